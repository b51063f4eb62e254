package app.norsavex.viewmodel

/**
 * One-off events NorsavexViewModel publishes to the screens, one live data per kind:
 * [UiEvent] errors to show (uiEvents), [PaymentUiEvent] results of the tag and payment requests,
 * [NavigationEvent] moves to another screen and [DialogState] dialogs to open.
 */
interface UiEvent

/** A result of a tag or payment request (e.g. the tags came back and their vehicles are saved). */
interface PaymentUiEvent

/** A move to another norsavex screen. */
interface NavigationEvent

/** A dialog the screen opens. */
interface DialogState
