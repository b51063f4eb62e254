/*
 * Sets a flag column through the owning VehicleDao's shared statement4: it binds defaultVehicle as
 * 1 or 0 and validationStatus as an integer, runs the update inside a database transaction and
 * returns Unit. The statement is acquired before binding and released after the transaction ends,
 * so it goes back to the shared slot even if the update throws.
 */
package app.components2;

import com.belrimex.brireza.db.BrireZaDb_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetFlagTask implements Callable {
    public final VehicleDao owner;
    public final boolean defaultVehicle;
    public final int validationStatus;

    public SetFlagTask(VehicleDao vehicleDao, boolean z, int i) {
        this.owner = vehicleDao;
        this.defaultVehicle = z;
        this.validationStatus = i;
    }

    @Override
    public final Object call() {
        VehicleDao vehicleDao = this.owner;
        androidx.room.SharedSQLiteStatement setFlagStatement = vehicleDao.statement4;
        BrireZaDb_Impl brireZaDb_Impl = vehicleDao.database;
        androidx.sqlite.db.SupportSQLiteStatement sqLiteStatement = setFlagStatement.acquire();
        int i = 1;
        long parentListener = defaultVehicle ? (long) i : 0L;
        sqLiteStatement.bindLong(1, parentListener);
        long parentListener2 = validationStatus;
        sqLiteStatement.bindLong(2, parentListener2);
        try {
            brireZaDb_Impl.beginTransaction();
            try {
                sqLiteStatement.executeUpdateDelete();
                // Without this mark before endTransaction, the transaction is rolled back and the
                // update is lost.
                brireZaDb_Impl.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                brireZaDb_Impl.endTransaction();
            }
        } finally {
            setFlagStatement.release(sqLiteStatement);
        }
    }
}
