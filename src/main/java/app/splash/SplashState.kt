package app.splash

/**
 * What the splash screen resolved before the first real screen opens. Ready is the only state:
 * the session and the feature flags the main screen reads are in place, and the shared handler
 * (UiEventHandler index 13) chooses between onboarding, privacy and main.
 */
sealed class SplashState {
    object Ready : SplashState()
}
