/*
 * Loads system data from the API and turns it into a ParkingData result, or into a MessageError2
 * on failure. On a successful response the mobility info is first written to preferences.
 * buildParkingData then saves the app settings, gathers authorities, zones and barrier car parks,
 * and makes accessible-parking map pins joined with sensor readings from a second API call.
 * Exceptions are logged and returned as MessageError2 results rather than thrown.
 */
package app.parking2

import com.google.gson.Gson
import com.belrimex.brireza.models.AccessibleParkingAvailability
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.MobilityGeneralAssetInfo
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.ParkingSensor
import com.belrimex.brireza.models.SystemDataResponse
import com.belrimex.brireza.models.Zone

import app.network3.BrireZaApi
import app.parking.UserPrefs
import app.zalrelor.ui2.FeatureFormatter
import app.logging.AppLogger

class SystemDataLoader(
    val deviceAuthParkingApi: BrireZaApi
) : ParkingSuspendBase(0, false) {
    /**
     * This is true only while fetchSystemData runs; the finally block resets it even after an
     * early return or exception.
     */
    var isLoading: Boolean = false

    suspend fun fetchSystemData(): FetchZonesFlowBase {
        return try {
            isLoading = true

            val response = deviceAuthParkingApi.getSystemData()

            if (response.isSuccessful) {
                // A successful response with a null body falls through to the error path below.
                response.body()?.let { systemData ->
                    AppLogger.logger.info("Successfully fetched SystemData.json")
                    // This runs before the build, so the mobility info stays cached even if
                    // buildParkingData fails and returns MessageError2.
                    cacheMobilityInfo(systemData)
                    // Returning from inside let leaves fetchSystemData, and the finally block
                    // still runs.
                    return buildParkingData(systemData)
                }
            }

            // Malformed error JSON is logged and treated as null, so the failure still ends in a
            // MessageError2.
            val errorFeature: Feature? = response.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Error parsing error")
                    null
                }
            }

            AppLogger.logger.warn("Failed to fetch SystemData.json: ${errorFeature?.let { FeatureFormatter.describe(it) }}")
            // The message is null when the error body is missing or can't be parsed.
            MessageError2(message = errorFeature?.screenMessage)

        } catch (e: Exception) {
            AppLogger.logger.error(e)
            MessageError2(message = null)
        } finally {
            isLoading = false
        }
    }

    suspend fun buildParkingData(systemData: SystemDataResponse): FetchZonesFlowBase {
        return try {
            val authorities = arrayListOf<ParkingAuthority>()
            val zones = arrayListOf<Zone>()
            val briraLio = arrayListOf<BarrierCarPark>()
            val pins = arrayListOf<MapPin>()

            // Cache app settings
            systemData.appSettings?.let { settings ->
                val minPayableAmount = settings.minPayableAmountWithCard.toFloat()
                val preferences = UserPrefs.getPreferences()
                if (preferences != null) {
                    val editor = preferences.edit()
                    editor.putFloat("minPayableAmountWithCard", minPayableAmount)
                    editor.apply()
                }
            }

            // Process authorities
            systemData.parkingAuthorityList.forEach { authority ->
                if (authority.zones.isNotEmpty()) {
                    authorities.add(authority)
                    // Each zone is copied with authorityName set to its owner's name.
                    zones.addAll(authority.zones.map { it.copy(authorityName = authority.name) })
                }
                authority.barrierCarParkList?.let { briraLio.addAll(it) }
            }

            // Process accessible parking
            val disabilityLocations = systemData.accessibleParkingLocations
            // The sensor request is made only when there is at least one accessible location.
            if (disabilityLocations.isNotEmpty()) {
                val sensors = fetchAccessibleSensors()
                disabilityLocations.forEach { location ->
                    // Match each location with its sensor reading by id
                    val sensor = sensors.firstOrNull { it.id == location.id }
                    // The pin id joins a fixed prefix with the location field, so location "A12"
                    // gives "disabilityParking_A12".
                    pins.add(
                        MapPin(
                            "disabilityParking_${location.location}",
                            "layerDisabilityParking",
                            location.location,
                            location.longitude,
                            location.latitude,
                            null,
                            null,
                            null,
                            location.id,
                            System.currentTimeMillis(),
                            location.streetName,
                            location.location
                        ).apply {
                            // A missing sensor or availability is passed as an empty string, so
                            // the pin is still made without sensor data.
                            availability = AccessibleParkingAvailability.fromString(sensor?.availability ?: "")
                        }
                    )
                }
            }

            ParkingData(authorities, zones, briraLio, pins)
        } catch (e: Exception) {
            AppLogger.logger.error(e)
            // Any exception drops all partly built lists, and no settings already saved are
            // undone.
            MessageError2(message = null)
        }
    }

    /**
     * This never throws: a failed call, a non-success response or a null body all yield an empty
     * list.
     */
    suspend fun fetchAccessibleSensors(): List<ParkingSensor> {
        return try {
            deviceAuthParkingApi.getAccessibleParkingSensors().let {
                if (it.isSuccessful) {
                    it.body()?.sensors ?: emptyList()
                } else {
                    emptyList()
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e)
            emptyList()
        }
    }
    companion object {
        /**
         * Storing vehicle groups and operator infos as JSON under one key; nothing is cached when
         * preferences are unavailable.
         */
        @JvmStatic
        fun cacheMobilityInfo(data: SystemDataResponse) {
            val info = MobilityGeneralAssetInfo(
                data.mobility.vehicleGroups,
                data.mobility.operatorInfos
            )
            val preferences = UserPrefs.getPreferences()
            if (preferences != null) {
                val editor = preferences.edit()
                editor.putString("mobilityAssetGeneralInfo", Gson().toJson(info))
                editor.apply()
            }
        }
    }
}

/** The system-data use case under the name the travel screen holds it by. */
typealias ParkingAuthorityFetcher = SystemDataLoader
