package app.tasks

/** A detection still running (ScanController.runDetection): a Play services task whose result is the scan's detections. */
typealias PendingTask = com.google.android.gms.tasks.Task<Any?>
