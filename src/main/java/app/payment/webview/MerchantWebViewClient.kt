/*
 * Drives the payment WebView. It shows the fragment's progress bar while a page loads. When a page
 * whose url contains RedirectToMerchant finishes, it reads the token field with JavaScript and
 * passes the result to TokenCallback.
 */
package app.payment.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MerchantWebViewClient(val fragment: PaymentFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        setProgressVisibility(View.INVISIBLE)

        if (url?.contains("RedirectToMerchant") == true) {
            // JavaScript is switched back on here because shouldOverrideUrlLoading turned it off
            // for the redirect navigation.
            fragment.webView?.settings?.javaScriptEnabled = true
            fragment.webView?.evaluateJavascript("(function() { return (document.getElementsByName('token')[0].value); })();", TokenCallback(fragment))
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        setProgressVisibility(View.VISIBLE)
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.let { it.url.toString() }
        if (url?.contains("RedirectToMerchant") == true) {
            fragment.webView?.settings?.javaScriptEnabled = false
            // Returning false lets the WebView load the redirect itself, with JavaScript off so
            // the page's own scripts do not run.
            return false
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    private fun setProgressVisibility(visibility: Int) {
        fragment.progressBar?.visibility = visibility
    }
}
