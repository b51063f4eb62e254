package scancode

import app.unlock.scanner.DetectionResult

/**
 * The one-off states of the scan screen, sent by ScanCodeViewModel and shown by ScanCodeFragment
 * (UiEventHandler kind 6).
 */
sealed class ScanEvent

/** A code was read; the screen stops the camera and asks for the unlock of [result]. */
data class CodeScanned(val result: DetectionResult) : ScanEvent()

/** The vehicle is unlocked; the screen closes with RESULT_OK. */
object ScanCompleted : ScanEvent()

/** The unlock failed; [error] is the server's message, or null for the generic one. */
data class ScanFailed(val error: String?) : ScanEvent()

/** The unlock request is running ([isLoading] true) or has ended. */
data class ScanLoading(val isLoading: Boolean) : ScanEvent()

/** The status bar takes the colour resource [colorRes]. */
data class StatusBarColorChanged(val colorRes: Int) : ScanEvent()
