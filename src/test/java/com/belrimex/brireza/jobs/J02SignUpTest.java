package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import standin.payment.PaymentGateway;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.signup.SignUpElmeLinAmountActivity;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.signup.CodeVerificationActivity;
import com.belrimex.brireza.ui.signup.SignUpPrivacyActivity;
import com.belrimex.brireza.ui.signup.SignUpTopUpThresholdActivity;
import com.belrimex.brireza.ui.signup.TermsActivity;
import com.belrimex.brireza.ui.signup.SignupSmsRemindersActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity;
import app.parking.offstreet.CountyPickerDialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import app.signup.handlers.SignupViewModel;
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity;
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity;
import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import com.belrimex.brireza.ui.view.PhoneTextView;
import org.junit.Test;

/** J2: a new phone number goes through account details, personal details, security question, vehicle, top-up, reminders, privacy and terms. */
public class J02SignUpTest extends JobTest {

    @Test
    public void newPhoneNumberSignsUpForAFullAccount() throws Exception {
        // The card page takes the card (the gateway stand-in declines unless a test approves).
        PaymentGateway.setTestPaymentsApproved(true);
        // As ProfileInstallerCallback.startPhoneVerification builds it (PhoneVerificationActivity.start).
        Activity phone = launch(PhoneVerificationActivity.class, new Intent().putExtra("isOnceOffParkingArg", false));
        ((PhoneTextView) phone.findViewById(R.id.view2)).setNumber("+353871234567");
        click(phone, R.id.button);
        Activity details = next(SignupAccountDetailsActivity.class);

        ((SignupAccountDetailsActivity) details).binding.firstField.setText("new.driver@example.com");
        ((SignupAccountDetailsActivity) details).binding.secondField.setText("parking1");
        ((SignupAccountDetailsActivity) details).binding.thirdField.setText("parking1");
        click(details, R.id.button);
        Activity personal = next(PersonalDetailsActivity.class);

        field(personal, R.id.field).setText("Ann");
        field(personal, R.id.field1).setText("Driver");
        // The city cell opens the county picker (the app's county list asset); the pick fills the cell.
        click(personal, R.id.cell);
        FragmentManager fragments = ((AppCompatActivity) personal).getSupportFragmentManager();
        assertTrue(waitUntil(() -> fragments.findFragmentByTag("x9.f") != null));
        CountyPickerDialogFragment counties = (CountyPickerDialogFragment) fragments.findFragmentByTag("x9.f");
        assertTrue(waitUntil(() -> counties.getCountyAdapter().getItemCount() == 26));
        RecyclerView list = counties.requireView().findViewById(2131297157);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(3).performClick();
        assertEquals("Cork", new ViewModelProvider((AppCompatActivity) personal).get(SignupViewModel.class).city);
        click(personal, R.id.button);
        Activity question = next(SecurityQuestionActivity.class);

        assertTrue(waitUntil(() -> question.findViewById(R.id.brireZaCell).isEnabled()));
        click(question, R.id.brireZaCell);
        RecyclerView questions = question.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> questions.getChildCount() > 0));
        questions.getChildAt(0).performClick();
        ((EditText) question.findViewById(R.id.answer)).setText("Rex");
        click(question, R.id.next);
        AddVehicleActivity vehicle = (AddVehicleActivity) next(AddVehicleActivity.class);

        vehicle.binding.getField().setText("191D12345");
        vehicle.binding.getField1().setText("D02 X285");
        vehicle.binding.getButton().performClick();
        assertTrue(waitUntil(() -> vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment") != null));
        DialogFragment confirm = (DialogFragment) vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment");
        confirm.requireView().findViewById(R.id.btn_save_details).performClick();
        Activity amount = next(SignUpElmeLinAmountActivity.class);

        // the first amount is chosen by default; the button is enabled once the amounts are in
        assertTrue(waitUntil(() -> amount.findViewById(BUTTON).isEnabled()));
        click(amount, BUTTON);
        Activity threshold = next(SignUpTopUpThresholdActivity.class);
        assertTrue(waitUntil(() -> threshold.findViewById(BUTTON).isEnabled()));
        click(threshold, BUTTON);
        enterCardOnPaymentPage((AppCompatActivity) threshold);
        SignupSmsRemindersActivity reminders = (SignupSmsRemindersActivity) next(SignupSmsRemindersActivity.class);

        reminders.binding.getSendOnceOption().performClick();
        reminders.binding.getContinueButton().performClick();
        Activity privacy = next(SignUpPrivacyActivity.class);
        click(privacy, R.id.accept);
        TermsActivity terms = (TermsActivity) next(TermsActivity.class);
        terms.binding.getTermsCheckbox().setChecked(true);
        terms.binding.getPrivacyCheckbox().setChecked(true);
        terms.binding.getContinueButton().performClick();

        // The account is made: the shell opens with code verification on top of it.
        assertTrue(waitUntil(() -> terms.isFinishing()));
        Intent verification = shadowOf(app()).getNextStartedActivity();
        Intent main = shadowOf(app()).getNextStartedActivity();
        java.util.Set<String> started = new java.util.HashSet<>(java.util.Arrays.asList(
                verification.getComponent().getClassName(), main.getComponent().getClassName()));
        assertTrue(started.contains(CodeVerificationActivity.class.getName()));
        assertTrue(started.contains(MainActivity.class.getName()));
        // The new account signs in with the chosen email and password.
        assertEquals(200, signIn("new.driver@example.com", "parking1"));
    }

    @org.junit.After
    public void declinePaymentsAgain() {
        PaymentGateway.setTestPaymentsApproved(false);
    }

    /** Signs in at the backend as the app's login does (Core/Users/Authentications); the HTTP status. */
    private static int signIn(String email, String password) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "Core/Users/Authentications").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Pz-ApplicationName", "BrireZa");
        c.setRequestProperty("Pz-ApplicationKey", "test");
        c.getOutputStream().write(("{\"Key\":\"Email\",\"Value\":\"" + email + "\",\"Password\":\"" + password + "\"}").getBytes("UTF-8"));
        return c.getResponseCode();
    }

    /** The continue button of the top-up screens (id "button"). */
    private static final int BUTTON = 2131296449;

    private static BrireZaField field(Activity screen, int id) {
        return (BrireZaField) screen.findViewById(id);
    }

    /** Waits until the app starts the next screen, checks which one, and starts it. */
    private static Activity next(Class<? extends Activity> expected) throws Exception {
        assertTrue("no screen after the step", waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Activity screen = followStarted();
        assertEquals(expected, screen.getClass());
        return screen;
    }
}
