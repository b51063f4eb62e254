// Stand-in for Compose's text input service holder (compose-ui internals): the software keyboard
// controller it shows and hides.
package keyboard

interface KeyboardHolder {

    val controller: Any
}
