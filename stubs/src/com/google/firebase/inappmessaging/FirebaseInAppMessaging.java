// Stand-in for Firebase In-App Messaging: com.google.firebase.inappmessaging.FirebaseInAppMessaging.
// No campaigns exist here, so no message is ever shown; the switches are kept so they can be read.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private boolean messagesSuppressed;
    private boolean automaticDataCollectionEnabled = true;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public synchronized void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = suppressed != null && suppressed;
    }

    public synchronized boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }

    public synchronized void setAutomaticDataCollectionEnabled(boolean enabled) {
        automaticDataCollectionEnabled = enabled;
    }

    public synchronized boolean isAutomaticDataCollectionEnabled() {
        return automaticDataCollectionEnabled;
    }
}
