/*
 * Parcels the three resource ids that a permission-required screen displays: two string resources
 * and one drawable.
 */
package com.belrimex.brireza.ui.home.mobility.permission_required

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PermissionRequiredArgs(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order of title, description and icon. Swapping any two
     * would put each int into the wrong field, and no check here would fail.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readInt(),
        description = parcel.readInt(),
        icon = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionRequiredArgs> {
        override fun createFromParcel(parcel: Parcel): PermissionRequiredArgs {
            return PermissionRequiredArgs(parcel)
        }

        override fun newArray(size: Int): Array<PermissionRequiredArgs?> {
            return arrayOfNulls(size)
        }
    }
}
