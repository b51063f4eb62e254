/*
 * Runs a Room query against the dao's database and turns the cursor into a result chosen by
 * queryType. Types 0 and default give a list of MapLayer rows, type 1 gives the first row or null,
 * and type 2 gives the first column of the first row as a Boolean or null. Types 1, 2 and default
 * release the query at the end of each call. Type 0 does not, so the same callable can run the
 * query again, and finalize releases it instead.
 */
package app.components2;

import android.database.Cursor;

import com.belrimex.brireza.db.BrireZaDb_Impl;
import com.belrimex.brireza.models.MapLayer;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public final class MapLayerQuery implements Callable {
    // Selects how the query result is read and when the query is released
    public final int queryType;

    public final MapLayerDao dao;

    /**
     * The query is released by call or by finalize, depending on queryType, so it must not be
     * reused by the caller after that release.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public MapLayerQuery(MapLayerDao dao, androidx.room.RoomSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                // Room's DBUtil.query takes false here, so the cursor is not first copied into
                // memory, and null means no cancellation signal.
                Cursor cursor = androidx.room.util.DBUtil.query(((BrireZaDb_Impl) this.dao.database), this.query, false, null);
                try {
                    // Each column index is looked up once before any row is read.
                    // getColumnIndexOrThrow fails at once if the result set lacks a named column.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int associatedIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "associatedId");
                    int isEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int pinUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pinUrl");
                    int isNewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    // The list is sized to the row count. An empty result gives an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // isEnabled and isNew are stored as integers where any nonzero value is
                        // true, so a stored 2 also reads as true. pinUrl is the only column
                        // checked with isNull, so a SQL NULL there becomes a Java null.
                        arrayList.add(new MapLayer(cursor.getString(idIndex), cursor.getString(associatedIdIndex), cursor.getInt(isEnabledIndex) != 0, cursor.getInt(sequenceIndex), cursor.getString(titleIndex), cursor.isNull(pinUrlIndex) ? null : cursor.getString(pinUrlIndex), cursor.getInt(isNewIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed. The query stays open so later calls can run it
                    // again.
                    cursor.close();
                }
            }
            case 1: {
                Cursor cursor = androidx.room.util.DBUtil.query(((BrireZaDb_Impl) this.dao.database), this.query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int associatedIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "associatedId");
                    int isEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int pinUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pinUrl");
                    int isNewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    // moveToFirst returns false on an empty result, which gives null. Rows after
                    // the first are ignored.
                    return cursor.moveToFirst() ? new MapLayer(cursor.getString(idIndex), cursor.getString(associatedIdIndex), cursor.getInt(isEnabledIndex) != 0, cursor.getInt(sequenceIndex), cursor.getString(titleIndex), cursor.isNull(pinUrlIndex) ? null : cursor.getString(pinUrlIndex), cursor.getInt(isNewIndex) != 0) : null;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 2: {
                Cursor cursor = androidx.room.util.DBUtil.query(((BrireZaDb_Impl) this.dao.database), this.query, false, null);
                try {
                    // No row gives null, and a SQL NULL in column 0 also gives null. Otherwise 0
                    // maps to FALSE and any other integer, such as 5, maps to TRUE.
                    return cursor.moveToFirst() ? cursor.isNull(0) ? null : Boolean.valueOf(cursor.getInt(0) != 0) : null;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Maps rows the same way as type 0, but releases the query after a single run.
            default: {
                Cursor cursor = androidx.room.util.DBUtil.query(((BrireZaDb_Impl) this.dao.database), this.query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int associatedIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "associatedId");
                    int isEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
                    int sequenceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                    int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int pinUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pinUrl");
                    int isNewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new MapLayer(cursor.getString(idIndex), cursor.getString(associatedIdIndex), cursor.getInt(isEnabledIndex) != 0, cursor.getInt(sequenceIndex), cursor.getString(titleIndex), cursor.isNull(pinUrlIndex) ? null : cursor.getString(pinUrlIndex), cursor.getInt(isNewIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
        }
    }

    // The observed query (type 0) is released only when this callable is collected
    @Override
    public void finalize() throws Throwable {
        // For type 0 the query is released and super.finalize is not called. Every other type
        // defers to super.finalize, since call has already released its query.
        switch (this.queryType) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
