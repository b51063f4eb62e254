package app.callbacks;

import retrofit2.Response;
import retrofit2.Call;

/**
 * Told how an asynchronous call ended: with its response, or with the failure that stopped it.
 */
public interface Callback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, Throwable t);
}
