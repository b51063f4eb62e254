/*
 * Shows a non-cancellable bottom sheet with a WebView that loads the page PaymentGateway builds
 * from the url, merchant id and token arguments. The caller must set resultCallback and
 * paymentSession before the view is created. MerchantWebViewClient tracks page loads. On the
 * redirect to the merchant, TokenCallback hands the extracted token to resultCallback and
 * dismisses the sheet. Child views are found once through findCachedView and cached until the view
 * is destroyed.
 */
package app.payment.webview

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.payment.session.PaymentSession
import com.belrimex.brireza.R
import standin.payment.PaymentGateway

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Posts the merchant id and the token to the payment provider's url
 * and hands the token returned on the redirect to the merchant to
 * the result callback
 */
class PaymentFragment : BottomSheetDialogFragment() {

    /**
     * Each argument is read from the bundle on first access, so a missing one throws only when
     * onViewCreated first uses it.
     */
    private val token by lazy(ArgumentLoader(this, 1))
    private val urlLazy by lazy(ArgumentLoader(this, 2))
    private val merchantIdLazy by lazy(ArgumentLoader(this, 0))
    /**
     * TokenCallback invokes it with the token string; a ContinuationResumer of type 0 resumes its
     * coroutine with that string.
     */
    var resultCallback: ContinuationResumer? = null
    var paymentSession: PaymentSession? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the cache drops views of the destroyed hierarchy, so a recreated view is looked
        // up afresh.
        viewCache?.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Neither the fragment nor its dialog can be cancelled
        isCancelable = false
        dialog?.setCancelable(false)
        // Both must be set before the view is created; otherwise the dialog is dismissed and no page is loaded.
        if (resultCallback == null || paymentSession == null) {
            dismiss()
            return
        }
        val client = MerchantWebViewClient(this)
        // The bar stays visible until MerchantWebViewClient hides it when a page finishes loading.
        progressBar?.visibility = View.VISIBLE
        webView?.webViewClient = client
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the sheet.
        webView?.settings?.let {
            it.javaScriptEnabled = true
            it.loadWithOverviewMode = true
            it.useWideViewPort = true
        }

        webView?.let {
            val html = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                    "\n" +
                    "<head id=\"Head\"><title>\n" +
                    "\n" +
                    " Sending you to Payment Provider\n" +
                    "\n" +
                    "</title></head>\n" +
                    "\n" +
                    "<body onload=\" document.form.submit();\">\n" +
                    "\n" +
                    "<div class=\"content\">\n" +
                    "\n" +
                    "</div>\n" +
                    "\n" +
                    "</body>\n" +
                    "\n" +
                    "</html>"+"<form id=\"PostForm\" name=\"PostForm\" action=\"${urlLazy}\" method=\"POST\"><input type=\"hidden\" name=\"merchantId\" value=\"${merchantIdLazy}\"><input type=\"hidden\" name=\"token\" value=\" $token\"></form><script language=\"javascript\">var vPostForm = document.PostForm;vPostForm.submit();</script>"

            // The form above posts to the gateway's card page; here the page is the stand-in's,
            // shown at the merchant page it leads to.
            it.loadDataWithBaseURL(
                PaymentGateway.redirectUrl(urlLazy),
                PaymentGateway.page(urlLazy, merchantIdLazy, token),
                "text/html",
                "UTF-8",
                PaymentGateway.redirectUrl(urlLazy)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, which builds the dialog from it.
        setStyle(
            STYLE_NO_TITLE,
            R.style.PaymentWebViewActivityTheme
        )
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            BottomSheetShowListener
        )
        return dialog
    }


    internal val progressBar: ProgressBar?
        get() = this.findCachedView(R.id.progressBar) as ProgressBar?

    internal val webView: WebView?
        get() = this.findCachedView(R.id.webview) as WebView?

    var viewCache : HashMap<Int,View?> ? = null;
    /**
     * Returns a child view by id and caches the lookup. Before the view exists or after it is
     * destroyed there is no root view, so it returns null without caching anything.
     */
    fun findCachedView(id : Int) : View ? {
        if( viewCache == null){
            viewCache = HashMap()
        }

        var ret = viewCache!!.get(id)

        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        if( ret == null ){
            val pr = view
            if( pr == null )
                return null;

            ret = pr.findViewById<View>( id )
            viewCache!!.put( id , ret )
        }

        return ret;
    }
}
