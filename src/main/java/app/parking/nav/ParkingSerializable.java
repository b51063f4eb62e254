/*
 * Abstract base that makes its subclasses Serializable, with no members of its own.
 */
package app.parking.nav;

import java.io.Serializable;

public abstract class ParkingSerializable implements Serializable {
}
