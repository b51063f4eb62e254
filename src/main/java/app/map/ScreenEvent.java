package app.map;

import com.belrimex.brireza.models.state.State;

/**
 * Abstract State subtype with no members; ViewEvent and ShowProgress extend it.
 */
public abstract class ScreenEvent extends State {
}
