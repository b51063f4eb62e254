// Stand-in for Firebase Cloud Messaging's WakeLockHolder: an intent started as wakeful carries a flag;
// completing it clears the flag. No wake lock is taken here (the host has no power manager to hold).
package standin.messaging

import android.content.Intent

object WakeLockHolder {
    const val EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent"

    @JvmStatic
    @Synchronized
    fun completeWakefulIntent(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
            intent.putExtra(EXTRA_WAKEFUL_INTENT, false)
        }
    }
}
