/*
 * Maps the rows of an already bound RoomSQLiteQuery from local_vehicles into model objects,
 * picking the shape by tag. Tags 0, 1 and 3 return a List of Vehicle, tag 2 returns the
 * VehicleSource in the first column of the first row, and any other tag returns one Vehicle or
 * null. Each path opens a cursor through DBUtil on the owner's database, reads it, and closes it
 * in finally. Tags 0, 2, 3 and other tags also release the query there, while tag 1 does not.
 * VehicleDao.getVehiclesBySource hands its query to tag 0 and runs it through CoroutinesRoom.
 */
package app.components2;

import android.database.Cursor;

import com.belrimex.brireza.db.BrireZaDb_Impl;
import com.belrimex.brireza.models.Vehicle;
import com.belrimex.brireza.models.VehicleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class VehicleQueryTask implements Callable {
    // Runs one vehicle query chosen by tag; tag 1 releases its query on finalize instead of after reading

    public final int tag;
    /**
     * Only its database is used, together with the static parsers on VehicleDao.
     */
    public final VehicleDao owner;
    /**
     * Handed over by the caller; for every tag but 1 it is released at the end of the first call,
     * so such a task can be called only once.
     */
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * The tag is the last argument, after the DAO and the query.
     */
    public VehicleQueryTask(VehicleDao vehicleDao, androidx.room.RoomSQLiteQuery query, int i) {
        this.tag = i;
        this.owner = vehicleDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Values 0 to 3 pick a named reader; any other value, negative ones included, falls to
        // selectById.
        switch (this.tag) {
            case 0:
                return selectVehicles();
            case 1:
                return getVehiclesBySources();
            case 2:
                return selectVehicleSource();
            case 3:
                return selectAll();
            default:
                return selectById();
        }
    }

    @Override
    public void finalize() throws Throwable {
        // For tags other than 1 the query was already released inside call, so only Object's
        // finalize runs.
        switch (this.tag) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Reads every row from before-first with moveToNext, so an empty result gives an empty list,
     * never null.
     */
    private List selectVehicles() {
        BrireZaDb_Impl brireZaDb_Impl = owner.database;
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor query2 = androidx.room.util.DBUtil.query(brireZaDb_Impl, this.query, false, null);
        try {
            int a = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "id");
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "plate");
            int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "label");
            int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "colour");
            int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "source");
            int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "defaultVehicle");
            int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "validationStatus");
            int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "parkingMenuItemType");
            // getCount only presizes the list; rows are still added one by one in cursor order.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                int i = query2.getInt(a);
                String string = query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                String string3 = query2.getString(columnIndex3);
                VehicleSource byString = VehicleDao.parseVehicleSource(query2.getString(columnIndex4));
                // Stored as an integer: 0 is false and any other value is true.
                boolean z = 0 != query2.getInt(columnIndex5);
                String string4 = query2.getString(columnIndex6);
                Vehicle vehicle = new Vehicle(i, string, string2, string3, byString, z, string4);
                // An unlisted or null source or menu type throws from the parser, losing the rows
                // already mapped; the finally still closes the cursor and releases the query.
                vehicle.setParkingMenuItemType(VehicleDao.parseParkingMenuItemType(query2.getString(columnIndex7)));
                arrayList.add(vehicle);
            }
            return arrayList;
        } finally {
            query2.close();
            // Release comes after close so the cursor is done with the query before it returns to
            // the pool.
            this.query.release();
        }
    }

    /**
     * Same row mapping as selectVehicles; the difference is that the query stays acquired when
     * this returns.
     */
    private List getVehiclesBySources() {
        // The cursor is opened the same way as in the other readers, with no copy and no
        // cancellation signal.
        Cursor query2 = androidx.room.util.DBUtil.query(this.owner.database, this.query, false, null);
        try {
            int a = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "id");
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "plate");
            int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "label");
            int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "colour");
            int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "source");
            int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "defaultVehicle");
            int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "validationStatus");
            int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "parkingMenuItemType");
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                int i = query2.getInt(a);
                String string = query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                String string3 = query2.getString(columnIndex3);
                VehicleSource byString = VehicleDao.parseVehicleSource(query2.getString(columnIndex4));
                boolean z = 0 != query2.getInt(columnIndex5);
                String string4 = query2.getString(columnIndex6);
                Vehicle vehicle = new Vehicle(i, string, string2, string3, byString, z, string4);
                vehicle.setParkingMenuItemType(VehicleDao.parseParkingMenuItemType(query2.getString(columnIndex7)));
                arrayList.add(vehicle);
            }
            return arrayList;
        } finally {
            query2.close();
        }
    }

    /**
     * Expects a query whose first column holds a source string; returns null when there are no
     * rows and reads only the first row otherwise.
     */
    private VehicleSource selectVehicleSource() {
        Cursor query2 = androidx.room.util.DBUtil.query(this.owner.database, this.query, false, null);
        try {
            VehicleSource result = null;
            if (query2.moveToFirst()) {
                // Column 0 is read by position, not by name, so the selected column order matters
                // here.
                result = VehicleDao.parseVehicleSource(query2.getString(0));
            }
            return result;
        } finally {
            query2.close();
            this.query.release();
        }
    }

    /**
     * Maps rows exactly as selectVehicles does, including releasing the query afterwards.
     */
    private List selectAll() {
        Cursor query2 = androidx.room.util.DBUtil.query(this.owner.database, this.query, false, null);
        try {
            int a = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "id");
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "plate");
            int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "label");
            int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "colour");
            int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "source");
            int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "defaultVehicle");
            int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "validationStatus");
            int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "parkingMenuItemType");
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                int i = query2.getInt(a);
                String string = query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                String string3 = query2.getString(columnIndex3);
                VehicleSource byString = VehicleDao.parseVehicleSource(query2.getString(columnIndex4));
                boolean z = 0 != query2.getInt(columnIndex5);
                String string4 = query2.getString(columnIndex6);
                Vehicle vehicle = new Vehicle(i, string, string2, string3, byString, z, string4);
                vehicle.setParkingMenuItemType(VehicleDao.parseParkingMenuItemType(query2.getString(columnIndex7)));
                arrayList.add(vehicle);
            }
            return arrayList;
        } finally {
            query2.close();
            query.release();
        }
    }

    /**
     * Returns null for an empty result; with more than one row, only the first is mapped.
     */
    private Vehicle selectById() {
        Cursor query2 = androidx.room.util.DBUtil.query(this.owner.database, this.query, false, null);
        try {
            Vehicle vehicle = null;
            // Column indexes are resolved before moveToFirst, so a missing column throws even when
            // there are no rows.
            int a = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "id");
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "plate");
            int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "label");
            int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "colour");
            int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "source");
            int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "defaultVehicle");
            int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "validationStatus");
            int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "parkingMenuItemType");
            if (query2.moveToFirst()) {
                int i = query2.getInt(a);
                String string = query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                String string3 = query2.getString(columnIndex3);
                VehicleSource byString = VehicleDao.parseVehicleSource(query2.getString(columnIndex4));
                boolean z = 0 != query2.getInt(columnIndex5);
                String string4 = query2.getString(columnIndex6);
                vehicle = new Vehicle(i, string, string2, string3, byString, z, string4);
                vehicle.setParkingMenuItemType(VehicleDao.parseParkingMenuItemType(query2.getString(columnIndex7)));
            }
            return vehicle;
        } finally {
            query2.close();
            query.release();
        }
    }
}
