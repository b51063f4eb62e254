package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import android.widget.TextView;
import com.google.gson.JsonObject;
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
        signedUpDevice(PHONE, DEVICE, "j04@example.com", "Parking#2024", "191D12345", 4004);
        post("BrireZa/Vehicles", "{\"Label\":\"Golf\",\"NumberPlate\":\"201C9876\",\"LicencePlateValidationStatus\":1}",
                accountSession("j04@example.com", "Parking#2024"), false);
        MainActivity main = startMain();
        // The user picks the second vehicle, finds Yellow and buys a ticket ahead (pre-paid) for one hour.
        choosePrePaidZone(main, "yell", "201C9876");
        setStay(main, 1, 0);
        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the hour is quoted", waitUntil(() -> pay.isEnabled() && pay.hasOnClickListeners()));
        // The price is shown on the pay button before paying.
        assertTrue("the price is shown: " + pay.getText(), waitUntil(() -> pay.getText().toString().matches("Pay €\\d+\\.\\d\\d")));
        assertTrue(pay.isShown());
        pay.performClick();
        // The account pays from its wallet, topped up from the registered card: the parked screen shows the ticket.
        assertTrue("the ticket is shown", waitUntil(() -> current(main) instanceof ParkedFragment));
        // The backend holds the hour bought in Yellow, and the parked screen shows the zone, the plate and when it ends (time left).
        JsonObject ticket = call("GET", "BrireZa/Tickets/ActiveTickets", accountSession("j04@example.com", "Parking#2024"), null)
                .getAsJsonArray("ActiveTickets").get(0).getAsJsonObject();
        assertEquals("Yellow", ticket.get("ZoneName").getAsString());
        assertEquals(60, ticket.get("TicketDuration").getAsInt());
        assertEquals("201C9876", ticket.get("VehicleLicensePlate").getAsString());
        String ends = ticket.get("TicketEndTime").getAsString().substring(11, 16);
        assertTrue("the end time " + ends + " is shown", waitUntil(() -> texts(current(main).requireView()).contains(ends)));
        assertTrue("zone and plate are shown", waitUntil(() -> text(current(main).requireView(), "Yellow").isShown()
                && text(current(main).requireView(), "201C9876").isShown()));
        assertTrue("the end is shown under its title", text(current(main).requireView(), main.getString(R.string.parked_expiry_title)).isShown()
                && text(current(main).requireView(), ends).isShown());
    }
}
