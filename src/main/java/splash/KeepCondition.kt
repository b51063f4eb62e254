package splash

/** The splash screen's keep-on-screen condition, under the name the holders use for it. */
typealias KeepCondition = androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
