package app.payment.webview

import androidx.fragment.app.FragmentActivity

/** Shows a card page's dialog over an activity, under the tag the page is known by. */
class WebFragmentLauncher {

    fun launch(activity: FragmentActivity, fragment: PaymentFragment) =
        fragment.show(activity.supportFragmentManager, TAG)

    companion object {
        const val TAG = "BelrimexWebFragment"
    }
}
