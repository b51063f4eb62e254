// Stand-in for the completer slot of CameraX's FutureChain (androidx.camera.core.impl.utils.futures),
// whose field is package-private there. app.ui.Dispatcher's resolver role fills it once.
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

open class ListenableTask {
    /** Set once, by the resolver that attaches the chain's completer. */
    @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
