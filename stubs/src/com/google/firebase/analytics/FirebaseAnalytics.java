// Stand-in for Firebase Analytics: com.google.firebase.analytics.FirebaseAnalytics. It checks names and
// values as the SDK does, records the events, user id and user properties it is given while collection
// is on, and sends nothing. Tests read the record through loggedEvents() and userProperties().
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {

    /** One logged event: its name and a copy of its parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + params;
        }
    }

    private static final String TAG = "FA";
    private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    private static final Pattern PROPERTY_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,23}");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    private static boolean reserved(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Events with a malformed or reserved name are dropped with a log line, as the SDK drops them. */
    public synchronized void logEvent(String name, Bundle params) {
        if (name == null || !EVENT_NAME.matcher(name).matches() || reserved(name)) {
            Log.e(TAG, "Invalid event name, event dropped: " + name);
            return;
        }
        if (collectionEnabled) {
            events.add(new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    /** A null value removes the property; values longer than 36 characters are dropped. */
    public synchronized void setUserProperty(String name, String value) {
        if (name == null || !PROPERTY_NAME.matcher(name).matches() || reserved(name)) {
            Log.e(TAG, "Invalid user property name, property dropped: " + name);
            return;
        }
        if (value != null && value.length() > 36) {
            Log.e(TAG, "User property value too long, property dropped: " + name);
            return;
        }
        if (!collectionEnabled) {
            return;
        }
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setUserId(String id) {
        if (collectionEnabled) {
            userId = id;
        }
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void resetAnalyticsData() {
        events.clear();
        userProperties.clear();
        userId = null;
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<LoggedEvent> loggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** The user properties as they stand. */
    public synchronized Map<String, String> userProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    public synchronized String userId() {
        return userId;
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
