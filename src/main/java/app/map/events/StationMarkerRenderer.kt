/*
 * Draws map markers for StationMapPin items and their clusters with the Maps clustering utility.
 * Each single pin and each cluster is bound into a TollItemView. That view uses the pin's
 * pinBitmap when present, or a colored generic pin otherwise, and renderToBitmap turns it into the
 * marker icon. Every item given to this renderer must be a StationMapPin, since each hook casts to
 * it. After a single marker is placed, its pin is attached as the marker's tag.
 */
package app.map.events

import com.google.maps.android.clustering.view.DefaultClusterRenderer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.datetime.picker.GenericPin
import app.datetime.picker.PinWithDrawable
import app.datetime.picker.TollItemView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.belrimex.brireza.store.AssetsAndStationMapPin.StationMapPin
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

class StationMarkerRenderer(
    val context: Context,
    map: GoogleMap,
    clusterOptions: ClusterManager<ClusterItem>,
    val markerColor: Int
) : DefaultClusterRenderer<ClusterItem>(context, map, clusterOptions) {
    override fun onBeforeClusterItemRendered(item: ClusterItem, markerOptions: MarkerOptions) {
        val genericPin = item as StationMapPin
        val view = TollItemView(context)
        // Create custom marker pin bitmap
        val assetCount = genericPin.bikes?.toInt()
        val drawableRes = genericPin.pinBitmap

        // Pins without a pinBitmap all share markerColor from the constructor, whatever their
        // operator.
        if (drawableRes != null) {
            view.bind(PinWithDrawable(drawableRes, assetCount))
        } else {
            view.bind(GenericPin(markerColor, assetCount))
        }
        val icon: Bitmap = renderToBitmap(view)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
        markerOptions.snippet(genericPin.snippet)
        markerOptions.title(genericPin.title)
    }

    override fun getDescriptorForCluster(cluster: Cluster<ClusterItem>)
            : BitmapDescriptor {
        val view = TollItemView(context)
        // The first item stands for the whole cluster, and the count shown is cluster.size rather
        // than any pin's bikes.
        val representedPin = cluster.items.firstOrNull() as StationMapPin?
        val drawableRes = representedPin?.pinBitmap
        if (drawableRes != null) {
            view.bind(PinWithDrawable(drawableRes, cluster.size))
        } else {
            // The color comes from the first pin's operator brand hex; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            val color = Color.parseColor(
                (cluster.items.first() as StationMapPin).operatorType.brandColorHex
            )
            view.bind(GenericPin(color, cluster.size))
        }
        val icon = renderToBitmap(view)

        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    companion object {
        @JvmStatic
        fun renderToBitmap(drawableView: TollItemView): Bitmap {
            // Measuring with UNSPECIFIED lets the view take its natural size, which sets the
            // bitmap size; layout must run before draw, or the view draws at zero bounds.
            drawableView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val bitmap = Bitmap.createBitmap(
                drawableView.measuredWidth,
                drawableView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawableView.layout(0, 0, drawableView.measuredWidth, drawableView.measuredHeight)
            drawableView.draw(canvas)
            return bitmap
        }
    }

    override fun onClusterItemRendered(clusterItem: ClusterItem, callback: Marker) {
        val stationMapPin = clusterItem as StationMapPin
        // The tag ties the Marker to its StationMapPin, and Marker.getTag returns that pin.
        callback.setTag(stationMapPin)
    }
}
