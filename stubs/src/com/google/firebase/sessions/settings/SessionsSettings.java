// Stand-in for the settings of the Firebase Sessions SDK
// (com.google.firebase.sessions.settings.SessionsSettings), which is not served here. The SDK
// takes them from the app's manifest and from Google's settings service; only the manifest is
// here: meta-data firebase_sessions_enabled (true when absent) turns sessions on or off.
package com.google.firebase.sessions.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class SessionsSettings {

    private final Context context;
    private boolean sessionsEnabled = true;

    public SessionsSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Reads the settings anew from the manifest. */
    public void updateSettings() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            sessionsEnabled = metaData == null || metaData.getBoolean("firebase_sessions_enabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            sessionsEnabled = true;
        }
    }

    public boolean getSessionsEnabled() {
        return sessionsEnabled;
    }
}
