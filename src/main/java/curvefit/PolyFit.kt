package curvefit

import standin.compose.VelocityTracker
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.ExperimentalComposeUiApi
import kotlin.math.sqrt
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.HistoricalChange as SampleItem

/**
 * The tracker history is cleared when t.changedToDownIgnoreConsumed() holds, then refilled from the samples of t unless
 * t.changedToUpIgnoreConsumed() holds. h.lastMoveEventTimeStamp always ends as t.uptimeMillis, which the next call compares against.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun updateTimeline(h: VelocityTracker, t: PointerInputChange) {
    val yTracker = h.yVelocityTracker
    val xTracker = h.xVelocityTracker
    if (t.changedToDownIgnoreConsumed()) {
        xTracker.samples.fill(null)
        xTracker.index = 0
        yTracker.samples.fill(null)
        yTracker.index = 0
        h.lastMoveEventTimeStamp = 0L
    }

    if (!t.changedToUpIgnoreConsumed()) {
        val samples = t.historical ?: emptyList()
        // The samples in t.historical go in first and the point t.position at time t.uptimeMillis goes in last, so the
        // trackers receive points in that order. A null list adds only the final point.
        for (i in samples.indices) {
            val pt = samples[i] as SampleItem
            xTracker.addDataPoint(dataPoint = pt.position.x, timeMillis = pt.uptimeMillis)
            yTracker.addDataPoint(dataPoint = pt.position.y, timeMillis = pt.uptimeMillis)
        }
        xTracker.addDataPoint(dataPoint = t.position.x, timeMillis = t.uptimeMillis)
        yTracker.addDataPoint(dataPoint = t.position.y, timeMillis = t.uptimeMillis)
    }

    // Discard the collected samples after a gap of more than 40 since the previous event.
    if (t.changedToUpIgnoreConsumed() && t.uptimeMillis - h.lastMoveEventTimeStamp > 40L) {
        xTracker.samples.fill(null)
        xTracker.index = 0
        yTracker.samples.fill(null)
        yTracker.index = 0
        h.lastMoveEventTimeStamp = 0L
    }
    h.lastMoveEventTimeStamp = t.uptimeMillis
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
        throw IllegalArgumentException("At least one point must be provided")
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
