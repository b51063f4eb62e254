// Stand-in for CameraX's CameraCaptureCallback (camera-core, restricted to the library): a
// callback told about one capture request; capture settings keep a list of them.
package capture

interface CaptureCallback
