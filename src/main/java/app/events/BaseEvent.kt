package app.events

/** An event a screen of the unlock flow sends to its view model (ScanCodeViewModel.onEvent). */
abstract class BaseEvent
