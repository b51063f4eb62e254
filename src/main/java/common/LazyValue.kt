package common

/** A screen part that can be closed from a callback (EndTripDialog's camera result closes the dialog). */
interface LazyValue {
    fun dismiss()
}
