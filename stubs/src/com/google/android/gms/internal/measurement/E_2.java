// Stand-in for the binder proxy base class that Play services' internal packages share
// (com.google.android.gms.internal.measurement.E_2 in the shrunk ML Kit / measurement code): it
// writes the interface token and runs a transaction on the remote binder.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class E_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /** The third argument, the first transaction code of the remote interface, is not needed here. */
    public E_2(IBinder remote, String descriptor, int transactionBase) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel for a call, holding the interface token. */
    public final Parcel D() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Runs call [code] with [data] (recycled here) and returns the reply, after reading the
     * exception the remote side may have written; a failed transaction is thrown unchecked.
     */
    public final Parcel F(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
