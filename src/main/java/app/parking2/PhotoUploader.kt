/*
 * Sends a bitmap as a JPEG photo with an optional description and turns the result into a
 * SheetBase outcome: UploadSuccess, FeatureErrorOutcome3 for a failed response, or
 * ApiExceptionFailure for a thrown exception. The image passes through a temporary private file
 * that is deleted after every call.
 */
package app.parking2

import android.content.Context
import android.graphics.Bitmap
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.logging.AppLogger
import app.network3.BrireZaApi
import com.google.gson.Gson
import com.belrimex.brireza.BrireZaApplication
import com.belrimex.brireza.models.Feature
import java.io.File

class PhotoUploader(
    private val appContext: BrireZaApplication,
    private val parkingApi: BrireZaApi
): ParkingSuspendBase(0, false) {
    /**
     * Set at the start of uploadPhoto and cleared in its finally block, so it reads true only
     * while an upload is running.
     */
    var uploading = false
    suspend fun uploadPhoto(description: String?, bitmap: Bitmap?): SheetBase {
        uploading = true
        // The millisecond timestamp keeps names of calls made at different times apart.
        val filename = "belrimex_${System.currentTimeMillis()}"
        return try {
            val file = File(appContext.filesDir.toString(), filename)
            // OkHttp reads the file only when the request is written, so this body carries the
            // JPEG written further down.
            val progressListener = file.asRequestBody(MultipartBody.FORM)
            val fileMetaData = (description ?: "").toRequestBody(MultipartBody.FORM)
            val fileOutputStream = appContext.openFileOutput(filename, Context.MODE_PRIVATE)
            fileOutputStream.use {
                if (bitmap != null)
                    // Quality 70 on the 0 to 100 JPEG scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream)
                val requestBody = MultipartBody.Part.createFormData("Photo", file.name, progressListener)
                val response = parkingApi.uploadPhoto(requestBody, fileMetaData)
                if (response.raw().isSuccessful) {
                    AppLogger.logger.log("Photo sent successfully")
                    UploadSuccess
                } else {
                    AppLogger.logger.log("Error sending photo")
                    var errorOrNull: Feature? = null
                    response.errorBody()?.string()?.let { errorJson ->
                        try {
                            errorOrNull = Gson().fromJson(errorJson, Feature::class.java)
                        } catch (e: Exception) {
                            AppLogger.logger.logError(e, "Error parsing error")
                        }
                    }
                    // errorOrNull stays null when there is no error body or it cannot be parsed as
                    // a Feature.
                    FeatureErrorOutcome3(errorOrNull)
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.log("Error sending photo")
            ApiExceptionFailure(e)
        } finally {
            // Runs after success, failure and exception alike, so no temporary file outlives the
            // call.
            appContext.deleteFile(filename)
            uploading = false
        }
    }
}
