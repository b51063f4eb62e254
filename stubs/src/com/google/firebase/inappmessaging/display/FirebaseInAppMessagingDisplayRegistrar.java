// Stand-in for Firebase In-App Messaging Display: com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar,
// the component registrar that builds the message display and registers it with FirebaseInAppMessaging.
package com.google.firebase.inappmessaging.display;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

public class FirebaseInAppMessagingDisplayRegistrar {
    public FirebaseInAppMessagingDisplay buildFirebaseInAppMessagingUI(ComponentContainer container) {
        FirebaseInAppMessagingDisplay display = new FirebaseInAppMessagingDisplay();
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(display);
        return display;
    }
}
