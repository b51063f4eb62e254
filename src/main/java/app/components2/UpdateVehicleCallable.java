/*
 * Writes a new plate, label and source for one vehicle id through the VehicleDao's second shared
 * statement. The write runs inside a transaction and the call returns Unit once it commits.
 */
package app.components2;

import com.belrimex.brireza.models.VehicleSource;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateVehicleCallable implements Callable<Unit> {
    public final VehicleDao repository;
    public final String plate;
    public final String label;
    public final VehicleSource source;
    public final int id;

    public UpdateVehicleCallable(VehicleDao repository, String plate, String label, VehicleSource source, int id) {
        this.repository = repository;
        this.plate = plate;
        this.label = label;
        this.source = source;
        this.id = id;
    }

    @Override
    public final Unit call() {
        VehicleDao repository = this.repository;
        androidx.room.RoomDatabase database = repository.database;
        // The binds below assume statement2's SQL has four placeholders, in the order plate,
        // label, source, id.
        androidx.room.SharedSQLiteStatement statement = repository.statement2;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindString(1, this.plate);
        boundStatement.bindString(2, this.label);
        // The enum is stored as the string that VehicleDao.sourceToString produces, so stored
        // values stay tied to that conversion.
        boundStatement.bindString(3, VehicleDao.sourceToString(this.source));
        boundStatement.bindLong(4, this.id);
        Unit result;
        try {
            database.beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped, so endTransaction rolls
                // back; the outer finally still releases the statement.
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(boundStatement);
        }
        return result;
    }
}
