/*
 * Abstract ViewEvent subtype with no fields or behavior of its own.
 */
package app.map;

public abstract class MapEvent extends ViewEvent {
}
