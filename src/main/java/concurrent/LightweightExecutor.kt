package concurrent

/** Firebase's @Lightweight executor qualifier, under the name the executor registrar uses for it. */
typealias LightweightExecutor = com.google.firebase.annotations.concurrent.Lightweight
