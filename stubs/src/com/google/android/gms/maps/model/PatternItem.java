// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.PatternItem, one step
// (dash, gap or dot) of a stroke pattern.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatternItem implements Parcelable {

    public static final Parcelable.Creator<PatternItem> CREATOR = new Parcelable.Creator<PatternItem>() {
        @Override
        public PatternItem createFromParcel(Parcel in) {
            int type = in.readInt();
            Float length = in.readInt() != 0 ? in.readFloat() : null;
            return new PatternItem(type, length);
        }

        @Override
        public PatternItem[] newArray(int size) {
            return new PatternItem[size];
        }
    };

    private final int type;
    private final Float length;

    public PatternItem(int type, Float length) {
        // Type 1 is a gap and 0 a dash: both need a length that is not negative. Type 2 (dot) has none.
        if (type != 1 && type != 0 ? length != null : (length == null || length < 0.0f)) {
            throw new IllegalArgumentException("Invalid PatternItem: type=" + type + " length=" + length);
        }
        this.type = type;
        this.length = length;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PatternItem)) {
            return false;
        }
        PatternItem that = (PatternItem) other;
        return type == that.type && (length == null ? that.length == null : length.equals(that.length));
    }

    @Override
    public int hashCode() {
        return type * 31 + (length == null ? 0 : length.hashCode());
    }

    @Override
    public String toString() {
        return "[PatternItem: type=" + type + " length=" + length + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The length follows a 0/1 presence flag; this bare layout belongs to the stub and differs
        // from the real class's tagged safe-parcel form.
        out.writeInt(type);
        out.writeInt(length != null ? 1 : 0);
        if (length != null) {
            out.writeFloat(length);
        }
    }
}
