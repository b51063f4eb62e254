/*
 * Acts as a callback whose result depends on kind. Kind 0 returns the fragment's binding and
 * throws if the view is gone. Any other kind starts the opt-out for the tag in the
 * "arg.tag_number" argument.
 */
package app.parking.offstreet

import kotlinx.coroutines.launch

import timber.log.Timber as AppLogger

class BrireZaProvider(
    private val fragment: BrireZaFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.binding!!
            }

            else -> {
                // With no tag number it only logs; otherwise it shows progress and launches
                // OptOutSuspend on job2, and this method does not hide that progress itself.
                val tagNumber = this.fragment.arguments?.getString("arg.tag_number")
                if (tagNumber == null) {
                    AppLogger.w("Unable to opt-out of parking tag, tag number was null")
                } else {
                    this.fragment.showProgress(true)
                    fragment.launch(
                        fragment.job2,
                        block = OptOutSuspend(fragment, tagNumber)
                    )
                }
                return Unit
            }
        }
    }
}
