// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (firebase-config), which
// is not on the build here: only its default minimum interval between fetches, 12 hours.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {

    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60L * 60L;

    private ConfigFetchHandler() {
    }
}
