/*
 * Applies one consent choice to Firebase Analytics, Crashlytics and Performance collection, then
 * stores it in user preferences. The work sits in a companion method, so callers need no view
 * model instance, and the class keeps no state of its own.
 */
package app.brireza.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import app.parking.UserPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

class AnalyticsConsent : ViewModel() {

    companion object {

        fun setAnalyticsEnabled(context: Context, enabled: Boolean) {
            // Enabling and disabling Analytics
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

            // Enabling and disabling crash reporting
            FirebaseCrashlytics.
            getInstance().
            setCrashlyticsCollectionEnabled(enabled)

            // Enabling and disabling Performance monitoring
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(enabled)

            // Persisting choice
            UserPrefs.getPreferences()?.edit()?.putBoolean("analyticsEnabled", enabled)?.apply()

            // Written as true whichever way the choice went; if getPreferences() returns null,
            // neither value is stored.
            UserPrefs.getPreferences()?.edit()?.putBoolean("hasSeenPrivacyScreen", true)?.apply()
        }

    }

}
