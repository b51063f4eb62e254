// Stand-in for Google Play services location: the callback binder that the location service answers
// a last-location call through (an obfuscated class in the real library). The answer carries a Status
// and, on success, the location, and completes the task of the call.
package com.google.android.gms.internal.location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class StatusCallback extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.ILocationStatusCallback";

    private final TaskCompletionSource<Location> completionSource;

    public StatusCallback(TaskCompletionSource<Location> completionSource) {
        this.completionSource = completionSource;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        Status status = SafeParcels.readTypedObject(data, Status.CREATOR);
        Location location = SafeParcels.readTypedObject(data, Location.CREATOR);
        if (status != null && status.isSuccess()) {
            completionSource.trySetResult(location);
        } else {
            completionSource.trySetException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
        }
        return true;
    }
}
