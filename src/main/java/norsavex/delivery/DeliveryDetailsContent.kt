/*
 * Provides three composable blocks for the delivery and order screens, one per public constructor.
 * Each constructor fixes kind and fills only the fields its block reads, while the private
 * constructor sets the rest to null. Compose code calls the instance like a function and passes
 * the scope or padding its slot supplies. When kinds 0 and 1 are built with the same state
 * holders, the submit button reads exactly the values the form fields write. Clicks are handed to
 * DeliveryDetailsSubmitAction or FinishPurchaseAction.
 */
package norsavex.delivery

import Cb.f_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.norsavex.viewmodel.NorsavexOrderActions
import app.norsavex.viewmodel.NorsavexViewModel
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.models.SubscriptionPlans
import order.FinishPurchaseAction
import order.orderDetailsCardViewCell
import theme.AppTheme
import app.zalrelor.ui2.ActionButton

/**
 * Content blocks picked by [kind]: 0 the submit button card of the delivery form,
 * 1 the scaffold body holding the delivery form, 2 the order summary card.
 */
class DeliveryDetailsContent private constructor(
    private val kind: Int,
    private val viewModel: NorsavexViewModel?,
    private val actions: DeliveryDetailsActions?,
    private val listState: LazyListState?,
    private val plans: SubscriptionPlans?,
    private val orderActions: NorsavexOrderActions?,
    private val orderScope: f_2?,
    private val firstName: MutableState<String>?,
    private val lastName: MutableState<String>?,
    private val addressLine1: MutableState<String>?,
    private val addressLine2: MutableState<String>?,
    private val city: MutableState<String>?,
    private val postcode: MutableState<String>?,
    private val county: MutableState<CountyData?>?,
    private val showError: MutableState<Boolean>?,
    private val firstOrderState: MutableState<*>?,
    private val secondOrderState: MutableState<*>?,
    private val thirdOrderState: MutableState<*>?,
    private val fourthOrderState: MutableState<*>?,
    private val fifthOrderState: MutableState<*>?,
    private val sixthOrderState: MutableState<*>?
) {

    /**
     * Builds kind 0, the submit button. Its parameters come in a different order from the private
     * constructor, which moves them into its fixed slots.
     */
    constructor(
        viewModel: NorsavexViewModel,
        actions: DeliveryDetailsActions,
        firstName: MutableState<String>,
        addressLine1: MutableState<String>,
        city: MutableState<String>,
        county: MutableState<CountyData?>,
        postcode: MutableState<String>,
        showError: MutableState<Boolean>,
        lastName: MutableState<String>,
        addressLine2: MutableState<String>
    ) : this(
        0, viewModel, actions, null, null, null, null,
        firstName, lastName, addressLine1, addressLine2, city, postcode, county, showError,
        null, null, null, null, null, null
    )

    /**
     * Builds kind 1, the scrolling form body. No view model is passed, so viewModel stays null for
     * this kind.
     */
    constructor(
        listState: LazyListState,
        county: MutableState<CountyData?>,
        actions: DeliveryDetailsActions,
        firstName: MutableState<String>,
        showError: MutableState<Boolean>,
        lastName: MutableState<String>,
        addressLine1: MutableState<String>,
        addressLine2: MutableState<String>,
        city: MutableState<String>,
        postcode: MutableState<String>
    ) : this(
        1, null, actions, listState, null, null, null,
        firstName, lastName, addressLine1, addressLine2, city, postcode, county, showError,
        null, null, null, null, null, null
    )

    /**
     * Builds kind 2, the order summary. The six order states and the list state go straight
     * through to FinishPurchaseAction.
     */
    constructor(
        plans: SubscriptionPlans,
        orderActions: NorsavexOrderActions,
        orderScope: f_2,
        firstOrderState: MutableState<*>,
        secondOrderState: MutableState<*>,
        thirdOrderState: MutableState<*>,
        fourthOrderState: MutableState<*>,
        fifthOrderState: MutableState<*>,
        sixthOrderState: MutableState<*>,
        listState: LazyListState
    ) : this(
        2, null, null, listState, plans, orderActions, orderScope,
        null, null, null, null, null, null, null, null,
        firstOrderState, secondOrderState, thirdOrderState, fourthOrderState, fifthOrderState, sixthOrderState
    )

    // kinds 0 and 2 get the card's column scope, kind 1 gets the scaffold's inner padding
    @Composable
    operator fun invoke(contentScope: Any) {

        // Each branch forces with !! only the fields its own constructor filled. The assertions
        // therefore hold as long as kind is set only by the matching constructor.
        when (kind) {
            0 -> {
                // A click validates the form and, if it passes, runs the next step through
                // DeliveryDetailsSubmitAction. A new action object is built on each recomposition.
                ActionButton(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = stringResource(R.string.finalise_your_purchase_purpose),
                    onClick = DeliveryDetailsSubmitAction(
                        viewModel!!,
                        actions!!,
                        firstName!!,
                        addressLine1!!,
                        city!!,
                        county!!,
                        postcode!!,
                        showError!!,
                        lastName!!,
                        addressLine2!!
                    )
                )
            }

            1 -> {
                // Here contentScope must be PaddingValues, and any other type fails the cast with
                // ClassCastException.
                Box(modifier = Modifier.padding(contentScope as PaddingValues).fillMaxSize()) {
                    // The list state comes from the caller, so the caller keeps the scroll
                    // position.
                    LazyColumn(
                        modifier = Modifier.padding(16.dp),
                        state = listState!!,
                        content = remember(county, actions) {
                            // Keyed on the county holder and actions, so the content lambda is
                            // rebuilt only when one of those objects changes. Typed values still
                            // show, because the fields read them through the captured holders.
                            DeliveryDetailsLazyContent(
                                actions!!,
                                firstName!!,
                                showError!!,
                                lastName!!,
                                addressLine1!!,
                                addressLine2!!,
                                city!!,
                                postcode!!,
                                county!!
                            )
                        }
                    )
                }
            }

            else -> {
                // Heading of the summary card, with its string and color taken from fixed resource
                // ids.
                Text(
                    text = stringResource(2131952627),
                    modifier = Modifier.padding(16.dp),
                    color = colorResource(2131035334),
                    fontWeight = FontWeight.f0,
                    style = AppTheme.typography.title
                )
                // Adds one cell per entry, in list order. An empty list leaves just the heading
                // and the button.
                for (item in plans!!.orderDetailsCardData) {
                    with(item) {
                        orderDetailsCardViewCell(label, description)
                    }
                }
                // FinishPurchaseAction receives the order actions, orderScope, all six order
                // states and the list state.
                ActionButton(
                    text = stringResource(R.string.finish_purchase_purpose),
                    onClick = FinishPurchaseAction(
                        orderActions!!,
                        orderScope!!,
                        firstOrderState!!,
                        secondOrderState!!,
                        thirdOrderState!!,
                        fourthOrderState!!,
                        fifthOrderState!!,
                        sixthOrderState!!,
                        listState!!
                    )
                )
            }
        }
    }
}
