// Stand-in for compose-ui's AndroidContentCaptureManager (internal there) as TranslationHelper, the
// app's copy of its ViewTranslationHelperMethods, uses it: the compose view and its current semantics
// nodes by id (Compose keeps only the uncovered ones, through internal API; here the view's unmerged
// semantics nodes).
package app.translation

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.ui.listeners.TranslatableNode

class ViewTranslationState(private val root: ViewRootForTest) {

    /** The compose view the translation requests and responses are for. */
    val view: View
        get() = root.view

    /** The view's semantics nodes (unmerged, as translation reads them) by semantics id. */
    fun nodes(): Map<Int, TranslatableNode> =
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).associate { it.id to TranslatableNode(it) }
}
