// Stand-in for Google Play services location: com.google.android.gms.location.LastLocationRequest, the
// limits on the age and precision of a last known fix.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.ClientIdentity;

public final class LastLocationRequest implements Parcelable {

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

    /** Written into the location service's last-location calls (app/util2/MultiRoleHandler). */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The four fields go out bare and in order, and CREATOR reads them back the same way; Play
        // services' own class writes its SafeParcelable layout, with a header and numbered fields,
        // instead.
        out.writeLong(maxUpdateAgeMillis);
        out.writeInt(granularity);
        out.writeInt(bypass ? 1 : 0);
        out.writeParcelable(impersonation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LastLocationRequest> CREATOR = new Parcelable.Creator<LastLocationRequest>() {
        @Override
        public LastLocationRequest createFromParcel(Parcel in) {
            return new LastLocationRequest(in.readLong(), in.readInt(), in.readInt() != 0,
                in.readParcelable(ClientIdentity.class.getClassLoader()));
        }

        @Override
        public LastLocationRequest[] newArray(int size) {
            return new LastLocationRequest[size];
        }
    };

    @Override
    public String toString() {
        return "LastLocationRequest[maxAge=" + maxUpdateAgeMillis + "ms, granularity=" + granularity + "]";
    }
}
