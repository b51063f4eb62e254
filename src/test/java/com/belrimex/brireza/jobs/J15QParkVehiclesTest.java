/*
 * Walks the Q-Park opt-in through the app's screens and then confirms it on the backend. After the
 * account is set up, the car park tab's Q-Park page is found with qParkPage. Each tap then leads
 * to the next started activity, picked up with followStarted: the provider landing, the Q-Park
 * screen, and the vehicles list. The vehicle's switch is flipped, and a fresh account session
 * queries the backend for the saved subscription.
 */
package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.parking.ui.OffStreetParkingFragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.OffStreetParkingQParkActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import org.junit.Test;

/**
 * J15 from the launcher: on the car park screen's Q-Park page the user chooses Q-Park as the car park
 * provider; the Q-Park screen's "Q-Park vehicles" lists the account's vehicle, whose switch opts it
 * into Q-Park; the backend then lists it as a Q-Park vehicle.
 */
public class J15QParkVehiclesTest extends JobTest {

    private static final String PHONE = "0871500015";
    /**
     * The account's one vehicle, which must appear both as the list row and in the backend's
     * subscription JSON.
     */
    private static final String PLATE = "191D12345";

    @Test
    public void switchingAVehicleOnOptsItIntoQPark() throws Exception {
        registeredDeviceWithAccount(PHONE, PLATE, "j15@example.org", "secret15");
        MainActivity main = startMain();
        openCarParkTab(main, 0);
        // qParkPage is re-evaluated on each poll because the page's fragment view may not exist
        // yet when the tab opens.
        assertTrue("the Q-Park page shows", waitUntil(() -> qParkPage(main) != null
                && shownText(qParkPage(main), "Choose your car park provider") != null));
        tapShown(shownText(qParkPage(main), "Choose your car park provider"));

        Activity landing = followStarted();
        assertEquals(OffStreetParkingLandingActivity.class, landing.getClass());
        assertNotNull(shownText(landing.findViewById(R.id.card_two), "Q-Park"));
        tapShown(landing.findViewById(R.id.card_two));
        // The card tap may start the Q-Park screen later, so followStarted waits until an activity
        // is queued.
        assertTrue(waitUntil(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        Activity qPark = followStarted();
        assertEquals(OffStreetParkingQParkActivity.class, qPark.getClass());
        View card = qPark.findViewById(R.id.card_qpark);
        assertNotNull(shownText(card, "Q-Park"));
        assertNotNull(shownText(card, "Each car park's own tariff"));
        assertNotNull(shownText(qPark.findViewById(R.id.btn_cell), "Q-Park vehicles"));
        tapShown(qPark.findViewById(R.id.btn_cell));

        Activity vehicles = followStarted();
        assertEquals(QParkVehiclesActivity.class, vehicles.getClass());
        View screen = vehicles.getWindow().getDecorView();
        assertNotNull(shownText(screen, "Choose the vehicles that park with Q-Park"));
        RecyclerView list = vehicles.findViewById(R.id.recycler_vehicles);
        // Exactly one row is expected; an empty list keeps the wait polling until it fails.
        assertTrue("the account's vehicle is listed", waitUntil(() -> list.getAdapter().getItemCount() == 1));
        View row = row(list, 0);
        assertNotNull(shownText(row, PLATE));
        SwitchMaterial toggle = row.findViewById(R.id.switch_qpark_vehicle);
        // The switch starts off, so one tap turns the opt-in on.
        assertEquals(false, toggle.isChecked());
        tapShown(toggle);
        // Waiting for the saved message first ensures the backend query runs after the change was
        // sent.
        assertTrue("the app says the change is saved", waitUntil(() -> shownText(screen, "Your details have been updated.") != null));
        assertTrue(toggle.isChecked());
        // The substring match requires the fields in this exact order, with Label equal to the
        // plate and QPark as the only subscription.
        assertTrue(call("GET", "BrireZa/ParkingAccounts/VehiclesOspSubscriptions", accountSession("j15@example.org", "secret15"), null)
                .toString().contains("\"LicensePlate\":\"" + PLATE + "\",\"Label\":\"" + PLATE + "\",\"OffStreetParkingSubscriptions\":[\"QPark\"]"));
    }

    /** The view of the car park screen's Q-Park page, or null. */
    private static View qParkPage(MainActivity main) {
        // Returns the first OffStreetParkingFragment that has a view, or null while none does, so
        // callers can poll it.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof OffStreetParkingFragment && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }
}
