// Stand-in for Google Play services location: the token listener that forwards a cancelled current
// location call to the cancel token the location service handed back (an obfuscated lambda in the
// real library). With no token from the service there is nothing to cancel.
package com.google.android.gms.internal.location;

import android.os.RemoteException;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public class CancelTokenCanceler implements OnTokenCanceledListener {
    private final ICancelToken cancelToken;

    public CancelTokenCanceler(ICancelToken cancelToken) {
        this.cancelToken = cancelToken;
    }

    @Override
    public void onCanceled() {
        if (cancelToken == null) {
            return;
        }
        try {
            cancelToken.cancel();
        } catch (RemoteException e) {
            // The service is gone, so its call is over as well.
        }
    }
}
