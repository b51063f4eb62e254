// Stand-in for Google Play services location: com.google.android.gms.location.LastLocationRequest, the
// limits on the age and precision of a last known fix.
package com.google.android.gms.location;

import com.google.android.gms.common.internal.ClientIdentity;

public final class LastLocationRequest {

    private final long maxUpdateAgeMillis;
    private final int granularity;
    private final boolean bypass;
    private final ClientIdentity impersonation;

    /** The field-by-field form that the app's client code calls. */
    public LastLocationRequest(long maxUpdateAgeMillis, int granularity, boolean bypass, ClientIdentity impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.impersonation = impersonation;
    }

    public long getMaxUpdateAgeMillis() {
        return maxUpdateAgeMillis;
    }

    public int getGranularity() {
        return granularity;
    }

    @Override
    public String toString() {
        return "LastLocationRequest[maxAge=" + maxUpdateAgeMillis + "ms, granularity=" + granularity + "]";
    }
}
