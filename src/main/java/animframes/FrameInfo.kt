package animframes

/**
 * The frame and progress values of one animation step, refilled for each step ([kind] is the
 * value type, 0 for any).
 */
class FrameInfo(@JvmField val kind: Int) {
    @JvmField var startFrame = 0f
    @JvmField var endFrame = 0f
    @JvmField var startValue: Any? = null
    @JvmField var endValue: Any? = null
    @JvmField var linearProgress = 0f
    @JvmField var interpolatedProgress = 0f
    @JvmField var overallProgress = 0f
}
