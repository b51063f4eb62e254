/*
 * Runs one of several two-argument bodies chosen by kind, casting function, p1 and p2 to the types
 * that body expects, so a kind paired with the wrong captured object fails with ClassCastException
 * at the first cast. Kinds 8, 11, 12 and 14 share a test of the low two bits of p2 together with
 * composer.x(). Kind 15 and the default branch share a walk over a scatter set's packed metadata.
 * Kinds 5, 6 and 13 read halves of a packed Long. Instances hold only their two constructor
 * values, so one can be invoked repeatedly.
 */
package lambdas

import android.graphics.RectF
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

// Each kind is a separate lambda body; [function] holds the object that body captured.
class DispatchLambda(
    val function: Any,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Wraps a plain Function2 as kind 0, so invoke casts p1 to E0.c_2 and expects the wrapped
     * function to return a List.
     */
    constructor(function: Function2<*, *, *>) : this(function, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(kind){
            0 -> {
                val holder = p1 as E0.c_2
                val list = (function as Function2<Any?, Any?, Any?>).invoke(holder, p2) as List<*>
                val size = list.size
                // Each non-null item is checked with holder.Y.a, and one rejected item throws
                // before anything is returned; null items and a null Y skip the check.
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        val registry = holder.Y
                        if (registry != null && !registry.a(item))
                            throw IllegalArgumentException("item can't be saved")
                    }
                }
                // An empty list yields null, not an empty copy; otherwise a new ArrayList is
                // returned, so later changes to it do not reach the list the function gave back.
                if (list.isNotEmpty()) ArrayList<Any?>(list) else null
            }
            1 -> {
                val set = p1 as Set<*>
                while (true) {
                    val observer = function as F0.z
                    val pending = observer.b
                    val old = pending.get()
                    // Merges set into observer.b: null becomes the set itself, an existing Set
                    // becomes a two-element list, and an existing List gets the set appended; any
                    // other value throws after calling u0.o_2.c.
                    val collection: Any = if (old == null) {
                        set
                    } else if (old is Set<*>) {
                        listOf(old, set)
                    } else {
                        if (old !is List<*>) {
                            u0.o_2.c("Unexpected notification")
                            throw NullPointerException()
                        }
                        old + listOf(set)
                    }
                    // Retries the swap while pending still holds the same old object; once another
                    // writer has changed it, the outer loop rebuilds collection from the new
                    // value.
                    do {
                        if (pending.compareAndSet(old, collection)) {
                            // observer.a is called with B9.k_2(observer, 8) only after a
                            // successful swap and only when F0.z.a(observer) returns true.
                            if (F0.z.a(observer)) {
                                val notify = B9.k_2(observer, 8)
                                (observer.a as Function1<Any?, Any?>).invoke(notify)
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
                // Never reached, because the loop above leaves only through the return.
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            2 -> {
                val accumulated = p1 as H0.o_2
                var element: H0.o_2 = p2 as H0.m_2
                // An H0.j_2 element is replaced first: its factory Z is invoked with H0.l_2.X, the
                // captured object and 0, and the result goes through H0.a_2.c; any other element
                // reaches accumulated.f unchanged.
                if (element is H0.j_2) {
                    val factory = element.Z
                    val composer = function as u0.n_2
                    element = H0.a_2.c(
                        (factory as Function3<Any?, Any?, Any?, Any?>).invoke(H0.l_2.X, composer, 0) as H0.o_2,
                        composer
                    )
                }
                accumulated.f(element)
            }
            3 -> {
                val prependHint = p1 as K2.L_2
                val appendHint = p2 as K2.L_2
                val hint = function as K2.D1_2
                // Each holder is checked on its own with its own direction, so one hint can update
                // both, either or neither; on a match the hint is stored in a before it is passed
                // to b.f.
                if (K2.J_2.c(hint, prependHint.a, K2.U_2.PREPEND)) {
                    prependHint.a = hint
                    prependHint.b.f(hint)
                }
                if (K2.J_2.c(hint, appendHint.a, K2.U_2.APPEND)) {
                    appendHint.a = hint
                    appendHint.b.f(hint)
                }
                Unit
            }
            4 -> {
                // Both arguments may be any Number and are narrowed to Float before capture.
                val first = (p1 as Number).toFloat()
                val second = (p2 as Number).toFloat()
                val node = function as d0.s0_2
                // launch returns without waiting for the block, so this branch reports true as
                // soon as the coroutine is queued in the scope from node.s0().
                node.s0().launch(block = d0.q0_2(node, first, second, null))
                true
            }
            5 -> {
                val size = (p1 as C1.j_2).a
                // p1.a holds two 32-bit halves, and the mask keeps the low one: for a = (100L shl
                // 32) or 40L the low half is 40, so the captured object's a gets (0, 40), and its
                // result becomes the second argument of o5.a0_2.a, after 0.
                val offset = o5.a0_2.a(0, (function as H0.f_2).a(0, (size and 0xffffffffL).toInt()))
                C1.h_2(offset)
            }
            6 -> {
                val size = (p1 as C1.j_2).a
                val layoutDirection = p2 as C1.k_2
                // Takes the high half instead: for the same a = (100L shl 32) or 40L, (a shr
                // 32).toInt() is 100, passed along with p2, and the result becomes the first
                // argument of o5.a0_2.a, before 0.
                val offset = o5.a0_2.a((function as H0.e_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
                C1.h_2(offset)
            }
            7 -> {
                val canvas = p1 as O0.q_2
                val layer = p2 as R0.b_2
                val node = function as g1.g0_2
                // When node.n0.F() is false, the observer call is skipped and E0 is set to true;
                // otherwise the I2.i block built from node, canvas and layer runs through the
                // snapshot observer from g1.L_2.a(node.n0), and E0 is cleared afterwards.
                if (node.n0.F()) {
                    val snapshotObserver = (g1.L_2.a(node.n0) as h1.u_2).snapshotObserver
                    snapshotObserver.a(node, g1.f_2.g0, I2.i(node, canvas, layer, 5))
                    node.E0 = false
                } else {
                    node.E0 = true
                }
                Unit
            }
            8 -> {
                val composer = p1 as u0.n_2
                // Only the low two bits of p2 are tested: for p2 = 6 they are 2, so composer.L()
                // runs if composer.x() is true; for p2 = 3, or when x() is false, function.a(0,
                // composer) runs instead.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    (function as h1.a_2).a(0, composer)
                }
                Unit
            }
            9 -> {
                // p1 is not read; only the a field of p2 reaches the captured object's e.
                val position = (p2 as N0.c_2).a
                (function as k0.m0_2).e(position)
                Unit
            }
            10 -> {
                val first = O0.L_2.G(p1 as RectF)
                val second = O0.L_2.G(p2 as RectF)
                // A captured X of 17 compares the two converted rectangles with first.f(second);
                // any other X tests whether the centre point of first lies inside second.
                val matches = when ((function as a7.h_2).X) {
                    17 -> first.f(second)
                    else -> {
                        val center = first.a()
                        // The bounds are half-open: a centre value equal to second.a or second.b
                        // counts as inside, one equal to second.c or second.d as outside, so with
                        // second spanning 0 to 10 on both axes a centre at 10 fails.
                        N0.c_2.d(center) >= second.a && N0.c_2.d(center) < second.c &&
                                N0.c_2.e(center) >= second.b && N0.c_2.e(center) < second.d
                    }
                }
                matches
            }
            11 -> {
                val composer = p1 as u0.n_2
                // Same p2 bit test as kind 8. The else branch calls composer.T(), then l(factory)
                // or c0() depending on composer.O, then the B setters, then the captured content,
                // then p(true), and that order has to be kept.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val arrangement = f0.k_2.b
                    val alignment: H0.f_2 = H0.b_2.k
                    val modifier = H0.l_2.X
                    val measurePolicy = ui.layout.W_2.a(arrangement, alignment, composer, 54)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = H0.a_2.d(modifier, composer)
                    val factory = g1.j_2.b
                    composer.T()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.c0()
                    }
                    u0.d_2.B(measurePolicy, g1.j_2.e, composer)
                    u0.d_2.B(localMap, g1.j_2.d, composer)
                    val setKeyHash = g1.j_2.f
                    // The key hash read from composer.P before T() is written through Sb.a_2.r
                    // when composer.O is true or composer.G() no longer equals it.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        Sb.a_2.r(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    u0.d_2.B(materialized, g1.j_2.c, composer)
                    (function as Function3<Any?, Any?, Any?, Any?>).invoke(ui.layout.Y_2.a, composer, 6)
                    // p(true) comes after the content call, closing the sequence that T() began.
                    composer.p(true)
                }
                Unit
            }
            12 -> {
                val composer = p1 as u0.n_2
                // Same sequence as kind 11, but the measure policy comes from f0.s_2.a with
                // f0.k_2.c and H0.b_2.m, and the captured C0.c_2 receives f0.v_2.a through c.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = H0.l_2.X
                    val measurePolicy = f0.s_2.a(f0.k_2.c, H0.b_2.m, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = H0.a_2.d(modifier, composer)
                    val factory = g1.j_2.b
                    composer.T()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.c0()
                    }
                    u0.d_2.B(measurePolicy, g1.j_2.e, composer)
                    u0.d_2.B(localMap, g1.j_2.d, composer)
                    val setKeyHash = g1.j_2.f
                    if (composer.O || composer.G() != compositeKeyHash) {
                        Sb.a_2.r(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    u0.d_2.B(materialized, g1.j_2.c, composer)
                    (function as C0.c_2).c(f0.v_2.a, composer, 6)
                    composer.p(true)
                }
                Unit
            }
            13 -> {
                val sheetSize = (p1 as C1.j_2).a
                val maxHeight = C1.a_2.g((p2 as C1.a_2).a)
                // Anchors are kept in insertion order, Hidden, then PartiallyExpanded, then
                // Expanded, and Hidden always maps to maxHeight.
                val anchors = LinkedHashMap<Any?, Any?>()
                var target = r0.n1_2.Hidden
                anchors[target] = maxHeight
                // Only the low 32 bits of p1.a are used as the height.
                val height = (sheetSize and 0xffffffffL).toInt()
                val heightValue = height.toFloat()
                val partiallyExpanded = r0.n1_2.PartiallyExpanded
                val sheetState = function as r0.m1_2
                // With maxHeight 1000, height 800 and sheetState.a false, the map holds Hidden
                // 1000, PartiallyExpanded 500 and Expanded 200; a height of 300 leaves out
                // PartiallyExpanded, giving Hidden 1000 and Expanded 700.
                if (heightValue > maxHeight / 2 && !sheetState.a) {
                    anchors[partiallyExpanded] = maxHeight / 2.0f
                }
                val expanded = r0.n1_2.Expanded
                // A zero height adds no Expanded anchor, and a height above maxHeight clamps
                // Expanded to 0: 1200 against 1000 gives 0.
                if (height != 0) {
                    anchors[expanded] = Math.max(0.0f, maxHeight - heightValue)
                }
                // newAnchors is built before the target is chosen; the containsKey checks below
                // still read the local anchors map.
                val newAnchors = s0.y_2(anchors)
                val ordinal = ((sheetState.c.h as u0.C_2).value as r0.n1_2).ordinal
                // The current value's ordinal picks the target: 0 keeps Hidden; 1 or 2 picks
                // PartiallyExpanded if present, else Expanded if present, else Hidden; any other
                // ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (anchors.containsKey(partiallyExpanded)) {
                        target = partiallyExpanded
                    } else if (anchors.containsKey(expanded)) {
                        target = expanded
                    }
                }
                Pair(newAnchors, target)
            }
            14 -> {
                val composer = p1 as u0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    (function as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                }
                Unit
            }
            15 -> {
                val changed = p1 as Set<*>
                val recomposer = function as u0.u0_2
                // Recomposer state is read and written only while recomposer.b is held; when
                // r.value is below Idle, changed is ignored and nothing is resumed.
                val continuation = synchronized(recomposer.b) {
                    if ((recomposer.r.value as u0.m0_2) >= u0.m0_2.Idle) {
                        val invalidated = recomposer.g
                        if (changed is w0.g_2) {
                            val scatterSet = changed.X
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // lastIndex is metadata.size - 2, so with fewer than two words the
                            // walk is skipped.
                            val lastIndex = metadata.size - 2
                            // Walks the occupied slots of the scatter set's metadata
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot = metadata[index]
                                    // A word is skipped when each of its eight bytes has the high
                                    // bit set and bit 0 clear; all such bytes are 128 or more, so
                                    // none of them could pass the test below.
                                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // count is 8 for every word before lastIndex and 7 on
                                        // lastIndex itself: with index 1 and lastIndex 1,
                                        // (0).inv() ushr 31 is 1.
                                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (offset in 0 until count) {
                                            // A byte below 128 marks an element at elements[index
                                            // * 8 + offset], and shifting slot right by 8 moves on
                                            // to the next byte.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(index shl 3) + offset]
                                                // An F0.D_2 element must pass c(1) to be recorded;
                                                // elements of any other type are recorded as they
                                                // are.
                                                if (element !is F0.D_2 || element.c(1)) {
                                                    invalidated.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the lastIndex word has a count of 7, so this break
                                        // ends the walk there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // A plain Set gets the same F0.D_2 filter through a simple iteration.
                            for (element in changed) {
                                if (element is F0.D_2 && !element.c(1)) {
                                    continue
                                }
                                invalidated.d(element)
                            }
                        }
                        // recomposer.t() is called only after the elements are recorded, and its
                        // result becomes continuation.
                        recomposer.t()
                    } else {
                        null
                    }
                }
                // The continuation is resumed after the synchronized block ends, so resumption
                // does not run while recomposer.b is held.
                if (continuation != null) {
                    (continuation as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            else -> {
                // Any kind not matched above, negatives included, lands here. The filter uses c(4)
                // instead of c(1), and the first qualifying element hands the whole changed set to
                // the captured object's c once and ends the scan.
                val changed = p1 as Set<*>
                if (changed is w0.g_2) {
                    val scatterSet = changed.X
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    // Walks the occupied slots of the scatter set's metadata
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // Same metadata walk as in kind 15.
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(index shl 3) + offset]
                                        if (element !is F0.D_2 || element.c(4)) {
                                            (function as zb.e_2).c(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // A scatter set with no qualifying element returns without calling c.
                    return Unit
                }
                // any stops at the first match, so for a plain set c is also called at most once.
                if (changed.any { it !is F0.D_2 || it.c(4) }) {
                    (function as zb.e_2).c(changed)
                }
                Unit
            }
        }
    }
}
