/*
 * Caches the float values of a matrix filled by the transform function, and of its inverse,
 * recomputing each lazily only after markDirty.
 */
package app.ui.listeners

import android.graphics.Matrix

import app.graphics.MatrixConverter
import app.graphics.MatrixFactory
import app.graphics.MatrixMath

class TransformCache(val transform: Function2<Any?, Matrix, Unit>) {
	var viewMatrix: Matrix? = null
	var cachedViewMatrix: Matrix? = null
	var values: FloatArray? = null
	var inverseValues: FloatArray? = null
	var valuesDirty: Boolean = true
	var inverseDirty: Boolean = true
	var inverseValid: Boolean = true
	
	fun getInverseValues(v: Any?): FloatArray? {
		var inverse = inverseValues
		if (inverse == null) {
			inverse = MatrixFactory.create()
			inverseValues = inverse
		}
		
		if (inverseDirty) {
			// Inverts freshly computed values; when inversion fails, null is returned until the
			// next markDirty.
			inverseValid = MatrixMath.invertTo(getMatrixValues(v), inverse)
			inverseDirty = false
		}
		
		return if (inverseValid) inverse else null
	}
	
	fun getMatrixValues(v: Any?): FloatArray {
		var result = values
		if (result == null) {
			result = MatrixFactory.create()
			values = result
		}
		
		if (!valuesDirty)
			return result!!
		
		var matrix = viewMatrix
		if (matrix == null) {
			matrix = Matrix()
			viewMatrix = matrix
		}
		
		transform.invoke(v, matrix)
		
		// The values are only converted again when the matrix differs from the previous one.
		val cached = cachedViewMatrix
		// Two Matrix objects alternate: the new one becomes the cached copy and the old cached one
		// is filled on the next pass, so the check compares against the previous result.
		if (cached == null || !matrix.equals(cached)) {
			MatrixConverter.toValues(matrix, result)
			viewMatrix = cached
			cachedViewMatrix = matrix
		}
		
		valuesDirty = false
		
		return result
	}
	
	/**
	 * Call whenever the transform's output may change; both caches are recomputed on next access.
	 */
	fun markDirty() {
		valuesDirty = true
		inverseDirty = true
	}
}
