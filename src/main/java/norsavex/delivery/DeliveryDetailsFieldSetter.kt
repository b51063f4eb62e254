package norsavex.delivery

import androidx.compose.runtime.MutableState

/**
 * Writes a field callback value into its state. Kinds 0 to 5 need String state and value, any
 * other kind Boolean, else ClassCastException.
 */
class DeliveryDetailsFieldSetter(private val target: MutableState<*>, private val kind: Int) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(fieldValue: Any) {

        when (kind) {
            // name, address, city and postcode text fields
            0, 1, 2, 3, 4, 5 -> (target as MutableState<String>).value = fieldValue as String
            // focus flag of the search bar
            else -> (target as MutableState<Boolean>).value = fieldValue as Boolean
        }
    }
}
