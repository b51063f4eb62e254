package dynamicrange

import app.holder.MultiHolder

/** The dynamic ranges of a camera that reports no profiles: the standard range only. */
object DynamicRangeDefaults {
    @JvmStatic
    val fallback: MultiHolder by lazy { MultiHolder(DynamicRangeProfilesImpl(null), 21) }
}
