package app.functions

import androidx.arch.core.util.Function
import app.camera.preview.StreamCallback
import app.camera.preview.StreamState

/**
 * A plain step of a future chain; [kind] picks it: 7 ends the preview stream observer's chain
 * (ScanController mode 1) by telling its controller, that of the [target] StreamCallback, that the
 * preview now streams.
 */
class FunctionAdapter(private val target: Any?, private val kind: Int) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? = when (kind) {
        7 -> {
            (target as StreamCallback).controller.setStreamState(StreamState.STREAMING)
            null
        }
        else -> throw IllegalArgumentException("No function of kind $kind")
    }
}
