// Stand-in for Compose's accessibility delegate of AndroidComposeView (compose-ui, internal to the
// library): its semantics change check and the view it lays out first.
package compose

interface ComposeOwner {

    val view: LayoutView

    var checkingForSemanticsChanges: Boolean

    fun checkForSemanticsChanges()

    /** The compose view, as far as the check needs it. */
    interface LayoutView {
        fun measureAndLayout(sendPointerUpdate: Boolean)
    }
}
