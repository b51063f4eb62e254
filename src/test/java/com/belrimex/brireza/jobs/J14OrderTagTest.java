package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaSuccessActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingAddTagActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity;
import com.google.gson.JsonObject;
import org.junit.Test;

/**
 * J14, ordering a tag: from the launcher, Account > Off-street parking leads to the provider choice,
 * where the user picks EasyTrip; on the EasyTrip screen (no tag yet) the two choice cards say what
 * they do and the user picks "order a new tag"; the tag form takes the delivery details. The account
 * holds no names: an order with the name left empty gets no "null null" for a name, the backend asks
 * for one; with the name typed the order goes to the backend (A2.postTagOrder) for the account's
 * vehicle, and the success screen follows. The ordered tag shows on the account with its order
 * reference.
 */
public class J14OrderTagTest extends JobTest {

    private static final String PLATE = "191D12345";

    @Test
    public void orderingANewTagEndsOnTheSuccessScreen() throws Exception {
        registeredDeviceWithAccount("0871500114", PLATE, "j14o@example.org", "secret114");
        String session = accountSession("j14o@example.org", "secret114");
        MainActivity main = accountHolderOnAccountTab();
        tapShown(current(main).requireView().findViewById(R.id.offStreetParking));
        Activity landing = followStarted();
        assertEquals(OffStreetParkingLandingActivity.class, landing.getClass());
        tapShown(landing.findViewById(R.id.card_one));
        assertTrue(waitUntil(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        Activity easyTrip = followStarted();
        assertEquals(OffStreetParkingEasyTripActivity.class, easyTrip.getClass());
        assertTrue("the new-tag choice shows", waitUntil(() -> easyTrip.findViewById(R.id.new_tag) != null && easyTrip.findViewById(R.id.new_tag).isShown()));
        View cards = easyTrip.findViewById(R.id.layout_cards);
        assertNotNull("the cards say what they do: " + texts(cards), shownText(cards, "I have a tag"));
        assertNotNull(shownText(cards, "New parking tag"));

        tapShown(easyTrip.findViewById(R.id.new_tag));
        Activity form = followStarted();
        assertEquals(OffStreetParkingAddTagActivity.class, form.getClass());
        assertTrue(waitUntil(() -> form.findViewById(R.id.field_tag) != null));
        // The order takes the delivery details, not a tag number.
        assertEquals(View.GONE, form.findViewById(R.id.field_edit).getVisibility());
        assertTrue(form.findViewById(R.id.field_tag_part_one).isShown());
        type(form, R.id.field_tag_part_one, "12 Main Street");
        type(form, R.id.field_tag_part_three, "Galway");
        type(form, R.id.field_tag_part_four, "H91 X2Y3");
        tapShown(form.findViewById(R.id.btn_submit_tag));
        assertTrue("the name is asked for", waitUntil(() -> text(form.getWindow().getDecorView(), "Please fill in Name.") != null));
        assertFalse("no order without a name", call("GET", "BrireZa/EasyTrip/Tag?pageSize=5&pageNumber=1", session, null).toString().contains("ETO-"));
        type(form, R.id.field_tag, "Aoife Byrne");
        tapShown(form.findViewById(R.id.btn_submit_tag));

        assertTrue("the success screen follows the order",
                waitUntil(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        Activity success = followStarted();
        assertEquals(OffStreetBrireZaSuccessActivity.class, success.getClass());
        JsonObject tag = call("GET", "BrireZa/EasyTrip/Tag?pageSize=5&pageNumber=1", session, null)
                .getAsJsonArray("TagList").get(0).getAsJsonObject();
        assertEquals(PLATE, tag.get("VehicleReg").getAsString());
        assertTrue(tag.get("TagNumber").isJsonNull());
        assertTrue(tag.get("OrderReference").getAsString().startsWith("ETO-"));

        assertNotNull(text(success.getWindow().getDecorView(), "Your parking tag has been ordered. We will post it to the address you gave."));
        tapShown(success.findViewById(R.id.button));
        assertTrue(success.isFinishing());
    }

    /** Types into the text input of the form field [fieldId] (the first text input inside it). */
    private static void type(Activity screen, int fieldId, String text) {
        input(screen.findViewById(fieldId)).setText(text);
    }

    private static android.widget.EditText input(View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText found = input(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
