/*
 * Shows the web page named in the intent inside a WebView with JavaScript, zoom and DOM storage
 * turned on, and uses each page title as the document name. The URL always gets a from=mobile
 * query parameter. When the session flag is set and a signed-in user exists, the page opens
 * through the account SDK's web session call with any extra headers; otherwise it loads directly.
 * Long-press is set once before loading with the default empty role, then set again after every
 * page finishes using the role read from the page script.
 */
package com.zoho.writer

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.writer.app.AppController
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.utils.AuthTokenUtils

class CustomWebViewActivity : WriterBaseActivity() {

    companion object {
        const val EXTRA_URL = "extra.url"
        const val OPEN_WITH_SESSION = "OpenWithSsoSession"
        const val ADD_ADDITIONAL_HEADER_FOR_TEMPLATE =
            "additional_header_for_template" //Adds the merge document access header when the page is opened with a session
    }

    lateinit var customWebView: WebView
    lateinit var documentNameTxt: TextView
    lateinit var backOption: TextView
    lateinit var nameProgressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_web_view)

        customWebView = findViewById(R.id.custom_web_view)
        documentNameTxt = findViewById(R.id.document_name)
        nameProgressBar = findViewById(R.id.name_progress)
        backOption = findViewById(R.id.actionbar_back)

        customWebView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            setSupportZoom(true)
            displayZoomControls = false // disables the +/- buttons
            domStorageEnabled = true // for LocalStorage
        }
        // Runs before any page loads, so long-press starts in a set state based on the permission
        // DocumentLoader maps the empty role to.
        checkAndApplyCopyRestriction()

        customWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                //Show the page title as the document name
                documentNameTxt.text = title
            }
        }

        //Optional extra headers sent with the session URL
        val extraHeaders = mutableMapOf<String, String>().apply {
            // The map stays empty unless the template flag is true; it is only used on the session
            // path.
            if (intent.getBooleanExtra(ADD_ADDITIONAL_HEADER_FOR_TEMPLATE, false)) {
                this["allow_merge_document_access"] = "true"
            }
        }

        customWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Shown on every page start, including redirects, and hidden again in
                // onPageFinished.
                nameProgressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // WebView passes the script result as a JSON-encoded string, for example a quoted
                // role or "null", and it is handed on unchanged as the role.
                customWebView.evaluateJavascript("editorProps.userInfo.role") {
                    checkAndApplyCopyRestriction(it)
                }
                nameProgressBar.visibility = View.GONE
            }

        }
        val url = Uri.parse(intent.getStringExtra(EXTRA_URL)).buildUpon()
            .appendQueryParameter("from", "mobile").build().toString()

        val shouldOpenWithSessionURL = intent.getBooleanExtra(OPEN_WITH_SESSION, false)
        val currentUser = AuthTokenUtils.getSdk(this).currentUser
        // Without a signed-in user the session flag is ignored and the page loads plainly, so the
        // extra headers are not sent.
        if (shouldOpenWithSessionURL && currentUser != null) {

            IAMOAuth2SDK.getInstance(this).openWebSessionUrl(
                url, currentUser, null, customWebView, extraHeaders
            )

        } else {
            customWebView.loadUrl(url)
        }
        backOption.setOnClickListener {
            finish()
        }
    }

    fun checkAndApplyCopyRestriction(role: String = "") {
        val isCopyAllowed = AppController.getInstance().restrictionAPI.isCopyAllowed
        // Long-press is blocked only when copying is restricted and the role maps to
        // SHARED_READONLY; any other case turns it back on.
        if (!isCopyAllowed && DocumentLoader.getPermission(role) == "SHARED_READONLY") {
            customWebView.isLongClickable = false
            // Returning true consumes the long press, so the WebView never starts a text
            // selection.
            customWebView.setOnLongClickListener { true }
        } else {
            customWebView.isLongClickable = true
            // Returning false leaves the long press to the WebView's normal handling.
            customWebView.setOnLongClickListener { false }
        }
    }

}
