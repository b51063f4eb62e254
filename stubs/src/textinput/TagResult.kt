// Stand-in for Compose's TextInputServiceAndroid.TextInputCommand (compose-ui, private to the
// library): the text input commands, in their order.
package textinput

enum class TagResult {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard,
}
