// Stand-in for Firebase In-App Messaging: com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar,
// the component registrar that provides the FirebaseInAppMessaging instance.
package com.google.firebase.inappmessaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInAppMessagingRegistrar {
    public FirebaseInAppMessaging providesFirebaseInAppMessaging(ComponentContainer container) {
        return FirebaseInAppMessaging.getInstance();
    }
}
