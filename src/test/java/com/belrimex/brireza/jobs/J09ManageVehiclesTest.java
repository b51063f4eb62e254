/*
 * Signs up an account with one vehicle, logs in, then drives the vehicle list and add-vehicle
 * screens under Robolectric, checking the listed plates after each step. The list screen's add
 * button records an intent for result, and the add screen is built from that intent. Submitting a
 * plate opens a details dialog fragment and, in some cases, a name alert; the finished add screen
 * then returns RESULT_OK. Pausing and resuming the list makes it reload, and edit mode lets a row
 * tap ask for a delete. Assertions poll with waitUntil because the API calls finish
 * asynchronously.
 */
package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TableLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import app.parking.UserPrefs;
import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import com.belrimex.brireza.ui.vehicle.VehiclesActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Response;

/** J9: an account holder lists the account's vehicles, adds one by its plate and deletes one. */
public class J09ManageVehiclesTest extends JobTest {

    private static final String EMAIL = "vera.vehicles@example.com";
    private static final String PASSWORD = "drive-safe-9";

    @Test
    public void accountHolderAddsAndDeletesAVehicle() throws Exception {
        // The plate and label become the account's only vehicle, so the list starts with exactly
        // one row.
        createAccountWithVehicle("191D12345", "Family car");
        logIn(EMAIL, PASSWORD);

        // Account tab -> "Vehicles" starts the screen with a plain intent.
        ActivityController<VehiclesActivity> controller =
                Robolectric.buildActivity(VehiclesActivity.class, new Intent(app(), VehiclesActivity.class)).setup();
        VehiclesActivity vehicles = controller.get();
        // List.equals compares size and order, so an extra or duplicated row fails this check as
        // surely as a missing one.
        assertTrue("the account's vehicle is listed", waitUntil(() -> plates(vehicles).equals(List.of("191D12345"))));

        // Add: the plate is looked up, its details confirmed, the name confirmed.
        click(vehicles, R.id.save_changes);
        // Robolectric only records activities started for a result, so the add screen is built by
        // hand from the recorded intent.
        Intent addIntent = shadowOf(vehicles).getNextStartedActivityForResult().intent;
        ActivityController<AddVehicleActivity> addController = Robolectric.buildActivity(AddVehicleActivity.class, addIntent).setup();
        AddVehicleActivity add = addController.get();
        ((BrireZaField) add.findViewById(R.id.field_plate)).setText("201C9876");
        ((BrireZaField) add.findViewById(R.id.field_postcode)).setText("Work van");
        click(add, R.id.btn_submit);
        // Polls by fragment tag, because the details dialog appears only after the plate lookup
        // returns.
        assertTrue("the plate's details are shown", waitUntil(() -> add.getSupportFragmentManager()
                .findFragmentByTag("VehicleDetailsDialogFragment") != null));
        DialogFragment details = (DialogFragment)
                add.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment");
        details.requireView().findViewById(R.id.btn_save_details).performClick();
        // With a phone number stored (UserPrefs.isRegistered) the vehicle name is confirmed first.
        assertTrue(waitUntil(() -> add.isFinishing() || latestDialog() instanceof AlertDialog));
        // The positive button is pressed only when an alert is the latest dialog; otherwise the
        // screen is already finishing.
        if (latestDialog() instanceof AlertDialog) {
            ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue("the add screen closes once the account holds the vehicle", waitUntil(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Back on the list, which loads again on resume.
        controller.pause().resume();
        // The new plate is expected after the existing one, so the reloaded list must keep that
        // order.
        assertTrue("both vehicles are listed", waitUntil(() -> plates(vehicles).equals(List.of("191D12345", "201C9876"))));

        // Edit, tap the first vehicle, confirm the delete.
        click(vehicles, R.id.action_view);
        ((TableLayout) vehicles.findViewById(R.id.vehicles)).getChildAt(0).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting row 0 removes 191D12345, leaving only the added vehicle.
        assertTrue("the deleted vehicle leaves the list", waitUntil(() -> plates(vehicles).equals(List.of("201C9876"))));
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads each row of the vehicles table as a BrireZaField; an empty table gives an empty list,
     * and a row of any other type throws ClassCastException.
     */
    private static List<String> plates(VehiclesActivity screen) {
        TableLayout rows = screen.findViewById(R.id.vehicles);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            plates.add(((BrireZaField) rows.getChildAt(i)).getText());
        }
        return plates;
    }

    /** The account the sign-up job (J2) creates, sent through the app's own API client. */
    private static void createAccountWithVehicle(String plate, String label) throws InterruptedException {
        // Only the plate and label vary here; the other values are fixed for this account.
        CreateAccountModel model = new CreateAccountModel(EMAIL, PASSWORD, "Vera", "Vehicles", null, 1, 1, "Blue",
                10, 5, "0871230009", plate, label, "Valid", "Always Send", "App", false);
        createAccount(model);
    }

}
