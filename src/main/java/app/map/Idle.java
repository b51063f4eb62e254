/*
 * Stateless action with no fields, used through the shared INSTANCE.
 */
package app.map;

import app.parking.callbacks.Action2;

public final class Idle extends Action2 {
    public static final Idle INSTANCE = new Idle();
}
