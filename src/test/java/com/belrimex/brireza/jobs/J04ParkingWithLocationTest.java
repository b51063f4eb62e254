package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.MapFragment;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment;
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment;
import com.google.android.gms.location.DeviceLocation;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Shadows;

/**
 * J4 with the location on: the travel hub's map looks the zones up under the parking panel. A
 * motorist outside every zone is led to the zone search; one whose map point lies in Yellow chooses
 * the location (authority, then zone), the pre-paid option and an hour, and pays from the account.
 */
public class J04ParkingWithLocationTest extends JobTest {

    @Test
    public void theZoneUnderTheMapIsChosenAndAnHourBought() throws Exception {
        signedUpDevice("+353871234514", "device-j04l", "j04l@example.com", "Parking#2024", "231KY777", 4014);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // North of the city, far from every zone: the start screen's button finds a zone.
        DeviceLocation.set(53.38, -6.30);
        MainActivity outside = startMain();
        TextView start = startScreenButton(outside);
        assertTrue("the button reads Find a zone: " + start.getText(),
                waitUntil(() -> outside.getString(R.string.parking_police).contentEquals(start.getText())));
        tapShown(start);
        assertTrue("the zone search opens", waitUntil(() -> current(outside) instanceof ZoneSearchFragment));

        // Later, at Yellow's eastern edge: the map's point, under the panel's avatar left of the device,
        // lies in the middle of Yellow, and the button chooses the location.
        DeviceLocation.set(53.344, -6.255);
        MainActivity main = startMain();
        TextView choose = startScreenButton(main);
        assertTrue("the button reads Choose a location: " + choose.getText(),
                waitUntil(() -> main.getString(R.string.message_choose_location).contentEquals(choose.getText())));
        tapShown(choose);
        assertTrue(waitUntil(() -> current(main) instanceof ParkingChooseAuthorityFragment
                && shownText(current(main).requireView(), "Dublin City Council") != null));
        tapShown(shownText(current(main).requireView(), "Dublin City Council"));
        assertTrue(waitUntil(() -> current(main) instanceof ParkingChooseZoneFragment
                && shownText(current(main).requireView(), "Yellow") != null));
        tapShown(shownText(current(main).requireView(), "Yellow"));
        View confirm = current(main).requireView().findViewById(R.id.btn_choose_zone);
        assertTrue(confirm.isEnabled());
        tapShown(confirm);
        assertTrue(waitUntil(() -> current(main) instanceof ParkingOptionsFragment
                && current(main).requireView().findViewById(R.id.btn_options_secondary).isShown()));
        tapShown(current(main).requireView().findViewById(R.id.btn_options_secondary));
        setStay(main, 1, 0);
        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the hour is quoted", waitUntil(() -> pay.isShown() && pay.isEnabled() && pay.hasOnClickListeners()));
        tapShown(pay);
        assertTrue("the ticket is shown", waitUntil(() -> current(main) instanceof ParkedFragment));
        JsonObject ticket = call("GET", "BrireZa/Tickets/ActiveTickets", accountSession("j04l@example.com", "Parking#2024"), null)
                .getAsJsonArray("ActiveTickets").get(0).getAsJsonObject();
        assertEquals("Yellow", ticket.get("ZoneName").getAsString());
        assertEquals(60, ticket.get("TicketDuration").getAsInt());
        assertEquals("231KY777", ticket.get("VehicleLicensePlate").getAsString());
    }

    /** Once the hub's map has looked the zones up under the panel: Park now (shown), then the start screen's button. */
    private static TextView startScreenButton(MainActivity main) {
        MapFragment map = (MapFragment) current(main).getChildFragmentManager().findFragmentById(R.id.mapFragment);
        assertTrue("the map looks the zones up", waitUntil(() -> map.getMapViewModel().getSelectedZones().getValue() != null));
        View parkNow = main.binding.getCtaButton();
        assertTrue("the travel hub shows Park now", waitUntil(parkNow::isShown));
        tapShown(parkNow);
        assertTrue(waitUntil(() -> current(main) instanceof ParkingStartFragment));
        TextView start = current(main).requireView().findViewById(R.id.startButton);
        assertTrue(waitUntil(start::isShown));
        return start;
    }
}
