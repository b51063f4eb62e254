// Stand-in for the update listener of Alerter's SwipeDismissTouchListener.performDismiss (not served
// here): gives the dismissed view each animated height on its way down to 1 px.
package app.widget.collapse;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CollapsingView owner;
    private final ViewGroup.LayoutParams layoutParams;

    public CollapseUpdateListener(CollapsingView owner, ViewGroup.LayoutParams layoutParams) {
        this.owner = owner;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layoutParams.height = (Integer) animation.getAnimatedValue();
        owner.content.setLayoutParams(layoutParams);
    }
}
