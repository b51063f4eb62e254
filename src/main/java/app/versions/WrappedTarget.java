/*
 * Adapts one stored object, kept in wrapped, to many unrelated callback and factory interfaces.
 * Each method casts wrapped to the type it expects and forwards or transforms the call, so an
 * instance supports only the methods that match what it was built with; the others throw
 * ClassCastException. The constructors choose that object: a given value, a type id, a content
 * info builder made from a ClipData, or a MutableConfig that is validated and filled with
 * defaults. Some paths, such as buildTimeline and onApplyWindowInsets, keep state inside the
 * wrapped object between calls.
 */
package app.versions;

import app.flow.LoadHints;

import app.camera.internal.CodeVerificationState;
import app.camera.internal.CameraStateListener;
import app.camera.internal.DispatchRunnable;
import app.camera.internal.ObjectHolder;
import app.camera.internal.SurfaceRequest;

import app.camera.config.FrameSource;
import app.camera.config.Config;
import app.camera.config.Event;
import app.camera.config.MutableConfig;
import app.camera.config.OptionHelper;
import app.camera.config.OptionSet;
import app.camera.config.CaptureMode;
import app.camera.config.SurfaceConfig;

import app.camera.target.TargetOptions;

import app.cache.CacheEntry;
import app.cache.FrameCache;
import app.cache.Provider;

import app.completion.CancelListener;
import app.completion.TaskCompletionSource;

import app.outcome.Result2;

import app.compose.lambdas.EventEncoderStep;
import app.compose.lambdas.LoadType;

import app.tracking.Tracker;

import app.stats.Stats;

import app.preview.AppComponent;
import app.preview.StreamConfig;
import app.preview.StreamStateActive;
import app.preview.StreamStateHolder;
import app.preview.StreamStateIdle;

import app.results.ApiResult;
import app.results.ErrorState;
import app.results.Marker;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.ContentInfo;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.ui.listeners.DragHandler;

import app.tasks.CaptureTask;

import app.zalrelor.ui2.ActiveStateHolder;
import app.zalrelor.ui2.BitmapHasher;

import app.components2.ComponentHolder;
import app.components2.OfferDao;

import app.bridge.IncludeCardBinding;

import app.translation.ActiveStateDone;

import app.unlock.scanner.ScanController;

import app.network.AddTagFailure;
import app.network.ApiResponse;
import app.network.Call;
import app.network.CallFactory;
import app.network.Future2;

import Lb.ErrorBody;

import app.events.ConnectivityOwner;

import app.dialogs.BaseDialog;
import app.dialogs.InsetsListener;

import app.responses.ListResponse;
import app.responses.Response;
import app.responses.SingleResponse;

import app.output.Emitter;

import app.bounds.Bound;

import app.collections.TimelineMap;

import app.content.ContentWrapper;

import app.context.PermissionChecker;

import app.logging.AppLog;

import app.transform.Transformer;
import app.callbacks.Callback;
import app.observers.Observer;
import app.converters.Converter;

import coil.memory.MemoryCache;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import app.viewcompat.ContentInfoCompat;
import app.viewcompat.OnApplyInsetsListener;
import app.viewcompat.ViewCompatHelper;
import app.viewcompat.ViewListener;
import app.viewcompat.WindowInsetsCompat;

import app.tickets.Segment;
import app.tickets.TicketQuoteErrorState;

import app.state.NoPassState;

import app.scroll.Item;
import app.scroll.ItemImpl;
import app.scroll.Layout;
import app.scroll.ScrollState;

import app.binding.ElmeLinBinding;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Adapter that holds a single wrapped object and exposes it through many callback interfaces.
 */
public final class WrappedTarget implements FrameSource, Provider, CancelListener, Transformer, NoPassState, OnApplyInsetsListener, Tracker, Stats, CameraStateListener, Callback, Observer, CallFactory, AddTagFailure, ObjectConstructor, ViewListener, Converter {
    /**
     * Volatile, so a reference written by one thread is seen by others without locking.
     */
    public static volatile WrappedTarget sharedInstance;
    /**
     * Assigned by the constructors; most methods below cast it, so its runtime type decides which
     * of them can be called.
     */
    public Object wrapped;

    public WrappedTarget(Object value) {
        wrapped = value;
    }

