package app.brireza.settings;

import app.di.InfrastructureFactory;

public abstract class RemindersFactory {

    /**
     * One shared instance, built with argument 6 when the class initialises: each get gives a new
     * AnalyticsConsent, which takes nothing from the graph.
     */
    public static final InfrastructureFactory INSTANCE = new InfrastructureFactory(6);
}
