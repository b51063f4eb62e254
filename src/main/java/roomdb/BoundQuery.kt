package roomdb

import androidx.room.RoomSQLiteQuery

/** Room's pooled query with bind slots for [argumentCount] arguments. */
object BoundQuery {
    @JvmStatic
    fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
