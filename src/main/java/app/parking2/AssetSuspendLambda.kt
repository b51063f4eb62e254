/*
 * Uploads the photo named in the uploader's current state for its reservation. While an upload is
 * already running, it returns PhotoUploadEmpty instead.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class AssetSuspendLambda(private val owner: PhotoUploader) : suspend (CoroutineScope) -> Any? {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): Any? = invoke()

    suspend operator fun invoke(): Any? {
        // Checked before the state is read, so a call made during an upload does not touch the
        // params.
        if (owner.uploading) return PhotoUploadEmpty
        val reservationId = (owner.currentState() as PhotoParams).reservationId
        val photoPath = (owner.currentState() as PhotoParams).photo
        return owner.uploadPhoto(reservationId, photoPath)
    }
}
