// Stand-in for Firebase Installations: the component registrar's factory of FirebaseInstallations,
// built for the container's Firebase app.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {

    public static FirebaseInstallations createInstallations(ComponentContainer container) {
        return new FirebaseInstallations(container.get(FirebaseApp.class));
    }
}
