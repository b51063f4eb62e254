/*
 * Abstract base grouping vehicle-screen effects under the shared Effect type.
 */
package app.parking.nav;

import com.belrimex.brireza.models.state.Effect;

public abstract class VehicleEffect extends Effect {

}
