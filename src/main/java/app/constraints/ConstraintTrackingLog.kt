/*
 * Holds one logging tag, built by passing a fixed string through WorkManager's
 * Logger.tagWithPrefix.
 */
package app.constraints

import androidx.work.Logger

object ConstraintTrackingLog {
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
