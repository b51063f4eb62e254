/*
 * Adds the delivery address form to a LazyColumn as one list item. It passes along the actions,
 * the holders for each field and the county, and the error flag.
 */
package norsavex.delivery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.belrimex.brireza.models.CountyData

class DeliveryDetailsLazyContent(private val actions: DeliveryDetailsActions, private val firstName: MutableState<String>, private val showError: MutableState<Boolean>, private val lastName: MutableState<String>, private val addressLine1: MutableState<String>, private val addressLine2: MutableState<String>, private val city: MutableState<String>, private val postcode: MutableState<String>, private val county: MutableState<CountyData?>) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {

        // A new form object is built each time the list runs this content.
        val content = AddressFormContent(
            actions = actions,
            firstName = firstName,
            showError = showError,
            lastName = lastName,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            city = city,
            postcode = postcode,
            county = county
        )
        with(lazyListScope) {

            // The whole form is a single item, so it is composed and scrolled as one block rather
            // than field by field.
            item {
                content(this)
            }
        }
    }
}
