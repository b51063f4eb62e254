/*
 * Implements several unrelated callback interfaces, most with small fixed behaviour such as an
 * always-true online check, an identity transform and empty lifecycle hooks. Window insets, font
 * choice, component creation and image loading do real work. The type passed to the constructor
 * only changes toString, which names type 4 IdentityFunction. The companion keeps a singly linked
 * list of timeout nodes behind a sentinel head, sorted by timeoutAt: scheduleTimeout inserts a
 * node and signals when it becomes first, and awaitTimeout waits until the first node is due and
 * then unlinks it. Tab indicator bounds are computed per tab by getIndicatorBounds and
 * interpolated between two tabs by updateIndicatorBounds.
 */
package ui.compat

import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import com.google.android.gms.tasks.Continuation as Consumer2
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentContainer as ActivityBinding
import connectivity.OnlineStatusObserver
import com.google.firebase.components.ComponentFactory as ComponentProvider
import com.google.firebase.components.Qualified as Qualifier
import com.bumptech.glide.load.model.MultiModelLoaderFactory as ImageFetcher
import com.bumptech.glide.load.model.ModelLoader as ImageProcessor
import com.bumptech.glide.load.model.GlideUrl as ImageRequest
import com.bumptech.glide.load.model.ModelLoaderFactory as ImageSource
import com.bumptech.glide.load.model.stream.UrlLoader as StreamLoader
import app.location.LocationHelper
import androidx.arch.core.util.Function as Transformer
import app.ui.Dispatcher
import app.ui.Entry
import app.ui.view.ContentSizedView
import camera.CameraQuirks
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.ObjectConstructor
import androidx.core.view.WindowInsetsCompat
import font.FontProvider
import font.FontStyles
import com.google.android.material.internal.ViewUtils as DensityUtils
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as PaddingListener
import com.google.android.material.internal.ViewUtils.RelativePadding as PaddingState
import java.io.InputStream
import java.net.URL
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.google.android.material.animation.AnimationUtils
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Smallest indicator width in dp; in getIndicatorBounds, narrower content is widened to this.
 */
private const val MATERIAL_TAB_MIN_WIDTH = 24

