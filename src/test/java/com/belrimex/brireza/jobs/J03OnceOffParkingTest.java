package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.fragment.app.DialogFragment;
import app.addvehicle.AddVehicleFlow;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs;
import com.belrimex.brireza.ui.view.PhoneTextView;
import org.junit.Test;

/** J3: a user without an account registers only a phone number and a plate for once-off parking. */
public class J03OnceOffParkingTest extends JobTest {

    @Test
    public void phoneAndPlateAreKeptForOnceOffParking() throws Exception {
        // As onboarding builds it for the parking area's "get started" (StateHandlerFunction 14).
        Activity phone = launch(PhoneVerificationActivity.class, new Intent().putExtra("isOnceOffParkingArg", true));
        ((PhoneTextView) phone.findViewById(R.id.view2)).setNumber("+353871112233");
        click(phone, R.id.button);

        Intent started = shadowOf(app()).getNextStartedActivity();
        AddVehicleArgs args = started.getParcelableExtra("addVehiclesArgs");
        assertEquals(AddVehicleFlow.OOP_AND_SIGN_UP, args.getPreviousFlow());
        AddVehicleActivity vehicle = (AddVehicleActivity) followWith(started);
        vehicle.binding.getField().setText("201C9876");
        vehicle.binding.getField1().setText("D02 X285");
        vehicle.binding.getButton().performClick();
        assertTrue(waitUntil(() -> vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment") != null));
        DialogFragment confirm = (DialogFragment) vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment");
        confirm.requireView().findViewById(R.id.btn_save_details).performClick();

        // The vehicle goes back to the parking flow that asked for it.
        assertTrue(waitUntil(vehicle::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(vehicle).getResultCode());
        assertEquals("201C9876", shadowOf(vehicle).getResultIntent().getStringExtra("SELECTED_VEHICLE_RESULT"));
        assertTrue(UserPrefs.INSTANCE.getPreferences().getString("phoneNumber", "").endsWith("871112233"));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("BrireZaDB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor row = db.rawQuery("SELECT source FROM local_vehicles WHERE plate = ?", new String[] {"201C9876"})) {
            assertTrue(row.moveToFirst());
            assertEquals("OOP", row.getString(0));
        }
    }

    private static Activity followWith(Intent next) throws Exception {
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return org.robolectric.Robolectric.buildActivity(screen, next).setup().get();
    }
}
