package onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.belrimex.brireza.R

/**
 * Pages of the onboarding pager. First-run users page through the intro pages; the last page holds
 * the two actions, sign up ([events] with false) and park once without an account ([events] with
 * true). With [showAction] (the screen was opened from a "get started" button) only that action
 * page is shown.
 */
class OnBoardingAdapter(
    val showAction: Boolean,
    val events: (Boolean) -> Unit
) : PagerAdapter() {

    private class Page(val title: Int, val body: Int, val image: Int)

    private val introPages = listOf(
        Page(R.string.onboarding_title_parking, R.string.onboarding_body_parking, R.drawable.onboarding_parking),
        Page(R.string.onboarding_title_passes, R.string.onboarding_body_passes, R.drawable.onboarding_passes),
        Page(R.string.onboarding_title_travel, R.string.onboarding_body_travel, R.drawable.onboarding_travel)
    )

    private val actionPage = Page(R.string.onboarding_title_start, R.string.onboarding_body_start, R.drawable.onboarding_start)

    private val pages: List<Page> = if (showAction) listOf(actionPage) else introPages + actionPage

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_onboarding_page, container, false)
        view.findViewById<AppCompatTextView>(R.id.onboarding_title).setText(page.title)
        view.findViewById<AppCompatTextView>(R.id.onboarding_body).setText(page.body)
        view.findViewById<AppCompatImageView>(R.id.onboarding_image).setImageResource(page.image)
        // Only the last page offers the two ways to start.
        val actions = view.findViewById<View>(R.id.onboarding_actions)
        if (position == pages.lastIndex) {
            actions.visibility = View.VISIBLE
            view.findViewById<View>(R.id.button_sign_up).setOnClickListener(ToggleClickListener(this, 0))
            view.findViewById<View>(R.id.button_park_once).setOnClickListener(ToggleClickListener(this, 1))
        } else {
            actions.visibility = View.GONE
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
