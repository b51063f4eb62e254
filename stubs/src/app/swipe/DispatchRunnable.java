// Stand-in for Material's SwipeDismissBehavior.SettleRunnable (package-private), as the app's copy of
// the behavior's drag callback (app.animation.SwipeDismissCallback) posts it: keeps the released view
// settling frame by frame, then tells the behavior's listener the view was dismissed when [dismiss].
package app.swipe;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import standin.material.MaterialFields;

public final class DispatchRunnable implements Runnable {
    private final SwipeDismissBehavior behavior;
    private final View view;
    private final boolean dismiss;

    public DispatchRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        ViewDragHelper helper = MaterialFields.viewDragHelper(behavior);
        if (helper != null && helper.continueSettling(true)) {
            view.postOnAnimation(this);
        } else if (dismiss && behavior.getListener() != null) {
            behavior.getListener().onDismiss(view);
        }
    }
}
