/*
 * Runs one of many small deferred actions, chosen by the integer `type` and applied to the untyped
 * `target`, so that a single Runnable class can be posted or scheduled for any of them. `run`
 * casts `target` to the class the chosen branch expects and calls into it: completing or
 * cancelling pending work, closing or releasing resources, nudging views and listeners, diffing
 * semantics nodes, or recreating an activity. The caller must pair each type with a matching
 * target, because a wrong pairing fails with a ClassCastException inside `run`. Any type without
 * its own branch, including negative values, is treated as an activity recreate request.
 */
package app.tasks

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ScrollView
import app.addvehicle.VehicleDetailsDialogFragment
import app.camera.internal.Disposable
import app.camera.internal.Event
import app.camera.internal.HardwareCodec
import app.camera.internal.StateHolder
import app.camera.internal.TaskRunnable
import app.capture.SemanticsCaptureManager
import app.concurrent.ResultFuture
import app.concurrent.ResultHandler
import app.concurrent.PendingResult as PendingTask
import app.datetime.picker.AnchoredSpotlightPopup
import app.dispatch.DispatchRunnable
import app.errors.Failures
import app.executors.SerialExecutor
import app.flows.FlowHost
import app.io.StreamUtils
import app.jobs.JobHost
import app.jobs.StateSource
import app.lifecycle.Pausable
import app.media.Releasable
import app.modes.Switcher
import app.motion.StateOwner
import app.motion.ViewHolderTask
import app.nodes.SemanticProperties
import app.parking3.ParkingDurationFragment
import app.posting.PostedAction
import app.recreate.ActivityRelauncher
import app.recreate.RecreateCallbacks
import app.semantics.NodeEntry
import app.semantics.NodeSnapshot
import app.session.Sink
import app.surface.DeferrableSurfaceReleaser
import app.sync.Cancellable
import app.sync.Coordinator
import app.sync.JobMap
import app.sync.ResourceHandle
import app.text.AnnotatedText
import app.ui.adapters.CompositeHolder
import com.google.android.material.carousel.CarouselLayoutManager
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster
import com.belrimex.brireza.ui.view.BrireZaTimeAdjuster
import java.io.ByteArrayInputStream
import java.util.concurrent.ScheduledFuture

/**
 * Holds the target and the action kind until `run` is called. Neither is checked against the other
 * when the object is built.
 */
