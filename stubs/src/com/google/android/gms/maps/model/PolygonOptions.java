// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.PolygonOptions, the
// description of a polygon (outline, holes, colours) before it is added to the map.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions implements Parcelable {

    public static final Parcelable.Creator<PolygonOptions> CREATOR = new Parcelable.Creator<PolygonOptions>() {
        @Override
        public PolygonOptions createFromParcel(Parcel in) {
            List<LatLng> points = in.createTypedArrayList(LatLng.CREATOR);
            int holeCount = in.readInt();
            List<List<LatLng>> holes = new ArrayList<>();
            for (int i = 0; i < holeCount; i++) {
                holes.add(in.createTypedArrayList(LatLng.CREATOR));
            }
            float strokeWidth = in.readFloat();
            int strokeColor = in.readInt();
            int fillColor = in.readInt();
            float zIndex = in.readFloat();
            boolean visible = in.readInt() != 0;
            boolean geodesic = in.readInt() != 0;
            boolean clickable = in.readInt() != 0;
            int jointType = in.readInt();
            List<PatternItem> pattern = in.readInt() != 0 ? in.createTypedArrayList(PatternItem.CREATOR) : null;
            return new PolygonOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible,
                    geodesic, clickable, jointType, pattern);
        }

        @Override
        public PolygonOptions[] newArray(int size) {
            return new PolygonOptions[size];
        }
    };

    private final List<LatLng> points;
    private final List<List<LatLng>> holes;
    private float strokeWidth = 10.0f;
    private int strokeColor = 0xff000000;
    private int fillColor = 0;
    private float zIndex = 0.0f;
    private boolean visible = true;
    private boolean geodesic = false;
    private boolean clickable = false;
    private int strokeJointType = 0;
    private List<PatternItem> strokePattern = null;

    public PolygonOptions() {
        this.points = new ArrayList<>();
        this.holes = new ArrayList<>();
    }

    /**
     * The field-by-field form that the parcel reader in the app calls (fields 2 to 12 in order).
     * Holes that are not lists of points are left out.
     */
    @SuppressWarnings("unchecked")
    public PolygonOptions(List points, List holes, float strokeWidth, int strokeColor, int fillColor,
            float zIndex, boolean visible, boolean geodesic, boolean clickable, int strokeJointType,
            List<PatternItem> strokePattern) {
        this.points = points != null ? new ArrayList<LatLng>(points) : new ArrayList<LatLng>();
        this.holes = new ArrayList<>();
        if (holes != null) {
            for (Object hole : holes) {
                if (hole instanceof List) {
                    this.holes.add(new ArrayList<LatLng>((List<LatLng>) hole));
                }
            }
        }
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.strokeJointType = strokeJointType;
        this.strokePattern = strokePattern;
    }

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions add(LatLng... points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> points) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : points) {
            hole.add(point);
        }
        holes.add(hole);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions strokeJointType(int jointType) {
        this.strokeJointType = jointType;
        return this;
    }

    public PolygonOptions strokePattern(List<PatternItem> pattern) {
        this.strokePattern = pattern;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolygonOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /** The outline, in order (the live list, as in the real class). */
    public List<LatLng> getPoints() {
        return points;
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeJointType() {
        return strokeJointType;
    }

    public List<PatternItem> getStrokePattern() {
        return strokePattern;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Points, a hole count and each hole are written with writeTypedList in a bare order of
        // this stub's own, not in the tagged safe-parcel form of the real PolygonOptions.
        out.writeTypedList(points);
        out.writeInt(holes.size());
        for (List<LatLng> hole : holes) {
            out.writeTypedList(hole);
        }
        out.writeFloat(strokeWidth);
        out.writeInt(strokeColor);
        out.writeInt(fillColor);
        out.writeFloat(zIndex);
        out.writeInt(visible ? 1 : 0);
        out.writeInt(geodesic ? 1 : 0);
        out.writeInt(clickable ? 1 : 0);
        out.writeInt(strokeJointType);
        out.writeInt(strokePattern != null ? 1 : 0);
        if (strokePattern != null) {
            out.writeTypedList(strokePattern);
        }
    }
}
