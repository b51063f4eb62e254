// Stand-in for Google Play services location: the client of the location service that the library's
// remote calls receive (an obfuscated class in the real library). It knows the features the connected
// service offers and hands out the binder proxy of that service.
package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.common.Feature;

public class GmsLocationClient {
    private final LocationServiceProxy service;
    private final Feature[] features;
    private final Map<ListenerHolder.ListenerKey<?>, LocationListenerBinder> listeners = new HashMap<>();

    public GmsLocationClient(IBinder service, Feature[] features) {
        this.service = new LocationServiceProxy(service);
        this.features = features;
    }

    /** True when the connected service offers feature at its version or a newer one. */
    public boolean hasFeature(Feature feature) {
        for (Feature offered : features) {
            if (offered.getName().equals(feature.getName()) && offered.getVersion() >= feature.getVersion()) {
                return true;
            }
        }
        return false;
    }

    public LocationServiceProxy getService() {
        return service;
    }

    /**
     * Registers listener for the updates of request (call 88: the request fields, then the listener
     * binder); result is completed once the call is sent or failed.
     */
    public void requestLocationUpdates(LocationListenerBinder listener, LocationRequest request, TaskCompletionSource<Boolean> result) {
        Parcel data = service.obtainData();
        data.writeInt(request.getPriority());
        data.writeLong(request.getIntervalMillis());
        data.writeLong(request.getMinUpdateIntervalMillis());
        data.writeLong(request.getMaxUpdateDelayMillis());
        data.writeLong(request.getDurationMillis());
        data.writeLong(request.getMaxUpdateAgeMillis());
        data.writeInt(request.getMaxUpdates());
        data.writeInt(request.getGranularity());
        data.writeInt(request.isWaitForAccurateLocation() ? 1 : 0);
        data.writeStrongBinder(listener);
        try {
            service.transactOneway(data, 88);
        } catch (RemoteException e) {
            result.trySetException(e);
            return;
        }
        synchronized (listeners) {
            listeners.put(listener.getHolder().getListenerKey(), listener);
        }
        result.trySetResult(true);
    }

    /** Removes the listener registered under listenerKey (call 89 with its binder), if any. */
    public void removeLocationUpdates(ListenerHolder.ListenerKey<?> listenerKey) {
        LocationListenerBinder listener;
        synchronized (listeners) {
            listener = listeners.remove(listenerKey);
        }
        if (listener == null) {
            return;
        }
        listener.getHolder().clear();
        Parcel data = service.obtainData();
        data.writeStrongBinder(listener);
        try {
            service.transactOneway(data, 89);
        } catch (RemoteException e) {
            // The service is gone, and its registrations with it.
        }
    }
}
