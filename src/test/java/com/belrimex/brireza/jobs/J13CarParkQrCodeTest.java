package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.CarParkLocationsActivity;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.parking.parked.QParkQrCodeActivity;
import org.junit.Test;
import org.robolectric.Shadows;

/**
 * J13: from the travel hub the user opens Car Parks, sees the active Q-Park session of the car
 * that drove into Q-Park Central (seed entry) and opens its QR code full screen; back on the car
 * park screen, a nearby car park's details tell its free spots, and the page's link opens the list of
 * the Q-Park car park locations under their title.
 */
public class J13CarParkQrCodeTest extends JobTest {

    private static final String PHONE = "0871500013";
    private static final String PLATE = "191D12345";
    private static final String EMAIL = "j13@example.org";
    private static final String PASSWORD = "secret13";

    @Test
    public void carParksShowTheActiveQParkSessionAndItsQrCode() throws Exception {
        registeredDeviceWithAccount(PHONE, PLATE, EMAIL, PASSWORD);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Starting state of J15 (its test opts the vehicle in through the app): the car uses Q-Park.
        call("POST", "BrireZa/QPark/Vehicles?licencePlate=" + PLATE, accountSession(EMAIL, PASSWORD), null);
        UserPrefs.INSTANCE.setQParkOsp(true); // as the app's Q-Park opt-in stores it

        MainActivity main = startMain();
        assertTrue("the travel hub lists its services", waitUntil(() -> tile(main.findViewById(R.id.rv_travel), "Car Parks") != null));
        tapShown(tile(main.findViewById(R.id.rv_travel), "Car Parks"));

        assertTrue("the active session is shown", waitUntil(() -> ticket(main) != null));
        assertFalse("no grey layer over the car parks", main.findViewById(R.id.overlay).isShown());
        View ticket = ticket(main);
        assertNotNull(text(ticket, "Q-Park Central"));
        assertTrue("the session's QR code is drawn", ((ImageView) ticket.findViewById(R.id.image_qr)).getDrawable() instanceof BitmapDrawable);
        tapShown(ticket.findViewById(R.id.image_quote));

        Activity qr = followStarted();
        assertEquals(QParkQrCodeActivity.class, qr.getClass());
        assertNotNull(text(qr.getWindow().getDecorView(), "Q-Park Central"));

        // A nearby car park of the Q-Park page: its details tell the free spots.
        assertTrue("the nearby car parks are listed", waitUntil(() -> shownText(main.getWindow().getDecorView(), "1 Market Street") != null));
        tapShown((View) shownText(main.getWindow().getDecorView(), "1 Market Street").getParent().getParent());
        assertTrue(waitUntil(() -> dialog(main.getSupportFragmentManager(), "car_park_detail") != null));
        View details = dialog(main.getSupportFragmentManager(), "car_park_detail").requireView();
        assertNotNull(shownText(details, "Free spots"));
        assertNotNull("the free spots are told: " + texts(details), shownText(details, "137 spaces available"));
        dialog(main.getSupportFragmentManager(), "car_park_detail").dismiss();

        // The Q-Park page's link: the car park locations, listed under the map.
        assertTrue("the locations link shows: " + texts(main.getWindow().getDecorView()),
                waitUntil(() -> shownText(main.getWindow().getDecorView(), "See the car park locations") != null));
        tapShown(shownText(main.getWindow().getDecorView(), "See the car park locations"));
        Activity locations = followStarted();
        assertEquals(CarParkLocationsActivity.class, locations.getClass());
        RecyclerView list = locations.findViewById(R.id.recycler_locations);
        assertTrue("the car park locations are listed", waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        assertTrue(texts(row(list, 0)).trim().length() > 0);
        // The sheet's title sits above its first row, as laid out on the screen.
        View title = locations.findViewById(R.id.text_locations_title);
        int[] titleAt = new int[2];
        int[] firstAt = new int[2];
        title.getLocationInWindow(titleAt);
        list.getChildAt(0).getLocationInWindow(firstAt);
        assertTrue("title at " + titleAt[1] + " (" + title.getHeight() + " high), first row at " + firstAt[1],
                title.isShown() && titleAt[1] + title.getHeight() <= firstAt[1]);
    }

    /** The first ticket shown in the car park screen's ticket pager, or null. */
    private static View ticket(MainActivity main) {
        ViewPager2 tickets = main.findViewById(R.id.tickets_pager);
        if (tickets == null) {
            return null;
        }
        RecyclerView list = (RecyclerView) tickets.getChildAt(0);
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }
}
