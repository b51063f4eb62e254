package layout

import android.view.View

/** Works out the matrix that maps a view's local coordinates to its window's. */
interface WindowMatrixCalculator {
    fun calculateMatrixToWindow(view: View, matrix: FloatArray)
}
