package app.map;

/**
 * Abstract ScreenEvent subtype with no members; MapEvent and UpdateCarPinVisibility extend it.
 */
public abstract class ViewEvent extends ScreenEvent {
}
