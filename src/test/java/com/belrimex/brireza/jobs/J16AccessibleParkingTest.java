package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import org.junit.Test;
import org.robolectric.Shadows;

/**
 * J16: the user taps the disability parking button, sees the accessible bays of the seed on the
 * map and taps one to see whether it is free.
 */
public class J16AccessibleParkingTest extends JobTest {

    private static final String PHONE = "0871500016";
    private static final String PLATE = "201C9876";

    @Test
    public void disabledBaysShowOnTheMapWithTheirAvailability() throws Exception {
        registeredDeviceWithAccount(PHONE, PLATE, "j16@example.org", "secret16");
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The app starts at its splash screen, which fetches the feature flags and opens main (with
        // onboarding on top, started after it).
        MainActivity main = startMain();
        // "Find parking" on the travel hub shows the map with the disability parking button.
        // The shell's own button (the travel panel's layout holds another view of the id ctaButton).
        main.binding.getCtaButton().performClick();
        View button = main.findViewById(R.id.btn_disability_parking);
        assertTrue("the disability parking button shows", waitUntil(() -> button.getVisibility() == View.VISIBLE));
        button.performClick();

        assertTrue("the accessible parking map opens", waitUntil(() -> screen(main) instanceof AccessibleParkingFragment));
        AccessibleParkingFragment screen = (AccessibleParkingFragment) screen(main);
        assertTrue("the three bays are on the map", waitUntil(() -> screen.getGoogleMap() != null
                && screen.getGoogleMap().getMarkers().size() == 3));

        GoogleMap map = screen.getGoogleMap();
        Marker marketStreet = null;
        for (Marker m : map.getMarkers()) {
            if (Math.abs(m.getPosition().latitude - 53.3436) < 1e-6) {
                marketStreet = m;
            }
        }
        assertNotNull("the Market Street bay has a marker", marketStreet);
        map.performMarkerClick(marketStreet);
        TextView status = screen.getView().findViewById(2131297366);
        waitUntil(() -> "Unoccupied".contentEquals(status.getText()));
        assertEquals("Unoccupied", status.getText().toString());
    }
}
