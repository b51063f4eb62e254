/*
 * DispatchRunnable pairs an untyped target with an integer kind, and run casts the target to the
 * type that kind expects. A wrong pairing therefore fails with ClassCastException at run time, not
 * when the object is built. The branches post camera preview binding and camera-session
 * follow-ups, lifecycle events, sheet settling, and replay of text input commands. Others persist
 * a string queue to SharedPreferences, load emoji fonts, and run constraint-tracked work. Kind 28
 * builds a second instance with kind 29 and registers it on the worker future. When that future
 * completes, the final else branch cancels the job the constraint listener started.
 */
package app.unlock.scanner

import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import standin.activity.FullyDrawnExecutor as k_2
import standin.activity.FullyDrawnReport as m_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import standin.lifecycle.ProcessLifecycleOwner
import camera2.ScheduledReopen as m0_2
import standin.work.CoroutineWorker
import standin.work.ConstraintTrackingWorker
import camera2.CameraSession
import camera2.CameraStateCallback
import camera2.CameraStates
import shared.FinishListener as ConnectivityListener
import camera2.ResultHandler
import cameraaccess.CameraObserver
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import capture.CaptureTask
import sheets.SideSheetBehavior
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
import androidx.emoji2.text.MetadataRepo
import handlers.UiHandler
import java.util.ArrayDeque
import java.util.LinkedHashSet
import jobs.ActiveStateHolder
import jobs.TaskDispatcher
import keyboard.KeyboardHolder
import app.logging.AppLogger as Logger
import androidx.work.impl.WorkManagerImpl
import sheets.SheetHolder
import shared.ServiceRequest
import shared.WorkerCallback
import softinput.SoftKeyboardController
import shared.PreferencesQueue as MapLayerDao
import textinput.CompositionHolder
import textinput.TagResult
import toggles.SwitchState
import app.datetime.picker.OneTimeTooltip as AnchoredSpotlightPopup
import androidx.work.impl.constraints.WorkConstraintsTracker as MultiTargetHandler
import typeface.TypefaceFactory
import util.FileMapper
import app.zalrelor.ui2.Preconditions
import work.FailureResult
import work.RetryResult
import androidx.work.Logger as WorkLogger
import app.constraints.ConstraintTrackingLog

