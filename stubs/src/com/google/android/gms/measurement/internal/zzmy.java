// Stand-in for play-services-measurement's trigger URI parcel (obfuscated in the library, kept here
// under its own name com.google.android.gms.measurement.internal.zzmy): one stored attribution
// trigger URI with the time it was registered and its source.
package com.google.android.gms.measurement.internal;

public final class zzmy {

    /** The trigger URI. */
    public final String X;

    /** When it was registered, in milliseconds since the epoch. */
    public final long Y;

    /** Its source. */
    public final int Z;

    public zzmy(int source, long timestampMillis, String uri) {
        this.X = uri;
        this.Y = timestampMillis;
        this.Z = source;
    }
}
