package camera

/**
 * A capture session from API 28 on, which needs no callback handler: the same holder as the one
 * for older sessions, with no handler in it.
 */
typealias CaptureSessionApi28 = app.bridge.CameraSessionCompat
