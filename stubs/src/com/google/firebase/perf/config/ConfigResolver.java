// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.config.ConfigResolver, the
// SDK's reader of its options (manifest, remote and device values). The app only asks for the
// instance to hand it to the SDK's own parts.
package com.google.firebase.perf.config;

public class ConfigResolver {

    private static ConfigResolver instance;

    private ConfigResolver() {
    }

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }
}
