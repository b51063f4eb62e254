/*
 * Builds one PassDetailsFragment per pass in the list. Each page gets its pass as a serializable
 * argument, the toolbar callback and a reference back to this adapter.
 */
package app.parking.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrimex.brireza.models.ParkingPass
import java.util.ArrayList

class PassPagerAdapter(
    val activity: FragmentActivity,
    val passes: ArrayList<ParkingPass>,
    val listener: ParkingPassLambda,
    val toolbarHider: (Boolean, Boolean, String) -> Unit
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        // Reads the live list size, so notifyDataSetChanged must follow any change to passes.
        return passes.size
    }

    override fun createFragment(position: Int): Fragment {
        val parkingPass = passes[position]
        return PassDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg.parking_pass", parkingPass)
            }
            this.hideToolBar = toolbarHider
            this.adapter = this@PassPagerAdapter
        }
    }
}
