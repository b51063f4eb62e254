// Stand-in for Firebase Analytics' measurement component base (an obfuscated class of
// play-services-measurement-impl), under the name the app's R8 copies give it: a component of the
// measurement service, made with the service (host) it belongs to and initialized before use
// (MapSession.checkInitialized). checkThread() throws unless called on the service's worker thread.
package app.measurement;

public abstract class ApiCallBase extends MeasurementComponent {

    /** The measurement service this component belongs to. */
    public final MapSession host;

    public ApiCallBase(MapSession session) {
        this.host = session;
    }

    /** Throws unless called on the worker thread of the host's worker. */
    public void checkThread() {
        MeasurementWorker worker = host.getRepository();
        MapSession.checkInitialized(worker);
        worker.checkThread();
    }
}
