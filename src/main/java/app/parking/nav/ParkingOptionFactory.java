package app.parking.nav;

import app.di.InfrastructureFactory;

public abstract class ParkingOptionFactory {

    /**
     * One shared instance, built with argument 2 when the class initialises: each get gives a new
     * parking options view model, which takes nothing from the graph.
     */
    public static final InfrastructureFactory INSTANCE = new InfrastructureFactory(2);
}
