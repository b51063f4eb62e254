package app.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import app.camera.internal.DispatchRunnable
import app.nodes.TranslationAction
import app.nodes.TranslationKeys
import app.nodes.TranslationKeysExtra
import app.pool.LongSparseIterator
import app.strings.TextJoiner
import app.text.TranslationText
import app.ui.listeners.TranslatableNode
import java.util.function.Consumer

internal object TranslationHelper {
    /**
     * A key missing any link (response value, text, node, or translated-text action) is skipped
     * silently.
     */
    fun applyTranslations(state: ViewTranslationState, response: LongSparseArray<ViewTranslationResponse>) {
        val iter = LongSparseIterator(response)
        while (iter.hasNext()) {
            val key = iter.nextKey()
            val response = response.get(key) ?: continue
            val responseValue = translationValue(response) ?: continue
            val translatedText = responseValue.text ?: continue
            // Long keys are narrowed to Int to look up nodes, so ids outside Int range select a
            // different node.
            val translatableNode = state.nodes().get(key.toInt()) as TranslatableNode? ?: continue
            val node = translatableNode.node ?: continue
            val translationAction = node.config.values.get(TranslationKeys.applyTranslatedText) as TranslationAction? ?: continue
            @Suppress("UNCHECKED_CAST")
            val setTranslatedText = translationAction.action as ((TranslationText) -> Boolean)? ?: continue
            setTranslatedText(TranslationText(6, translatedText.toString(), null))
        }
    }

    fun buildRequests(state: ViewTranslationState, keys: LongArray, positions: IntArray, callback: Consumer<ViewTranslationRequest>) {
        for (id in keys) {
            val translatableNode = state.nodes().get(id.toInt()) as TranslatableNode? ?: continue
            val node = translatableNode.node ?: continue
            ensureTranslationSupport()
            val builder = newRequestBuilder(state.view.autofillId, node.virtualId)
            // Nodes without a text entry produce no request, and the callback is not called for
            // them.
            val textLines = node.config.values.get(TranslationKeysExtra.text) as List<*>? ?: continue
            // Multiple text lines are joined with newlines into a single request value.
            val text = TextJoiner.join("\n", textLines) ?: continue
            addRequestValue(builder, TranslationRequestValue.forText(TranslationText(6, text, null)))
            callback.accept(builder.build())
        }
    }

    fun dispatchTranslations(state: ViewTranslationState, response: LongSparseArray<ViewTranslationResponse>) {
        // View translation classes exist only from API 31, so older devices do nothing.
        if (Build.VERSION.SDK_INT < 31) return
        // Off the main thread, the work is posted to the view so it runs on the UI thread.
        if (Looper.getMainLooper().thread == Thread.currentThread()) applyTranslations(state, response)
        else state.view.post(DispatchRunnable(12, state, response))
    }
}
