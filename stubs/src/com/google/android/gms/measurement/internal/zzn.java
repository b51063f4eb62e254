// Stand-in for play-services-measurement's app metadata parcel (obfuscated in the library, kept here
// under its own name com.google.android.gms.measurement.internal.zzn): what the measurement service
// is told about the calling app. X is the app id and x0 the app's consent settings string
// ("G1" then one character per storage type: '1' granted, '0' denied, '+' by policy, '-' unset).
package com.google.android.gms.measurement.internal;

public final class zzn {

    /** The app id. */
    public final String X;

    /** The consent settings string. */
    public final String x0;

    public zzn(String appId, String consentSettings) {
        this.X = appId;
        this.x0 = consentSettings;
    }
}
