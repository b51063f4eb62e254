package matrix

import androidx.compose.ui.graphics.Matrix

/** Changes a 4x4 matrix held as 16 floats in Compose's order, in place. */
object Matrices {
    @JvmStatic
    fun reset(matrix: FloatArray) {
        Matrix(matrix).reset()
    }

    @JvmStatic
    fun translate(matrix: FloatArray, x: Float, y: Float) {
        Matrix(matrix).translate(x, y, 0f)
    }
}
