package app.parking2

import kotlinx.coroutines.CoroutineScope

class TagRefreshLambda(private val owner: ResetPasswordUseCase) : suspend (CoroutineScope) -> Any? {
    /**
     * This lambda adds no running check before delegating to resetPassword.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = owner.resetPassword()
}
