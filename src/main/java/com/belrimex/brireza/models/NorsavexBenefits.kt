/*
 * Holds one benefit's title, highlighted message and drawable icon resource for display.
 */
package com.belrimex.brireza.models

import androidx.annotation.DrawableRes

data class NorsavexBenefits(val title: String, val highlightedMessage: String, @DrawableRes val icon: Int)
