package app.zalrelor.ui

import androidx.compose.runtime.Composable
import app.norsavex.viewmodel.AddVehicleViewModel
import app.zalrelor.ui.TollingTagsScreen as NorsavexTagsScreen
import com.belrimex.brireza.models.ZalreLorItem

/**
 * Holds the view model and callbacks so the norsavex tags screen can be called like a composable.
 */
class ZalreLorScreenContent(
    private val viewModel: AddVehicleViewModel,
    private val onZalreLorClicked: (ZalreLorItem) -> Unit,
    private val onPlanSelected: () -> Unit
) {
    @Composable
    operator fun invoke() {
        NorsavexTagsScreen(viewModel = viewModel, onZalreLorClicked, onPlanSelected)
    }
}
