package mapanim

import com.google.android.gms.maps.GoogleMap

/** Runs [onDone] when a camera animation has finished; a cancelled one runs nothing. */
class AnimationCallback(private val onDone: () -> Unit) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        onDone()
    }

    override fun onCancel() {
    }
}
