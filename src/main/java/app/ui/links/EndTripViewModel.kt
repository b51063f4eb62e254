/*
 * dispatch turns an action into work and posts the outcome on LiveData. EndTrip locks the vehicle
 * at a location off the main thread, posting a loading flag and then a result on getResultEvents.
 * SubmitVehiclePhoto uploads a bitmap, reports on getLoadingEvents, and deletes cached trip_ files
 * on success. PhotoCancelled creates a new photo file and posts its content Uri on photoUri.
 * endTripStates maps each end-trip result through stateOf, which also stores the ended trip in
 * endedTrip. onHandleAction turns dialog actions into dispatch calls or new states and reads that
 * stored trip.
 */
package app.ui.links

import app.homeactions.DependencyFactory
import app.parking.callbacks.Action2
import app.parking2.AssetSuspendLambda
import app.parking2.ApiExceptionFailure
import app.parking2.ConfigLoadLambda
import app.parking2.FeatureError10
import app.parking2.FeatureErrorOutcome3
import app.parking2.FormBase
import app.parking2.LatLngParams
import app.parking2.LockVehicleEmpty
import app.parking2.LockVehicleUseCase
import app.parking2.PhotoParams
import app.parking2.PhotoUploadEmpty
import app.parking2.PhotoUploader
import app.parking2.SheetBase
import app.parking2.SuccessfulTrip2
import app.parking2.UploadSuccess
import app.parking2.ApiError6
import app.network.BaseViewModel
import com.belrimex.brireza.BrireZaApplication
import com.belrimex.brireza.models.TripSummary
import submitphoto.SubmitPhotoApiError
import submitphoto.SubmitPhotoError
import submitphoto.SubmitPhotoLoading
import submitphoto.SubmitPhotoSuccess
import android.Manifest
import android.content.pm.PackageManager
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoArgs
import android.location.Location
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripAction
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripAlert
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripState
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ioDispatcher is used only for the cache clean-up; the lock and upload calls run on
 * Dispatchers.IO directly.
 */
