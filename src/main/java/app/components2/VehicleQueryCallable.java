/*
 * Runs a prepared Room query on the database held by a VehicleStatements holder and maps the
 * result to recent-search entities or to one integer. Kind 0 returns every row as a list. Kind 2
 * returns the first column of the first row as an Integer. Kind 1 and any other kind return only
 * the first row, or null. Every branch closes the cursor and releases the query in a finally
 * block, so each instance is good for one call.
 */
package app.components2;

import android.database.Cursor;

import com.belrimex.brireza.db.BrireZaDb_Impl;
import search.RecentSearchesEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public final class VehicleQueryCallable implements Callable<Object> {
    /**
     * The choice must match what the bound query selects: the entity branches need all five named
     * columns, while kind 2 reads only column 0.
     */
    public final int kind;
    public final VehicleStatements vehicleStatements;
    /**
     * Released after the first call in every branch, so the callable should not be run twice.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public VehicleQueryCallable(VehicleStatements vehicleStatements, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.vehicleStatements = vehicleStatements;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    BrireZaDb_Impl database = this.vehicleStatements.database;
                    androidx.room.RoomSQLiteQuery query = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                    ArrayList searches;
                    try {
                        // A missing column makes getColumnIndexOrThrow throw
                        // IllegalArgumentException before any row is read, and the finally still
                        // closes the cursor.
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int authorityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authority_id");
                        int authorityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authority_name");
                        int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        // Presized from getCount; no rows give an empty list, not null.
                        searches = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            int authorityId = cursor.getInt(authorityIdIndex);
                            // authority_name is the only column checked for SQL NULL. A row
                            // without one therefore yields a null authorityName rather than
                            // whatever getString would return.
                            String authorityName = cursor.isNull(authorityNameIndex) ? null : cursor.getString(authorityNameIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            searches.add(new RecentSearchesEntity(id, name, authorityId, authorityName, timestamp));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return searches;
                }
            case 1:
                {
                    BrireZaDb_Impl database = this.vehicleStatements.database;
                    androidx.room.RoomSQLiteQuery query = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                    Object result;
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int authorityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authority_id");
                        int authorityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authority_name");
                        int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        // Only the first row is mapped; zero rows leave result null, and any
                        // further rows are ignored.
                        boolean moveToFirst = cursor.moveToFirst();
                        // Starts as null and is overwritten only when the column holds a value.
                        String authorityName = null;
                        result = null;
                        if (moveToFirst) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            int authorityId = cursor.getInt(authorityIdIndex);
                            if (!cursor.isNull(authorityNameIndex)) {
                                authorityName = cursor.getString(authorityNameIndex);
                            }
                            long timestamp = cursor.getLong(timestampIndex);
                            result = new RecentSearchesEntity(id, name, authorityId, authorityName, timestamp);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return result;
                }
            case 2:
                {
                    BrireZaDb_Impl database = this.vehicleStatements.database;
                    androidx.room.RoomSQLiteQuery query = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                    try {
                        // Reads column 0 by position, so the query must put the wanted number
                        // first. With no rows this returns 0, so an empty result and a stored 0
                        // look the same to the caller.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        // The return value is already computed when this finally runs, so the
                        // integer is read before the cursor closes.
                        cursor.close();
                        query.release();
                    }
                }
            // Maps the first row exactly as kind 1 does, with the same null result for an empty
            // cursor.
            default:
                {
                    BrireZaDb_Impl database = this.vehicleStatements.database;
                    androidx.room.RoomSQLiteQuery query = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                    Object result;
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int authorityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authority_id");
                        int authorityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authority_name");
                        int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        boolean moveToFirst = cursor.moveToFirst();
                        String authorityName = null;
                        result = null;
                        if (moveToFirst) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            int authorityId = cursor.getInt(authorityIdIndex);
                            if (!cursor.isNull(authorityNameIndex)) {
                                authorityName = cursor.getString(authorityNameIndex);
                            }
                            long timestamp = cursor.getLong(timestampIndex);
                            result = new RecentSearchesEntity(id, name, authorityId, authorityName, timestamp);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return result;
                }
        }
    }
}
