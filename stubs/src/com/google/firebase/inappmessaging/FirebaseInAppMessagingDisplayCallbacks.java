// Stand-in for Firebase In-App Messaging: com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks,
// the callbacks a display component reports a shown message's impression to.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
    /** The message was shown to the user. */
    void impressionDetected();
}
