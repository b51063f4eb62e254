package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import standin.payment.PaymentGateway;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.signup.SignUpElmeLinAmountActivity;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.splash.SplashActivity;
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
import app.parking.UserPrefs;
import app.session.SessionStore;
import org.junit.Test;

/** J2: from the launcher, a new phone number goes through account details, personal details, security question, vehicle, top-up, reminders, privacy and terms. */
public class J02SignUpTest extends JobTest {

    @Test
    public void newPhoneNumberSignsUpForAFullAccount() throws Exception {
        // The card page takes the card (the gateway stand-in declines unless a test approves).
        PaymentGateway.setTestPaymentsApproved(true);
        // From the launcher, onboarding closed: the new device's Account tab offers "Sign up", which opens
        // phone verification (the lookup answers 404).
        launch(SplashActivity.class);
        assertTrue(waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Activity onboarding = followStarted();
        Intent shell = nextStarted();
        tapShown(onboarding.findViewById(R.id.image_close_button));
        tapShown(followStarted().findViewById(R.id.reject));
        View tab = openTab(launch(MainActivity.class, shell), R.id.accountFragment);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens the shell opens on its own are not part of the job
        }
        TextView signUp = tab.findViewById(R.id.submitButton);
        assertTrue(waitUntil(signUp::isShown));
        assertEquals(app().getString(R.string.sign_up), signUp.getText().toString());
        tapShown(signUp);
        Activity phone = next(PhoneVerificationActivity.class);
        ((PhoneTextView) phone.findViewById(R.id.view2)).setNumber("+353871234567");
        tapShown(phone.findViewById(R.id.button));
        Activity details = next(SignupAccountDetailsActivity.class);

        // An address with a full stop after it is refused before anything is sent.
        ((SignupAccountDetailsActivity) details).binding.firstField.setText("new.driver@example.com.");
        ((SignupAccountDetailsActivity) details).binding.secondField.setText("parking1");
        ((SignupAccountDetailsActivity) details).binding.thirdField.setText("parking1");
        tapShown(details.findViewById(R.id.button));
        assertTrue("the address is refused", waitUntil(() -> texts(details.getWindow().getDecorView())
                .contains(app().getString(R.string.PLEASE_PROVIDE_VALID_EMAIL_ADDRESS))));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        ((SignupAccountDetailsActivity) details).binding.firstField.setText("new.driver@example.com");
        // The password fields mask what is typed.
        assertTrue(masks(details, R.id.second_field) && masks(details, R.id.third_field));
        tapShown(details.findViewById(R.id.button));
        Activity personal = next(PersonalDetailsActivity.class);

        field(personal, R.id.field).setText("Ann");
        field(personal, R.id.field1).setText("Driver");
        // The city cell opens the county picker (the app's county list asset); the pick fills the cell.
        tapShown(personal.findViewById(R.id.cell));
        FragmentManager fragments = ((AppCompatActivity) personal).getSupportFragmentManager();
        assertTrue(waitUntil(() -> fragments.findFragmentByTag("x9.f") != null));
        CountyPickerDialogFragment counties = (CountyPickerDialogFragment) fragments.findFragmentByTag("x9.f");
        assertTrue(waitUntil(() -> counties.getCountyAdapter().getItemCount() == 26));
        RecyclerView list = counties.requireView().findViewById(2131297157);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        tapShown(list.getChildAt(3));
        assertEquals("Cork", new ViewModelProvider((AppCompatActivity) personal).get(SignupViewModel.class).city);
        tapShown(personal.findViewById(R.id.button));
        Activity question = next(SecurityQuestionActivity.class);

        assertTrue(waitUntil(() -> question.findViewById(R.id.brireZaCell).isEnabled()));
        tapShown(question.findViewById(R.id.brireZaCell));
        RecyclerView questions = question.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> questions.getChildCount() > 0));
        tapShown(questions.getChildAt(0));
        ((EditText) question.findViewById(R.id.answer)).setText("Rex");
        tapShown(question.findViewById(R.id.next));
        AddVehicleActivity vehicle = (AddVehicleActivity) next(AddVehicleActivity.class);

        vehicle.binding.getField().setText("191D12345");
        vehicle.binding.getField1().setText("D02 X285");
        tapShown(vehicle.binding.getButton());
        assertTrue(waitUntil(() -> vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment") != null));
        DialogFragment confirm = (DialogFragment) vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment");
        tapShown(confirm.requireView().findViewById(R.id.btn_save_details));
        Activity amount = next(SignUpElmeLinAmountActivity.class);

        // the first amount is chosen by default; the button is enabled once the amounts are in
        assertTrue(waitUntil(() -> amount.findViewById(BUTTON).isEnabled()));
        tapShown(amount.findViewById(BUTTON));
        Activity threshold = next(SignUpTopUpThresholdActivity.class);
        assertTrue(waitUntil(() -> threshold.findViewById(BUTTON).isEnabled()));
        tapShown(threshold.findViewById(BUTTON));
        enterCardOnPaymentPage((AppCompatActivity) threshold);
        SignupSmsRemindersActivity reminders = (SignupSmsRemindersActivity) next(SignupSmsRemindersActivity.class);

        tapShown(reminders.binding.getNeverOption());
        tapShown(reminders.binding.getContinueButton());
        Activity privacy = next(SignUpPrivacyActivity.class);
        tapShown(privacy.findViewById(R.id.accept));
        TermsActivity terms = (TermsActivity) next(TermsActivity.class);
        tapShown(terms.binding.getTermsCheckbox());
        tapShown(terms.binding.getPrivacyCheckbox());
        tapShown(terms.binding.getContinueButton());

        // The account is made: the shell opens with code verification on top of it, which sends the code.
        assertTrue(waitUntil(() -> terms.isFinishing()));
        CodeVerificationActivity code = (CodeVerificationActivity) next(CodeVerificationActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(waitUntil(() -> backend.lastMessageTo("353871234567").matches(".*\\d{6}")));
        String sms = backend.lastMessageTo("353871234567");
        code.binding.getField().setText(sms.substring(sms.length() - 6));
        tapShown(code.binding.getButton());

        // The verified device holds the new account's session: the user is logged in.
        assertTrue(waitUntil(code::isFinishing));
        assertTrue(waitUntil(() -> UserPrefs.INSTANCE.getUserId() != -1));
        String session = SessionStore.INSTANCE.getPreferences().getString("userSessionToken", "");
        // The backend holds the choices made: "Never send" and the security answer typed.
        assertEquals("NeverSend", call("GET", "BrireZa/ParkingAccounts/Motorists/SmsReminderOption", session, null)
                .get("SmsReminderOption").getAsString());
        assertEquals("Rex", backend.securityAnswerOf("new.driver@example.com"));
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

    /** Whether the field's text box shows dots for what is typed. */
    static boolean masks(Activity screen, int id) {
        return find(screen.findViewById(id), EditText.class).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
    }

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
