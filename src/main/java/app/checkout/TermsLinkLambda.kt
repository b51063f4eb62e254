package app.checkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.norsavex.viewmodel.AddVehicleViewModel

/**
 * The builder passes the terms acceptance flag as emailState and the terms error flag as
 * showError.
 */
class TermsLinkLambda(
    private val onLinkClick: () -> Unit,
    private val emailState: MutableState<Boolean?>,
    private val viewModel: AddVehicleViewModel,
    private val showError: MutableState<Boolean?>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        onLinkClick()
    }
}
