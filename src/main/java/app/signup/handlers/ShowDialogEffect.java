/*
 * Abstract BaseEffect subtype that adds no members.
 */
package app.signup.handlers;

public abstract class ShowDialogEffect extends BaseEffect {
}