open class CompatSupport(val type: Int) : OnlineStatusObserver, PaddingListener,
                                                        Transformer<Any?, Any?>,
                                                        ComponentProvider<Any>, ObjectConstructor<Any>,
                                                        ImageSource<URL, InputStream>, Consumer2<Any?, Any?>,
                                                        FontProvider {

    /**
     * Builds an instance with type 21 after looking up UseTorchAsFlashQuirk in the given camera
     * quirks.
     */
    constructor(quirks: CameraQuirks) : this(21) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    override fun isOnline(): Boolean = true

    override fun apply(input: Any?): Any? = input

    override fun construct(): Any = LinkedHashMap<Any?, Any?>()

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: PaddingState
    ): WindowInsetsCompat {

        // Insets are added onto the padding already in the state rather than replacing it; top
        // padding is left as it is.
        padding.bottom += insets.systemWindowInsetBottom

        // Left and right insets swap in RTL so that start and end follow layout direction, e.g.
        // RTL with left 10 and right 30 adds 30 to start and 10 to end.
        val isRtlCompat = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val paddingStart = insets.systemWindowInsetLeft
        val paddingEnd = insets.systemWindowInsetRight
        padding.start += if (isRtlCompat) paddingEnd else paddingStart
        padding.end += if (isRtlCompat) paddingStart else paddingEnd

        view.setPaddingRelative(
            padding.start,
            padding.top,
            padding.end,
            padding.bottom
        )
        // The insets are returned as received, without consuming any.
        return insets
    }

    override fun createFamilyTypeface(
        family: FontFamily,
        weight: FontWeight,
        style: Int
    ): Typeface? {
        val oemFontFamilyName: String
        // Weight is bucketed by hundreds: 350 gives 3 and sans-serif-light, 500 gives medium, and
        // 800 to 1099 give black, while 600, 700 or anything from 1100 up fall back to sans-serif.
        val bucket = weight.weight / 100
        oemFontFamilyName = when {
            bucket < 0 -> "sans-serif"
            bucket < 2 -> "sans-serif-thin"
            bucket < 4 -> "sans-serif-light"
            bucket == 4 -> "sans-serif"
            bucket == 5 -> "sans-serif-medium"
            bucket in 8..10 -> "sans-serif-black"
            else -> "sans-serif"
        }

        // Use the named family only if it resolves to something other than the default typeface.
        var typeface: Typeface? = null
        if (oemFontFamilyName.isNotEmpty()) {
            val ts = createTypeface(oemFontFamilyName, weight, style)
            // The named candidate is kept only if it differs from both the platform default for
            // this mode and the typeface built with no family name; otherwise plain sans-serif is
            // created instead.
            if (ts != Typeface.create(
                    Typeface.DEFAULT,
                    LocationHelper.resolveMode(weight, FontStyle(style))
                )
                && ts != createTypeface(null, weight, style)
            ) {
                typeface = ts
            }
        }
        return typeface ?: createTypeface("sans-serif", weight, style)
    }

    /**
     * Passes no family name, so createTypeface chooses the result from weight and style alone.
     */
    override fun createDefaultTypeface(weight: FontWeight, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    /**
     * Collects every unqualified Entry registered in the container into a set and hands that set
     * to a new Dispatcher.
     */
    override fun create(koin: ActivityBinding): Any {
        val consumers = koin.setOf(Qualifier.unqualified(Entry::class.java))
        return Dispatcher(consumers)
    }

    /**
     * Loads URL to InputStream by wrapping the loader the factory builds for GlideUrl to
     * InputStream.
     */
    override fun build(fetcher: ImageFetcher): ImageProcessor<URL, InputStream> {
        return StreamLoader(fetcher.build(ImageRequest::class.java, InputStream::class.java))
    }

    override fun teardown() {}

    /**
     * Updates the indicator drawable's bounds between two tabs.
     */
    open fun updateIndicatorBounds(
        tabLayout: TabLayout,
        startView: View?,
        endView: View?,
        positionOffset: Float,
        drawable: Drawable
    ) {
        // A null view yields an empty rect at the origin, so the indicator then slides from or to
        // the left edge.
        val startBounds =
            getIndicatorBounds(tabLayout, startView)
        val endBounds =
            getIndicatorBounds(tabLayout, endView)
        // Only left and right are interpolated, and top and bottom keep the drawable's current
        // values; e.g. lefts 100 and 300 at offset 0.25 give a left of 150.
        drawable.setBounds(
            AnimationUtils.lerp(startBounds.left.toInt(), endBounds.left.toInt(), positionOffset),
            drawable.bounds.top,
            AnimationUtils.lerp(startBounds.right.toInt(), endBounds.right.toInt(), positionOffset),
            drawable.bounds.bottom
        )
    }

    override fun shutdown() {}

    /**
     * Ignores the task and always yields null.
     */
    override fun then(task: Task<Any?>): Any? = null

    override fun toString(): String {
        return when (type) {
            4 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {

        @JvmField
        var instance: CompatSupport? = null

        @JvmField
        val DEFAULT_INSTANCE = CompatSupport(16)

        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock = TimeoutNode.lock
            // The first call creates the sentinel head and starts the watchdog as a daemon, so it
            // does not keep the JVM alive.
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val watchdog = TimeoutWatchdog("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            // With both values, min takes the earlier time, e.g. timeoutNanos 5_000 and node.deadlineNanoTime() =
            // now + 2_000 give g = now + 2_000. With neither value, AssertionError is thrown.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = now +
                        min(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos =
                node.timeoutAt - now
            // Walks from the sentinel comparing times measured from now, which keeps the order
            // right even if nanoTime wraps; equal times go after existing nodes. E.g. queued
            // remainders 1_000 and 4_000 and a new 3_000 place the node between them.
            var prev: TimeoutNode = TimeoutNode.head!!
            while (true) {
                if (prev.next == null ||
                    remainingNanos < prev.next!!.timeoutAt - now
                ) {
                    node.next = prev.next
                    prev.next = node
                    if (prev === TimeoutNode.head) {
                        // Wake up the watchdog when inserting at the front.
                        TimeoutNode.condition.signal()
                    }
                    break
                }
                prev = prev.next!!
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            // Relies on scheduleTimeout having created the head already; if it has not, the !!
            // throws.
            val head = TimeoutNode.head!!
            val node = head.next

            // Get the next eligible node.
            val startNanos: Long
            // With an empty queue it waits up to the idle timeout. It returns head as a marker
            // only if the queue is still empty and the full idle time has passed; otherwise null
            // means the caller should check again.
            if (node == null) {
                startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                return if (TimeoutNode.head!!.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                    TimeoutNode.head  // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Returns null even when woken early, because another node may have become first
                // during the wait.
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            TimeoutNode.head!!.next = node.next
            node.next = null
            node.state = TimeoutNode.STATE_TIMED_OUT
            return node
        }

        /**
         * Returns the tab indicator's bounds.
         */
        @JvmStatic
        fun getIndicatorBounds(layout: TabLayout, view: View?): RectF {
            val tabContentStart: Int
            val tabContentEnd: Int
            // No view gives an empty rect at the origin.
            if (view == null) {
                return RectF()
            }
            // When the indicator hugs content and the view reports its content size, the rect is
            // centred on the view and is at least 24 dp wide. E.g. a view from 100 to 300 with
            // content 30 and a minimum of 48 px gives left 176 and right 224.
            if (!layout.isTabIndicatorFullWidth && view is ContentSizedView) {
                var contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                val minWidth =
                    DensityUtils.dpToPx(view.context, MATERIAL_TAB_MIN_WIDTH).toInt()
                if (contentWidth < minWidth) {
                    contentWidth = minWidth
                }
                tabContentStart = (view.left + view.right) / 2
                tabContentEnd =
                    (view.top + view.bottom) / 2
                val left = tabContentStart - contentWidth / 2
                val top = tabContentEnd - contentHeight / 2
                val right = contentWidth / 2 + tabContentStart
                val bottom = contentHeight / 2 + tabContentEnd
                return RectF(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat()
                )
            }
            // Otherwise the indicator spans the view's full frame.
            return RectF(
                view.left.toFloat(),
                view.top.toFloat(),
                view.right.toFloat(),
                view.bottom.toFloat()
            )
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?,
            weight: FontWeight,
            style: Int
        ): Typeface {
            // Plain style, normal weight and no family name give Typeface.DEFAULT directly.
            // Otherwise a named family goes through Typeface.create and an unnamed one through
            // defaultFromStyle, both with the mode from LocationHelper.resolveMode.
            return if (FontStyles.matches(
                    style,
                    0
                ) && weight == FontWeight.Normal && familyName.isNullOrEmpty()
            ) {
                Typeface.DEFAULT
            } else {
                val mode = LocationHelper.resolveMode(weight, FontStyle(style))
                if (!familyName.isNullOrEmpty()) Typeface.create(
                    familyName,
                    mode
                ) else Typeface.defaultFromStyle(mode)
            }
        }
    }
}
