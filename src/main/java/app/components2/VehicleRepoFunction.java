/*
 * Defers a call to VehicleSourceSync.setSourceForVehicleId for one VehicleDao and vehicle id.
 * invoke takes the coroutine Continuation as its only argument and returns that call's result
 * unchanged.
 */
package app.components2;

import app.vehicle.sync.VehicleSourceSync;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class VehicleRepoFunction implements Function1 {
    public final VehicleDao vehicleDao;
    public final int id;

    public VehicleRepoFunction(VehicleDao vehicleDao, int id) {
        this.vehicleDao = vehicleDao;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return VehicleSourceSync.setSourceForVehicleId(this.vehicleDao, this.id, continuation);
    }
}
