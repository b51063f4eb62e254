// Stand-in for Firebase Remote Config interop: com.google.firebase.remoteconfig.interop
// .FirebaseRemoteConfigInterop, where other Firebase SDKs subscribe to rollout changes per namespace.
package com.google.firebase.remoteconfig.interop;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public interface FirebaseRemoteConfigInterop {
    void registerRolloutsStateSubscriber(String namespace, RolloutsStateSubscriber subscriber);
}
