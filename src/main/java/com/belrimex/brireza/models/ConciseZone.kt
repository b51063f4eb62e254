/*
 * Holds one zone's parking rules, display colour and ticket options, and passes them between
 * Android components by writing each field into a Parcel by hand. writeToParcel and
 * createFromParcel form a pair: each nullable field gets a 0 or 1 presence flag, and each list is
 * preceded by its size, so both sides must keep exactly the same field order. The helper methods
 * derive a translucent colour and yes-or-no checks from the stored fields.
 */
package com.belrimex.brireza.models

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ConciseZone(
    var name: String,
    var zoneId: Int,
    var authorityName: String?,
    var minStay: Int,
    var maxStay: Int,
    var isParkingCapped: Boolean,
    val parkingAuthorityId: Int,
    var colourRGBA: List<Double>?,
    var allowFlexiTicketTime: Boolean? = null,
    var allowHourlyParking: Boolean? = null,
    var multidayTickets: List<MultiDayTicket>? = null,
    var tariffTimes: List<TariffTime>? = null,
    var tariffExceptions: List<String>? = null
) : Parcelable {

    /**
     * Truncates the first three entries to whole numbers and ignores any fourth, and a null list
     * gives black; [255.9, 0.0, 128.0] becomes alpha 150, red 255, green 0, blue 128.
     */
    fun getColour(): Int {
        val red = colourRGBA?.get(0)?.toInt() ?: 0
        val green = colourRGBA?.get(1)?.toInt() ?: 0
        val blue = colourRGBA?.get(2)?.toInt() ?: 0
        return Color.argb(150, red, green, blue)
    }

    /**
     * False for both a null list and an empty one.
     */
    fun hasMultiDayTickets(): Boolean {
        return !multidayTickets.isNullOrEmpty()
    }

    /**
     * True only when parkingAuthorityId is 1 and the name is anything but blue in any letter case,
     * so Blue and BLUE both give false.
     */
    fun isInDublinButNotBlueZone(): Boolean {
        return parkingAuthorityId == 1 && !name.equals("blue", ignoreCase = true)
    }

    // Parcelable implementation
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeInt(zoneId)
            writeString(authorityName)
            writeInt(minStay)
            writeInt(maxStay)
            // Booleans go in as ints, and createFromParcel treats any nonzero value as true.
            writeInt(if (isParkingCapped) 1 else 0)
            writeInt(parkingAuthorityId)
            
            // Write colourRGBA list
            if (colourRGBA == null) {
                // A null list writes only the 0 flag, while an empty list writes 1 then size 0.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(colourRGBA!!.size)
                colourRGBA!!.forEach { writeDouble(it) }
            }
            
            // Write boolean? fields
            if (allowFlexiTicketTime == null) {
                // A present Boolean takes two ints, so false writes 1, 0 and null writes just 0.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (allowFlexiTicketTime!!) 1 else 0)
            }
            
            if (allowHourlyParking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (allowHourlyParking!!) 1 else 0)
            }
            
            // Write lists
            if (multidayTickets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(multidayTickets!!.size)
                // Each ticket appends its own fields inline, so its reader must consume exactly
                // what it writes or every later field shifts.
                multidayTickets!!.forEach { it.writeToParcel(dest, flags) }
            }
            
            if (tariffTimes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tariffTimes!!.size)
                tariffTimes!!.forEach { it.writeToParcel(dest, flags) }
            }
            
            // writeStringList records null itself, so no flag is written, and
            // createStringArrayList gives null back.
            writeStringList(tariffExceptions)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConciseZone> {
        override fun createFromParcel(parcel: android.os.Parcel): ConciseZone {
            // Named arguments are evaluated in the order written here, which matches the order
            // writeToParcel used.
            return ConciseZone(
                name = parcel.readString()!!,
                zoneId = parcel.readInt(),
                authorityName = parcel.readString(),
                minStay = parcel.readInt(),
                maxStay = parcel.readInt(),
                isParkingCapped = parcel.readInt() != 0,
                parkingAuthorityId = parcel.readInt(),
                colourRGBA = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    (0 until size).map { parcel.readDouble() }.toMutableList()
                },
                allowFlexiTicketTime = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                allowHourlyParking = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                multidayTickets = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    (0 until size).map { parcelableCreator<MultiDayTicket>().createFromParcel(parcel) }
                },
                tariffTimes = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    (0 until size).map { TariffTime.CREATOR.createFromParcel(parcel) }
                },
                tariffExceptions = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ConciseZone?> = arrayOfNulls(size)
    }
}
