package com.zoho.writer.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zoho.writer.TypeOfUrl
import com.zoho.writer.WebViewActivity
import com.zoho.writer.editor.WriterBaseActivity

/**
 * The migration page DocMigrationFragment starts for a result: the migration help page in a web
 * view. Leaving it hands RESULT_OK back, so the fragment checks the migration status again.
 */
class MigrationWebViewActivity : WriterBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(WebViewActivity.getUri(TypeOfUrl.MIGRATION_HELP).toString())
        setResult(RESULT_OK)
    }
}
