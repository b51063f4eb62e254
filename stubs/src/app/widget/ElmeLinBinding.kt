// Stand-in for Firebase In-App Messaging Display's generated in-app message component (Dagger code
// internal to that library). app.ui.Dispatcher's buildComponent fills its providers.
package app.widget

/**
 * The component's providers: [first] the message, [second] the layout inflater, [third] the
 * inflater config, [fourth] to [seventh] the image, modal, banner and card binding wrappers.
 */
class ElmeLinBinding(@JvmField val kind: Int) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
    @JvmField var sixth: Any? = null
    @JvmField var seventh: Any? = null
}
