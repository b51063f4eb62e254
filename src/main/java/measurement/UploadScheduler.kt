package measurement

import java.io.IOException

/** Schedules analytics uploads; told when one has finished. */
interface UploadScheduler {
    fun onUploadFinished(success: Boolean, status: Int, error: IOException?, body: ByteArray?)
}
