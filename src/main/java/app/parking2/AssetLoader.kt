/*
 * Parses the mobility asset JSON saved in preferences and maps its vehicle groups and operators
 * into display types. It then flags the operator that matches dublinbikes and returns a success,
 * or the shared error state.
 */
package app.parking2

import logging.AppLogger
import com.google.gson.Gson
import com.belrimex.brireza.models.MobilityGeneralAssetInfo
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType

import app.map.events.MobilityAsset
import app.parking.ParkingImageLoader
import app.parking.UserPrefs
import androidx.core.graphics.drawable.toBitmap

/**
 * Builds the mobility transport and operator types from the saved asset information.
 */
class AssetLoader(private val urlDrawable: ParkingImageLoader) : ApiCallBase(0, false) {

    suspend fun loadAssets(): Any {
        // A missing preference becomes an empty string, for which Gson returns null. A parse
        // failure also gives null, and both cases end in ErrorState.
        val assetsInfo = try {
            Gson().fromJson(
                UserPrefs.getPreferences()?.getString("mobilityAssetGeneralInfo", "") ?: "",
                MobilityGeneralAssetInfo::class.java
            )
        } catch (e: Exception) {
            null
        }

        if (assetsInfo == null) {
            AppLogger.logWarning("Mobility saved asset information was $assetsInfo")
            return ErrorState.INSTANCE
        }

        val vehicleTypes = assetsInfo.vehicleGroups.map { vehicleGroup -> 
            AssetTransportType(vehicleGroup.name, vehicleGroup.displayName)
        }

        val operatorTypes = assetsInfo.operatorInfos.map { o ->
            val operatorId = o.operatorId!!
            // If two plans share a planId, the last description wins. A missing plan list gives an
            // empty map.
            val pricingOptions = o.pricingPlans?.associate { plan ->
                plan.planId to plan.description
            } ?: emptyMap()
            
            val colorHex = o.brandColorHex ?: ""
            // With no logo URI, loading runs with an empty string. A null drawable leaves the
            // bitmap null.
            val logoDrawable = (urlDrawable.loadImage(o.logoUri ?: "") as android.graphics.drawable.Drawable?)?.toBitmap()
            val vehicleTypes = o.vehicleGroups ?: emptyList()

            AssetOperatorType(
                operatorId,
                pricingOptions,
                colorHex,
                logoDrawable,
                vehicleTypes,
                false
            )
        }

        // Only the first match is flagged, compared lowercased and without spaces, so "Dublin
        // Bikes" matches.
        operatorTypes.find { o ->
            o.operatorId.lowercase().replace(" ", "").contains("dublinbikes")
        }?.apply { 
            isDublinBikes = true 
        }

        return MobilityAssetSuccess(MobilityAsset(vehicleTypes, operatorTypes))
    }
}
