package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingAddTagActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * J14: on the off-street parking screen the user marks EasyTrip as preferred, gets the EasyTrip
 * screen (no tag yet, so the new-tag choice) and picks "I have a tag": the app opens the add-tag screen.
 */
public class J14OffStreetParkingTest extends JobTest {

    private static final String PHONE = "0871500014";
    private static final String PLATE = "191D12345";

    @Test
    public void choosingEasyTripLeadsToAddingATag() throws Exception {
        registeredDeviceWithAccount(PHONE, PLATE, "j14@example.org", "secret14");
        Activity landing = launch(OffStreetParkingLandingActivity.class);
        assertTrue(UserPrefs.INSTANCE.getPreferences().getBoolean("hasSeenOffStreetParking", false));

        click(landing, R.id.card_one);
        assertTrue(UserPrefs.INSTANCE.isEasyTripOsp());
        assertTrue(waitUntil(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        Activity easyTrip = followStarted();
        assertEquals(OffStreetParkingEasyTripActivity.class, easyTrip.getClass());
        assertTrue("the new-tag choice shows", waitUntil(() -> easyTrip.findViewById(R.id.existing_tag) != null));

        click(easyTrip, R.id.existing_tag);
        android.content.Intent addTag = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(OffStreetParkingAddTagActivity.class.getName(), addTag.getComponent().getClassName());
    }
}
