/*
 * Opens a page in a WebView under a toolbar. The companion start puts the url and title into the
 * intent. onCreate inflates the layout, checks each required child view in turn, builds the
 * binding, and then reads the extras to set up the toolbar and load the page. The boolean extra
 * "action_button" picks one of two toolbar setups. One is a close mode that shows the frame and
 * wires close listeners; the other is the standard up-navigation mode. start never sets that
 * extra, so pages opened through it take the up-navigation path.
 */
package com.belrimex.brireza.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import app.network.BaseActivity
import app.bridge.ActivityBinding as MapLayerDao
import app.carpark.WebViewCloseListener
import app.text.StringUtils
import androidx.viewbinding.ViewBindings as ViewLookup
import app.bridge.ToolbarBinding

class WebViewActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0

        /** Shows [url] under the toolbar [title]. */
        fun start(context: android.content.Context, url: String, title: String?) {
            // The keys "url" and "title" must match the ones onCreate reads. A null title is
            // stored as is and is later skipped by the blank check.
            context.startActivity(
                android.content.Intent(context, WebViewActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("title", title)
            )
        }
    }

    lateinit var binding: MapLayerDao

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout is inflated without a parent so its root can go straight to setContentView.
        // Each lookup below must succeed before the next one runs, and the first missing view
        // falls through to the throw with its id.
        val view = layoutInflater.inflate(2131492940, null, false)
        // Id of the view looked up last, reported when it is missing from the layout
        var missingId = 2131296389
        val button = ViewLookup.findChildViewById(view, 2131296389) as MaterialButton?
        if (button != null) {
            missingId = 2131296702
            val layout = ViewLookup.findChildViewById(view, 2131296702) as FrameLayout?
            if (layout != null) {
                missingId = 2131297324
                val toolbarView = ViewLookup.findChildViewById<View>(view, 2131297324)
                if (toolbarView != null) {
                    // The included toolbar layout is bound so that its toolbar and close text view
                    // can be reached through ToolbarBinding.
                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                    missingId = 2131297678
                    val webView = ViewLookup.findChildViewById(view, 2131297678) as WebView?
                    if (webView != null) {
                        val root = view as ConstraintLayout
                        // binding is lateinit, so it has to be assigned here before any line below
                        // reads it.
                        binding = MapLayerDao(root, button, layout, toolbarBinding, webView, 25)
                        setContentView(root)
                        // A missing intent and a missing extra both give false, which selects the
                        // up-navigation branch.
                        val showTitle = if (intent != null) intent.getBooleanExtra("action_button", false) else false
                        val title = if (intent != null) intent.getStringExtra("title") else null
                        ((binding.toolbarBinding as ToolbarBinding).closeButton as AppCompatTextView).setVisibility(if (showTitle) View.VISIBLE else View.GONE)
                        (binding.layout as FrameLayout).setVisibility(if (showTitle) View.VISIBLE else View.GONE)
                        // In this mode the support action bar comes from the included toolbar. The
                        // close text gets a WebViewCloseListener built with 0, and the frame's
                        // button gets one built with 1.
                        if (showTitle) {
                            setSupportActionBar((binding.toolbarBinding as ToolbarBinding).toolbar as Toolbar)
                            ((binding.toolbarBinding as ToolbarBinding).closeButton as AppCompatTextView).setText(R.string.common_close_button)
                            ((binding.toolbarBinding as ToolbarBinding).closeButton as AppCompatTextView).setOnClickListener(WebViewCloseListener(this, 0))
                            val closeClickListener = WebViewCloseListener(this, 1)
                            (binding.button as MaterialButton).setOnClickListener(closeClickListener)
                        } else {
                            // setupToolbar comes from BaseActivity. The up arrow is enabled only
                            // if a support action bar exists afterwards.
                            this.setupToolbar()
                            val actionBar = supportActionBar
                            if (actionBar != null) {
                                actionBar.setDisplayHomeAsUpEnabled(true)
                            }
                        }
                        // This runs after either branch, so it titles whichever action bar was
                        // installed. A null, empty or blank title such as "  " keeps the existing
                        // one.
                        if (title != null && !StringUtils.isBlank(title)) {
                            val actionBar = supportActionBar
                            if (actionBar != null) {
                                actionBar.setTitle(title)
                            }
                        }
                        // A missing url leaves the WebView empty. A plain WebViewClient makes
                        // links load inside this view instead of being handed to another app.
                        val url = getIntent().getStringExtra("url")
                        if (url != null) {
                            (binding.webView as WebView).getSettings().setJavaScriptEnabled(true)
                            (binding.webView as WebView).setWebViewClient(WebViewClient())
                            (binding.webView as WebView).loadUrl(url)
                        }
                        // Returning here skips the throw, which is reached only when a lookup
                        // failed.
                        return
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
