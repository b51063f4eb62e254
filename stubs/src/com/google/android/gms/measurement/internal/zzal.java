// Stand-in for play-services-measurement's consent parcel (obfuscated in the library, kept here
// under its own name com.google.android.gms.measurement.internal.zzal): the consent of an app as
// a bundle (storage type -> "granted" / "denied"), as the service hands it to the client.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzal {

    /** The consent bundle. */
    public final Bundle X;

    public zzal(Bundle consent) {
        this.X = consent;
    }
}
