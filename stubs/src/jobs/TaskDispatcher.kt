// Stand-in for WorkManager's task coroutine dispatcher: kotlinx's CoroutineDispatcher.
package jobs

typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
