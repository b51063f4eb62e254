/*
 * A ProfileMenuEffect holding an optional Feature, where null means none was supplied.
 */
package account

import com.belrimex.brireza.models.Feature

data class FetchUserError(val featureError: Feature?) : ProfileMenuEffect()
