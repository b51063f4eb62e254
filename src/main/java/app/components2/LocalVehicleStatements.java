/*
 * Bundles one Room database with three statements built against it, so callers reach the database
 * and its query, update and delete statements through a single holder.
 */
package app.components2;

import app.bridge.QueryStatement;
import app.bridge.UpdateStatement;
import com.belrimex.brireza.db.BrireZaDb_Impl;

public final class LocalVehicleStatements {
    public final BrireZaDb_Impl database;
    public final QueryStatement queryStatement;
    public final UpdateStatement updateStatement;
    public final VehicleSqlStatement deleteStatement;

    public LocalVehicleStatements(BrireZaDb_Impl brireZaDb_Impl) {
        this.database = brireZaDb_Impl;
        this.queryStatement = new QueryStatement(brireZaDb_Impl, 12);
        this.updateStatement = new UpdateStatement(brireZaDb_Impl, 29);
        // Kind 0 makes this statement's SQL DELETE FROM tickets WHERE id=?, which
        // StatementExecutor's default branch binds and runs.
        this.deleteStatement = new VehicleSqlStatement(brireZaDb_Impl, 0);
    }
}
