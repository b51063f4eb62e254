// Stand-in for Google Play services location: the token listener that removes the one-shot
// location listener of a cancelled current location call by its key (an obfuscated lambda in the
// real library).
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public class RemoveUpdatesOnCancel implements OnTokenCanceledListener {
    private final GmsLocationClient client;
    private final ListenerHolder.ListenerKey<?> listenerKey;

    public RemoveUpdatesOnCancel(GmsLocationClient client, ListenerHolder.ListenerKey<?> listenerKey) {
        this.client = client;
        this.listenerKey = listenerKey;
    }

    @Override
    public void onCanceled() {
        client.removeLocationUpdates(listenerKey);
    }
}
