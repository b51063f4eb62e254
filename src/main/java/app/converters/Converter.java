package app.converters;

/**
 * Makes the parameters of a view state from the views it was bound to.
 */
public interface Converter {
    Object createParams();
}
