/*
 * Gives measurement components typed access to services held by their host session. Each getter
 * casts the inherited host to MapSession, reads one field, passes it through
 * MapSession.checkComponent and returns it, so a host that is not a MapSession throws
 * ClassCastException.
 */
package app.measurement;

import app.measurement.ApiCallBase;

public abstract class AppComponentBase extends ApiCallBase {
    public final ParkingStartAction getMetadataService() {
        ParkingStartAction metadataService = ((MapSession) host).parkingStartAction;
        MapSession.checkComponent(metadataService);
        return metadataService;
    }

    /**
     * Thread checks go to the session's repository, after MapSession.checkService has been applied
     * to that repository.
     */
    @Override
    public final void checkThread() {
        MeasurementWorker ticketRepository = ((MapSession) host).getRepository();
        MapSession.checkService(ticketRepository);
        ticketRepository.checkThread();
    }

    public final SessionService getSessionService() {
        SessionService sessionService = ((MapSession) host).sessionService;
        MapSession.checkComponent(sessionService);
        return sessionService;
    }

    public final UserService getUserService() {
        UserService userService = ((MapSession) host).userService;
        MapSession.checkComponent(userService);
        return userService;
    }

    public AppComponentBase(MapSession session) {
        super(session);
    }
}
