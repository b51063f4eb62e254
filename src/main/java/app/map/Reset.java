package app.map;

import app.location.LocationHelper;

/**
 * Final LocationHelper subclass that adds no fields or behavior.
 */
public final class Reset extends LocationHelper {
}
