package app.camera.internal;

import androidx.camera.core.SurfaceRequest;

/**
 * Gives the camera preview a surface when it asks for one (the role of CameraX's
 * Preview.SurfaceProvider).
 */
public interface CameraStateListener {
    void onSurfaceRequested(SurfaceRequest request);
}
