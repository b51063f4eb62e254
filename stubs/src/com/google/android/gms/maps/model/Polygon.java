// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.Polygon, a polygon shown
// on the map. It keeps every property it was given.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final String id;
    private final MapObjectOwner owner;
    private List<LatLng> points;
    private List<List<LatLng>> holes;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible;
    private boolean geodesic;
    private boolean clickable;
    private int strokeJointType;
    private List<PatternItem> strokePattern;
    private Object tag;
    private boolean removed;

    /**
     * The real Polygon forwards to the map's delegate; this stub copies the options at creation,
     * taking its own lists of points and holes.
     */
    public Polygon(String id, PolygonOptions options, MapObjectOwner owner) {
        this.id = id;
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.holes = new ArrayList<>();
        for (List<LatLng> hole : options.getHoles()) {
            this.holes.add(new ArrayList<>(hole));
        }
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.geodesic = options.isGeodesic();
        this.clickable = options.isClickable();
        this.strokeJointType = options.getStrokeJointType();
        this.strokePattern = options.getStrokePattern();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.removeObject(this);
        }
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<List<LatLng>> getHoles() {
        return new ArrayList<>(holes);
    }

    public void setHoles(List<? extends List<LatLng>> holes) {
        this.holes = new ArrayList<>();
        for (List<LatLng> hole : holes) {
            this.holes.add(new ArrayList<>(hole));
        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public int getStrokeJointType() {
        return strokeJointType;
    }

    public void setStrokeJointType(int jointType) {
        this.strokeJointType = jointType;
    }

    public List<PatternItem> getStrokePattern() {
        return strokePattern;
    }

    public void setStrokePattern(List<PatternItem> pattern) {
        this.strokePattern = pattern;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Polygon && id.equals(((Polygon) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
