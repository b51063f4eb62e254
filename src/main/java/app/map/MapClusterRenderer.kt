/*
 * Renders map markers and cluster icons for one of two item kinds, picked by the kind constructor
 * value. Kind 0 treats items as MapPin accessible parking bays: a cluster shows its item count on
 * a white circle made by IconGenerator, and a single pin gets an availability icon with its
 * details packed as JSON into the snippet. Any other kind treats items as AssetMapPin and draws
 * both clusters and pins with a TollItemView, which createBitmapFromView turns into a bitmap.
 * After a marker is rendered, its tag holds the item, and kind 0 markers are not changed when
 * their item updates.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.carpark.MarkerInfo
import app.datetime.picker.GenericPin
import app.datetime.picker.PinWithDrawable
import app.datetime.picker.TollItemView
import markers.loadMarkerIcon as bitmapDescriptorFromResource
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.belrimex.brireza.R
import com.belrimex.brireza.models.AccessibleParkingAvailability
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin

class MapClusterRenderer(private val context: Context, map: GoogleMap, clusterManager: ClusterManager<ClusterItem>, private val kind: Int) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager) {

    /**
     * Draws a view that is built here and never shown on screen. Measuring with UNSPECIFIED lets
     * the view take its natural size. Layout must follow measure so the view has bounds before
     * draw. Draw then paints it onto a canvas backed by a new ARGB_8888 bitmap of that size.
     */
    private fun createBitmapFromView(v: TollItemView): Bitmap {
        v.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        val b: Bitmap = Bitmap.createBitmap(
            v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val c: Canvas = Canvas(b)
        v.layout(
            0, 0, v.measuredWidth, v.measuredHeight
        )
        v.draw(c)
        return b
    }

    override fun getDescriptorForCluster(cluster: Cluster<ClusterItem>): BitmapDescriptor {
        return when(kind) {
            0 -> {
                val factory = IconGenerator(context)
                val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                val view: View = inflater.inflate(R.layout.cluster_content_wel_pin, null, false)
                factory.setContentView(view)
                factory.setBackground(ContextCompat.getDrawable(context, com.belrimex.brireza.R.drawable.circle_white_24))
                factory.setTextAppearance(com.belrimex.brireza.R.style.DialogTitleTextBlack)
                // The count is drawn as the icon text, so a cluster of 12 pins shows "12".
                val text: String = cluster.size.toString()
                fromBitmap(factory.makeIcon(text))
            }
            else -> {
                val view = TollItemView(context)
                // If the first item has a drawable, the pin shows it with the cluster size.
                // Otherwise the last item's operator brand colour is parsed from a hex string such
                // as "#RRGGBB", and Color.parseColor throws IllegalArgumentException if the string
                // is malformed.
                val item = cluster.items.firstOrNull() as AssetMapPin?
                val pinDrawable = item?.pinDrawable
                if (pinDrawable != null) {
                    view.bind(PinWithDrawable(pinDrawable, cluster.size))
                } else {
                    val color = Color.parseColor((cluster.items.last() as AssetMapPin).operatorType.brandColorHex)
                    view.bind(GenericPin(color, cluster.size))
                }
                fromBitmap(createBitmapFromView(view))
            }
        }
    }

    override fun onBeforeClusterItemRendered(item: ClusterItem, options: MarkerOptions) {
        when(kind) {
            0 -> {
                item as MapPin
                // This when is exhaustive over availability: OCCUPIED maps to neutral, UNOCCUPIED
                // to valid and UNKNOWN to disabled.
                val markerIcon = when (item.availability) {
                    AccessibleParkingAvailability.OCCUPIED -> R.drawable.neutral
                    AccessibleParkingAvailability.UNOCCUPIED -> R.drawable.valid
                    AccessibleParkingAvailability.UNKNOWN -> R.drawable.disabled
                }

                // A missing locationId becomes 0 and a missing snippet becomes an empty
                // description, and address is always empty. The marker's own snippet then carries
                // this JSON instead of the item's text.
                val markerInfo = MarkerInfo(
                    locationId = item.locationId ?: 0,
                    address = "",
                    description = item.snippet ?: "",
                    availability = item.availability.availability,
                )
                val json = Gson().toJson(markerInfo)

                options.apply {
                    icon(bitmapDescriptorFromResource(context, markerIcon))
                    snippet(json)
                    title(context.getString(R.string.content_desc_pin_accessibly_bay))
                }
            }
            else -> {
                item as AssetMapPin
                val view = TollItemView(context)
                val pinDrawable = item.pinDrawable
                if (pinDrawable != null) {
                    // Single pins pass null where clusters pass their size.
                    view.bind(PinWithDrawable(pinDrawable, null))
                } else {
                    view.bind(GenericPin(Color.parseColor(item.operatorType.brandColorHex), null))
                }
                options.icon(fromBitmap(createBitmapFromView(view)))
                options.snippet(item.snippet)
                options.title(item.title)
            }
        }
    }

    override fun onClusterItemRendered(clusterItem: ClusterItem, renderCallback: Marker) {
        when (kind) {
            // The cast throws ClassCastException if an item does not match the type expected for
            // this kind.
            0 -> renderCallback.tag = clusterItem as MapPin
            else -> renderCallback.tag = clusterItem as AssetMapPin
        }
    }

    /**
     * Kinds other than 0 fall back to the default update, which refreshes the marker from the
     * changed item.
     */
    override fun onClusterItemUpdated(item: ClusterItem, renderCallback: Marker) {
        when (kind) {
            // MapPin markers are left unchanged on update
            0 -> Unit
            else -> super.onClusterItemUpdated(item, renderCallback)
        }
    }
}
