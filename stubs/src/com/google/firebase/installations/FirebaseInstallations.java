// Stand-in for Firebase Installations: com.google.firebase.installations.FirebaseInstallations, the
// installation id service of one Firebase app. No id is ever fetched here (no Google services).
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;

public class FirebaseInstallations {
    private final FirebaseApp firebaseApp;

    public FirebaseInstallations(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }
}
