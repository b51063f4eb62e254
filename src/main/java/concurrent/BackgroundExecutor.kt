package concurrent

/** Firebase's @Background executor qualifier, under the name the executor registrar uses for it. */
typealias BackgroundExecutor = com.google.firebase.annotations.concurrent.Background
