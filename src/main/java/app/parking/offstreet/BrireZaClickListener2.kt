/*
 * Routes clicks by the action index given at construction. Index 0 submits the edit field's text
 * with the order reference argument. Index 1 shows a dialog whose callback is BrireZaProvider kind
 * 1. Any other index opens a fixed web page in WebViewActivity.
 */
package app.parking.offstreet

import android.view.View

import com.belrimex.brireza.ui.WebViewActivity

class BrireZaClickListener2(private val fragment: BrireZaFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // A missing argument yields null, which addTag passes on in AddTagRequest.
                val orderReference = fragment.arguments?.getString("arg.order_reference")
                fragment.addTag(fragment.getBinding().editField.getText(), orderReference)
            }

            1 -> fragment.showErrorDialog(
                2131952239,
                2131952236,
                2131165900,
                2131952238,
                2131952237,
                BrireZaProvider(fragment, 1)
            )

            else -> WebViewActivity.start(
                fragment.requireContext(),
                "https://www.tagservice.example/app/terms-and-conditions-parking-service",
                fragment.getString(2131952782)
            )
        }
    }
}
