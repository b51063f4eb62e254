package app.zalrelor.ui2

import com.belrimex.brireza.models.Feature

/**
 * An API error reply in one line, for the log: its status and service codes and both messages.
 */
object FeatureFormatter {

    fun format(feature: Feature): String =
        "statusCode=${feature.statusCode}, serviceCode=${feature.serviceCode}, " +
            "message=${feature.message}, screenMessage=${feature.screenMessage}"

    fun describe(feature: Feature): String = format(feature)

    fun formatFeature(feature: Feature): String = format(feature)

    fun asString(feature: Feature): String = format(feature)
}
