// Stand-in for Google Play services cloud messaging: com.google.android.gms.cloudmessaging.zze, the
// proxy of a peer's IMessengerCompat binder. The app's copy of the messaging IPC client wraps such
// binders in it; send() hands a Message to the peer as a one-way call, as android.os.Messenger does.
package com.google.android.gms.cloudmessaging;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public final class zze implements IInterface {

    static final String DESCRIPTOR = "com.google.android.gms.iid.IMessengerCompat";
    static final int SEND = 1;

    private final IBinder remote;

    public zze(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeInt(1);
        message.writeToParcel(data, 0);
        try {
            remote.transact(SEND, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
