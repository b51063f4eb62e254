// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.config.RemoteConfigManager,
// the SDK's reader of remotely set options. Nothing is fetched here; the app only asks for the
// instance (to hand it to the SDK's own parts).
package com.google.firebase.perf.config;

public class RemoteConfigManager {

    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
