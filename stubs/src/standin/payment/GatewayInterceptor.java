// Stand-in for the card-payment gateway's token service on the wire: an OkHttp interceptor that answers
// the token requests (create token; "Decryptions") from PaymentGateway instead of the network. Requests
// to other hosts go on unchanged.
package standin.payment;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONException;

public final class GatewayInterceptor implements Interceptor {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String gatewayHostSuffix;

    /** Answers requests whose host ends with the suffix (the gateway's domain). */
    public GatewayInterceptor(String gatewayHostSuffix) {
        this.gatewayHostSuffix = gatewayHostSuffix;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!request.url().host().endsWith(gatewayHostSuffix)) {
            return chain.proceed(request);
        }
        if (!"POST".equals(request.method()) || request.body() == null) {
            return answer(request, 405, "{\"StatusCode\":405,\"ServiceCode\":1100}");
        }
        Buffer body = new Buffer();
        request.body().writeTo(body);
        try {
            String json = request.url().toString().contains("Decryptions")
                    ? PaymentGateway.decrypt(body.readUtf8())
                    : PaymentGateway.createToken(body.readUtf8());
            return answer(request, 200, json);
        } catch (JSONException e) {
            return answer(request, 400, "{\"StatusCode\":400,\"ServiceCode\":1100}");
        }
    }

    private static Response answer(Request request, int code, String json) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(code == 200 ? "OK" : "Error")
                .body(ResponseBody.create(json, JSON))
                .build();
    }
}
