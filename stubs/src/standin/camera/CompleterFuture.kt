// Stand-in for a CameraX future backed by a CallbackToFutureAdapter completer (camera internal), as
// the app's shrunk copy of the library reads it: [p] is the completer once attached.
package standin.camera

import androidx.concurrent.futures.CallbackToFutureAdapter

class CompleterFuture {
    @JvmField var p: CallbackToFutureAdapter.Completer<Any?>? = null
}
