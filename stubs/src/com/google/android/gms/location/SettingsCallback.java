// Stand-in for Google Play services location: the callback binder that the location service answers
// a settings check through (an obfuscated class in the real library). A success Status completes
// the task with the response for the request; otherwise it fails, with a ResolvableApiException when
// the Status carries a resolution.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.SafeParcels;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsCallback extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.ISettingsCallbacks";

    private final LocationSettingsRequest request;
    private final TaskCompletionSource<LocationSettingsResponse> completionSource;

    public SettingsCallback(LocationSettingsRequest request, TaskCompletionSource<LocationSettingsResponse> completionSource) {
        this.request = request;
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
        if (status != null && status.isSuccess()) {
            completionSource.trySetResult(new LocationSettingsResponse(request));
        } else if (status != null && status.hasResolution()) {
            completionSource.trySetException(new ResolvableApiException(status));
        } else {
            completionSource.trySetException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
        }
        return true;
    }
}
