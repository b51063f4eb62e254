/*
 * Starts the app as the launcher would, under the manifest's Application and JobTest's setup, then
 * draws the first screen into a bitmap and writes it out as a PNG.
 */
package com.belrimex.brireza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.belrimex.brireza.jobs.JobTest;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would: the Application from the manifest, then the launcher activity,
 * against the backend stand-in; saves the first screen to target/screenshots/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTest {

    @Test
    public void launcherStartsAndShowsItsFirstScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Unlike AppResourcesTest, this runs under the manifest's application class.
        assertTrue(context instanceof BrireZaApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        // The launch intent names its activity only as a string; loading it and asSubclass fail
        // the test if the class is missing or is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the main-thread work posted while starting, so the drawing shows its results.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView().getRootView();
        // createBitmap refuses a zero size, so a root not yet laid out (0 by 0) gives a 1 by 1
        // bitmap.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/screenshots/first-screen.png");
        // The result of mkdirs is ignored, so a directory left by an earlier run does no harm.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
