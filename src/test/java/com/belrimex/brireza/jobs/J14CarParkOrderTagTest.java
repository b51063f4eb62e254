/*
 * A Robolectric test that drives the car park screen's EasyTrip page to order a new tag and checks
 * the result both on the backend and on screen. The flow goes from the travel hub's "Car Parks"
 * row to the second operator tab, then its new-tag card, then the tag form. The test fills three
 * form fields and submits, then polls the account's tag list for an order before following the
 * success screen. The private helpers find views by exact text or by the first text input, and
 * read the tag list as a string.
 */
package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaSuccessActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingAddTagActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;

/**
 * J14 from the car park screen: its EasyTrip page (app.parking.home.EasyTripFragment) offers a new
 * tag; the tag form takes the delivery details and hands the order back (car park flow), and the
 * travel view model places it through BrireZaRegistrar (A2.postTagOrder for a registered user); the
 * order's success screen follows, as on the Account tab.
 */
public class J14CarParkOrderTagTest extends JobTest {

    /**
     * The registered vehicle: it is passed when the device is registered, and later looked for in
     * the tag list to show the order was placed for it.
     */
    private static final String PLATE = "191D12345";

    @Test
    public void theEasyTripPageOrdersATag() throws Exception {
        registeredDeviceWithAccount("0871500214", PLATE, "j14c@example.org", "secret214");
        MainActivity main = startMain();
        // The travel hub list fills asynchronously, so find keeps answering null until a row with
        // exactly "Car Parks" is laid out.
        assertTrue(waitUntil(() -> find(main.findViewById(R.id.rv_travel), "Car Parks") != null));
        tapShown(find(main.findViewById(R.id.rv_travel), "Car Parks"));

        // The operator tabs: EasyTrip is the second.
        assertTrue(waitUntil(() -> main.findViewById(R.id.tab_layout) != null
                && ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() == 2));
        // The wait above confirmed exactly two tabs, so index 1 exists and is the last one.
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("Easy Trip", tabs.getTabAt(1).getText().toString());
        tapShown(tabs.getTabAt(1).view);
        assertTrue("the EasyTrip page offers a new tag",
                waitUntil(() -> main.findViewById(R.id.easy_trip_card_second) != null && main.findViewById(R.id.easy_trip_card_second).isShown()));
        tapShown(main.findViewById(R.id.easy_trip_card_second));

        Activity form = followStarted();
        assertEquals(OffStreetParkingAddTagActivity.class, form.getClass());
        assertTrue(waitUntil(() -> form.findViewById(R.id.field_tag) != null));
        type(form, R.id.field_tag, "Ciaran Walsh");
        type(form, R.id.field_tag_part_one, "3 Quay Road");
        type(form, R.id.field_tag_part_three, "Cork");
        tapShown(form.findViewById(R.id.btn_submit_tag));
        // This is checked without waiting, so the submit tap itself must already have finished the
        // form.
        assertTrue("the form hands the order back and closes", form.isFinishing());

        // The session comes straight from the backend, so the test can read the account's tags
        // without going through the app.
        String session = accountSession("j14c@example.org", "secret214");
        // The order is placed in the background, so the listing is polled until some entry
        // contains "ETO-".
        assertTrue("the order is placed for the vehicle", waitUntil(() -> tags(session).contains("ETO-")));
        assertTrue(tags(session).contains(PLATE));
        assertTrue("the success screen follows the order",
                waitUntil(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        Activity success = followStarted();
        assertEquals(OffStreetBrireZaSuccessActivity.class, success.getClass());
        assertTrue(shownText(success.getWindow().getDecorView(), "Your parking tag has been ordered. We will post it to the address you gave.") != null);
    }

    /**
     * Only the first page of five tags is read. Any failure is rethrown as an unchecked
     * AssertionError, so the call can sit inside the waitUntil conditions and a backend error
     * fails the test.
     */
    private static String tags(String session) {
        try {
            return call("GET", "BrireZa/EasyTrip/Tag?pageSize=5&pageNumber=1", session, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the text input of the form field [fieldId] (the first text input inside it). */
    private static void type(Activity screen, int fieldId, String text) {
        input(screen.findViewById(fieldId)).setText(text);
    }

    /**
     * The search is depth-first in child order and returns the first EditText found. It returns
     * null when there is none, and type then throws a NullPointerException.
     */
    private static EditText input(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = input(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of [list] showing the text [name], or null. */
    private static View find(RecyclerView list, String name) {
        // A null list means the screen is not inflated yet, so this returns null and the polling
        // caller tries again.
        if (list == null) {
            return null;
        }
        // Only children that are currently laid out are checked, so a row scrolled off screen is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View root, String value) {
        // This needs an exact, whole-text match and does not check that the view is shown.
        if (root instanceof TextView && value.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
