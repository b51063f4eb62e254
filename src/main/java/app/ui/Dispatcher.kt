/*
 * Adapts one wrapped object to many callback, observer, listener and lookup interfaces. The deps
 * field holds the target, and id chooses between behaviours where one method has several. Each
 * secondary constructor fixes the pair: for example a list with id 5, the app's metadata Bundle
 * with id 9, a thread pool with id 12, or a map keyed by MapCamera with id 0. Every method casts
 * deps to the type it needs, so calling a method that does not match what the instance was built
 * with throws. Apart from deps and id, instances hold no state; the methods read and change the
 * objects that deps points to.
 */
package app.ui

import com.belrimex.brireza.R
import androidx.compose.ui.graphics.drawscope.DrawContext as IncludeCardBinding
import app.builders.Builder
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import java.util.concurrent.CompletableFuture as Future2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import app.camera.TicketDetailsState
import java.io.Closeable as Closeable2
import app.camera.internal.NavListenerAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.Continuation
import app.core2.Factory2
import app.core2.MultiHolder
import kotlin.coroutines.Continuation as Continuation2
import app.datetime.picker.Dispatcher2
import app.debug.Debug
import app.debug.Logger2
import app.display.Primary
import io.reactivex.disposables.Disposable
import androidx.fragment.app.Fragment
import app.fragments.FragmentPager
import app.futures.ListenableTask
import io.reactivex.Emitter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.holder.BottomSheet
import app.impressions.Impression
import dagger.internal.DoubleCheck as Factory
import androidx.core.view.SoftwareKeyboardControllerCompat
import app.log.AppLog
import io.reactivex.Observer
import androidx.appcompat.view.menu.MenuBuilder
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil as PhoneMetadata
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.internal.NavContext
import androidx.core.util.Consumer
import javax.inject.Provider
import androidx.core.content.ContextCompat
import app.streams.Subscriber
import io.reactivex.internal.disposables.DisposableHelper as Subscriptions
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import java.util.concurrent.ThreadFactory as ThreadFactory2
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import app.ui.Entry as TypedEntry
import androidx.core.view.WindowInsetsCompat
import app.widget.ElmeLinBinding
import app.widget.Bindable
import app.widget.ViewUtils
import androidx.appcompat.widget.ViewUtils as ViewUtilsApi29
import io.michaelrocks.libphonenumber.android.NumberParseException
import retrofit2.HttpException
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.Result

/**
 * deps is a mutable field exposed to Java callers, so it can be swapped after construction, while
 * id stays fixed.
 */
