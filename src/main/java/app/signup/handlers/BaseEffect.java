/*
 * Abstract Effect subtype with no members, extended by NavigateEffect and ShowDialogEffect.
 */
package app.signup.handlers;

import com.belrimex.brireza.models.state.Effect;

public abstract class BaseEffect extends Effect {
}
