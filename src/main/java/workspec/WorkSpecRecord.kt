package workspec

/** WorkManager's stored work spec, under the name the holders use for it. */
typealias WorkSpecRecord = androidx.work.impl.model.WorkSpec
