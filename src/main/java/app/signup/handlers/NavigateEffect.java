package app.signup.handlers;

/**
 * Base for effects that navigate; adds no members.
 */
public abstract class NavigateEffect extends BaseEffect {

    /**
     * The phone number belongs to a known motorist: sign-up goes on to code verification.
     */
    public static final NavigateEffect Done = new NavigateEffect() {
        @Override
        public String toString() {
            return "Done";
        }
    };
}
