/*
 * Maps Location, Offer and Vehicle objects onto Room insert statements through one
 * EntityInsertionAdapter, where kind picks both the SQL and the binding. Room takes the statement
 * text from createQuery and then calls bind once per object. An adapter built for one kind must
 * only receive objects of that kind, and converters must be the matching LocationDao, OfferDao or
 * VehicleDao, or the casts in bind throw ClassCastException.
 */
package app.components2

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.models.ParkingMenuItemType
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource

// One adapter class for three tables: kind 0 binds a Location, 1 an Offer, anything else a Vehicle.
class ParkingEntityInsertAdapter(
    @JvmField val converters: Any,
    db: BrireZaDb_Impl,
    @JvmField val kind: Int
) : EntityInsertionAdapter<Any>(db) {

    /**
     * Location and offer rows that clash on a key are replaced whole, while a clashing vehicle row
     * is skipped without error; nullif(?, 0) writes a vehicle id of 7 as 7 but an id of 0 as NULL.
     */
    public override fun createQuery(): String {
        return when (kind) {
            0 -> "INSERT OR REPLACE INTO `location` (`id`,`latitude`,`longitude`,`address`,`offerIds`) VALUES (?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `offer` (`id`,`settingsTitle`,`settingsIconUrl`,`subtitle`,`mapTitle`,`mapPinIconUrl`,`revealInstruction`,`redeemInstruction`,`revealImageUrl`,`partnerLogoUrl`,`termsAndConditionsUrl`,`associatedMapLayer`,`locationIds`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR IGNORE INTO `local_vehicles` (`id`,`plate`,`label`,`colour`,`source`,`defaultVehicle`,`validationStatus`,`parkingMenuItemType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        }
    }

    /**
     * Placeholder numbers start at 1 and follow the column order of createQuery for the same kind,
     * so adding or moving a column means changing both together.
     */
    public override fun bind(statement: SupportSQLiteStatement, o: Any) {
        when (kind) {
            0 -> {
                val location = o as Location
                statement.bindLong(1, location.id.toLong())
                statement.bindDouble(2, location.latitude)
                statement.bindDouble(3, location.longitude)
                statement.bindString(4, location.address)
                val typeConverters = (converters as LocationDao).typeConverters
                val offerIds = location.offerIds
                // The id list is stored as one text column, for example [4, 9] becomes "4,9".
                statement.bindString(5, offerIds.joinToString(","))
            }
            1 -> {
                val offer = o as Offer
                statement.bindLong(1, offer.id.toLong())
                statement.bindString(2, offer.settingsTitle)
                statement.bindString(3, offer.settingsIconUrl)
                statement.bindString(4, offer.subtitle)
                statement.bindString(5, offer.mapTitle)
                statement.bindString(6, offer.mapPinIconUrl)
                statement.bindString(7, offer.revealInstruction)
                statement.bindString(8, offer.redeemInstruction)
                statement.bindString(9, offer.revealImageUrl)
                statement.bindString(10, offer.partnerLogoUrl)
                statement.bindString(11, offer.termsAndConditionsUrl)
                statement.bindString(12, offer.associatedMapLayer)
                val typeConverters = (converters as OfferDao).typeConverters
                val locationIds = offer.locationIds
                // Same comma-joined text form as the location's offer ids, e.g. [2, 5] becomes
                // "2,5".
                statement.bindString(13, locationIds.joinToString(","))
                // Booleans are stored as integers, 1 for true and 0 for false.
                statement.bindLong(14, if (offer.isNew) 1L else 0L)
            }
            else -> {
                val vehicle = o as Vehicle
                statement.bindLong(1, vehicle.vehicleId.toLong())
                statement.bindString(2, vehicle.vehiclePlate)
                statement.bindString(3, vehicle.vehicleLabel)
                statement.bindString(4, vehicle.vehicleColour)
                val source: VehicleSource = vehicle.source
                (converters as VehicleDao).javaClass
                // The source enum is written as whatever text VehicleDao.sourceToString returns
                // for it.
                statement.bindString(5, VehicleDao.sourceToString(source))
                statement.bindLong(6, if (vehicle.defaultVehicle) 1L else 0L)
                statement.bindString(7, vehicle.validationStatus)
                val parkingMenuItemType: ParkingMenuItemType = vehicle.parkingMenuItemType
                // The menu item type is stored by its constant name, e.g. FLEET becomes "FLEET"; a
                // value outside these five throws IllegalArgumentException before the row is
                // written.
                val s = when (parkingMenuItemType) {
                    ParkingMenuItemType.PARKING_PASS -> "PARKING_PASS"
                    ParkingMenuItemType.VEHICLE -> "VEHICLE"
                    ParkingMenuItemType.FLEET -> "FLEET"
                    ParkingMenuItemType.ADD_VEHICLE -> "ADD_VEHICLE"
                    ParkingMenuItemType.OOP_STARTED -> "OOP_STARTED"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $parkingMenuItemType")
                }
                statement.bindString(8, s)
            }
        }
    }
}
