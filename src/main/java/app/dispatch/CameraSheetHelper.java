package app.dispatch;

import app.monitor.MonitorTask;

import app.camera.quirks.CameraQuirks;

import app.futures.FutureCollection;
import app.futures.FutureDefaults;
import app.futures.Futures;

import app.insets.InsetsListener;
import app.insets.RelativePadding;
import app.insets.ViewDirectionUtil;

import app.components.Registrar;

import app.bridge.DelegateWrapper;

import app.bootstrap.Bootstrap;

import app.holder.PanelHolder;

import app.ui.adapters.CompositeHolder;

import app.zalrelor.ui2.BitmapLoader;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.windowinsets.InsetsImpl;
import app.windowinsets.WindowInsetsCompat;

import app.graphics.InsetValues;

import app.resources.HandlerCallback;
import app.resources.PendingTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import app.menu.MenuBuilder;
import app.menu.OverflowPopup;
import app.menu.MenuCallback;

import app.async.ResultFuture;

import app.camera.session.CameraSessionListener;
import app.camera.session.CameraSource;
import app.camera.session.CompositeCallback;
import app.camera.session.MonitorEntry;

import app.camera.characteristics.CameraCharacteristicsSource;

import app.camera.options.RequestOptionsBuilder;

import app.executor.LowMemoryExecutor;

import app.store.StateBox;

import app.text.TextDirectionHint;
import app.text.TextDirectionUtil;

/**
 * What state and active mean depends on the constructor used. Each method casts state to one type,
 * so calling a method on an instance built for another type throws ClassCastException.
 */
public final class CameraSheetHelper implements InsetsListener, MenuCallback, CameraSessionListener {

    public final Object state;
    public boolean active;

    public CameraSheetHelper(Object state) {
        this.state = state;
    }

    @Override
    public void closeMenu(MenuBuilder menuBuilder, boolean z) {
        // active guards against re-entry, so a closeMenu reached while this one dismisses the
        // popup returns at once. It is cleared at the end.
        if (active) {
            return;
        }
        active = true;
        PanelHolder panelHolder = (PanelHolder) this.state;
        ActionMenuView actionMenuView = panelHolder.toolbarHost.toolbar.menuView;
        if (actionMenuView != null) {
            androidx.appcompat.widget.b_2 b = actionMenuView.y0;
            if (b != null) {
                b.c();
                OverflowPopup overflowPopup = b.w0;
                if (overflowPopup != null && overflowPopup.isShowing()) {
                    overflowPopup.popup.dismiss();
                }
            }
        }
        panelHolder.windowCallback.onPanelClosed(108, menuBuilder);
        active = false;
    }

    @Override
    public void captureCompleted(TotalCaptureResult totalCaptureResult) {
    }

