package app.zalrelor.ui2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util2.Logger;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.IntRect;

public abstract class AppUtils {

    /**
     * It stays null until a lookup succeeds, so a failed lookup is retried on the next call.
     */
    public static Boolean cachedPerfLogcat;

    /**
     * Returns true if the performance logcat is enabled, false otherwise. The performance logcat can be enabled with a firebase_performance_logcat_enabled meta data in the
     * application manifest file. A value that was read is cached; a failed lookup is not.
     */
    public static boolean isPerfLogcatEnabled(Context context) {
        if (cachedPerfLogcat != null) return cachedPerfLogcat;

        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data, and the resulting
            // NullPointerException is caught below.
            boolean enabled = applicationInfo.metaData.getBoolean("firebase_performance_logcat_enabled", false);
            cachedPerfLogcat = enabled;
        } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
            Logger.getLogger().log("No perf logcat meta data found " + ignored.getMessage());
            return false;
        }
        return cachedPerfLogcat;
    }

    public static final IntRect toIntRect(Rect delta) {
        // Math.round rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
        return new IntRect(Math.round(delta.getLeft()), Math.round(delta.getTop()), Math.round(delta.getRight()), Math.round(delta.getBottom()));
    }

    /**
     * This saturates instead of wrapping: 3000000000L gives Integer.MAX_VALUE, where a plain cast
     * gives -1294967296.
     */
    public static int toIntClamped(long v) {
        if (v > 2147483647L) return Integer.MAX_VALUE;
        if (v < -2147483648L) return Integer.MIN_VALUE;
        return (int) v;
    }
}
