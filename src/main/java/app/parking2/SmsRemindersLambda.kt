/*
 * Starts a tag delete on DeleteZalreLorAction with the serial number from its params, or returns
 * DeleteCancelled if a delete is running. params must hold TagParams, or the cast throws.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class SmsRemindersLambda(private val owner: DeleteZalreLorAction) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any {
        // A delete already running is not started again
        if (owner.inProgress) {
            return DeleteCancelled
        }
        val tagParams = owner.params() as TagParams
        return owner.deleteZalreLor(tagParams.tagSerialNumber)
    }
}
