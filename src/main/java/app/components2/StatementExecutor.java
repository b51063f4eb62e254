/*
 * Runs one write statement inside a Room transaction, with a single id bound to its first
 * placeholder, and returns Unit. The kind picks the target: 0 uses an OfferDao's update statement,
 * 1 a VehicleStatements holder's update statement, and any other value a LocalVehicleStatements
 * holder's delete statement. Each branch acquires the shared statement, commits only if
 * executeUpdateDelete completes, and releases the statement in a finally block.
 */
package app.components2;

import app.bridge.UpdateStatement;
import com.belrimex.brireza.db.BrireZaDb_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StatementExecutor implements Callable<Object> {
    /**
     * Must agree with the runtime class of target, otherwise the cast at the top of the chosen
     * branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int id;

    /**
     * Arguments come in the order id, kind, target, which differs from the field order, so call
     * sites must follow this signature.
     */
    public StatementExecutor(int id, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    OfferDao offerDao = (OfferDao) this.target;
                    androidx.room.SharedSQLiteStatement statement = (UpdateStatement) offerDao.updateStatement;
                    androidx.room.RoomDatabase database = (BrireZaDb_Impl) offerDao.database;
                    // acquire hands out the statement shared by all users of this
                    // SharedSQLiteStatement, which is why the release below sits in a finally
                    // block.
                    androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, this.id);
                    Unit result;
                    try {
                        database.beginTransaction();
                        try {
                            // The affected-row count is discarded, so an id that matches no row
                            // still returns Unit.
                            boundStatement.executeUpdateDelete();
                            // Marking the transaction successful before endTransaction is what
                            // commits the write. If executeUpdateDelete throws, this line is
                            // skipped and endTransaction rolls the write back.
                            database.setTransactionSuccessful();
                            result = Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        // Releasing returns the compiled statement to SharedSQLiteStatement, so
                        // the next acquire can reuse it instead of compiling it again.
                        statement.release(boundStatement);
                    }
                    return result;
                }
            case 1:
                {
                    VehicleStatements vehicleStatements = (VehicleStatements) this.target;
                    androidx.room.SharedSQLiteStatement statement = vehicleStatements.updateStatement;
                    androidx.room.RoomDatabase database = vehicleStatements.database;
                    androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, this.id);
                    Unit result;
                    try {
                        database.beginTransaction();
                        try {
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
            default:
                {
                    LocalVehicleStatements localVehicleStatements = (LocalVehicleStatements) this.target;
                    androidx.room.SharedSQLiteStatement statement = localVehicleStatements.deleteStatement;
                    androidx.room.RoomDatabase database = localVehicleStatements.database;
                    androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
                    // Here the statement is VehicleSqlStatement kind 0, so an id of 7 runs DELETE
                    // FROM tickets WHERE id=7.
                    boundStatement.bindLong(1, this.id);
                    Unit result;
                    try {
                        database.beginTransaction();
                        try {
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
    }
}
