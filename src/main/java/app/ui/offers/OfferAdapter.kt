/*
 * Renders the offers list as one card per OfferWithLocations. Each card has a title, an optional
 * new badge, a subtitle built from the first location's address and the count of location ids, a
 * details button and a partner logo. onCreateViewHolder inflates the card and verifies five
 * required child views in a fixed order before building the binding. onBindViewHolder fills these
 * views from the current item and starts a logo load. Rows are matched by offer id and compared
 * through ItemDiffCallback code 1, which checks the shown fields except the logo URL.
 */
package app.ui.offers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.map2.OffersCallbackFunction
import app.parking.UserPrefs
import app.parking.callbacks.DispatchingClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import app.ui.common.Utils2
import android.view.LayoutInflater
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import coil.ImageLoader
import app.image.ImageLoaders
import app.image.ImageRequestBuilder
import app.bridge.ActivityBinding
import util.CollectionUtils2

class OfferAdapter(@JvmField val listener: OffersCallbackFunction) :
    ListAdapter<OfferWithLocations, OfferViewHolder>(diffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): OfferViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493143, parent, false)
        // missingId is updated before each lookup, so a failure reports the first absent view. All
        // five views must exist, or no card is created.
        var missingId = 2131296452
        val detailsButton = ViewFinder.findChildViewById(view, 2131296452) as MaterialButton?
        if (detailsButton != null) {
            missingId = 2131296879
            val logo = ViewFinder.findChildViewById(view, 2131296879) as ImageView?
            if (logo != null) {
                missingId = 2131297483
                val newBadge = ViewFinder.findChildViewById(view, 2131297483) as TextView?
                if (newBadge != null) {
                    missingId = 2131297484
                    val subtitle = ViewFinder.findChildViewById(view, 2131297484) as TextView?
                    if (subtitle != null) {
                        missingId = 2131297489
                        val title = ViewFinder.findChildViewById(view, 2131297489) as TextView?
                        if (title != null) {
                            val root = view as ConstraintLayout
                            val binding = ActivityBinding(root, detailsButton, logo, newBadge, subtitle, title, 23)
                            return OfferViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: OfferViewHolder,
        position: Int,
    ) {
        val offerWithLocations = getItem(position)
        // Null when no first location address is available. The subtitle is hidden in that case
        // below.
        val firstLocation = (CollectionUtils2.firstOrNull(offerWithLocations.locations) as Location?)?.address

        val binding = holder.binding
        // The new badge needs both offer.isNew and a registered device. Registration is not part
        // of the diff, so a change in it only shows when a row is rebound for another reason.
        val offer = offerWithLocations.offer

        (binding.newBadge as TextView).isVisible = offer.isNew && UserPrefs.isDeviceRegistered()
        (binding.title as TextView).text = offer.settingsTitle
        val root = binding.root as ConstraintLayout
        val subtitle = binding.subtitle as TextView
        // Example: a first address "High St" with three location ids fills the two format
        // arguments with "High St" and 3. The count is the size of locationIds, not of the
        // locations list.
        subtitle.text =
            root.context.getString(
                R.string.carpark_list_subtitle,
                firstLocation,
                offer.locationIds.size,
            )
        // The view is set to gone rather than cleared, so the text set above stays but takes no
        // space in the layout.
        subtitle.isGone = firstLocation == null
        (binding.detailsButton as MaterialButton).setOnClickListener(
            DispatchingClickListener(14, holder.adapter, offerWithLocations),
        )

        val logo = binding.logo as ImageView
        // The loader gets the result of Utils2.densityFileName for the view's context and
        // partnerLogoUrl, not partnerLogoUrl as stored.
        val logoUrl =
            Utils2.densityFileName(
                root.context,
                offer.partnerLogoUrl,
            )
        val imageLoader: ImageLoader = ImageLoaders.imageLoader(logo.context)
        // The request targets the logo view and sets a placeholder drawable. enqueue works
        // asynchronously, so onBindViewHolder returns before the logo has loaded.
        val request = ImageRequestBuilder(logo.context)
        request.data = logoUrl
        request.target(logo)
        request.placeholderResId = R.drawable.img_paypoint_logo_coloured
        imageLoader.enqueue(request.build())
    }

    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback<OfferWithLocations>(1)
    }
}
