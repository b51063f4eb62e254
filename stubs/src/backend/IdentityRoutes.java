/*
 * Part of the BrireZa backend stand-in (see BackendServer): who is calling. Sessions and access
 * tokens (SessionApi), devices and verification codes, accounts and users, password change and
 * reset, account deletion, motorists, security questions and SMS reminder options.
 */
package backend;

import backend.BackendServer.Access;
import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.ServiceCodes;
import backend.State.Account;
import backend.State.Device;
import backend.State.Grant;
import backend.State.Kind;
import backend.State.Motorist;
import backend.State.Session;
import backend.State.Vehicle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static backend.State.arr;
import static backend.State.bool;
import static backend.State.integer;
import static backend.State.obj;
import static backend.State.str;

final class IdentityRoutes {

    private final State state;

    IdentityRoutes(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        // SessionApi
        s.route("POST", "Core/Users/Authentications", Access.APP, this::login);
        s.route("GET", "Core/Devices", Access.APP, this::deviceAccessToken);
        s.route("POST", "Core/Sessions", Access.APP, this::createSession);
        s.route("POST", "BrireZa/Sessions/Motorists", Access.APP, this::createMotoristSession);
        // devices
        s.route("POST", "Core/Devices/", Access.SESSION, this::registerDevice);
        s.route("PUT", "Core/Devices/0", Access.SESSION, this::updateDevice);
        // users and accounts
        s.route("GET", "Core/Users", Access.SESSION, this::userByName);
        s.route("GET", "Core/Users/{user_id}", Access.ACCOUNT, this::user);
        s.route("PUT", "Core/Users/{user_id}", Access.ACCOUNT, this::updateUser);
        s.route("PUT", "Core/passwords", Access.APP, this::resetPassword);
        s.route("POST", "BrireZa/ParkingAccounts/AccountCreationRequest", Access.SESSION, this::createAccount);
        s.route("POST", "BrireZa/ParkingAccounts/AccountDeletionRequest", Access.ACCOUNT, this::deleteAccount);
        // motorists and reminders
        s.route("GET", "BrireZa/Motorists", Access.SESSION, this::motorists);
        s.route("POST", "BrireZa/Motorists", Access.ACCOUNT, this::createMotorist);
        s.route("DELETE", "BrireZa/Motorists/{motorist_id}", Access.ACCOUNT, this::deleteMotorist);
        s.route("GET", "BrireZa/SecurityQuestions", Access.SESSION, c -> obj("SecurityQuestionList", arr(state.seed, "SecurityQuestions")));
        s.route("GET", "BrireZa/SmsReminderOptions", Access.SESSION, c -> obj("SmsReminderOptionList", arr(state.seed, "SmsReminderOptions")));
        s.route("GET", "BrireZa/ParkingAccounts/Motorists/SmsReminderOption", Access.SESSION, this::smsReminderOption);
        s.route("PUT", "BrireZa/ParkingAccounts/Motorists/UpdateSmsReminderOption", Access.SESSION, this::updateSmsReminderOption);
    }

    // ---- SessionApi ----

    /** LoginModel {Key, Value, Password} -> AccessTokenResponse. */
    private JsonElement login(Call c) throws ApiError {
        JsonObject body = c.json();
        String key = str(body, "Key", "Any");
        String value = str(body, "Value", "");
        String password = str(body, "Password", "");
        Account account = null;
        if ("Phone".equals(key)) {
            Motorist m = state.motoristByPhone(value);
            if (m != null && m.accountId != null) {
                account = state.accounts.get(m.accountId);
            }
        } else {
            account = state.accountByUserName(value.trim());
        }
        if (account == null || !account.password.equals(password)) {
            throw new ApiError(401, ServiceCodes.WRONG_CREDENTIALS, "The email address or password is incorrect.");
        }
        return obj("AccessToken", state.grant(account.userId, null).token());
    }

