package roomdb

/** Room's database, under the name the holders use for it. */
typealias Database = androidx.room.RoomDatabase
