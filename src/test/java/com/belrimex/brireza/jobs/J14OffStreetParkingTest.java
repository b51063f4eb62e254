package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.datetime.picker.ErrorDialogFragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaDetailsActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingAddTagActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity;
import com.belrimex.brireza.ui.view.EditTextField;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import org.junit.Test;

/**
 * J14 from the launcher, logged in: on the car park screen's EasyTrip page the user picks the second of the
 * account's two vehicles in the vehicle picker and adds the tag they have ("I have a tag"): another account's
 * tag is refused ("Tag not added"), their own is added and the tag list follows; its row opens the tag's
 * details, where the user unregisters it.
 */
public class J14OffStreetParkingTest extends JobTest {

    private static final String PHONE = "0871500014";
    private static final String PLATE = "191D12345";
    private static final String SECOND = "221G4567";
    private static final String EMAIL = "j14@example.org";
    private static final String PASSWORD = "secret14";

    @Test
    public void addingViewingAndUnregisteringATagOnTheSecondVehicle() throws Exception {
        registeredDeviceWithAccount(PHONE, PLATE, EMAIL, PASSWORD);
        String session = accountSession(EMAIL, PASSWORD);
        JsonObject van = new JsonObject();
        van.addProperty("NumberPlate", SECOND);
        van.addProperty("Label", "Van");
        call("POST", "BrireZa/Vehicles", session, van);

        logIn(EMAIL, PASSWORD);
        MainActivity main = startMain();
        openCarParkTab(main, 1);

        // The vehicle card opens the picker with both of the account's vehicles; the second is chosen.
        assertTrue("the vehicle card shows", waitUntil(() -> main.findViewById(R.id.card_info_include) != null
                && main.findViewById(R.id.card_info_include).isShown()));
        tapShown(main.findViewById(R.id.card_info_include));
        assertTrue("the picker opens", waitUntil(() -> dialog(main.getSupportFragmentManager(), "ChangeVehicleFragment") != null));
        View picker = dialog(main.getSupportFragmentManager(), "ChangeVehicleFragment").requireView();
        RecyclerView cars = picker.findViewById(R.id.vehicles_recycler_view);
        assertTrue("the picker lists both vehicles", waitUntil(() -> cars.getAdapter().getItemCount() == 2));
        int index = SECOND.equals(((androidx.recyclerview.widget.ListAdapter<com.belrimex.brireza.models.Vehicle, ?>) cars.getAdapter())
                .getCurrentList().get(0).getVehiclePlate()) ? 0 : 1;
        cars.scrollToPosition(index);
        assertTrue(waitUntil(() -> laidOut(cars, index) != null));
        View second = laidOut(cars, index);
        assertNotNull(text(second, SECOND));
        tapShown(find(second, com.google.android.material.card.MaterialCardView.class));
        tapShown(picker.findViewById(R.id.confirm_button));
        assertTrue("the page shows the second vehicle", waitUntil(() -> shown(main, SECOND) != null));

        // "I have a tag": the form for the chosen vehicle takes the tag number. Another account's
        // tag (the backend answers 409) is refused, and the page says so.
        addTag(main, "ET-000999");
        assertTrue("the refusal is told", waitUntil(() -> dialog(main.getSupportFragmentManager(), ErrorDialogFragment.TAG) != null));
        View refused = dialog(main.getSupportFragmentManager(), ErrorDialogFragment.TAG).requireView();
        assertNotNull(texts(refused), text(refused, "Tag not added"));
        tapShown(refused.findViewById(R.id.submit_button));
        assertTrue(waitUntil(() -> dialog(main.getSupportFragmentManager(), ErrorDialogFragment.TAG) == null));
        assertTrue(waitUntil(() -> main.findViewById(R.id.easy_trip_card_first).isShown()));
        addTag(main, "ET-000123");
        assertTrue("tag registered", waitUntil(() -> tags(session).contains("ET-000123")));
        JsonObject tag = call("GET", "BrireZa/EasyTrip/Tag?pageSize=5&pageNumber=1", session, null)
                .getAsJsonArray("TagList").get(0).getAsJsonObject();
        assertEquals(SECOND, tag.get("VehicleReg").getAsString());

        // The added tag is told as on the Account tab: the tag list follows; the row opens the tag's details.
        assertTrue("the tag list follows", waitUntil(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        Activity list = followStarted();
        assertEquals(OffStreetParkingEasyTripActivity.class, list.getClass());
        assertTrue(waitUntil(() -> list.findViewById(R.id.recycler_tags) != null
                && ((RecyclerView) list.findViewById(R.id.recycler_tags)).getAdapter().getItemCount() == 1));
        tapShown(row((RecyclerView) list.findViewById(R.id.recycler_tags), 0));
        Activity details = followStarted();
        assertEquals(OffStreetBrireZaDetailsActivity.class, details.getClass());

        // Unregister: the link, confirmed in the dialog (A2.deleteEasyTripTag).
        assertTrue(waitUntil(() -> details.findViewById(R.id.text_first_line) != null));
        View unregister = details.findViewById(R.id.text_first_line);
        assertEquals("Unregister tag", ((android.widget.TextView) unregister).getText().toString());
        tapShown(unregister);
        Fragment tagForm = ((FragmentActivity) details).getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue("the confirmation opens", waitUntil(() -> tagForm.getChildFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG) != null));
        DialogFragment confirm = (DialogFragment) tagForm.getChildFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG);
        View buttons = confirm.requireView();
        assertNotNull(text(buttons, "Unregister"));
        tapShown(buttons.findViewById(R.id.submit_button));
        assertTrue("tag unregistered", waitUntil(() -> !tags(session).contains("ET-000123")));
        assertTrue(waitUntil(details::isFinishing));
    }

    /** "I have a tag" on the car park page's EasyTrip card, then [number] on the tag form, submitted. */
    private static void addTag(MainActivity main, String number) throws Exception {
        tapShown(main.findViewById(R.id.easy_trip_card_first));
        Activity form = followStarted();
        assertEquals(OffStreetParkingAddTagActivity.class, form.getClass());
        assertTrue(waitUntil(() -> form.findViewById(R.id.field_edit) != null && form.findViewById(R.id.field_edit).isShown()));
        assertNotNull("the form is for the second vehicle", text(form.getWindow().getDecorView(), SECOND));
        ((EditTextField) form.findViewById(R.id.field_edit)).setText(number);
        tapShown(form.findViewById(R.id.btn_submit_tag));
    }

    /** The row at [position] of [list] once laid out (as the dialog's window would), or null. */
    private static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The shown text view of the main screen reading [value], or null. */
    private static View shown(MainActivity main, String value) {
        View found = text(main.getWindow().getDecorView(), value);
        return found != null && found.isShown() ? found : null;
    }

    private static String tags(String session) {
        try {
            return call("GET", "BrireZa/EasyTrip/Tag?pageSize=5&pageNumber=1", session, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
