package app.unlock.scanner

/**
 * What a scan came to: [Detected] with the code read from the vehicle, or
 * [VehicleUnlockedError] when the unlock of a read code failed.
 */
abstract class DetectionResult

/** The scanning state that a ScanningStateEvent carries to ScanCodeViewModel. */
typealias ScanningState = DetectionResult
