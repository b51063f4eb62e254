/*
 * Function object that BrireZaRegistrar.execute invokes with its scope. It returns RegisterTagIdle
 * while the owner's inProgress flag is set and otherwise calls registerBrireZa.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class RegisterTagLambda(private val owner: BrireZaRegistrar) : suspend (CoroutineScope) -> ApiResult3 {
    override suspend fun invoke(coroutine: CoroutineScope): ApiResult3 {
        // A registration already running is not started again
        if (owner.inProgress)
            return RegisterTagIdle
        else {
            return owner.registerBrireZa()
        }
    }
}
