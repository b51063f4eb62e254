/*
 * Emits a full-width column, filled with a color resource, that holds an animated top bar followed
 * by a search field. The top bar appears while isVisible holds false, and its content is built by
 * K_2 with onBack. The field shows queryText, the hint string and isVisible as its active flag. It
 * calls back through a remembered onValueChange, built by B8.A_2 from onQueryChanged and
 * queryText, and through a remembered updater built by Y8.j_2 over isVisible. Because queryText
 * and isVisible are read during composition, a change to either one recomposes this content.
 */
package app.places.ui

import G9.K_2
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.columnMeasurePolicy
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.animation.core.spring
import app.zalrelor.ui2.N4_2
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * Lays out a column with an animated top bar followed by the search field.
 */
class SearchAddressContent(
    val focusRequester: FocusRequester,
    val focusManager: FocusManager,
    val onQueryChanged: SearchQueryHandler,
    val isVisible: MutableState<*>,
    val onBack: SearchAddressLambda,
    val queryText: MutableState<*>
) : Function2<Composer, Int, Unit> {
    override fun invoke(n: Composer, changed: Int) {
        val verticalTop = Alignment.Top
        // The mask 0xb keeps bits 0x1, 0x2 and 0x8. Content is skipped only when 0x2 alone is set
        // and n.skipping is true.
        if ((changed and 0xb) == 2 && n.skipping) {
            n.skipToGroupEnd()
        } else {
            // Full width and the background are applied to the column node itself through
            // SetModifier below, not to its children.
            val baseModifier = Modifier.fillMaxWidth().background(
                colorResource(2131034923),
                RectangleShape
            )
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val compositeKeyHash = n.compoundKeyHash
            val localChanges = n.currentCompositionLocalMap
            val containerModifier = n.materialize(baseModifier)
            // Emit the column layout node
            val factory = ComposeUiNode.Constructor
            // The reusable node is opened before createNode or useNode, and both come before the
            // Updater writes, which target this node. endNode at the end of the branch closes it,
            // so the top bar and the search field become its children.
            n.startReusableNode()
            if (n.inserting) {
                n.createNode(factory)
            } else {
                n.useNode()
            }
            Updater<ComposeUiNode>(n).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(n).set(localChanges, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The compound key hash is also kept as a remembered value, so a recomposition that
            // finds the same hash skips applying it again.
            if (n.inserting || n.rememberedValue() != compositeKeyHash) {
                n.updateRememberedValue(compositeKeyHash); n.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(n).set(containerModifier, ComposeUiNode.SetModifier)

            // The top bar is shown while the isVisible state is false
            val showTopBar = !(isVisible.value as Boolean)
            // When it appears, the top bar grows downward from its top edge.
            val enterTransition = expandVertically(expandFrom = verticalTop)
            var animationSpec: FiniteAnimationSpec<IntSize> = tween()
            // Each remembered value sits in its own replace group with a fixed key, so its slot
            // keeps the same position across recompositions.
            n.startReplaceGroup(-227173562)
            var cachedHeight: Any? = n.rememberedValue()
            val empty = Composer.Empty
            // The marker Composer.Empty means nothing is cached yet. F8.d_2(8) is created once and
            // reused on every later invocation.
            if (cachedHeight === empty) {
                cachedHeight = F8.d_2(8)
                n.updateRememberedValue(cachedHeight)
            }
            val targetHeight = cachedHeight as Function1<*, *>
            n.endReplaceGroup()
            if ((6 and 1) != 0) {
                animationSpec = spring(stiffness = 400.0f, visibilityThreshold = IntSize(1, 1))
            }
            val verticalBottom = Alignment.Bottom
            // 8 and 6 evaluates to 0, so initialHeight is targetHeight, the function remembered
            // above.
            val initialHeight: Function1<*, *> = if ((8 and 6) != 0) { _: Int -> 0 } else targetHeight
            // Alignment.Bottom differs from Alignment.Top, and the second test compares
            // verticalBottom with itself, so alignment is BottomCenter.
            val alignment = if (verticalBottom == verticalTop) {
                Alignment.TopCenter
            } else if (verticalBottom == verticalBottom) {
                Alignment.BottomCenter
            } else {
                Alignment.Center
            }
            // The exit target keeps the measured width and takes its height from initialHeight
            // applied to the measured height, and shrinkOut clips toward BottomCenter.
            val sizeTransform = { size: IntSize -> IntSize(size.width, (initialHeight as (Int) -> Int)(size.height)) }
            AnimatedVisibility(
                showTopBar,
                Modifier,
                enterTransition,
                shrinkOut(animationSpec, alignment, true, sizeTransform),
                "AnimatedVisibility",
                rememberComposableLambda(2022147809, true, K_2(onBack, 3))
            )

            // Both casts are checked at run time: a null value, or a value of another type in
            // either state, throws here.
            val text = queryText.value as String
            val active = isVisible.value as Boolean
            val hint = stringResource(2131952670)
            n.startReplaceGroup(-227156897)
            val handler = onQueryChanged
            val handlerChanged = n.changed(handler)
            var cachedValueChange: Any? = n.rememberedValue()
            // onValueChange is rebuilt when n.changed(handler) is true or nothing is cached. Otherwise
            // the lambda keeps the handler and queryText it was first built with.
            if (handlerChanged || cachedValueChange === empty) {
                cachedValueChange = B8.A_2(5, handler, queryText)
                n.updateRememberedValue(cachedValueChange)
            }
            val onValueChange = cachedValueChange as Function1<*, *>
            // The onValueChange group is ended and the next group is opened before rememberedValue
            // is called, so the value is read from the new group's slot.
            var cachedVisibilityUpdate: Any? = n.run { endReplaceGroup(); startReplaceGroup(-227151829); rememberedValue() }
            if (cachedVisibilityUpdate === empty) {
                // This updater is built once from the first isVisible instance and is never
                // rebuilt, unlike onValueChange.
                cachedVisibilityUpdate = Y8.j_2(isVisible, 6)
                n.updateRememberedValue(cachedVisibilityUpdate)
            }
            val visibilityUpdate = cachedVisibilityUpdate as Function1<*, *>
            n.endReplaceGroup()
            N4_2.b(null, focusRequester, focusManager, text, hint, active, onValueChange, visibilityUpdate, n, 12583472)
            n.endNode()
        }
    }
}
