package app.signup.handlers;

/**
 * Base for effects that navigate; adds no members.
 */
public abstract class NavigateEffect extends BaseEffect {
}
