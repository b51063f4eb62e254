/*
 * Wraps a no-argument function, cast at construction to kotlin.jvm.internal.Lambda, which throws
 * if it is not one.
 */
package ui.util

import kotlin.jvm.internal.Lambda

class LambdaHolder(func: () -> Unit) {
    val lambda = func as Lambda<*>
}
