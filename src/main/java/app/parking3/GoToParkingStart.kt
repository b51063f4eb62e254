package app.parking3

import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.models.ParkingPass
import G2.H_2
import java.io.Serializable

data class GoToParkingStart(
    val shouldShowReview: Boolean,
    val parkingPass: ParkingPass?,
) : H_2 {
    
    /**
     * The destination id is the same for every instance.
     */
    override fun b(): Int {
        return 2131296754
    }

    override fun a(): Bundle {
        val result = Bundle()
        result.putBoolean("shouldShowReview", this.shouldShowReview)
        // Checked at runtime: a Parcelable pass is stored as Parcelable, otherwise as
        // Serializable; if neither applies, "parkingPass" is left out.
        if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            result.putParcelable("parkingPass", this.parkingPass as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            result.putSerializable("parkingPass", this.parkingPass as Serializable?)
        }

        return result
    }

}
