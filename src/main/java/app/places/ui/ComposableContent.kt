package app.places.ui

import androidx.compose.foundation.layout.rowMeasurePolicy
import kotlin.Unit
import kotlin.jvm.functions.Function3
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TextStyles

/**
 * Composable content in two modes: mode 0 shows a padded text item, mode 1 shows an icon,
 * a spacer and a text inside a text button row.
 */
class ComposableContent(val mode: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, n: Composer, changed: Int) {
        // Any mode other than 0, not only 1, takes the row branch.
        if (mode == 0) {
            // The mask 0x51 keeps bits 0x01, 0x10 and 0x40. Content is skipped only when 0x10
            // alone is set among them and n.skipping is also true.
            if ((changed and 0x51) == 16 && n.skipping) {
                n.skipToGroupEnd()
            } else {
                val modifier = Modifier.padding(16.dp)
                    .fillMaxWidth()
                val color = colorResource(2131034255)
                val text = stringResource(2131952671)
                val style = TextStyles.typography.labelLarge
                Text(
                    text, modifier, color, textAlign = TextAlign.Center,
                    style = style
                )
            }
        } else {
            // Same skip condition as mode 0.
            if ((changed and 0x51) == 16 && n.skipping) {
                n.skipToGroupEnd()
            } else {
                val verticalAlignment = Alignment.CenterVertically
                val modifier = Modifier
                val rowPolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment)
                val compositeKeyHash = n.compoundKeyHash
                val localMap = n.currentCompositionLocalMap
                val materialized = n.materialize(modifier)
                // Emit the row layout node
                val factory = ComposeUiNode.Constructor
                n.startReusableNode()
                // The n.inserting branch must come after n.startReusableNode() and before the policy, locals, hash and
                // modifier are written.
                if (n.inserting) {
                    n.createNode(factory)
                } else {
                    n.useNode()
                }
                Updater<ComposeUiNode>(n).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(n).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The hash is written only on the n.inserting path or when the stored value differs from
                // n.compoundKeyHash.
                if (n.inserting || n.rememberedValue() != compositeKeyHash) {
                    n.updateRememberedValue(compositeKeyHash); n.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(n).set(materialized, ComposeUiNode.SetModifier)
                Icon(
                    painterResource(2131165693),
                    null,
                    modifier.size(15.dp)
                )
                Spacer(modifier.size(8.dp))
                Text(
                    stringResource(2131952519)
                )
                n.endNode()
            }
        }
    }

    companion object {
        /**
         * Both instances are shared, so the mode must stay immutable.
         */
        val ITEM_CONTENT: ComposableContent = ComposableContent(0)

        val TEXT_BUTTON_CONTENT: ComposableContent = ComposableContent(1)
    }
}
