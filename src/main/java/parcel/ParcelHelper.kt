package parcel

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

/** Writes and reads the values of a binder call: an optional parcelable is a 0/1 flag and then its fields. */
object ParcelHelper {
    @JvmStatic
    fun <T> readParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }
}
