package matrix

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

/** Copies a platform 3x3 matrix into a 4x4 one held as 16 floats in Compose's order. */
object AndroidMatrices {
    @JvmStatic
    fun setFrom(source: android.graphics.Matrix, target: FloatArray) {
        Matrix(target).setFrom(source)
    }
}
