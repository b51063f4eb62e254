package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonObject;
import org.junit.Test;

/**
 * J15: from the car park screen's Q-Park page the user opens the Q-Park vehicles and turns on
 * Q-Park for a vehicle of the account; the backend then lists it as a Q-Park vehicle.
 */
public class J15QParkVehiclesTest extends JobTest {

    private static final String PHONE = "0871500015";
    private static final String PLATE = "191D12345";

    @Test
    public void switchingAVehicleOnOptsItIntoQPark() throws Exception {
        registeredDeviceWithAccount(PHONE, PLATE, "j15@example.org", "secret15");
        // Car Parks in the travel hub; its Q-Park page (app.parking.ui.OffStreetParkingFragment)
        // links to the vehicles recognised at Q-Park barriers.
        MainActivity main = launch(MainActivity.class);
        assertTrue("the travel hub lists its services", waitUntil(() -> tile(main.findViewById(R.id.rv_travel), "Car Parks") != null));
        tile(main.findViewById(R.id.rv_travel), "Car Parks").performClick();
        assertTrue("the Q-Park page shows", waitUntil(() -> main.findViewById(R.id.text_footer) != null && main.findViewById(R.id.text_footer).isShown()));
        click(main, R.id.text_footer);
        android.app.Activity started = followStarted();
        assertEquals(QParkVehiclesActivity.class, started.getClass());
        QParkVehiclesActivity screen = (QParkVehiclesActivity) started;
        RecyclerView list = screen.findViewById(2131297171);
        assertTrue("the account's vehicle is listed", waitUntil(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals(PLATE, ((android.widget.TextView) row.findViewById(R.id.text_vehicle_plate)).getText().toString());
        SwitchMaterial toggle = row.findViewById(R.id.switch_qpark_vehicle);
        assertEquals(false, toggle.isChecked());

        toggle.performClick();
        assertTrue("the app stores Q-Park as used", waitUntil(() -> UserPrefs.INSTANCE.isQParkOsp()));
        JsonObject subs = call("GET", "BrireZa/ParkingAccounts/VehiclesOspSubscriptions", accountSession("j15@example.org", "secret15"), null);
        assertTrue(subs.toString(), subs.toString().contains("QPark"));
    }
}
