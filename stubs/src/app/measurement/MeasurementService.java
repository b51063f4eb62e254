// Stand-in for play-services-measurement's service binder implementation (an obfuscated class of
// the library), under the name the app's R8 copies give it: the front that the measurement service
// binds, handing each call to its core d (standin.measurement.Measurement.Service), which checks
// it is ready, reaches the store and runs the work on its worker.
package app.measurement;

import standin.measurement.Measurement;

public class MeasurementService {

    /** The service core. */
    public final Measurement.Service d;

    public MeasurementService(Measurement.Service core) {
        this.d = core;
    }
}
