// Stand-in for the camera's batched result dispatcher (camera-camera2, private to the library):
// results gathered under [lock] in [pending] and handed on together.
package camera2

interface ResultHandler {

    val lock: Any

    val pending: MutableList<Any?>

    fun dispatch(results: List<Any?>)
}
