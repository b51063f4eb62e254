/*
 * Handles taps on the asset detail controls for one pin; which public constructor is called fixes
 * the behavior, and each tap reads the owner's viewModel or context at that moment.
 */
package app.mobility.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.parking.DialogClickListener
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Click listener for the asset detail controls: kind 0 tracks the vendor and opens the pin's link,
 * any other kind shows a dialog for the pin's location.
 */
class PinClickListener private constructor(
    private val owner: MobilityAssetDetailFragment,
    private val pin: AssetMapPin,
    private val kind: Int,
) : View.OnClickListener {
    constructor(owner: MobilityAssetDetailFragment, pin: AssetMapPin) : this(owner, pin, 1)
    constructor(pin: AssetMapPin, owner: MobilityAssetDetailFragment) : this(owner, pin, 0)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.viewModel.trackEvent(
                    TrackVendorSelectedEvent(pin.operatorType.operatorId),
                )
                // The vendor event is logged before the link is opened, so it is recorded even
                // when no app can handle the URI.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pin.rentalUri))
                // Only ActivityNotFoundException is caught; other failures from startActivity
                // propagate.
                try {
                    owner.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles the rental link, so the tap does nothing.
                }
            }
            else -> {
                val context = owner.context
                // A fragment detached from its context shows no dialog.
                if (context != null) {
                    // The pin becomes a single coordinate pair in latitude, longitude order.
                    val item =
                        LocationItem(
                            coordinates = listOf(
                                listOf(pin.latitude, pin.longitude),
                            ),
                        )
                    val builder = MaterialAlertDialogBuilder(context)
                    builder.setTitle(2131951895)
                    builder.setMessage(2131951894)
                    builder.setPositiveButton(2131951893, DialogClickListener(0, item, context))
                    // The negative button has no listener, so it only closes the dialog.
                    builder.setNegativeButton(2131951803, null)
                    builder.show()
                }
            }
        }
    }
}
