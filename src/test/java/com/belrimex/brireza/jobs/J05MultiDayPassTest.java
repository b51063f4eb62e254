package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.datetime.picker.DateTimePickerFragment;
import app.parking.UserPrefs;
import app.parking.nav.MultiDayTicketFragment;
import app.parking.nav.ParkingPassDialogFragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.MapFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shawnlin.numberpicker.NumberPicker;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * J5: a motorist picks Blue, which sells day and week passes, chooses the multi-day tab, sets the
 * day pass to start tomorrow in the date picker, pays from the account and sees the pass.
 */
public class J05MultiDayPassTest extends JobTest {
    private static final String PHONE = "+353871234505";
    private static final String DEVICE = "device-j05";
    private static final String EMAIL = "j05@example.com";
    private static final String PASSWORD = "Parking#2024";

    @Test
    public void dayPassForTomorrowIsBoughtAndShown() throws Exception {
        signedUpDevice();
        MainActivity main = launch(MainActivity.class);
        MapFragment map = (MapFragment) current(main).getChildFragmentManager().findFragmentById(R.id.mapFragment);
        assertTrue("the zones are loaded", waitUntil(() -> map.getMapViewModel().getAllZones().getValue() != null));
        main.binding.getCtaButton().performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingStartFragment));
        ViewPager2 cars = current(main).requireView().findViewById(R.id.hotSpotLabel);
        assertTrue(waitUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0));
        current(main).requireView().findViewById(R.id.startButton).performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ZoneSearchFragment));
        View search = current(main).requireView();
        ((TextView) search.findViewById(R.id.searchInput)).setText("blu");
        RecyclerView results = search.findViewById(R.id.searchRecycler);
        assertTrue("Blue is found", waitUntil(() -> results.getAdapter().getItemCount() == 1));
        row(results, 0).performClick();
        search.findViewById(R.id.button).performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingOptionsFragment));
        View options = current(main).requireView();
        assertTrue(waitUntil(() -> options.findViewById(R.id.btn_options_secondary).getVisibility() == View.VISIBLE));
        options.findViewById(R.id.btn_options_secondary).performClick();

        // Blue sells hourly stays and passes: the duration screen has a tab for each.
        assertTrue("the tabs are shown", waitUntil(() -> find(current(main).requireView(), TabLayout.class) != null
                && find(current(main).requireView(), TabLayout.class).getTabCount() == 2));
        TabLayout tabs = find(current(main).requireView(), TabLayout.class);
        tabs.getTabAt(1).select();
        assertTrue("the passes are listed", waitUntil(() -> multiDay(main) != null && multiDay(main).getAdapter().getItemCount() == 2));
        MultiDayTicketFragment passes = multiDay(main);
        assertEquals("Day Pass", ((com.belrimex.brireza.models.MultiDayCardItem) passes.getAdapter().getCurrentList().get(0)).getName());

        // The date button opens the picker; the pass starts tomorrow at 09:00.
        passes.getBinding().getDateButton().performClick();
        assertTrue("the picker opens", waitUntil(() -> passes.getChildFragmentManager().findFragmentByTag("H9.v") != null));
        DateTimePickerFragment picker = (DateTimePickerFragment) passes.getChildFragmentManager().findFragmentByTag("H9.v");
        assertTrue(waitUntil(() -> picker.getBinding() != null));
        View pickerView = picker.requireView();
        ((NumberPicker) pickerView.findViewById(2131297039)).setValue(1);
        ((NumberPicker) pickerView.findViewById(2131297040)).setValue(9);
        ((NumberPicker) pickerView.findViewById(2131297041)).setValue(0);
        pickerView.findViewById(2131296413).performClick();
        assertTrue("the picker closes", waitUntil(() -> passes.getChildFragmentManager().findFragmentByTag("H9.v") == null));

        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the pass is quoted", waitUntil(() -> pay.isEnabled() && pay.hasOnClickListeners()));
        pay.performClick();
        // Paid from the account: the start screen shows the new pass.
        assertTrue("the pass is shown", waitUntil(() -> current(main) instanceof ParkingStartFragment
                && current(main).getChildFragmentManager().findFragmentByTag("n9.P0") instanceof ParkingPassDialogFragment));

        // The backend holds a day pass in Blue from tomorrow.
        JsonArray held = call("GET", "BrireZa/Accounts/MultiDayPasses?includePending=true", accountSession(EMAIL, PASSWORD), null)
                .getAsJsonArray("ParkingTickets");
        assertNotNull(held);
        assertEquals(1, held.size());
        JsonObject pass = held.get(0).getAsJsonObject();
        assertEquals("Blue", pass.get("ZoneName").getAsString());
        assertEquals("Day Pass", pass.get("TicketTypeName").getAsString());
        assertEquals("Pending", pass.get("Status").getAsString());
        // It starts on a later day, as chosen in the picker (a day pass runs from the start of its day).
        String start = pass.get("ParkingStart").getAsString();
        assertTrue("starts " + start, java.time.LocalDate.parse(start.substring(0, 10)).isAfter(java.time.LocalDate.now()));
    }

    private static MultiDayTicketFragment multiDay(MainActivity main) {
        return findFragment(main.getSupportFragmentManager());
    }

    private static MultiDayTicketFragment findFragment(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MultiDayTicketFragment && f.isResumed()) {
                return (MultiDayTicketFragment) f;
            }
            MultiDayTicketFragment inner = findFragment(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first view of [type] under [root], or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The sign-up job's (J2) end state, as J4 sets it up: a verified device, an account with a vehicle and a card. */
    private static void signedUpDevice() throws Exception {
        String session = post("Core/Sessions", "{}", null, true).get("token").getAsString();
        post("Core/Devices/", "{\"PhoneNumber\":\"" + PHONE + "\",\"DeviceUniqueId\":\"" + DEVICE
                + "\",\"PlatformId\":\"android\"}", session, false);
        Matcher code = Pattern.compile("\\d{6}").matcher(backend.lastMessageTo(PHONE));
        assertTrue(code.find());
        JsonObject device = call("PUT", "Core/Devices/0", "{\"PhoneNumber\":\"" + PHONE + "\",\"DeviceUniqueId\":\"" + DEVICE
                + "\",\"VerificationCode\":\"" + code.group() + "\"}", session, false);
        post("BrireZa/ParkingAccounts/AccountCreationRequest", "{\"Email\":\"" + EMAIL + "\",\"Password\":\"" + PASSWORD + "\","
                + "\"PhoneNumber\":\"" + PHONE + "\",\"VehicleNumberPlate\":\"191D12345\",\"VehicleLabel\":\"Corolla\","
                + "\"GpgAccountId\":4005,\"TopUpAmount\":20,\"TopUpThreshold\":5}", session, false);
        UserPrefs.INSTANCE.getPreferences().edit()
                .putString("phoneNumber", PHONE)
                .putString("deviceUniqueId", DEVICE)
                .putString("devicePassword", device.get("DevicePassword").getAsString())
                .putBoolean("hasSeenOnBoarding", true)
                .commit();
    }

    /** The screen shown in MainActivity's navigation host. */
    private static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
