package app.comparison

import android.media.MediaCodec
import androidx.camera.core.Preview as PrimaryOutput
import androidx.camera.core.impl.SessionConfig.OutputConfig as CodecInfo
import androidx.camera.core.internal.compat.workaround.SurfaceSorter as HardwareCodec

/**
 * Mode 0 orders [CodecInfo] entries by the class owning their codec;
 * any other mode compares by the selector functions held in [source], in order.
 */
class OrderedComparator<T>(
    private val source: Any,
    private val mode: Int
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        when (mode) {
            0 -> {
                // Checks the type only; throws ClassCastException if source is anything else.
                source as HardwareCodec
                // PrimaryOutput entries come first, MediaCodec entries last, everything else in between
                val ownerClass1 = (o1 as CodecInfo).surface.containerClass
                val priority1 = when (ownerClass1) {
                    MediaCodec::class.java -> 2
                    PrimaryOutput::class.java -> 0
                    else -> 1
                }
                val ownerClass2 = (o2 as CodecInfo).surface.containerClass
                val priority2 = when (ownerClass2) {
                    MediaCodec::class.java -> 2
                    PrimaryOutput::class.java -> 0
                    else -> 1
                }
                // Priorities are 0 to 2, so the difference stays within -2..2 and cannot overflow.
                return priority1 - priority2
            }
            else -> @Suppress("UNCHECKED_CAST") {
                source as Array<Function1<T, Comparable<*>?>>
                // The first selector that tells the two apart decides; equal on all selectors
                // gives 0.
                for (fn in source) {
                    // compareValues ranks null below any non-null value.
                    val result = compareValues(fn(o1), fn(o2))
                    if (result != 0) return result
                }
                return 0
            }
        }
    }
}
