package ui.compat

import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import app.async.Consumer2
import app.container.ActivityBinding
import app.core.Availability
import app.di.ComponentProvider
import app.di.Qualifier
import app.image.ImageFetcher
import adapters.ImageProcessor
import adapters.ImageRequest
import adapters.ImageSource
import app.image.stream.StreamLoader
import app.lifecycle.Shutdownable
import app.location.LocationHelper
import app.transform.Transformer
import app.ui.Dispatcher
import app.ui.Entry
import app.ui.view.ContentSizedView
import camera.CameraQuirks
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.n_2
import e2.H0_2
import font.FontProvider
import font.FontStyles
import ui.padding.DensityUtils
import ui.padding.PaddingListener
import ui.padding.PaddingState
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.min

private const val MATERIAL_TAB_MIN_WIDTH = 24

open class CompatSupport(val type: Int) : Availability, PaddingListener,
                                                        Transformer,
                                                        ComponentProvider, Shutdownable, n_2,
                                                        ImageSource, Consumer2,
                                                        FontProvider {

    constructor(quirks: CameraQuirks) : this(21) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    override fun isAvailable(): Boolean = true

    override fun apply(input: Any?): Any? = input

    /**
     * Each call returns a new empty map that keeps insertion order.
     */
    override fun v(): Any = LinkedHashMap<Any?, Any?>()

    override fun onApplyWindowInsets(
        view: View,
        insets: H0_2,
        padding: PaddingState
    ): H0_2 {

        padding.bottom += insets.a()

        val isRtlCompat = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val paddingStart = insets.b()
        val paddingEnd = insets.c()
        // In RTL layouts the two inset sides swap, because setPaddingRelative puts start on the
        // right edge.
        padding.start += if (isRtlCompat) paddingEnd else paddingStart
        padding.end += if (isRtlCompat) paddingStart else paddingEnd

        view.setPaddingRelative(
            padding.start,
            padding.top,
            padding.end,
            padding.bottom
        )
        return insets
    }

    override fun resolveFamilyTypeface(
        family: u1.m_2,
        weight: u1.k_2,
        style: Int
    ): Typeface? {
        val oemFontFamilyName: String
        // Integer division buckets the weight, e.g. 150 -> 1 (thin), 300 -> 3 (light), 700 -> 7
        // (falls to sans-serif), 900 -> 9 (black).
        val bucket = weight.X / 100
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
            // Android falls back to the default family for an unknown name, so a match with either
            // fallback means the name did not resolve.
            if (ts != Typeface.create(
                    Typeface.DEFAULT,
                    LocationHelper.resolveMode(weight, style)
                )
                && ts != createTypeface(null, weight, style)
            ) {
                typeface = ts
            }
        }
        // If no family resolved, use sans-serif with the same weight and style.
        return typeface ?: createTypeface("sans-serif", weight, style)
    }

    override fun createTypefaceFromStyle(weight: u1.k_2, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun provideComponent(koin: ActivityBinding): Any {
        // All Entry bindings are collected as a set and handed to one Dispatcher.
        val consumers = koin.setOf(Qualifier.of(Entry::class.java))
        return Dispatcher(consumers)
    }

    override fun create(fetcher: ImageFetcher): ImageProcessor {
        return StreamLoader(fetcher.loaderFor(ImageRequest::class.java, InputStream::class.java))
    }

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
        val startBounds =
            getIndicatorBounds(tabLayout, startView)
        val endBounds =
            getIndicatorBounds(tabLayout, endView)
        // Only the horizontal edges follow the two tabs and positionOffset; top and bottom keep
        // their current values. A null view contributes an empty rect.
        drawable.setBounds(
            F5.a_2.c(startBounds.left.toInt(), positionOffset, endBounds.left.toInt()),
            drawable.bounds.top,
            F5.a_2.c(startBounds.right.toInt(), positionOffset, endBounds.right.toInt()),
            drawable.bounds.bottom
        )
    }

    override fun shutdown() {}

    override fun then(task: D5.j_2): Any? = null

    override fun toString(): String {
        return when (type) {
            // Type 4 reports "IdentityFunction"; every other type uses the default string.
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
        fun scheduleTimeout(node: Zb.e_2, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock = Zb.e_2.h
            // The watchdog thread starts lazily on the first schedule. It is a daemon so it does
            // not keep the process alive.
            if (Zb.e_2.l == null) {
                Zb.e_2.l = Zb.e_2()
                val watchdog = Zb.b_2("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            // With both values, min takes the earlier time, e.g. timeoutNanos 5_000 and node.c() =
            // now + 2_000 give g = now + 2_000. With neither value, AssertionError is thrown.
            if (timeoutNanos != 0L && hasDeadline) {
                node.g = now +
                        min(timeoutNanos, node.c() - now)
            } else if (timeoutNanos != 0L) {
                node.g = now + timeoutNanos
            } else if (hasDeadline) {
                node.g = node.c()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos =
                node.g - now
            var prev: Zb.e_2 = Zb.e_2.l!!
            while (true) {
                if (prev.f == null ||
                    remainingNanos < prev.f!!.g - now
                ) {
                    node.f = prev.f
                    prev.f = node
                    // Only a new head changes how long the watchdog must wait, so only then is it
                    // signalled.
                    if (prev === Zb.e_2.l) {
                        // Wake up the watchdog when inserting at the front.
                        Zb.e_2.i.signal()
                    }
                    break
                }
                prev = prev.f!!
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): Zb.e_2? {
            val head = Zb.e_2.l!!
            val node = head.f

            // Get the next eligible node.
            val startNanos: Long
            if (node == null) {
                startNanos = System.nanoTime()
                // With an empty queue, the head itself is returned only if it is still empty after
                // k nanoseconds. That tells the caller the watchdog has been idle.
                Zb.e_2.i.await(Zb.e_2.j, TimeUnit.MILLISECONDS)
                return if (Zb.e_2.l!!.f == null && System.nanoTime() - startNanos >= Zb.e_2.k) {
                    Zb.e_2.l  // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            val waitNanos = node.g - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Returns null after waiting, because a signal can end the wait early, so the
                // caller must check again.
                Zb.e_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            Zb.e_2.l!!.f = node.f
            // Unlinking clears f, so the removed node holds no link into the queue.
            node.f = null
            node.e = 2
            return node
        }

        /**
         * Returns the tab indicator's bounds.
         */
        @JvmStatic
        fun getIndicatorBounds(layout: TabLayout, view: View?): RectF {
            val tabContentStart: Int
            val tabContentEnd: Int
            if (view == null) {
                return RectF()
            }
            // The indicator is sized to the content, centred in the view, and at least 24dp wide.
            // E.g. left 100, right 300, content 40px at density 2 gives width 48, centre 200, left
            // 176, right 224.
            if (!layout.I0 && view is ContentSizedView) {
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
                val bottom = tabContentStart / 2 + tabContentEnd
                return RectF(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat()
                )
            }
            // Otherwise the indicator spans the whole view bounds.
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
            weight: u1.k_2,
            style: Int
        ): Typeface {
            // Regular style, weight Z and no family return the shared Typeface.DEFAULT. Otherwise
            // the named family or the default family is used with the resolved mode.
            return if (FontStyles.matches(
                    style,
                    0
                ) && weight == u1.k_2.Z && familyName.isNullOrEmpty()
            ) {
                Typeface.DEFAULT
            } else {
                val mode = LocationHelper.resolveMode(weight, style)
                if (!familyName.isNullOrEmpty()) Typeface.create(
                    familyName,
                    mode
                ) else Typeface.defaultFromStyle(mode)
            }
        }
    }
}
