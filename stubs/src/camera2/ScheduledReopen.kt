// Stand-in for CameraX's Camera2CameraImpl.StateCallback.ScheduledReopen (camera-camera2, private
// to the library): a reopen attempt that can be cancelled before it runs.
package camera2

class ScheduledReopen(@JvmField val stateCallback: CameraStateCallback) {

    @JvmField
    var cancelled = false
}
