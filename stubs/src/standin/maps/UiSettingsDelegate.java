// Stand-in for Google Play services Maps: the binder proxy of the remote IUiSettingsDelegate (an
// obfuscated class in the real library), through which UiSettings switches the map's controls and
// gestures. D() and H() are the proxy's own calls as the app's R8-merged copy (MultiTargetHandler)
// names them: D() starts a call's parcel, H() runs call `code` and checks the reply.
package standin.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class UiSettingsDelegate {

    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IUiSettingsDelegate";

    private final IBinder remote;

    public UiSettingsDelegate(IBinder remote) {
        this.remote = remote;
    }

    /** A parcel for a call, holding the interface token. */
    public Parcel D() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Runs call {@code code} with {@code data} (recycled here) and reads the remote side's exception. */
    public void H(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
