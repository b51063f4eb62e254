package app.brireza.settings

import com.belrimex.brireza.ui.profile.MenuPrivacyActivity

/**
 * One class backs two suppliers; kind picks which value invoke returns.
 */
class ViewModelStoreLambda(
    private val activity: MenuPrivacyActivity,
    private val kind: Int,
) : Function0<Any?> {
    // kind 0 supplies the view model store, any other value the default creation extras
    override fun invoke(): Any? = if (kind == 0) activity.viewModelStore else activity.defaultViewModelCreationExtras
}