class ActionRunnable(
    val target: Any,
    val type: Int,
) : Runnable {

    // always runs the time adjuster's change notification, whatever the second argument
    constructor(adjuster: BrireZaTimeAdjuster, ignoredType: Int) : this(adjuster as Any, 15)

    override fun run() {
        // Each branch casts `target` itself, so the cast is checked only when the action runs, not
        // when it is created.
        when (type) {
            0 -> {
        // Completes the handler with null and then clears it, so running the same action twice
        // completes it only once.
        val task = target as PendingTask
        val resultHandler = task.resultHandler
        if (resultHandler != null) {
            resultHandler.complete(null)
            task.resultHandler = null
        }
    }
            1 -> {
        val event = target as Event
        // The pending value and the closeable are cleared under the event's lock. The closeable is
        // detached before `close` is called, so a second run finds null and closes nothing.
        synchronized(event.lock) {
            event.pending = null
            val closeable = event.closeable
            if (closeable != null) {
                event.closeable = null
                event.close(closeable)
            }
        }
    }
            2 -> (target as HardwareCodec).stop()
            3 -> {
        // only verifies that the holder's state is a StateSource
        (target as StateHolder).state as StateSource
    }
            4 -> (target as DispatchRunnable).dispatch()
            5 -> {
        val activity = target as MainActivity
        val reviewInfo = activity.reviewInfo
        if (reviewInfo != null) {
            activity.reviewManager?.launchReviewFlow(activity, reviewInfo)
        }
    }
            6 -> {
        val homeView = target as ViewHolderTask
        // Acts only when the owner's state is exactly 4. In any other state the action does
        // nothing.
        if (homeView.owner.state == 4) {
            homeView.owner.dispatchToLang(false)
        }
    }
            7 -> {
        val homeView = target as CompositeHolder
        val state = (homeView.value as StateOwner).state
        // The update runs only for state 9. Other states are left as they are.
        if (state == 9) {
            (homeView.value as StateOwner).updateState()
        }
    }
            8 -> (target as ResultFuture).cancel(true)
            9 -> (target as Pausable).onPause()
            10 -> (target as Pausable).onPause()
            // For a ScheduledFuture, true means the task may be interrupted if it is already
            // running. Cancelling a future that has already finished has no effect.
            11 -> (target as ScheduledFuture<*>).cancel(true)
            12 -> (target as ResultHandler).complete(null)
            // The `!!` throws a NullPointerException if the binding has already been cleared, for
            // example after the view is destroyed.
            13 -> ((target as VehicleDetailsDialogFragment).binding!!.svContent as ScrollView).fullScroll(View.FOCUS_DOWN)
            14 -> {
                val listener = (target as BrireZaStayAdjuster).onDurationChangeListener
                if (listener != null) {
                    val duration = target.getDuration()
                    listener.validateStayMinutes(duration)
                }
            }
            15 -> {
                val taSearchTicketView = target as BrireZaTimeAdjuster
                val tippingPointTimeView = taSearchTicketView.onChangeListener
                if (tippingPointTimeView != null) {
                    (tippingPointTimeView as BrireZaStayAdjuster).validateDuration()
                }
            }
            16 -> (target as AnchoredSpotlightPopup).dismiss()
            17 -> {
        val manager = target as SemanticsCaptureManager
        // When capture is disabled, nothing is diffed and the pending flag stays as it was.
        if (manager.isEnabled()) {
            val view = manager.view
            view.syncLayout(true)
            manager.notifyAddedNodes(view.semanticsOwner.rootNode(), manager.previousRoot)
            manager.notifyRemovedNodes(view.semanticsOwner.rootNode(), manager.previousRoot)

            // report text changes of every current node against the previous snapshot
            val currentNodes = manager.currentNodes()
            val keys = currentNodes.keys
            val metadata = currentNodes.metadata
            // Each metadata long covers one group of eight slots, one byte per slot. A metadata
            // array of size 3 gives `lastGroup` 1, so groups 0 and 1 are scanned. A size below 2
            // gives a negative value and skips the scan.
            val lastGroup = metadata.size - 2
            val previousNodes = manager.previousNodes
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // skip groups in which no slot is in use
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Equals 7 for the last group and 8 otherwise. For group 1 with
                        // `lastGroup` 1, the difference is 0, its `inv()` is -1, and `ushr 31`
                        // gives 1, so the count is 8 - 1 = 7. For group 0 the difference is -1,
                        // its `inv()` is 0, and the count stays 8.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 0x80L) {
                                val key = keys[(group shl 3) + slot]
                                // A node missing from the previous snapshot is treated as new. A
                                // key with no current entry raises a failure instead of being
                                // skipped.
                                val previous = previousNodes.get(key) as NodeSnapshot?
                                val node = (currentNodes.get(key) as NodeEntry?)?.node
                                    ?: Failures.raise("no value for specified key")
                                val config = node.config
                                val id = node.id
                                val props = config.props
                                // A new node reports its first text item without any comparison. A
                                // missing text list reports the string "null", because a null
                                // receiver's `toString()` returns that.
                                if (previous == null) {
                                    for (entry in config) {
                                        if (entry.key == SemanticProperties.text) {
                                            val list = props[SemanticProperties.text] as List<AnnotatedText>?
                                            manager.notifyTextChanged(id, list?.firstOrNull().toString())
                                        }
                                    }
                                } else {
                                    for (entry in config) {
                                        if (entry.key == SemanticProperties.text) {
                                            val oldList = previous.config.props[SemanticProperties.text] as List<AnnotatedText>?
                                            val oldText = oldList?.firstOrNull()
                                            val newList = props[SemanticProperties.text] as List<AnnotatedText>?
                                            val newText = newList?.firstOrNull()
                                            // Compares the first text items by equality. The new
                                            // text is reported only when it differs, and a text
                                            // that became null is also reported as "null".
                                            if (oldText != newText) {
                                                manager.notifyTextChanged(id, newText.toString())
                                            }
                                        }
                                    }
                                }
                            }
                            slots = slots shr 8
                        }
                        // A shortened count marks the last group, so the scan ends there.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            // Cleared only after the text diff has finished reading the old snapshots. Clearing
            // earlier would make every node look new.
            previousNodes.clear()

            // take a new snapshot of every current node
            val nodes = manager.currentNodes()
            val nodeKeys = nodes.keys
            val nodeValues = nodes.values
            val nodeMetadata = nodes.metadata
            val lastNodeGroup = nodeMetadata.size - 2
            if (lastNodeGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = nodeMetadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - lastNodeGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 0x80L) {
                                val index = (group shl 3) + slot
                                val key = nodeKeys[index]
                                val entry = nodeValues[index] as NodeEntry
                                // Each snapshot pairs the node with the manager's `currentNodes()`
                                // at the time it is taken.
                                previousNodes.set(key, NodeSnapshot(entry.node, manager.currentNodes()))
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastNodeGroup) {
                        break
                    }
                    group++
                }
            }
            manager.previousRoot = NodeSnapshot(view.semanticsOwner.rootNode(), manager.currentNodes())
            // Cleared only after the root snapshot is replaced, so the next run diffs against this
            // state.
            manager.changesPending = false
        }
    }
            18 -> StreamUtils.closeQuietly(target as ByteArrayInputStream)
            19 -> (target as Releasable).release()
            20 -> {
        val sessionBackend = target as Sink
        // Queues a TaskRunnable of kind 18 for the sink on its executor, which must be a
        // SerialExecutor.
        val task = TaskRunnable(sessionBackend, 18)
        (sessionBackend.executor as SerialExecutor).execute(task)
    }
            21 -> (target as ResourceHandle).close()
            22 -> {
        val dispatcher = target as Coordinator
        // Sets the flag first and then calls `markDisconnected`. Branch 26 keeps the same order.
        dispatcher.recalculate = true
        dispatcher.markDisconnected()
    }
            23 -> (target as Disposable).dispose()
            24 -> (target as DeferrableSurfaceReleaser).release()
            25 -> {
        // A null job map yields an empty list, so nothing is cancelled. Every entry is assumed to
        // be Cancellable.
        for (obj in ((target as JobHost).jobs as JobMap?)?.values.orEmpty()) {
            (obj as Cancellable).cancel()
        }
    }
            26 -> {
        val mode = target as Switcher
        mode.recalculate = true
        mode.markDisconnected()
    }
            27 -> {
        for (obj in ((target as FlowHost).jobs as JobMap?)?.values.orEmpty()) {
            (obj as Cancellable).cancel()
        }
    }
            // Assigns the alignment the manager already holds, so only the setter's side effects
            // take place.
            28 -> (target as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            else -> {
        val activity = target as Activity
        // A finishing activity is left alone.
        if (!activity.isFinishing) {
            val sdk = Build.VERSION.SDK_INT
            // From SDK 28 on, recreation uses only the public `recreate()`.
            if (sdk >= 28) {
                activity.recreate()
            } else {
                val isOOrO = sdk == 26 || sdk == 27
                val relaunchMethod = ActivityRelauncher.relaunchMethod
                if ((!isOOrO || relaunchMethod != null) &&
                    (ActivityRelauncher.primaryStopMethod != null || ActivityRelauncher.fallbackStopMethod != null)
                ) {
                    try {
                        val token = ActivityRelauncher.tokenField.get(activity)
                        if (token != null) {
                            val activityThread = ActivityRelauncher.mainThreadField.get(activity)
                            if (activityThread != null) {
                                val application = activity.application
                                val callbacks = RecreateCallbacks(activity)
                                // The callbacks are registered before the action of kind 13,
                                // carrying the callbacks and the token, is posted to the main
                                // handler, and before the relaunch starts.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = ActivityRelauncher.mainHandler
                                handler.post(PostedAction(13, callbacks, token))
                                try {
                                    if (isOOrO) {
                                        // On 26 and 27 the relaunch method is invoked on the main
                                        // thread object with the token and fixed arguments.
                                        // Earlier SDKs call `recreate()` here instead.
                                        relaunchMethod!!.invoke(
                                            activityThread, token, null, null, 0, false, null, null, false, false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Posted in `finally`, so the action of kind 14 with the
                                    // application and the callbacks is queued even if the relaunch
                                    // throws.
                                    handler.post(PostedAction(14, application, callbacks))
                                }
                                return
                            }
                        }
                    } catch (ignored: Throwable) {
                        // fall back to a plain recreate below
                    }
                }
                activity.recreate()
            }
        }
    }
        }
    }
}
