/*
 * Supplies the Composable pieces that the vehicle and plan screens place in their lists: a header
 * with a divider under it, texts styled from the shared typography, and plan buttons and actions.
 * None of these functions keeps state of its own. Each one reads resources and its arguments again
 * on every composition. The click handlers built from a PlanModel are cached with remember, so a
 * new handler object is made only when the model changes.
 */
package app.addvehicle

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.ModelAction
import app.checkout.SubscriptionPlanItem
import app.plans.PlanAction
import app.plans.PlanComposables
import app.plans.PlanModel
import app.theme.TextStyles.typography as Typography
import app.zalrelor.ui2.ActionText
import app.zalrelor.ui2.ItemList
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans

/*
 * Add the header item to the beginning of the list.
 * This item is a title and an image that calls [onHeaderClick] when clicked.
 */
@Composable
internal fun screenItem(onHeaderClick: () -> Unit) {
    // fillMaxWidth comes before padding, so the row spans the full width and its children sit 16
    // dp inside it on every edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is the only weighted child, so it takes all the width the 25 dp image leaves,
        // whatever the weight value is.
        Text(
            text = stringResource(id = R.string.str_vehicle_list_button),
            modifier = Modifier.weight(2f),
            color = colorResource(id = R.color.sb_main_color),
            fontWeight = FontWeight.Normal,
            style = Typography.headlineSmall,
        )

        // Only the image is clickable, so a tap on the title does not call onHeaderClick.
        Image(
            painter = painterResource(id = 2131165747),
            contentDescription = null,
            modifier = Modifier.size(25.dp).clickable { onHeaderClick() },
            contentScale = ContentScale.Fit,
        )
    }

    // The divider is emitted after the Row rather than inside it, so it lies under the header in
    // whatever parent hosts screenItem.
    HorizontalDivider(thickness = 1.dp, color = colorResource(id = 2131034254))
}

/*
 * Label shown inside a button.
 */
@Composable
internal fun RowScope.buttonLabel(text: String) =
    Text(
        text = text,
        modifier = Modifier.padding(5.dp),
        color = colorResource(id = 2131035337),
        style = Typography.headlineMedium,
    )

@Composable
internal fun subscriptionPlanItem(plan: SubscriptionPlans) = SubscriptionPlanItem(plan)

/*
 * Content shown while the plan action is visible.
 */
@Composable
internal fun AnimatedVisibilityScope.planActionContent(model: PlanModel) {
    // The text is read from resources on every composition, so it follows configuration changes
    // such as the locale.
    val text = stringResource(id = 2131952557)

    // remember compares the model key with equals, so ModelAction is built again only when an
    // unequal model arrives, and ActionText otherwise gets the same handler object.
    val onClick = remember(model) { ModelAction(model, 29) }

    ActionText(text, onClick)
}

/*
 * A centered text followed by a full width button.
 */
@Composable
internal fun findCarRegButton(model: PlanModel) {
    // padding(Dp) insets all four sides, so both the text and the button get 16 dp above and below
    // as well as at the sides.
    val horizontalPadding = 16.dp

    val modifier = Modifier.padding(horizontalPadding).fillMaxWidth()

    Text(
        text = stringResource(id = 2131952537),
        modifier = modifier,
        color = colorResource(id = 2131034255),
        textAlign = TextAlign.Center,
        style = Typography.labelLarge,
    )

    // The handler is keyed on model in the same way as planActionContent, so recompositions with
    // an equal model reuse one PlanAction.
    val onClick = remember(model) { PlanAction(model, 0) }

    val buttonModifier = Modifier.padding(horizontalPadding).fillMaxWidth()

    // The Int overload of RoundedCornerShape is a percent of the shorter side. A 48 dp tall button
    // gets corners of about 4.3 dp.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        shape = RoundedCornerShape(9),
        content = PlanComposables.buttonContent,
    )
}

/**
 * Reading items.value during composition subscribes this call to the State, so assigning a new
 * list recomposes ItemList.
 */
@Composable
internal fun itemListContent(items: State<List<Any>>) = ItemList(items.value)