/** Runnable that performs one of several deferred tasks on [target], chosen by [kind]. */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // This branch binds the back camera's preview to the fragment's lifecycle. The
                // force-unwrapped binding means this must run while the fragment's view exists.
                val fragment = target as ScanCodeFragment
                val builder = Preview.Builder()
                // The preview hands its surface requests to the provider on the main thread.
                val preview = builder.build()
                val binding = fragment.binding!!
                preview.setSurfaceProvider((binding.previewView as PreviewView).surfaceProvider)
                try {
                    val cameraProvider = fragment.cameraProvider
                    // The bound camera goes into cameraCallback, which ScanCodeClickListener reads
                    // for flash control. A null cameraProvider stores null here.
                    fragment.cameraCallback = cameraProvider?.bindToLifecycle(
                        fragment, CameraSelector.DEFAULT_BACK_CAMERA, preview, fragment.cameraController
                    )
                } catch (e: IllegalStateException) {
                    // Binding failures are only logged. The assignment above never happens, so
                    // cameraCallback keeps its previous value.
                    Logger.log.error(e)
                } catch (e: IllegalArgumentException) {
                    Logger.log.error(e)
                }
            }
            1 -> (target as CaptureTask).execute()
            // Only the message code 1 is sent, with no arguments or delay.
            2 -> (target as UiHandler).sendEmptyMessage(1)
            3 -> {
                val state = target as SwitchState
                val checked = state.checked
                // This evaluates to checked && !locked, so a locked switch is forced off and an
                // unlocked one keeps its value. For example, checked=true, locked=true gives
                // (false || false) && true = false. checked=true, locked=false gives true, and
                // checked=false always gives false.
                state.checked = (!checked || !state.locked) && checked
            }
            4 -> (target as ComponentActivity).invalidateMenu()
            5 -> {
                val executor = target as k_2
                // The pending runnable runs at most once, then is cleared. When none is set,
                // nothing happens.
                val runnable = executor.currentRunnable
                if (runnable != null) {
                    runnable.run()
                    executor.currentRunnable = null
                }
            }
            6 -> (target as m_2).report()
            7 -> {
                val owner = target as ProcessLifecycleOwner
                val resumed = owner.resumedCounter
                val registry = owner.registry
                // With no resumed activities, ON_PAUSE is dispatched and pauseSent is recorded.
                // ON_STOP below then requires both zero started activities and a pause already
                // sent, so STOP never precedes PAUSE.
                if (resumed == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            8 -> {
                val holder = target as SheetHolder
                // The flag is cleared first so another settling step can be posted while this one
                // runs.
                holder.settlingPosted = false
                val behavior = holder.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                // continueSettling(true) returning true means the view is still moving, so another
                // step is scheduled toward the same targetState.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    holder.continueSettlingTo(holder.targetState)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(holder.targetState)
                }
            }
            9 -> {
                val view = target as DragHandler
                // The flag is reset before the check, so it ends up false even when the exception
                // below is thrown.
                view.hoverExitReceived = false
                val lastEvent = view.previousMotionEvent!!
                // Action 10 is MotionEvent.ACTION_HOVER_EXIT. The stored event must still be that
                // exit, and it is then re-sent through sendMotionEvent.
                if (lastEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendMotionEvent(lastEvent)
            }
            10 -> {
                val owner = target as ComposeOwner
                // Layout runs before the semantics check, so the check sees the measured tree.
                // Each step sits in its own trace section, closed in finally even on exceptions.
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
                // This flag is cleared only after both steps return normally.
                owner.checkingForSemanticsChanges = false
            }
            11 -> (target as Emitter).animateIcon(true)
            12 -> {
                val delegate = target as DropdownIconDelegate
                // The end icon's checked state and the dirty flag both mirror whether the dropdown
                // popup is showing at this moment.
                val popupShowing = delegate.autoCompleteView.isPopupShowing
                delegate.setEndIconChecked(popupShowing)
                delegate.dropdownPopupDirty = popupShowing
            }
            13 -> (target as TextInputLayout).editText!!.requestLayout()
            14 -> {
                val worker = target as CoroutineWorker
                // Cancelling the future from outside does not stop the coroutine by itself, so the
                // job is cancelled here when the future reports cancellation.
                if (worker.future.isCancelled) {
                    worker.job.cancel(null)
                }
            }
            15 -> {
                val store = target as MapLayerDao
                // The queue object itself is the lock, so the snapshot written below cannot
                // interleave with other code synchronizing on it.
                synchronized(store.queue as ArrayDeque<*>) {
                    val editor = (store.preferences as SharedPreferences).edit()
                    val key = store.queueName as String
                    val builder = StringBuilder()
                    // Every entry is followed by the separator, including the last. Entries "a"
                    // and "b" with separator "," are stored as "a,b,".
                    for (entry in store.queue as ArrayDeque<*>) {
                        builder.append(entry as String)
                        builder.append(store.separator as String)
                    }
                    // commit writes synchronously on this thread and blocks until the preferences
                    // are saved.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            16 -> {
                val request = target as ServiceRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // The request's task is completed with a null result after the warning, so
                // anything waiting on it proceeds despite the timeout.
                request.completion.trySetResult(null)
            }
            17 -> {
                val fragment = target as ParkingChooseAuthorityFragment
                val binding = fragment.binding!!
                val label = binding.title as AppCompatTextView
                // This shows a popup anchored to the title label under the key "zone_list", with
                // 80 passed as the third argument. Kind 18 does the same for "zone_information".
                AnchoredSpotlightPopup(label, "zone_list", 80)
            }
            18 -> {
                val fragment = target as ParkingChooseZoneFragment
                val binding = fragment.binding!!
                val label = binding.title as AppCompatTextView
                AnchoredSpotlightPopup(label, "zone_information", 80)
            }
            19 -> ExecutorProvider.runQueued(target as ExecutorProvider)
            20 -> {
                val camera = target as CameraSession
                // Both close-configuration flags are cleared before the state is examined,
                // whatever branch follows.
                camera.configAndCloseRequired = false
                camera.configuringForClose = false
                camera.debugLog("OpenCameraConfigAndClose is done, state: " + CameraStates.name(camera.state), null)
                val ordinal = CameraStates.ordinal(camera.state)
                // Ordinals 1 and 4 finish closing the device, and ordinal 6 chooses between
                // reopening and retrying. Any other ordinal is only logged.
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 6) {
                        camera.debugLog(
                            "OpenCameraConfigAndClose finished while in state: " + CameraStates.name(camera.state),
                            null
                        )
                    } else {
                        val error = camera.cameraDeviceError
                        // A non-zero device error schedules a delayed reopen through the state
                        // callback. A zero error tries to open the device at once with false.
                        if (error != 0) {
                            camera.debugLog("OpenCameraConfigAndClose in error: " + CameraSession.errorMessage(error), null)
                            camera.stateCallback.scheduleReopen()
                        } else {
                            camera.tryOpenCameraDevice(false)
                        }
                    }
                } else {
                    // Closing requires every released session to have been drained. checkState
                    // throws if any remain.
                    Preconditions.checkState(null, camera.releasedSessions.isEmpty())
                    camera.finishClose()
                }
            }
            21 -> (target as CameraDevice).close()
            22 -> {
                val reopen = target as m0_2
                // A cancelled reopen does nothing. Otherwise the camera must be in state 7 or 6,
                // or checkState throws.
                if (!reopen.cancelled) {
                    Preconditions.checkState(
                        null,
                        (reopen.stateCallback as CameraStateCallback).camera.state == 7 ||
                            (reopen.stateCallback as CameraStateCallback).camera.state == 6
                    )
                    // When shouldActiveResume is true, the forced open path is used. Both paths
                    // pass true.
                    if ((reopen.stateCallback as CameraStateCallback).shouldActiveResume()) {
                        (reopen.stateCallback as CameraStateCallback).camera.tryForceOpenCameraDevice(true)
                    } else {
                        (reopen.stateCallback as CameraStateCallback).camera.tryOpenCameraDevice(true)
                    }
                }
            }
            23 -> {
                val handler = target as ResultHandler
                synchronized(handler.lock) {
                    if (!handler.pending.isEmpty()) {
                        try {
                            // The pending batch is dispatched whole while holding the lock, so
                            // nothing can add to it mid-dispatch.
                            handler.dispatch(handler.pending)
                        } finally {
                            // Clearing in finally drops the batch even if dispatch throws, so a
                            // failing batch is never dispatched twice.
                            handler.pending.clear()
                        }
                    }
                }
            }
            24 -> for (entry in target as LinkedHashSet<*>) {
                val listener = entry as ConnectivityListener
                // Each listener in the set is notified in insertion order and passed itself as the
                // argument.
                listener.onFinished(listener)
            }
            25 -> loadFonts()
            26 -> (target as CameraObserver).callback.onCameraAccessPrioritiesChanged()
            27 -> {
                // Replays the queued text input commands, keeping only the last start/stop and keyboard request.
                val holder = target as CompositionHolder
                // pendingRunnable is cleared before the queue is read, marking that no replay is
                // scheduled any more.
                holder.pendingRunnable = null
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val queue = holder.commandQueue
                val size = queue.size
                // Commands fold into two tri-state flags. Ordinal 0 sets both to true, and ordinal
                // 1 sets both to false. Ordinals 2 and 3 set showKeyboard only, to whether the
                // command is ShowKeyboard, and are ignored once a stop has been seen.
                if (size > 0) {
                    val content = queue.content
                    var index = 0
                    do {
                        val command = content[index] as TagResult
                        val ordinal = command.ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                // Example: queue [1, 2] leaves startInput=false and
                                // showKeyboard=false, because the stop blocks the later keyboard
                                // command. The result is a hide followed by a restart.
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
                // The queue is emptied before the commands take effect, so each command is applied
                // at most once.
                queue.clear()
                val controller = holder.inputController
                // When input starts, restartInput runs before the keyboard is shown or hidden.
                // When input stops, it runs after, as in the check below. A null startInput skips
                // both restarts.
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
                // An already cancelled worker is left untouched, and its future is never set here.
                if (!worker.future.isCancelled) {
                    var className: String? = null
                    // The delegate worker's class name comes from input data. A missing,
                    // non-string or empty value fails the work with an error log.
                    val argument = worker.inputData.keyValueMap["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"]
                    if (argument is String) {
                        className = argument
                    }
                    val logger = WorkLogger.get()
                    if (className != null && className.length != 0) {
                        worker.delegate = worker.workerFactory.createWorkerWithDefaultFallback(worker.applicationContext, className, worker.workerParameters)
                        // When the factory yields no worker, the result is Failure rather than
                        // Retry.
                        if (worker.delegate == null) {
                            logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                            worker.future.set(FailureResult())
                        } else {
                            val workManager = WorkManagerImpl.getInstance(worker.applicationContext)
                            val workSpecDao = workManager.workDatabase.workSpecDao()
                            val id = worker.id.toString()
                            val workSpec = workSpecDao.getWorkSpec(id)
                            // A missing work spec in the database also ends in Failure.
                            if (workSpec == null) {
                                worker.future.set(FailureResult())
                            } else {
                                val tracker = MultiTargetHandler(workManager.trackers)
                                val dispatcher = workManager.workTaskExecutor.taskCoroutineDispatcher as TaskDispatcher
                                val job = ConstraintTrackers.listen(tracker, workSpec, dispatcher, worker)
                                // When the future completes, kind 29 cancels the
                                // constraint-listening job. This stops the listening whatever the
                                // outcome.
                                worker.future.addListener(DispatchRunnable(job, 29), InlineExecutor(4))
                                // Constraints are checked once up front. If they are not all met,
                                // the result is Retry and the delegate never starts.
                                if (tracker.areAllConstraintsMet(workSpec)) {
                                    logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate $className")
                                    try {
                                        val result = worker.delegate!!.startWork()
                                        // The delegate's own future result is forwarded by
                                        // WorkerCallback kind 13 on the background executor.
                                        result.addListener(WorkerCallback(13, worker, result), worker.backgroundExecutor)
                                    } catch (e: Throwable) {
                                        val tag = ConstraintTrackingLog.TAG
                                        val message = "Delegated worker $className threw exception in startWork."
                                        run {
                                            logger.debug(tag, message, e)
                                        }
                                        synchronized(worker.lock) {
                                            // A startWork exception becomes Retry when constraints
                                            // have meanwhile been flagged unmet, and Failure
                                            // otherwise. The flag is read under worker.lock.
                                            if (worker.areConstraintsUnmet) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                worker.future.set(RetryResult())
                                            } else {
                                                worker.future.set(FailureResult())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(
                                        ConstraintTrackingLog.TAG,
                                        "Constraints not met for delegate $className. Requesting retry."
                                    )
                                    worker.future.set(RetryResult())
                                }
                            }
                        }
                    } else {
                        logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                        worker.future.set(FailureResult())
                    }
                }
            }
            else -> (target as ActiveStateHolder).cancel(null)
        }
    }

    /**
     * This loads the font for kind 25. It stops early without fetching when no callback is
     * registered, checked under loader.lock.
     */
    private fun loadFonts() {
        val loader = target as FontLoader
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
            // Any result code other than 0 aborts the load through the catch below.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val repo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                val buffer = FileMapper.mapFile(loader.context, fontInfo.uri)
                // Both the typeface and the memory-mapped font file are required. If either is
                // null, the load fails.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo.create(typeface, buffer)
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, because it may have been cleared while
            // the font loaded. If it is null, the repo is dropped silently.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(repo)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            // Every failure reaches onFailed, including a non-zero result code or a missing file.
            // cleanUp also runs on this path.
            synchronized(loader.lock) {
                loader.callback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }
}
