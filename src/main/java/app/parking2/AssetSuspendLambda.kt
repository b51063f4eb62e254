package app.parking2

class AssetSuspendLambda(private val owner: PhotoUploader) {
    suspend operator fun invoke(): Any? {
        // When skipUpload is set, no state is read and no upload is made.
        if (owner.skipUpload) return UploadSkipped
        val reservationId = (owner.currentState() as PhotoParams).reservationId
        val photoPath = (owner.currentState() as PhotoParams).photo
        return owner.uploadPhoto(owner, reservationId, photoPath) as ApiErrorResult4
    }
}
