// Stand-in for Google Play services location: the client of the location service that the library's
// remote calls receive (an obfuscated class in the real library). It knows the features the connected
// service offers and hands out the binder proxy of that service.
package com.google.android.gms.internal.location;

import android.os.IBinder;
import com.google.android.gms.common.Feature;

public class GmsLocationClient {
    private final LocationServiceProxy service;
    private final Feature[] features;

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
}
