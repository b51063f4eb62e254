package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendServer;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs a job as a user would: the app (Application from the manifest) against the backend stand-in,
 * which each test class starts in-process on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("brireza.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    protected static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Creates, starts and resumes the screen, as Android does for the intent. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    /** The latest intent the app started a screen with, taken off Robolectric's list (fails when there is none). */
    protected static Intent nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the app started no screen", next);
        return next;
    }

    /** The latest screen the app asked Android to start, then starts it. */
    protected static Activity followStarted() throws ClassNotFoundException {
        Intent next = nextStarted();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Runs the main looper, and waits for background work (network, database), until done or 10 s. */
    protected static boolean waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    protected static void click(Activity screen, int viewId) {
        View view = screen.findViewById(viewId);
        assertNotNull("no view " + viewId, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
