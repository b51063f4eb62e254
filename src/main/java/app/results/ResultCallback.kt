package app.results

/**
 * A callback that receives the result of a task that succeeded: what MultiTaskHandler's success kinds
 * without a callback type of their own hand the result to.
 */
typealias ResultCallback = (Any?) -> Any?
