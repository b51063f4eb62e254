package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R
import androidx.appcompat.widget.AppCompatTextView
import com.rd.PageIndicatorView

/**
 * Views of layout_multiday_button, the multi-day ticket page: the ticket cards ([pager]) with
 * their [pageIndicator], and the start date row ([layout]) holding the [dateButton], a text the picker's choice is written to.
 */
class LayoutMultidayButtonBinding(
    private val rootView: View,
    val pager: ViewPager2,
    val pageIndicator: PageIndicatorView,
    val layout: View,
    val dateButton: AppCompatTextView,
) : ViewBinding {

    /** The ticket cards, as the date picker reads them. */
    val card: ViewPager2 get() = pager

    /** The start date button, as the date picker reads it. */
    val button: AppCompatTextView get() = dateButton

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutMultidayButtonBinding {
            val root = inflater.inflate(R.layout.layout_multiday_button, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /** findViewById also matches the root itself, where the layout's date row id may sit. */
        @JvmStatic
        fun bind(view: View): LayoutMultidayButtonBinding = LayoutMultidayButtonBinding(
            view,
            view.findViewById(R.id.pager),
            view.findViewById(R.id.page_indicator),
            view.findViewById(R.id.layout),
            view.findViewById(R.id.date_button),
        )
    }
}
