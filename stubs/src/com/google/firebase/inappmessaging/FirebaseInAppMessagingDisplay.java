// Stand-in for Firebase In-App Messaging: com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay,
// the component that shows a triggered message.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