    /** Query DeviceUniqueId, DevicePassword, PlatformId -> AccessTokenResponse for the device's motorist. */
    private JsonElement deviceAccessToken(Call c) throws ApiError {
        Device d = state.devices.get(c.requiredQuery("DeviceUniqueId"));
        if (d == null || d.password == null || !d.password.equals(c.requiredQuery("DevicePassword"))) {
            throw new ApiError(401, ServiceCodes.WRONG_CREDENTIALS, "This device is not registered. Please verify your phone number again.");
        }
        if (!d.verified) {
            throw new ApiError(403, ServiceCodes.DEVICE_NOT_VERIFIED, "Please enter the code we sent to your phone.");
        }
        d.platform = c.query("PlatformId");
        Motorist m = state.motoristByPhone(d.phone);
        if (m == null) {
            m = state.newMotorist(d.phone);
            m.status = "Active";
        }
        // The token carries the account only for a device verified where the account was signed up
        // (the sign-up ends logged in, and renewals after a refused session keep it so); a device that
        // verified the phone of an account made elsewhere gets the motorist alone: the account needs
        // its password. Each re-registration answers a pending refusal (see State.refusals); one that
        // no refusal asked for, once the account was handed on, is the app's log-out: the device hands
        // the account on no more (see Device.handedOn).
        if (d.handOver != null) {
            if (state.refusals > 0) {
                state.refusals--;
            } else if (d.handedOn) {
                d.handOver = null;
            }
        }
        d.handedOn = d.handOver != null;
        return obj("AccessToken", state.grant(d.handOver, m.id).token());
    }

    /**
     * SessionEnvironment {AuthenticationProvider, AccessToken} -> SessionResponse, with the new
     * token in the Pz-Authorisation header. Without an access token the session is anonymous.
     */
    private JsonElement createSession(Call c) throws ApiError {
        String accessToken = str(c.json(), "AccessToken", null);
        Session session;
        Integer userId = null;
        if (accessToken == null || accessToken.isBlank()) {
            session = state.newSession(Kind.DEVICE, state.newAccount().userId, null);
        } else {
            Grant g = state.takeGrant(accessToken);
            if (g == null) {
                throw new ApiError(401, ServiceCodes.SESSION_INVALID, "Your sign-in has expired. Please sign in again.");
            }
            if (g.accountId() != null) {
                session = state.newSession(Kind.ACCOUNT, g.accountId(), null);
                userId = g.accountId();
            } else {
                Motorist m = state.motorists.get(g.motoristId());
                session = state.newSession(Kind.MOTORIST, state.accountOf(m).userId, m.id);
                userId = m.accountId;
            }
        }
        c.respondHeader("Pz-Authorisation", session.token);
        return obj("UserId", userId, "DeviceId", null);
    }

    /**
     * UserSessionRequest {MotoristAccessToken} -> UserSessionResponse. The AccountSession comes only
     * with a device token that carries the motorist's account (getDeviceAccessToken).
     */
    private JsonElement createMotoristSession(Call c) throws ApiError {
        Grant g = state.takeGrant(str(c.json(), "MotoristAccessToken", ""));
        if (g == null || g.motoristId() == null) {
            throw new ApiError(401, ServiceCodes.SESSION_INVALID, "Your sign-in has expired. Please verify your phone number again.");
        }
        Motorist m = state.motorists.get(g.motoristId());
        Account account = state.accountOf(m);
        Session motoristSession = state.newSession(Kind.MOTORIST, account.userId, m.id);
        JsonElement accountSession = null;
        if (account.registered() && g.accountId() != null && g.accountId() == account.userId) {
            Session s = state.newSession(Kind.ACCOUNT, account.userId, m.id);
            accountSession = obj("UserId", account.userId, "AccountSessionToken", s.token);
        }
        c.respondHeader("Pz-Authorisation", motoristSession.token);
        return obj("MotoristSessionToken", motoristSession.token, "AccountSession", accountSession);
    }

    // ---- devices ----

    /**
     * DeviceInformation {PhoneNumber, DeviceUniqueId, PlatformId, VerificationCode}. Without a
     * code it (re)sends a six-digit code to the phone; with one it verifies the device.
     */
    private JsonElement registerDevice(Call c) throws ApiError {
        JsonObject body = c.json();
        String code = str(body, "VerificationCode", null);
        if (code != null && !code.isBlank()) {
            verify(c, device(body, false), code);
            return null;
        }
        Device d = device(body, true);
        String phone = State.phone(str(body, "PhoneNumber", ""));
        if (phone.isEmpty()) {
            throw ApiError.invalid("Please enter your mobile number.");
        }
        d.phone = phone;
        d.platform = str(body, "PlatformId", "android");
        d.code = state.digits(6);
        d.verified = false;
        state.send(phone, "Your verification code is " + d.code);
        return null;
    }

