package app.places.ui

import G9.K_2
import M0.g_2
import M0.p_2
import O0.L_2
import Z.D_2
import Z.y_2
import a0.A_2
import ui.layout.s_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.zalrelor.ui2.J0_2
import app.zalrelor.ui2.N4_2
import app.zalrelor.ui2.c0_2
import app.vehicle.sync.I2_2
import app.vehicle.sync.K2_2
import u0.Y_2
import u0.n_2

/**
 * Lays out a column with an animated top bar followed by the search field.
 */
class SearchAddressContent(
    val viewModel: p_2,
    val focusRequester: g_2,
    val onQueryChanged: SearchQueryHandler,
    val isVisible: Y_2,
    val onBack: SearchAddressLambda,
    val queryText: Y_2
) : Function2<n_2, Int, Unit> {
    override fun invoke(n: n_2, changed: Int) {
        val verticalTop = H0.b_2.j
        // The mask 0xb keeps bits 0x1, 0x2 and 0x8. Content is skipped only when 0x2 alone is set
        // and n.x() is true.
        if ((changed and 0xb) == 2 && n.x()) {
            n.L()
        } else {
            val baseModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.a,
                I2_2.a(2131034923, n),
                L_2.a
            )
            val columnPolicy = s_2.a(f0.k_2.c, H0.b_2.m, n, 0)
            val compositeKeyHash = n.P
            val localChanges = n.m()
            val containerModifier = H0.a_2.d(baseModifier, n)
            // Emit the column layout node
            val factory = g1.j_2.b
            n.T()
            if (n.O) {
                n.l(factory)
            } else {
                n.c0()
            }
            u0.d_2.B(columnPolicy, g1.j_2.e, n)
            u0.d_2.B(localChanges, g1.j_2.d, n)
            val setCompositeKeyHash = g1.j_2.f
            if (n.O || n.G() != compositeKeyHash) {
                Sb.a_2.r(compositeKeyHash, n, compositeKeyHash, setCompositeKeyHash)
            }
            u0.d_2.B(containerModifier, g1.j_2.c, n)

            // The top bar is shown while the isVisible state is false
            val showTopBar = !(isVisible.value as Boolean)
            val enterTransition = Z.s_2.a(verticalTop, 13)
            var animationSpec: A_2 = a0.e_2.i(0, 7, null)
            n.Q(-227173562)
            var cachedHeight: Any? = n.G()
            val empty = u0.k_2.a
            // The marker u0.k_2.a means nothing is cached yet. F8.d_2(8) is created once and
            // reused on every later invocation.
            if (cachedHeight === empty) {
                cachedHeight = F8.d_2(8)
                n.Z(cachedHeight)
            }
            val targetHeight = cachedHeight as Function1<*, *>
            n.p(false)
            if ((6 and 1) != 0) {
                animationSpec = a0.e_2.h(400.0f, C1.j_2(c0_2.a(1, 1)), 1)
            }
            val verticalBottom = H0.b_2.l
            val initialHeight: Function1<*, *> = if ((8 and 6) != 0) Z.g_2.h0 else targetHeight
            val alignment = if (verticalBottom == verticalTop) {
                H0.b_2.b
            } else if (verticalBottom == verticalBottom) {
                H0.b_2.h
            } else {
                H0.b_2.e
            }
            val sizeTransform = F0.c_2(2, initialHeight)
            androidx.compose.animation.a_2.b(
                showTopBar,
                null,
                enterTransition,
                y_2(D_2(null, Z.m_2(alignment, sizeTransform, animationSpec, true), false, null, 59)),
                null,
                C0.h_2.b(2022147809, K_2(onBack, 3), n),
                n,
                1600518
            )

            // queryText must hold a String and isVisible a Boolean, or these casts throw.
            val text = queryText.value as String
            // active is the inverse of showTopBar, so the top bar hides while this flag is true.
            val active = isVisible.value as Boolean
            val hint = K2_2.a(2131952670, n)
            n.Q(-227156897)
            val handler = onQueryChanged
            val handlerChanged = n.f(handler)
            var cachedValueChange: Any? = n.G()
            // onValueChange is rebuilt when n.f(handler) is true or nothing is cached. Otherwise
            // the lambda keeps the handler and queryText it was first built with.
            if (handlerChanged || cachedValueChange === empty) {
                cachedValueChange = B8.A_2(5, handler, queryText)
                n.Z(cachedValueChange)
            }
            val onValueChange = cachedValueChange as Function1<*, *>
            var cachedVisibilityUpdate: Any? = J0_2.c(n, false, -227151829)
            // The visibility update is never rebuilt, so it keeps capturing the isVisible instance
            // from its first creation.
            if (cachedVisibilityUpdate === empty) {
                cachedVisibilityUpdate = Y8.j_2(isVisible, 6)
                n.Z(cachedVisibilityUpdate)
            }
            val visibilityUpdate = cachedVisibilityUpdate as Function1<*, *>
            n.p(false)
            N4_2.b(null, viewModel, focusRequester, text, hint, active, onValueChange, visibilityUpdate, n, 12583472)
            n.p(true)
        }
    }
}
