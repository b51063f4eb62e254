package app.zalrelor.ui2

import app.holder.MultiHolder

/** Carries the options of a feature's use (held by [holder]) into its logged event. */
class ScrollTracker(@JvmField val holder: MultiHolder) {
    fun options(): Map<String, Any?> = (holder.value as ViewModelProvider).options()
}