    /** DeviceInformation -> Device with its password, once the device is verified. */
    private JsonElement updateDevice(Call c) throws ApiError {
        JsonObject body = c.json();
        Device d = device(body, false);
        String code = str(body, "VerificationCode", null);
        if (code != null && !code.isBlank() && !d.verified) {
            verify(c, d, code);
        }
        if (!d.verified) {
            throw new ApiError(403, ServiceCodes.DEVICE_NOT_VERIFIED, "Please enter the code we sent to your phone.");
        }
        if (body.has("PlatformId")) {
            d.platform = str(body, "PlatformId", d.platform);
        }
        return obj("DeviceId", d.id, "DevicePassword", d.password, "DeviceUniqueId", d.uniqueId,
                "PhoneNumber", d.phone, "PlatformId", d.platform);
    }

    private Device device(JsonObject body, boolean create) throws ApiError {
        String uid = str(body, "DeviceUniqueId", "");
        if (uid.isBlank()) {
            throw ApiError.invalid("The device id is missing.");
        }
        Device d = state.devices.get(uid);
        if (d == null && create) {
            d = new Device(state.nextId(), uid);
            state.devices.put(uid, d);
        }
        if (d == null) {
            throw ApiError.notFound("This device is not registered yet.");
        }
        return d;
    }

    private void verify(Call c, Device d, String code) throws ApiError {
        if (d.code == null || !d.code.equals(code.trim())) {
            throw new ApiError(400, ServiceCodes.WRONG_VERIFICATION_CODE, "That code is not right. Please check it and try again.");
        }
        d.verified = true;
        d.code = null;
        d.password = state.token();
        d.verifiedOver = c.session.token;
        Account signedUp = c.session.signedUpAccount == null ? null : state.accounts.get(c.session.signedUpAccount);
        d.handOver = signedUp != null && d.phone.equals(signedUp.phone) ? signedUp.userId : null;
        d.handedOn = false;
        state.refusals = 0;
        Motorist m = state.motoristByPhone(d.phone);
        if (m == null) {
            m = state.newMotorist(d.phone);
        }
        m.status = "Active";
    }

    // ---- users and accounts ----

    /** Query userName -> User when taken, 404 when free. */
    private JsonElement userByName(Call c) throws ApiError {
        Account a = state.accountByUserName(c.requiredQuery("userName").trim());
        if (a == null) {
            throw ApiError.notFound("There is no account with this user name.");
        }
        return obj("UserId", a.userId, "UserName", a.userName, "UserNameIsEMailAddress", a.userName.contains("@"));
    }

    private JsonElement user(Call c) throws ApiError {
        return userJson(own(c));
    }

    /**
     * One path, two bodies: UpdateUserPasswordModel {OldPassword, Password} changes the password;
     * CreateUserModel {UserName, FirstName, LastName, Emails ...} changes the details.
     */
    private JsonElement updateUser(Call c) throws ApiError {
        Account a = own(c);
        JsonObject body = c.json();
        if (body.has("OldPassword")) {
            if (!a.password.equals(str(body, "OldPassword", ""))) {
                throw new ApiError(400, ServiceCodes.WRONG_CURRENT_PASSWORD, "Your current password is not right.");
            }
            a.password = newPassword(str(body, "Password", ""));
            state.endSessionsOf(a.userId, c.session);
            return null;
        }
        String userName = str(body, "UserName", null);
        if (userName != null && !userName.isBlank() && !userName.equalsIgnoreCase(a.userName)) {
            if (state.accountByUserName(userName.trim()) != null) {
                throw new ApiError(409, ServiceCodes.USERNAME_TAKEN, "An account with this user name already exists.");
            }
            a.userName = userName.trim();
        }
        a.firstName = str(body, "FirstName", a.firstName);
        a.lastName = str(body, "LastName", a.lastName);
        if (body.has("Emails") && body.get("Emails").isJsonArray()) {
            List<String> emails = new ArrayList<>();
            body.getAsJsonArray("Emails").forEach(e -> emails.add(e.getAsString()));
            a.emails = emails;
        }
        return null;
    }

