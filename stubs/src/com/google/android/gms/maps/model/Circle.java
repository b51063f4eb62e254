// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.Circle, a circle shown on
// the map. It keeps every property it was given.
package com.google.android.gms.maps.model;

/**
 * Copies its options once when built, then keeps every property in a field that the setters
 * overwrite and the getters return. Unlike the library, a change redraws nothing on a map.
 * remove() only flags the circle and, on its first call alone, tells the owner.
 */
public final class Circle {

    private final String id;
    private final MapObjectOwner owner;
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private Object tag;
    private boolean removed;

    public Circle(String id, CircleOptions options, MapObjectOwner owner) {
        if (options.getCenter() == null) {
            throw new IllegalArgumentException("center must not be null.");
        }
        this.id = id;
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.clickable = options.isClickable();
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

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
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
        return other instanceof Circle && id.equals(((Circle) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
