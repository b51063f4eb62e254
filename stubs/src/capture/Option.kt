// Stand-in for CameraX's Config.Option (camera-core, restricted to the library): a configuration
// key, told apart by its id.
package capture

data class Option(val id: String)
