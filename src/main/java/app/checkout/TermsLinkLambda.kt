/*
 * Draws either the terms acceptance row of the checkout list or a padded order list, depending on
 * the mode set by the constructor that built the instance. Both public constructors fill the same
 * private slots with different types, and invoke casts them back according to the mode. The row
 * argument is used only by the order list, which needs it to be PaddingValues.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.norsavex.viewmodel.AddVehicleViewModel
import app.bindings.ViewUpdateLambda
import app.components.ErrorMessage
import app.orders.OrderActions
import app.orders.OrderListContent
import app.orders.OrderState
import app.theme.TextStyles
import app.views.ViewFactoryLambda

/**
 * One class backs two call sites, and mode picks which. onLinkClick and callback hold different
 * types per mode and are cast back in invoke.
 * The builder passes the terms acceptance flag as emailState and the terms error flag as
 * showError.
 */
internal class TermsLinkLambda private constructor(
    private val mode: Int,
    private val emailState: MutableState<Boolean?>,
    private val showError: MutableState<Boolean?>,
    private val onLinkClick: Function<*>,
    private val callback: Any
) {
    /**
     * Mode 1 stores orderActions in the onLinkClick slot and orderState in callback. A caller
     * invoking such an instance must pass PaddingValues as row, or the cast in the else branch
     * fails.
     */
    constructor(
        orderState: OrderState,
        orderActions: OrderActions,
        emailState: MutableState<Boolean?>,
        showError: MutableState<Boolean?>
    ) : this(1, emailState, showError, orderActions, orderState)

    /**
     * Mode 0 stores the click callback and the view model, and invoke ignores the row argument in
     * this mode.
     */
    constructor(
        onLinkClick: () -> Unit,
        emailState: MutableState<Boolean?>,
        viewModel: AddVehicleViewModel,
        showError: MutableState<Boolean?>
    ) : this(0, emailState, showError, onLinkClick, viewModel)

    // Mode 0 renders the terms row of a list item, any other mode the padded list content.
    @Composable
    public operator fun invoke(row: Any) {
        when (mode) {
            0 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val text = buildAnnotatedString {
                        append(stringResource(2131952699))
                        append(" ")
                        @Suppress("UNCHECKED_CAST")
                        val onClick = onLinkClick as () -> Unit
                        // Keyed on the callback, so the listener is built once and built again
                        // only when a different callback is passed in.
                        val listener = remember(onClick) { LinkClickListener(onClick) }
                        // Only the text appended inside this block is tappable, while the leading
                        // string and the space stay plain.
                        withLink(LinkAnnotation.Clickable("URL", null, listener)) {
                            withStyle(
                                SpanStyle(
                                    color = colorResource(2131034923),
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append(stringResource(2131952700))
                            }
                        }
                    }
                    // With weights of 2 and 1, the text takes two thirds of the row and the toggle
                    // box the last third.
                    Text(
                        text = text,
                        modifier = Modifier.padding(vertical = 8.dp).weight(2f),
                        color = colorResource(2131035322),
                        style = TextStyles.typography.bodySmall
                    )
                    Box(modifier = Modifier.weight(1f)) {
                        // The factory is remembered, so the view is created once. Update runs
                        // after creation and again on recomposition, with the acceptance state and
                        // the view model, which the mode-0 constructor placed in callback.
                        AndroidView(
                            factory = remember { ViewFactoryLambda(7) },
                            modifier = Modifier.align(Alignment.CenterEnd),
                            update = ViewUpdateLambda(4, emailState, callback as AddVehicleViewModel)
                        )
                    }
                }
                // The flag is a nullable Boolean, so both null and false hide the message.
                if (showError.value == true) {
                    ErrorMessage(Modifier.padding(16.dp), stringResource(2131952513))
                }
            }
            else -> {
                val innerPadding = row as PaddingValues
                val orderActions = onLinkClick as OrderActions
                val orderState = callback as OrderState
                // The background is set before the padding, so it also fills the padded area.
                LazyColumn(
                    modifier = Modifier
                        .background(colorResource(2131034926), RectangleShape)
                        .padding(innerPadding)
                        .fillMaxSize(),
                    content = remember(emailState, orderActions, orderState) {
                        // The content is kept across recompositions and built again only when the
                        // acceptance state, the actions or the order state instance changes.
                        OrderListContent(orderState, orderActions, emailState, showError)
                    }
                )
            }
        }
    }
}
