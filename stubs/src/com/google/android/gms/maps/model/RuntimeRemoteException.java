// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.RuntimeRemoteException,
// the unchecked wrapper of a RemoteException from a map call.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {

    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
