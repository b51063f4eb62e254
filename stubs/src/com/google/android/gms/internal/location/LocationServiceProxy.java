// Stand-in for Google Play services location: the binder proxy of the location manager service (an
// obfuscated class in the real library). Calls are parcels that start with the interface token.
package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.E_2;

public class LocationServiceProxy extends E_2 {

    public LocationServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 0);
    }

    /** A parcel for a call, holding the interface token. */
    public Parcel obtainData() {
        return D();
    }

    /** Runs call code with data (recycled here) without waiting for a reply. */
    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            asBinder().transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /** Runs call code with data (recycled here) and returns the reply, which the caller recycles. */
    public Parcel transactForReply(Parcel data, int code) {
        return F(data, code);
    }
}
