package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class TariffTime : Parcelable {
    @field:SerializedName("DayOfWeek")
    var dayOfWeek: String? = null

    @field:SerializedName("EndTime")
    var endTime: String? = null

    @field:SerializedName("StartTime")
    var startTime: String? = null

    class Creator : Parcelable.Creator<TariffTime> {
        /**
         * Reads back the single int from writeToParcel; a restored TariffTime has all three
         * properties null.
         */
        override fun createFromParcel(parcel: Parcel): TariffTime =
            TariffTime().apply { parcel.readInt() }

        override fun newArray(size: Int): Array<TariffTime?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Only a marker value is parcelled; the properties are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TariffTime> = Creator()
    }
}
