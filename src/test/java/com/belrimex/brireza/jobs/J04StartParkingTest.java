package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import com.belrimex.brireza.ui.home.MapFragment;
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment;
import com.google.gson.JsonObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * J4: a signed-up motorist opens the parking panel, picks the vehicle, searches a zone, chooses the
 * pre-paid option and an hour, pays from the account and sees the running ticket.
 */
public class J04StartParkingTest extends JobTest {
    private static final String PHONE = "+353871234504";
    private static final String DEVICE = "device-j04";

    @Test
    public void hourlyTicketInAZoneBecomesTheActiveTicket() throws Exception {
        signedUpDevice();
        MainActivity main = launch(MainActivity.class);
        // The travel hub's map loads the zones of the system data.
        MapFragment map = (MapFragment) current(main).getChildFragmentManager().findFragmentById(R.id.mapFragment);
        assertTrue("the zones are loaded", waitUntil(() -> map.getMapViewModel().getAllZones().getValue() != null));
        // The parking panel's "park now" button opens the start screen with the vehicle carousel.
        main.binding.getCtaButton().performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingStartFragment));
        View start = current(main).requireView().findViewById(R.id.startButton);
        ViewPager2 cars = current(main).requireView().findViewById(R.id.hotSpotLabel);
        assertTrue(waitUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0));
        // Location is off, so there is no nearby zone to offer: the zone search opens with the known zones.
        start.performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ZoneSearchFragment));
        View search = current(main).requireView();
        ((TextView) search.findViewById(R.id.searchInput)).setText("yell");
        RecyclerView results = search.findViewById(R.id.searchRecycler);
        assertTrue("Yellow is found", waitUntil(() -> results.getAdapter().getItemCount() == 1));
        row(results, 0).performClick();
        search.findViewById(R.id.button).performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingOptionsFragment));
        // Yellow offers both options: the user buys a ticket ahead (pre-paid) for one hour.
        View options = current(main).requireView();
        assertTrue(waitUntil(() -> options.findViewById(R.id.btn_options_secondary).getVisibility() == View.VISIBLE));
        options.findViewById(R.id.btn_options_secondary).performClick();
        assertTrue(waitUntil(() -> find(current(main).requireView(), BrireZaStayAdjuster.class) != null));
        BrireZaStayAdjuster stay = find(current(main).requireView(), BrireZaStayAdjuster.class);
        stay.getAdjusterHours().setAmount(1);
        stay.getAdjusterMinutes().setAmount(0);
        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the hour is quoted", waitUntil(() -> pay.isEnabled() && pay.hasOnClickListeners()));
        pay.performClick();
        // The account pays from its wallet, topped up from the registered card: the start screen shows again.
        assertTrue("the ticket is bought", waitUntil(() -> current(main) instanceof ParkingStartFragment));
        // Back on the travel hub, the parking panel finds the running ticket and shows it.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("the ticket is shown", waitUntil(() -> current(main) instanceof ParkedFragment));
        // The backend holds the hour bought in Yellow, and the parked screen shows when it ends.
        JsonObject ticket = call("GET", "BrireZa/Tickets/ActiveTickets", accountSession("j04@example.com", "Parking#2024"), null)
                .getAsJsonArray("ActiveTickets").get(0).getAsJsonObject();
        assertEquals("Yellow", ticket.get("ZoneName").getAsString());
        assertEquals(60, ticket.get("TicketDuration").getAsInt());
        String ends = ticket.get("TicketEndTime").getAsString().substring(11, 16);
        assertTrue("the end time " + ends + " is shown", waitUntil(() -> texts(current(main).requireView()).contains(ends)));
    }

    /**
     * Starting state covered by the sign-up job (J2): the device was verified for the phone number
     * and an account with a vehicle and a card for top-ups was created. Done through the API calls
     * the sign-up screens make; the prefs are the ones VerifyDeviceContinuation writes.
     */
    private static void signedUpDevice() throws Exception {
        String session = post("Core/Sessions", "{}", null, true).get("token").getAsString();
        post("Core/Devices/", "{\"PhoneNumber\":\"" + PHONE + "\",\"DeviceUniqueId\":\"" + DEVICE
                + "\",\"PlatformId\":\"android\"}", session, false);
        Matcher code = Pattern.compile("\\d{6}").matcher(backend.lastMessageTo(PHONE));
        assertTrue(code.find());
        JsonObject device = call("PUT", "Core/Devices/0", "{\"PhoneNumber\":\"" + PHONE + "\",\"DeviceUniqueId\":\"" + DEVICE
                + "\",\"VerificationCode\":\"" + code.group() + "\"}", session, false);
        post("BrireZa/ParkingAccounts/AccountCreationRequest", "{\"Email\":\"j04@example.com\",\"Password\":\"Parking#2024\","
                + "\"PhoneNumber\":\"" + PHONE + "\",\"VehicleNumberPlate\":\"191D12345\",\"VehicleLabel\":\"Corolla\","
                + "\"GpgAccountId\":4004,\"TopUpAmount\":20,\"TopUpThreshold\":5}", session, false);
        UserPrefs.INSTANCE.getPreferences().edit()
                .putString("phoneNumber", PHONE)
                .putString("deviceUniqueId", DEVICE)
                .putString("devicePassword", device.get("DevicePassword").getAsString())
                .putBoolean("hasSeenOnBoarding", true)
                .commit();
    }
}
