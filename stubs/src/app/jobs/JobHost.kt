// Stand-in for a Compose-internal owner of running jobs (ActionRunnable, type 25): jobs is its
// map of cancellable jobs, or null when none were started.
package app.jobs

interface JobHost {
    val jobs: Any?
}
