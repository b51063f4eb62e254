// Stand-in for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (package-private in
// retrofit): a call whose callbacks run on the callback executor (X, the name the app's R8-merged copy
// reads). A call cancelled before its response arrives is reported as failed.
package standin.retrofit;

import java.io.IOException;
import java.util.concurrent.Executor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExecutorCallbackCall {
    public final Executor X;
    public final Call delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call delegate) {
        this.X = callbackExecutor;
        this.delegate = delegate;
    }

    /** Hands a response or a failure (one of the two is null) to the callback. */
    public static class Delivery implements Runnable {
        private final ExecutorCallbackCall call;
        private final Callback callback;
        private final Response response;
        private final Throwable failure;

        public Delivery(ExecutorCallbackCall call, Callback callback, Response response) {
            this(call, callback, response, null);
        }

        public Delivery(ExecutorCallbackCall call, Callback callback, Throwable failure) {
            this(call, callback, null, failure);
        }

        private Delivery(ExecutorCallbackCall call, Callback callback, Response response, Throwable failure) {
            this.call = call;
            this.callback = callback;
            this.response = response;
            this.failure = failure;
        }

        @Override
        public void run() {
            if (failure != null) {
                callback.onFailure(call.delegate, failure);
            } else if (call.delegate.isCanceled()) {
                callback.onFailure(call.delegate, new IOException("Canceled"));
            } else {
                callback.onResponse(call.delegate, response);
            }
        }
    }
}
