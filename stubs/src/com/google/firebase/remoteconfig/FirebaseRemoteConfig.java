// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which is not
// on the build here: the default instance, which keeps the settings it is given. Nothing is fetched
// from Google's servers, so no remote values ever arrive.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Stores the settings; the task completes at once. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }
}
