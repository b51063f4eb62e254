package offerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [onEnd] once the offer card's flip animation has finished. */
class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