    /** Query username, reset -> mails a temporary password. */
    private JsonElement resetPassword(Call c) throws ApiError {
        Account a = state.accountByUserName(c.requiredQuery("username").trim());
        if (a == null) {
            throw ApiError.notFound("There is no account with this email address.");
        }
        if (Boolean.TRUE.equals(c.boolQuery("reset"))) {
            a.password = "Tmp" + state.digits(6);
            // A reset ends the sign-ins made with the old password, not the devices' own sessions.
            state.endAccountSessionsOf(a.userId);
            state.send(a.emails.isEmpty() ? a.userName : a.emails.get(0), "Your temporary password is " + a.password);
        }
        return null;
    }

    /** CreateAccountModel -> a registered account, its first vehicle and its phone number. */
    private JsonElement createAccount(Call c) throws ApiError {
        JsonObject b = c.json();
        String email = str(b, "Email", "").trim();
        if (!email.contains("@")) {
            throw ApiError.invalid("Please enter a valid email address.");
        }
        if (state.accountByUserName(email) != null) {
            throw new ApiError(409, ServiceCodes.USERNAME_TAKEN, "An account with this email address already exists.");
        }
        String password = newPassword(str(b, "Password", ""));
        int questionId = integer(b, "SecurityQuestionId", 0);
        if (questionId != 0 && state.seedItem("SecurityQuestions", "SecurityQuestionId", questionId) == null) {
            throw ApiError.invalid("Please choose one of the security questions.");
        }
        int topUp = integer(b, "TopUpAmount", 0);
        int threshold = integer(b, "TopUpThreshold", 0);
        checkAmount(state, "TopUpAmounts", topUp);
        checkAmount(state, "TopUpThresholds", threshold);
        Account a = state.newAccount();
        a.userName = email;
        a.emails.add(email);
        a.password = password;
        a.firstName = str(b, "FirstName", null);
        a.lastName = str(b, "LastName", null);
        a.county = str(b, "County", null);
        a.securityQuestionId = questionId;
        a.securityAnswer = str(b, "SecurityAnswer", null);
        a.gpgAccountId = integer(b, "GpgAccountId", 0);
        a.topUpAmount = topUp;
        a.topUpThreshold = threshold;
        a.channel = str(b, "Channel", null);
        a.optInMarketing = bool(b, "OptInMarketing", false);
        JsonObject option = reminderOption(str(b, "SmsReminderOption", null));
        if (option != null) {
            a.smsReminderOptionId = integer(option, "SmsReminderOptionId", 1);
        }
        String plate = State.plate(str(b, "VehicleNumberPlate", ""));
        if (!plate.isEmpty()) {
            JsonObject known = state.plateRecord(plate);
            a.vehicles.add(new Vehicle(state.nextId(), plate, str(b, "VehicleLabel", plate),
                    known == null ? "" : str(known, "Colour", ""), validationStatus(str(b, "VehicleValidationStatus", null))));
        }
        String phone = State.phone(str(b, "PhoneNumber", ""));
        if (!phone.isEmpty()) {
            a.phone = phone;
            Motorist m = state.motoristByPhone(phone);
            if (m == null) {
                m = state.newMotorist(phone);
                state.send(phone, "Welcome. Verify this number in the app to park with it.");
            }
            if (m.accountId == null) {
                m.accountId = a.userId;
                m.label = (a.firstName == null ? "" : a.firstName + " ") + "mobile";
                m.smsReminderOptionId = a.smsReminderOptionId;
                if (!a.vehicles.isEmpty()) {
                    m.primaryVehicleId = a.vehicles.get(0).id;
                }
            }
        }
        // Signed up over this session: a device verified over it for the account's phone (before
        // or after) hands the account's session on with its motorist sessions.
        c.session.signedUpAccount = a.userId;
        for (Device d : state.devices.values()) {
            if (c.session.token.equals(d.verifiedOver) && phone.equals(d.phone)) {
                d.handOver = a.userId;
                d.handedOn = false;
                state.refusals = 0;
            }
        }
        return null;
    }

