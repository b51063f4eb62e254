/*
 * ApiResult that carries a nullable Feature, posted when a lookup returns FeatureError3.
 */
package app.signup.handlers

import com.belrimex.brireza.models.Feature

data class GetFeature(
        val feature: Feature?
): ApiResult() {
    override fun toString(): String = "GetMotorist(feature=$feature)"
}
