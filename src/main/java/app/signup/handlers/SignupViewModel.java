/*
 * Holds the sign-up form values collected across the steps: card, security answer, personal
 * details, credentials and contact data, plus the current page index. The String fields and
 * pageIndex start as null until a step sets them. The security question and the two top-up
 * settings start as placeholder objects.
 */
package app.signup.handlers;

import androidx.lifecycle.ViewModel;

import com.belrimex.brireza.models.SecurityQuestion;
import com.belrimex.brireza.models.TopUpAmount;
import com.belrimex.brireza.models.TopUpThreshold;

public final class SignupViewModel extends ViewModel {

    /**
     * A boxed Integer, so it can be null before any page is chosen, and unboxing it at that point
     * throws NullPointerException.
     */
    public Integer pageIndex;

    public String cardNumber;
    public String cardExpiry;
    public String securityAnswer;
    /** The SMS-reminder choice of sign-up (SignupSmsRemindersClickListener 2 to 4); sent as SmsReminderOption. */
    public String smsReminderOption;
    public String lastName;
    public String password;
    public String username;
    /** First name from the personal-details step; sent as FirstName. */
    public String firstName;
    public String address;
    public String city;
    public String postcode;
    public String phoneNumber;
    /**
     * The three model fields start as placeholder instances rather than null, so they can be read
     * before the user makes a choice.
     */
    public SecurityQuestion securityQuestion = new SecurityQuestion(
            0, null, "", false
    );
    public TopUpAmount topUpAmount = new TopUpAmount(
            0, 10, null, false
    );
    public TopUpThreshold topUpThreshold = new TopUpThreshold(
            0, 10, null, false
    );
}
