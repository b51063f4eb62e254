package app.payment.webview

import android.webkit.ValueCallback

class TokenCallback(val fragment: PaymentFragment) : ValueCallback<String> {

    override fun onReceiveValue(value: String) {
        /**
         * The result arrives as a quoted string, remove these marks to get the token
         */
        val token = value.replace("\"", "")

        // Without a result callback the token is dropped, but the dialog is still dismissed.
        fragment.resultCallback?.invoke(token)
        fragment.dismissAllowingStateLoss()
    }
}
