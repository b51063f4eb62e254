package concurrent

/** Firebase's @Blocking executor qualifier, under the name the executor registrar uses for it. */
typealias BlockingExecutor = com.google.firebase.annotations.concurrent.Blocking
