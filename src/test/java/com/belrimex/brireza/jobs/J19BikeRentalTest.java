package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.unlock.scanner.ScanFrameAnalyzer;
import com.belrimex.brireza.R;
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.mobility.GoFragment;
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog;
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment;
import com.belrimex.brireza.ui.home.mobility.trip_summary.TripSummaryFragment;
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment;
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.UnlockVehicleActivity;
import com.google.android.gms.location.DeviceLocation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import standin.camera.ImageFileFrames;

/**
 * J19: the user picks Bikes in the travel hub, sees the free bikes on the map, taps a Bleeper bike,
 * unlocks it by scanning its code, ends the trip inside the zone, sends a photo of the parked bike
 * and sees the trip summary; then does the same with a scooter and a shared car, whose map offers
 * the scanner in its footer.
 */
public class J19BikeRentalTest extends JobTest {

    private static final String PHONE = "0871500019";
    private static final String PLATE = "191D19019";

    @Test
    public void bikeScooterAndCarAreFoundUnlockedAndReturned() throws Exception {
        // An account with a card for top-ups, as the trips' fees come from the wallet.
        signedUpDevice(PHONE, "j19-device", "j19@example.org", "secret19", PLATE, 1919);
        // The user stands by the Market Street bike station.
        DeviceLocation.set(53.3446, -6.2601);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Android starts the app's androidx-startup provider before its first screen (Robolectric
        // does not): the process lifecycle that BrireZaApplication's start-up sync listens to.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.belrimex.brireza.androidx-startup");
        MainActivity main = startMain();

        // The scooter map, opened first, offers no bike button.
        GoFragment scooters = openMap(main, "Scooters", null);
        assertNull("no bike button on the scooter map", shownText(scooters.requireView(), "Unlock bike"));
        // Zooming out where the map stands widens the search: the scooter 1.5 km off is pinned too.
        pin(scooters, "ZS-2001");
        assertNull("the far scooter is not pinned yet", pinned(scooters, "ZS-2002"));
        scooters.getGoogleMap().moveCamera(CameraUpdateFactory.zoomTo(13f));
        pin(scooters, "ZS-2002");
        // "Bikes" in the travel hub's service bar opens the bike and scooter map (maybe before the
        // start-up dashboard is stored).
        GoFragment go = openMap(main, "Bikes", scooters);
        assertFalse("no grey layer over the bike map", main.findViewById(R.id.overlay).isShown());
        Marker bike = pin(go, "BL-3001");
        // No card before a pin is tapped: the footer offers the scanner.
        GoFragment bikes = go;
        assertTrue("the scanner is offered", waitUntil(() -> shownText(bikes.requireView(), "Scan to unlock") != null));
        assertNull("no empty bike card", shownText(go.requireView(), "Bike ID"));
        assertNull("no button that leads nowhere", shownText(go.requireView(), "Rent"));
        // The start-up sync has fetched the mobile dashboard, whose features switch on the
        // Mobility Deep Integration (bikes the app unlocks itself); the map reads it at the tap.
        assertTrue("the dashboard's features are stored", waitUntil(() -> app().getSharedPreferences("feature_prefs", 0)
                .getBoolean("featureBleeperDI", false)));

        // Tapping a Bleeper bike (the operator the app unlocks itself) shows the bike button,
        // which starts the unlock: the camera permission screen, then the code scanner.
        go.getGoogleMap().performMarkerClick(bike);
        View bikeButton = go.requireView().findViewById(R.id.btn_bike);
        assertTrue("the bike button shows", waitUntil(() -> bikeButton.getVisibility() == View.VISIBLE));
        tapShown(bikeButton);
        go = rideAndReturn(main, go, "BL-3001");

        // A scooter, then a shared car: their maps' footer button opens the scanner (the camera is
        // granted by now, so straight at the code).
        go = openMap(main, "Scooters", go);
        Marker scooter = pin(go, "ZS-2001");
        // The scooter's pin, then its info window: the vehicle sheet says what its controls do.
        go.getGoogleMap().performMarkerClick(scooter);
        go.getGoogleMap().performInfoWindowClick(scooter);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = dialog(main.getSupportFragmentManager(), "I8.d");
        assertNotNull("the vehicle sheet opens", sheet);
        assertNotNull("the rent bar says where it leads", shownText(sheet.requireView(), "Rent in the operator's app"));
        assertNotNull("the location link says what it shows", shownText(sheet.requireView(), "Show where it is"));
        sheet.requireDialog().cancel();
        ShadowLooper.idleMainLooper();
        tapShown(shownText(go.requireView(), "Scan to unlock"));
        go = rideAndReturn(main, go, "ZS-2001");
        go = openMap(main, "Car Sharing", go);
        pin(go, "CA-0001");
        tapShown(shownText(go.requireView(), "Scan to unlock"));
        rideAndReturn(main, go, "CA-0001");
    }

