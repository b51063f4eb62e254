package app.map.events

import android.graphics.Bitmap
import A9.GoAction

/**
 * Snapshot is nullable, so a save can arrive without a bitmap.
 */
data class SavePitstopSnapshot(val snapshot: Bitmap?) : GoAction()
