// Stand-in for the sign-in SDK (com.zoho.accounts.zohoaccounts IAM OAuth SDK, not served).
// A plain stand-in: it signs in one local user on this machine, with no server and no screens,
// keeps the session in the app's preferences and hands out a token for it. Only the members the
// app calls are here.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Map;
import java.util.UUID;

public class IAMOAuth2SDK {
    private static final String PREFS = "iam_standin";
    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;
    private static IAMOAuth2SDK instance;

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    public interface EnhanceNeededCallback {
        void onResult(Boolean isEnhanceNeeded, IAMErrorCodes errorCode);
    }

    private final SharedPreferences prefs;
    private final Context app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IAMOAuth2SDK(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized IAMOAuth2SDK getInstance(Context context) {
        // one for each run of the app (the host starts a new Application for each test)
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new IAMOAuth2SDK(context);
        }
        return instance;
    }

    public void init(String clientId, String accountsUrl, String redirectUrl, String scopes, boolean showLog) {
        prefs.edit().putString("client_id", clientId).putString("accounts_url", accountsUrl).apply();
    }

    public void isCNSupported(boolean supported, boolean showChooser) {
        prefs.edit().putBoolean("cn", supported).apply();
    }

    public boolean isUserSignedIn() {
        return prefs.getBoolean("signed_in", false);
    }

    public UserData getCurrentUser() {
        if (!isUserSignedIn()) {
            return null;
        }
        return new UserData(prefs.getString("zuid", ""), prefs.getString("email", ""),
                prefs.getString("name", ""), null);
    }

    /** Signs in the one local user at once, as if chosen in the account chooser. */
    public void presentAccountChooser(Activity activity, IAMTokenCallback callback, Map<String, String> params) {
        signInLocalUser(callback);
    }

    public void presentSignUpScreen(IAMTokenCallback callback, Map<String, String> params) {
        signInLocalUser(callback);
    }

    public void presentUserConfirmationAndGetToken(IAMTokenCallback callback) {
        getToken(callback);
    }

    private void signInLocalUser(IAMTokenCallback callback) {
        callback.onTokenFetchInitiated();
        prefs.edit()
                .putBoolean("signed_in", true)
                .putString("zuid", "10000001")
                .putString("email", "user@localhost")
                .putString("name", "Local User")
                .apply();
        IAMToken token = currentToken();
        mainHandler.post(() -> callback.onTokenFetchComplete(token));
    }

    /** A fresh token is issued when none is held or the held one has expired. */
    private IAMToken currentToken() {
        long expiresAt = prefs.getLong("expires_at", 0L);
        String token = prefs.getString("token", null);
        long now = System.currentTimeMillis();
        if (token == null || expiresAt <= now) {
            token = UUID.randomUUID().toString().replace("-", "");
            expiresAt = now + TOKEN_LIFETIME_MS;
            prefs.edit().putString("token", token).putLong("expires_at", expiresAt).apply();
        }
        return new IAMToken(token, expiresAt - now);
    }

    /** How long (ms) the token's answer is held back on the main thread, as a token refreshed over the network is; a test sets it, 0 (none) by default. */
    public long tokenDelay;

    public void getToken(IAMTokenCallback callback) {
        if (isUserSignedIn()) {
            IAMToken token = currentToken();
            if (tokenDelay > 0) {
                mainHandler.postDelayed(() -> callback.onTokenFetchComplete(token), tokenDelay);
            } else {
                callback.onTokenFetchComplete(token);
            }
        } else {
            callback.onTokenFetchFailed(IAMErrorCodes.no_user);
        }
    }

    public IAMToken getTokenForWMS() {
        return isUserSignedIn() ? currentToken() : null;
    }

    public void isEnhanceNeeded(UserData user, EnhanceNeededCallback callback) {
        callback.onResult(false, IAMErrorCodes.OK);
    }

    public void enhanceToken(IAMTokenCallback callback) {
        callback.onTokenFetchFailed(IAMErrorCodes.scope_already_enhanced);
    }

    public void enhanceToken(String appSenderId, UserData user, IAMTokenCallback callback) {
        enhanceToken(callback);
    }

    /** The token is revoked with the accounts server first: offline, the logout fails and the user stays. */
    public void logoutAndRemoveCurrentUser(OnLogoutListener listener) {
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            if (listener != null) {
                listener.onLogoutFailed();
            }
            return;
        }
        prefs.edit().remove("signed_in").remove("zuid").remove("email").remove("name")
                .remove("token").remove("expires_at").apply();
        if (listener != null) {
            listener.onLogoutSuccess();
        }
    }

    /**
     * The local user's data centre is this machine: URLs stay as they are, but WorkDrive's
     * (workdrive.&lt;domain&gt;) go to the server the setting (system property) workdrive.baseUrl
     * names, where it is set.
     */
    public String transformURL(String url) {
        String workDrive = System.getProperty("workdrive.baseUrl");
        return workDrive == null || url == null ? url
                : url.replaceFirst("^https?://workdrive\\.[^/]+", java.util.regex.Matcher.quoteReplacement(workDrive));
    }

    public void openWebSessionUrl(String url, UserData user, Object listener, WebView webView, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    /** Nothing is redirected back to the stand-in: the redirect screen just closes. */
    public void handleRedirection(Activity activity) {
        activity.finish();
    }
}
