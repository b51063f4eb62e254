// Stand-in for the state of Compose UI's VelocityTracker and VelocityTracker1D
// (androidx.compose.ui.input.pointer.util: xVelocityTracker, yVelocityTracker are private there,
// lastMoveEventTimeStamp internal, a 1D tracker's samples ring and index private), as the app's copy of
// addPointerInputChange (curvefit/PolyFit.kt) reads and resets them.
package standin.compose

/** Tracks the x and y coordinates of one pointer in two 1D trackers. */
class VelocityTracker {
    val xVelocityTracker = VelocityTracker1D()
    val yVelocityTracker = VelocityTracker1D()
    /** Uptime of the last event added, compared against on an up event. */
    var lastMoveEventTimeStamp = 0L
}

/** The last [HistorySize] data points of one coordinate, in a ring whose newest entry is at [index]. */
class VelocityTracker1D {
    val samples: Array<DataPointAtTime?> = arrayOfNulls(HistorySize)
    var index = 0

    fun addDataPoint(timeMillis: Long, dataPoint: Float) {
        index = (index + 1) % HistorySize
        val element = samples[index]
        if (element == null) {
            samples[index] = DataPointAtTime(timeMillis, dataPoint)
        } else {
            element.time = timeMillis
            element.dataPoint = dataPoint
        }
    }

    companion object {
        const val HistorySize = 20
    }
}

class DataPointAtTime(var time: Long, var dataPoint: Float)
