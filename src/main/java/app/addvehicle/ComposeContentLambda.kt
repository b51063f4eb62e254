/*
 * Draws one of two Compose bodies, chosen by kind. Kind 0 lays out a sheet: a header with a title
 * and a close icon, an illustration, a message, a primary button tied to callbackA and an outlined
 * cancel button tied to callbackB. Any other kind wraps a text field and draws the string
 * callbackB as a placeholder whenever the string callbackA is empty. Both bodies open each layout
 * with the same composer call sequence and pass its measure policy, locals, key hash and modifier
 * through u0.d_2.B. Each composer.T() is matched by a later composer.p(true), innermost first.
 */
package app.addvehicle

import androidx.compose.foundation.BorderModifierNodeElement
import app.compose.NodeUpdates
import app.theme.ThemeTypography
import app.zalrelor.ui2.ActionButtons
import app.zalrelor.ui2.ImageComponents
import app.vehicle.sync.I2_2
import app.vehicle.sync.J2_2
import app.vehicle.sync.K2_2
import r0.e0_2
import r0.y1_2

/**
 * kind picks the body, and callbackA and callbackB are cast differently for each kind. For kind 0
 * they are Function0 values (add and dismiss); for any other kind they are Strings (current text
 * and placeholder). A mismatched pair only fails, with ClassCastException, when invoke runs.
 */
