package app.datetime.picker

import android.os.Parcel
import android.os.Parcelable
import com.belrimex.brireza.ui.view.ErrorDialogArgs

/**
 * Reads ErrorDialogArgs in the order its writeToParcel writes them: title, body, image, then each
 * nullable button text as a presence flag followed by the value when the flag is not 0.
 */
class ErrorDialogArgsCreator : Parcelable.Creator<ErrorDialogArgs> {

    override fun createFromParcel(parcel: Parcel): ErrorDialogArgs {
        val errorTitle = parcel.readString()!!
        val errorBody = parcel.readString()
        val errorImageRes = parcel.readInt()
        val okButtonText = if (parcel.readInt() == 0) null else parcel.readInt()
        val cancelButtonText = if (parcel.readInt() == 0) null else parcel.readInt()
        return ErrorDialogArgs(errorTitle, errorBody, errorImageRes, okButtonText, cancelButtonText)
    }

    override fun newArray(size: Int): Array<ErrorDialogArgs?> = arrayOfNulls(size)
}
