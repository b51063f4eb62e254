// Stand-in for Firebase Performance Monitoring: the component registrar's factory of
// FirebasePerformance. The stand-in keeps one performance object, so the component is that one.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {

    public static FirebasePerformance providesFirebasePerformance(ComponentContainer container) {
        return FirebasePerformance.getInstance();
    }
}
