package util

import android.content.res.Resources

/** This many density-independent pixels in whole pixels of the device's screen (margins). */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
