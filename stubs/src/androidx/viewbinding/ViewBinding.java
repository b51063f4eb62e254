// Stands in for androidx.viewbinding.ViewBinding of androidx.viewbinding:viewbinding (the view-binding
// runtime of the Android build tools), which no registry here serves: the interface every binding
// class implements, here by the hand-written binding classes.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The top-level view of the bound layout. */
    View getRoot();
}
