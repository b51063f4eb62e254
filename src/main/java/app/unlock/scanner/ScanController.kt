/*
 * Each constructor sets mode and gives the shared fields subject, owner, delegate, current, handle
 * and flag their own meaning, so a method only works in the mode that stores the types it casts
 * to. In mode 0, onFrameReady sizes the overlay and launches an ImageProcessingTask, whose call to
 * runDetection submits the image to the lazy barcode detector and delivers results on a lazy
 * executor. In mode 1, onCameraStateChanged builds or cancels a future chain that sets up the
 * preview stream, and setStreamState publishes each change to LiveData.
 */
package app.unlock.scanner

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.adapters.FutureResolver
import app.camera.compat.CameraCharacteristicsSource
import app.camera.control.CameraControlImpl
import app.camera.control.CameraSessionListener
import app.camera.control.ZoomControlCollection
import app.camera.internal.FrameAnalyzer
import app.camera.internal.ImageFrame
import app.camera.internal.ListenerAdapter
import app.camera.preview.PreviewImplementation
import app.camera.preview.StreamCallback
import app.camera.preview.StreamState
import app.camera.state.CameraInfoSource
import app.camera.state.CameraState
import app.camera.state.StateObserver
import app.camera.values.ZoomValues
import app.camera.zoom.ZoomRatioControl
import app.camera.zoomstate.ZoomStateHolder
import app.checks.Futures
import app.checks.ToStringHelpers
import app.util.compat.BarcodeDetector
import app.detection.ZoomStateHolder2
import app.core.tx.DbTaskCallable
import app.homeactions.DependencyFactory
import app.functions.FunctionAdapter
import app.futures.ChainedFuture
import app.unlock.scanner.DispatchRunnable
import app.futures.FutureChain
import app.futures.FutureTransforms
import app.gms.api.ApiClient
import app.gms.callbacks.ConnectionFailedListener
import app.gms.manager.ApiConnection
import app.gms.manager.ApiKey
import app.gms.manager.ApiManager
import app.grpc.ProtoInputStream
import app.grpc.ProtoMarshaller
import app.grpc.ProtoRegistry
import app.parking.UiCallback as Callback
import app.log.AppLog
import app.mappers.ResultMapper
import app.preview.callbacks.StreamSetupCallback
import app.proto.ProtoMessage
import app.result.ResultListener
import app.rpc.CallType
import app.rpc.Errors
import app.rpc.KnownLengthStream
import app.tasks.PendingTask
import com.google.android.gms.tasks.TaskExecutors
import app.text.ToStringBuilder
import app.util.DirectExecutors
import app.util.FutureAdapters
import app.zalrelor.ui2.TaskResults
import app.util.compat.DetectionCallable
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.android.gms.common.ConnectionResult
import com.google.mlkit.common.MlKitException
import com.google.protobuf.CodedInputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import com.google.protobuf.UninitializedMessageException
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.GraphicOverlay
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Depending on [mode], analyzes camera frames, observes the camera state,
// reports API connection failures, tracks zoom or describes a gRPC method.
class ScanController : FrameAnalyzer, StateObserver, ConnectionFailedListener {
    /**
     * 0 frame analysis, 1 stream state, 2 connection failures, 3 zoom, 4 method descriptor; the
     * casts in every method depend on it.
     */
    val mode: Int
    /**
     * Mode 1: true while a stream setup chain is active. Mode 4: the sampledToLocalTracing value.
     * Mode 0: ImageProcessingTask skips frames while it is true.
     */
    var flag = false
    val subject: Any?
    val owner: Any?
    var delegate: Any? = null
    /**
     * Mode 1: last published StreamState, guarded by this object's lock. Mode 0: lazy result
     * executor. Mode 3: zoom LiveData. Mode 4: service name or null.
     */
    var current: Any? = null
    /**
     * Mode 1: pending setup FutureChain or null. Mode 0: lazy barcode detector. Mode 2:
     * ApiManager. Mode 3: session listener. Mode 4: response marshaller.
     */
    var handle: Any? = null

    /** Mode 0: the overlay that the analysed frames are drawn on (UiCallback kind 6). */
    val graphicOverlay: Any?
        get() = subject

    /** Mode 0: the listener that gets the scanned code (ScanCodeViewModel). */
    val viewModel: Any?
        get() = owner

    /**
     * Mode 2 keeps the manager in handle and the key in owner, so a failure report can find the
     * matching connection.
     */
    constructor(manager: ApiManager, client: ApiClient, apiKey: ApiKey) {
        mode = 2
        handle = manager
        current = null
        delegate = null
        flag = false
        subject = client
        owner = apiKey
    }