    /**
     * Returns the offset of the laid-out item with the given index. When that item is not laid
     * out, it returns an estimate from the average item size, and with no laid-out items it
     * returns 0.
     */
    public final float findTopOffset(int index) {
        ScrollState scrollState = (ScrollState) this.wrapped;
        Layout layout = scrollState.getLayoutInfo();
        if (((List) layout.items).isEmpty()) {
            return 0.0f;
        }
        Object items = layout.items;
        int size = ((List) items).size();
        Object found;
        // Linear scan by index; found stays null when no item matches.
        int i = 0;
        while (true) {
            if (i >= size) {
                found = null;
                break;
            }
            found = ((List) items).get(i);
            if (((ItemImpl) (Item) found).index == index) {
                break;
            }
            i++;
        }
        Item item = (Item) found;
        if (item == null) {
            int count = ((List) items).size();
            int totalSize = 0;
            for (int j = 0; j < count; j++) {
                totalSize += ((ItemImpl) (Item) ((List) items).get(j)).size;
            }
            // average visible item size plus spacing, scaled by the index distance
            int averageSize = totalSize / ((List) items).size() + layout.spacing;
            // Example: sizes 100, 120 and 80 with spacing 8 give 300 / 3 + 8 = 108, and index 10
            // with getCurrentIndex() at 4 gives 648 minus the value read from positions.offset.
            // The divisor is nonzero because the empty case already returned, and the division
            // truncates.
            return (float) ((index - getCurrentIndex()) * averageSize) - ((ParcelableSnapshotMutableIntState) scrollState.positions.offset).e();
        }
        return ((ItemImpl) item).offset;
    }

    /**
     * This getter and the two stride getters require wrapped to be an Image.Plane.
     */
    public ByteBuffer getPlaneBuffer() {
        return ((Image.Plane) wrapped).getBuffer();
    }

    public int getCurrentIndex() {
        return ((ParcelableSnapshotMutableIntState) ((ScrollState) this.wrapped).positions.index).e();
    }

