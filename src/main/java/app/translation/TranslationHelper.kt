/*
 * Connects Compose semantics nodes to the platform view translation API. buildRequests turns each
 * node's text into a ViewTranslationRequest. dispatchTranslations hands the responses to
 * applyTranslations on the main thread, which pushes each translated string into the node's text
 * substitution action. Both directions find a node by converting the long key to an Int index into
 * state.nodes().
 */
package app.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import app.camera.internal.DispatchRunnable
import androidx.compose.ui.semantics.AccessibilityAction as TranslationAction
import androidx.compose.ui.semantics.SemanticsActions as TranslationKeys
import androidx.compose.ui.semantics.SemanticsProperties as TranslationKeysExtra
import androidx.compose.ui.semantics.getOrNull
import androidx.core.util.keyIterator
import androidx.compose.ui.util.fastJoinToString
import androidx.compose.ui.text.AnnotatedString as TranslationText
import app.ui.listeners.TranslatableNode
import java.util.function.Consumer

internal object TranslationHelper {
    /**
     * Any entry that lacks a response, a text value, a node or a substitution action is skipped,
     * and the rest of the batch still runs.
     */
    fun applyTranslations(state: ViewTranslationState, response: LongSparseArray<ViewTranslationResponse>) {
        val iter = response.keyIterator()
        while (iter.hasNext()) {
            val key = iter.nextLong()
            val response = response.get(key) ?: continue
            val responseValue = response.getValue(ViewTranslationRequest.ID_TEXT) ?: continue
            val translatedText = responseValue.text ?: continue
            val translatableNode = state.nodes().get(key.toInt()) as TranslatableNode? ?: continue
            val node = translatableNode.node ?: continue
            val translationAction = node.config.getOrNull(TranslationKeys.SetTextSubstitution) as TranslationAction<*>? ?: continue
            @Suppress("UNCHECKED_CAST")
            val setTranslatedText = translationAction.action as ((TranslationText) -> Boolean)? ?: continue
            // The translated CharSequence is flattened to a plain string, so any styling it
            // carried is dropped.
            setTranslatedText(TranslationText(translatedText.toString()))
        }
    }

    fun buildRequests(state: ViewTranslationState, keys: LongArray, positions: IntArray, callback: Consumer<ViewTranslationRequest>) {
        for (id in keys) {
            val translatableNode = state.nodes().get(id.toInt()) as TranslatableNode? ?: continue
            val node = translatableNode.node ?: continue
            // Each request is identified by the host view's autofillId together with the node id
            // as a virtual child id.
            val builder = ViewTranslationRequest.Builder(state.view.autofillId, node.id.toLong())
            val textLines = node.config.getOrNull(TranslationKeysExtra.Text) as List<*>? ?: continue
            // Lines are joined with a newline, so the list Hello, World becomes Hello, newline,
            // World; nodes without a Text property produce no request.
            val text = textLines.fastJoinToString("\n") ?: continue
            builder.setValue(ViewTranslationRequest.ID_TEXT, TranslationRequestValue.forText(TranslationText(text)))
            callback.accept(builder.build())
        }
    }

    fun dispatchTranslations(state: ViewTranslationState, response: LongSparseArray<ViewTranslationResponse>) {
        // The view translation classes used here exist only from API 31.
        if (Build.VERSION.SDK_INT < 31) return
        // On the main thread the substitution actions run at once; from any other thread the work
        // is posted to the view's message queue.
        if (Looper.getMainLooper().thread == Thread.currentThread()) applyTranslations(state, response)
        else state.view.post(DispatchRunnable(12, state, response))
    }
}
