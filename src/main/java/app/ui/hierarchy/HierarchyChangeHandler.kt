/*
 * Keeps a view group in step with children being added or removed, in one of two modes set by the
 * constructor. In mode 0 it registers each Chip added directly to the ChipGroup with the group's
 * checkable tracker, syncs its checked state and wires a check-change relay, then passes the event
 * to an optional delegate listener. Removal reverses those steps. In mode 1 it waits for a
 * SplashScreenView to be added, then detaches itself from the activity's decor view so it acts
 * once.
 */
package app.ui.hierarchy

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import app.callbacks.CheckedChangeRelay
import splashscreen.SplashWindowHelper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belrimex.brireza.ui.splash.SplashActivity
import java.util.HashMap
import java.util.HashSet

class HierarchyChangeHandler : ViewGroup.OnHierarchyChangeListener {
    /**
     * 0 for chip-group tracking, 1 for splash-screen watching; set only by the constructors and
     * switched on in both callbacks.
     */
    val mode: Int
    val host: KeyEvent.Callback
    /**
     * In mode 0, an optional listener that gets every add and remove event after the chip
     * bookkeeping; in mode 1 it holds the splash helper, which these callbacks do not read.
     */
    var delegate: Any? = null

    constructor(group: ChipGroup) {
        mode = 0
        host = group
    }

    constructor(helper: SplashWindowHelper, activity: SplashActivity) {
        mode = 1
        delegate = helper
        host = activity
    }

    override fun onChildViewAdded(parent: View, child: View) {
        when (mode) {
            0 -> {
                val group = host as ChipGroup
                if (parent === group && child is Chip) {
                    // The tracker keys chips by id, so a chip with NO_ID gets a generated id
                    // first; otherwise every id-less chip would share one key.
                    if (child.getId() == View.NO_ID) {
                        child.setId(View.generateViewId())
                    }
                    val tracker = group.checkableGroup
                    (tracker.chipsById as HashMap<Int, Chip>).put(child.getId(), child)
                    // A chip that arrives already checked is reported to the tracker so the
                    // group's checked set includes it.
                    if (child.isChecked()) {
                        tracker.check(child)
                    }
                    child.setInternalOnCheckedChangeListener(CheckedChangeRelay(tracker, 14))
                }
                val d = delegate as ViewGroup.OnHierarchyChangeListener?
                if (d != null) {
                    d.onChildViewAdded(parent, child)
                }
            }

            else -> {
                if (child is SplashScreenView) {
                    val emptyInsets: WindowInsets = WindowInsets.Builder().build()
                    val drawingRect: Rect = Rect(
                        Int.Companion.MIN_VALUE,
                        Int.Companion.MIN_VALUE,
                        Int.Companion.MAX_VALUE,
                        Int.Companion.MAX_VALUE
                    )
                    // Checks whether the root view consumes the system window insets.
                    if (emptyInsets === child.getRootView().computeSystemWindowInsets(emptyInsets, drawingRect)) {
                        drawingRect.isEmpty()
                    }
                    ((host as SplashActivity).getWindow().getDecorView() as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        when (mode) {
            0 -> {
                val group = host as ChipGroup
                if (parent === group && child is Chip) {
                    val tracker = group.checkableGroup
                    // The relay is detached before the chip leaves both tracker collections, so a
                    // removed chip no longer changes the group's checked state.
                    child.setInternalOnCheckedChangeListener(null)
                    (tracker.chipsById as HashMap<Int, Any?>).remove(child.getId())
                    (tracker.checkedIds as HashSet<Int>).remove(child.getId())
                }
                val d = delegate as ViewGroup.OnHierarchyChangeListener?
                if (d != null) {
                    d.onChildViewRemoved(parent, child)
                }
            }

            else -> {}
        }
    }

}
