package app.places.ui

import ui.layout.W_2
import kotlin.Unit
import kotlin.jvm.functions.Function3
import app.vehicle.sync.I2_2
import app.vehicle.sync.J2_2
import app.vehicle.sync.K2_2
import r0.a0_2
import r0.y1_2
import u0.n_2

/**
 * Composable content in two modes: mode 0 shows a padded text item, mode 1 shows an icon,
 * a spacer and a text inside a text button row.
 */
class ComposableContent(val mode: Int) : Function3<Any?, n_2, Int, Unit> {
    override fun invoke(scope: Any?, n: n_2, changed: Int) {
        // Any mode other than 0, not only 1, takes the row branch.
        if (mode == 0) {
            // The mask 0x51 keeps bits 0x01, 0x10 and 0x40. Content is skipped only when 0x10
            // alone is set among them and n.x() is also true.
            if ((changed and 0x51) == 16 && n.x()) {
                n.L()
            } else {
                val modifier = androidx.compose.foundation.layout.b_2.g(H0.l_2.X, 16)
                    .f(androidx.compose.foundation.layout.c_2.a)
                val color = I2_2.a(2131034255, n)
                val text = K2_2.a(2131952671, n)
                val style = F9.b_2.a.m
                y1_2.b(
                    text, modifier, color, 0L, null, null, null, 0L, null, A1.i(3), 0L, 0, false, 0, 0, null,
                    style, n, 48, 0, 65016
                )
            }
        } else {
            // Same skip condition as mode 0.
            if ((changed and 0x51) == 16 && n.x()) {
                n.L()
            } else {
                val verticalAlignment = H0.b_2.k
                val modifier = H0.l_2.X
                val rowPolicy = W_2.a(f0.k_2.a, verticalAlignment, n, 48)
                val compositeKeyHash = n.P
                val localMap = n.m()
                val materialized = H0.a_2.d(modifier, n)
                // Emit the row layout node
                val factory = g1.j_2.b
                n.T()
                // The n.O branch must come after n.T() and before the policy, locals, hash and
                // modifier are written.
                if (n.O) {
                    n.l(factory)
                } else {
                    n.c0()
                }
                u0.d_2.B(rowPolicy, g1.j_2.e, n)
                u0.d_2.B(localMap, g1.j_2.d, n)
                val setCompositeKeyHash = g1.j_2.f
                // The hash is written only on the n.O path or when the stored value differs from
                // n.P.
                if (n.O || n.G() != compositeKeyHash) {
                    Sb.a_2.r(compositeKeyHash, n, compositeKeyHash, setCompositeKeyHash)
                }
                u0.d_2.B(materialized, g1.j_2.c, n)
                a0_2.a(
                    J2_2.a(2131165693, n, 0),
                    androidx.compose.foundation.layout.c_2.f(modifier, 15),
                    0L,
                    n,
                    440,
                    8
                )
                f0.c_2.a(androidx.compose.foundation.layout.c_2.f(modifier, 8), n)
                y1_2.b(
                    K2_2.a(2131952519, n), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, n, 0, 0, 131070
                )
                n.p(true)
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
