package app.callbacks;

import app.network.ApiResponse;
import app.network.Call;

/**
 * Told how an asynchronous call ended: with its response, or with the failure that stopped it.
 */
public interface Callback {
    void onResponse(Call call, ApiResponse response);

    void onFailure(Call call, Throwable t);
}
