package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.mobility.GoFragment;
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment;
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopInfoDialog;
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog;
import com.google.android.gms.location.DeviceLocation;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * J19, the pitstop: a user riding a Bleeper bike pauses the trip from the trip panel's pitstop
 * button (the pitstop info, then the lock-bike steps; the backend records the pause), sees the
 * pitstop screen and resumes the trip.
 */
public class J19PitstopTest extends JobTest {

    private static final String PHONE = "0871500119";
    private static final String EMAIL = "j19p@example.org";
    private static final String PASSWORD = "secret19p";

    @Test
    public void tripIsPausedAndResumed() throws Exception {
        registeredDeviceWithAccount(PHONE, "191D19119", EMAIL, PASSWORD);
        String session = accountSession(EMAIL, PASSWORD);
        // The user is riding Bleeper bike BL-3001 (unlocked as in J19BikeRentalTest).
        JsonObject unlock = new JsonObject();
        unlock.addProperty("AssetQrCode", "QR-BL-3001");
        call("POST", "BrireZa/DeepIntegration/Unlock", session, unlock);
        DeviceLocation.set(53.3446, -6.2601);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.belrimex.brireza.androidx-startup");
        MainActivity main = startMain();
        assertTrue("the travel hub lists its services", waitUntil(() -> tile(main.findViewById(R.id.rv_travel), "Bikes") != null));
        tapShown(tile(main.findViewById(R.id.rv_travel), "Bikes"));
        assertTrue("the bike map opens", waitUntil(() -> screen(main) instanceof GoFragment));
        GoFragment go = (GoFragment) screen(main);
        View tripPanel = go.requireView().findViewById(R.id.trip_layout);
        assertTrue("the running trip shows", waitUntil(() -> tripPanel.getVisibility() == View.VISIBLE));

        tapShown(tripPanel.findViewById(R.id.btn_start_pitstop));
        // The first time, the map is snapshotted and the pitstop info explains the pause.
        assertTrue("the pitstop info opens", waitUntil(() -> screen(main) instanceof PitstopInfoDialog));
        assertNotNull("the info says what a pitstop is", shownText(screen(main).requireView(), "Take a pitstop"));
        assertTrue("the info says the trip pauses", texts(screen(main).requireView()).contains("A pitstop pauses your trip"));
        tapShown(screen(main).requireView().findViewById(R.id.btn_allow));
        assertTrue("the lock-bike steps open", waitUntil(() -> screen(main) instanceof PitstopLockBikeDialog));
        View steps = screen(main).requireView();
        assertNotNull("the steps have a title", shownText(steps, "Lock the bike"));
        assertTrue("the steps say where to lock", texts(steps).contains("Lock the bike where you are"));
        assertNotNull("the link says what it does", shownText(steps, "Don't show these steps again"));
        // The user locks the bike: the app asks the backend for the pitstop.
        tapShown(((PitstopLockBikeDialog) screen(main)).getBinding().getLockButton());
        assertTrue("the pitstop screen opens", waitUntil(() -> screen(main) instanceof PitstopFragment));
        assertEquals("Paused", status(session));
        PitstopFragment pitstop = (PitstopFragment) screen(main);
        assertTrue("the pitstop screen names the bike", waitUntil(() -> "BL-3001".equals(
                ((TextView) pitstop.requireView().findViewById(R.id.text_bike_id)).getText().toString())));

        assertNotNull("the pitstop screen says the trip is paused", shownText(pitstop.requireView(), "Your trip is paused"));

        // Resuming: the button says so; the backend resumes the trip and the map shows it again.
        tapShown(shownText(pitstop.requireView(), "Resume trip"));
        assertTrue("the map shows again", waitUntil(() -> screen(main) instanceof GoFragment));
        assertEquals("Active", status(session));
        GoFragment back = (GoFragment) screen(main);
        assertTrue("the trip shows again", waitUntil(() -> back.requireView().findViewById(R.id.trip_layout).getVisibility() == View.VISIBLE));
    }

    /** The status of the account's running trip, as the backend holds it. */
    private static String status(String session) throws Exception {
        return call("GET", "BrireZa/DeepIntegration/ActiveTrip", session, null).getAsJsonObject("ActiveTrip").get("Status").getAsString();
    }
}
