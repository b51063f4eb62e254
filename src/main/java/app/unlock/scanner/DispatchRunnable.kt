package app.unlock.scanner

import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.k_2
import androidx.activity.m_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.m0_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import camera2.CameraSession
import camera2.CameraStateCallback
import camera2.CameraStates
import app.parking.ConnectivityListener
import camera2.ResultHandler
import cameraaccess.CameraObserver
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import capture.CaptureTask
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment
import compose.ComposeOwner
import app.ui.listeners.DragHandler
import work.constraints.ConstraintTrackers
import emoji.FontLoader
import endicon.DropdownIconDelegate
import endicon.Emitter
import executor.ExecutorProvider
import executors.InlineExecutor
import futures.Cancellation
import handlers.UiHandler
import java.util.ArrayDeque
import java.util.LinkedHashSet
import jobs.ActiveStateHolder
import jobs.TaskDispatcher
import keyboard.KeyboardHolder
import app.logging.AppLogger as Logger
import metadata.MetadataReader
import sheets.SheetHolder
import shared.ServiceRequest
import shared.WorkerCallback
import softinput.SoftKeyboardController
import support.EmojiMetadataRepo
import app.components2.MapLayerDao
import textinput.CompositionHolder
import textinput.TagResult
import toggles.SwitchState
import app.datetime.picker.AnchoredSpotlightPopup
import app.parking.home.MultiTargetHandler
import typeface.TypefaceFactory
import util.FileMapper
import app.zalrelor.ui2.Preconditions
import work.FailureResult
import work.RetryResult
import work.WorkLogger
import app.constraints.ConstraintTrackingLog
import workimpl.WorkManagerImpl

