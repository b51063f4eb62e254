// Stand-in for Firebase Crashlytics: com.google.firebase.crashlytics.internal
// .CrashlyticsNativeComponentDeferredProxy, which keeps the NDK crash component once its Deferred
// provider delivers it (the app's copy calls the proxy's handler as onNativeComponentAvailable).
package com.google.firebase.crashlytics.internal;

import android.util.Log;

import com.google.firebase.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {

    private final AtomicReference<Object> availableNativeComponent = new AtomicReference<>(null);

    public void onNativeComponentAvailable(Provider<?> provider) {
        Log.d("FirebaseCrashlytics", "Crashlytics native component now available.");
        availableNativeComponent.set(provider.get());
    }

    public boolean hasCrashDataForCurrentSession() {
        return availableNativeComponent.get() != null;
    }
}
