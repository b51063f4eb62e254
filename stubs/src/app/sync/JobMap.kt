// Stand-in for the Compose-internal map of running jobs (ActionRunnable, types 25 and 27).
package app.sync

typealias JobMap = Map<*, *>
