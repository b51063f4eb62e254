package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;

/**
 * J6: a motorist who bought an hour in Yellow through the app (J4) sees the running ticket on the
 * parked screen, taps RENEW, adds 45 minutes in the same zone from the ticket's end and pays from the account.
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
        MainActivity main = startMain();
        // The hub's bottom button reads what it does: it opens the parking start screen (choosePrePaidZone taps it).
        TextView parkNow = (TextView) main.binding.getCtaButton();
        assertTrue(waitUntil(parkNow::isShown));
        assertEquals(main.getString(R.string.button_park_now), parkNow.getText().toString());
        // The hour in Yellow bought as in J4: zone search, pre-paid option, one hour, paid from the account.
        choosePrePaidZone(main, "yell");
        payFor(main, 1, 0);

        // The parked screen shows the running ticket and when it ends.
        assertTrue("the ticket is shown", waitUntil(() -> current(main) instanceof ParkedFragment));
        JsonObject first = active(session).get(0).getAsJsonObject();
        String ends = first.get("TicketEndTime").getAsString().substring(11, 16);
        assertTrue("the end time " + ends + " is shown", waitUntil(() -> texts(current(main).requireView()).contains(ends)));

        // The tabs stay on the parked screen: Account > Parking history shows the running ticket's row.
        openAccountTab(main);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens started before this tap are not the history
        }
        tapShown(main.findViewById(R.id.parkingHistory));
        ParkingHistoryActivity history = (ParkingHistoryActivity) followStarted();
        assertTrue("the running ticket's row", waitUntil(() -> history.historyAdapter.getItemCount() == 1));
        View ticketRow = row(history.findViewById(R.id.list), 0);
        assertTrue(ticketRow.isShown() && texts(ticketRow).contains("Yellow") && texts(ticketRow).contains("191D12346"));
        // Back from the history, the Travel tab brings the parked screen again.
        history.getOnBackPressedDispatcher().onBackPressed();
        tapShown(main.findViewById(R.id.home_bottom_navigation).findViewById(R.id.travelFragment));
        assertTrue("the parked screen is back", waitUntil(() -> current(main) instanceof ParkedFragment
                && current(main).getView() != null && texts(current(main).requireView()).contains(ends)));

        // RENEW opens the duration screen for the ticket's zone: 45 minutes more, paid the same way.
        android.view.View renew = current(main).requireView().findViewById(2131296458);
        assertTrue(renew.isShown());
        renew.performClick();
        payFor(main, 0, 45);
        // The backend holds one ticket, the same one, now ending 45 minutes later in Yellow for the same vehicle.
        String longer = java.time.LocalDateTime.parse(first.get("TicketEndTime").getAsString()).plusMinutes(45).toString().substring(0, 16);
        assertTrue("the ticket's end moves on by 45 minutes", waitUntil(() -> {
            try {
                return active(session).get(0).getAsJsonObject().get("TicketEndTime").getAsString().startsWith(longer);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        JsonArray tickets = active(session);
        assertEquals(1, tickets.size());
        JsonObject extension = tickets.get(0).getAsJsonObject();
        assertEquals(first.get("TicketId"), extension.get("TicketId"));
        assertEquals(first.get("TicketStartTime"), extension.get("TicketStartTime"));
        assertEquals("Yellow", extension.get("ZoneName").getAsString());
        assertEquals(105, extension.get("TicketDuration").getAsInt());
        assertEquals(first.get("VehicleId").getAsInt(), extension.get("VehicleId").getAsInt());
        // The parked screen shows again, with the later end.
        String later = extension.get("TicketEndTime").getAsString().substring(11, 16);
        assertTrue("the end time " + later + " is shown", waitUntil(() -> current(main) instanceof ParkedFragment
                && current(main).getView() != null && texts(current(main).requireView()).contains(later)));
        assertTrue("the later end is shown under its title", text(current(main).requireView(), main.getString(R.string.parked_expiry_title)).isShown()
                && text(current(main).requireView(), later).isShown());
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
