package work

/** WorkManager's input or output data, under the name the holders use for it. */
typealias WorkData = androidx.work.Data
