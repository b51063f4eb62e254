/*
 * Resolves Throwable's public addSuppressed(Throwable) method once, when the companion is
 * initialised, and publishes it as a static field, or null if the runtime has none.
 */
package prilenex

import java.lang.reflect.Method

abstract class SuppressionSupport {
	companion object {
		@JvmField
		val addSuppressedMethod: Method?

		init {
			val throwableMethods = Throwable::class.java.methods
			var foundAddSuppressedMethod: Method? = null
			for (method in throwableMethods) {
				if (method.name == "addSuppressed") {
					val parameterTypes = method.parameterTypes
					// Only the single-Throwable overload is taken, and the first match ends the
					// loop.
					if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
						foundAddSuppressedMethod = method
						break
					}
				}
			}

			addSuppressedMethod = foundAddSuppressedMethod

			// getSuppressed is looked up as well, but the result is not kept
			for (method in throwableMethods) {
				if (method.name == "getSuppressed") {
					break
				}
			}
		}
	}
}
