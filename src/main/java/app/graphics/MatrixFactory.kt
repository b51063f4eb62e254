package app.graphics

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

/** New 4x4 transform values in Compose's column-major order, starting as the identity. */
object MatrixFactory {
	fun create(): FloatArray = Matrix().values
}

/** Inversion of 4x4 column-major transform values. */
object MatrixMath {
	/**
	 * Writes the inverse of values into inverse; returns false, leaving inverse as it was, when the
	 * matrix is singular.
	 */
	fun invertTo(values: FloatArray, inverse: FloatArray): Boolean =
		android.opengl.Matrix.invertM(inverse, 0, values, 0)
}

/** Copies a platform Matrix into 4x4 transform values. */
object MatrixConverter {
	fun toValues(matrix: android.graphics.Matrix, values: FloatArray) {
		Matrix(values).setFrom(matrix)
	}
}
