package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrimex.brireza.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The views of MainActivity's layout (activity_main) that the activity binds: the root, the
 * bottom navigation, the call-to-action button, the banner, the location and disability-parking
 * buttons, the touch-blocking overlay and the toolbar with its info button.
 */
class ActivityMainBinding(
    val root: View,
    val homeRootView: ConstraintLayout,
    val homeBottomNavigation: BottomNavigationView,
    val ctaButton: View,
    val banner: View,
    val btnLocation: View,
    val btnDisabilityParking: View,
    val overlay: View,
    val toolbar: Toolbar,
) {

    /** The included toolbar: its root and the info button that opens help. */
    class Toolbar(val root: View, val btnInfo: View)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Throws when the layout lacks one of the views, naming it. */
        fun bind(root: View): ActivityMainBinding {
            val toolbarRoot = required<View>(root, R.id.toolbar_main, "toolbar_main")
            return ActivityMainBinding(
                root,
                required(root, R.id.home_root_view, "home_root_view"),
                required(root, R.id.home_bottom_navigation, "home_bottom_navigation"),
                required(root, R.id.ctaButton, "ctaButton"),
                required(root, R.id.banner, "banner"),
                required(root, R.id.btn_location, "btn_location"),
                required(root, R.id.btn_disability_parking, "btn_disability_parking"),
                required(root, R.id.overlay, "overlay"),
                Toolbar(toolbarRoot, required(toolbarRoot, R.id.btn_info, "btn_info")),
            )
        }

        private fun <T : View> required(root: View, id: Int, name: String): T =
            root.findViewById(id) ?: throw NullPointerException("Missing required view with ID: $name")
    }
}
