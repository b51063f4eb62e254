package submitphoto

/** The outcome of uploading the end-of-trip photo (A.uploadPhoto): an error from the service or from the call. */
abstract class SubmitPhotoResult
