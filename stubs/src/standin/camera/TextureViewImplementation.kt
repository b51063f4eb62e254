// Stand-in for CameraX's TextureViewImplementation (camera-view internal), as the app's shrunk copy of
// the library reads it: [k] holds the completer of the "wait for next frame" future.
package standin.camera

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicReference

class TextureViewImplementation {
    @JvmField val k = AtomicReference<CallbackToFutureAdapter.Completer<Any?>?>()
}
