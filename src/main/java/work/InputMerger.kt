/*
 * Abstract base whose only member is a log tag built with WorkManager's prefix.
 */
package work

import androidx.work.Logger

abstract class InputMerger {
    companion object {
        val TAG: String = Logger.tagWithPrefix("InputMerger")
    }
}
