package tollingactions

import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment

/** A toll-tag dialog's confirm action, chosen by [kind]; [fragment] is the tag details screen. */
class TagAction(@JvmField val fragment: ZalreLorDetailsFragment, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // The tag action was confirmed: the sheet closes and the tags are fetched again.
            3 -> fragment.viewModel.onConfirm()
            else -> throw IllegalStateException("Unknown tag action $kind")
        }
        return Unit
    }
}
