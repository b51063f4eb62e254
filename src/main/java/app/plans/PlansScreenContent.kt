/*
 * Lays out the plans screen as a column: a scrolling list of plans fills the upper space, and a
 * bottom action button sits below it. The button appears only when isLoading is false. The state
 * holders and callbacks come from the caller and are passed straight to PlansListContent, so this
 * file holds no state of its own. A separate RowScope composable renders the pay-now label for use
 * inside a row, such as a button's content.
 */
package app.plans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.core.AppSettings
import app.theme.TextStyles.typography as AppTypography
import app.widgets.BottomActionButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans

@Composable
fun PlansScreenContent(
    innerPadding: PaddingValues,
    listState: LazyListState,
    plansItems: androidx.compose.runtime.State<List<SubscriptionPlans>>,
    selectedPlanId: Int,
    onPlanSelected: (SubscriptionPlans) -> Unit,
    benefitsItems: androidx.compose.runtime.State<List<Any>>,
    isLoading: androidx.compose.runtime.State<Boolean>,
    onAddClick: () -> Unit
) {
    Column(Modifier.fillMaxSize().padding(innerPadding)) {
        // The list is the column's only weighted child, so it takes whatever height is left after
        // the button box is measured; the value 2f does not change that share. listState comes
        // from the caller, so the caller can keep or drive the scroll position.
        LazyColumn(Modifier.weight(2f).fillMaxSize().background(colorResource(R.color.bg_light)), listState) {
            PlansListContent(plansItems, selectedPlanId, onPlanSelected, benefitsItems)
        }
        // The bottom action is only shown once loading has finished
        if (!isLoading.value) {
            Box(Modifier.background(colorResource(R.color.bg_light))) {
                // The enabled flag is read from AppSettings on each recomposition rather than from
                // the screen's state; a click only forwards to onAddClick.
                BottomActionButton(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    enabled = AppSettings.isEnabled(),
                    onClick = { onAddClick() }
                )
            }
        }
    }
}

/**
 * The RowScope receiver means this can only be called inside a Row scope, such as a button's
 * content lambda.
 */
@Composable
fun RowScope.PayNowButtonText() {
    Text(
        stringResource(R.string.pay_now),
        color = colorResource(R.color.button_text),
        textAlign = TextAlign.Center,
        style = AppTypography.buttonStyle
    )
}
