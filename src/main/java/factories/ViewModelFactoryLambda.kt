package factories

import app.network.BaseActivity

/**
 * Factory producer of an activity's view model delegate: it hands over the view model factory
 * injected into the activity. The id tells the screens apart (12 AddNumberActivity,
 * 13 MenuPrivacyActivity); every screen is served from its own factory field.
 */
class ViewModelFactoryLambda(private val activity: BaseActivity, private val id: Int) : () -> Any {

    override fun invoke(): Any = activity.viewModelFactory
}
