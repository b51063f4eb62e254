// Stand-in for CameraX's MutableTagBundle (camera-core, restricted to the library): tags that can
// still be added to.
package capture

import android.util.ArrayMap

class MutableTags(map: MutableMap<String, Any?>) : Tags(map) {

    companion object {
        @JvmStatic
        fun create(): MutableTags = MutableTags(ArrayMap())
    }
}
