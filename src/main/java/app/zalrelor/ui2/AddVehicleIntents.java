/*
 * Builds the explicit Intent that opens AddVehicleActivity and carries the given AddVehicleArgs as
 * an extra.
 */
package app.zalrelor.ui2;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs;

public abstract class AddVehicleIntents
{
    public static Intent createIntent(FragmentActivity fragmentActivity, AddVehicleArgs addVehicleArgs)
    {
        Intent intent = new Intent(fragmentActivity, AddVehicleActivity.class);
        // Whatever reads this extra must use this exact key, including its plural spelling.
        intent.putExtra("addVehiclesArgs", addVehicleArgs);
        return intent;
    }
}
