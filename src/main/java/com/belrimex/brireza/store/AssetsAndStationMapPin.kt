/*
 * Defines two parcelable map-pin data classes, one for a single asset and one for a station. Each
 * passes its transport type, id, operator type and bitmap up to MapItem, and derives position,
 * title, snippet and z-index from its coordinates and id. Each writes its fields to a Parcel in a
 * fixed order, and a secondary constructor reads them back in exactly that order. The CREATOR
 * companion routes Parcelable creation to that constructor. Values that must not be null are
 * forced with !! or requireNotNull while reading, so a parcel lacking them throws.
 */
package com.belrimex.brireza.store

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import app.di.MapItem

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belrimex.brireza.models.PricingPlan
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType

// Groups the map pins shown for single mobility assets and for stations.
object AssetsAndStationMapPin {

    /**
     * The same pinId, transportType, operatorType and pinDrawable fill both the overriding
     * properties and MapItem's constructor. Generated equals and hashCode cover all ten
     * constructor values, including the MarkerOptions and Bitmap.
     */
    data class AssetMapPin(
        val markerOptions: MarkerOptions,
        override val pinId: String,
        val pinDrawable: Bitmap?,
        val longitude: Double,
        val latitude: Double,
        val vehicleType: String,
        val pricingPlan: PricingPlan,
        val rentalUri: String,
        override val transportType: AssetTransportType,
        override val operatorType: AssetOperatorType
    ) : MapItem(transportType, pinId, operatorType, pinDrawable), Parcelable {

        /**
         * Reads in exactly the order writeToParcel writes, with longitude before latitude. A
         * change on either side must be mirrored on the other, or every later field is read from
         * the wrong bytes.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<MarkerOptions>(MarkerOptions::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            requireNotNull(PricingPlan.CREATOR.createFromParcel(parcel)),
            parcel.readString()!!,
            AssetTransportType.CREATOR.createFromParcel(parcel),
            AssetOperatorType.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(markerOptions, flags)
            dest.writeString(pinId)
            dest.writeParcelable(pinDrawable, flags)
            dest.writeDouble(longitude)
            dest.writeDouble(latitude)
            dest.writeString(vehicleType)
            // PricingPlan and the two type values write themselves inline without a class header,
            // so the reader calls their CREATORs directly at the same position rather than
            // readParcelable.
            pricingPlan.writeToParcel(dest, flags)
            dest.writeString(rentalUri)
            transportType.writeToParcel(dest, flags)
            operatorType.writeToParcel(dest, flags)
        }

        /**
         * No file descriptors are carried, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AssetMapPin> = object : Parcelable.Creator<AssetMapPin> {
                override fun createFromParcel(parcel: Parcel): AssetMapPin = AssetMapPin(parcel)

                override fun newArray(size: Int): Array<AssetMapPin?> = arrayOfNulls(size)
            }
        }

        /**
         * LatLng takes latitude first, although this class parcels longitude first.
         */
        override fun getPosition() = LatLng(latitude, longitude)

        override fun getTitle() = pinId

        /**
         * For latitude 52.5 and longitude 13.4 the snippet reads "52.5, 13.4".
         */
        override fun getSnippet() = "$latitude, $longitude"

        override fun getZIndex() = 0f
    }

    /**
     * Station pin with eighteen constructor values. Eight are nullable: the bikes, spaces,
     * electricalBikes and mechanicalBikes strings, and the three icons plus pinBitmap. The rest
     * must be present for parcel reading to succeed.
     */
    data class StationMapPin(
        val markerOptions: MarkerOptions,
        override val pinId: String,
        val address: String,
        val latitude: Double,
        val longitude: Double,
        val pricingPlanId: String,
        override val transportType: AssetTransportType,
        override val operatorType: AssetOperatorType,
        val electricalBikeIcon: Bitmap?,
        val mechanicalBikeIcon: Bitmap?,
        val bikes: String?,
        val spaces: String?,
        val rentalUri: String,
        val spaceIcon: Bitmap?,
        val electricalBikes: String?,
        val mechanicalBikes: String?,
        val pricingPlan: PricingPlan,
        override val pinBitmap: Bitmap?
    ) : MapItem(
        transportType,
        pinId,
        operatorType,
        pinBitmap
    ), Parcelable {

        /**
         * Here latitude precedes longitude, the reverse of AssetMapPin, so neither class can read
         * the other's layout. Optional strings use plain readString, while pinId, address,
         * pricingPlanId and rentalUri are forced non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<MarkerOptions>(MarkerOptions::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            AssetTransportType.CREATOR.createFromParcel(parcel),
            AssetOperatorType.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader),
            parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            requireNotNull(
                PricingPlan.CREATOR.createFromParcel(parcel)
            ),
            parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader)
        )

        /**
         * Order must match the Parcel constructor. A null passed to writeString or writeParcelable
         * is read back as null, which only the nullable fields accept.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(markerOptions, flags)
            dest.writeString(pinId)
            dest.writeString(address)
            dest.writeDouble(latitude)
            dest.writeDouble(longitude)
            dest.writeString(pricingPlanId)
            transportType.writeToParcel(dest, flags)
            operatorType.writeToParcel(dest, flags)
            dest.writeParcelable(electricalBikeIcon, flags)
            dest.writeParcelable(mechanicalBikeIcon, flags)
            dest.writeString(bikes)
            dest.writeString(spaces)
            dest.writeString(rentalUri)
            dest.writeParcelable(spaceIcon, flags)
            dest.writeString(electricalBikes)
            dest.writeString(mechanicalBikes)
            pricingPlan.writeToParcel(dest, flags)
            dest.writeParcelable(pinBitmap, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StationMapPin> = object : Parcelable.Creator<StationMapPin> {
                override fun createFromParcel(parcel: Parcel): StationMapPin = StationMapPin(parcel)

                override fun newArray(size: Int): Array<StationMapPin?> = arrayOfNulls(size)
            }
        }

        /**
         * Same position, title and snippet rules as AssetMapPin, so both pin kinds at equal
         * coordinates give identical snippets.
         */
        override fun getPosition(): LatLng = LatLng(latitude, longitude)

        override fun getTitle() = pinId

        override fun getSnippet() = "$latitude, $longitude"

        override fun getZIndex() = 0f
    }
}
