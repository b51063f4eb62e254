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
        BrireZaDb_Impl db = (BrireZaDb_Impl) dao.db;
        UpdateStatement updateStatement = (UpdateStatement) dao.statement;
        W2.j_2 acquire = updateStatement.a();
        // The flag is stored as 1 or 0 in parameter 1, and the layer id goes into parameter 2.
        acquire.N(1, (long) (this.enabled ? 1 : 0));
        acquire.p(2, this.layerId);
        try {
            db.c();
            try {
                acquire.h();
                db.o();
                return Unit.INSTANCE;
            } finally {
                db.j();
            }
        } finally {
            updateStatement.j(acquire);
        }
    }
}
