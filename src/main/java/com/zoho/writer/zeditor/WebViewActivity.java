/*
 * Opens the URL from the extra.url intent extra in a WebView with JavaScript enabled, and closes
 * when the toolbar home button is pressed.
 */
package com.zoho.writer.zeditor;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

  public static final String EXTRA_URL = "extra.url";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zw_webview);

    String url = getIntent().getStringExtra(EXTRA_URL);
    WebView zwWebView = (WebView) findViewById(R.id.zw_webView);
    // A plain WebViewClient makes links load inside this WebView instead of opening an external
    // browser.
    zwWebView.setWebViewClient(new WebViewClient());
    zwWebView.getSettings().setJavaScriptEnabled(true);
    zwWebView.loadUrl(url);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
