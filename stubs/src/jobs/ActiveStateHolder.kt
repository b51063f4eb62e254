// Stand-in for the coroutine job that WorkManager's constraint tracking hands back: kotlinx's Job.
package jobs

typealias ActiveStateHolder = kotlinx.coroutines.Job
