package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import kotlin.reflect.KClass

/**
 * A screen's navigation arguments, read from its argument bundle the first time they are used;
 * [argumentProducer] is one of the screens' shared callbacks, whose result is that bundle.
 */
class ArgsLazy<Args : NavArgs>(
    navArgsClass: KClass<Args>,
    argumentProducer: () -> Any
) : Lazy<Args> by NavArgsLazy(navArgsClass, { argumentProducer() as Bundle })
