package concurrent

/** Firebase's @UiThread executor qualifier, under the name the executor registrar uses for it. */
typealias UiExecutor = com.google.firebase.annotations.concurrent.UiThread
