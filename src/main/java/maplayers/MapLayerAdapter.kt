/*
 * Binds MapLayer rows for a RecyclerView list and diffs them with MapLayer.diffUtil. Each row
 * shows a title, an on/off switch and an icon. The switch gets a SwitchStateListener tied to this
 * adapter and the row's item. The icon comes either from a bundled drawable or from a remote image
 * with a bundled fallback.
 */
package maplayers

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.belrimex.brireza.databinding.ListItemMapLayerBinding
import com.belrimex.brireza.R
import app.signup.handlers.SwitchStateListener
import app.ui.common.Utils2
import app.image.ImageRequestBuilder
import app.image.ImageLoaders
import android.view.LayoutInflater
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrimex.brireza.models.MapLayer
import androidx.viewbinding.ViewBindings as ViewFinder

class MapLayerAdapter(val onLayerToggled: (MapLayer) -> Unit) :
    ListAdapter<MapLayer, MapLayerViewHolder>(MapLayer.diffUtil) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MapLayerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_map_layer,
            parent,
            false)
        // missingId is moved on before each lookup, so the exception below names the first absent
        // view; for example, if the icon is found but the toggle is absent, the message gives the
        // toggle's resource name.
        var missingId = R.id.icon
        val icon = ViewFinder.findChildViewById(view, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.toggle
            val toggle = ViewFinder.findChildViewById(view, R.id.toggle) as SwitchMaterial?
            if (toggle != null) {
                missingId = R.id.tvTitle
                val titleView = ViewFinder.findChildViewById(view, R.id.tvTitle) as TextView?
                if (titleView != null) {
                    // The cast assumes that the layout's root is a ConstraintLayout; any other
                    // root type throws ClassCastException here.
                    val root = view as ConstraintLayout
                    return MapLayerViewHolder(
                        this,
                        ListItemMapLayerBinding(root, icon, toggle, titleView)
                    )
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: MapLayerViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        (binding.titleView as TextView).text = item.title
        (binding.toggle as SwitchMaterial).run {
            // The old listener is removed before isChecked is set, so restoring a recycled row's
            // state reports no toggle for this item or for a previous one.
            setOnCheckedChangeListener(null)
            isChecked = item.isEnabled
            setOnCheckedChangeListener(SwitchStateListener(1, holder.owner, item))
        }

        val icon = binding.icon as ImageView
        // Two fixed layer ids use bundled icons. Every other layer uses pinUrl and falls back to
        // pin_parking when pinUrl is null, empty or fails to load.
        if (item.id == "layerOsp") {
            icon.setImageResource(R.drawable.ic_parking_space)
        } else if (item.id == "layerDisabilityParking") {
            icon.setImageResource(R.drawable.ic_disabled_parking)
        } else {
            val url = item.pinUrl
            if (url.isNullOrEmpty()) {
                icon.setImageResource(R.drawable.pin_parking)
            } else {
                val context = (binding.root as ConstraintLayout).context
                // The URL is passed through Utils2.densityFileName with the row's context before
                // it is loaded into the icon.
                val fileUrl = Utils2.densityFileName(context, item.pinUrl)
                ImageLoaders.imageLoader(icon.context).enqueue(
                    ImageRequestBuilder(icon.context).apply {
                        data = fileUrl
                        target(icon)
                        errorRes = (R.drawable.pin_parking)
                    }.build()
                )
            }
        }
    }
}
