package app.components2;

import android.database.Cursor;

import com.belrimex.brireza.db.BrireZaDb_Impl;
import search.RecentSearchesEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.zalrelor.ui2.h6_2;
import app.zalrelor.ui2.i6_2;

/**
 * Reads recent searches by kind. Kind 0 returns all rows. Kind 2 returns the integer in the first
 * column of the first row. Kind 1 and any other kind return the first row, or null.
 */
public final class VehicleQueryCallable implements Callable<Object> {
    public final int kind;
    public final VehicleStatements vehicleStatements;
    public final R2.z query;

    public VehicleQueryCallable(VehicleStatements vehicleStatements, R2.z query, int kind) {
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
                    R2.z query = this.query;
                    Cursor cursor = i6_2.b(database, query);
                    ArrayList searches;
                    try {
                        int idIndex = h6_2.a(cursor, "id");
                        int nameIndex = h6_2.a(cursor, "name");
                        int authorityIdIndex = h6_2.a(cursor, "authority_id");
                        int authorityNameIndex = h6_2.a(cursor, "authority_name");
                        int timestampIndex = h6_2.a(cursor, "timestamp");
                        searches = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            int authorityId = cursor.getInt(authorityIdIndex);
                            // Only authority_name is checked with isNull, so a NULL there becomes
                            // a null authorityName in the entity.
                            String authorityName = cursor.isNull(authorityNameIndex) ? null : cursor.getString(authorityNameIndex);
                            // The timestamp is read as a long, so values above 2,147,483,647 are
                            // kept intact.
                            long timestamp = cursor.getLong(timestampIndex);
                            searches.add(new RecentSearchesEntity(id, name, authorityId, authorityName, timestamp));
                        }
                    } finally {
                        cursor.close();
                        query.n();
                    }
                    return searches;
                }
            case 1:
                {
                    BrireZaDb_Impl database = this.vehicleStatements.database;
                    R2.z query = this.query;
                    Cursor cursor = i6_2.b(database, query);
                    Object result;
                    try {
                        int idIndex = h6_2.a(cursor, "id");
                        int nameIndex = h6_2.a(cursor, "name");
                        int authorityIdIndex = h6_2.a(cursor, "authority_id");
                        int authorityNameIndex = h6_2.a(cursor, "authority_name");
                        int timestampIndex = h6_2.a(cursor, "timestamp");
                        boolean moveToFirst = cursor.moveToFirst();
                        // authorityName is set only when the column is not NULL, and result stays
                        // null when the query returns no row.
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
                        query.n();
                    }
                    return result;
                }
            case 2:
                {
                    BrireZaDb_Impl database = this.vehicleStatements.database;
                    R2.z query = this.query;
                    Cursor cursor = i6_2.b(database, query);
                    try {
                        // An empty result gives 0, so a caller gets the same value for no row as
                        // for a row holding 0.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        query.n();
                    }
                }
            // This branch matches kind 1: only the first row is mapped, and an empty result gives
            // null.
            default:
                {
                    BrireZaDb_Impl database = this.vehicleStatements.database;
                    R2.z query = this.query;
                    Cursor cursor = i6_2.b(database, query);
                    Object result;
                    try {
                        int idIndex = h6_2.a(cursor, "id");
                        int nameIndex = h6_2.a(cursor, "name");
                        int authorityIdIndex = h6_2.a(cursor, "authority_id");
                        int authorityNameIndex = h6_2.a(cursor, "authority_name");
                        int timestampIndex = h6_2.a(cursor, "timestamp");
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
                        query.n();
                    }
                    return result;
                }
        }
    }
}
