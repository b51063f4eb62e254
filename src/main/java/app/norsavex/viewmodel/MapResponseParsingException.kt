package app.norsavex.viewmodel

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * Failure listener of the place look-up (fetchPlace) of the address search: the address fields
 * are left as they are and the failure is logged.
 */
class MapResponseParsingException : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e, "Could not fetch the place details")
    }
}
