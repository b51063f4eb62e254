package app.zalrelor.ui2

import com.belrimex.brireza.models.Feature

/** The error reply in one line for the log, as FeatureFormatter.format gives it. */
fun Feature.format(): String = FeatureFormatter.format(this)
