package curvefit

import P.h_2
import a1.r_2
import a1.t_2
import curvefit.b_2
import kotlin.math.sqrt
import app.zalrelor.ui2.z7_2
import app.vehicle.sync.p_2
import N0.c_2 as OffsetF
import a1.c_2 as SampleItem

/**
 * The tracker history is cleared when r_2.a(t) holds, then refilled from the samples of t unless
 * r_2.c(t) holds. app.holder.X always ends as t.b, which the next call compares against.
 */
fun updateTimeline(h: h_2, t: t_2) {
    val yTracker = app.holder.Z as b_2
    val xTracker = app.holder.Y as b_2
    if (r_2.a(t)) {
        p_2.m(xTracker.d, null)
        xTracker.e = 0
        p_2.m(yTracker.d, null)
        yTracker.e = 0
        app.holder.X = 0L
    }

    if (!r_2.c(t)) {
        val samples = t.k ?: emptyList()
        // The samples in t.k go in first and the point t.l at time t.b goes in last, so the
        // trackers receive points in that order. A null list adds only the final point.
        for (i in samples.indices) {
            val pt = samples[i] as SampleItem
            xTracker.a(OffsetF.d(pt.c), pt.a)
            yTracker.a(OffsetF.e(pt.c), pt.a)
        }
        xTracker.a(OffsetF.d(t.l), t.b)
        yTracker.a(OffsetF.e(t.l), t.b)
    }

    // Discard the collected samples after a gap of more than 40 since the previous event.
    if (r_2.c(t) && t.b - app.holder.X > 40L) {
        p_2.m(xTracker.d, null)
        xTracker.e = 0
        p_2.m(yTracker.d, null)
        yTracker.e = 0
        app.holder.X = 0L
    }
    app.holder.X = t.b
}

/**
 * Sums over the length of a, so b must have at least as many entries.
 */
fun dot(a: FloatArray, b: FloatArray): Float {
    var sum = 0f
    for (i in a.indices) sum += a[i] * b[i]
    return sum
}

fun solveLeastSquares(x: FloatArray, y: FloatArray, n: Int, out: FloatArray) {
    // Support both quadratic and linear models by selecting the highest usable degree.
    if (n == 0) {
        z7_2.a("At least one point must be provided")
    }
    // For example, n = 1 fits a constant, n = 2 a line, and n of 3 or more a quadratic.
    val degree = minOf(2, n - 1)
    val p = degree + 1

    val v = Array(p) { FloatArray(n) }
    // Build temporary Vandermonde matrix v
    for (i in 0 until n) {
        v[0][i] = 1f
        for (d in 1 until p) {
            v[d][i] = v[d - 1][i] * x[i]
        }
    }

    val q = Array(p) { FloatArray(n) }
    val r = Array(p) { FloatArray(p) }

    // QR decomposition (Gram-Schmidt)
    for (i in 0 until p) {
        val col = q[i]
        v[i].copyInto(col, 0, 0, n)
        // Subtract the projections onto the previously computed basis vectors.
        for (j in 0 until i) {
            val proj = dot(col, q[j])
            for (k in 0 until n) col[k] -= q[j][k] * proj
        }
        // Numerical stability safeguard.
        val norm = sqrt(dot(col, col)).coerceAtLeast(1e-06f)
        val inv = 1f / norm
        for (k in 0 until n) col[k] *= inv
        val rowI = r[i]
        for (j in 0 until p) {
            // R is upper triangular, so entries left of the diagonal stay zero.
            rowI[j] = if (j < i) 0f else dot(col, v[j])
        }
    }

    // Solve R * coeffs = Q^T * y via back substitution
    for (i in degree downTo 0) {
        // y needs at least n entries because q[i] has length n.
        var sum = dot(q[i], y)
        for (j in degree downTo i + 1) sum -= r[i][j] * out[j]
        // out needs at least degree + 1 slots. Running from high to low index means out[j] for j >
        // i is already solved here.
        out[i] = sum / r[i][i]
    }
}
