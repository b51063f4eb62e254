// Stand-in for Google Play services location: com.google.android.gms.location.LocationServices, which
// hands out the fused location client and the settings client (both answer from DeviceLocation).
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new DeviceFusedLocationClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new DeviceFusedLocationClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