open class Dispatcher(@JvmField var deps: Any?, @JvmField val id: Int) : () -> Unit,
  OnFailureListener, Observer<Any?>, OnCanceledListener, Continuation<Any?, Any?>, (Throwable?) -> Unit,
  Consumer<Any?>, Dispatcher2, CallbackToFutureAdapter.Resolver<Any?>, Logger2, Emitter<Any?>, MenuBuilder.Callback,
  FragmentPager, Callback<Any?>, OnApplyWindowInsetsListener, Bindable {

  /**
   * flag is ignored and deps starts as null, so any method that casts deps to a non-null type
   * throws until deps is assigned.
   */
  constructor(id: Int, flag: Boolean) : this(null, id)

  /**
   * then() later copies this list into the set of tasks it waits on.
   */
  constructor(list: List<*>) : this(list, 5)

  @Suppress("UNCHECKED_CAST")
  constructor(set: Set<*>) : this(HashMap<Any?, Any?>(), 0) {
    for (entry in set as Set<TypedEntry>) {
      val map = deps as HashMap<Any?, Any?>
      // Every entry writes the same MapCamera key, so the map ends with at most one entry, holding
      // the value of the last entry in iteration order; an empty set leaves the map empty.
      map[MapCamera::class.java] = entry.value
    }
  }

  /**
   * Uses the manifest meta-data, and falls back to Bundle.EMPTY when the application has none,
   * which makes sessionsEnabled return null.
   */
  constructor(context: Context) : this(
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
      ?: Bundle.EMPTY, 9)

  constructor(view: View) : this(
    SoftwareKeyboardControllerCompat(view),
    26
  )

  /**
   * Id 11 gets an empty HashSet, and every other id gets a latch of count 1, which onFailure,
   * onCanceled or onNext with id 3 releases.
   */
  constructor(id: Int) : this(if (id == 11) HashSet<Any?>() else CountDownLatch(1), id)

  /**
   * Core size 0, an unbounded maximum and a SynchronousQueue mean each task is handed straight to
   * an idle thread or to a newly created one, and idle threads end after 60 seconds.
   */
  constructor(threadFactory: ThreadFactory2) : this(
    ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 12)

  override fun invoke() = (deps as () -> Unit).invoke()

  override fun accept(result: Any?) {
    (deps as Consumer<Any?>).accept(result)
  }

  fun buildComponent(): ElmeLinBinding {
    // A null deps fails here with a message naming MultiHolder, before any provider is built.
    val module = (deps as MultiHolder?)
      ?: throw IllegalStateException(MultiHolder::class.java.canonicalName + " must be set")
    return ElmeLinBinding(3).also {
      // DoubleCheck.provider memoises, so first and second are each created once and cached, while
      // third stays a plain Factory2 that is not cached.
      it.first = Factory.provider(Factory2(0, module))
      val second = Factory.provider(Factory2(2, module))
      it.second = second
      val third = Factory2(1, module)
      it.third = third
      // The four Builders take the same three dependencies and differ only in their last argument.
      // They read first, second and third back from the binding, so those must be assigned first.
      it.fourth = Factory.provider(Builder(it.first as Provider<*>, second, third, 2))
      it.fifth = Factory.provider(Builder(it.first as Provider<*>, it.second as Provider<*>, it.third as Factory2, 3))
      it.sixth = Factory.provider(Builder(it.first as Provider<*>,
        it.second as Provider<*>,
        it.third as Factory2,
        0))
      it.seventh = Factory.provider(Builder(it.first as Provider<*>,
        it.second as Provider<*>,
        it.third as Factory2,
        1))
    }
  }

  /**
   * The region is upper-cased with Locale.ROOT, so "gb" matches "GB". A null region makes !!
   * throw, and that exception, like any other here, is caught and turned into a null result.
   */
  fun getMetadataForRegion(regionUtf8: String?): PhoneNumber? {
    return try {
      (deps as PhoneMetadata).getExampleNumber(regionUtf8!!.uppercase(Locale.ROOT))
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Returns null rather than false when the key is absent, which keeps "not set" distinct from an
   * explicit false.
   */
  fun sessionsEnabled(): Boolean? {
    val bundle = deps as Bundle
    return if (bundle.containsKey("firebase_sessions_enabled")) {
      bundle.getBoolean("firebase_sessions_enabled")
    } else null
  }

  /**
   * Shrinks the drawing area by the four insets and moves the origin to (left, top). For example,
   * a 100 by 50 area with left 10, top 5, right 20 and bottom 15 becomes 70 by 30, translated by
   * (10, 5).
   */
  fun inset(left: Float, top: Float, right: Float, bottom: Float) {
    val scope = deps as IncludeCardBinding
    val transform = scope.canvas
    val size = Size(
      scope.size.width - (right + left),
      scope.size.height - (bottom + top))
    // The negated >= form also rejects NaN sizes, and because the check comes before any change, a
    // rejected call leaves the scope's size and transform untouched.
    if (!(size.width >= 0f) || !(size.height >= 0f)) {
      throw IllegalArgumentException("Width and height must be greater than or equal to zero")
    }
    scope.size = size
    transform.translate(left, top)
  }

  fun parsePhoneNumber(text: String?, regionUtf8: String?): PhoneNumber? {
    var number: PhoneNumber? = null
    try {
      val util = deps as PhoneMetadata
      // Text without '+' gets one prepended, so "4412345" is parsed as "+4412345" in international
      // form.
      val fullNumber = if (text?.contains('+') == true) text else "+$text"
      val region = regionUtf8?.uppercase(Locale.ROOT)
      val parsed = PhoneNumber()
      util.parse(fullNumber, region, parsed)
      number = parsed
    } catch (e: NumberParseException) {
    }
    return number
  }

  /** Scales around the given pivot offset. */
  fun scale(scaleX: Float, scaleY: Float, pivot: Offset) {
    val transform = (deps as IncludeCardBinding).canvas
    // Translating to the pivot, scaling and translating back keeps the pivot fixed. With pivot
    // (10, 10) and scale 2, the point (20, 10) maps to (30, 10) and the pivot itself stays put, so
    // the order must not change.
    transform.translate(pivot.x, pivot.y)
    transform.scale(scaleX, scaleY)
    transform.translate(-pivot.x, -pivot.y)
  }

  /**
   * A failure releases the latch just as a cancellation does, so a waiting thread wakes without
   * any result being recorded here.
   */
  override fun onFailure(e: Exception) {
    (deps as CountDownLatch).countDown()
  }

  fun translate(dx: Float, dy: Float) {
    (deps as IncludeCardBinding).canvas.translate(dx, dy)
  }

  /**
   * Completion, values and errors all go to the emitter held as the Subscriber's downstream.
   */
  override fun onComplete() {
    ((deps as Subscriber).downstream as Emitter<Any?>).onComplete()
  }

  override fun onCanceled() {
    (deps as CountDownLatch).countDown()
  }

  override fun onNext(value: Any) {
    // Id 3 only releases the latch, and ids other than 2 and 3 forward the value downstream.
    when (id) {
      2 -> value as Void?
      3 -> {
        (deps as CountDownLatch).countDown()
      }
      else -> ((deps as Subscriber).downstream as Emitter<Any?>).onNext(value)
    }
  }

  override fun onSubscribe(disposable: Disposable) {
    // The Subscriber serves as the atomic slot. setOnce keeps only the first disposable, and a
    // later one is disposed and reported as an error.
    Subscriptions.setOnce(deps as Subscriber, disposable)
  }

  override fun onError(e: Throwable) {
    when (id) {
      // Id 4 logs the error and does not forward it.
      4 -> Log.e("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
      else -> ((deps as Subscriber).downstream as Emitter<Any?>).onError(e)
    }
  }

  /**
   * The impression is recorded only while the controller still has both a current message and a
   * listener; otherwise the timer ends silently.
   */
  override fun onFinish() {
    val primary = deps as Primary
    val controller = primary.controller
    val message = controller.currentMessage
    if (message != null && controller.impressionListener != null) {
      Debug.log("Impression timer onFinish for: " + (message.metadata.campaignId as String))
      (primary.controller.impressionListener as Impression).record()
    }
  }

  /**
   * The index is ignored, so every position returns the same Fragment.
   */
  override fun get(i: Int): Fragment {
    return deps as Fragment
  }

  /**
   * checkState throws IllegalStateException if a completer is already stored, so each
   * ListenableTask accepts one completer. The returned string only labels the future.
   */
  override fun attachCompleter(result: CallbackToFutureAdapter.Completer<Any?>): Any {
    with(deps as ListenableTask) {
      Preconditions.checkState(completer == null, "The result can only set once!")
      completer = result
    }
    return "FutureChain[$deps]"
  }

  /**
   * Ignores the incoming task and returns a Task that completes once every task in the copied list
   * has completed; with an empty list it is already complete.
   */
  override fun then(task: Task<Any?>): Any? {
    val list = ArrayList<Any?>()
    list.addAll(deps as List<*>)
    return Tasks.whenAll(list as List<Task<*>>)
  }

  override fun getLayout(): TicketDetailsState {
    return deps as TicketDetailsState
  }

  /**
   * Callback invoked for a menu item that was selected
   *
   * @param menu Menu that items in it were clicked
   * @param item Menu item that was clicked
   */
  override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
    // With no selected-item listener, nothing happens and the method returns false.
    val listener = (deps as BottomNavigationView).selectedListener
    if (listener != null) {
      val navController = (listener as NavListenerAdapter).target as NavController
      // Both the current destination and its parent are asserted non-null, so a call before either
      // exists throws.
      val currentDestination = navController.currentDestination!!
      val parent = currentDestination.parent!!
      val enterAnim: Int
      val exitAnim: Int
      val popEnterAnim: Int
      val popExitAnim: Int
      // Activity destinations use anim resources, and every other destination uses animator
      // resources.
      if (parent.findNode(item.itemId) is ActivityNavigator.Destination) {
        enterAnim = R.anim.nav_default_enter_anim
        exitAnim = R.anim.nav_default_exit_anim
        popEnterAnim = R.anim.nav_default_pop_enter_anim
        popExitAnim = R.anim.nav_default_pop_exit_anim
      } else {
        enterAnim = R.animator.nav_default_enter_anim
        exitAnim = R.animator.nav_default_exit_anim
        popEnterAnim = R.animator.nav_default_pop_enter_anim
        popExitAnim = R.animator.nav_default_pop_exit_anim
      }
      val popUpTo: Int
      val saveState: Boolean
      // When none of the 0x30000 bits are set in the item's order, the back stack is popped to the
      // graph's start destination with its state saved. Otherwise popUpTo is -1, and nothing is
      // popped or saved.
      if ((item.order and 0x30000) == 0) {
        popUpTo = navController.graph.findStartDestination().id
        saveState = true
      } else {
        popUpTo = -1
        saveState = false
      }
      // Single-top avoids stacking a second copy of a destination that is already on top, and
      // restoreState brings back state saved by an earlier popUpTo.
      val navOptions = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).setPopUpTo(popUpTo, false, saveState).setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
      try {
        navController.navigate(item.itemId, null, navOptions)
        // Returns false only when navigation ended on the item's destination
        val destination = navController.currentDestination ?: return true
        // hierarchy walks up from the destination through its parent graphs, so landing inside a
        // nested graph whose id equals the item id also counts.
        if (!destination.hierarchy.any { it.id == item.itemId }) {
          return true
        }
      } catch (e: IllegalArgumentException) {
        // navigate throws when the item id cannot be reached from the current destination; that
        // case is logged and reported as true instead of crashing.
        Log.i("NavigationUI", "Ignoring onNavDestinationSelected for MenuItem " +
          NavDestination.getDisplayName(NavContext(navController.context), item.itemId) +
          " as it cannot be found from the current destination " +
          navController.currentDestination, e)
        return true
      }
    }
    return false
  }

  override fun onMenuModeChange(menu: MenuBuilder) {
  }

  /**
   * Copies the fitted system-bar insets into the top bar's margins and keeps a status-bar guard
   * view sized to the top margin. When the guard exists and overlay is off, children receive a top
   * inset of 0.
   */
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val insetsTop = insets.systemWindowInsetTop
    val bottomSheet = deps as BottomSheet
    var forwardedTop = insets.systemWindowInsetTop
    val showStatusGuard: Boolean
    val topBar = bottomSheet.topBarView
    // A missing top bar, or one without margin params, hides the guard and forwards the insets
    // unchanged.
    if (topBar != null && topBar.layoutParams is ViewGroup.MarginLayoutParams) {
      val params = topBar.layoutParams as ViewGroup.MarginLayoutParams
      var stateMayHaveChanged = true
      if (topBar.isShown) {
        // Both rects are created together on first use and reused on later passes.
        if (bottomSheet.insetRect == null) {
          bottomSheet.insetRect = Rect()
          bottomSheet.fitRect = Rect()
        }
        val systemBarRect = bottomSheet.insetRect as Rect
        val drawRect = bottomSheet.fitRect as Rect
        // systemBarRect starts as the raw insets, and computeFitSystemWindows may rewrite it
        // before its top, left and right become the margins.
        systemBarRect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        val root = bottomSheet.rootGroup
        if (Build.VERSION.SDK_INT >= 29) {
          ViewUtilsApi29.computeFitSystemWindows(root, systemBarRect, drawRect)
        } else {
          // Before API 29 the hidden View method is looked up once by reflection
          if (!ViewUtils.initialized) {
            // initialized is set before the lookup, so a missing method is never looked up again,
            // and fitMethod stays null, leaving the rects at the raw insets.
            ViewUtils.initialized = true
            try {
              val method = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
              ViewUtils.fitMethod = method
              if (!method.isAccessible) {
                method.isAccessible = true
              }
            } catch (e: NoSuchMethodException) {
              Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
            }
          }
          val fitMethod: Method? = ViewUtils.fitMethod
          if (fitMethod != null) {
            try {
              fitMethod.invoke(root, systemBarRect, drawRect)
            } catch (e: Exception) {
              Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
            }
          }
        }
        val top = systemBarRect.top
        val left = systemBarRect.left
        val right = systemBarRect.right
        val rootInsets = ViewCompat.getRootWindowInsets(bottomSheet.rootGroup)
        // When no root insets are available, the guard uses side margins of 0.
        val leftInset = rootInsets?.systemWindowInsetLeft ?: 0
        val rightInset = rootInsets?.systemWindowInsetRight ?: 0
        // marginsChanged is true only when a margin was actually rewritten, and it decides whether
        // layoutParams is reassigned to request a layout.
        val marginsChanged: Boolean = if (params.topMargin == top && params.leftMargin == left &&
          params.rightMargin == right) {
          false
        } else {
          params.topMargin = top
          params.leftMargin = left
          params.rightMargin = right
          true
        }
        val context: Context = bottomSheet.context
        // The guard is created once, starting as GONE, and only when the top inset is positive.
        // Passing MATCH_PARENT (-1) as the index appends it as the last child; later passes only
        // resize it when its height or side margins differ.
        if (top > 0 && bottomSheet.statusGuard == null) {
          val guard = View(context)
          bottomSheet.statusGuard = guard
          guard.visibility = View.GONE
          val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            params.topMargin,
            Gravity.TOP or Gravity.LEFT
          )
          lp.leftMargin = leftInset
          lp.rightMargin = rightInset
          bottomSheet.rootGroup.addView(guard, ViewGroup.LayoutParams.MATCH_PARENT, lp)
        } else {
          val statusBarView = bottomSheet.statusGuard
          if (statusBarView != null) {
            val statusParams = statusBarView.layoutParams as ViewGroup.MarginLayoutParams
            if (statusParams.height != params.topMargin || statusParams.leftMargin != leftInset || statusParams.rightMargin != rightInset) {
              statusParams.height = params.topMargin
              statusParams.leftMargin = leftInset
              statusParams.rightMargin = rightInset
              statusBarView.layoutParams = statusParams
            }
          }
        }
        val statusBarView = bottomSheet.statusGuard
        val showStatusBarView = statusBarView != null
        // The colour is set only while the guard is not visible, and it is picked by whether the
        // light-status-bar flag is on.
        if (statusBarView != null && statusBarView.visibility != View.VISIBLE) {
          statusBarView.setBackgroundColor(
            if ((statusBarView.windowSystemUiVisibility
                and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
              ) != 0) {
              ContextCompat.getColor(context, 2131034118)
            } else {
              ContextCompat.getColor(context, 2131034117)
            }
          )
        }
        // With overlay disabled and a guard present, the top inset is dropped from what the
        // children receive.
        if (!bottomSheet.overlayEnabled && showStatusBarView) {
          forwardedTop = 0
        }
        showStatusGuard = showStatusBarView
        stateMayHaveChanged = marginsChanged
      } else if (params.topMargin != 0) {
        params.topMargin = 0
        showStatusGuard = false
      } else {
        showStatusGuard = false
        stateMayHaveChanged = false
      }
      if (stateMayHaveChanged) topBar.layoutParams = params
    } else {
      showStatusGuard = false
    }
    // Runs on every path, so any existing guard is visible only when the shown-bar branch found
    // one.
    bottomSheet.statusGuard?.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
    // New insets are built only when the top value changed; otherwise the same object is
    // forwarded.
    return ViewCompat.onApplyWindowInsets(view,
      if (insetsTop != forwardedTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, forwardedTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets)
  }

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    // Id 23 completes a CompletableFuture, and every other id resumes a coroutine continuation. A
    // raw status outside 200 to 299 becomes an HttpException failure, and a successful body may be
    // null.
    when (id) {
      23 -> {
        val successful = response.raw().isSuccessful
        @Suppress("UNCHECKED_CAST") val future = deps as Future2<Any?>
        if (successful) {
          future.complete(response.body())
        } else {
          future.completeExceptionally(HttpException(response))
        }
      }
      else -> {
        val successful = response.raw().isSuccessful
        @Suppress("UNCHECKED_CAST") val continuation = deps as Continuation2<Any?>
        if (successful) {
          continuation.resumeWith(Result.success(response.body()))
        } else {
          continuation.resumeWith(Result.failure(HttpException(response)))
        }
      }
    }
  }

  /**
   * Transport failures that have no HTTP response fail the same target with the original
   * throwable.
   */
  override fun onFailure(call: Call<Any?>, t: Throwable) {
    when (id) {
      23 -> {
        @Suppress("UNCHECKED_CAST") (deps as Future2<Any?>).completeExceptionally(t)
      }
      else -> {
        @Suppress("UNCHECKED_CAST") (deps as Continuation2<Any?>).resumeWith(Result.failure(t))
      }
    }
  }

  override fun onCancel() {}

  /**
   * cause is not read; deps is closed for any value, null included.
   */
  override fun invoke(cause: Throwable?) {
    (deps as Closeable2).close()
  }

}
