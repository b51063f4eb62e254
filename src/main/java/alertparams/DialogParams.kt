package alertparams

/**
 * The texts of a message dialog that a screen sets directly, before the dialog is built
 * (dialogs.MessageDialogBuilder.params). A message set here is shown as given.
 */
class DialogParams {
    var title: CharSequence? = null
    var message: CharSequence? = null
}
