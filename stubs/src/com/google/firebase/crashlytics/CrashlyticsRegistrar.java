// Stand-in for Firebase Crashlytics: com.google.firebase.crashlytics.CrashlyticsRegistrar, the component
// registrar whose factory builds FirebaseCrashlytics from the container. Here the container holds no
// Crashlytics dependencies, so the factory hands out the process's FirebaseCrashlytics stand-in.
package com.google.firebase.crashlytics;

import com.google.firebase.components.ComponentContainer;

public class CrashlyticsRegistrar {

    public FirebaseCrashlytics buildCrashlytics(ComponentContainer container) {
        return FirebaseCrashlytics.getInstance();
    }
}
