// Stand-in for Google Play services location: com.google.android.gms.location.LocationSettingsRequest,
// the location requests whose needs the device settings are checked against.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest implements Parcelable {

    private final List<LocationRequest> locationRequests;
    private final boolean alwaysShow;
    private final boolean needBle;

    LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle) {
        this.locationRequests = Collections.unmodifiableList(locationRequests);
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    public List<LocationRequest> getLocationRequests() {
        return locationRequests;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public boolean isNeedBle() {
        return needBle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The requests (priority and interval of each, in order), then the two flags. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each request is cut down to its priority and interval, written bare, so no other field
        // of a request crosses the parcel; the library's class writes every whole LocationRequest
        // in its SafeParcelable layout.
        dest.writeInt(locationRequests.size());
        for (LocationRequest request : locationRequests) {
            dest.writeInt(request.getPriority());
            dest.writeLong(request.getIntervalMillis());
        }
        dest.writeInt(alwaysShow ? 1 : 0);
        dest.writeInt(needBle ? 1 : 0);
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;
        private boolean needBle;

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                requests.add(request);
            }
            return this;
        }

        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            for (LocationRequest request : requests) {
                addLocationRequest(request);
            }
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            alwaysShow = show;
            return this;
        }

        public Builder setNeedBle(boolean needBle) {
            this.needBle = needBle;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests), alwaysShow, needBle);
        }
    }
}
