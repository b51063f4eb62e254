// Stand-in for Google Play services location: the callback of the one-shot location request that
// the current location call falls back to (an obfuscated class in the real library). The first
// result completes the call's task.
package com.google.android.gms.internal.location;

import android.location.Location;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public class CurrentLocationCallback extends LocationCallback {
    private final TaskCompletionSource<Location> completionSource;

    public CurrentLocationCallback(TaskCompletionSource<Location> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        completionSource.trySetResult(result.getLastLocation());
    }
}
