/*
 * Sets one map layer's enabled flag by binding the flag and the layer id into the dao's shared
 * update statement and running it inside a database transaction. The Kotlin Unit result carries no
 * data.
 */
package app.components2;

import com.belrimex.brireza.db.BrireZaDb_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.bridge.UpdateStatement;

public final class LayerEnabledUpdate implements Callable {
    public final MapLayerDao dao;
    public final boolean enabled;
    public final String layerId;

    public LayerEnabledUpdate(MapLayerDao dao, boolean enabled, String layerId) {
        this.dao = dao;
        this.enabled = enabled;
        this.layerId = layerId;
    }

    @Override
    public final Object call() {
        MapLayerDao dao = this.dao;
        BrireZaDb_Impl db = (BrireZaDb_Impl) dao.database;
        UpdateStatement updateStatement = (UpdateStatement) dao.statement;
        androidx.sqlite.db.SupportSQLiteStatement acquire = updateStatement.acquire();
        // The flag is stored as an integer, 1 for true and 0 for false, in the first parameter;
        // the layer id goes in the second.
        acquire.bindLong(1, (long) (this.enabled ? 1 : 0));
        acquire.bindString(2, this.layerId);
        try {
            db.beginTransaction();
            try {
                // If the update throws, setTransactionSuccessful is skipped, so endTransaction
                // rolls the change back.
                acquire.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // This is the outer finally, so the statement is handed back even when
            // beginTransaction or the update fails.
            updateStatement.release(acquire);
        }
    }
}
