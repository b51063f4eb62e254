// Stands in for androidx.viewbinding:viewbinding (the view-binding runtime of the Android build
// tools), which no registry here serves. Only the member the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    /** The first view with this id among the direct children of rootView, else among their descendants. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                @SuppressWarnings("unchecked")
                T found = (T) view;
                return found;
            }
        }
        return null;
    }
}
