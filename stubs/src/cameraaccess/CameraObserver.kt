// Stand-in for CameraX's camera availability observer (camera-camera2, private to the library):
// the CameraManager callback that it forwards access-priority changes to.
package cameraaccess

import android.hardware.camera2.CameraManager

interface CameraObserver {

    val callback: CameraManager.AvailabilityCallback
}
