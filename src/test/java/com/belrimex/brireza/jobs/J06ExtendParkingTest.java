package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
        signedUpDevice(PHONE, DEVICE, EMAIL, PASSWORD, "191D12346", 4006);
        String session = accountSession(EMAIL, PASSWORD);
        MainActivity main = launch(MainActivity.class);
        // The hour in Yellow bought as in J4: zone search, pre-paid option, one hour, paid from the account.
        choosePrePaidZone(main, "yell");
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
        setStay(main, hours, minutes);
        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the stay is quoted", waitUntil(() -> pay.isEnabled() && pay.hasOnClickListeners()));
        pay.performClick();
    }

    private static JsonArray active(String session) throws Exception {
        return call("GET", "BrireZa/Tickets/ActiveTickets", session, null).getAsJsonArray("ActiveTickets");
    }
}