class EndTripViewModel(
    val context: BrireZaApplication,
    val lockVehicleUseCase: LockVehicleUseCase,
    val sendVehiclePhotoUseCase: PhotoUploader,
    val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * Each of these three is created on first access by DependencyFactory with its own index; the
     * getters cast the value to MutableLiveData, so anything else supplied there makes the getter
     * throw ClassCastException.
     */
    @JvmField
    val photoUri = lazy(DependencyFactory(2))
    @JvmField
    val loadingEvents = lazy(DependencyFactory(3))
    @JvmField
    val resultEvents = lazy(DependencyFactory(4))

    @Suppress("UNCHECKED_CAST")
    fun getResultEvents(): MutableLiveData<EndTripResult> {
        return this.resultEvents.value as MutableLiveData<EndTripResult>
    }

    @Suppress("UNCHECKED_CAST")
    fun getLoadingEvents(): MutableLiveData<Any> {
        return this.loadingEvents.value as MutableLiveData<Any>
    }

    /**
     * PhotoCancelled is matched first by equality, then EndTrip and SubmitVehiclePhoto by type;
     * any other Action2 throws NoWhenBranchMatchedException on the caller's thread before any
     * coroutine starts.
     */
    fun dispatch(action: Action2) {
        if (action != PhotoCancelled) {
            if (action is EndTrip) {
                // This is posted before the coroutine starts, so loading shows at once; stateOf
                // maps AddTagError(true) to a state with isLoading set, and each of the three
                // handled results below first posts AddTagError(false).
                this.getResultEvents().setValue(AddTagError(true))
                viewModelScope.launch {
                    // The use case takes its input through this mutable params field, so it is set
                    // before the withContext call below that receives the use case.
                    this@EndTripViewModel.lockVehicleUseCase.params = LatLngParams(
                        (action as EndTrip).location
                    )
                    // The work runs on Dispatchers.IO and then resumes on viewModelScope's main
                    // dispatcher, which the setValue calls below require.
                    val result =
                        withContext(Dispatchers.IO, ConfigLoadLambda(this@EndTripViewModel.lockVehicleUseCase)) as FormBase
                    if (result is SuccessfulTrip2) {
                        val completedTrip = result.completedTrip
                        // Both timestamps are parsed in this one fixed zone, so their difference
                        // does not depend on the device's zone. A timestamp not matching the
                        // pattern makes parse throw ParseException, which this coroutine does not
                        // catch.
                        val timeZone = TimeZone.getTimeZone("Europe/London")
                        val input = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            Locale.getDefault()
                        )
                        input.timeZone = timeZone
                        val parse = input.parse(completedTrip.startTime)
                        val format2 = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            Locale.getDefault()
                        )
                        format2.timeZone = timeZone
                        val parse2 = format2.parse(completedTrip.endTime)
                        val format3 = SimpleDateFormat(
                            "dd/MM/yy",
                            Locale.getDefault()
                        ) as SimpleDateFormat
                        format3.timeZone = timeZone
                        // The date shown is the end time's calendar day, as day/month/two-digit
                        // year in the same fixed zone.
                        val date = format3.format(parse2)
                        // trip duration split into hours, minutes and seconds
                        val time: Long = parse2.time - parse.time
                        // Example: a difference of 3,725,000 ms gives 3725 s. That makes seconds
                        // 3725 % 60 = 5, minutes 62 % 60 = 2 and hours 1 % 24 = 1, so the duration
                        // is 01:02:05. Hours are taken modulo 24, so 25 hours shows as 01.
                        val totalSeconds: Long = time / 1000
                        val time2: Long = totalSeconds % 60
                        val time3: Long = (time / 60000) % 60
                        val time4: Long = (time / 3600000) % 24
                        val duration: String = String.format(
                            "%02d:%02d:%02d",
                            time4,
                            time3,
                            time2
                        )
                        // The fee uses at most two decimals and drops trailing zeros, with the
                        // default locale's separator: 3.456 becomes 3.46, 2.5 stays 2.5, and 4.0
                        // becomes 4.
                        val format = DecimalFormat("#.##")
                        val tripSummary = TripSummary(
                            date,
                            duration,
                            completedTrip.assetId,
                            completedTrip.reservationId,
                            format.format(completedTrip.fee)
                        )
                        // Loading is cleared before the summary is posted, and observers receive
                        // the two values in that order.
                        this@EndTripViewModel.getResultEvents().setValue(AddTagError(false))
                        this@EndTripViewModel.getResultEvents()
                            .setValue(EndTripSuccessful(tripSummary))
                    } else if (result is FeatureError10) {
                        this@EndTripViewModel.getResultEvents().setValue(AddTagError(false))
                        val error = (result as FeatureError10).feature
                        // Only a feature error with service code 160016 and status 409 together
                        // becomes AddTagFailure, which stateOf shows as the wrong-zone alert; a
                        // null error or any other pair becomes EndTripError.
                        if (error == null ||
                            error.serviceCode != 160016 ||
                            error.statusCode != 409
                        ) {
                            this@EndTripViewModel.getResultEvents()
                                .setValue(EndTripError(error))
                        } else {
                            this@EndTripViewModel.getResultEvents().setValue(AddTagFailure)
                        }
                    } else if (result is ApiError6) {
                        this@EndTripViewModel.getResultEvents().setValue(AddTagError(false))
                        this@EndTripViewModel.getResultEvents()
                            .setValue(EndTripApiError((result as ApiError6).exception))
                    } else if (result !is LockVehicleEmpty) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            } else if (action is SubmitVehiclePhoto) {
                // The upload reports on getLoadingEvents, not getResultEvents, so endTripStates
                // never sees it; each handled outcome below clears this loading flag first.
                this.getLoadingEvents().setValue(SubmitPhotoLoading(true))
                viewModelScope.launch {
                    // The reservation id and bitmap reach the use case through its params field,
                    // which is set before the upload call.
                    this@EndTripViewModel.sendVehiclePhotoUseCase.params = PhotoParams(
                        (action as SubmitVehiclePhoto).reservationId,
                        (action as SubmitVehiclePhoto).photo
                    )
                    val result2 =
                        withContext(Dispatchers.IO, AssetSuspendLambda(this@EndTripViewModel.sendVehiclePhotoUseCase)) as SheetBase
                    if (result2 is UploadSuccess) {
                        this@EndTripViewModel.getLoadingEvents()
                            .setValue(SubmitPhotoLoading(false))
                        this@EndTripViewModel.getLoadingEvents().setValue(SubmitPhotoSuccess)
                        // remove the temporary photo files from the cache dir
                        withContext(this@EndTripViewModel.ioDispatcher) {
                            // This runs on ioDispatcher after success has been posted. Only cache
                            // entries whose names start with trip_, the prefix PhotoCancelled
                            // gives its files, are deleted.
                            val dir: String = this@EndTripViewModel.context.cacheDir.toString()
                            val file = File(dir)
                            if (file.isDirectory) {
                                // list() returns null on an I/O error, which is treated as an
                                // empty directory; the results of delete are not checked.
                                val children = file.list() ?: arrayOf<String>()
                                for (child in children) {
                                    if (child.startsWith("trip_")) {
                                        File(this@EndTripViewModel.context
                                                .cacheDir
                                                .toString(), child)
                                            .delete()
                                    }
                                }
                            }
                        }
                    } else if (result2 is FeatureErrorOutcome3) {
                        this@EndTripViewModel.getLoadingEvents()
                            .setValue(SubmitPhotoLoading(false))
                        this@EndTripViewModel.getLoadingEvents()
                            .setValue(SubmitPhotoError((result2 as FeatureErrorOutcome3).error))
                    } else if (result2 is ApiExceptionFailure) {
                        this@EndTripViewModel.getLoadingEvents()
                            .setValue(SubmitPhotoLoading(false))
                        this@EndTripViewModel.getLoadingEvents()
                            .setValue(SubmitPhotoApiError((result2 as ApiExceptionFailure).exception))
                    } else if (result2 !is PhotoUploadEmpty) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else {
            // create a temp file in the cache dir and expose it through the FileProvider
            @Suppress("UNCHECKED_CAST")
            val uri = this.photoUri.value as MutableLiveData<Any>
            // The authority is the package name plus .provider and must match a FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            val packageName = this@EndTripViewModel.context.packageName
            val concat = packageName + ".provider"
            // createTempFile builds the name as prefix, then a generated number, then the suffix,
            // as in trip_<number><millis>.jpg. It throws IOException if the cache dir cannot be
            // written.
            val localFile = File.createTempFile(
                "trip_",
                System.currentTimeMillis().toString() + ".jpg",
                this@EndTripViewModel.context.cacheDir
            )
            val uriForFile = FileProvider.getUriForFile(
                this@EndTripViewModel.context, concat, localFile
            )
            // Each PhotoCancelled makes a new file and replaces the previous Uri on photoUri.
            uri.setValue(uriForFile)
        }
    }

    /** The summary of the trip ended here, kept for the states and the photo upload that follow. */
    private var endedTrip: TripSummary? = null

    /**
     * EndTripDialog's state: each end-trip result (getResultEvents) as the dialog shows it, and
     * the outcome of the dialog's own actions (onHandleAction).
     */
    val endTripStates: MediatorLiveData<EndTripState> by lazy {
        // The source callback runs only while endTripStates has an active observer, so endedTrip
        // is set only when something observes it; onHandleAction also sets values here directly.
        MediatorLiveData<EndTripState>().apply {
            addSource(getResultEvents()) { result -> value = stateOf(result) }
        }
    }

    /**
     * The title is a string resource id; the message is passed already resolved.
     */
    private fun alert(title: Int, message: String) = EndTripAlert(context.getString(title), message)

    /**
     * AddTagError carries only the loading flag. EndTripError shows the error's screenMessage when
     * present, or else the no-connection text. EndTripApiError and any other result get the
     * generic no-connection alert.
     */
    private fun stateOf(result: EndTripResult): EndTripState = when (result) {
        is AddTagError -> EndTripState(endedTrip, isLoading = result.isLoading)
        is EndTripSuccessful -> {
            // The summary is stored before the state is built, so this state, every later state
            // and TakePhotoResult carry it.
            endedTrip = result.tripSummary
            // The trip has ended; a photo of the parked vehicle is asked for next.
            EndTripState(endedTrip, isPhotoRequired = true)
        }
        // Outside the operator's zone the vehicle cannot be left here.
        AddTagFailure -> EndTripState(endedTrip, error = alert(R.string.wrong_zone, context.getString(R.string.wrong_zone_subtitle)))
        is EndTripError -> EndTripState(
            endedTrip,
            error = alert(R.string.error_dialog_title, result.error?.screenMessage ?: context.getString(R.string.no_connection_message))
        )
        else -> EndTripState(endedTrip, error = alert(R.string.error_dialog_title, context.getString(R.string.no_connection_message)))
    }

    /**
     * The end-trip dialog's actions: ending the trip at the last known location (as the lock
     * request needs it), closing, and the photo of the vehicle (camera permission, a new photo
     * file on photoUri, and the photo taken, for the submit-photo screen).
     */
    fun onHandleAction(action: EndTripAction) {
        // EndTrip first asks the fused location client for the last known location; a null
        // location shows the location alert and dispatches nothing.
        when (action) {
            EndTripAction.EndTrip ->
                LocationServices.getFusedLocationProviderClient(context).lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            dispatch(EndTrip(LatLng(location.latitude, location.longitude)))
                        } else {
                            endTripStates.value = EndTripState(
                                endedTrip,
                                error = alert(R.string.title_enable_location_services, context.getString(R.string.message_location_not_found))
                            )
                        }
                    }
            // Cancel only emits a closed state and sends no request.
            EndTripAction.Cancel -> endTripStates.value = EndTripState(endedTrip, isClosed = true)
            // With the camera permission already granted, a new photo file is made at once;
            // otherwise the state asks for the permission, and CameraPermissionGranted then takes
            // the same path.
            EndTripAction.OnHandleTakePhoto ->
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    dispatch(PhotoCancelled)
                } else {
                    endTripStates.value = EndTripState(endedTrip, isPhotoRequired = true, isCameraPermissionNeeded = true)
                }
            EndTripAction.CameraPermissionGranted -> dispatch(PhotoCancelled)
            // A denial keeps the photo required and adds the camera-permission alert.
            EndTripAction.CameraPermissionDenied -> endTripStates.value = EndTripState(
                endedTrip,
                error = alert(R.string.end_trip_title, context.getString(R.string.camera_permission_message)),
                isPhotoRequired = true
            )
            is EndTripAction.TakePhotoResult -> {
                // endedTrip is copied into a local val so it can be smart-cast to non-null in the
                // condition below.
                val trip = endedTrip
                val photoUri = action.photoUri
                // The photo taken goes on to the submit-photo screen with the ended trip; without
                // one the photo is still asked for.
                endTripStates.value = if (action.success && trip != null && photoUri != null) {
                    EndTripState(trip, submitPhoto = SubmitPhotoArgs(Uri.parse(photoUri), trip))
                } else {
                    EndTripState(trip, isPhotoRequired = true)
                }
            }
        }
    }
}
