/*
 * Supplies a fragment whose entire view is a ComposeView drawing the subclass's renderContent.
 */
package app.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Base class for Compose-based fragments
 */
abstract class ComposeFragment : BaseFragment() {

    /**
     * Final, so subclasses provide UI only through renderContent.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { renderContent() }
    }

    /**
     * Render fragment UI here
     */
    @Composable
    abstract fun renderContent()
}
