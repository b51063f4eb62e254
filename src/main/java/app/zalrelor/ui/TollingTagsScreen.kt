package app.zalrelor.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.norsavex.viewmodel.AddVehicleViewModel
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.ZalreLorStatus

/**
 * The user's toll tags: the active ones, then the others (pending), then the plans with which
 * another tag can be ordered. Tapping a tag runs [onZalreLorClicked] with it; a plan's button
 * runs [onPlanSelected].
 */
@Composable
fun TollingTagsScreen(
    viewModel: AddVehicleViewModel,
    onZalreLorClicked: (ZalreLorItem) -> Unit,
    onPlanSelected: () -> Unit
) {
    val tollTags by viewModel.tollTags.collectAsState()
    val plans by viewModel.plans.collectAsState()
    val activeTags = ArrayList(tollTags.filter { it.tagStatus == ZalreLorStatus.ACTIVE.status })
    val inactiveTags = ArrayList(tollTags.filter { it.tagStatus != ZalreLorStatus.ACTIVE.status })
    val plansItems = remember { mutableStateOf<List<Any>>(emptyList()) }
    plansItems.value = plans
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = ZalreLorListContent(activeTags, inactiveTags, onZalreLorClicked, plansItems, onPlanSelected)
    )
}
