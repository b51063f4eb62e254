/*
 * Abstract Compose modifier node base that supplies parent data to layouts, with zero default
 * flags.
 */
package app.zalrelor.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ParentDataModifierNode;

public abstract class ConfigBase extends Modifier.Node implements ParentDataModifierNode {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
