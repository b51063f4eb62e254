/*
 * Wraps one of two suspend-style calls on a VehicleDao and a VehicleSource, to run later once a
 * coroutine Continuation reaches invoke. Kind 0 syncs the source through VehicleSourceSync. Any
 * other kind fetches vehicles by source, widening ACCOUNT and MOTORIST so MOTORIST_AND_ACCOUNT
 * rows come back as well.
 */
package app.components2;

import app.vehicle.sync.VehicleSourceSync;
import com.belrimex.brireza.models.VehicleSource;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class VehicleSourceFunction implements Function1 {
    public final int kind;
    public final VehicleDao vehicleDao;
    public final VehicleSource vehicleSource;

    public VehicleSourceFunction(VehicleDao vehicleDao, VehicleSource vehicleSource, int kind) {
        this.kind = kind;
        this.vehicleDao = vehicleDao;
        this.vehicleSource = vehicleSource;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a Continuation, otherwise this cast throws ClassCastException.
        Continuation continuation = (Continuation) obj;
        switch (kind) {
            case 0:
                return VehicleSourceSync.syncSource(this.vehicleDao, this.vehicleSource, continuation);
            default:
                {
                    VehicleDao vehicleDao = this.vehicleDao;
                    // The table maps ACCOUNT to 1, MOTORIST to 2 and every other constant to 0,
                    // which falls to the default branch.
                    int[] mapping = VehicleSourceWhenMappings.$SwitchMap$com$belrimex$brireza$models$VehicleSource;
                    VehicleSource source = this.vehicleSource;
                    Object result;
                    // A single source also matches vehicles shared by motorist and account
                    switch (mapping[source.ordinal()]) {
                        case 1:
                            result = vehicleDao.getVehiclesBySource(
                                    new VehicleSource[]{VehicleSource.MOTORIST_AND_ACCOUNT, VehicleSource.ACCOUNT},
                                    continuation);
                            break;
                        case 2:
                            result = vehicleDao.getVehiclesBySource(
                                    new VehicleSource[]{VehicleSource.MOTORIST_AND_ACCOUNT, VehicleSource.MOTORIST},
                                    continuation);
                            break;
                        default:
                            result = vehicleDao.getVehiclesBySource(new VehicleSource[]{source}, continuation);
                            break;
                    }
                    return result;
                }
        }
    }
}
