// Stand-in for CameraX's TagBundle (camera-core, restricted to the library): tags, by key, that a
// capture request carries to its result.
package capture

open class Tags(@JvmField val tagMap: MutableMap<String, Any?>)
