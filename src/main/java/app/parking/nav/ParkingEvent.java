/*
 * Marker interface with no members, grouping parking event types.
 */
package app.parking.nav;

public interface ParkingEvent {

}
