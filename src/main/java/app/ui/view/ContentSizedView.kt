package app.ui.view

/**
 * A tab view whose content (icon and text) is smaller than the view; the tab indicator may be
 * sized to the content instead of the whole view (CompatSupport.getIndicatorBounds).
 */
interface ContentSizedView {
    val contentWidth: Int

    val contentHeight: Int
}
