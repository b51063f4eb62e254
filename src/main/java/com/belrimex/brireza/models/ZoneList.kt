/*
 * Parcelable wrapper that lets a list of ConciseZone travel through Android parcels. writeToParcel
 * writes the size and then each zone in order. Creator reads the size and then that many zones, so
 * both sides must keep the same order.
 */
package com.belrimex.brireza.models

import android.os.Parcel
import android.os.Parcelable

data class ZoneList(val zones: ArrayList<ConciseZone> = ArrayList()) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneList> = Creator()
    }

    class Creator : Parcelable.Creator<ZoneList> {
        override fun createFromParcel(parcel: Parcel): ZoneList {
            val items = ArrayList<ConciseZone>()
            // Must be read before the zones, mirroring writeToParcel; a count of 0 yields an empty
            // list.
            val count = parcel.readInt()
            for (i in 0 until count)
                items.add(
                    ConciseZone.CREATOR.createFromParcel(parcel)
                )
            return ZoneList(items)
        }

        override fun newArray(size: Int): Array<ZoneList?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(this.zones.size)
        this.zones.forEach {
            // Zones are written back to back with no null markers.
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun add(zone: ConciseZone) {
        this.zones.add(zone)
    }
}
