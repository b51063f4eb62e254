// Stand-in for the binding-wrapper factories of Firebase In-App Messaging Display (the image,
// modal, banner and card wrappers' generated Dagger factories), which are internal to that library
// and not served here. app.ui.Dispatcher's buildComponent wires four of them, one per kind.
package app.builders

import app.core2.MultiHolder
import javax.inject.Provider

/**
 * Each get() builds a new wrapper from the current message, the layout inflater and the inflater
 * config; kind tells the four wrapper types apart (2 image, 3 modal, 0 banner, 1 card).
 */
class Builder(
    private val message: Provider<*>,
    private val inflater: Provider<*>,
    private val config: Provider<*>,
    private val kind: Int
) : dagger.internal.Provider<Any?> {

    override fun get(): Any? = MultiHolder(config.get(), inflater.get(), message.get(), kind)
}
