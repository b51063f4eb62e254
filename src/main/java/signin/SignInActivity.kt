package signin

import androidx.appcompat.app.AppCompatActivity

/**
 * Named only as a key of the application's injector map (signInActivityInjectorProvider, the
 * injector factory SwitchingProvider 0). Nothing starts it and its injector sets no member; sign
 * in runs through LoginActivity.
 */
class SignInActivity : AppCompatActivity()
