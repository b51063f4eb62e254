// Stands in for dagger.android.support.AndroidSupportInjection (com.google.dagger:dagger-android-support),
// which the dependency list here does not hold. Only the member the app calls: inject(Fragment).
package dagger.android.support;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public final class AndroidSupportInjection {
    private AndroidSupportInjection() {
    }

    /**
     * Injects the fragment's members with the injector of the nearest parent fragment, then its
     * activity, then the application, that implements HasAndroidInjector.
     */
    public static void inject(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        HasAndroidInjector hasInjector = findHasAndroidInjector(fragment);
        AndroidInjector<Object> injector = hasInjector.androidInjector();
        if (injector == null) {
            throw new NullPointerException(hasInjector.getClass() + ".androidInjector() returned null");
        }
        injector.inject(fragment);
    }

    private static HasAndroidInjector findHasAndroidInjector(Fragment fragment) {
        Fragment parent = fragment;
        while ((parent = parent.getParentFragment()) != null) {
            if (parent instanceof HasAndroidInjector) {
                return (HasAndroidInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasAndroidInjector) {
            return (HasAndroidInjector) activity;
        }
        if (activity != null && activity.getApplication() instanceof HasAndroidInjector) {
            return (HasAndroidInjector) activity.getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