    @Override
    public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, RelativePadding relativePadding) {
        InsetsImpl insetsImpl = windowInsetsCompat.a;
        InsetValues insets = insetsImpl.getInsets(7);
        InsetValues insets2 = insetsImpl.getInsets(32);
        int i = insets.top;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.state;
        bottomSheetBehavior.w = i;
        boolean isLayoutRtl = ViewDirectionUtil.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = windowInsetsCompat.a();
            // Bottom padding is the relative base plus the inset, not the current padding plus the
            // inset, so repeated inset passes do not stack.
            paddingBottom = relativePadding.bottom + bottomSheetBehavior.v;
        }
        boolean z = bottomSheetBehavior.p;
        int i2 = insets.left;
        if (z) {
            // Right-to-left layouts use the relative end on the left. With start 16, end 8 and a
            // left inset of 24, this gives 40 left-to-right and 32 right-to-left.
            paddingLeft = (isLayoutRtl ? relativePadding.end : relativePadding.start) + i2;
        }
        boolean z2 = bottomSheetBehavior.q;
        int i3 = insets.right;
        if (z2) {
            paddingRight = (isLayoutRtl ? relativePadding.start : relativePadding.end) + i3;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean z3 = bottomSheetBehavior.s;
        boolean z4 = false;
        if (z3 && marginLayoutParams.leftMargin != i2) {
            marginLayoutParams.leftMargin = i2;
            z4 = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != i3) {
            marginLayoutParams.rightMargin = i3;
            z4 = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != insets.top) {
            marginLayoutParams.topMargin = insets.top;
            z4 = true;
        }
        // Layout params are reassigned only when a margin actually changed, which avoids a
        // needless layout request.
        if (z4) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // Here active is the flag passed to the BottomSheetBehavior constructor.
        if (active) {
            bottomSheetBehavior.m = insets2.bottom;
        }
        if (bottomSheetBehavior.o || this.active) {
            bottomSheetBehavior.R();
        }
        return windowInsetsCompat;
    }

    public final CameraCaptureSession.CaptureCallback wrapCaptureCallback(CameraCaptureSession.CaptureCallback captureCallback) {
        // When active, a monitor entry runs ahead of the caller's callback. Its future goes into
        // the shared list that combineFutures and cancelAll read.
        if (active) {
            MonitorEntry monitorEntry = new MonitorEntry(3);
            List list = (List) this.state;
            ResultFuture futureCallback = (ResultFuture) monitorEntry.future;
            list.add(futureCallback);
            Log.d("RequestMonitor", "RequestListener " + monitorEntry + " monitoring " + this);
            futureCallback.addListener(new MonitorTask(this, monitorEntry, futureCallback, 20), BitmapLoader.executor());
            return new CompositeCallback(Arrays.asList(new CameraCaptureSession.CaptureCallback[]{monitorEntry, captureCallback}));
        }
        return captureCallback;
    }

    @Override
    public final float getMaxZoom() {
        return (Float) ((Range) this.state).getUpper();
    }

    public boolean isActive() {
        return this.active;
    }

    public final ResultFuture combineFutures() {
        List list = (List) this.state;
        // An empty list yields an already completed future. Otherwise a copy is taken, so futures
        // added later are not waited on.
        if (list.isEmpty()) {
            return FutureDefaults.COMPLETED;
        }
        FutureCollection futureCollection = new FutureCollection(new ArrayList((List) this.state), false, BitmapLoader.executor());
        return Futures.d(Futures.f(futureCollection, new DelegateWrapper(new Registrar(28), 7), BitmapLoader.executor()));
    }

    public boolean isRtl(CharSequence sequence, int i) {
        CameraSheetHelper helper;
        // i counts characters from the start and must lie between 0 and the length.
        if (sequence == null || i < 0 || sequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        if (((TextDirectionHint) this.state) == null) {
            return isActive();
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        int i2 = 2;
        // Scanning stops at the first strong character among the first i. Left-to-right marks (L,
        // LRE, LRO) give false and right-to-left ones (R, AL, RLE, RLO) give true.
        for (int i3 = 0; i3 < i && i2 == 2; i3++) {
            byte directionality = Character.getDirectionality(sequence.charAt(i3));
            helper = TextDirectionUtil.DEFAULT;
            switch (directionality) {
                case 0:
                case 14:
                case 15:
                    i2 = 1;
                    break;
                case 1:
                case 2:
                case 16:
                case 17:
                    i2 = 0;
                    break;
                default:
                    i2 = 2;
                    break;
            }
        }
        // With no strong character, or with no hint, the result falls back to active.
        if (i2 != 0) {
            if (i2 != 1) {
                return isActive();
            }
            return false;
        }
        return true;
    }

    @Override
    public final void applyRequestOptions(RequestOptionsBuilder requestOptionsBuilder) {
        // The zoom ratio is always reset to 1.0. The override value 1 is sent only when active,
        // and the characteristics constructor sets active only when the device lists that value.
        requestOptionsBuilder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, Float.valueOf(1.0f));
        if (active) {
            if (Build.VERSION.SDK_INT >= 34) {
                requestOptionsBuilder.setOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
            }
        }
    }

    public final synchronized void runOrPost(PendingTask task, boolean executeImmediately) {
        // Re-entrant or forced calls are handed to the handler instead of running inline
        if (this.active || executeImmediately) {
            ((Handler) this.state).obtainMessage(1, task).sendToTarget();
        } else {
            // The flag stays set while recycle() runs, so calls made from inside it are posted as
            // message 1 rather than run inline.
            this.active = true;
            task.recycle();
            this.active = false;
        }
    }

    public void cancelAll() {
        // A copy is iterated, so changes to the shared list during cancellation do not affect the
        // loop.
        LinkedList linkedList = new LinkedList((List) this.state);
        while (!linkedList.isEmpty()) {
            ResultFuture resultFuture = (ResultFuture) linkedList.poll();
            // getClass() only throws NullPointerException on a null entry.
            resultFuture.getClass();
            resultFuture.cancel(true);
        }
    }

    @Override
    public boolean menuOpened(MenuBuilder menuBuilder) {
        ((PanelHolder) this.state).windowCallback.onMenuOpened(108, menuBuilder);
        return true;
    }

    @Override
    public final float getMinZoom() {
        return (Float) ((Range) this.state).getLower();
    }

    @Override
    public final void reset() {
    }

    public CameraSheetHelper() {
        // Messages are handled on the main thread's looper.
        this.state = new Handler(Looper.getMainLooper(), new HandlerCallback(0));
    }

    public CameraSheetHelper(CameraCharacteristicsSource cameraCharacteristicsSource) {
        boolean z;
        int[] iArr;
        int i = 0;
        this.active = false;
        // state holds the zoom ratio range read by getMinZoom and getMaxZoom. Both throw if the
        // characteristic was absent.
        this.state = (Range) cameraCharacteristicsSource.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
        if (Build.VERSION.SDK_INT >= 34) {
            CompositeHolder compositeHolder = cameraCharacteristicsSource.holder;
            iArr = (int[]) ((CameraCharacteristics) compositeHolder.value).get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES);
        } else {
            iArr = null;
        }
        // active becomes true only if override value 1 is listed. Below API 34, or with no list,
        // it stays false.
        if (iArr != null) {
            int length = iArr.length;
            while (true) {
                if (i == length) {
                    z = false;
                    break;
                } else if (iArr[i] == 1) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            this.active = z;
        }
    }

    public CameraSheetHelper(Executor executor) {
        CameraQuirks cameraQuirks = Bootstrap.registry;
        if (Bootstrap.registry.get(LowMemoryQuirk.class) != null) {
            new LowMemoryExecutor(executor);
        }
        this.state = cameraQuirks;
        // Here active records whether IncorrectJpegMetadataQuirk is present.
        this.active = ((CameraQuirks) this.state).contains(IncorrectJpegMetadataQuirk.class);
    }

    public CameraSheetHelper(boolean z) {
        this.state = Collections.synchronizedList(new ArrayList());
        // Here active decides whether wrapCaptureCallback attaches monitors to the list.
        this.active = z;
    }

    public CameraSheetHelper(CameraSource cameraSource) {
        this.active = false;
        this.state = new StateBox();
    }

    public CameraSheetHelper(TextDirectionHint textDirectionHint, boolean z) {
        this(textDirectionHint);
        this.active = z;
    }

    public CameraSheetHelper(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.state = bottomSheetBehavior;
        this.active = z;
    }
}
