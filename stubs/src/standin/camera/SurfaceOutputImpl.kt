// Stand-in for CameraX's SurfaceOutputImpl (camera-core internal), as the app's shrunk copy of the
// library reads it: [m0] is the completer of its close future.
package standin.camera

import androidx.concurrent.futures.CallbackToFutureAdapter

class SurfaceOutputImpl {
    @JvmField var m0: CallbackToFutureAdapter.Completer<Any?>? = null
}
