// Stand-in for Firebase Crashlytics: com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy,
// which subscribes Crashlytics' listener to the "firebase" namespace once Remote Config's interop
// component arrives.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;

public final class RemoteConfigDeferredProxy {

    private RemoteConfigDeferredProxy() {
    }

    public static void subscribe(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        ((FirebaseRemoteConfigInterop) provider.get()).registerRolloutsStateSubscriber("firebase", listener);
    }
}
