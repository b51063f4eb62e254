package dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles

/**
 * The dynamic ranges a camera supports: from its DynamicRangeProfiles (API 33 and up), or only
 * the standard range when the camera reports none.
 */
class DynamicRangeProfilesImpl(private val profiles: DynamicRangeProfiles?) {
    fun supportedProfiles(): Set<Long> =
        profiles?.supportedProfiles ?: setOf(DynamicRangeProfiles.STANDARD)
}