    /** Deletes the account unless parking is running or fees are owed. */
    private JsonElement deleteAccount(Call c) throws ApiError {
        Account a = c.account();
        if (a.tickets.stream().anyMatch(t -> t.live(state.now()))) {
            throw new ApiError(409, ServiceCodes.ACTIVE_PARKING, "You can't delete your account while a ticket or pass is running.");
        }
        if (a.balance < 0) {
            throw new ApiError(409, ServiceCodes.OUTSTANDING_FEES,
                    String.format("Please pay the €%.2f you owe before deleting your account.", -a.balance));
        }
        state.accounts.remove(a.userId);
        state.endSessionsOf(a.userId, null);
        for (Motorist m : state.motorists.values()) {
            if (m.accountId != null && m.accountId == a.userId) {
                m.accountId = null;
            }
        }
        for (String tag : new ArrayList<>(state.easyTripTags.keySet())) {
            if (state.easyTripTags.get(tag) == a.userId) {
                state.easyTripTags.put(tag, 0);
            }
        }
        return null;
    }

    // ---- motorists and reminders ----

    /**
     * BrireZaApi.getMotorist sends PhoneNumber and gets one Motorist (404 when unknown);
     * BrireZaApi2.getMotorists sends nothing and gets the account's MotoristList.
     */
    private JsonElement motorists(Call c) throws ApiError {
        String phone = c.query("PhoneNumber");
        if (phone != null) {
            Motorist m = state.motoristByPhone(phone);
            if (m == null) {
                throw ApiError.notFound("There is no motorist with this phone number.");
            }
            return motoristJson(m);
        }
        Account a = c.account();
        if (!a.registered()) {
            throw new ApiError(403, ServiceCodes.ACCOUNT_SESSION_NEEDED, "Please sign in to your account first.");
        }
        JsonArray list = new JsonArray();
        for (Motorist m : state.motorists.values()) {
            if (m.accountId != null && m.accountId == a.userId) {
                list.add(motoristJson(m));
            }
        }
        return obj("MotoristList", list);
    }

    /** CreateMotoristModel {Label, PhoneNumber, SmsReminderOption}. */
    private JsonElement createMotorist(Call c) throws ApiError {
        JsonObject b = c.json();
        Account a = c.account();
        String phone = State.phone(str(b, "PhoneNumber", ""));
        if (phone.length() < 7) {
            throw ApiError.invalid("Please enter a valid mobile number.");
        }
        Motorist m = state.motoristByPhone(phone);
        if (m != null && m.accountId != null) {
            throw m.accountId == a.userId
                    ? new ApiError(409, ServiceCodes.ALREADY_EXISTS, "This number is already on your account.")
                    : new ApiError(409, ServiceCodes.ALREADY_EXISTS, "This number belongs to another account.");
        }
        if (m == null) {
            m = state.newMotorist(phone);
        }
        m.accountId = a.userId;
        m.label = str(b, "Label", phone);
        m.smsReminderOptionId = integer(b, "SmsReminderOption", a.smsReminderOptionId);
        if (!a.vehicles.isEmpty()) {
            m.primaryVehicleId = a.vehicles.get(0).id;
        }
        state.send(phone, "This number was added to the parking account of " + a.userName + ".");
        return null;
    }

    private JsonElement deleteMotorist(Call c) throws ApiError {
        Motorist m = state.motorists.get(c.intPath("motorist_id"));
        if (m == null || m.accountId == null || m.accountId != c.account().userId) {
            throw ApiError.notFound("This number is not on your account.");
        }
        state.motorists.remove(m.id);
        state.devices.values().removeIf(d -> m.phone.equals(d.phone));
        return null;
    }

    /** -> SmsReminder {SmsReminderOption}: the option's description without spaces. */
    private JsonElement smsReminderOption(Call c) {
        JsonObject option = state.seedItem("SmsReminderOptions", "SmsReminderOptionId", c.account().smsReminderOptionId);
        return obj("SmsReminderOption", State.compact(str(option, "Description", "")));
    }

