package app.pitstop

import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog

// Kind 0 yields the dialog's arguments bundle; any other kind yields the dialog itself.
class DialogArgumentsProvider(
    val dialog: PitstopLockBikeDialog,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val fragment = dialog
            // Fails fast with the dialog named in the message instead of passing a null bundle on.
            fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }

        else -> dialog
    }
}
