package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.ui.offers.OfferDetailFragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.offers.OffersFragment;
import com.belrimex.brireza.ui.view.OfferDetailView;
import com.google.android.gms.location.DeviceLocation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * J17: on the Offers tab the user sees the partner offers of the seed in the list and on the map,
 * opens one from its pin, then opens the coffee offer from the list and redeems it; the backend
 * hands out the first coupon code and records the redemption.
 */
public class J17OffersTest extends JobTest {

    private static final String PHONE = "0871500017";
    private static final String EMAIL = "j17@example.org";
    private static final String PASSWORD = "secret17";

    @Test
    public void offersShowInTheListAndOnTheMapAndOneIsRedeemed() throws Exception {
        registeredDeviceWithAccount(PHONE, "171D1717", EMAIL, PASSWORD);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Android names the app's process after its package; WorkManager runs work at once
        // (FetchOffersWorker fills offer, location and enabled_offer) only in the default process.
        app().getApplicationInfo().processName = app().getPackageName();
        // Android creates the manifest's providers at the app's start; Robolectric leaves that to the
        // test. The startup provider attaches ProcessLifecycleOwner, whose ON_START fetches offers.
        Robolectric.setupContentProvider(InitializationProvider.class, app().getPackageName() + ".androidx-startup");
        DeviceLocation.set(53.3438, -6.2600); // the user stands near Market Street
        MainActivity main = startMain();
        click(main, R.id.offers_graph);
        assertTrue("the offers tab shows", waitUntil(() -> offers(main) != null));
        OffersFragment offers = offers(main);

        RecyclerView list = offers.requireView().findViewById(R.id.recycler_view);
        // The seed's third offer has ended: the backend leaves it out of the current offers.
        assertTrue("the two current offers are listed", waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertTrue("the offers' places are pinned on the map", waitUntil(() -> offers.getMapHelper() != null
                && offers.getMapHelper().getGoogleMap().getMarkers().size() == 3));
        GoogleMap map = offers.getMapHelper().getGoogleMap();
        Marker canalStreet = null;
        List<String> pins = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            pins.add(m.getTitle());
            if ("Blue zone, Canal Street".equals(m.getSnippet())) {
                canalStreet = m;
            }
        }
        assertTrue(pins.toString(), pins.contains("Coffee offer") && pins.contains("Free parking"));

        // A pin's info window opens the offer there in the offer sheet; the user closes it again.
        map.performMarkerClick(canalStreet);
        map.performInfoWindowClick(canalStreet);
        assertTrue("the pin's offer opens", waitUntil(() -> detail(offers) != null && detail(offers).getView() != null
                && text(detail(offers).getView(), "30 free minutes on your next ticket") != null));
        detail(offers).requireView().findViewById(2131296878).performClick();
        assertTrue(waitUntil(() -> detail(offers) == null));

        View coffee = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, "Free Coffee") != null) {
                coffee = row;
            }
        }
        assertNotNull("the coffee offer is listed", coffee);
        coffee.findViewById(2131296452).performClick();
        assertTrue("the offer opens", waitUntil(() -> detail(offers) != null && detail(offers).getView() != null));
        OfferDetailView card = detail(offers).requireView().findViewById(2131296581);
        MaterialButton reveal = button(card);
        assertEquals(main.getString(R.string.reveal_offer_button), reveal.getText().toString());
        reveal.performClick();

        assertTrue("the coupon code shows", waitUntil(() -> text(card, "BEAN-1001") != null));
        // The backend recorded the redemption: the account's dashboard no longer offers it.
        JsonObject dashboard = call("GET", "BrireZa/MobileDashboard", accountSession(EMAIL, PASSWORD), null);
        List<Integer> open = new ArrayList<>();
        for (JsonElement e : dashboard.getAsJsonArray("Offers")) {
            open.add(e.getAsJsonObject().get("Id").getAsInt());
        }
        assertEquals(List.of(2), open);
    }

    private static OffersFragment offers(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof OffersFragment && shown.getView() != null ? (OffersFragment) shown : null;
    }

    private static OfferDetailFragment detail(OffersFragment offers) {
        return (OfferDetailFragment) offers.getParentFragmentManager().findFragmentByTag(OfferDetailFragment.class.getCanonicalName());
    }

    private static MaterialButton button(View root) {
        if (root instanceof MaterialButton) {
            return (MaterialButton) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MaterialButton found = button(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
