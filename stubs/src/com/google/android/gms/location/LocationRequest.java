// Stand-in for Google Play services location: com.google.android.gms.location.LocationRequest, how
// often and how precisely a caller wants location updates.
package com.google.android.gms.location;

import android.os.WorkSource;
import com.google.android.gms.common.internal.ClientIdentity;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    public static final int PRIORITY_LOW_POWER = Priority.PRIORITY_LOW_POWER;
    public static final int PRIORITY_NO_POWER = Priority.PRIORITY_PASSIVE;

    private final int priority;
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;
    private final long maxUpdateDelayMillis;
    private final long durationMillis;
    private final long maxUpdateAgeMillis;
    private final int maxUpdates;
    private final float minUpdateDistanceMeters;
    private final boolean waitForAccurateLocation;
    private final long expirationTime;
    private final int granularity;
    private final int throttleBehavior;
    private final boolean bypass;
    private final WorkSource workSource;
    private final ClientIdentity impersonation;

    /** The field-by-field form (the app builds its default request with it). */
    public LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long maxUpdateDelayMillis,
            long expirationTime, long durationMillis, int maxUpdates, float minUpdateDistanceMeters,
            boolean waitForAccurateLocation, long maxUpdateAgeMillis, int granularity, int throttleBehavior,
            boolean bypass, WorkSource workSource, ClientIdentity impersonation) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.maxUpdateDelayMillis = maxUpdateDelayMillis;
        this.expirationTime = expirationTime;
        this.durationMillis = durationMillis;
        this.maxUpdates = maxUpdates;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.throttleBehavior = throttleBehavior;
        this.bypass = bypass;
        this.workSource = workSource;
        this.impersonation = impersonation;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public long getMaxUpdateDelayMillis() {
        return maxUpdateDelayMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public long getMaxUpdateAgeMillis() {
        return maxUpdateAgeMillis;
    }

    public int getMaxUpdates() {
        return maxUpdates;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public boolean isWaitForAccurateLocation() {
        return waitForAccurateLocation;
    }

    public int getGranularity() {
        return granularity;
    }

    @Override
    public String toString() {
        return "Request[priority=" + priority + ", interval=" + intervalMillis + "ms, minUpdateInterval="
                + minUpdateIntervalMillis + "ms, maxUpdates=" + maxUpdates + ", waitForAccurateLocation="
                + waitForAccurateLocation + "]";
    }

    /** Builds a request; the minimum update interval defaults to the interval. */
    public static final class Builder {
        public static final long IMPLICIT_MIN_UPDATE_INTERVAL = -1L;

        private int priority;
        private long intervalMillis;
        private long minUpdateIntervalMillis = IMPLICIT_MIN_UPDATE_INTERVAL;
        private long maxUpdateDelayMillis;
        private long durationMillis = Long.MAX_VALUE;
        private long maxUpdateAgeMillis = -1L;
        private int maxUpdates = Integer.MAX_VALUE;
        private float minUpdateDistanceMeters;
        private boolean waitForAccurateLocation = true;
        private int granularity;
        private int throttleBehavior;
        private boolean bypass;
        private WorkSource workSource;

        public Builder(int priority, long intervalMillis) {
            if (intervalMillis < 0) {
                throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            }
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder(long intervalMillis) {
            this(Priority.PRIORITY_BALANCED_POWER_ACCURACY, intervalMillis);
        }

        /**
         * Any value is stored here; the library's setter throws IllegalArgumentException for a
         * priority that is not one of the Priority constants.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * A negative interval is stored as given here, though the constructor above rejects one,
         * as does the library's setter.
         */
        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        /**
         * No range check in this stub; the library rejects values below zero other than
         * IMPLICIT_MIN_UPDATE_INTERVAL.
         */
        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public Builder setMaxUpdateDelayMillis(long maxUpdateDelayMillis) {
            this.maxUpdateDelayMillis = maxUpdateDelayMillis;
            return this;
        }

        /**
         * Stored unchecked; the library throws IllegalArgumentException for a duration of zero or
         * less.
         */
        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        /**
         * Stored unchecked; the library throws IllegalArgumentException unless maxUpdates is above
         * zero.
         */
        public Builder setMaxUpdates(int maxUpdates) {
            this.maxUpdates = maxUpdates;
            return this;
        }

        /**
         * Stored unchecked; the library throws IllegalArgumentException for a negative distance.
         */
        public Builder setMinUpdateDistanceMeters(float minUpdateDistanceMeters) {
            this.minUpdateDistanceMeters = minUpdateDistanceMeters;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            this.waitForAccurateLocation = waitForAccurateLocation;
            return this;
        }

        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            this.maxUpdateAgeMillis = maxUpdateAgeMillis;
            return this;
        }

        public Builder setGranularity(int granularity) {
            this.granularity = granularity;
            return this;
        }

        public Builder setThrottleBehavior(int throttleBehavior) {
            this.throttleBehavior = throttleBehavior;
            return this;
        }

        public Builder setBypass(boolean bypass) {
            this.bypass = bypass;
            return this;
        }

        public Builder setWorkSource(WorkSource workSource) {
            this.workSource = workSource;
            return this;
        }

        public LocationRequest build() {
            long minInterval = minUpdateIntervalMillis == IMPLICIT_MIN_UPDATE_INTERVAL
                    ? intervalMillis : Math.min(intervalMillis, minUpdateIntervalMillis);
            long maxAge = maxUpdateAgeMillis == -1L ? intervalMillis : maxUpdateAgeMillis;
            return new LocationRequest(priority, intervalMillis, minInterval,
                    Math.max(maxUpdateDelayMillis, intervalMillis), Long.MAX_VALUE, durationMillis, maxUpdates,
                    minUpdateDistanceMeters, waitForAccurateLocation, maxAge, granularity, throttleBehavior, bypass, workSource, null);
        }
    }
}
