/*
 * Rebuilds objects of many classes from a Parcel through one Parcelable.Creator whose type number,
 * fixed at construction, picks both the class createFromParcel decodes and the element type of the
 * array newArray returns. Types 0 to 28 each name a class, and every other value falls to
 * RootTelemetryConfiguration. Some branches walk id-tagged field records between a header and the
 * end position that ParcelFieldReader.readHeader returns; others read plain values in a fixed
 * order. Some id-tagged branches build the object from the values they collected, while others
 * rewind to the object's start and hand the parcel to that class's own CREATOR.
 */
package app.parcel

import app.addvehicle.AddVehicleFlow
import app.zalrelor.ui2.ParcelFieldReader
import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import coil.memory.MemoryCache
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.zzo
import com.google.android.gms.common.zzq
import com.google.android.gms.common.zzs
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.android.material.badge.BadgeState
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.models.PricingPlan
import com.belrimex.brireza.models.TripSummary
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.store.AssetsAndStationMapPin
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.belrimex.brireza.store.AssetsAndStationMapPin.StationMapPin
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType
import com.belrimex.brireza.ui.home.mobility.permission_required.PermissionRequiredArgs
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoArgs
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import java.util.Locale

/**
 * One [Parcelable.Creator] shared by several parcelable classes; [type] selects which
 * class [createFromParcel] decodes and which array type [newArray] creates.
 */
class MultiTypeCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * The when yields arrays of many element types, so the result is cast to Array<Any?>. Each
     * branch's element type matches the class that createFromParcel builds for the same type
     * value. For example, type 5 with size 3 gives an AssetMapPin array holding three nulls.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        // The type numbers here must line up one for one with the branches of createFromParcel.
        // Changing one mapping without the other gives arrays whose element type differs from the
        // objects decoded for that type.
        0 -> arrayOfNulls<PolygonOptions>(size)
        1 -> arrayOfNulls<zaa>(size)
        2 -> arrayOfNulls<zag>(size)
        3 -> arrayOfNulls<zai>(size)
        4 -> arrayOfNulls<zak>(size)
        5 -> arrayOfNulls<AssetsAndStationMapPin.AssetMapPin>(size)
        6 -> arrayOfNulls<AssetsAndStationMapPin.StationMapPin>(size)
        7 -> arrayOfNulls<ChangeVehicleArgs>(size)
        8 -> arrayOfNulls<MemoryCache.Key>(size)
        // NavBackStackEntryState is not referenced directly, so its array is built by reflection
        // from the class name. The array's runtime element type is that class, and Class.forName
        // throws ClassNotFoundException if the name cannot be resolved.
        9 -> java.lang.reflect.Array.newInstance(Class.forName(NAV_BACK_STACK_ENTRY_STATE), size)
        10 -> arrayOfNulls<BadgeState.State>(size)
        11 -> arrayOfNulls<AssetOperatorType>(size)
        12 -> arrayOfNulls<AssetTransportType>(size)
        13 -> arrayOfNulls<PermissionRequiredArgs>(size)
        14 -> arrayOfNulls<SubmitPhotoArgs>(size)
        15 -> arrayOfNulls<GoogleSignInAccount>(size)
        16 -> arrayOfNulls<OfferWithLocations>(size)
        17 -> arrayOfNulls<ConnectionResult>(size)
        18 -> arrayOfNulls<Feature>(size)
        19 -> arrayOfNulls<zzo>(size)
        20 -> arrayOfNulls<zzq>(size)
        21 -> arrayOfNulls<zzs>(size)
        22 -> arrayOfNulls<Scope>(size)
        23 -> arrayOfNulls<Status>(size)
        24 -> arrayOfNulls<ClientIdentity>(size)
        25 -> arrayOfNulls<TelemetryData>(size)
        26 -> arrayOfNulls<MethodInvocation>(size)
        27 -> arrayOfNulls<zat>(size)
        // After 28, every other type value, negative ones included, reaches the else branch below
        // and gets a RootTelemetryConfiguration array.
        28 -> arrayOfNulls<zav>(size)
        else -> arrayOfNulls<RootTelemetryConfiguration>(size)
    } as Array<Any?>

    /**
     * Which branch runs depends only on type, never on the bytes in the parcel. Each branch starts
     * reading at the parcel's current data position, so the caller must have placed the position
     * at the start of the object.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // type 0 — PolygonOptions (safe-parcel)
        0 -> {
            // Locals start at defaults, so any field whose record is missing reaches the
            // constructor as 0, 0f, false or null.
            var patternItems: ArrayList<PatternItem>? = null
            var field4 = 0f
            var field5 = 0
            var field6 = 0
            var field7 = 0f
            var field8 = false
            var field9 = false
            var field10 = false
            var field11 = 0
            var latLngs: ArrayList<LatLng>? = null
            // readList below fills field3 in place. The list therefore starts empty and stays
            // empty when id 3 is absent or its payload has size 0.
            val field3 = ArrayList<Any?>()
            // readHeader returns the position where this object's records end. The loop stops
            // there, so records that belong to whatever follows in the parcel are left alone.
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                // Each record begins with an int header. The header is also passed to every reader
                // below so that it can take the record's size from it.
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> latLngs = ParcelFieldReader.readTypedListField(parcel, header, LatLng.CREATOR)
                    '\u0003' -> {
                        // untyped list, read with this class's loader and skipped past by its size
                        val classLoader = MultiTypeCreator::class.java.classLoader
                        // size is the byte length of the record's payload, and start marks the
                        // payload's first byte. Together they give the record's end, start + size.
                        val size = ParcelFieldReader.readSize(parcel, header)
                        val start = parcel.dataPosition()
                        // An empty payload has nothing to read, so the loop goes on to the next
                        // header. The position already sits at the record's end because the
                        // payload is zero bytes long.
                        if (size == 0) {
                            continue
                        }
                        // readList appends the decoded elements into field3, loading their classes
                        // with this class's loader.
                        parcel.readList(field3, classLoader)
                        // Jumping to start + size puts the position exactly at the record's end,
                        // however much readList consumed. For example, a record with start 200 and
                        // size 48 resumes at 248.
                        parcel.setDataPosition(start + size)
                    }
                    '\u0004' -> field4 = ParcelFieldReader.readFloatField(parcel, header)
                    '\u0005' -> field5 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0006' -> field6 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0007' -> field7 = ParcelFieldReader.readFloatField(parcel, header)
                    '\b' -> field8 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\t' -> field9 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\n' -> field10 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u000b' -> field11 = ParcelFieldReader.readIntField(parcel, header)
                    '\u000c' -> patternItems = ParcelFieldReader.readTypedListField(parcel, header, PatternItem.CREATOR)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            // finishHeader gets the same end that bounded the loop, once every record up to it has
            // been read or skipped.
            ParcelFieldReader.finishHeader(parcel, end)
            // Arguments follow field ids 2 through 12 in order, with patternItems from id 12 last.
            // latLngs and patternItems stay null when their records are absent.
            PolygonOptions(latLngs, field3, field4, field5, field6, field7, field8, field9, field10, field11, patternItems)
        }

        // type 1 — zaa (safe-parcel)
        1 -> {
            var field1 = 0
            var field2 = 0
            var intent: Intent? = null
            // start is captured before readHeader so that the whole object, header included, can
            // be read a second time from that point.
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            // The loop moves over every record up to end. Ids 1 to 3 go to typed readers and any
            // other id to skipUnknownField.
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0003' -> intent = ParcelFieldReader.readParcelableField(parcel, header, Intent.CREATOR) as Intent?
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // The position is rewound to start, and zaa.CREATOR decodes the object again from its
            // header. The returned object comes from that call, and the parcel ends up wherever
            // that CREATOR stops reading.
            zaa.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 2 — zag (safe-parcel; string list is null when its size is 0)
        2 -> {
            // field1 stays null both when id 1 is missing and when its record is empty.
            var field1: ArrayList<String>? = null
            var field2: String? = null
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        // start is the first byte of the list payload, and start + size is where
                        // the next record's header begins.
                        val size = ParcelFieldReader.readSize(parcel, header)
                        val start = parcel.dataPosition()
                        // A size of 0 is decoded as null rather than as an empty list. The
                        // position needs no move, because no payload bytes follow.
                        if (size == 0) {
                            field1 = null
                            continue
                        }
                        // createStringArrayList reads a count and then that many strings. The jump
                        // that follows lands on the record end computed from size, not on wherever
                        // the list reading happened to stop.
                        field1 = parcel.createStringArrayList()
                        parcel.setDataPosition(start + size)
                    }
                    '\u0002' -> field2 = ParcelFieldReader.readStringField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            // finishHeader is called with end only after the loop has reached that position.
            ParcelFieldReader.finishHeader(parcel, end)
            // The constructor takes the list (field 1) before the string (field 2), in id order.
            zag(field1, field2)
        }

        // type 3 — zai (safe-parcel)
        3 -> {
            var field1 = 0
            var field2: zat? = null
            // As in the other rewinding branches, start is saved first so that zai.CREATOR can
            // later read the object from its beginning.
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readParcelableField(parcel, header, zat.CREATOR) as zat?
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // The rewind hands the same bytes to zai.CREATOR, and the object it returns is the
            // result of this branch.
            zai.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 4 — zak (safe-parcel)
        4 -> {
            var field1 = 0
            // The ConnectionResult at id 2 and the zav at id 3 are each read through their own
            // CREATORs inside the loop.
            var connectionResult: ConnectionResult? = null
            var field3: zav? = null
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> connectionResult = ParcelFieldReader.readParcelableField(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                    '\u0003' -> field3 = ParcelFieldReader.readParcelableField(parcel, header, zav.CREATOR) as zav?
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // zak.CREATOR reads the object again from start and supplies the result, after the
            // loop has moved over every record up to end.
            zak.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 5 — AssetMapPin
        5 -> {
            // Fields are read strictly in the order below, with no ids or lengths, so this order
            // must match the order in which the values were written. A single read out of step
            // shifts every read after it.
            var markerOptions: MarkerOptions? = null
            var mobilityAssetId: String? = null
            var assetBitmap: Bitmap? = null
            var lat = 0.0
            var lng = 0.0
            var zoneId: String? = null
            var pricingPlan: PricingPlan? = null
            var canonicalName: String? = null
            var transportType: AssetTransportType? = null
            var operatorType: AssetOperatorType? = null
            // MarkerOptions and Bitmap go through readParcelable, which reads a class marker
            // before the object's data and can return null. AssetMapPin's class loader is used to
            // resolve the class.
            markerOptions = parcel.readParcelable(AssetMapPin::class.java.classLoader)
            mobilityAssetId = parcel.readString()
            assetBitmap = parcel.readParcelable(AssetMapPin::class.java.classLoader)
            // Coordinates are two raw doubles with lat first. Both share a type, so swapping these
            // reads would exchange the values without any error.
            lat = parcel.readDouble()
            lng = parcel.readDouble()
            zoneId = parcel.readString()
            // The pricing plan is read inline through PricingPlan.CREATOR. Unlike the
            // readParcelable fields, it has no class marker ahead of it.
            pricingPlan = PricingPlan.CREATOR.createFromParcel(parcel)
            canonicalName = parcel.readString()
            // The transport type is read before the operator type, each inline through its own
            // CREATOR, and these two reads end the layout.
            transportType = AssetTransportType.CREATOR.createFromParcel(parcel)
            operatorType = AssetOperatorType.CREATOR.createFromParcel(parcel)
            // The !! on markerOptions, mobilityAssetId, zoneId, pricingPlan, transportType and
            // operatorType throw NullPointerException when the value is null. assetBitmap and
            // canonicalName pass through as read.
            AssetMapPin(
                markerOptions!!,
                mobilityAssetId!!,
                assetBitmap,
                lat,
                lng,
                zoneId!!,
                pricingPlan!!,
                canonicalName,
                transportType!!,
                operatorType!!,
            )
        }

        // type 6 — StationMapPin
        6 -> {
            // Eighteen values are read in the fixed order below. Here the transport and operator
            // types follow zoneId and come before any bitmap, whereas AssetMapPin reads its bitmap
            // before the coordinates and its types last, so the two layouts are not
            // interchangeable.
            var markerOptions: MarkerOptions? = null
            var stationId: String? = null
            var name: String? = null
            var lat = 0.0
            var lng = 0.0
            var zoneId: String? = null
            var transportType: AssetTransportType? = null
            var operatorType: AssetOperatorType? = null
            var stationBitmap: Bitmap? = null
            var bikeBitmap: Bitmap? = null
            var raw128: String? = null
            var icon_18_raw: String? = null
            var icon_36_raw: String? = null
            var stationBitmap_18_raw: Bitmap? = null
            var icon_distance_raw: String? = null
            var icon_distance_raw_18: String? = null
            var pricingPlan: PricingPlan? = null
            var bikeBitmap_18: Bitmap? = null
            // Every readParcelable call in this branch resolves the stored class with
            // StationMapPin's class loader.
            markerOptions = parcel.readParcelable(StationMapPin::class.java.classLoader)
            stationId = parcel.readString()
            name = parcel.readString()
            lat = parcel.readDouble()
            lng = parcel.readDouble()
            zoneId = parcel.readString()
            transportType = AssetTransportType.CREATOR.createFromParcel(parcel)
            operatorType = AssetOperatorType.CREATOR.createFromParcel(parcel)
            stationBitmap = parcel.readParcelable(StationMapPin::class.java.classLoader)
            bikeBitmap = parcel.readParcelable(StationMapPin::class.java.classLoader)
            // Strings and parcelables alternate from here on, so each readString and
            // readParcelable must keep its exact position in the sequence.
            raw128 = parcel.readString()
            icon_18_raw = parcel.readString()
            icon_36_raw = parcel.readString()
            stationBitmap_18_raw = parcel.readParcelable(StationMapPin::class.java.classLoader)
            icon_distance_raw = parcel.readString()
            icon_distance_raw_18 = parcel.readString()
            // pricingPlan is read inline late in the sequence, after the string fields and just
            // before the last bitmap.
            pricingPlan = PricingPlan.CREATOR.createFromParcel(parcel)
            bikeBitmap_18 = parcel.readParcelable(StationMapPin::class.java.classLoader)
            // Only stationBitmap, bikeBitmap, icon_36_raw and bikeBitmap_18 may be null. Every
            // value marked !! throws NullPointerException if the parcel held null for it, and that
            // includes the Bitmap stationBitmap_18_raw.
            StationMapPin(
                markerOptions!!,
                stationId!!,
                name!!,
                lat,
                lng,
                zoneId!!,
                transportType!!,
                operatorType!!,
                stationBitmap,
                bikeBitmap,
                raw128!!,
                icon_18_raw!!,
                icon_36_raw,
                stationBitmap_18_raw!!,
                icon_distance_raw!!,
                icon_distance_raw_18!!,
                pricingPlan!!,
                bikeBitmap_18,
            )
        }

        // type 7 — ChangeVehicleArgs (vehicle present only when the leading int is non-zero)
        7 -> {
            // The leading int acts as a flag. With 0 no vehicle follows, and the next value read
            // is the string; with any other value, for example 1, a Vehicle is read inline first.
            val readAsBoolean = parcel.readInt()
            // Kotlin evaluates arguments left to right, so the reads happen in the order written:
            // vehicle, string, string list, then the flow name. AddVehicleFlow.valueOf throws
            // IllegalArgumentException when that string names no constant.
            ChangeVehicleArgs(
                if (readAsBoolean == 0) null else parcelableCreator<Vehicle>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                AddVehicleFlow.valueOf(parcel.readString()!!),
            )
        }

        // type 8 — MemoryCache.Key
        8 -> {
            // The layout is a key string, then an int count, then count pairs of strings with the
            // key before the value.
            val key = parcel.readString()!!
            val size = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were read. A negative count makes
            // its constructor throw IllegalArgumentException, and a count of 0 gives an empty map.
            val map = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                val entryKey = parcel.readString()!!
                val entryValue = parcel.readString()!!
                // A repeated key replaces the earlier value, so the map can hold fewer entries
                // than count. For example, the pairs (a,1) and (a,2) leave one entry, a=2.
                map[entryKey] = entryValue
            }
            MemoryCache.Key(key, map)
        }

        // type 9 — NavBackStackEntryState
        9 -> {
            (Class.forName(NAV_BACK_STACK_ENTRY_STATE).getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel)!!
        }

        // type 10 — BadgeState.State
        10 -> {
            // Decoding is left entirely to BadgeState.State's own CREATOR, which reads from the
            // current position.
            val state = BadgeState.State.CREATOR.createFromParcel(parcel)
            state
        }

        // type 11 — AssetOperatorType
        11 -> {
            // The map layout is the same as in type 8: a count first, then a key string and a
            // value string for each entry.
            val operatorType = parcel.readString()!!
            val size = parcel.readInt()
            val pricingPlans = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                val entryKey = parcel.readString()!!
                val entryValue = parcel.readString()!!
                pricingPlans[entryKey] = entryValue
            }
            // After the map come the color string, a Bitmap read through readParcelable, and a
            // string list. Each is required through !!.
            val hexColor = parcel.readString()!!
            val logoBitmap = parcel.readParcelable<Bitmap>(AssetOperatorType::class.java.classLoader)!!
            val resources = parcel.createStringArrayList()!!
            // The flag is stored as an int, and any non-zero value counts as true. For example, 2
            // gives true and 0 gives false.
            val supportsDropOff = parcel.readInt() != 0
            AssetOperatorType(
                operatorType,
                pricingPlans,
                hexColor,
                logoBitmap,
                resources,
                supportsDropOff,
            )
        }

        // type 12 — AssetTransportType
        12 -> {
            // Two required strings are read in turn. Their roles come only from the constructor's
            // parameter order, so swapping the reads would swap the values without any error.
            AssetTransportType(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        // type 13 — PermissionRequiredArgs
        13 -> {
            // The three ints are read in argument order, because Kotlin evaluates arguments left
            // to right. For example, a parcel holding 4, 7, 9 yields PermissionRequiredArgs(4, 7,
            // 9).
            PermissionRequiredArgs(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        // type 14 — SubmitPhotoArgs
        14 -> {
            // The Uri goes through readParcelable with a class marker and must not be null. The
            // TripSummary that follows is read inline by its parcelize creator, with no marker.
            SubmitPhotoArgs(
                parcel.readParcelable<Uri>(SubmitPhotoArgs::class.java.classLoader)!!,
                parcelableCreator<TripSummary>().createFromParcel(parcel),
            )
        }

        // type 15 — GoogleSignInAccount (safe-parcel)
        15 -> {
            // Twelve ids are recognised. The long at id 8 and the Scope list at id 10 have their
            // own readers, and every other known id holds an int, a string or a Uri.
            var field1 = 0
            var field2: String? = null
            var field3: String? = null
            var field4: String? = null
            var field5: String? = null
            var uri: Uri? = null
            var field7: String? = null
            var field8: Long = 0
            var field9: String? = null
            var scopes: ArrayList<Scope>? = null
            var field11: String? = null
            var field12: String? = null
            // start is saved before the header so that GoogleSignInAccount.CREATOR can reread the
            // full object after the loop.
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0003' -> field3 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0004' -> field4 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0005' -> field5 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0006' -> uri = ParcelFieldReader.readParcelableField(parcel, header, Uri.CREATOR) as Uri?
                    '\u0007' -> field7 = ParcelFieldReader.readStringField(parcel, header)
                    '\b' -> field8 = ParcelFieldReader.readLongField(parcel, header)
                    '\t' -> field9 = ParcelFieldReader.readStringField(parcel, header)
                    '\n' -> scopes = ParcelFieldReader.readTypedListField(parcel, header, Scope.CREATOR)
                    '\u000b' -> field11 = ParcelFieldReader.readStringField(parcel, header)
                    '\u000c' -> field12 = ParcelFieldReader.readStringField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // The result is GoogleSignInAccount.CREATOR's own reading from start. The loop before
            // it has already moved over every record up to end.
            GoogleSignInAccount.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 16 — OfferWithLocations (offer, counted location list, distance)
        16 -> {
            // The Offer comes first and is read inline, with no presence marker.
            val offer = Offer.CREATOR.createFromParcel(parcel)
            // count sets both the list's initial capacity and the number of Location reads. A
            // negative count makes ArrayList throw IllegalArgumentException.
            val count = parcel.readInt()
            val locations = ArrayList<Location>(count)
            for (i in 0 until count) {
                locations.add(Location.CREATOR.createFromParcel(parcel))
            }
            // distance is the last value and is read only after all count locations. For example,
            // with count 2 the float follows the second Location.
            val distance = parcel.readFloat()
            OfferWithLocations(offer, locations, distance)
        }

        // type 17 — ConnectionResult (safe-parcel)
        17 -> {
            // field2 is declared after field4 but filled by id 2. Ids, not declaration order,
            // decide where each record goes.
            var field1 = 0
            var pendingIntent: PendingIntent? = null
            var field4: String? = null
            var field2 = 0
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0003' -> pendingIntent = ParcelFieldReader.readParcelableField(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    '\u0004' -> field4 = ParcelFieldReader.readStringField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // The rewind lets ConnectionResult.CREATOR decode the object from its start, and that
            // call provides the returned object.
            ConnectionResult.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 18 — Feature (safe-parcel)
        18 -> {
            var field2 = 0
            var field1: String? = null
            // field3 starts at -1 rather than 0, so a parcel without id 3 leaves it at -1.
            var field3 = -1L
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0003' -> field3 = ParcelFieldReader.readLongField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // Feature's own CREATOR reads the object again from its start.
            Feature.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 19 — zzo (safe-parcel)
        19 -> {
            // Ids 2, 3, 5 and 6 carry booleans, id 1 a string, and id 4 a binder read through
            // readBinderField.
            var field2 = false
            var field3 = false
            var field5 = false
            var field6 = false
            var field1: String? = null
            var binder: IBinder? = null
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0003' -> field3 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0004' -> binder = ParcelFieldReader.readBinderField(parcel, header)
                    '\u0005' -> field5 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0006' -> field6 = ParcelFieldReader.readBooleanField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // After the records up to end have been walked, zzo.CREATOR rereads the object from
            // start to produce the result.
            zzo.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 20 — zzq (safe-parcel)
        20 -> {
            // Here id 1 is a boolean and ids 3 and 4 are ints. The same id can have a different
            // type in another branch, so readers are chosen per class, never shared by id.
            var field3 = 0
            var field4 = 0
            var field2: String? = null
            var field1 = false
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0003' -> field3 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0004' -> field4 = ParcelFieldReader.readIntField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // zzq.CREATOR decodes the object a second time from the saved start and supplies the
            // result.
            zzq.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 21 — zzs (safe-parcel)
        21 -> {
            // The binder is at id 2 here, between the string at id 1 and the booleans at ids 3 and
            // 4.
            var field3 = false
            var field4 = false
            var field1: String? = null
            var binder: IBinder? = null
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0002' -> binder = ParcelFieldReader.readBinderField(parcel, header)
                    '\u0003' -> field3 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0004' -> field4 = ParcelFieldReader.readBooleanField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // The rewind to start hands the whole object to zzs.CREATOR, whose result is returned.
            zzs.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 22 — Scope (safe-parcel)
        22 -> {
            // Scope has two known records, an int at id 1 and a string at id 2, and any other id
            // is skipped.
            var field1 = 0
            var field2: String? = null
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readStringField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // Scope.CREATOR reads again from start, and its object is the one returned.
            Scope.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 23 — Status (safe-parcel)
        23 -> {
            // Status nests a PendingIntent at id 3 and a ConnectionResult at id 4, each read
            // through its own CREATOR rather than through this class.
            var field1 = 0
            var field2: String? = null
            var pendingIntent: PendingIntent? = null
            var connectionResult: ConnectionResult? = null
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0003' -> pendingIntent = ParcelFieldReader.readParcelableField(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    '\u0004' -> connectionResult = ParcelFieldReader.readParcelableField(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // Status.CREATOR rereads from the saved start, so its decoding is what the caller
            // receives.
            Status.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 24 — ClientIdentity (safe-parcel)
        24 -> {
            // No start is saved here. The object is built directly from the values gathered in the
            // loop, so nothing is read twice.
            var field2: String? = null
            var field1 = 0
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readStringField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // A missing id keeps its default: 0 for field1 and null for field2.
            ClientIdentity(field1, field2)
        }

        // type 25 — TelemetryData (safe-parcel)
        25 -> {
            var field1 = 0
            // invocations stays null when id 2 is absent. Its elements go through
            // MethodInvocation.CREATOR, not through this class's type 26 branch.
            var invocations: ArrayList<MethodInvocation>? = null
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> invocations = ParcelFieldReader.readTypedListField(parcel, header, MethodInvocation.CREATOR)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // The constructor gets the int from id 1 and the list from id 2, in id order.
            TelemetryData(field1, invocations)
        }

        // type 26 — MethodInvocation (safe-parcel)
        26 -> {
            // field9 defaults to -1 while the other ints default to 0, so a parcel without id 9
            // yields -1 as the last constructor argument.
            var field9 = -1
            var field1 = 0
            var field2 = 0
            var field3 = 0
            var field8 = 0
            var field4 = 0L
            var field5 = 0L
            var field6: String? = null
            var field7: String? = null
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0003' -> field3 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0004' -> field4 = ParcelFieldReader.readLongField(parcel, header)
                    '\u0005' -> field5 = ParcelFieldReader.readLongField(parcel, header)
                    '\u0006' -> field6 = ParcelFieldReader.readStringField(parcel, header)
                    '\u0007' -> field7 = ParcelFieldReader.readStringField(parcel, header)
                    '\b' -> field8 = ParcelFieldReader.readIntField(parcel, header)
                    '\t' -> field9 = ParcelFieldReader.readIntField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // Arguments run in id order from 1 to 9, so field8 and field9 come last even though
            // they are declared near the top.
            MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9)
        }

        // type 27 — zat (safe-parcel)
        27 -> {
            var field1 = 0
            var field3 = 0
            // The Account at id 2 and the GoogleSignInAccount at id 4 are read through their own
            // CREATORs directly, so the account does not pass through the type 15 branch.
            var account: Account? = null
            var signInAccount: GoogleSignInAccount? = null
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> account = ParcelFieldReader.readParcelableField(parcel, header, Account.CREATOR) as Account?
                    '\u0003' -> field3 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0004' -> signInAccount = ParcelFieldReader.readParcelableField(parcel, header, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // zat.CREATOR decodes again from start, and its object becomes the result.
            zat.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // type 28 — zav (safe-parcel)
        28 -> {
            var field1 = 0
            var field4 = false
            var field5 = false
            // The binder at id 2 goes through readBinderField, and the ConnectionResult at id 3
            // goes through ConnectionResult.CREATOR.
            var binder: IBinder? = null
            var connectionResult: ConnectionResult? = null
            val start = parcel.dataPosition()
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> binder = ParcelFieldReader.readBinderField(parcel, header)
                    '\u0003' -> connectionResult = ParcelFieldReader.readParcelableField(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                    '\u0004' -> field4 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0005' -> field5 = ParcelFieldReader.readBooleanField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // After the rewind, zav.CREATOR reads the object from its beginning and supplies the
            // result.
            zav.CREATOR.createFromParcel(parcel.apply { setDataPosition(start) })
        }

        // any other type — RootTelemetryConfiguration (safe-parcel)
        else -> {
            // This branch runs for every type outside 0 to 28, negative values included, so an
            // unexpected type is decoded as RootTelemetryConfiguration rather than rejected.
            var field1 = 0
            var field4 = 0
            var field5 = 0
            var field2 = false
            var field3 = false
            // The object is built from the collected values below, so no start position is kept
            // for a reread.
            val end = ParcelFieldReader.readHeader(parcel)
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0002' -> field2 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0003' -> field3 = ParcelFieldReader.readBooleanField(parcel, header)
                    '\u0004' -> field4 = ParcelFieldReader.readIntField(parcel, header)
                    '\u0005' -> field5 = ParcelFieldReader.readIntField(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.finishHeader(parcel, end)
            // The constructor takes the fields in id order: version, the two booleans, then the
            // two ints.
            RootTelemetryConfiguration(field1, field2, field3, field4, field5)
        }
    }

    /**
     * The companion holds only the class name that the reflective type 9 paths in both newArray
     * and createFromParcel resolve.
     */
    companion object {
        /** Navigation keeps its back-stack entry state class internal, so it is reached by name. */
        private const val NAV_BACK_STACK_ENTRY_STATE = "androidx.navigation.NavBackStackEntryState"
    }
}
