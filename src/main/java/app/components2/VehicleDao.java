package app.components2;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.belrimex.brireza.db.BrireZaDb_Impl;
import com.belrimex.brireza.models.ParkingMenuItemType;
import com.belrimex.brireza.models.Vehicle;
import com.belrimex.brireza.models.VehicleSource;

import kotlin.coroutines.Continuation;

import app.zalrelor.ui2.J0_2;
import app.zalrelor.ui2.Z5_2;
import app.zalrelor.ui2.h6_2;
import app.zalrelor.ui2.i6_2;
import app.zalrelor.ui2.j6_2;

/**
 * Holds a BrireZaDb_Impl with prebuilt numbered statements and the parsers that map stored
 * strings to VehicleSource and ParkingMenuItemType.
 */
public final class VehicleDao {
    public final BrireZaDb_Impl database;

    public final ParkingEntityInsertAdapter insertAdapter;

    public final VehicleSqlStatement statement1;

    public final VehicleSqlStatement statement2;

    public final VehicleSqlStatement statement3;

    public final VehicleSqlStatement statement4;

    public final VehicleSqlStatement statement5;

    public final VehicleSqlStatement statement6;

    public final VehicleSqlStatement statement8;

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
     * binds 1 to "OOP" and 2 to "NORSAVEX". The query runs through Z5_2.a with a fresh
     * CancellationSignal.
     */
    public final Object getVehiclesBySources(VehicleSource[] sources, Continuation continuation) {
        StringBuilder stringBuilder = J0_2.f("SELECT * FROM local_vehicles WHERE source IN (");
        int length = sources.length;
        j6_2.a(length, stringBuilder);
        stringBuilder.append(")");
        R2.z statement = R2.z.l(length, stringBuilder.toString());
        int i = 1;
        for (VehicleSource source : sources) {
            statement.p(i, PrefsUtils(source));
            i += 1;
        }
        CancellationSignal cancellationSignal = new CancellationSignal();

        VehicleQueryTask task = new VehicleQueryTask(this, statement, 0);

        return Z5_2.a(this.database, cancellationSignal, task, continuation);
    }

    /**
     * The stored text is the constant's name, and parseVehicleSource must stay its exact inverse.
     * A new enum constant needs a case in both, or writes and reads throw. A null argument throws
     * NullPointerException from the switch.
     */
    public static String PrefsUtils(VehicleSource vehicleSource) {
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
     * Reads directly on the caller's thread rather than through a Callable task. Returns null when
     * no row has defaultVehicle=1 and uses only the first row if several do.
     */
    public final Vehicle getDefaultVehicle() {

        R2.z query = R2.z.l(0, "SELECT * FROM local_vehicles WHERE defaultVehicle=1");

        database.b();
        Cursor a = i6_2.b(database, query);

        try {
            int rowId = h6_2.a(a, "id");
            int plate = h6_2.a(a, "plate");
            int label = h6_2.a(a, "label");
            int colour = h6_2.a(a, "colour");
            int source = h6_2.a(a, "source");
            int defaultRow = h6_2.a(a, "defaultVehicle");
            int validationStatus = h6_2.a(a, "validationStatus");
            int menuItemType = h6_2.a(a, "parkingMenuItemType");

            Vehicle vehicle = null;

            if (a.moveToFirst()) {
                int row = a.getInt(rowId);
                String plateRow = a.getString(plate);
                String labelRow = a.getString(label);
                String colourRow = a.getString(colour);
                VehicleSource sourceRow = parseVehicleSource(a.getString(source));
                boolean defaultRowResult = ((0 != a.getInt(defaultRow)) ? true : false);
                String validationStatusRow = a.getString(validationStatus);

                vehicle = new Vehicle(row, plateRow, labelRow, colourRow, sourceRow, defaultRowResult, validationStatusRow);
                vehicle.setParkingMenuItemType(parseParkingMenuItemType(a.getString(menuItemType)));
            }
            return vehicle;
        } finally {
            a.close();
            // The cursor is closed and n is called on the query whether or not mapping a row
            // throws.
            query.n();
        }
    }

    /**
     * Matching is exact and case-sensitive. An unknown or null stored value throws, which fails
     * the whole read it occurs in.
     */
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
