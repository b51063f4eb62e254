// Part of the Google Play services location stand-in (not in the real library): the fused location
// client that LocationServices hands out. It answers from DeviceLocation and, as on a device, needs
// a location permission (else its tasks fail with SecurityException).
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class DeviceFusedLocationClient implements FusedLocationProviderClient {

    private final Context context;

    DeviceFusedLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private boolean permitted() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static <T> Task<T> denied() {
        return Tasks.forException(new SecurityException(
                "Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations."));
    }

    @Override
    public Task<Location> getLastLocation() {
        return permitted() ? Tasks.forResult(DeviceLocation.get()) : denied();
    }

    /** A fix older than the request allows counts as none. */
    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        if (!permitted()) {
            return denied();
        }
        Location fix = DeviceLocation.get();
        if (fix != null && System.currentTimeMillis() - fix.getTime() > request.getMaxUpdateAgeMillis()) {
            fix = null;
        }
        return Tasks.forResult(fix);
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        return getCurrentLocation(new CurrentLocationRequest.Builder().setPriority(priority).build(), cancellationToken);
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken) {
        if (!permitted()) {
            return denied();
        }
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        return Tasks.forResult(DeviceLocation.get());
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return permitted() ? Tasks.forResult(new LocationAvailability(DeviceLocation.get() != null)) : denied();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (!permitted()) {
            return denied();
        }
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("looper is null and the calling thread has not called Looper.prepare()");
        }
        DeviceLocation.subscribe(callback, request, new Handler(target));
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        DeviceLocation.unsubscribe(callback);
        return Tasks.forResult(null);
    }
}
