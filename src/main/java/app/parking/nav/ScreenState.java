/*
 * Abstract base placing screen states under the shared State type.
 */
package app.parking.nav;

import com.belrimex.brireza.models.state.State;

public abstract class ScreenState extends State {

}
