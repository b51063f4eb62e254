/*
 * Turns the two detail-screen event types into Firebase Analytics log calls, each with a Bundle of
 * string parameters; any other Action2 subtype throws NoWhenBranchMatchedException.
 */
package app.mobility.detail

import android.os.Bundle
import app.network.BaseViewModel
import app.parking.callbacks.Action2
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsEventTracker(
    private val analytics: FirebaseAnalytics,
) : BaseViewModel() {
    fun trackEvent(event: Action2) {
        when (event) {
            is TrackVendorSelectedEvent -> {
                // An empty vendor name is logged as "MobilityTab".
                val vendor = event.vendorName.takeIf(CharSequence::isNotEmpty) ?: "MobilityTab"
                analytics.logEvent("vendor_selected", Bundle().apply { putString("vendor_name", vendor) })
            }
            is TrackCurrentScreenEvent -> {
                analytics.logEvent(
                    "screen_view",
                    Bundle().apply {
                        // All whitespace is removed and a null vendor becomes empty, so "A B"
                        // yields "AB_detailView" and null yields "_detailView".
                        putString("screen_name", "${event.vendorName?.replace("\\s".toRegex(), "") ?: ""}_detailView")
                        putString("screen_class", event.screenClass)
                    },
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
