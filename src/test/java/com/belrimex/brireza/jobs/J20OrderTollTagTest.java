package com.belrimex.brireza.jobs;

import static com.belrimex.brireza.jobs.ComposeScreens.fields;
import static com.belrimex.brireza.jobs.ComposeScreens.findStartingWith;
import static com.belrimex.brireza.jobs.ComposeScreens.settle;
import static com.belrimex.brireza.jobs.ComposeScreens.shows;
import static com.belrimex.brireza.jobs.ComposeScreens.tap;
import static com.belrimex.brireza.jobs.ComposeScreens.tick;
import static com.belrimex.brireza.jobs.ComposeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.norsavex.delivery_details.DeliveryDetailsFragment;
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment;
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment;
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment;
import com.belrimex.brireza.ui.home.norsavex.order.success.OrderSuccessfulFragment;
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;
import android.app.Activity;
import com.google.gson.JsonArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * J20: from the tolls tab the user picks the plan, orders for the account's car (the order's selected vehicle,
 * which one tap on it offers to change in one picker), finds the delivery address with the Places search, completes
 * the delivery details and places the tag order. A guest who has not signed up is asked to log in instead.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class J20OrderTollTagTest extends JobTest {

    private static final String PLATE = "231KY777";
    private static final String EMAIL = "j20@example.org";
    private static final String PASSWORD = "secret20";

    @Test
    public void userOrdersATollTagForTheirVehicle() throws Exception {
        // A guest (the device has not signed up) who goes on to the order is asked to log in, not shown the form.
        MainActivity guest = start();
        tapShown(guest.findViewById(R.id.home_bottom_navigation).findViewById(R.id.tolls_graph));
        assertTrue("the plans show", settle(() -> shown(guest) instanceof NorsavexInfoFragment && shows("Monthly")) || fail(guest));
        tap("Monthly");
        tap(guest.getString(R.string.order));
        assertTrue("the guest is asked to log in", settle(() -> shown(guest) instanceof NorsavexOrderFragment
                && shows(guest.getString(R.string.please_login)) && !shows(guest.getString(R.string.get_started))) || fail(guest));
        // The guest goes back to the plans (the waiting screen's spinner would keep the main thread busy), and leaves the tab.
        guest.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(settle(() -> shown(guest) instanceof NorsavexInfoFragment && !shows(guest.getString(R.string.please_login))) || fail(guest));
        guest.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(settle(() -> !shows("Monthly")));
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) {
            // the screens the guest's shell started (onboarding)
        }

        registeredDeviceWithAccount("0871500020", PLATE, EMAIL, PASSWORD);
        // The verified device renews its session (the guest's was anonymous), as the app's code screen does.
        registerSession();
        logIn(EMAIL, PASSWORD);
        // Android starts the app's androidx-startup provider (Robolectric does not): the process
        // lifecycle whose start syncs the account's vehicles into the app.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.belrimex.brireza.androidx-startup");
        MainActivity main = start();

        // The tolls tab opens on the plans (the user holds no tag yet).
        click(main, R.id.tolls_graph);
        assertTrue("the plans show", settle(() -> shown(main) instanceof NorsavexInfoFragment && shows("Monthly")));
        tap("Monthly");
        tap(main.getString(R.string.order));

        assertTrue("the order screen shows", settle(() -> shown(main) instanceof NorsavexOrderFragment && shows(main.getString(R.string.search_address))) || fail(main));
        tick(); // the terms
        // The account's car, which the app synced at start, is the order's selected vehicle.
        assertTrue("the order takes the account's car", settle(() -> shows(PLATE)) || fail(main));
        // Each tap on the selected car opens one vehicle picker, the order's sheet; a pick there closes it.
        for (int time = 0; time < 2; time++) {
            tap(PLATE);
            assertTrue("the vehicle sheet shows", settle(() -> findStartingWith(PLATE + "  ") != null) || fail(main));
            for (Fragment over : shown(main).getChildFragmentManager().getFragments()) {
                assertFalse("a second picker over the sheet: " + over, over instanceof DialogFragment);
            }
            tap(findStartingWith(PLATE + "  "));
            assertTrue("the sheet closes on the pick", settle(() -> findStartingWith(PLATE + "  ") == null && shows(PLATE)) || fail(main));
        }
        tap(main.getString(R.string.search_address));
        assertTrue(settle(() -> shown(main) instanceof SearchAddressFragment && !fields().isEmpty()));
        // System Back from the address search returns to the order form, the order kept; then the search again.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("back on the order form", settle(() -> shown(main) instanceof NorsavexOrderFragment && shows(PLATE)) || fail(main));
        tap(main.getString(R.string.search_address));
        assertTrue(settle(() -> shown(main) instanceof SearchAddressFragment && !fields().isEmpty()));
        type(fields().get(0), "Grafton");
        assertTrue("the address is found", settle(() -> findStartingWith("12 Grafton Street") != null) || fail(main));
        tap(findStartingWith("12 Grafton Street"));

        assertTrue("the delivery details show", settle(() -> shown(main) instanceof DeliveryDetailsFragment && shows("D02 XH91")));
        type(fields().get(0), "Jane");
        type(fields().get(1), "Byrne");
        tap(main.getString(R.string.user_profile_details_submit));

        assertTrue("back on the order", settle(() -> shown(main) instanceof NorsavexOrderFragment && !shows("Submit")));
        tap(main.getString(R.string.get_started));
        assertTrue("the order is placed", settle(() -> shown(main) instanceof OrderSuccessfulFragment));

        JsonArray tags = call("GET", "BrireZa/Norsavex/Accounts/TollTags", accountSession(EMAIL, PASSWORD), null).getAsJsonArray("TollTags");
        assertEquals(1, tags.size());
        JsonObject tag = tags.get(0).getAsJsonObject();
        assertEquals(PLATE, tag.get("LicensePlate").getAsString());
        assertEquals("Monthly", tag.get("SubscriptionPlan").getAsString());

        // Done: the tags, with the new one (on its way).
        tap(main.getString(R.string.done));
        assertTrue(settle(() -> shown(main) instanceof NorsavexTagsFragment && shows(PLATE)));
    }

    /** Fails with what the tolls tab shows. */
    static boolean fail(MainActivity main) {
        throw new AssertionError(shown(main) + " shows " + ComposeScreens.dump());
    }

    /** The app from its start: the splash, then the main shell. */
    static MainActivity start() throws Exception {
        return startMain();
    }

    /** The last node on screen (a sheet's, over the screen) showing [text], or null. */
    static SemanticsNode lastShowing(String text) {
        SemanticsNode last = null;
        for (SemanticsNode node : ComposeScreens.nodes()) {
            if (ComposeScreens.texts(node).contains(text)) {
                last = node;
            }
        }
        return last;
    }

    /** The screen the tolls tab shows, or null. */
    static Fragment shown(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        if (tab == null || tab.getView() == null) {
            return null;
        }
        Fragment host = tab.getChildFragmentManager().findFragmentById(R.id.norsavex_nav_host);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
