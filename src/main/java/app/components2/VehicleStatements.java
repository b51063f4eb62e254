/*
 * Holds the Room database together with a query statement and an update statement created against
 * it. StatementExecutor kind 1 runs the update statement, and the query callables use the
 * database.
 */
package app.components2;

import app.bridge.QueryStatement;
import app.bridge.UpdateStatement;
import com.belrimex.brireza.db.BrireZaDb_Impl;

public final class VehicleStatements {
    public final BrireZaDb_Impl database;
    public final QueryStatement queryStatement;
    public final UpdateStatement updateStatement;

    public VehicleStatements(BrireZaDb_Impl brireZaDb_Impl) {
        this.database = brireZaDb_Impl;
        this.queryStatement = new QueryStatement(brireZaDb_Impl, 11);
        this.updateStatement = new UpdateStatement(brireZaDb_Impl, 28);
    }
}
