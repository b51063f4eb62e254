// Stand-in for Google Play services location: the listener binder that the location service sends
// location updates to (an obfuscated class in the real library). Call 1 carries the locations, which
// reach the callback in its holder; a task that is already done gets no more updates.
package com.google.android.gms.internal.location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.List;

public class LocationListenerBinder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    private final ListenerHolder<LocationCallback> holder;
    private final TaskCompletionSource<Location> completionSource;

    public LocationListenerBinder(ListenerHolder<LocationCallback> holder, TaskCompletionSource<Location> completionSource) {
        this.holder = holder;
        this.completionSource = completionSource;
        attachInterface(null, DESCRIPTOR);
    }

    public ListenerHolder<LocationCallback> getHolder() {
        return holder;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        List<Location> locations = data.createTypedArrayList(Location.CREATOR);
        if (completionSource.getTask().isComplete() || locations == null || locations.isEmpty()) {
            return true;
        }
        final LocationResult result = LocationResult.create(locations);
        holder.notifyListener(new ListenerHolder.Notifier<LocationCallback>() {
            @Override
            public void notifyListener(LocationCallback callback) {
                callback.onLocationResult(result);
            }

            @Override
            public void onNotifyListenerFailed() {
            }
        });
        return true;
    }
}
