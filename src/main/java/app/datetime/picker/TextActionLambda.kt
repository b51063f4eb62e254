/*
 * Holds ActionButton's arguments and renders it when invoked with a Composer. It passes changed
 * with its lowest bit set, leaves defaults unchanged, and ignores the force argument.
 */
package app.datetime.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.zalrelor.ui2.ActionButton

class TextActionLambda(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        ActionButton(modifier, text, onClick, composer, updateChangedFlags(changed or 1), defaults)
    }
}
