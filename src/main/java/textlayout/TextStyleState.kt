package textlayout

/**
 * The layout caches' slot (styleState) for the min-lines state of their text style; the caches only
 * hold it, it is dropped with them.
 */
class TextStyleState
