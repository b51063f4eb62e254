// Stand-in for Google Play services location: com.google.android.gms.location.FusedLocationProviderClient.
// LocationServices hands out a client that answers from DeviceLocation.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

/**
 * Only part of the real interface is declared; the real one also has Executor and PendingIntent
 * overloads.
 */
public interface FusedLocationProviderClient {

    Task<Location> getLastLocation();

    Task<Location> getLastLocation(LastLocationRequest request);

    Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken);

    Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken);

    Task<LocationAvailability> getLocationAvailability();

    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
