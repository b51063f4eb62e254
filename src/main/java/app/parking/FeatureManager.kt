package app.parking

import android.content.Context
import android.content.SharedPreferences

/**
 * The feature flags the backend switches (featureNorsavex, featureBleeperDI,
 * featureDisabilityParking ...), kept in their own preferences file: the fetchers write them, the
 * screens read them.
 */
class FeatureManager(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("feature_prefs", Context.MODE_PRIVATE)

    fun preferences(): SharedPreferences = prefs
}
