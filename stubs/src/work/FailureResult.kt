// Stand-in for WorkManager's failed work result: androidx.work's own ListenableWorker.Result.Failure.
package work

typealias FailureResult = androidx.work.ListenableWorker.Result.Failure
