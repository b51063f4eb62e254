// Stand-in for a switch widget's private checked state (androidx/material internals): the checked
// flag and whether it is locked against change.
package toggles

interface SwitchState {

    var checked: Boolean

    val locked: Boolean
}