/** Runnable that performs one of several deferred tasks on [target], chosen by [kind]. */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Each kind casts target to one fixed type, so a target of the wrong type throws
     * ClassCastException. Kinds not listed, 29 included, reach the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ScanCodeFragment
                val builder = Preview.Builder()
                // The preview hands its surface requests to the provider on the main thread.
                val preview = builder.build()
                val binding = fragment.binding!!
                preview.setSurfaceProvider((binding.previewView as PreviewView).surfaceProvider)
                try {
                    val cameraProvider = fragment.cameraProvider
                    // With no camera provider, cameraCallback becomes null. If binding throws
                    // either exception below, it is only logged and cameraCallback keeps its
                    // earlier value.
                    fragment.cameraCallback = cameraProvider?.bindToLifecycle(
                        fragment, CameraSelector.DEFAULT_BACK_CAMERA, preview, fragment.cameraController
                    )
                } catch (e: IllegalStateException) {
                    Logger.log.error(e)
                } catch (e: IllegalArgumentException) {
                    Logger.log.error(e)
                }
            }
            1 -> (target as CaptureTask).execute()
            2 -> (target as UiHandler).sendEmptyMessage(1)
            3 -> {
                val state = target as SwitchState
                val checked = state.checked
                // Same as checked && !locked: a checked, locked state becomes unchecked, and an
                // unchecked state stays unchecked.
                state.checked = (!checked || !state.locked) && checked
            }
            4 -> (target as ComponentActivity).invalidateMenu()
            5 -> {
                val executor = target as k_2
                val runnable = executor.Y
                if (runnable != null) {
                    runnable.run()
                    // Cleared only after run returns, so a runnable that throws stays stored.
                    executor.Y = null
                }
            }
            6 -> m_2.a(target as m_2)
            7 -> {
                val owner = target as ProcessLifecycleOwner
                val resumed = owner.Y
                val registry = owner.h0
                if (resumed == 0) {
                    owner.Z = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs X at zero and Z set, and Z is only set beside an ON_PAUSE, so a
                // stop always follows a pause from this or an earlier run.
                if (owner.X == 0 && owner.Z) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.f0 = true
                }
            }
            8 -> {
                val holder = target as SheetHolder
                // Reset first, so the flag is false whichever branch runs below.
                holder.settlingPosted = false
                val behavior = holder.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    holder.continueSettlingTo(holder.targetState)
                } else if (behavior.h == 2) {
                    behavior.w(holder.targetState)
                }
            }
            9 -> {
                val view = target as DragHandler
                view.hoverExitReceived = false
                val lastEvent = view.previousMotionEvent!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT; only that event may be replayed here.
                if (lastEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendMotionEvent(lastEvent)
            }
            10 -> {
                val owner = target as ComposeOwner
                // Each trace section ends in a finally, so an exception cannot leave a section
                // open.
                Trace.beginSection("measureAndLayout")
                try {
                    owner.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reached only if both steps return; if either throws, the flag stays true.
                owner.checkingForSemanticsChanges = false
            }
            11 -> (target as Emitter).animateIcon(true)
            12 -> {
                val delegate = target as DropdownIconDelegate
                val popupShowing = delegate.autoCompleteView.isPopupShowing
                // The end icon and the dirty flag both follow whether the popup is showing right
                // now.
                delegate.setEndIconChecked(popupShowing)
                delegate.dropdownPopupDirty = popupShowing
            }
            13 -> (target as TextInputLayout).i0.requestLayout()
            14 -> {
                val worker = target as CoroutineWorker
                if (worker.h0.value is Cancellation) {
                    worker.g0.cancel(null)
                }
            }
            15 -> {
                val store = target as MapLayerDao
                // The queue is locked for the whole write, so entries cannot change
                // mid-serialisation.
                synchronized(store.queue as ArrayDeque<*>) {
                    val editor = (store.preferences as SharedPreferences).edit()
                    val key = store.queueName as String
                    val builder = StringBuilder()
                    for (entry in store.queue as ArrayDeque<*>) {
                        builder.append(entry as String)
                        // Every entry gets a trailing separator: ["a", "b"] with "," is stored as
                        // "a,b,". An empty queue stores "".
                        builder.append(store.separator as String)
                    }
                    // commit() writes synchronously and blocks this thread until done.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            16 -> {
                val request = target as ServiceRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // trySetResult does nothing if the task already completed.
                request.completion.trySetResult(null)
            }
            17 -> {
                val fragment = target as ParkingChooseAuthorityFragment
                val binding = fragment.viewModel!!
                val label = binding.zoneListLabel as AppCompatTextView
                AnchoredSpotlightPopup(label, "zone_list", 80)
            }
            18 -> {
                val fragment = target as ParkingChooseZoneFragment
                val binding = fragment.binding!!
                val label = binding.zoneInfoLabel as AppCompatTextView
                AnchoredSpotlightPopup(label, "zone_information", 80)
            }
            19 -> ExecutorProvider.runQueued(target as ExecutorProvider)
            20 -> {
                val camera = target as CameraSession
                camera.configAndCloseRequired = false
                camera.configuringForClose = false
                camera.debugLog("OpenCameraConfigAndClose is done, state: " + CameraStates.name(camera.state), null)
                val ordinal = CameraStates.ordinal(camera.state)
                // Ordinals 1 and 4 finish the close. Ordinal 6 reopens, scheduled if a device
                // error is recorded and immediately if not. Any other state is only logged.
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 6) {
                        camera.debugLog(
                            "OpenCameraConfigAndClose finished while in state: " + CameraStates.name(camera.state),
                            null
                        )
                    } else {
                        val error = camera.cameraDeviceError
                        if (error != 0) {
                            camera.debugLog("OpenCameraConfigAndClose in error: " + CameraSession.errorMessage(error), null)
                            camera.stateCallback.scheduleReopen()
                        } else {
                            camera.tryOpenCameraDevice(false)
                        }
                    }
                } else {
                    // Throws if any released session is still tracked at this point.
                    Preconditions.checkState(null, camera.releasedSessions.isEmpty())
                    camera.finishClose()
                }
            }
            21 -> (target as CameraDevice).close()
            22 -> {
                val reopen = target as m0_2
                // Runs only while Y is false. Camera state must be 7 or 6, or checkState throws.
                if (!reopen.Y) {
                    Preconditions.checkState(
                        null,
                        (reopen.f0 as CameraStateCallback).camera.state == 7 ||
                            (reopen.f0 as CameraStateCallback).camera.state == 6
                    )
                    if ((reopen.f0 as CameraStateCallback).shouldActiveResume()) {
                        (reopen.f0 as CameraStateCallback).camera.tryForceOpenCameraDevice(true)
                    } else {
                        (reopen.f0 as CameraStateCallback).camera.tryOpenCameraDevice(true)
                    }
                }
            }
            23 -> {
                val handler = target as ResultHandler
                synchronized(handler.lock) {
                    if (!handler.pending.isEmpty()) {
                        try {
                            handler.dispatch(handler.pending)
                        } finally {
                            handler.pending.clear()
                        }
                    }
                }
            }
            24 -> for (entry in target as LinkedHashSet<*>) {
                val listener = entry as ConnectivityListener
                // Each listener is passed itself.
                listener.onFinished(listener)
            }
            25 -> loadFonts()
            26 -> (target as CameraObserver).callback.onCameraAccessPrioritiesChanged()
            27 -> {
                // Replays the queued text input commands, keeping only the last start/stop and keyboard request.
                val holder = target as CompositionHolder
                // Cleared first, so a new batch of commands can schedule another run.
                holder.pendingRunnable = null
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val queue = holder.commandQueue
                val size = queue.size
                if (size > 0) {
                    val content = queue.content
                    var index = 0
                    do {
                        val command = content[index] as TagResult
                        val ordinal = command.ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                // After a stop, keyboard requests are ignored until a later start.
                                // Example: [start, hide] gives startInput true, showKeyboard
                                // false; [stop, show] leaves both false.
                                if ((ordinal == 2 || ordinal == 3) && startInput != false) {
                                    showKeyboard = command == TagResult.ShowKeyboard
                                }
                            } else {
                                startInput = false
                                showKeyboard = false
                            }
                        } else {
                            startInput = true
                            showKeyboard = true
                        }
                    } while (++index < size)
                }
                queue.clear()
                val controller = holder.inputController
                // When starting, input restarts before the keyboard is shown. When stopping, the
                // keyboard is hidden before the restart.
                if (startInput == true) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(controller.view as View)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        ((controller.keyboard as KeyboardHolder).controller as SoftKeyboardController).show()
                    } else {
                        ((controller.keyboard as KeyboardHolder).controller as SoftKeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(controller.view as View)
                }
            }
            28 -> {
                val worker = target as ConstraintTrackingWorker
                // Does nothing if the result future was already cancelled.
                if (worker.j0.value !is Cancellation) {
                    var className: String? = null
                    val argument = worker.Y.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"]
                    if (argument is String) {
                        className = argument
                    }
                    val logger = WorkLogger.get()
                    // A missing, non-string or empty class name fails the work.
                    if (className != null && className.length != 0) {
                        worker.k0 = worker.Y.e.b(worker.X, className, worker.g0)
                        if (worker.k0 == null) {
                            logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                            worker.j0.set(FailureResult())
                        } else {
                            val workManager = WorkManagerImpl.getInstance(worker.X)
                            val workSpecDao = workManager.workDatabase.workSpecDao()
                            val id = worker.Y.a.toString()
                            val workSpec = workSpecDao.getWorkSpec(id)
                            if (workSpec == null) {
                                worker.j0.set(FailureResult())
                            } else {
                                val tracker = MultiTargetHandler(workManager.trackers)
                                val dispatcher = workManager.workTaskExecutor.taskCoroutineDispatcher as TaskDispatcher
                                val job = ConstraintTrackers.listen(tracker, workSpec, dispatcher, worker)
                                // Kind 29 falls to the last branch. So when the result future
                                // completes, whatever its outcome, the constraint listening job is
                                // cancelled.
                                worker.j0.addListener(DispatchRunnable(job, 29), InlineExecutor(4))
                                // Unmet constraints end in a retry, not a failure.
                                if (tracker.areAllConstraintsMet(workSpec)) {
                                    logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate $className")
                                    try {
                                        val result = worker.k0!!.startWork()
                                        result.addListener(WorkerCallback(13, worker, result), worker.Y.c)
                                    } catch (e: Throwable) {
                                        val tag = ConstraintTrackingLog.TAG
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // 3 is Log.DEBUG; the stack trace is only logged at debug
                                        // level or below.
                                        if (logger.level <= 3) {
                                            Log.d(tag, message, e)
                                        }
                                        // Read under h0, so i0 cannot change between the check and
                                        // setting the result: set gives a retry, clear gives a
                                        // failure.
                                        synchronized(worker.h0) {
                                            if (worker.i0) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                worker.j0.set(RetryResult())
                                            } else {
                                                worker.j0.set(FailureResult())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(
                                        ConstraintTrackingLog.TAG,
                                        "Constraints not met for delegate $className. Requesting retry."
                                    )
                                    worker.j0.set(RetryResult())
                                }
                            }
                        }
                    } else {
                        logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                        worker.j0.set(FailureResult())
                    }
                }
            }
            else -> (target as ActiveStateHolder).cancel(null)
        }
    }

    private fun loadFonts() {
        val loader = target as FontLoader
        // With no callback there is nothing to deliver to, so fonts are not fetched.
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.fetchFonts()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any non-zero code, 2 included, is thrown and reported through onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val repo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                val buffer = FileMapper.mapFile(loader.context, fontInfo.uri)
                // Both the typeface and the mapped file are required; either one missing fails the
                // load.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock and may be null by now, in which case the
            // result is dropped. cleanUp runs after both success and failure.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(repo)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }
}
