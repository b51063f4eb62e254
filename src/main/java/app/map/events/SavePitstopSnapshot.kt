/*
 * A GoAction carrying a snapshot bitmap, which is allowed to be null.
 */
package app.map.events

import android.graphics.Bitmap
import app.parking.callbacks.Action2 as GoAction

data class SavePitstopSnapshot(val snapshot: Bitmap?) : GoAction()
