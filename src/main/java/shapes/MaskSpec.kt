package shapes

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatableShapeValue

/** A layer mask of a Lottie animation: its animated [path] and [opacity]. */
class MaskSpec(@JvmField val path: AnimatableShapeValue, @JvmField val opacity: AnimatableIntegerValue)
