// Stand-in for Firebase In-App Messaging Display: com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
// the UI that shows triggered messages. There is no overlay here: a message counts as shown at once
// and its impression is reported.
package com.google.firebase.inappmessaging.display;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessagingDisplay implements com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay {
    @Override
    public void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        callbacks.impressionDetected();
    }
}
