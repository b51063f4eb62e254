/*
 * Wraps the Room database for the local_vehicles table. The constructor prepares an insert adapter
 * and numbered statements that task classes such as SetFlagTask and TriggerUriTask acquire by
 * field. A source-filtered query hands its bound statement to a VehicleQueryTask run by
 * CoroutinesRoom, while getDefaultVehicle reads on the calling thread. Each of the three static
 * converters throws IllegalArgumentException for an unlisted value and, being a switch,
 * NullPointerException for null.
 */
package app.components2;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.belrimex.brireza.db.BrireZaDb_Impl;
import com.belrimex.brireza.models.ParkingMenuItemType;
import com.belrimex.brireza.models.Vehicle;
import com.belrimex.brireza.models.VehicleSource;

import kotlin.coroutines.Continuation;


/**
 * Holds a BrireZaDb_Impl with prebuilt numbered statements and the parsers that map stored
 * strings to VehicleSource and ParkingMenuItemType.
 */
public final class VehicleDao {
    /**
     * Shared by every statement, the insert adapter and the tasks that receive this DAO.
     */
    public final BrireZaDb_Impl database;

    public final ParkingEntityInsertAdapter insertAdapter;

    public final VehicleSqlStatement statement1;

    public final VehicleSqlStatement statement2;

    public final VehicleSqlStatement statement3;

    public final VehicleSqlStatement statement4;

    public final VehicleSqlStatement statement5;

    public final VehicleSqlStatement statement6;

    public final VehicleSqlStatement statement8;

    /**
     * Statements are built once here and then reused; callers acquire one by field, bind it and
     * release it after each use, as SetFlagTask does with statement4.
     */
    public VehicleDao(BrireZaDb_Impl database) {
        this.database = database;
        this.insertAdapter = new ParkingEntityInsertAdapter(this, database, 2);
        this.statement1 = new VehicleSqlStatement(database, 1);
        this.statement2 = new VehicleSqlStatement(database, 2);
        this.statement3 = new VehicleSqlStatement(database, 3);
        this.statement4 = new VehicleSqlStatement(database, 4);
        this.statement5 = new VehicleSqlStatement(database, 5);
        this.statement6 = new VehicleSqlStatement(database, 6);
        new VehicleSqlStatement(database, 7);
        this.statement8 = new VehicleSqlStatement(database, 8);
    }

    /**
     * One placeholder per source, bound from index 1 in array order. For example, [OOP, NORSAVEX]
     * binds 1 to "OOP" and 2 to "NORSAVEX". The query runs through CoroutinesRoom.execute with a fresh
     * CancellationSignal.
     */
    public final Object getVehiclesBySource(VehicleSource[] sources, Continuation continuation) {
        StringBuilder stringBuilder = new StringBuilder("SELECT * FROM local_vehicles WHERE source IN (");
        int length = sources.length;
        // Writes one ? per source separated by commas, so two sources give IN (?,?); an empty
        // array gives IN () with nothing bound.
        androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(")");
        // The argument count equals the number of placeholders, so every bind index from 1 to
        // length is valid.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(stringBuilder.toString(), length);
        int i = 1;
        for (VehicleSource source : sources) {
            statement.bindString(i, sourceToString(source));
            i += 1;
        }
        CancellationSignal cancellationSignal = new CancellationSignal();

        // Tag 0 maps rows to Vehicle objects and releases the query itself once read, so it is not
        // released here.
        VehicleQueryTask task = new VehicleQueryTask(this, statement, 0);

        // false runs the callable outside a transaction; the returned Object is the list or the
        // coroutine suspension marker, as with any Continuation-based call.
        return androidx.room.CoroutinesRoom.execute(this.database, false, cancellationSignal, task, continuation);
    }

    /**
     * Each returned string matches its constant's name, so parseVehicleSource(sourceToString(s))
     * gives back s for every listed constant.
     */
    public static String sourceToString(VehicleSource vehicleSource) {
        switch (vehicleSource) {
            case OOP: return "OOP";
            case MOTORIST: return "MOTORIST";
            case ACCOUNT: return "ACCOUNT";
            case NORSAVEX: return "NORSAVEX";
            case MOTORIST_AND_ACCOUNT: return "MOTORIST_AND_ACCOUNT";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "+ vehicleSource);
        }
    }

    public static VehicleSource parseVehicleSource(String string) {
        switch (string) {
            case "OOP": return VehicleSource.OOP;
            case "MOTORIST": return VehicleSource.MOTORIST;
            case "ACCOUNT": return VehicleSource.ACCOUNT;
            case "NORSAVEX": return VehicleSource.NORSAVEX;
            case "MOTORIST_AND_ACCOUNT": return VehicleSource.MOTORIST_AND_ACCOUNT;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: "+ string);
        }
    }

    /**
     * Runs on the calling thread and returns null when no row has defaultVehicle=1; if several
     * rows do, only the first row the cursor yields is mapped.
     */
    public final Vehicle getDefaultVehicle() {

        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM local_vehicles WHERE defaultVehicle=1", 0);

        // Room throws here if a suspending transaction is active on this thread.
        database.assertNotSuspendingTransaction();
        Cursor a = androidx.room.util.DBUtil.query(database, query, false, null);

        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            int rowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "id");
            int plate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "plate");
            int label = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "label");
            int colour = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "colour");
            int source = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "source");
            int defaultRow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "defaultVehicle");
            int validationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "validationStatus");
            int menuItemType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(a, "parkingMenuItemType");

            Vehicle vehicle = null;

            if (a.moveToFirst()) {
                int row = a.getInt(rowId);
                String plateRow = a.getString(plate);
                String labelRow = a.getString(label);
                String colourRow = a.getString(colour);
                VehicleSource sourceRow = parseVehicleSource(a.getString(source));
                // Any non-zero value reads as true, so the 1 that SetFlagTask binds comes back as
                // true.
                boolean defaultRowResult = ((0 != a.getInt(defaultRow)) ? true : false);
                String validationStatusRow = a.getString(validationStatus);

                vehicle = new Vehicle(row, plateRow, labelRow, colourRow, sourceRow, defaultRowResult, validationStatusRow);
                // A null source or parkingMenuItemType makes the parser's switch throw
                // NullPointerException; the finally still closes the cursor and releases the
                // query.
                vehicle.setParkingMenuItemType(parseParkingMenuItemType(a.getString(menuItemType)));
            }
            return vehicle;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, and the query must
            // not be used after release.
            a.close();
            query.release();
        }
    }

    public static ParkingMenuItemType parseParkingMenuItemType(String string) {
        switch (string) {
            case "VEHICLE": return ParkingMenuItemType.VEHICLE;
            case "FLEET": return ParkingMenuItemType.FLEET;
            case "PARKING_PASS": return ParkingMenuItemType.PARKING_PASS;
            case "OOP_STARTED": return ParkingMenuItemType.OOP_STARTED;
            case "ADD_VEHICLE": return ParkingMenuItemType.ADD_VEHICLE;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: "+ string);
        }
    }
}
