/*
 * Wraps the owner's deleteAccount call as a suspend lambda and ignores the scope.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class DeviceAuthLambda(private val owner: DeleteAccountUseCase) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(scope: CoroutineScope): Any? = owner.deleteAccount()
}
