/*
 * Captures a VehicleStatements holder, an id and a recent-search entity. A later invoke, given a
 * coroutine Continuation, forwards all three to LocationRepositoryOps.setAuthorityForLocation and
 * returns its result unchanged.
 */
package app.components2;

import app.vehicle.sync.LocationRepositoryOps;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import search.RecentSearchesEntity;

public final class RepositoryInvoker implements Function1 {
    public final VehicleStatements vehicleStatements;
    public final int id;
    public final RecentSearchesEntity recentSearch;

    public RepositoryInvoker(VehicleStatements vehicleStatements, int id, RecentSearchesEntity recentSearch) {
        this.vehicleStatements = vehicleStatements;
        this.id = id;
        this.recentSearch = recentSearch;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be a Continuation; anything else makes this cast throw
        // ClassCastException.
        Continuation continuation = (Continuation) obj;
        return LocationRepositoryOps.setAuthorityForLocation(this.vehicleStatements, this.id, this.recentSearch, continuation);
    }
}
