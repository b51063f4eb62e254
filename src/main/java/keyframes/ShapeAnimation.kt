package keyframes

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation
import com.airbnb.lottie.model.content.ShapeData
import com.airbnb.lottie.value.Keyframe

/** Lottie's animation of a shape path between its keyframes. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ShapeAnimation(keyframes: List<*>): ShapeKeyframeAnimation =
    ShapeKeyframeAnimation(keyframes as List<Keyframe<ShapeData>>)
