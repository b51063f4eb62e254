package app.parking.nav

import android.view.View

/** Click on a row of the parking menu; [kind] 0 runs the row's action (the fleet row). */
class MenuClickListener(private val action: ParkingStartAction, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> action.invoke()
            else -> throw IllegalStateException("No menu click $kind")
        }
    }
}
