// Stand-in for Firebase In-App Messaging: com.google.firebase.inappmessaging.FirebaseInAppMessaging.
// No campaigns exist here, so no message is ever shown; the switches are kept so they can be read.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private boolean messagesSuppressed;
    private boolean automaticDataCollectionEnabled = true;
    private FirebaseInAppMessagingDisplay messageDisplayComponent;
    private final standin.fiam.DisplayCallbacksFactory displayCallbacksFactory = new standin.fiam.DisplayCallbacksFactory();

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

    public synchronized void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
        messageDisplayComponent = display;
    }

    /** The display that triggered messages go to, or null while none is registered. */
    public synchronized FirebaseInAppMessagingDisplay getMessageDisplayComponent() {
        return messageDisplayComponent;
    }

    /** Where the display callbacks of each triggered message get their collaborators. */
    public standin.fiam.DisplayCallbacksFactory getDisplayCallbacksFactory() {
        return displayCallbacksFactory;
    }
}
