package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment;
import com.belrimex.brireza.ui.home.MapFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * J6: a motorist who bought an hour in Yellow through the app (J4) sees the running ticket on the
 * parked screen, taps its button, adds thirty minutes in the same zone and pays from the account.
 */
public class J06ExtendParkingTest extends JobTest {
    private static final String PHONE = "+353871234506";
    private static final String DEVICE = "device-j06";
    private static final String EMAIL = "j06@example.com";
    private static final String PASSWORD = "Parking#2024";

    @Test
    public void runningTicketIsShownAndExtended() throws Exception {
        signedUpDevice();
        String session = accountSession(EMAIL, PASSWORD);
        MainActivity main = launch(MainActivity.class);
        // The hour in Yellow bought as in J4: zone search, pre-paid option, one hour, paid from the account.
        MapFragment map = (MapFragment) current(main).getChildFragmentManager().findFragmentById(R.id.mapFragment);
        assertTrue("the zones are loaded", waitUntil(() -> map.getMapViewModel().getAllZones().getValue() != null));
        main.binding.getCtaButton().performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingStartFragment));
        ViewPager2 cars = current(main).requireView().findViewById(R.id.hotSpotLabel);
        assertTrue(waitUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0));
        current(main).requireView().findViewById(R.id.startButton).performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ZoneSearchFragment));
        View search = current(main).requireView();
        ((TextView) search.findViewById(R.id.searchInput)).setText("yell");
        RecyclerView results = search.findViewById(R.id.searchRecycler);
        assertTrue(waitUntil(() -> results.getAdapter().getItemCount() == 1));
        row(results, 0).performClick();
        search.findViewById(R.id.button).performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingOptionsFragment));
        View options = current(main).requireView();
        assertTrue(waitUntil(() -> options.findViewById(R.id.btn_options_secondary).getVisibility() == View.VISIBLE));
        options.findViewById(R.id.btn_options_secondary).performClick();
        payFor(main, 1, 0);
        assertTrue(waitUntil(() -> current(main) instanceof ParkingStartFragment));
        main.getOnBackPressedDispatcher().onBackPressed();

        // The parked screen shows the running ticket and when it ends.
        assertTrue("the ticket is shown", waitUntil(() -> current(main) instanceof ParkedFragment));
        JsonObject first = active(session).get(0).getAsJsonObject();
        String ends = first.get("TicketEndTime").getAsString().substring(11, 16);
        assertTrue("the end time " + ends + " is shown", waitUntil(() -> texts(current(main).requireView()).contains(ends)));

        // Its button opens the duration screen for the ticket's zone: half an hour more, paid the same way.
        current(main).requireView().findViewById(2131296458).performClick();
        payFor(main, 0, 30);
        assertTrue("the extension is bought", waitUntil(() -> {
            try {
                return active(session).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // The backend holds the extension: thirty more minutes in Yellow for the same vehicle.
        JsonArray tickets = active(session);
        JsonObject extension = tickets.get(0).getAsJsonObject().get("TicketId").equals(first.get("TicketId"))
                ? tickets.get(1).getAsJsonObject() : tickets.get(0).getAsJsonObject();
        assertEquals("Yellow", extension.get("ZoneName").getAsString());
        assertEquals(30, extension.get("TicketDuration").getAsInt());
        assertEquals(first.get("VehicleId").getAsInt(), extension.get("VehicleId").getAsInt());
    }

    /** On the duration screen: sets the stay, waits for its quote and pays. */
    private static void payFor(MainActivity main, int hours, int minutes) {
        assertTrue(waitUntil(() -> find(current(main).requireView(), BrireZaStayAdjuster.class) != null));
        BrireZaStayAdjuster stay = find(current(main).requireView(), BrireZaStayAdjuster.class);
        stay.getAdjusterHours().setAmount(hours);
        stay.getAdjusterMinutes().setAmount(minutes);
        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the stay is quoted", waitUntil(() -> pay.isEnabled() && pay.hasOnClickListeners()));
        pay.performClick();
    }

    private static JsonArray active(String session) throws Exception {
        return call("GET", "BrireZa/Tickets/ActiveTickets", session, null).getAsJsonArray("ActiveTickets");
    }

    /** The texts shown under [root], one after the other. */
    private static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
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
                + "\"PhoneNumber\":\"" + PHONE + "\",\"VehicleNumberPlate\":\"191D12346\",\"VehicleLabel\":\"Corolla\","
                + "\"GpgAccountId\":4006,\"TopUpAmount\":20,\"TopUpThreshold\":5}", session, false);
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
