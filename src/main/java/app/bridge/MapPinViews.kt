package app.bridge

import android.graphics.Bitmap
import com.belrimex.brireza.store.AssetsAndStationMapPin.StationMapPin
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType

// What the mobility marker views (TaggedHolder kind 7) show of a pin, by the names they use.

/** The operator's name on a pin: its id. */
internal val AssetOperatorType.title: String
    get() = operatorId

/** The operator's logo on a pin. */
internal val AssetOperatorType.icon: Bitmap?
    get() = logoUrlDrawable

/** A station pin's overlay text: the bikes available. */
internal val StationMapPin.label: String?
    get() = bikes

/** A station pin's top icon: the electric bike. */
internal val StationMapPin.topIcon: Bitmap?
    get() = electricalBikeIcon

/** A station pin's pattern icon: the mechanical bike. */
internal val StationMapPin.patternIcon: Bitmap?
    get() = mechanicalBikeIcon

/** A station pin's shape icon: the free spaces. */
internal val StationMapPin.shapeIcon: Bitmap?
    get() = spaceIcon

/** The first count row of a station pin: electric bikes; the row is hidden without it. */
internal val StationMapPin.distanceText: String?
    get() = electricalBikes

/** The second count row of a station pin: mechanical bikes; the row is hidden without it. */
internal val StationMapPin.pinDistance: String?
    get() = mechanicalBikes

/** The third count of a station pin: free spaces. */
internal val StationMapPin.extraText: String?
    get() = spaces
