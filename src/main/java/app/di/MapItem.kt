package app.di

import android.graphics.Bitmap
import com.google.maps.android.clustering.ClusterItem
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType

/**
 * A pin of the mobility map (a single asset or a station): what kind of vehicle it offers, which
 * operator runs it, its id and its pin image. The map clusters these pins, so each is a
 * ClusterItem; position, title and snippet come from the pin itself.
 */
abstract class MapItem(
    open val transportType: AssetTransportType,
    open val pinId: String,
    open val operatorType: AssetOperatorType,
    open val pinBitmap: Bitmap?
) : ClusterItem
