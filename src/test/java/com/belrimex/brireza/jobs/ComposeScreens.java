package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Taps and types on the app's Compose screens as a user would, through their semantics (what
 * accessibility services see): the nodes of every Compose view in the app's windows, sheets
 * and dialogs included.
 */
final class ComposeScreens {

    private ComposeScreens() {
    }

    /** Lets the main thread run, frames and animations included, until done or 30 s. */
    static boolean settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            runDueTasks();
            layOut();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Runs the main thread's tasks that are due, a bounded number: a sheet's popup asks for a
     * frame on every frame, so the queue is never empty.
     */
    private static void runDueTasks() {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Lays out the Compose views that wait for it: Compose measures in the drawing pass, which
     * Robolectric does not run by itself.
     */
    private static void layOut() {
        List<View> compose = new ArrayList<>();
        for (View root : windowRoots()) {
            composeViews(root, compose);
        }
        for (View view : compose) {
            if (((ViewRootForTest) view).getHasPendingMeasureOrLayout()) {
                view.requestLayout();
                runDueTasks();
            }
        }
    }

    private static void composeViews(View view, List<View> out) {
        if (view instanceof ViewRootForTest && view.isAttachedToWindow()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The merged semantics nodes of every Compose view on screen. */
    static List<SemanticsNode> nodes() {
        List<SemanticsNode> all = new ArrayList<>();
        for (View root : windowRoots()) {
            collect(root, all);
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void collect(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest && view.isAttachedToWindow()) {
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts a node shows (its own and, merged, its children's), then its edit text. */
    static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (shown != null) {
            for (AnnotatedString s : shown) {
                texts.add(s.getText());
            }
        }
        AnnotatedString edit = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        if (edit != null) {
            texts.add(edit.getText());
        }
        return texts;
    }

    /** The node showing [text] (exactly), or null. */
    static SemanticsNode find(String text) {
        for (SemanticsNode node : nodes()) {
            if (texts(node).contains(text)) {
                return node;
            }
        }
        return null;
    }

    /** What the screens show, for a failing test's message. */
    static String dump() {
        StringBuilder b = new StringBuilder();
        for (SemanticsNode node : nodes()) {
            b.append(texts(node)).append(' ');
        }
        return b.toString();
    }

    /** The node with a text that begins with [prefix], or null. */
    static SemanticsNode findStartingWith(String prefix) {
        for (SemanticsNode node : nodes()) {
            for (String text : texts(node)) {
                if (text.startsWith(prefix)) {
                    return node;
                }
            }
        }
        return null;
    }

    /** Whether some node on screen shows [text]. */
    static boolean shows(String text) {
        return find(text) != null;
    }

    /** Taps the node showing [text], or the nearest tappable node around it. */
    static void tap(String text) {
        assertTrue("shown: " + text, settle(() -> shows(text)));
        tap(find(text));
    }

    static void tap(SemanticsNode node) {
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getDisabled()) == null) {
                click.getAction().invoke();
                settle(() -> true);
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + texts(node));
    }

    /** The text fields on screen, in their order. */
    static List<SemanticsNode> fields() {
        List<SemanticsNode> fields = new ArrayList<>();
        for (SemanticsNode node : nodes()) {
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) {
                fields.add(node);
            }
        }
        return fields;
    }

    /** Types [value] into a text field, replacing its text. */
    static void type(SemanticsNode field, String value) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
                SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getSetText());
        assertNotNull("not a text field: " + texts(field), setText);
        setText.getAction().invoke(new AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
        settle(() -> true);
    }

    /** Ticks the first check box on screen. */
    static void tick() {
        for (SemanticsNode node : nodes()) {
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getToggleableState()) != null) {
                tap(node);
                return;
            }
        }
        throw new AssertionError("no check box on screen");
    }
}
