package work

/** WorkManager's constraints, under the name the holders use for them. */
typealias WorkConstraints = androidx.work.Constraints
