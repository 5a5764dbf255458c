/*
 * Signs a user in through a WebView login page and stores the auth values read from its cookies.
 * onCreate sends a signed-in user straight to the dashboard, loads the login page when the network
 * is up, and otherwise only shows a toast. The WebView client checks each URL the page navigates
 * to. On the login service URL, getCookie parses the cookies, the values are saved as properties,
 * any held dashboard is finished, this activity is held instead, and the dashboard starts. A
 * document link from a VIEW intent is opened in onDestroy once a user is signed in.
 */
package com.zoho.writer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zoho.janalytics.JAnalytics;
import com.zoho.writer.ExternalURLHandler;
import com.zoho.writer.R;
import com.zoho.writer.activity.callbacks.ContactInformationCallback;
import com.zoho.writer.activity.callbacks.DialogInterface;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.DialogUtils;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LoginActivity extends Activity {
    private String userName = null;
    private String authToken = null;
    private String ticket = null;
    private String dataCenterPfx = "";
    private String dataCenterSfx = "";
    private String hasPrefix = "";
    private boolean isGapp;
    /**
     * Recognised cookie names mapped to their values; a later part with the same name overwrites
     * the earlier value.
     */
    private Map<String, String> ticketArray = new HashMap<>();
    private Properties authProps = new Properties();
    private WebView webView;
    private String webViewUrl = null;
    private Activity currentActivity = null;
    /**
     * Set after the first successful sign-in so that later matching URLs are not processed again.
     */
    boolean loaded = false;
    private static final String INTENT_ACTION_VIEW="android.intent.action.VIEW";
    private String documentURL = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A VIEW intent carries a document link. It is kept until this activity is destroyed and
        // is opened then, once a user is signed in.
        if(INTENT_ACTION_VIEW.equals(getIntent().getAction())){
            // String.valueOf turns a missing data URI into the text "null", so documentURL is
            // never null after a VIEW intent.
            String url=String.valueOf(getIntent().getData());
            documentURL = url;
        }
        if (AuthTokenUtils.getInstance().hasUserSignedIn(this)) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            currentActivity = this;
            setContentView(R.layout.login_activity);
            webView = (WebView) findViewById(R.id.login_webView);
            // setAcceptThirdPartyCookies exists only from API 21; on older versions the default
            // cookie settings apply.
            if (Build.VERSION.SDK_INT>=21) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.setAcceptCookie(true);
                cookieManager.acceptCookie();
            }
            loadWebview();
        } else {
            ToastUtils.makeToastLong(this, getResources().getString(R.string.toast_no_internet_error));
        }
    }

    public void loadWebview() {
        // Gives the WebView focus on each press and release so page inputs can take typing;
        // returning false lets the WebView still handle the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        // Kept in a field because the error, /jsp/ and token-limit paths reload this same URL.
        webViewUrl = AuthTokenUtils.getInstance().getACCOUNT_LOGIN_URL(this);

        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(new LoginWebViewClient());
        webSettings.setJavaScriptEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.loadUrl(webViewUrl);
    }


    /**
     * Runs after sign-in values are read. If zsignvia was "gs", every cookie is removed; otherwise
     * only expired and session cookies are removed.
     */
    public void removeCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (isGapp)
            cookieManager.removeAllCookie();
        else {
            cookieManager.removeExpiredCookie();
            cookieManager.removeSessionCookie();
        }
    }

    /**
     * Splits the cookie string on ";" and matches each part by substring, so check order matters.
     * A part with IAMAGENTTICKET_un is taken as the user name before the broader IAMAGENTTICKET
     * check, which would also match it. For example, "IAMAGENTTICKET_un=u1" sets userName to "u1",
     * and "IAMAGENTTICKET=abc" sets ticket to "abc".
     */
    private void getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieStr = cookieManager.getCookie(url);
        if (!TextUtils.isEmpty(cookieStr)) {

            String[] authTokenArray = cookieStr.split(";");
            for (String authToken_str : authTokenArray) {
                if (authToken_str != null) {
                    // The limit keeps an empty value ("name=") as "", so [1] is always there.
                    String[] splitEqual = authToken_str.split("=", -1);

                    // Names and values are trimmed because every part after the first keeps the
                    // space that follows its ";".
                    if (authToken_str.contains("IAMAUTHTOKEN")) {
                        ticketArray.put(splitEqual[0].trim(), splitEqual[1].trim());
                        authToken = ticketArray.get("IAMAUTHTOKEN");
                    } else if (authToken_str.contains("IAMAGENTTICKET_un") || authToken_str.contains("IAMEU1AGENTTICKET_un")) {
                        ticketArray.put(splitEqual[0].trim(), splitEqual[1].trim());
                        userName = ticketArray.get(splitEqual[0].trim());
                    } else if (authToken_str.contains("IAMAGENTTICKET") || authToken_str.contains("IAMEU1AGENTTICKET") || authToken_str.contains("LOCALZOHOIAMAGENTTICKET")) {
                        ticketArray.put(splitEqual[0].trim(), splitEqual[1].trim());
                        ticket = ticketArray.get(splitEqual[0].trim());
                    } else if (authToken_str.contains("zsignvia")) {
                        String[] gappArray = authToken_str.split("=", -1);
                        // Any value other than "gs", including an empty one, resets isGapp to
                        // false.
                        if (gappArray[1] != null && gappArray[1].equals("gs"))
                            isGapp = true;
                        else
                            isGapp = false;
                    } else if (authToken_str.contains("dcl_pfx")) {
                        ticketArray.put(splitEqual[0].trim(), splitEqual[1].trim());
                        dataCenterPfx = ticketArray.get("dcl_pfx");
                    } else if (authToken_str.contains("is_pfx")) {
                        // Unlike the other fields, is_pfx is stored untrimmed and is not added to
                        // ticketArray.
                        String[] gappArray = authToken_str.split("=", -1);
                        hasPrefix = gappArray[1];
                    } else if (authToken_str.contains("dcl_bd")) {
                        ticketArray.put(splitEqual[0].trim(), splitEqual[1].trim());
                        dataCenterSfx = ticketArray.get("dcl_bd");
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first. When the WebView is null, as after an offline
        // start, back does nothing.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The kept document link opens here, after the WebView is gone, only for a signed-in user:
        // the finish() after sign-in and the finish() on an already signed-in start.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (documentURL != null && AuthTokenUtils.getInstance().hasUserSignedIn(this)){
            ExternalURLHandler.openDocument(documentURL);
            documentURL = null;
        }
        webView = null;
    }

    /**
     * onPageStarted and onPageFinished only call the base class; all sign-in handling is in
     * shouldOverrideUrlLoading.
     */
    class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                // Decoding lets the checks below match encoded text, e.g. "%3D" becomes "="; if
                // decoding throws, the URL is checked as given.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Registration pages load without further checks.
            if (url.contains("register")) {
                return false;
            } else if ((!url.contains(AuthTokenUtils.getInstance().getDocsHost(LoginActivity.this))) || (!url.contains("error"))) {

                // A /jsp/ page on the docs host sends the WebView back to the login URL.
                if (url.contains(AuthTokenUtils.getInstance().getDocsHost(LoginActivity.this) + "/jsp/")) {
                    webView.loadUrl(webViewUrl);
                } else if (url.contains("EXCEEDED_MAXIMUM_ALLOWED_AUTHTOKENS")) {
                    // Each "%" in the message text is replaced with the accounts host. The login
                    // page reloads while the dialog shows.
                    DialogUtils.singleButtonDialog(LoginActivity.this, getResources().getString(R.string.title_authtoken_exceeded), getResources().getString(R.string.title_remove_authtoken).replaceAll("\\%", "accounts.zoho.com"), getResources().getString(R.string.title_ok), new DialogInterface() {
                        @Override
                        public void onDialogClicked(Object dialogObject, boolean isPositiveClick, String args) {
                            if (isPositiveClick) {
                                ((MaterialDialog) dialogObject).dismiss();
                            }
                        }
                    });
                    webView.loadUrl(webViewUrl);
                }else if(!url.contains("error") && url.contains(Constants.LOGIN_SERVICE_URL) && !loaded){
                    getCookie(url);
                    // Either a token or a user name is enough to proceed; any value still null is
                    // saved as an empty string.
                    if(!TextUtils.isEmpty(authToken) || !TextUtils.isEmpty(userName)) {
                        JAnalytics.registerUserWithDcl(LoginActivity.this, authToken, hasPrefix,dataCenterPfx,dataCenterSfx,null);
                        authProps.setProperty("AUTHTOKEN", authToken != null ? authToken : "");
                        authProps.setProperty("USERNAME", userName != null ? userName : "");
                        authProps.setProperty("TICKET", ticket != null ? ticket : "");
                        authProps.setProperty("DATACENTERPFX", dataCenterPfx != null ? dataCenterPfx : "");
                        authProps.setProperty("DATACENTERSFX", dataCenterSfx != null ? dataCenterSfx : "");
                        authProps.setProperty("DATACENTERHASPFX", hasPrefix != null ? hasPrefix : "");

                        AuthTokenUtils.saveAuthTokenToPref(authProps, LoginActivity.this);

                        try {
                            // A dashboard left from an earlier session is finished; if none is
                            // held, the exception is only printed.
                            ActivityHolder.getDashboardActivity().finish();
                        } catch (NoActivityException e) {
                            e.printStackTrace();
                        }

                        // From here getDashboardActivity returns this activity rather than the
                        // finished dashboard.
                        ActivityHolder.setActivity(LoginActivity.this);

                        FileManager.getContactInformation(LoginActivity.this, new ContactInformationCallback());
                        loaded = true;
                        // Cookies are removed only after getCookie has read them.
                        removeCookies();
                        Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                return false;
            }
            // Error URL on the docs host: the part between the first and second "=" is shown. For
            // example, "...?error=bad_pass" shows "bad_pass"; a URL with no such part shows nothing.
            String[] strArray = url.split("=");
            if (strArray.length > 1) {
                ToastUtils.makeToastShort(currentActivity, strArray[1]);
            }
            webView.loadUrl(webViewUrl);
            return false;
        }
    }
}
