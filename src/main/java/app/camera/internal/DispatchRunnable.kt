package app.camera.internal

import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import app.translation.TranslationHelper
import app.translation.ViewTranslationState

/**
 * The app's merged runnable over two captured values; [kind] selects the body. Kind 12 applies view
 * translation responses on the UI thread (TranslationHelper.dispatchTranslations posts it when the
 * responses arrive on another thread).
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            12 -> TranslationHelper.applyTranslations(
                first as ViewTranslationState,
                second as LongSparseArray<ViewTranslationResponse>
            )
        }
    }
}
