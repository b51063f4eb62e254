/*
 * Supplies a lazy initializer that reads one string from the fragment's arguments bundle. Rule 0
 * reads the merchant id, rule 1 the token and any other rule the url; a missing value throws.
 */
package app.payment.webview

class ArgumentLoader(val fragment: PaymentFragment, val rule: Int) : () -> String {
    override fun invoke() = when (rule) {
        0 -> {
            fragment.arguments?.getString("ARG_MERCHANT_ID") ?: throw Exception("Missing value for argument (ARG_MERCHANT_ID)")
        }

        1 -> {
            fragment.arguments?.getString("ARG_TOKEN") ?: throw Exception("Missing value for argument (ARG_TOKEN)")
        }

        else -> {
            fragment.arguments?.getString("ARG_URL") ?: throw Exception("Missing value for argument (ARG_URL)")
        }
    }
}
