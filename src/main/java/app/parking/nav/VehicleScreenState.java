/*
 * Abstract base placing vehicle-screen states under the shared State type.
 */
package app.parking.nav;

import com.belrimex.brireza.models.state.State;

public abstract class VehicleScreenState extends State {

}
