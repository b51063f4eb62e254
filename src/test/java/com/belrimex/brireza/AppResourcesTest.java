/*
 * Checks, under Robolectric with a plain Application, what the build packages: the resources give
 * the app's name, and the merged manifest declares exactly one launcher activity, the splash
 * screen.
 */
package com.belrimex.brireza;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's package as the build makes it: the resources apk and the merged manifest (the application class is still pending). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    @Test
    public void launcherIsTheSplashScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("BrireZa", context.getString(R.string.app_name));
        // setPackage limits the query to this app's own activities, so launcher entries of other
        // installed packages are not counted.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // A second launcher activity in any merged manifest would fail here before the name is
        // checked.
        assertEquals(1, found.size());
        assertEquals("com.belrimex.brireza.ui.splash.SplashActivity", found.get(0).activityInfo.name);
    }
}
