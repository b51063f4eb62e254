package app.camera.preview

/** Whether the camera preview shows frames (ScanController mode 1 posts it): PreviewView's stream state. */
typealias StreamState = androidx.camera.view.PreviewView.StreamState
