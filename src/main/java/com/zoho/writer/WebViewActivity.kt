/*
 * Shows one of a fixed set of pages inside an in-app WebView, chosen by an integer extra in the
 * launching intent. onCreate maps that integer to a TypeOfUrl through isValidURL and closes the
 * screen at once when nothing matches. It then resolves the address with getUri from the app
 * controller's private URL API and loads it with JavaScript turned on. The toolbar home button
 * also closes the screen.
 */
package com.zoho.writer

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zoho.writer.app.AppController
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zutils.network.PrivateURLApi

class WebViewActivity : WriterBaseActivity() {
    companion object {
        const val TYPE_OF_URL = "typeOfUrl"

        fun getUri(typeOfUrl: TypeOfUrl): Uri {
            val privateAPI: PrivateURLApi = AppController.getInstance().privateNetworkAPI.privateURLAPI
            val uri = when (typeOfUrl) {
                TypeOfUrl.COMMUNITY-> privateAPI.communityURL
                TypeOfUrl.TERMS_OF_SERVICE-> privateAPI.termsURL
                TypeOfUrl.PRIVACY_POLICY-> privateAPI.privacyURL
                TypeOfUrl.MIGRATION_HELP-> privateAPI.migrationHelpUrl
                TypeOfUrl.UNKNOWN-> null
            }
            return Uri.parse(uri)
        }

        /**
         * Scans the enum entries in declaration order and returns the first whose type equals the
         * given integer, or UNKNOWN when none matches.
         */
        fun isValidURL(type: Int): TypeOfUrl {
            TypeOfUrl.values().forEach {
                if (type == it.type) {
                    return it
                }
            }
            return TypeOfUrl.UNKNOWN
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zw_webview)
        // When the extra is absent, the -1 default goes through the same lookup as any other
        // value.
        val type = isValidURL(intent.getIntExtra(TYPE_OF_URL, -1))
        // Finishing and returning here means getUri is never reached with UNKNOWN, so its null
        // branch is not used from this screen.
        if (type == TypeOfUrl.UNKNOWN) {
            finish()
            return
        }
        val url = getUri(type)

        val webView = findViewById<WebView>(R.id.zw_webView)
        // Force links and redirects to open in the WebView instead of in a browser
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // Load all required url
        webView.loadUrl(url.toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