    constructor(overlay: GraphicOverlay, listener: ResultListener) {
        mode = 0
        subject = overlay
        owner = listener
        // The result executor, coroutine scope and detector are wrapped in lazy, so each is
        // created on first use.
        current = lazy(DependencyFactory(6))
        delegate = lazy(DependencyFactory(7))
        handle = lazy(DependencyFactory(8))
    }

    constructor(cameraInfo: CameraInfoSource, liveState: MutableLiveData<Any?>, previewImpl: PreviewImplementation) {
        mode = 1
        flag = false
        subject = cameraInfo
        owner = liveState
        delegate = previewImpl
        // Reads the LiveData's current value under the same lock setStreamState uses, so the first
        // comparison has a baseline; the LiveData must already hold a StreamState.
        synchronized(this) {
            current = liveState.getValue() as StreamState
        }
    }

    constructor(cameraControl: CameraControlImpl, characteristics: CameraCharacteristicsSource) {
        mode = 3
        flag = false
        handle = CameraSessionListener(this)
        subject = cameraControl
        var hasRequiredCharacteristics = false
        // CONTROL_ZOOM_RATIO_RANGE exists only from API 30. An AssertionError while reading it is
        // logged and treated as the key being absent.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                hasRequiredCharacteristics =
                    characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) != null
            } catch (e: AssertionError) {
                AppLog.warn("ZoomControl", "AssertionError, fail to get camera characteristic.", e)
            }
        }
        // With a zoom ratio range the ratio-based control is used; otherwise the fallback holder
        // is built from the same characteristics.
        val zoomController: ZoomControlCollection =
            if (hasRequiredCharacteristics) {
                ZoomRatioControl(characteristics)
            } else {
                ZoomStateHolder2(characteristics, 17)
            }
        delegate = zoomController
        val zoomSupplier =
            ZoomStateHolder(zoomController.maxZoomRatio(), zoomController.minZoomRatio())
        owner = zoomSupplier
        // Reset runs before the values are read, so the LiveData starts from the state after
        // reset.
        zoomSupplier.reset()
        current = MutableLiveData(
            ZoomValues(
                zoomSupplier.zoomRatio(),
                zoomSupplier.maxZoomRatio(),
                zoomSupplier.minZoomRatio(),
                zoomSupplier.linearZoom()
            )
        )
        // The session listener is registered only after every field has been assigned.
        cameraControl.addSessionListener(handle as CameraSessionListener)
    }

    constructor(method: String, requestMarshaller: ProtoMarshaller, responseMarshaller: ProtoMarshaller) {
        mode = 4
        val type = CallType.UNARY
        AtomicReferenceArray<Any?>(2)
        subject = type
        Futures.checkNotNull(method, "fullMethodName")
        owner = method
        // The service name is the part before the last '/'. For "pkg.Svc/Get", current becomes
        // "pkg.Svc"; with no slash it is null.
        val splitPos = method.lastIndexOf('/')
        current = if (splitPos == -1) null else method.substring(0, splitPos)
        delegate = requestMarshaller
        handle = responseMarshaller
        flag = true
    }

    override fun onCameraStateChanged(state: Any?) {
        val cameraState = state as CameraState
        // CLOSING, CLOSED, RELEASING and RELEASED count as closed; OPENING, OPEN and PENDING_OPEN
        // count as streaming; any other state changes nothing.
        val closed = (cameraState == CameraState.CLOSING || cameraState == CameraState.CLOSED || cameraState == CameraState.RELEASING || cameraState == CameraState.RELEASED)
        val streaming = (cameraState == CameraState.OPENING || cameraState == CameraState.OPEN || cameraState == CameraState.PENDING_OPEN)
        if (closed) {
            setStreamState(StreamState.IDLE)
            // Closing resets the stream to IDLE and cancels a setup chain that is still pending,
            // without interrupting it.
            if (flag) {
                flag = false
                (handle as FutureChain?)?.let {
                    it.cancel(false)
                    handle = null
                }
            }
        } else if (streaming && !flag) {
            setStreamState(StreamState.IDLE)
            val configs = ArrayList<Any?>()
            val cameraInfo = subject as CameraInfoSource
            // The chain first resolves a future from FutureResolver with the empty configs list.
            // It then runs two StreamCallback steps on a direct executor, the second wrapped by
            // FunctionAdapter.
            val start = FutureChain.from(
                FutureAdapters.getFuture(
                    FutureResolver(this, cameraInfo, configs, 10)
                )
            )
            val firstCallback = StreamCallback(this)
            val firstExecutor = DirectExecutors.direct()
            val chained: ChainedFuture = FutureTransforms.transform(start, firstCallback, firstExecutor)
            val secondCallback = StreamCallback(this)
            val secondExecutor = DirectExecutors.direct()
            val chain: FutureChain = FutureTransforms.transform(chained, FunctionAdapter(secondCallback, 7), secondExecutor)
            handle = chain
            // The setup callback gets the chain's outcome together with the same configs list
            // passed to the resolver step.
            val setupCallback = StreamSetupCallback(this, configs, cameraInfo)
            val listenerExecutor = DirectExecutors.direct()
            androidx.camera.core.impl.utils.futures.Futures.addCallback(chain, setupCallback, listenerExecutor)
            // Set only after the chain is stored in handle, where the closing branch and onError
            // can cancel it.
            flag = true
        }
    }

    /**
     * Mode 4 response parsing. It reuses the message inside a ProtoInputStream made for the same
     * parser; otherwise it parses bytes with the response marshaller. An empty known-length stream
     * yields the default instance, and malformed or uninitialised messages become an INTERNAL
     * status exception.
     */
    fun parseProto(i: InputStream): MessageLite {
        val responseMarshaller = handle as ProtoMarshaller
        // A stream that wraps a message for this same parser returns that message without parsing.
        // If the message is no longer available, the IllegalStateException is swallowed and the
        // bytes are parsed instead.
        if (i is ProtoInputStream && i.parser === responseMarshaller.parser) {
            try {
                val message = i.message
                check(message != null) { "message not available" }
                return message
            } catch (ignore: IllegalStateException) {
            }
        }
        var stream: CodedInputStream?
        try {
            if (i is KnownLengthStream) {
                val size = i.available()
                // Known sizes from 1 to 4194304 bytes are read fully into a buffer, size 0 means
                // an empty message, and any other size falls back to parsing from the stream.
                if (size > 0 && size <= 4194304) {
                    // Reuses a per-thread buffer for streams of known length.
                    val cache = ProtoMarshaller.bufferCache
                    val reference = cache.get()
                    var buffer = reference?.get()
                    // The cached buffer is only weakly held, so it is reallocated when it has been
                    // collected or is too small; a larger cached buffer is reused and only size
                    // bytes are read.
                    if (buffer == null || buffer.size < size) {
                        buffer = ByteArray(size)
                        cache.set(WeakReference(buffer))
                    }
                    var remaining = size
                    // Reads until size bytes arrive or the stream ends. For example, size 10 and a
                    // first read of 6 leave remaining 4, and the next read starts at position 6.
                    while (remaining > 0) {
                        val position = size - remaining
                        val count = i.read(buffer, position, remaining)
                        if (count == -1) {
                            break
                        }
                        remaining -= count
                    }
                    // A stream that ends early means available() overstated the length, which is
                    // reported as the mismatch, for example "10 != 6".
                    if (remaining != 0) {
                        throw RuntimeException("size inaccurate: " + size + " != " + (size - remaining))
                    }
                    stream = CodedInputStream.newInstance(buffer, 0, size)
                } else if (size == 0) {
                    return responseMarshaller.defaultInstance
                } else {
                    stream = null
                }
            } else {
                stream = null
            }
        } catch (ioe: IOException) {
            throw RuntimeException(ioe)
        }
        if (stream == null) {
            stream = CodedInputStream.newInstance(i)
        }
        // A negative recursion limit leaves the stream's default limit in place.
        val limit = responseMarshaller.recursionLimit
        if (limit >= 0) {
            if (limit < 0) {
                throw IllegalArgumentException("Recursion limit cannot be negative: " + limit)
            }
            stream.setRecursionLimit(limit)
        }
        try {
            val message = responseMarshaller.parser.parseFrom(stream, ProtoRegistry.extensionRegistry)
            // Missing required fields are reported as an invalid protobuf error, the same as
            // malformed bytes.
            if (!message.isInitialized) {
                throw InvalidProtocolBufferException(UninitializedMessageException(message).message)
            }
            // checkLastTagWas(0) confirms that parsing stopped at the end of input and not at an
            // end-group tag.
            stream.checkLastTagWas(0)
            return message
        } catch (ipbe: InvalidProtocolBufferException) {
            throw Errors.internal.withDescription("Invalid protobuf byte sequence").withCause(ipbe).asException()
        }
    }

    /**
     * Uses the request marshaller's parser, whereas parseProto's fast path compares against the
     * response marshaller's parser.
     */
    fun newProtoStream(message: ProtoMessage): ProtoInputStream {
        return ProtoInputStream(message, (delegate as ProtoMarshaller).parser)
    }

    override fun onFrameReady(frame: ImageFrame) {
        val rotation = frame.info.rotationDegrees()
        val overlay = subject as GraphicOverlay
        val width = frame.width
        val height = frame.height
        // At 90 or 270 degrees the overlay gets the dimensions swapped, so a 640x480 frame rotated
        // 90 is set as 480x640.
        if (rotation != 0 && rotation != 180) {
            overlay.setSourceSize(height, width)
        } else {
            overlay.setSourceSize(width, height)
        }
        ((delegate as Lazy<*>).value as CoroutineScope).launch {
            ImageProcessingTask(this@ScanController, frame).run()
        }
    }

    fun setStreamState(streamState: StreamState) {
        synchronized(this) {
            // The compare-and-set runs under the lock, so each distinct state is stored once and
            // an unchanged state posts nothing.
            if ((current as StreamState) == streamState) {
                return
            }
            current = streamState
        }
        // Logging and postValue run outside the lock. postValue hands the value to the main
        // thread, so observers may see only the latest of several quick changes.
        AppLog.debug("StreamStateObserver", "Update Preview stream state to $streamState")
        (owner as MutableLiveData<Any?>).postValue(streamState)
    }

    /**
     * When no connection is registered for this key, the failure is dropped.
     */
    fun notifyFailure(status: ConnectionResult) {
        val info = (handle as ApiManager).connections.get(owner as ApiKey) as ApiConnection?
        info?.handleFailure(status)
    }

    /**
     * The report is posted to the manager's handler, so notifyFailure runs on that handler's
     * thread.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        (handle as ApiManager).handler.post { notifyFailure(result) }
    }

    /**
     * A failed setup chain is cancelled and forgotten, and the stream drops back to IDLE.
     */
    override fun onError(error: Throwable) {
        (handle as FutureChain?)?.let {
            it.cancel(false)
            handle = null
        }
        setStreamState(StreamState.IDLE)
    }

    /**
     * Only mode 4 builds a descriptor string. idempotent and safe are always reported as false,
     * and null values are omitted.
     */
    override fun toString(): String {
        if (mode != 4) {
            return super.toString()
        }
        val toStringHelper: ToStringBuilder = ToStringHelpers.of(this)
        toStringHelper.addValue(owner as String?, "fullMethodName")
        toStringHelper.addValue(subject as CallType?, "type")
        toStringHelper.addFlag("idempotent", false)
        toStringHelper.addFlag("safe", false)
        toStringHelper.addFlag("sampledToLocalTracing", flag)
        toStringHelper.addValue(delegate as ProtoMarshaller?, "requestMarshaller")
        toStringHelper.addValue(handle as ProtoMarshaller?, "responseMarshaller")
        toStringHelper.addValue(null, "schemaDescriptor")
        toStringHelper.omitNulls = true
        return toStringHelper.toString()
    }

    companion object {
        /**
         * Checks the scanner under its own lock. A closed scanner and an image smaller than 32
         * pixels on either side, such as 31x480, both give a failed task with an MlKitException.
         * Otherwise the image is submitted with the scanner's cancellation token. The result is
         * mapped by ResultMapper with the image size, and completion is delivered on the lazy
         * executor.
         */
        @JvmStatic
        fun runDetection(detector: ScanController, image: InputImage): PendingTask {
            val scanner = (detector.handle as Lazy<*>).value as BarcodeDetector
            val task: PendingTask = synchronized(scanner) {
                if (scanner.closed.get()) {
                    Tasks.forException(
                        MlKitException(
                            "This detector is already closed!",
                            14
                        )
                    )
                } else if (image.width >= 32 && image.height >= 32) {
                    scanner.detector.submit(
                        scanner.target,
                        DetectionCallable(scanner, image),
                        scanner.cancellation.token
                    )
                } else {
                    Tasks.forException(
                        MlKitException(
                            "InputImage width and height should be at least 32!",
                            3
                        )
                    )
                }
            }
            val width = image.width
            val height = image.height
            val mapped = task.continueWith(
                ResultMapper(
                    scanner,
                    width,
                    height
                )
            )
            val callback = Callback(detector, 6)
            val listener = ListenerAdapter(callback, 26)
            mapped.addOnCompleteListener((detector.current as Lazy<*>).value as ScanExecutor, listener)
            return mapped
        }

        @JvmStatic
        fun joinMethodName(serviceName: String?, methodName: String?): String {
            Futures.checkNotNull(serviceName, "fullServiceName")
            Futures.checkNotNull(methodName, "methodName")
            return "$serviceName/$methodName"
        }
    }
}