    /** The body is a plain string: an option's description (spaces optional) or its id. */
    private JsonElement updateSmsReminderOption(Call c) throws ApiError {
        String text = c.text().trim();
        if (text.startsWith("\"")) {
            text = JsonParser.parseString(text).getAsString();
        }
        JsonObject option = reminderOption(text);
        if (option == null) {
            throw ApiError.invalid("Please choose one of the reminder options.");
        }
        int id = integer(option, "SmsReminderOptionId", 1);
        c.account().smsReminderOptionId = id;
        if (c.session.motoristId != null && state.motorists.containsKey(c.session.motoristId)) {
            state.motorists.get(c.session.motoristId).smsReminderOptionId = id;
        }
        return null;
    }

    // ---- helpers ----

    /** The account named by {user_id}, which must be the caller's. */
    static Account own(Call c) throws ApiError {
        Account a = c.account();
        if (c.intPath("user_id") != a.userId) {
            throw new ApiError(403, ServiceCodes.NOT_YOUR_ACCOUNT, "This is not your account.");
        }
        return a;
    }

    private static String newPassword(String p) throws ApiError {
        if (p == null || p.length() < 6) {
            throw ApiError.invalid("Your password needs at least 6 characters.");
        }
        return p;
    }

    /** A top-up amount or threshold must be one of the seed's, or 0 for none. */
    static void checkAmount(State state, String list, int amount) throws ApiError {
        if (amount == 0) {
            return;
        }
        for (JsonElement e : arr(state.seed, list)) {
            if (integer(e.getAsJsonObject(), "Amount", -1) == amount) {
                return;
            }
        }
        throw ApiError.invalid("Please choose one of the amounts offered.");
    }

    private JsonObject reminderOption(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        for (JsonElement e : arr(state.seed, "SmsReminderOptions")) {
            JsonObject o = e.getAsJsonObject();
            if (State.compact(str(o, "Description", "")).equalsIgnoreCase(State.compact(text))
                    || String.valueOf(integer(o, "SmsReminderOptionId", -1)).equals(text.trim())) {
                return o;
            }
        }
        return null;
    }

    /** LicencePlateValidationStatus names and numbers: Unknown 1, Valid 2, InvalidWithConsent 3, ServiceUnavailable 4. */
    static int validationStatus(String name) {
        if (name == null) {
            return 1;
        }
        return switch (name.trim()) {
            case "Valid", "2" -> 2;
            case "InvalidWithConsent", "3" -> 3;
            case "ServiceUnavailable", "ValidationServiceUnavailable", "4" -> 4;
            default -> 1;
        };
    }

    private JsonObject userJson(Account a) {
        JsonArray emails = new JsonArray();
        a.emails.forEach(emails::add);
        JsonArray means = new JsonArray();
        if (a.gpgAccountId > 0) {
            means.add(obj("Account", String.valueOf(a.gpgAccountId), "Id", a.gpgAccountId, "PaymentProviderId", 1));
        }
        JsonArray address = new JsonArray();
        if (a.county != null) {
            address.add(a.county);
        }
        return obj("UserId", a.userId, "UserName", a.userName, "UserNameIsEMailAddress", a.userName.contains("@"),
                "FirstName", a.firstName, "LastName", a.lastName, "Title", null, "EMails", emails,
                "AddressLines", address, "City", null, "Town", null, "County", a.county, "Country", "Ireland", "PostCode", null,
                "IsAdministrator", false, "LockedOut", 0, "MobilePhones", a.phone, "PasswordHint", null,
                "PaymentMeansList", means, "RoleLevel", 1, "RoleName", "Motorist", "Status", 1);
    }

    private JsonObject motoristJson(Motorist m) {
        return obj("Links", new JsonArray(), "MotoristId", m.id, "MotoristStatus", m.status, "Label", m.label,
                "PhoneNumber", m.phone, "PrimaryVehicleId", m.primaryVehicleId, "SmsReminderOption", m.smsReminderOptionId,
                "User", m.accountId == null ? null : obj("UserId", m.accountId));
    }
}
