// Stand-in for Firebase Crashlytics: ...crashlytics.internal.model.CrashlyticsReport, one crash
// report to send: the SDK version, the Google app id and the platform that wrote it.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
    private final String sdkVersion;
    private final String gmpAppId;
    private final int platform;

    public CrashlyticsReport(String sdkVersion, String gmpAppId, int platform) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
    }
}
