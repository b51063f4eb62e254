package app.unlock.scanner

/**
 * The scan reticle of the unlock screen under the name the scanner callbacks use for it
 * (SwitchedFunction0 21 reads its outline paint, ViewBindingFactory 17 lays out its box).
 */
typealias UnlockVehicleController = DetectionGraphic
