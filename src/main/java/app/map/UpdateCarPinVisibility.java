package app.map;

/**
 * ViewEvent saying whether to hide the car pin; equality and hash depend only on hide, so two
 * events with the same flag are interchangeable.
 */
public final class UpdateCarPinVisibility extends ViewEvent {
    public final boolean hide;

    public UpdateCarPinVisibility(boolean z) {
        this.hide = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateCarPinVisibility)) {
            return false;
        }
        return this.hide == ((UpdateCarPinVisibility) obj).hide;
    }

    public int hashCode() {
        return Boolean.hashCode(this.hide);
    }

    public String toString() {
        return "UpdateCarPinVisibility(hide=" + this.hide + ")";
    }
}
