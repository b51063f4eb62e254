/*
 * Rebuilds typed fragment argument objects from navigation Bundles. parseRenewArgs builds
 * ParkingRenewPassFragmentArgs from a required pass and an optional listener. parseReviewArgs
 * builds ParkingStartFragmentArgs from an optional flag and an optional pass. Each one first sets
 * the bundle's class loader, then checks that the model class is Parcelable or Serializable before
 * it casts the stored value.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import app.di.InfrastructureFactory
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable

object ParkingNavArgs {
    val argsFactory = InfrastructureFactory(2)

    fun parseRenewArgs(bundle: Bundle): ParkingRenewPassFragmentArgs {
        // This is set before any read, so parcelled values unpack with the class loader that knows
        // the argument types.
        bundle.classLoader = ParkingRenewPassFragmentArgs::class.java.classLoader
        val renewListener: RenewPassListenerWrapper? =
            if (bundle.containsKey("renewListener")) {
                if (Parcelable::class.java.isAssignableFrom(RenewPassListenerWrapper::class.java) || Serializable::class.java.isAssignableFrom(
                        RenewPassListenerWrapper::class.java
                    )
                ) {
                    // An absent key gives a null listener. A present key holding a value of
                    // another type fails this cast with a ClassCastException.
                    bundle.get("renewListener") as RenewPassListenerWrapper?
                } else {
                    throw UnsupportedOperationException(RenewPassListenerWrapper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
        // A missing "parking_pass" key fails here, and a present key holding null fails below, so
        // the returned args always hold a non-null pass.
        if (!bundle.containsKey("parking_pass")) {
            throw IllegalArgumentException("Required argument \"parking_pass\" is missing and does not have an android:defaultValue")
        } else if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java) || Serializable::class.java.isAssignableFrom(
                ParkingPass::class.java
            )
        ) {
            val parkingPass = bundle.get("parking_pass") as ParkingPass?
            if (parkingPass == null) {
                throw IllegalArgumentException("Argument \"parking_pass\" is marked as non-null but was passed a null value.")
            } else {
                return ParkingRenewPassFragmentArgs(parkingPass, renewListener)
            }
        } else {
            throw UnsupportedOperationException(ParkingPass::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    fun parseReviewArgs(bundle: Bundle): ParkingStartFragmentArgs {
        bundle.classLoader = ParkingStartFragmentArgs::class.java.classLoader
        // Without a "shouldShowReview" key the flag defaults to false, and without a "parkingPass"
        // key the pass is null. Unlike parseRenewArgs, this method accepts a null pass.
        val shouldShowReview: Boolean = if (bundle.containsKey("shouldShowReview")) {
            bundle.getBoolean("shouldShowReview")
        } else {
            false
        }
        val parkingPass = if (bundle.containsKey("parkingPass")) {
            when {
                Parcelable::class.java.isAssignableFrom(ParkingPass::class.java) || Serializable::class.java.isAssignableFrom(
                    ParkingPass::class.java
                ) -> {
                    bundle.get("parkingPass") as ParkingPass?
                }

                else -> {
                    throw UnsupportedOperationException(ParkingPass::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        } else {
            null
        }
        return ParkingStartFragmentArgs(shouldShowReview, parkingPass)
    }
}
