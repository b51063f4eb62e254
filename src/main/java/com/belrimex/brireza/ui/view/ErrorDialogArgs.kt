/*
 * Parcelable arguments for an error dialog: a title, an optional body, an image resource and
 * optional button text resources.
 */
package com.belrimex.brireza.ui.view

import android.os.Parcel
import android.os.Parcelable
import app.datetime.picker.ErrorDialogArgsCreator

data class ErrorDialogArgs(
    val errorTitle: String,
    val errorBody: String?,
    val errorImageRes: Int,
    val okButtonText: Int?,
    val cancelButtonText: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and each nullable Int as a flag, 0 for null or 1
     * followed by the value; the reader must consume them in this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorTitle)
        dest.writeString(errorBody)
        dest.writeInt(errorImageRes)

        if (okButtonText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(okButtonText)
        }

        if (cancelButtonText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cancelButtonText)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorDialogArgs> = ErrorDialogArgsCreator()
    }
}
