// Part of the Google Play services location stand-in (not in the real library): the device's
// position and location switch, which the fused location client and the settings client answer
// from. A run sets the first position with the system property stubs.location ("latitude,longitude");
// a test sets it with set(..). Each new position goes to every active requestLocationUpdates callback
// on its looper, as a moving device's fixes would.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceLocation {

    /** One requestLocationUpdates registration. */
    static final class Subscription {
        final LocationRequest request;
        final Handler handler;
        int delivered;

        Subscription(LocationRequest request, Handler handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    private static Location current = fromProperty(System.getProperty("stubs.location"));
    private static boolean enabled = true;
    private static final Map<LocationCallback, Subscription> subscriptions = new LinkedHashMap<>();

    private DeviceLocation() {
    }

    private static Location fromProperty(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("stubs.location must be \"latitude,longitude\": " + value);
        }
        return makeFix(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    private static Location makeFix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10.0f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Moves the device; active update requests hear of the new fix. */
    public static synchronized void set(double latitude, double longitude) {
        current = makeFix(latitude, longitude);
        if (enabled) {
            for (Map.Entry<LocationCallback, Subscription> entry : new ArrayList<>(subscriptions.entrySet())) {
                deliver(entry.getKey(), entry.getValue(), current);
            }
        }
    }

    /** The device has no fix any more. */
    public static synchronized void clear() {
        current = null;
    }

    /** Turns the device's location setting on or off; requests hear whether fixes are available. */
    public static synchronized void setEnabled(boolean on) {
        enabled = on;
        for (Map.Entry<LocationCallback, Subscription> entry : new ArrayList<>(subscriptions.entrySet())) {
            final LocationCallback callback = entry.getKey();
            final LocationAvailability availability = new LocationAvailability(on && current != null);
            entry.getValue().handler.post(() -> callback.onLocationAvailability(availability));
            if (on && current != null) {
                deliver(callback, entry.getValue(), current);
            }
        }
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /** The device's fix, or null when it has none or location is off. */
    public static synchronized Location get() {
        return enabled && current != null ? new Location(current) : null;
    }

    /** The callbacks with active update requests, oldest first. */
    public static synchronized List<LocationCallback> activeCallbacks() {
        return Collections.unmodifiableList(new ArrayList<>(subscriptions.keySet()));
    }

    static synchronized void subscribe(LocationCallback callback, LocationRequest request, Handler handler) {
        Subscription subscription = new Subscription(request, handler);
        subscriptions.put(callback, subscription);
        Location fix = get();
        final LocationAvailability availability = new LocationAvailability(fix != null);
        handler.post(() -> callback.onLocationAvailability(availability));
        if (fix != null) {
            deliver(callback, subscription, fix);
        }
    }

    static synchronized boolean unsubscribe(LocationCallback callback) {
        return subscriptions.remove(callback) != null;
    }

    private static void deliver(final LocationCallback callback, Subscription subscription, Location fix) {
        subscription.delivered++;
        if (subscription.delivered >= subscription.request.getMaxUpdates()) {
            subscriptions.remove(callback);
        }
        final LocationResult result = LocationResult.create(Collections.singletonList(new Location(fix)));
        subscription.handler.post(() -> {
            synchronized (DeviceLocation.class) {
                if (subscriptions.get(callback) == null && subscription.delivered < subscription.request.getMaxUpdates()) {
                    return;
                }
            }
            callback.onLocationResult(result);
        });
    }
}