    /** Taps the travel hub's [service] tile and waits for its map (a new one after [before]). */
    private static GoFragment openMap(MainActivity main, String service, GoFragment before) {
        RecyclerView services = main.findViewById(R.id.rv_travel);
        assertTrue("the travel hub lists its services", waitUntil(() -> services.isShown() && services.getChildCount() > 0));
        if (tile(services, service) == null) {
            // The last tiles lie past the bar's end: the user swipes along it.
            services.scrollToPosition(services.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the travel hub lists " + service, waitUntil(() -> tile(services, service) != null));
        tapShown(tile(services, service));
        assertTrue("the map opens", waitUntil(() -> screen(main) instanceof GoFragment && screen(main) != before));
        return (GoFragment) screen(main);
    }

    /** The free vehicle [id]'s pin on [go]'s map, once it shows. */
    private static Marker pin(GoFragment go, String id) {
        assertTrue(id + " is on the map", waitUntil(() -> pinned(go, id) != null));
        return pinned(go, id);
    }

    /** The free vehicle [id]'s pin on [go]'s map, or null while it isn't shown. */
    private static Marker pinned(GoFragment go, String id) {
        if (go.getGoogleMap() != null) {
            for (Marker m : go.getGoogleMap().getMarkers()) {
                if (m.getTag() instanceof AssetMapPin && id.equals(((AssetMapPin) m.getTag()).getPinId())) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * From the unlock screen that the map just started: the code on vehicle [id] is scanned and the
     * vehicle unlocked; the trip is ended inside the zone with a photo, and its summary closed: the
     * map it leads back to.
     */
    private static GoFragment rideAndReturn(MainActivity main, GoFragment go, String id) throws Exception {
        Intent unlockIntent = nextStarted();
        assertEquals(UnlockVehicleActivity.class.getName(), unlockIntent.getComponent().getClassName());
        UnlockVehicleActivity unlock = Robolectric.buildActivity(UnlockVehicleActivity.class, unlockIntent).setup().get();
        ShadowLooper.idleMainLooper();
        if (app().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            tapShown(unlock.findViewById(R.id.btn_allow));
            ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(unlock).getLastRequestedPermission();
            assertNotNull("the camera permission is asked for", asked);
            Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
            unlock.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        assertTrue("the code scanner opens", waitUntil(() -> scanner(unlock) != null));
        ScanCodeFragment scan = scanner(unlock);

        // The camera looks at the code on the vehicle; the scanner reads it and unlocks the vehicle.
        ImageFileFrames.setSource(qrCode("QR-" + id));
        // (The analyzer ScanCodeFragment set on its ImageAnalysis use case.)
        ImageFileFrames.deliver(new ScanFrameAnalyzer(scan.getAnalyzer()), 0);
        assertTrue("the unlock screen closes with the vehicle unlocked", waitUntil(unlock::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(unlock).getResultCode());
        Shadows.shadowOf(main).receiveResult(unlockIntent, Activity.RESULT_OK, null);
        assertTrue("the unlock is confirmed", waitUntil(() -> texts(main.getWindow().getDecorView()).contains("Bike unlocked")));

        // The map shows the running trip; its end button asks to end it.
        View tripPanel = go.requireView().findViewById(R.id.trip_layout);
        assertTrue("the trip shows", waitUntil(() -> tripPanel.getVisibility() == View.VISIBLE));
        assertEquals(id, ((TextView) tripPanel.findViewById(R.id.text_bike_id)).getText().toString());
        assertFalse("the footer makes way for the trip panel", go.requireView().findViewById(R.id.container_detail).isShown());
        tapShown(go.requireView().findViewById(R.id.btn_close_trip));
        assertTrue("the end-trip dialog opens", waitUntil(() -> go.getParentFragmentManager().findFragmentByTag("endTrip") instanceof EndTripDialog
                && go.getParentFragmentManager().findFragmentByTag("endTrip").getView() != null));
        EndTripDialog end = (EndTripDialog) go.getParentFragmentManager().findFragmentByTag("endTrip");
        tapShown(end.requireView().findViewById(R.id.btnEndTrip));
        assertTrue("the vehicle is locked inside its zone", waitUntil(() -> end.getView() != null
                && end.requireView().findViewById(R.id.btnTakePhoto).getVisibility() == View.VISIBLE));

        // A photo of the parked vehicle: the camera app writes it where the app asked, then the app
        // shows it for sending.
        tapShown(end.requireView().findViewById(R.id.btnTakePhoto));
        ShadowLooper.idleMainLooper();
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // (The app's FileProvider hands out its cache files as cache/NAME.)
        assertEquals("cache", photo.getPathSegments().get(0));
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(app().getCacheDir(), photo.getLastPathSegment()));
        Shadows.shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue("the photo screen opens", waitUntil(() -> screen(main) instanceof SubmitPhotoFragment && screen(main).getView() != null));
        // Send the photo.
        tapShown(screen(main).requireView().findViewById(R.id.btn_allow));
        assertTrue("the trip summary opens", waitUntil(() -> screen(main) instanceof TripSummaryFragment && screen(main).getView() != null));
        Fragment summary = screen(main);
        assertEquals(id, ((TextView) summary.requireView().findViewById(R.id.text_bike_id)).getText().toString());
        assertTrue("the fee shows in euro", ((TextView) summary.requireView().findViewById(R.id.text_total)).getText().toString().startsWith("€"));
        tapShown(summary.requireView().findViewById(R.id.btn_continue));
        assertTrue("the map shows again", waitUntil(() -> screen(main) instanceof GoFragment && screen(main) != go));
        return (GoFragment) screen(main);
    }

    /** A PNG of the QR code holding [text], as printed on the bike. */
    private static File qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("bike-qr", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The code scanner shown in the unlock screen, or null. */
    private static ScanCodeFragment scanner(UnlockVehicleActivity unlock) {
        Fragment host = unlock.getSupportFragmentManager().findFragmentById(R.id.nav_host_unlock);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof ScanCodeFragment && shown.getView() != null ? (ScanCodeFragment) shown : null;
    }
}
