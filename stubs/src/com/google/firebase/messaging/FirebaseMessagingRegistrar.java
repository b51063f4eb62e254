// Stand-in for Firebase Cloud Messaging: the component registrar's factory of FirebaseMessaging. The
// stand-in keeps one messaging object, so the component is that one.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {

    public static FirebaseMessaging createMessaging(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
