package com.belrimex.brireza.models

import J7.b_2

import android.os.Parcel
import android.os.Parcelable

class TariffTime : Parcelable {
    @field:b_2("DayOfWeek")
    var dayOfWeek: String? = null

    @field:b_2("EndTime")
    var endTime: String? = null

    @field:b_2("StartTime")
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
