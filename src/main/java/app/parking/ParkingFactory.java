package app.parking;

/**
 * The component's name for ServiceProvider: the index picks which use case, view model or tracker
 * is built from the one dependency (index 26 a SystemDataLoader on the API, 5 an AddTagUseCase on
 * the user API, 22 and 28 the SessionApi ones ...), so it can stand wherever a ServiceProvider is
 * taken, as ParkingStateProvider does.
 */
public final class ParkingFactory extends ServiceProvider {
    public ParkingFactory(javax.inject.Provider dependency, int index) {
        super(dependency, index);
    }
}
