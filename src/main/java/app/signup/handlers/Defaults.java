/*
 * Holds one shared InfrastructureFactory, built once when the class loads.
 */
package app.signup.handlers;

import app.di.InfrastructureFactory;

public abstract class Defaults {

    public static final InfrastructureFactory INSTANCE = new InfrastructureFactory(1);
}
