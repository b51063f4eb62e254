// Stand-in for the node comparator of Compose UI's DepthSortedSet (an internal lambda of compose ui):
// orders layout nodes by depth, then by identity hash, so that nodes of one depth stay apart.
package standin.compose;

import androidx.compose.ui.node.LayoutNode;
import java.util.Comparator;

public class DepthComparator implements Comparator<LayoutNode> {
    @Override
    public int compare(LayoutNode l1, LayoutNode l2) {
        int depthDiff = Integer.compare(l1.getDepth$ui_release(), l2.getDepth$ui_release());
        if (depthDiff != 0) {
            return depthDiff;
        }
        return Integer.compare(l1.hashCode(), l2.hashCode());
    }
}
