// Stand-in for Google Play services: the binder proxy of a remote ICancelToken (an obfuscated class
// in the real library). cancel() is call 2, sent one way.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.E_2;

public class CancelTokenProxy extends E_2 implements ICancelToken {
    /** The call code of cancel(). */
    public static final int TRANSACTION_CANCEL = 2;

    public CancelTokenProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICancelToken", 0);
    }

    /** A parcel for a call, holding the interface token. */
    public Parcel obtainData() {
        return D();
    }

    @Override
    public void cancel() throws RemoteException {
        Parcel data = obtainData();
        try {
            asBinder().transact(TRANSACTION_CANCEL, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
