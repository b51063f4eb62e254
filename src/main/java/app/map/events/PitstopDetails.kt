/*
 * A PitstopEvent holding an optional snapshot bitmap, a duration and a bike id.
 */
package app.map.events

import android.graphics.Bitmap

data class PitstopDetails(val snapshot: Bitmap?, val duration: Long, val bikeId: String) : PitstopEvent()
