// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.MarkerOptions, the
// description of a marker before it is added to the map.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the real MarkerOptions, this stub has no info window anchor, so it neither keeps nor
 * parcels one.
 */
public class MarkerOptions implements Parcelable {

    public static final Parcelable.Creator<MarkerOptions> CREATOR = new Parcelable.Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions options = new MarkerOptions();
            if (in.readInt() != 0) {
                options.position = LatLng.CREATOR.createFromParcel(in);
            }
            options.title = in.readString();
            options.snippet = in.readString();
            int kind = in.readInt();
            if (kind >= 0) {
                Bitmap bitmap = in.readParcelable(Bitmap.class.getClassLoader());
                int resourceId = in.readInt();
                String name = in.readString();
                float hue = in.readFloat();
                options.icon = new BitmapDescriptor(kind, bitmap, resourceId, name, hue);
            }
            options.anchorU = in.readFloat();
            options.anchorV = in.readFloat();
            options.draggable = in.readInt() != 0;
            options.visible = in.readInt() != 0;
            options.flat = in.readInt() != 0;
            options.rotation = in.readFloat();
            options.alpha = in.readFloat();
            options.zIndex = in.readFloat();
            return options;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean draggable;
    private boolean visible = true;
    private boolean flat;
    private float rotation;
    private float alpha = 1.0f;
    private float zIndex;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A 0/1 flag marks whether a position follows, and the icon is written as its kind (-1 for
        // none) and raw fields: a layout of this stub's own that does not match the real class's
        // safe-parcel form.
        out.writeInt(position != null ? 1 : 0);
        if (position != null) {
            position.writeToParcel(out, flags);
        }
        out.writeString(title);
        out.writeString(snippet);
        out.writeInt(icon != null ? icon.kind : -1);
        if (icon != null) {
            out.writeParcelable(icon.bitmap, flags);
            out.writeInt(icon.resourceId);
            out.writeString(icon.name);
            out.writeFloat(icon.hue);
        }
        out.writeFloat(anchorU);
        out.writeFloat(anchorV);
        out.writeInt(draggable ? 1 : 0);
        out.writeInt(visible ? 1 : 0);
        out.writeInt(flat ? 1 : 0);
        out.writeFloat(rotation);
        out.writeFloat(alpha);
        out.writeFloat(zIndex);
    }
}
