// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.VisibleRegion, the four
// corners of the shown map and the bounds around them.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VisibleRegion implements Parcelable {

    public static final Parcelable.Creator<VisibleRegion> CREATOR = new Parcelable.Creator<VisibleRegion>() {
        @Override
        public VisibleRegion createFromParcel(Parcel in) {
            LatLng nearLeft = LatLng.CREATOR.createFromParcel(in);
            LatLng nearRight = LatLng.CREATOR.createFromParcel(in);
            LatLng farLeft = LatLng.CREATOR.createFromParcel(in);
            LatLng farRight = LatLng.CREATOR.createFromParcel(in);
            LatLngBounds bounds = LatLngBounds.CREATOR.createFromParcel(in);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
        }

        @Override
        public VisibleRegion[] newArray(int size) {
            return new VisibleRegion[size];
        }
    };

    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
            LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VisibleRegion)) {
            return false;
        }
        VisibleRegion that = (VisibleRegion) other;
        return nearLeft.equals(that.nearLeft) && nearRight.equals(that.nearRight)
                && farLeft.equals(that.farLeft) && farRight.equals(that.farRight)
                && latLngBounds.equals(that.latLngBounds);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {nearLeft, nearRight, farLeft, farRight, latLngBounds});
    }

    @Override
    public String toString() {
        return "VisibleRegion{nearLeft=" + nearLeft + ", nearRight=" + nearRight + ", farLeft=" + farLeft
                + ", farRight=" + farRight + ", latLngBounds=" + latLngBounds + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        nearLeft.writeToParcel(out, flags);
        nearRight.writeToParcel(out, flags);
        farLeft.writeToParcel(out, flags);
        farRight.writeToParcel(out, flags);
        latLngBounds.writeToParcel(out, flags);
    }
}
