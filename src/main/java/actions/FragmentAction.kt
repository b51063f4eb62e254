package actions

import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment

/**
 * A dialog's confirm action for a screen, chosen by [kind]: [receiver] is the screen, [arg] the
 * event the dialog was shown for.
 */
class FragmentAction(@JvmField val kind: Int, @JvmField val receiver: Any, @JvmField val arg: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // The tag change was confirmed (arg: norsavex.TagDialogRequested): the tag's action
            // sheet opens.
            18 -> (receiver as ZalreLorDetailsFragment).viewModel.onSubmitClicked()
            else -> throw IllegalStateException("Unknown fragment action $kind")
        }
        return Unit
    }
}
