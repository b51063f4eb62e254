// Stand-in for compose foundation's ModifierLocalConsumedWindowInsets (the modifier local through
// which the insets modifiers hand on the window insets already consumed), which is internal to
// Kotlin code; Java reaches its getter. ui.layout.ValueObserver, the in-tree copy of foundation's
// ConsumedInsetsModifier, reads it.
package ui.layout;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

public final class ModifierLocalKeys {
    /** The window insets consumed by the insets modifiers above a node. */
    public static final ProvidableModifierLocal<WindowInsets> LayoutDirectionKey =
            WindowInsetsPaddingKt.getModifierLocalConsumedWindowInsets();

    private ModifierLocalKeys() {
    }
}
