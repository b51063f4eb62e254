package com.belrimex.brireza.jobs;

import static com.belrimex.brireza.jobs.ComposeScreens.nodes;
import static com.belrimex.brireza.jobs.ComposeScreens.settle;
import static com.belrimex.brireza.jobs.ComposeScreens.shows;
import static com.belrimex.brireza.jobs.ComposeScreens.tap;
import static com.belrimex.brireza.jobs.J20OrderTollTagTest.shown;
import static com.belrimex.brireza.jobs.J20OrderTollTagTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.semantics.SemanticsNode;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment;
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment;
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * J21: a user who holds a toll tag opens the tolls tab, sees the tag, opens it, changes its
 * vehicle class and then opts the tag out.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class J21ManageTollTagsTest extends JobTest {

    private static final String PLATE = "211D21210";
    private static final String EMAIL = "j21@example.org";
    private static final String PASSWORD = "secret21";

    @Test
    public void userChangesThenOptsOutTheirTollTag() throws Exception {
        registeredDeviceWithAccount("0871500021", PLATE, EMAIL, PASSWORD);
        logIn(EMAIL, PASSWORD);
        String session = accountSession(EMAIL, PASSWORD);
        // Starting state: the tag J20 orders (a car, the monthly plan), on its way.
        call("POST", "BrireZa/Norsavex/orders", session, tagOrder());
        MainActivity main = start();

        // The tolls tab finds the user's tag with the plans and lists it.
        click(main, R.id.tolls_graph);
        assertTrue("the tags show", settle(() -> shown(main) instanceof NorsavexTagsFragment && shows(PLATE)));
        tap(PLATE);
        assertTrue("the tag's details show", settle(() -> shown(main) instanceof ZalreLorDetailsFragment && shows("Car")));

        // Edit: the vehicle class row opens its sheet; the van class is picked.
        tap("Car");
        tap("Light goods vehicle");
        assertTrue("the tag is changed", settle(() -> tag(session) != null && tag(session).get("VehicleClass").getAsInt() == 2));
        // The details screen shows the tag as reloaded: its new class, with the sheet gone.
        assertTrue("the details show the new class", settle(() -> shows("Light goods vehicle") && !shows("Car")) || J20OrderTollTagTest.fail(main));

        // Opt out, confirmed in its sheet.
        tap(main.getString(R.string.opt_out_tag));
        assertTrue("the opt-out sheet shows", settle(() -> shows(main.getString(R.string.dialog_cancel))));
        SemanticsNode confirm = null;
        for (SemanticsNode node : nodes()) {
            if (ComposeScreens.texts(node).contains(main.getString(R.string.opt_out_tag))) {
                confirm = node; // the sheet's button comes after the screen's
            }
        }
        tap(confirm);
        assertTrue("the tag is gone", settle(() -> tag(session) == null));
        // Back on the plans: the user holds no tag now.
        assertTrue(settle(() -> shown(main) instanceof NorsavexInfoFragment && shows("Monthly")) || J20OrderTollTagTest.fail(main));
    }

    private static JsonObject tagOrder() {
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("LicensePlate", PLATE);
        vehicle.addProperty("VehicleLabel", "Family car");
        vehicle.addProperty("SubscriptionPlan", 1);
        vehicle.addProperty("VehicleClass", 1);
        JsonArray vehicles = new JsonArray();
        vehicles.add(vehicle);
        JsonObject address = new JsonObject();
        address.addProperty("FirstName", "Sean");
        address.addProperty("LastName", "Kelly");
        address.addProperty("AddressLine1", "3 Baggot Street Lower");
        address.addProperty("AddressLine3", "Dublin");
        address.addProperty("EirCode", "D02 DP73");
        JsonObject order = new JsonObject();
        order.add("Vehicles", vehicles);
        order.add("DeliveryAddress", address);
        return order;
    }

    /** The account's toll tag as the backend holds it, or null. */
    private static JsonObject tag(String session) {
        try {
            JsonArray tags = call("GET", "BrireZa/Norsavex/Accounts/TollTags", session, null).getAsJsonArray("TollTags");
            return tags.isEmpty() ? null : tags.get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
