package pager

import androidx.viewpager2.widget.ViewPager2

/** The accessibility provider of a ViewPager2: its actions page the [host] pager. */
class AccessibilityPageProvider(val host: ViewPager2)
