package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.datetime.picker.ErrorDialogFragment;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaDetailsActivity;
import com.belrimex.brireza.ui.view.EditTextField;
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
 * screen (no tag yet, so the new-tag choice) and picks "I have a tag": on the add-tag screen the tag
 * goes on the account's vehicle; the tag list opens its details, where the user unregisters it.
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
        Activity addTag = followStarted();
        assertEquals(OffStreetParkingAddTagActivity.class, addTag.getClass());

        // The form: the tag number typed, submitted for the account's vehicle (A2.addEasyTripTag).
        assertTrue(waitUntil(() -> addTag.findViewById(R.id.field_edit) != null));
        ((EditTextField) addTag.findViewById(R.id.field_edit)).setText("ET-000123");
        click(addTag, R.id.btn_submit_tag);
        String session = accountSession("j14@example.org", "secret14");
        assertTrue("tag registered", waitUntil(() -> tags(session).contains("ET-000123")));
        JsonObject tag = call("GET", "BrireZa/EasyTrip/Tag?pageSize=5&pageNumber=1", session, null)
                .getAsJsonArray("TagList").get(0).getAsJsonObject();
        assertEquals(PLATE, tag.get("VehicleReg").getAsString());

        // Back on the EasyTrip screen, its tag list; the row opens the tag's details.
        Activity list = followStarted();
        assertEquals(OffStreetParkingEasyTripActivity.class, list.getClass());
        assertTrue(waitUntil(() -> list.findViewById(R.id.recycler_tags) != null));
        row((RecyclerView) list.findViewById(R.id.recycler_tags), 0).performClick();
        Activity details = followStarted();
        assertEquals(OffStreetBrireZaDetailsActivity.class, details.getClass());

        // Unregister: the opt-out link, confirmed in the dialog (A2.deleteEasyTripTag).
        click(details, R.id.text_first_line);
        androidx.fragment.app.Fragment form = ((androidx.fragment.app.FragmentActivity) details)
                .getSupportFragmentManager().findFragmentById(R.id.content_container);
        DialogFragment confirm = (DialogFragment) form.getChildFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG);
        confirm.requireView().findViewById(R.id.submit_button).performClick();
        assertTrue("tag unregistered", waitUntil(() -> !tags(session).contains("ET-000123")));
        assertTrue(waitUntil(details::isFinishing));
    }

    private static String tags(String session) {
        try {
            return call("GET", "BrireZa/EasyTrip/Tag?pageSize=5&pageNumber=1", session, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