class ComposeContentLambda(val kind: Int, val callbackA: Any?, val callbackB: Any?) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        when(kind)
        {
            0 -> {
                val composer = composerArg as u0.n_2
                val changed = (changedArg as Number).toInt()
                // The mask 0x51 keeps bits 0, 4 and 6 of changed. The body is skipped only when
                // the result is 16 and composer.x() is true. For example, changed = 16 gives 16
                // and may skip, while changed = 17 gives 17 and always draws.
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = H0.l_2.X
                    val padding = 16f
                    val padded = androidx.compose.foundation.layout.b_2.g(modifier, padding)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    val columnModifier = padded.f(fillWidth)

                    // Column holding the whole sheet content
                    val columnPolicy = f0.s_2.a(f0.k_2.c, H0.b_2.m, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = H0.a_2.d(columnModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.T()
                    // composer.O chooses between composer.l(nodeFactory) and composer.c0(). The
                    // same branch repeats for the row, the box and the text-field box, all with
                    // the same nodeFactory.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.c0()
                    }
                    val setMeasurePolicy = g1.j_2.e
                    u0.d_2.B(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = g1.j_2.d
                    u0.d_2.B(columnLocals, setLocals, composer)
                    val setKeyHash = g1.j_2.f
                    // setKeyHash is applied only when composer.O is true or composer.G() differs
                    // from the hash read before composer.T(). Otherwise the update is skipped.
                    if (composer.O || composer.G() != columnKeyHash) {
                        NodeUpdates.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.c
                    u0.d_2.B(columnMaterialized, setModifier, composer)

                    // Header row: title and close icon
                    val rowAlignment = H0.b_2.k
                    val rowPolicy = ui.layout.W_2.a(f0.k_2.a, rowAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = H0.a_2.d(fillWidth, composer)
                    composer.T()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.c0()
                    }
                    u0.d_2.B(rowPolicy, setMeasurePolicy, composer)
                    u0.d_2.B(rowLocals, setLocals, composer)
                    if (composer.O || composer.G() != rowKeyHash) {
                        NodeUpdates.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    u0.d_2.B(rowMaterialized, setModifier, composer)
                    val titleModifier = ui.layout.Y_2.a(modifier, 2.0f)
                    val title = K2_2.a(2131952614, composer)
                    val typography = ThemeTypography.typography
                    val titleStyle = typography.f
                    val titleWeight = u1.k_2.f0
                    y1_2.b(title, titleModifier, I2_2.a(2131034153, composer), 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 196608, 0, 65496)
                    val closeModifier = androidx.compose.foundation.layout.c_2.i(modifier, 25f)
                    // composer.Q with an integer key and composer.p(false) bracket the lookup of
                    // the close handler. The add and cancel handlers repeat this pattern with
                    // their own keys.
                    composer.Q(2051761955)
                    val onDismiss = callbackB as Function0<Unit>
                    val dismissChanged = composer.f(onDismiss)
                    var closeClick = composer.G()
                    val empty = u0.k_2.a
                    // A new DismissCallbackWrapper is built only if composer.f(onDismiss) is true
                    // or composer.G() returned u0.k_2.a. The new instance is then handed to
                    // composer.Z. In every other case, whatever composer.G() returned is used as
                    // closeClick.
                    if (dismissChanged || closeClick === empty) {
                        closeClick = DismissCallbackWrapper(1, onDismiss)
                        composer.Z(closeClick)
                    }
                    composer.p(false)
                    val clickableClose = androidx.compose.foundation.c_2.c(closeModifier, false, null, closeClick as Function0<*>, 7)
                    val closeIcon = J2_2.a(2131165747, composer, 0)
                    val contentScale = e1.j_2.b
                    ImageComponents.image(closeIcon, clickableClose, null, contentScale, 0.0f, null, composer, 24632, 104)
                    // This matches the header row's composer.T(). The illustration box is opened
                    // after it, so the box follows the row inside the column rather than inside
                    // the row.
                    composer.p(true)

                    // Box with the illustration
                    val boxModifier = androidx.compose.foundation.layout.b_2.k(fillWidth, 0.0f, padding, 0.0f, 0.0f, 13)
                    val boxPolicy = f0.o_2.e(H0.b_2.e, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = H0.a_2.d(boxModifier, composer)
                    composer.T()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.c0()
                    }
                    u0.d_2.B(boxPolicy, setMeasurePolicy, composer)
                    u0.d_2.B(boxLocals, setLocals, composer)
                    if (composer.O || composer.G() != boxKeyHash) {
                        NodeUpdates.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    u0.d_2.B(boxMaterialized, setModifier, composer)
                    val imageModifier = androidx.compose.foundation.layout.c_2.i(modifier, 150f)
                    ImageComponents.image(J2_2.a(2131165729, composer, 0), imageModifier, null, contentScale, 0.0f, null, composer, 25016, 104)
                    // This ends the illustration box, leaving only the outer column open for the
                    // message and the buttons.
                    composer.p(true)

                    // Message, then the add-vehicle and dismiss buttons
                    val messagePadding = 30f
                    val messageModifier = androidx.compose.foundation.layout.b_2.k(fillWidth, 0.0f, messagePadding, 0.0f, messagePadding, 5)
                    y1_2.b(K2_2.a(2131952613, composer), messageModifier, 0L, 0L, null, null, null, 0L, null, A1.i(1), 0L, 0,
                        false, 0, 0, null, typography.n, composer, 0, 0, 65020)
                    val buttonPadding = 10f
                    val buttonModifier = androidx.compose.foundation.layout.b_2.k(modifier, 0.0f, buttonPadding, 0.0f, 5f, 5)
                    val buttonText = K2_2.a(2131951680, composer)
                    composer.Q(-2134401429)
                    // callbackA is the add action, wrapped with kind 2, while both close paths
                    // wrap onDismiss with kinds 1 and 3. DismissCallbackWrapper invokes its
                    // function for every kind, so these numbers do not change what a click does.
                    val onAddVehicle = callbackA as Function0<Unit>
                    val addChanged = composer.f(onAddVehicle)
                    var addClick = composer.G()
                    if (addChanged || addClick === empty) {
                        addClick = DismissCallbackWrapper(2, onAddVehicle)
                        composer.Z(addClick)
                    }
                    composer.p(false)
                    ActionButtons.primaryButton(buttonModifier, buttonText, addClick as Function0<*>, composer, 6, 0)
                    // The cancel handler repeats the check for onDismiss under a separate key.
                    // When both are built, closeClick and cancelClick are distinct wrapper objects
                    // made from the same callback.
                    composer.Q(-2134398232)
                    val cancelChanged = composer.f(onDismiss)
                    var cancelClick = composer.G()
                    if (cancelChanged || cancelClick === empty) {
                        cancelClick = DismissCallbackWrapper(3, onDismiss)
                        composer.Z(cancelClick)
                    }
                    composer.p(false)
                    val cancelModifier = androidx.compose.foundation.layout.b_2.i(fillWidth, buttonPadding, 0.0f, 2)
                    val borderColor = I2_2.a(2131034923, composer)
                    val cornerRadius = 9f
                    // The same 9f radius is used twice: for the 1f BorderModifierNodeElement and
                    // as the fourth argument of e0_2.f. Change both together so the two shapes
                    // agree.
                    val borderShape = j0.f_2.a(cornerRadius)
                    val borderBrush = O0.T_2(borderColor)
                    e0_2.f(cancelClick as Function0<*>, cancelModifier.f(BorderModifierNodeElement(1f, borderBrush, borderShape)), false, j0.f_2.a(cornerRadius),
                        null, null, null, null, null, SheetButtonContent.content, composer, 805306368)
                    // This closes the outer column opened at the top of this body.
                    composer.p(true)
                }
            }
            else ->{
                // Any nonzero kind lands here. scope must be a Function2, which is invoked below
                // with the composer and a flag mask.
                val innerTextField = scope as Function2<Any?, Any?, Any?>
                val composer = composerArg as u0.n_2
                val changed = (changedArg as Number).toInt()
                // When bits 1 to 3 of changed (mask 0xe) are clear, 4 is added if
                // composer.h(innerTextField) is true, otherwise 2. For changed = 0 this yields
                // dirty = 4 or 2. A value that already has those bits, such as changed = 18, stays
                // 18.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.h(innerTextField)) 4 else 2) else changed
                // The mask 0x5b keeps bits 0, 1, 3, 4 and 6, and the body is skipped only when the
                // result is 18 and composer.x() is true. So dirty = 18 can skip, but dirty = 2 or
                // 4 never does.
                if ((dirty and 0x5b) == 18 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = H0.l_2.X
                    val boxPolicy = f0.o_2.e(H0.b_2.a, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = H0.a_2.d(modifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.T()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.c0()
                    }
                    u0.d_2.B(boxPolicy, g1.j_2.e, composer)
                    u0.d_2.B(locals, g1.j_2.d, composer)
                    val setKeyHash = g1.j_2.f
                    if (composer.O || composer.G() != keyHash) {
                        NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    u0.d_2.B(materialized, g1.j_2.c, composer)
                    composer.Q(-1568875750)
                    // Placeholder shown while the text is empty
                    if ((callbackA as String).length == 0) {
                        val style = ThemeTypography.typography.m
                        val color = I2_2.a(2131034251, composer)
                        val placeholder = callbackB as String
                        y1_2.b(placeholder, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                            0, 0, 65530)
                    }
                    composer.p(false)
                    // The field is invoked after the placeholder in the same box, so it comes
                    // later in the box's content. Only bits 1 to 3 of dirty are forwarded; for
                    // example, dirty = 18 passes 2.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composer.p(true)
                }
            }

        }
    }
}
