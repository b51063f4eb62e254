// Stand-in for Google Play services location: com.google.android.gms.location.CurrentLocationRequest,
// what a one-off current fix must satisfy.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public final class CurrentLocationRequest implements Parcelable {

    public static final Parcelable.Creator<CurrentLocationRequest> CREATOR = new Parcelable.Creator<CurrentLocationRequest>() {
        @Override
        public CurrentLocationRequest createFromParcel(Parcel in) {
            return new CurrentLocationRequest(in.readLong(), in.readInt(), in.readInt(), in.readLong(), in.readInt() != 0,
                    in.readInt(), in.readParcelable(WorkSource.class.getClassLoader()));
        }

        @Override
        public CurrentLocationRequest[] newArray(int size) {
            return new CurrentLocationRequest[size];
        }
    };


    private final long maxUpdateAgeMillis;
    private final int granularity;
    private final int priority;
    private final long durationMillis;
    private final boolean bypass;
    private final int throttleBehavior;
    private final WorkSource workSource;

    CurrentLocationRequest(long maxUpdateAgeMillis, int granularity, int priority, long durationMillis, boolean bypass,
            int throttleBehavior, WorkSource workSource) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.priority = priority;
        this.durationMillis = durationMillis;
        this.bypass = bypass;
        this.throttleBehavior = throttleBehavior;
        this.workSource = workSource;
    }

    public long getMaxUpdateAgeMillis() {
        return maxUpdateAgeMillis;
    }

    public int getGranularity() {
        return granularity;
    }

    public int getPriority() {
        return priority;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public boolean isBypass() {
        return bypass;
    }

    public int getThrottleBehavior() {
        return throttleBehavior;
    }

    public WorkSource getWorkSource() {
        return workSource;
    }

    /** Builds a request: by default a balanced-power fix at most a minute old, waiting up to ten seconds. */
    public static final class Builder {
        private long maxUpdateAgeMillis = 60000L;
        private int granularity;
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
        private long durationMillis = Long.MAX_VALUE;

        public Builder() {
        }

        /**
         * Any value is taken here, while the real builder rejects a negative age.
         */
        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            this.maxUpdateAgeMillis = maxUpdateAgeMillis;
            return this;
        }

        /**
         * No check is made that the value is a known granularity, unlike the real builder.
         */
        public Builder setGranularity(int granularity) {
            this.granularity = granularity;
            return this;
        }

        /**
         * Any value is taken here, even one that is not a known priority, while the real builder
         * rejects it.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            if (durationMillis <= 0) {
                throw new IllegalArgumentException("durationMillis must be greater than 0");
            }
            this.durationMillis = durationMillis;
            return this;
        }

        public CurrentLocationRequest build() {
            return new CurrentLocationRequest(maxUpdateAgeMillis, granularity, priority, durationMillis, false, 0, null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The fields in declaration order, as the location service reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Plain fields are written in a fixed order with no field headers, unlike the real class,
        // which is a safe parcel; only this stub's CREATOR reads this layout back.
        out.writeLong(maxUpdateAgeMillis);
        out.writeInt(granularity);
        out.writeInt(priority);
        out.writeLong(durationMillis);
        out.writeInt(bypass ? 1 : 0);
        out.writeInt(throttleBehavior);
        out.writeParcelable(workSource, flags);
    }
}
