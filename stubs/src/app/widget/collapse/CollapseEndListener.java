// Stand-in for the end listener of Alerter's SwipeDismissTouchListener.performDismiss (not served here):
// once the dismissed view collapsed, tells the callbacks and gives the view back its alpha, position and
// height, so it can be reused.
package app.widget.collapse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class CollapseEndListener extends AnimatorListenerAdapter {
    private final CollapsingView owner;
    private final ViewGroup.LayoutParams layoutParams;
    private final int originalHeight;

    public CollapseEndListener(CollapsingView owner, ViewGroup.LayoutParams layoutParams, int originalHeight) {
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = owner.content;
        owner.callbacks.onDismiss(view);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        layoutParams.height = originalHeight;
        view.setLayoutParams(layoutParams);
    }
}
