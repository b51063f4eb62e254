package app.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.ui.listeners.W0_2
import app.ui.listeners.m0_2

/**
 * Base class for Compose-based fragments
 */
abstract class ComposeFragment : BaseFragment() {

    /**
     * Final: subclasses supply only renderContent. The view is built in code; the inflater and
     * container go unused.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = m0_2(requireContext()).apply {
        setViewCompositionStrategy(W0_2.a)
        setContent { renderContent() }
    }

    /**
     * Render fragment UI here
     */
    @Composable
    abstract fun renderContent()
}
