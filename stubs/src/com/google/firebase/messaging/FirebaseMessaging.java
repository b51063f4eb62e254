// Stand-in for Firebase Cloud Messaging: com.google.firebase.messaging.FirebaseMessaging. Messaging
// needs Google's services on the device, which are not here: the app's copies of the SDK's sync code
// only ask whether auto-init is on, and no token is ever fetched.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private boolean autoInitEnabled = true;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public synchronized void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
