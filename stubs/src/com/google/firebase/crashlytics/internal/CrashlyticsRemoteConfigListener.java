// Stand-in for Firebase Crashlytics: com.google.firebase.crashlytics.internal
// .CrashlyticsRemoteConfigListener, Crashlytics' subscriber to Remote Config rollouts.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public interface CrashlyticsRemoteConfigListener extends RolloutsStateSubscriber {
}
