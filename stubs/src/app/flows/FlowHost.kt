// Stand-in for a Compose-internal owner of flow-collecting jobs (ActionRunnable, type 27): jobs is its
// map of cancellable jobs, or null when none were started.
package app.flows

interface FlowHost {
    val jobs: Any?
}
