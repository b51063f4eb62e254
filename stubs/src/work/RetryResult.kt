// Stand-in for WorkManager's retry work result: androidx.work's own ListenableWorker.Result.Retry.
package work

typealias RetryResult = androidx.work.ListenableWorker.Result.Retry
