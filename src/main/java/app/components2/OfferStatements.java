/*
 * Holds the Room database together with a query statement and an update statement created against
 * it, so both share that one database.
 */
package app.components2;

import app.bridge.QueryStatement;
import app.bridge.UpdateStatement;
import com.belrimex.brireza.db.BrireZaDb_Impl;

public final class OfferStatements {
    public final BrireZaDb_Impl database;
    public final QueryStatement queryStatement;
    public final UpdateStatement updateStatement;

    public OfferStatements(BrireZaDb_Impl brireZaDb_Impl) {
        this.database = brireZaDb_Impl;
        this.queryStatement = new QueryStatement(brireZaDb_Impl, 10);
        this.updateStatement = new UpdateStatement(brireZaDb_Impl, 27);
    }
}
