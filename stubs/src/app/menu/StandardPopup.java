// Stand-in for AppCompat's StandardMenuPopup (package-private there, as are mTreeObserver and
// mGlobalLayoutListener): the members its attach listener, the app's copy ViewAttachListener kind 5,
// uses to drop the layout listener when the anchor leaves the window.
package app.menu;

import android.view.ViewTreeObserver;

public interface StandardPopup {

    /** The anchor's tree observer the layout listener was added to; null before the popup is shown. */
    ViewTreeObserver getTreeObserver();

    void setTreeObserver(ViewTreeObserver observer);

    /** Repositions or dismisses the popup when the anchor's layout changes. */
    ViewTreeObserver.OnGlobalLayoutListener getLayoutListener();
}
