/*
 * Abstract base grouping progress effects under the shared Effect type.
 */
package app.parking.nav;

import com.belrimex.brireza.models.state.Effect;

public abstract class ProgressEffect extends Effect {

}
