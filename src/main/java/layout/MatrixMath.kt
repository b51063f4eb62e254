package layout

import androidx.compose.ui.graphics.Matrix

/** Arithmetic on 4x4 matrices held as 16 floats in Compose's (column-major) order. */
object MatrixMath {
    /** [matrix] becomes [matrix] times [other]. */
    @JvmStatic
    fun multiply(matrix: FloatArray, other: FloatArray) {
        val result = Matrix(matrix)
        result.timesAssign(Matrix(other))
    }
}
