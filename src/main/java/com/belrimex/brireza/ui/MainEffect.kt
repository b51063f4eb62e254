package com.belrimex.brireza.ui

/**
 * One-off effects for the main shell.
 */
sealed class MainEffect {
    /** The toll-tag (Norsavex) feature flag as stored when the main shell loaded it. */
    data class NorsavexFeature(val enabled: Boolean) : MainEffect()
}
