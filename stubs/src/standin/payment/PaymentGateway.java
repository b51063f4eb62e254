// Stand-in for the card-payment gateway (its token service and its card pages). Nothing leaves the
// process. The token service issues a token per transaction and, on decryption, answers the payment's
// outcome in the gateway's reply shape (StatusCode, ServiceCode, ResponseCode, ResponseDesc ...). The
// card page, once the app posts merchantId and token to it, sends the user on to the merchant page
// (a URL holding "RedirectToMerchant") whose hidden "token" field carries the result token.
//
// Billing stays in force: every payment is declined (ResponseCode 100, nothing charged, no card
// stored) unless a test approves payments with setTestPaymentsApproved(true). Main code never calls it.
// An approved card page keeps the card on its gateway account; the backend stand-in reads it with card().
package standin.payment;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentGateway {

    /** Service code of an answer the service handled (the app fails any code above 1049). */
    static final int SERVICE_OK = 1000;
    /** Response code of a paid transaction. */
    static final int RESPONSE_PAID = 0;
    /** Response code of a transaction the bank declined (100 to 199 in the app's mapping). */
    static final int RESPONSE_DECLINED = 100;

    /** One transaction, from its token request on. */
    private static final class Transaction {
        final String token;
        final JSONObject request;
        String resultToken;
        boolean approved;
        /** The gateway account that an approved card registration (TokenType 1) opened for the card. */
        String accountId;

        Transaction(String token, JSONObject request) {
            this.token = token;
            this.request = request;
        }
    }

    private static final Map<String, Transaction> byToken = new LinkedHashMap<>();
    private static final Map<String, Transaction> byResultToken = new LinkedHashMap<>();
    private static boolean testPaymentsApproved;
    /** The card a test pays with: the gateway's test card, which its card page approves when payments are approved. */
    static final String TEST_CARD = "4111111111111111";
    /** Token type of a card registration: the card page stores the card in a new gateway account. */
    static final int TYPE_CREATE_ACCOUNT = 1;
    private static int lastAccountId = 700000;
    /** The card each gateway account holds: the one its last approved card page registered. */
    private static final Map<String, JSONObject> cards = new LinkedHashMap<>();

    private PaymentGateway() {
    }

    /**
     * For tests only: from now on, card pages complete their payments (true) or decline them (false,
     * the start state). Main code must not call this.
     */
    public static synchronized void setTestPaymentsApproved(boolean approved) {
        testPaymentsApproved = approved;
    }

    /** Token service: a create-token request (JSON) and its answer (JSON). */
    public static synchronized String createToken(String requestJson) throws JSONException {
        JSONObject request = new JSONObject(requestJson);
        JSONObject answer = new JSONObject();
        String merchantId = request.optString("GpgMerchantId", "");
        if (merchantId.isEmpty() || request.optString("TransactionId", "").isEmpty()) {
            answer.put("Token", "");
            answer.put("EncodedMerchantId", merchantId);
            answer.put("StatusCode", 400);
            answer.put("ServiceCode", 1100);
            answer.put("Message", "GpgMerchantId and TransactionId are required");
            return answer.toString();
        }
        String token = UUID.randomUUID().toString();
        byToken.put(token, new Transaction(token, request));
        answer.put("Token", token);
        answer.put("EncodedMerchantId", merchantId);
        answer.put("StatusCode", 0);
        answer.put("ServiceCode", SERVICE_OK);
        answer.put("Message", "Token created");
        return answer.toString();
    }

    /** Token service: a decrypt request (JSON, with the page's result token) and the outcome (JSON). */
    public static synchronized String decrypt(String requestJson) throws JSONException {
        JSONObject request = new JSONObject(requestJson);
        Transaction transaction = byResultToken.get(request.optString("Token", ""));
        JSONObject answer = new JSONObject();
        answer.put("TimeStamp", java.time.Instant.now().toString());
        if (transaction == null) {
            answer.put("StatusCode", 404);
            answer.put("ServiceCode", 1100);
            answer.put("ResponseDesc", "Unknown token");
            return answer.toString();
        }
        JSONObject original = transaction.request;
        answer.put("StatusCode", 0);
        answer.put("ServiceCode", SERVICE_OK);
        answer.put("ReqTransId", original.optString("TransactionId"));
        answer.put("AccountId", transaction.accountId != null ? transaction.accountId
                : original.isNull("AccountId") ? JSONObject.NULL : original.optString("AccountId"));
        if (!original.isNull("Amount")) {
            double amount = original.optDouble("Amount");
            answer.put("AmountDecimal", amount);
            answer.put("Amount", Math.round(amount * 100));
        }
        answer.put("Currency", original.optString("CurrencyCode"));
        if (transaction.approved) {
            answer.put("ResponseCode", RESPONSE_PAID);
            answer.put("ResponseDesc", "Approved");
            answer.put("HostTransId", transaction.token.substring(0, 8));
            answer.put("CardNumber", "************" + TEST_CARD.substring(12));
            answer.put("LastFourDigits", TEST_CARD.substring(12));
        } else {
            answer.put("ResponseCode", RESPONSE_DECLINED);
            answer.put("ResponseDesc", "Declined: the payment was not made");
        }
        return answer.toString();
    }

    /** The merchant page that the card page at pageUrl leads to. */
    public static String redirectUrl(String pageUrl) {
        URI page = URI.create(pageUrl);
        return page.getScheme() + "://" + page.getHost() + "/GpgWeb/RedirectToMerchant.aspx";
    }

    /**
     * Where the card page sends the user after the app's form post: the merchant page (shown at
     * redirectUrl(pageUrl)) with the result token in its hidden "token" field; or, for a token the
     * service never issued or another merchant's token, an error page to stay on.
     */
    public static synchronized String page(String pageUrl, String merchantId, String token) {
        Transaction transaction = byToken.get(token == null ? "" : token.trim());
        if (transaction == null || !transaction.request.optString("GpgMerchantId").equals(merchantId)) {
            return "<html><head><title>Payment error</title></head><body><p>This payment link is not valid.</p></body></html>";
        }
        if (transaction.resultToken == null) {
            transaction.resultToken = UUID.randomUUID().toString();
            transaction.approved = testPaymentsApproved;
            if (transaction.approved && transaction.request.optInt("TokenType") == TYPE_CREATE_ACCOUNT
                    && transaction.request.isNull("AccountId")) {
                transaction.accountId = String.valueOf(++lastAccountId);
            }
            String account = transaction.accountId != null ? transaction.accountId
                    : transaction.request.isNull("AccountId") ? "" : transaction.request.optString("AccountId");
            if (transaction.approved && !account.isEmpty()) {
                // The card entered on the page (the test card) is kept on the account, expiring in three years.
                JSONObject card = new JSONObject();
                try {
                    card.put("CardNumber", "************" + TEST_CARD.substring(12));
                    card.put("CardExpiry", java.time.YearMonth.now().plusYears(3)
                            .format(java.time.format.DateTimeFormatter.ofPattern("MMyy")));
                    card.put("CardType", "Visa");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                cards.put(account, card);
            }
            byResultToken.put(transaction.resultToken, transaction);
        }
        return "<html><head><title>Returning to merchant</title></head><body>"
                + "<input type=\"hidden\" name=\"token\" value=\"" + transaction.resultToken + "\">"
                + "</body></html>";
    }

    /**
     * The card the gateway holds for a gateway account (CardNumber masked, CardExpiry as MMyy,
     * CardType), as the merchant's server asks for it; null when no card page registered one.
     */
    public static synchronized JSONObject card(String accountId) {
        return cards.get(accountId);
    }

    /** What the merchant page's hidden token field holds after the card page for this token, or null. */
    public static synchronized String resultToken(String token) {
        Transaction transaction = byToken.get(token == null ? "" : token.trim());
        return transaction == null ? null : transaction.resultToken;
    }
}