    public int getPixelStride2() {
        return ((Image.Plane) wrapped).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) wrapped).getRowStride();
    }

    public LoadHints getHintsForLoadType(LoadType loadType) {
        // Only ordinals 1 and 2 are mapped, to the primary and secondary hints of the wrapped
        // OfferDao; ordinal 0 and any later one throw, and reordering LoadType's constants changes
        // this mapping.
        int ordinal = loadType.ordinal();
        OfferDao offerDao = (OfferDao) wrapped;
        if (ordinal == 1) {
            return ((EventEncoderStep) offerDao.hintsPrimary).hints;
        }
        if (ordinal == 2) {
            return ((EventEncoderStep) offerDao.hintsSecondary).hints;
        }
        throw new IllegalArgumentException("invalid load type for hints");
    }

    /**
     * For each ApiResult in componentHolder.primary, builds an ErrorState that pairs the result's
     * current values with those remembered from the previous call, then updates the remembered
     * Marker for that key. The new TimelineMap is returned with componentHolder inside an
     * ObjectHolder.
     */
    public ObjectHolder buildTimeline(ComponentHolder componentHolder, DragHandler dragHandler) {
        ArrayList results = (ArrayList) componentHolder.primary;
        TimelineMap timeline = new TimelineMap(results.size());
        int size = results.size();
        for (int i = 0; i < size; i++) {
            ApiResult apiResult = (ApiResult) results.get(i);
            TimelineMap markers = (TimelineMap) wrapped;
            Marker marker = (Marker) markers.get(apiResult.key);
            long startTime;
            long position;
            boolean visible;
            // With no remembered marker, the previous values fall back to the result's own start
            // and position and are marked not visible; otherwise the marker's end is converted
            // through dragHandler.toPixels.
            if (marker == null) {
                startTime = apiResult.start;
                position = apiResult.position;
                visible = false;
            } else {
                position = dragHandler.toPixels(marker.end);
                startTime = marker.start;
                visible = marker.visible;
            }
            timeline.put(new ErrorState(apiResult.key, apiResult.start, apiResult.position, apiResult.visible, apiResult.alpha, startTime, position, visible, apiResult.zOrder, apiResult.labels, apiResult.lengthStart, apiResult.lengthEnd), apiResult.key);
            // This update must follow the lookup. Visible results store a Marker for the next call
            // and hidden ones drop their key, so a result that becomes visible again starts from
            // its own values.
            long key = apiResult.key;
            if (apiResult.visible) {
                markers.put(new Marker(apiResult.start, apiResult.end, apiResult.visible), key);
            } else {
                markers.remove(key);
            }
        }
        return new ObjectHolder(timeline, componentHolder);
    }

    @Override
    public void emit(int value) {
        ((Emitter) wrapped).emit(value);
    }

    @Override
    public void flush() {
        ((Emitter) wrapped).flush();
    }

    /**
     * Any Throwable thrown by onSuccess, Errors included, goes to onFailure on the same Result2,
     * so a failing success handler is reported rather than propagated.
     */
    @Override
    public final void onResult(Object obj) {
        Result2 result = (Result2) wrapped;
        try {
            result.onSuccess(obj);
        } catch (Throwable th) {
            result.onFailure(th);
        }
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat(new ContentWrapper(((ContentInfo.Builder) wrapped).build()));
    }

    /**
     * Codes 1 to 8, 10 and 11 get a name; any other code, 9 included, logs an empty message. In
     * every case the code is then set on the wrapped ProfileInstallReceiver.
     */
    @Override
    public void onInstallResult(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 log at error level and cast serializable to Throwable, so for them the
        // caller must pass a Throwable or null.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) wrapped).setResultCode(i);
    }

    @Override
    public void onDiagnosticReceived(int code) {}

    /**
     * TicketQuoteErrorState takes the four bounds before the two segments, so the argument order
     * differs from the read order.
     */
    @Override
    public Object createParams() {
        ElmeLinBinding elmeLinBinding = (ElmeLinBinding) this.wrapped;
        Bound firstBound = (Bound) elmeLinBinding.firstBound;
        Segment firstSegment = (Segment) elmeLinBinding.firstSegment;
        Segment secondSegment = (Segment) elmeLinBinding.secondSegment;
        Bound secondBound = (Bound) elmeLinBinding.secondBound;
        Bound thirdBound = (Bound) elmeLinBinding.thirdBound;
        Bound fourthBound = (Bound) elmeLinBinding.fourthBound;
        IncludeCardBinding includeCard = (IncludeCardBinding) elmeLinBinding.includeCard;
        return new TicketQuoteErrorState(firstBound, secondBound, thirdBound, fourthBound, firstSegment, secondSegment, includeCard);
    }

    /**
     * The bitmap is stored together with the size computed by BitmapHasher.sizeOf.
     */
    @Override
    public void cacheBitmap(MemoryCache.Key key, Bitmap bitmap, Map map) {
        int size = BitmapHasher.sizeOf(bitmap);
        ((FrameCache) wrapped).put(key, bitmap, map, size);
    }

    /**
     * This method, applyUri and applyFlags set extras, link URI and flags on the wrapped
     * ContentInfo.Builder through ActiveStateDone helpers.
     */
    @Override
    public void applyExtras(Bundle bundle) {
        ActiveStateDone.setExtras((ContentInfo.Builder) wrapped, bundle);
    }

    /**
     * On the main thread, this records the resolution and crop rect, provides the surface,
     * replaces the holder in g0 when needed, then builds a ScanController from that holder and
     * attaches the holder. The ScanController must come after the replacement so that it gets the
     * current holder.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest camera) {
        // Requests arriving off the main thread are re-dispatched to it.
        if (!ActiveStateHolder.isMainThread()) {
            PermissionChecker.getMainExecutor(((PreviewView) wrapped).getContext()).execute(new DispatchRunnable(21, this, camera));
            // Returning here means the rest of the method runs only on the main thread.
            return;
        }
        AppLog.debug("PreviewView", "Surface requested by Preview.");
        SurfaceConfig surfaceConfig = camera.config;
        ((PreviewView) wrapped).n0 = surfaceConfig.getResolution();

        AppComponent component = ((PreviewView) wrapped).m0;
        Rect cropRect = surfaceConfig.getTransform().getCropRect();
        component.getClass();
        new Rational(cropRect.width(), cropRect.height());
        // The crop rect is written under the component's monitor, which publishes it to threads
        // that lock the same AppComponent.
        synchronized (component) {
            component.cropRect = cropRect;
        }
        camera.provideSurface(PermissionChecker.getMainExecutor(((PreviewView) wrapped).getContext()), new CaptureTask(this, surfaceConfig, camera, 11));

        PreviewView previewView = (PreviewView) wrapped;
        StreamStateHolder streamState = previewView.g0;
        StreamConfig streamConfig = previewView.f0;
        // The holder is kept only when it is already a StreamStateIdle and PreviewView.b returns
        // false. Otherwise it becomes a StreamStateActive with surfaceDetached false and a fresh
        // AtomicReference when b is true, or a new StreamStateIdle when b is false.
        if (!(streamState instanceof StreamStateIdle) || PreviewView.b(camera, streamConfig)) {
            PreviewView target = (PreviewView) wrapped;
            StreamStateHolder created;
            if (PreviewView.b(camera, target.f0)) {
                StreamStateActive active = new StreamStateActive((PreviewView) wrapped, ((PreviewView) wrapped).i0);
                created = active;
                active.surfaceDetached = false;
                active.frameReference = new AtomicReference<>();
            } else {
                created = new StreamStateIdle((PreviewView) wrapped, ((PreviewView) wrapped).i0);
            }
            target.g0 = created;
        }

        ScanController surfaceProcessorNode = new ScanController(surfaceConfig.getResolution(), ((PreviewView) wrapped).k0, ((PreviewView) wrapped).g0);
        ((PreviewView) wrapped).l0.set(surfaceProcessorNode);
        // The controller, already stored in l0, is registered on the surface config's listener
        // with the main executor.
        surfaceConfig.getListener().addListener(PermissionChecker.getMainExecutor(((PreviewView) wrapped).getContext()), surfaceProcessorNode);
        ((PreviewView) wrapped).g0.attach(camera, new CaptureTask(this, surfaceProcessorNode, surfaceConfig, 12));

        PreviewView local = (PreviewView) wrapped;
        // h0 is added only when it is not already a child, so repeated requests do not add it
        // twice.
        if (local.indexOfChild(local.h0) == -1) {
            PreviewView local2 = (PreviewView) wrapped;
            local2.addView(local2.h0);
        }
        ((PreviewView) wrapped).getClass();
    }

    @Override
    public Config getConfig() {
        return (MutableConfig) wrapped;
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean dismissView(View view) {
        // When behavior.v(view) is true, the view is moved one full width sideways, set to alpha
        // 0, and the method returns true; otherwise the view is left alone and the method returns
        // false.
        SwipeDismissBehavior<View> behavior = (SwipeDismissBehavior<View>) this.wrapped;
        if (behavior.v(view)) {
            WeakHashMap weakHashMap = ViewCompatHelper.tagMap;
            boolean z = view.getLayoutDirection() == 1;
            int i = behavior.d;
            // z is true for right-to-left layout, and z2 holds when behavior.d is 0 in RTL or 1 in
            // LTR. z2 shifts the view left by its width, otherwise it shifts right, so a 200-pixel
            // LTR view with d at 0 moves +200.
            boolean z2 = (i == 0 && z) || (i == 1 && !z);
            view.offsetLeftAndRight((!z2 ? view.getWidth() : 0) - (z2 ? view.getWidth() : 0));
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * Returns null for every key.
     */
    @Override
    public CacheEntry get(MemoryCache.Key key) {
        return null;
    }

    @Override
    public void applyUri(Uri uri) {
        ActiveStateDone.setLinkUri((ContentInfo.Builder) wrapped, uri);
    }

    @Override
    public final void onCanceled() {
        ((TaskCompletionSource) wrapped).task.cancel();
    }

    /**
     * Only message id 2 is handled; its "events" string, which is null when the bundle lacks that
     * key, goes to the wrapped ConnectivityOwner.
     */
    @Override
    public void onMessageTriggered(int i, Bundle bundle) {
        if (i == 2) {
            String string = bundle.getString("events");
            ((ConnectivityOwner) wrapped).onEvent(string);
        }
    }

    /**
     * Only the first element decides: a done first item gives SingleResponse(1, list), otherwise
     * ListResponse. An empty list throws IndexOutOfBoundsException from get(0).
     */
    @Override
    public Response createResult() {
        ArrayList list = (ArrayList) wrapped;
        if (((app.states.ActiveStateDone) list.get(0)).isDone()) {
            return new SingleResponse(1, list);
        }
        return new ListResponse(list);
    }

    @Override
    public OptionSet createOptions() {
        return new Event(OptionHelper.fromConfig((MutableConfig) this.wrapped));
    }

    /**
     * This method and onFailure settle the wrapped Future2, either normally with the response or
     * exceptionally with the throwable.
     */
    @Override
    public final void onResponse(Call call, ApiResponse response) {
        ((Future2) wrapped).complete(response);
    }

    /**
     * Replaces the dialog's insets listener. The previous one is removed from the host before a
     * new InsetsListener, built from rootInsets and the incoming insets, is attached to the window
     * and registered. The insets are returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsWindow) {
        BaseDialog dialog = (BaseDialog) wrapped;
        InsetsListener previous = dialog.insetsListener;
        if (previous != null) {
            dialog.host.listeners.remove(previous);
        }

        InsetsListener listener = new InsetsListener(dialog.rootInsets, insetsWindow);
        dialog.insetsListener = listener;
        listener.attach(dialog.getWindow());
        dialog.host.addListener(dialog.insetsListener);
        return insetsWindow;
    }

    /**
     * Returns the wrapped list itself, so changes made through it are seen by isSingle and
     * createResult.
     */
    @Override
    public List getItems() {
        return (ArrayList) this.wrapped;
    }

    /**
     * Maps the ErrorBody through the wrapped AddTagFailure and turns a null result into an empty
     * Optional.
     */
    @Override
    public Object map(Object value) {
        ErrorBody errorBody = (ErrorBody) value;
        return Optional.ofNullable(((AddTagFailure) wrapped).map(errorBody));
    }

    /**
     * The type must be parameterized with a Class as its first argument, so EnumMap<Color, String>
     * gives new EnumMap(Color.class); a raw type, a type variable or a wildcard argument throws
     * JsonIOException.
     */
    @Override
    public Object construct() {
        Type type = (Type) wrapped;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
        }
        else {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }

    /**
     * True only for a one-element list whose item is done; an empty list gives false without
     * reading an element.
     */
    @Override
    public boolean isSingle() {
        ArrayList list = (ArrayList) this.wrapped;
        return list.size() == 1 && ((app.states.ActiveStateDone) list.get(0)).isDone();
    }

    /**
     * Sends the failure to the same Result2 that onResult uses.
     */
    @Override
    public final void onError(Throwable t) {
        ((Result2) this.wrapped).onFailure(t);
    }

    @Override
    public void applyFlags(int i) {
        ActiveStateDone.setFlags((ContentInfo.Builder) wrapped, i);
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        ((Future2) this.wrapped).completeExceptionally(th);
    }

    /**
     * Creates a target whose wrapped object depends on the given type id.
     * @param type id selecting the wrapped object
     */
    public WrappedTarget(int type) {
        initForType(type);
    }

    /**
     * Creates a target wrapping a content info builder for the given clip.
     * @param data The ClipData to be used for content
     * @param flags The source flags
     */
    public WrappedTarget(ClipData data, int flags) {
        wrapped = ActiveStateDone.createBuilder(data, flags);
    }

    public WrappedTarget(MutableConfig config) {
        // Applies the same validation and defaults as type id 2, but to the caller's config.
        initWithConfig(config);
    }

    public WrappedTarget() {}

    /**
     * Initializes the wrapped object for the given type id.
     * @param typeId id selecting the wrapped object; unknown ids get an empty HashSet
     */
    private void initForType(int typeId) {
        // For id 9, the OfferDao receives this while wrapped is still null, because the assignment
        // completes only after OfferDao's constructor returns.
        switch (typeId) {
        case 2:
            initWithConfig(MutableConfig.create());
            return;
        case 9:
            wrapped = new OfferDao(this);
            return;
        case 20:
            wrapped = new TimelineMap(null);
            return;
        default:
            wrapped = new HashSet<>();
        }
    }

    // Validates the target class, then sets capture mode, target class and a default target name.
    private void initWithConfig(MutableConfig c) {
        // wrapped is assigned first so that the inserts below act on it; a retrieveOption call
        // that throws IllegalArgumentException counts as an absent option.
        wrapped = c;
        Class<?> targetClass;
        try {
            targetClass = (Class) c.retrieveOption(TargetOptions.TARGET_CLASS_OPTION);
        } catch (IllegalArgumentException unused) {
            targetClass = null;
        }
        // A target class already set to anything other than CodeVerificationState is rejected;
        // capture mode and target class are then written unconditionally.
        if (targetClass != null && !targetClass.equals(CodeVerificationState.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        ((MutableConfig) wrapped).insertOption(OptionSet.CAPTURE_MODE_OPTION, CaptureMode.IMAGE_CAPTURE);
        ((MutableConfig) wrapped).insertOption(TargetOptions.TARGET_CLASS_OPTION, CodeVerificationState.class);
        Object targetName;
        try {
            targetName = ((MutableConfig) wrapped).retrieveOption(TargetOptions.TARGET_NAME_OPTION);
        } catch (IllegalArgumentException unused2) {
            targetName = null;
        }
        // A name is added only when none exists; it is built from the canonical class name, a dash
        // and a random UUID, so each default name differs.
        if (targetName == null) {
            String str = CodeVerificationState.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((MutableConfig) wrapped).insertOption(TargetOptions.TARGET_NAME_OPTION, str);
        }
    }
}
