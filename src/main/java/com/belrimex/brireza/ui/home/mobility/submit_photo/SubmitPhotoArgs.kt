/*
 * Bundles a photo Uri and a trip summary into one Parcelable for passing between screens; creation
 * is delegated to a shared creator.
 */
package com.belrimex.brireza.ui.home.mobility.submit_photo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.belrimex.brireza.models.TripSummary
import app.parcel.MultiTypeCreator

data class SubmitPhotoArgs(
    val photoUri: Uri,
    val tripSummary: TripSummary,
    
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the Uri first and then the summary's own fields, so reading must follow this
        // order.
        dest.writeParcelable(photoUri, flags)
        tripSummary.writeToParcel(dest, flags)
    }
    companion object { @JvmField val CREATOR: Parcelable.Creator<SubmitPhotoArgs> = MultiTypeCreator(14) as Parcelable.Creator<SubmitPhotoArgs> }
}
