/*
 * Registers, removes or tears down the target's listeners and resources as its view joins or
 * leaves a window. Kinds 0 and 3 pair registration on attach with removal on detach; kind 1
 * disposes a composition and kind 2 cancels a Job on detach. Kinds 2, 4 and 5 remove this listener
 * on detach, and kinds above 5 do so on attach after adding their draw listener.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.accessibility.AccessibilityManagerCompat
import app.menu.CascadePopup
import app.menu.StandardPopup
import app.ui.touch.TouchHelper
import kotlinx.coroutines.Job

// One listener class serves several targets; kind selects how target is handled.
class ViewAttachListener(val target: Any?, val kind: Int) : View.OnAttachStateChangeListener {
	override fun onViewAttachedToWindow(view: View) {
		when (kind) {
			0 -> {
				val bridge = target as AccessibilityBridge
				val manager = bridge.accessibilityManager
				// Paired with the removals on detach, so these listeners live only while the view
				// is attached.
				manager.addAccessibilityStateChangeListener(bridge.stateListener)
				manager.addTouchExplorationStateChangeListener(bridge.touchListener)
			}
			1, 2, 4, 5 -> { }
			3 -> {
				val helper = target as TouchHelper
				var listener = helper.explorationListener
				if (listener != null) {
					val manager = helper.accessibilityManager
					if (manager != null) {
						// Registers only when the helper itself reports being attached.
						if (helper.isAttachedToWindow) {
							listener = helper.explorationListener
							AccessibilityManagerCompat.addTouchExplorationStateChangeListener(manager, listener)
						}
					}
				}
			}
			else -> {
				// The draw listener is added once; dropping this listener keeps a later reattach
				// from adding it again.
				view.viewTreeObserver.addOnDrawListener(target as ViewTreeObserver.OnDrawListener)
				view.removeOnAttachStateChangeListener(this)
			}
		}
	}
	
	override fun onViewDetachedFromWindow(view: View) {
		when (kind) {
			0 -> {
				val bridge = target as AccessibilityBridge
				// Pending check callbacks are removed first so none run after detach.
				bridge.hostView.removeCallbacks(bridge.pendingCheck)
				val manager = bridge.accessibilityManager
				manager.removeAccessibilityStateChangeListener(bridge.stateListener)
				manager.removeTouchExplorationStateChangeListener(bridge.touchListener)
			}
			1 -> {
				val host = target as AbstractComposeView
				// Disposes unless an ancestor view carries the boolean tag set to true.
				var found = false
				// found ends true only if some ancestor View has the tag set to true; non-View
				// parents are skipped.
				for (parent in generateSequence(host.parent, ViewParent::getParent)) {
					if (parent is View) {
						val tagged = parent.getTag(2131296834) as? Boolean ?: false
						found = tagged
						if (tagged) {
							found = true
							break
						}
					}
				}
				if (!found)
					host.disposeComposition()
			}
			2 -> {
				// Removed before cancelling, so a later detach does not cancel again.
				view.removeOnAttachStateChangeListener(this)
				(target as Job).cancel(null)
			}
			3 -> {
				val helper = target as TouchHelper
				val listener = helper.explorationListener
				if (listener != null) {
					val manager = helper.accessibilityManager
					if (manager != null)
						AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(manager, listener)
				}
			}
			4 -> {
				val popup = target as CascadePopup
				val observer = popup.treeObserver
				if (observer != null) {
					// A dead observer cannot take removals, so the view's current observer
					// replaces it before the layout listener is removed.
					if (!observer.isAlive)
						popup.treeObserver = view.viewTreeObserver
					popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener)
				}
				view.removeOnAttachStateChangeListener(this)
			}
			5 -> {
				val popup = target as StandardPopup
				val observer = popup.treeObserver
				if (observer != null) {
					// Same replacement of a dead observer as kind 4, for the standard popup.
					if (!observer.isAlive)
						popup.treeObserver = view.viewTreeObserver
					popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener)
				}
				view.removeOnAttachStateChangeListener(this)
			}
			else -> view.removeOnAttachStateChangeListener(this)
		}
	}
}
