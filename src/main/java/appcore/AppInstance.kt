package appcore

/** The Firebase app, under the name the holders use for it. */
typealias AppInstance = com.google.firebase.FirebaseApp
