/*
 * Opens a shared-link URI delivered in the launch intent, resolves it to a file through the
 * TeamDrive SDK, and hands suite documents (sheet, writer, show types) to a listener registered on
 * ZWorkDriveKitInitializer. onCreate turns away download links and calls the links endpoint;
 * parseResult reads the link fields and builds a session cookie, which getExternalShareLinkObject
 * uses to fetch the Link, its Files record and preview info on an RxJava io thread. When the
 * server asks for a password or for user details, a full-screen dialog collects them;
 * validatePassword or validateUserData then appends a cookie fragment to cookieWithPassword and
 * retries the lookup with the longer cookie. Connectors are built on AsyncTask threads and
 * delivered on the main thread. The UI switches among three overlays (loader, no-files,
 * unauthorised), and most failures end on the no-files overlay through showSomeThingWentWrong.
 */
package com.zoho.work.drive.kit.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIRequest;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Link;
import com.zoho.teamdrive.sdk.model.Password;
import com.zoho.teamdrive.sdk.model.PreviewInfo;
import com.zoho.teamdrive.sdk.model.Register;
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria;
import com.zoho.teamdrive.sdk.util.HeaderParam;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.WDThemeMode;
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer;
import com.zoho.work.drive.kit.apis.ZDocsURL;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.fcm.FCMApiListener;
import com.zoho.work.drive.kit.fcm.FCMAsyncTask;
import com.zoho.work.drive.kit.fcm.IExternalShareConnector;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.DownloadUtils;
import com.zoho.work.drive.kit.utils.FileExtensionUtils;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.utils.ZohoSuiteUtil;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the upload button and as an SDK response listener, but among
 * the response callbacks only onSuccessAPIObject with callback id 72 does any work.
 */
public class ExternalShareActivity extends AppCompatActivity implements View.OnClickListener, IWDApiResponseListener {

    /**
     * Static, so it is shared by every instance of this activity. getExternalShareConnector sets
     * it to the first value read from the link-user-data JSON, and both connector builders pass it
     * to their callbacks as apiKey.
     */
    private static String externalShareApiKey;
    private View mExternalShareUploadFAB;
    /**
     * The whole intent data URI as text. It is also passed on in handleDocument bundles and opened
     * by the open-in-browser action.
     */
    private String mOriginalExternalShareUrl = null;
    /**
     * Last path segment of the intent URI, used as the id in the "/links/<segment>" request.
     */
    private String mExternalShareUrlParameter = null;
    private String mTopLevelDomain = null;
    /**
     * Base URL for the link's domain, already passed through getIAMTransformURL in onCreate; every
     * connector and the links call are built from it.
     */
    private String mExternalShareBaseURL = null;
    /**
     * Filled from DOWNLOAD_URL by parseResult when the response carries that key.
     */
    private String externalShareDownloadURL = null;

    /**
     * Main-looper handler. The doOnError hooks run on the io thread, so they post their dialog
     * work here.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private RecyclerView horizontalRecyclerView;
    private String linkId;
    /**
     * Raw JSON text from LINK_USER_DATA. getExternalShareConnector turns its key/value pairs into
     * the Cookie header for the password and user-data calls.
     */
    private String linkUserData;
    /**
     * mOriginalFile keeps the first file loaded and is set only while null; mFilesObject is
     * replaced by every later lookup and is the file the rest of the class acts on.
     */
    private Files mFilesObject = null, mOriginalFile = null;
    private RelativeLayout simpleLoader;
    private RelativeLayout noFilesLoader;
    private View mUnauthorisedAnimationView;
    private LottieAnimationView defaultLoaderView;
    /**
     * currentOffset is only reset by resetRecyclerView; getPaginationFilesList tracks paging
     * through its own parameter of the same name.
     */
    public int currentOffset = 0, loopCount = 0;
    private ProgressBar userDataSimpleLoader;
    private ProgressBar passwordSimpleLoader;
    private String expandedUrl;
    private String resourceId;
    private String userId;
    /**
     * Chooses between the expired and unauthorised overlays when doFilesAPI fails.
     */
    private boolean isPublicLink;
    /**
     * Cookie sent on most SDK calls. It starts as the session cookie set by
     * getExternalShareLinkObject, and validatePassword and validateUserData append to it, so its
     * fragments pile up over one session.
     */
    private String cookieWithPassword;
    Dialog passwordAlertdialog;
    Dialog userDataAlertDialog;
    /**
     * Counts failed password submissions across the activity's life; this class never resets it.
     */
    private int mWrongPasswordCount = 0;
    private boolean mAllowDownload;
    /**
     * Set while getFilesList is in flight and cleared when it finishes or fails;
     * onSuccessAPIObject also clears it.
     */
    private boolean mIsApiRunning;
    /**
     * currentFolderID is set by getFilesList to the listed folder and compared by
     * getFileFromServer against a fetched file's parent.
     */
    public String workspaceID = null, currentFolderID = null;


    private boolean canDownloadFile;
    /**
     * dataEntry and data_entered make up the cookie fragment that validateUserData appends after a
     * successful registration.
     */
    private String dataEntry = "dataentry";
    private String data_entered = "data_entered";
    /**
     * resId and userUuid are the fixed name parts of the session cookie built in parseResult.
     */
    private String resId = "resid";
    private String userUuid = "_user_uuid";
    /**
     * Name of the response header that validatePassword searches for the psk_ cookie.
     */
    private String getPSKKey = "Set-Cookie";
    /**
     * Session cookie without password or data-entry fragments. getFileFromServer uses it instead
     * of cookieWithPassword.
     */
    private String currentSessionCookie;
    private Intent uploadDataIntent;

    /**
     * Download URL handed to the listener by callExternalFile; it is null unless both the file and
     * the app settings allow downloads.
     */
    String externalDownloadURL = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the configured night mode before the layout is inflated. A null or unrecognised
        // mode falls through to follow-system, the same as WD_FOLLOW_SYSTEM.
        WDThemeMode themeMode = SharedPref.Companion.getInstance().getThemeMode();
        if(themeMode == WDThemeMode.WD_LIGHT_MODE){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else if(themeMode == WDThemeMode.WD_DARK_MODE){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if(themeMode == WDThemeMode.WD_FOLLOW_SYSTEM){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        setContentView(R.layout.activity_external_share);

        setToolbar();
        simpleLoader = (RelativeLayout) findViewById(R.id.lottie_loader_view);
        noFilesLoader = (RelativeLayout) findViewById(R.id.lottie_no_files_view);
        mUnauthorisedAnimationView = findViewById(R.id.unauthorised_animation_view);
        defaultLoaderView = (LottieAnimationView) findViewById(R.id.loader_animation_view);
        mExternalShareUploadFAB = findViewById(R.id.external_share_upload);
        mExternalShareUploadFAB.setOnClickListener(this);

        // Both dialogs are created once here and reused; their content is set later by
        // showPasswordAlert and showUserdataAlert, and other methods dismiss them freely because
        // they are never null.
        passwordAlertdialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        userDataAlertDialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);

        // The loader shows while the links request runs. Every later outcome replaces it with
        // another overlay or with the listener hand-off.
        showSimpleLoader();
        Intent intent = getIntent();
        Uri uri =  intent.getData();
        // With no data URI, both URL fields stay null. The download checks below are then skipped
        // and the links call goes ahead.
        if (uri != null) {
            mOriginalExternalShareUrl = uri.toString();
            if(intent.getData().getLastPathSegment() != null){
                mExternalShareUrlParameter = intent.getData().getLastPathSegment();
            }
        }

        // Links ending in "/download" or "/download/" are not resolved here; they get the
        // not-supported screen with an open-in-browser action.
        if(mOriginalExternalShareUrl != null && mOriginalExternalShareUrl.endsWith("/download")) {
            showDownloadNotSupportedLink();
        } else if(mOriginalExternalShareUrl != null && mOriginalExternalShareUrl.endsWith("/download/")) {
            showDownloadNotSupportedLink();
        } else {
            // The base URL comes from the top-level domain of the shared link, so a link on
            // another regional domain is served by the matching API host.
            mTopLevelDomain = ZDocsURL.getTopLevelDomainFromURL(mOriginalExternalShareUrl);
            mExternalShareBaseURL = getIAMTransformURL(ZDocsURL.getBaseURLForExternalShareURL(mTopLevelDomain));

            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity doLinksAPICall url domain:" + mTopLevelDomain + ":" + this.mExternalShareBaseURL + ":" + mOriginalExternalShareUrl);
            // The URL is parsed only so its path can be logged. Both the normal path and the
            // MalformedURLException path make the same links call.
            try {
                URL mUrl = new URL(mOriginalExternalShareUrl);
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity URL Path:" + mUrl.getPath());
                doLinksAPICall("/links/" + mExternalShareUrlParameter);
            } catch (MalformedURLException e) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity MalformedURLException:" + e.toString());
                doLinksAPICall("/links/" + mExternalShareUrlParameter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses both reusable dialogs so they do not outlive the activity window.
        super.onDestroy();
        passwordAlertdialog.dismiss();
        userDataAlertDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first and then notifies the external-share listener, if
        // one is set.
        super.onBackPressed();
        onBackPressCallback();
    }

    /**
     * The listener is a static field on ZWorkDriveKitInitializer and may be null. Back, close,
     * cancel and the hand-off in callExternalFile all report through here.
     */
    private void onBackPressCallback(){
        if(ZWorkDriveKitInitializer.mExternalShareListener != null){
            ZWorkDriveKitInitializer.mExternalShareListener.onBackPressCalled();
        }
    }

    /**
     * Loads one file by id through a connector, stores it in the local database, then fetches its
     * preview info. Work runs on the io scheduler and results arrive on the main thread. When
     * offline, it shows a toast and the error overlay and makes no call.
     */
    private void doFilesAPI(final String fileID) {

        if (NetworkUtil.isOnline(this)) {
            cookieWithPassword = "TempCookie";
            // Builds the connector with a fixed literal cookie and not with the session cookie.
            getExternalShareConnectorWithCookie(mExternalShareBaseURL, 1, cookieWithPassword, new IExternalShareConnector() {
                @Override
                public void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey) {

                    Single.just(fileID).flatMap(new Function<String, SingleSource<Files>>() {
                        @Override
                        public SingleSource<Files> apply(String fileId) throws Exception {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity doFilesAPI fileID:" + fileId);
                            return Single.just(connector.getFileStore().find(fileId).response);
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity doFilesAPI doOnError:" + throwable.toString());
                        }
                    }).doOnSuccess(new Consumer<Files>() {
                        @Override
                        public void accept(Files files) throws Exception {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity doFilesAPI doOnSuccess:" + files.name + ":" + files.getIsFolder());
                            // Only the first file loaded becomes mOriginalFile; later calls update
                            // mFilesObject alone.
                            if(mOriginalFile == null){
                                mOriginalFile = files;
                            }

                            mFilesObject = files;
                            // Runs on the io thread because it sits upstream of observeOn, so the
                            // database write stays off the main thread.
                            DbHandler.INSTANCE.insertFiles(getBaseContext(), files);
                        }
                    })
                    .flatMap(new Function<Files, SingleSource<PreviewInfo>>() {
                        @Override
                        public SingleSource<PreviewInfo> apply(Files files) throws Exception {
                            return Single.just((PreviewInfo) connector.getStore(files).findOne("previewinfo").response);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<PreviewInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(PreviewInfo previewInfo) {
                            List<PreviewInfo> previewInfoList = new ArrayList<PreviewInfo>();
                            previewInfoList.add(previewInfo);

                            showSomeThingWentWrong(16);
                        }

                        @Override
                        public void onError(Throwable e) {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity doFilesAPI onError:" + e.toString());
                            // On failure the error overlay is requested first, and then one of the
                            // expired or unauthorised overlays, chosen by isPublicLink, replaces
                            // it.
                            showSomeThingWentWrong(1);
                            if(isPublicLink) {
                                showLinkExpired();
                            } else {
                                showUnauthorisedAnimationView();
                            }
                        }
                    });
                }

                @Override
                public void onExternalShareConnectorError(int apiCode, String message) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity doFilesAPI onExternalShareConnectorError:" + apiCode + ":" + message);
                    showSomeThingWentWrong(1);
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.wd_check_internet_connection), Toast.LENGTH_LONG).show();
            showSomeThingWentWrong(1);
        }
    }

    /**
     * The close icon notifies the listener and finishes without the default back handling. A
     * non-null theme colour must be a string Color.parseColor accepts, such as "#RRGGBB", or it
     * throws.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.external_share_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ImageUtils.getToolbarCloseButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressCallback();
                finish();
            }
        });

        String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
        if(themeColor != null) {
            toolbar.setBackgroundColor(Color.parseColor(themeColor));
        }
    }

    /**
     * Calls the links endpoint at the base URL plus the given path. For example, a base B and path
     * "/links/abc" request "B/links/abc". A non-empty response body goes to parseResult; an empty
     * one shows the error overlay.
     */
    private void doLinksAPICall(final String url) {

        String externalUrl = mExternalShareBaseURL + url;

        PrintLogUtils.getInstance().printLog(1, getClass().getName(),
                "-----Check ExternalShareActivity doLinksAPICall url:" + externalUrl);

        FCMAsyncTask fcmAsyncTask = new FCMAsyncTask(551, externalUrl, null, null);
        fcmAsyncTask.setListener(new FCMApiListener() {
            @Override
            public void onSuccess(String response) {
                if (response != null && !response.isEmpty()) {
                    parseResult(response);
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity onGetOAuthToken SHORTEN_LINKS: " + response + "------");
                } else {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity onGetOAuthToken SHORTEN_LINKS NULL------");
                    showSomeThingWentWrong(2);
                }
            }

            @Override
            public void onNullResponse(String response) {
                parseResult(response);
                showSomeThingWentWrong(3);

                if(response != null) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity onGetOAuthToken SHORTEN_LINKS onNullResponse:" + response);
                } else {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity onGetOAuthToken SHORTEN_LINKS onNullResponse NULL------");
                }
            }

            @Override
            public void onException(Exception ex) {
                // A null exception leaves the screen unchanged.
                if(ex != null) {
                    showSomeThingWentWrong(4);
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity onGetOAuthToken SHORTEN_LINKS onException:" + ex.toString());
                }
            }
        });
        fcmAsyncTask.execute();
    }

    /**
     * Hides the support action bar if one is attached.
     */
    public void hideToolBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Reads the links response. IS_EXPIRED true shows the expired screen and stops. Otherwise it
     * copies the link fields, builds the session cookie and starts getExternalShareLinkObject. Bad
     * JSON and null input both end on the error overlay.
     */
    private void parseResult(String result) {
        boolean isExpired = false;
        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.has("IS_EXPIRED")) {
                    isExpired = obj.getBoolean("IS_EXPIRED");
                }

                // A missing IS_EXPIRED key counts as not expired.
                if (isExpired) {
                    this.showLinkExpired();
                } else {
                    // Each key is read only when present, so a missing key leaves the field as it
                    // was (null on first load).
                    if (obj.has("EXPANDED_URL")) {
                        expandedUrl = obj.getString("EXPANDED_URL");
                    }

                    if (obj.has("RESOURCE_ID")) {
                        resourceId = obj.getString("RESOURCE_ID");
                    }

                    if (obj.has("USER_ID")) {
                        userId = obj.getString("USER_ID");
                    }

                    if (obj.has("LINK_ID")) {
                        linkId = obj.getString("LINK_ID");
                    }


                    if (obj.has("LINK_USER_DATA")) {
                        linkUserData = obj.getString("LINK_USER_DATA");
                    }

                    if(obj.has("ALLOW_DOWNLOAD")) {
                        mAllowDownload = obj.getBoolean("ALLOW_DOWNLOAD");
                    }

                    if(obj.has("DOWNLOAD_URL")) {
                        externalShareDownloadURL = obj.getString("DOWNLOAD_URL");
                    }

                    // For LINK_ID L1, USER_ID U1 and RESOURCE_ID R1 this gives
                    // "L1_user_uuid=U1;resid=R1;R1=L1;". getExternalShareLinkObject overwrites it
                    // right away with the cookie below.
                    cookieWithPassword = linkId + userUuid + "=" + userId + ";" + resId + "=" +
                            resourceId + ";" + resourceId + "=" + linkId + ";";

                    // Same three pairs in a different order. For L1/U1/R1 it gives
                    // "L1_user_uuid=U1;R1=L1;resid=R1;". It is kept as currentSessionCookie and
                    // becomes the starting cookieWithPassword.
                    currentSessionCookie = linkId + "_user_uuid=" + userId + ";" + resourceId + "=" + linkId + ";resid=" + resourceId + ";";
                    getExternalShareLinkObject(currentSessionCookie);
                }

            } catch (JSONException e) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity parseResult JSONException:" + e.toString());
                showSomeThingWentWrong(5);
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity parseResult NULL------");
            showSomeThingWentWrong(6);
        }
    }

    /**
     * Shows the no-files overlay with the expired text. It goes through runOnUiThread so callers
     * on any thread can use it, and does nothing until the overlay views have been found.
     */
    private void showLinkExpired() {
        if (simpleLoader != null && noFilesLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noFilesLoader.setVisibility(View.VISIBLE);
                    simpleLoader.setVisibility(View.GONE);
                    mUnauthorisedAnimationView.setVisibility(View.GONE);

                    HeaderTextView noFilesText = (HeaderTextView) findViewById(R.id.no_files_txt);
                    noFilesText.setText(getResources().getString(R.string.wd_external_share_link_expired));
                }
            });
        }
    }
    /**
     * Like showLinkExpired, but with the not-supported text. When a link URL exists, it also
     * reveals an action that reopens that URL outside the app.
     */
    private void showDownloadNotSupportedLink() {
        if (simpleLoader != null && noFilesLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noFilesLoader.setVisibility(View.VISIBLE);
                    simpleLoader.setVisibility(View.GONE);
                    mUnauthorisedAnimationView.setVisibility(View.GONE);

                    HeaderTextView noFilesText = (HeaderTextView) findViewById(R.id.no_files_txt);
                    noFilesText.setText(getResources().getString(R.string.wd_currently_not_supported));
                    if(mOriginalExternalShareUrl != null) {
                        TextView openWithBrowser = (TextView) findViewById(R.id.open_with_browser);
                        openWithBrowser.setVisibility(View.VISIBLE);
                        openWithBrowser.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mOriginalExternalShareUrl));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The intent is limited to one browser package. If that package is
                                // absent, ActivityNotFoundException is caught, a toast is shown
                                // and the activity stays open.
                                browserIntent.setPackage("com.android.chrome");
                                try {
                                    startActivity(browserIntent);
                                    finish();
                                } catch (ActivityNotFoundException ane) {
                                    PrintLogUtils.getInstance().printLog(4, "", "-----Check ExternalShareActivity openWithBrowser ActivityNotFoundException:" + ane.toString());
                                    Toast.makeText(ExternalShareActivity.this, getResources().getString(R.string.wd_upload_no_activity_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Main resolution chain, run with the given cookie: Link by linkId, then the Files record for
     * link.resourceId, then preview info, then callExternalFile for suite types. Password and
     * user-data prompts from the server open their dialogs; each successful prompt calls back into
     * this method with a longer cookie.
     */
    private void getExternalShareLinkObject(String cookie) {

        // A null cookie stops the chain before any connector is built.
        if(cookie == null) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getExternalShareLinkObject jsonResponse NULL-----");
            showSomeThingWentWrong(7);
            return;
        }

        // This cookie becomes the one later calls reuse. Open prompts are closed because this call
        // replaces them.
        cookieWithPassword = cookie;
        passwordAlertdialog.dismiss();
        userDataAlertDialog.dismiss();

        getExternalShareConnectorWithCookie(mExternalShareBaseURL, 1, cookie, new IExternalShareConnector() {
            // Holds the Link from the first stage so the role id can be passed to callExternalFile
            // at the end.
            private Link linkObject = null;
            @Override
            public void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey) {
                if (connector != null) {
                    Single.just(connector)
                            .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Link>>() {
                                @Override
                                public SingleSource<Link> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                                    // Link lookup by the linkId that parseResult read from the
                                    // links response.
                                    return Single.just(zTeamDriveAPIConnector.getLinksStore().find(linkId).response);
                                }
                            })
                            .doOnError(new Consumer<Throwable>() {
                                // Runs on the io thread, upstream of observeOn, so dialog work is
                                // posted to the main-looper handler. The cast assumes an
                                // SDKException.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    SDKException exception = (SDKException) throwable;
                                    // Exception id R901 opens the password prompt, R902 opens the
                                    // user-data prompt, and any other id shows the error overlay.
                                    if (exception.getId().equalsIgnoreCase("R901")) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPasswordAlert();
                                            }
                                        });
                                    } else if (exception.getId().equalsIgnoreCase("R902")) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                SDKException.ExceptionMeta meta = exception.getMeta();
                                                Bundle bundle = new Bundle();
                                                JSONObject jsonObject = new JSONObject(meta.getValue());
                                                try {
                                                    // For a value of "[Name, Email]", stripping the
                                                    // brackets leaves "Name, Email", which sets Name and
                                                    // Email true and Phone false.
                                                    String requiredFields = jsonObject.getString("Required Fields");
                                                    requiredFields = requiredFields.replace("[", "").replace("]", "");
                                                    if (requiredFields.contains("Name")) {
                                                        bundle.putBoolean("Name", true);
                                                    } else {
                                                        bundle.putBoolean("Name", false);
                                                    }
                                                    if (requiredFields.contains("Phone")) {
                                                        bundle.putBoolean("Phone", true);
                                                    } else {
                                                        bundle.putBoolean("Phone", false);
                                                    }
                                                    if (requiredFields.contains("Email")) {
                                                        bundle.putBoolean("Email", true);
                                                    } else {
                                                        bundle.putBoolean("Email", false);
                                                    }
                                                } catch (JSONException ignored) {
                                                }
                                                showUserdataAlert(bundle);
                                            }
                                        });
                                    } else {
                                        showSomeThingWentWrong(8);
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getExternalShareLinkObject SDKException exception:" + exception);
                                    }
                                }
                            })
                            .doOnSuccess(new Consumer<Link>() {
                                @Override
                                public void accept(Link link) throws Exception {
                                    linkObject = link;
                                    // Closes the password prompt as soon as the link lookup
                                    // succeeds, which is also the signal that the password was
                                    // accepted.
                                    passwordAlertdialog.dismiss();
                                }
                            })
                            .flatMap(new Function<Link, SingleSource<Files>>() {
                                @Override
                                public SingleSource<Files> apply(Link link) throws Exception {
                                    // The Files record is fetched by the resource id carried on
                                    // the Link, not by the RESOURCE_ID field from parseResult.
                                    return Single.just(connector.getFileStore().find(link.resourceId).response);
                                }
                            })
                            .doOnError(new Consumer<Throwable>() {
                                // Errors from the link lookup also pass through this hook, because
                                // the flatMap above is skipped on error. Either stage's R901 or
                                // R902 therefore opens the same prompts.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getExternalShareLinkObject Files doOnError:" + throwable.toString());
                                    SDKException exception = (SDKException) throwable;
                                    if (exception.getId().equalsIgnoreCase("R901")) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPasswordAlert();
                                            }
                                        });
                                    } else if (exception.getId().equalsIgnoreCase("R902")) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                SDKException.ExceptionMeta meta = exception.getMeta();
                                                Bundle bundle = new Bundle();
                                                JSONObject jsonObject = new JSONObject(meta.getValue());
                                                try {
                                                    String requiredFields = jsonObject.getString("Required Fields");
                                                    requiredFields = requiredFields.replace("[", "").replace("]", "");
                                                    if (requiredFields.contains("Name")) {
                                                        bundle.putBoolean("Name", true);
                                                    } else {
                                                        bundle.putBoolean("Name", false);
                                                    }
                                                    if (requiredFields.contains("Phone")) {
                                                        bundle.putBoolean("Phone", true);
                                                    } else {
                                                        bundle.putBoolean("Phone", false);
                                                    }
                                                    if (requiredFields.contains("Email")) {
                                                        bundle.putBoolean("Email", true);
                                                    } else {
                                                        bundle.putBoolean("Email", false);
                                                    }
                                                } catch (JSONException ignored) {
                                                }
                                                showUserdataAlert(bundle);
                                            }
                                        });

                                    } else {
                                        showSomeThingWentWrong(8);
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getExternalShareLinkObject SDKException exception:" + exception);
                                    }
                                }
                            })
                            .doOnSuccess(new Consumer<Files>() {
                                @Override
                                public void accept(Files files) throws Exception {
                                    // Reaching this stage means any password or user data was
                                    // accepted, so both prompts are closed.
                                    passwordAlertdialog.dismiss();
                                    userDataAlertDialog.dismiss();

                                    if(mOriginalFile == null){
                                        mOriginalFile = files;
                                    }

                                    mFilesObject = files;
                                    if(files != null) {
                                        DbHandler.INSTANCE.insertFiles(getBaseContext(), files);
                                    }
                                }
                            })
                            .flatMap(new Function<Files, SingleSource<PreviewInfo>>() {
                                @Override
                                public SingleSource<PreviewInfo> apply(Files files) throws Exception {
                                    // Preview info is requested through a store built for this
                                    // file; its result is not used beyond this point.
                                    return Single.just((PreviewInfo) connector.getStore(files).findOne("previewinfo").response);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<PreviewInfo>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(PreviewInfo previewInfo) {
                                    List<PreviewInfo> previewInfoList = new ArrayList<PreviewInfo>();
                                    previewInfoList.add(previewInfo);

                                    // Classified from mFilesObject, which the doOnSuccess above
                                    // has just set to this file.
                                    int fileObjectType = FileExtensionUtils.getFileExtensionType(mFilesObject.getType(), mFilesObject.getExtn());

                                    // 3002 writer, 3001 sheet, 3003 show
                                    if(fileObjectType == 3002 || fileObjectType == 3001 || fileObjectType == 3003) {
                                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getExternalShareLinkObject onSuccess: SuiteFile: " + fileObjectType);

                                        // The cookie handed on is the one this lookup was made
                                        // with, including any password or data-entry fragments.
                                        if(mFilesObject != null && cookie != null) {
                                            callExternalFile(mFilesObject, cookie, linkObject);
                                        } else {
                                           showSomeThingWentWrong(18);
                                        }
                                    } else {
                                        // Files that are not of a suite type are not opened here;
                                        // they end on the error overlay.
                                        showSomeThingWentWrong(17);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof SDKException){
                                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getExternalShareLinkObject onError:" + ((SDKException)e).getTitle());
                                    }
                                }
                            });
                }
            }

            @Override
            public void onExternalShareConnectorError(int apiCode, String message) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getExternalShareLinkObject onExternalShareConnectorError:" + apiCode);
                showSomeThingWentWrong(9);
            }
        });
    }

    /**
     * Sorts a file into writer, sheet, show, developer or other-viewer groups and fills a bundle
     * with URLs, cookie and file for each group. It returns early for a null file or resource id
     * and ends by hiding all overlays.
     */
    private void handleDocument(Files filesObject, String cookie, boolean showFullView) {
        if (filesObject == null) return;
        if (filesObject.getResourceId() == null) return;

        Bundle bundle = new Bundle();
        // Type and extension come from mFilesObject, while the resource id and download URL belong
        // to the filesObject argument.
        String fileObjectSubType = mFilesObject.getExtn();
        String fileObjectType = mFilesObject.getType();

        bundle.putString("external_share_base_url", mExternalShareBaseURL);
        bundle.putString("external_share_base_domain", mTopLevelDomain);
        // The download URL is built from the link's domain and the resource id and stored on the
        // Files object itself.
        String downloadURL = ZDocsURL.getExternalShareDownloadURL(mTopLevelDomain, filesObject.getResourceId());
        filesObject.setDownloadUrl(downloadURL);

        // Writer group: types zw, docx, doc, writer, or "docs" with a non-null extension other
        // than txt. A "docs" file with extension "txt" fails this group and falls through to the
        // later checks.
        if(!fileObjectType.equalsIgnoreCase("zw") && !fileObjectType.equalsIgnoreCase("docx")
                && !fileObjectType.equalsIgnoreCase("doc") && !fileObjectType.equalsIgnoreCase("writer")
                && (!fileObjectType.equalsIgnoreCase("docs") || fileObjectSubType == null || fileObjectSubType.equalsIgnoreCase("txt"))) {
            // Sheet group, matched on type alone, ignoring case.
            if(!fileObjectType.equalsIgnoreCase("zohosheet") && !fileObjectType.equalsIgnoreCase("sheet")
                    && !fileObjectType.equalsIgnoreCase("spreadsheets")
                    && !fileObjectType.equalsIgnoreCase("spreadsheet")
                    && !fileObjectType.equalsIgnoreCase("xls")
                    && !fileObjectType.equalsIgnoreCase("sxc")) {
                // Show group: types zohoshow, show, presentation, an extension of ppt or pptx, or
                // a type of ppt or pptx when an extension is present. For example, type "ppt" with
                // a null extension does not match.
                if(!fileObjectType.equalsIgnoreCase("zohoshow")
                        && !fileObjectType.equalsIgnoreCase("show")
                        && !fileObjectType.equalsIgnoreCase("presentation")
                        && !(fileObjectSubType != null && fileObjectSubType.equalsIgnoreCase("ppt"))
                        && !(fileObjectSubType != null && fileObjectType.equalsIgnoreCase("ppt"))
                        && !(fileObjectSubType != null && fileObjectSubType.equalsIgnoreCase("pptx"))
                        && !(fileObjectSubType != null && fileObjectType.equalsIgnoreCase("pptx"))) {
                    // Extensions FileExtensionUtils reports as developer files get the preview URL
                    // and are marked as not a suite type.
                    if(fileObjectSubType != null && !fileObjectSubType.isEmpty() && FileExtensionUtils.isDeveloperFiles(fileObjectSubType)) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity handleDocument Developer File:" + filesObject.getResourceId() + ":" + filesObject.getParentId() + ":" + filesObject.getType() + ":" + filesObject.getExtn());

                        bundle.putString("external_share_preview_url", expandedUrl);
                        bundle.putString("external_share_shorten_url", mOriginalExternalShareUrl);
                        bundle.putString("external_share_cookie", cookie);
                        bundle.putSerializable("files_object", filesObject);
                        bundle.putBoolean("is_zoho_file_type", false);

                    } else {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity handleDocument Viewer:" + filesObject.getResourceId() + ":" + filesObject.getParentId() + ":" + filesObject.getType() + ":" + filesObject.getExtn());
                        bundle.putString("external_share_shorten_url", mOriginalExternalShareUrl);
                        bundle.putString("external_share_cookie", cookie);
                        // For any other file, the activity closes when the first file loaded was a
                        // single file and not a folder.
                        if(mOriginalFile != null && !mOriginalFile.getIsFolder()) {
                            finish();
                        }
                    }

                } else {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity handleDocument Show:" + filesObject.getResourceId() + ":" + filesObject.getParentId() + ":" + filesObject.getType() + ":" + filesObject.getExtn());
                    bundle.putString("external_share_preview_url", expandedUrl);
                    bundle.putString("external_share_shorten_url", mOriginalExternalShareUrl);
                    bundle.putString("external_share_cookie", cookie);
                    bundle.putSerializable("files_object", filesObject);
                    bundle.putBoolean("is_zoho_file_type", true);
                }

            } else {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity handleDocument Sheet:" + filesObject.getResourceId() + ":" + filesObject.getParentId() + ":" + filesObject.getType() + ":" + filesObject.getExtn());

                bundle.putString("external_share_preview_url", expandedUrl);
                bundle.putString("external_share_shorten_url", mOriginalExternalShareUrl);
                bundle.putString("external_share_cookie", cookie);
                bundle.putSerializable("files_object", filesObject);
                bundle.putBoolean("is_zoho_file_type", true);
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity handleDocument Writer:" + filesObject.getResourceId() + ":" + filesObject.getParentId() + ":" + filesObject.getType() + ":" + filesObject.getExtn());

            bundle.putString("external_share_preview_url", expandedUrl);
            bundle.putString("external_share_shorten_url", mOriginalExternalShareUrl);
            bundle.putString("external_share_cookie", cookie);
            bundle.putSerializable("files_object", filesObject);
            bundle.putBoolean("is_zoho_file_type", true);
        }
        hideSimpleLoader();


    }

    /**
     * Adds the fragment into the container with the bundle as its arguments and pushes it on the
     * back stack under its simple class name. It does nothing once the activity is finishing or
     * destroyed.
     */
    private void launchFragment(Bundle bundle, Fragment fragment) {
        if (!isFinishing() && !isDestroyed()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds the user-data prompt from the flags in the bundle. A missing key leaves that field at
     * its layout default. The submit button checks the visible fields and passes them to
     * validateUserData. The dialog is shown only while the activity is alive and not finishing.
     */
    private void showUserdataAlert(Bundle bundle) {

        View userDataAlertview = getLayoutInflater().inflate(R.layout.external_share_get_user_data, null, false);
        LinearLayout externalShareNameLayout = (LinearLayout) userDataAlertview.findViewById(R.id.external_share_name_layout);
        LinearLayout externalShareEmailLayout = (LinearLayout) userDataAlertview.findViewById(R.id.external_share_email_layout);
        LinearLayout externalSharePhoneNumberLayout = (LinearLayout) userDataAlertview.findViewById(R.id.external_share_phone_number_layout);

        TextInputLayout nameTextInputLayout = (TextInputLayout) userDataAlertview.findViewById(R.id.external_share_get_name);
        TextInputLayout mobileNoTextInputLayout = (TextInputLayout) userDataAlertview.findViewById(R.id.external_share_get_phone_number);
        TextInputLayout emailTextInputLayout = (TextInputLayout) userDataAlertview.findViewById(R.id.external_share_get_email);
        TextInputEditText emailIdEditTXT = (TextInputEditText) userDataAlertview.findViewById(R.id.email_id_edit_text);
        TextInputEditText mobileNoEditTXT = (TextInputEditText) userDataAlertview.findViewById(R.id.mobile_no_edit_text);

        Button mExternalView = (Button) userDataAlertview.findViewById(R.id.button_external_view);
        Button cancelView = (Button) userDataAlertview.findViewById(R.id.button_cancel_view);
        userDataSimpleLoader = (ProgressBar) userDataAlertview.findViewById(R.id.user_data_layout_loader_view);

        // Each field's input layout and row are shown or hidden together, so the submit checks
        // below can rely on the input layout's visibility.
        if (bundle.containsKey("Name")) {
            if (bundle.getBoolean("Name")) {
                nameTextInputLayout.setVisibility(View.VISIBLE);
                externalShareNameLayout.setVisibility(View.VISIBLE);
            } else {
                nameTextInputLayout.setVisibility(View.GONE);
                externalShareNameLayout.setVisibility(View.GONE);
            }
        }

        if (bundle.containsKey("Phone")) {
            if (bundle.getBoolean("Phone")) {
                mobileNoTextInputLayout.setVisibility(View.VISIBLE);
                externalSharePhoneNumberLayout.setVisibility(View.VISIBLE);
                // Pressing Enter with an empty number is consumed and shows a toast. Any other key
                // passes through.
                mobileNoEditTXT.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        String mobileNumber = mobileNoEditTXT.getText().toString().trim();
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity mobileNoEditTXT:" + keyCode + ":" + mobileNumber);
                        if (mobileNumber.isEmpty() && event.getAction() == KeyEvent.ACTION_DOWN
                                && keyCode == KeyEvent.KEYCODE_ENTER) {
                            String message = getResources().getString(R.string.wd_user_mobile_cannot_empty);
                            Toast.makeText(ExternalShareActivity.this, message, Toast.LENGTH_LONG).show();
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                mobileNoTextInputLayout.setVisibility(View.GONE);
                externalSharePhoneNumberLayout.setVisibility(View.GONE);
            }
        }

        if (bundle.containsKey("Email")) {
            if (bundle.getBoolean("Email")) {
                emailTextInputLayout.setVisibility(View.VISIBLE);
                externalShareEmailLayout.setVisibility(View.VISIBLE);
                // Enter on a non-empty address is always consumed, valid or not; only an invalid
                // address shows a toast. Enter on an empty field passes through.
                emailIdEditTXT.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        String emailId = emailIdEditTXT.getText().toString().trim();
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity emailTextInputLayout:" + keyCode + ":" + emailId);
                        if (!emailId.isEmpty() && event.getAction() == KeyEvent.ACTION_DOWN
                                && keyCode == KeyEvent.KEYCODE_ENTER) {
                            boolean isEmailValid = AppSnippet.INSTANCE.isValidEmailId(emailId);
                            if (!isEmailValid) {
                                String message = getResources().getString(R.string.wd_valid_email);
                                Toast.makeText(ExternalShareActivity.this, message, Toast.LENGTH_LONG).show();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                emailTextInputLayout.setVisibility(View.GONE);
                externalShareEmailLayout.setVisibility(View.GONE);
            }
        }

        if (!isDestroyed()) {
            userDataAlertDialog.setContentView(userDataAlertview);
            // Not cancelable, so back does not close it; only cancel or a successful submit does.
            userDataAlertDialog.setCancelable(false);
            if (userDataAlertDialog.getWindow() != null) {
                userDataAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            userDataAlertDialog.create();

            // Cancel leaves the whole share flow, not just the prompt.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressCallback();
                    finish();
                }
            });

            // Checks fields in the order name, phone, email. The first empty or invalid one shows
            // a toast and stops the submit. Hidden fields are skipped and left out of the map.
            mExternalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keys Name, Phone and Email match what validateUserData reads when it builds
                    // the register request.
                    final HashMap<String, String> valuesHashMap = new HashMap<>();
                    if (nameTextInputLayout != null && nameTextInputLayout.getEditText() != null) {
                        if (nameTextInputLayout.getVisibility() == View.VISIBLE) {
                            String name = nameTextInputLayout.getEditText().getText().toString().trim();
                            if (name.isEmpty()) {
                                DisplayUtils.hideKeyboardFrom(ExternalShareActivity.this, userDataAlertview);
                                String message = getResources().getString(R.string.wd_user_name_cannot_empty);
                                Toast.makeText(ExternalShareActivity.this, message, Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                valuesHashMap.put("Name", name);
                            }
                        }
                    }
                    if (mobileNoTextInputLayout != null && mobileNoTextInputLayout.getEditText() != null) {
                        if (mobileNoTextInputLayout.getVisibility() == View.VISIBLE) {
                            String mobileNo = mobileNoTextInputLayout.getEditText().getText().toString().trim();
                            if (mobileNo.isEmpty()) {
                                DisplayUtils.hideKeyboardFrom(ExternalShareActivity.this, userDataAlertview);
                                String message = getResources().getString(R.string.wd_user_mobile_cannot_empty);
                                Toast.makeText(ExternalShareActivity.this, message, Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                valuesHashMap.put("Phone", mobileNo);
                            }
                        }
                    }

                    if (emailTextInputLayout != null && emailTextInputLayout.getEditText() != null) {
                        if (emailTextInputLayout.getVisibility() == View.VISIBLE) {
                            String emailId = emailTextInputLayout.getEditText().getText().toString().trim();
                            if (emailId.isEmpty()) {
                                String message = getResources().getString(R.string.wd_email_cannot_empty);
                                Toast.makeText(ExternalShareActivity.this, message, Toast.LENGTH_LONG).show();
                                return;
                            } else if (!AppSnippet.INSTANCE.isValidEmailId(emailId)) {
                                String message = getResources().getString(R.string.wd_valid_email);
                                Toast.makeText(ExternalShareActivity.this, message, Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                valuesHashMap.put("Email", emailId);
                            }
                        }
                    }
                    // The request starts before the dialog closes; the result continues in
                    // getExternalShareLinkObject or in the error overlay.
                    showUserDataSimpleLoader();
                    validateUserData(valuesHashMap);
                    userDataAlertDialog.dismiss();
                    passwordAlertdialog.dismiss();
                }
            });

            if (!isFinishing()) {
                userDataAlertDialog.show();
            }
        }
    }


    /**
     * Registers the entered details against linkId, using a connector whose cookie comes from
     * linkUserData and a Cookie header with the current cookieWithPassword. On success it appends
     * a data-entry fragment and retries the link lookup. A null connector, for example when
     * linkUserData is null, ends on the error overlay.
     */
    private void validateUserData(final HashMap<String, String> valuesHashMap) {
        getExternalShareConnector(1, mExternalShareBaseURL , linkUserData, new IExternalShareConnector() {
            @Override
            public void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey) {
                if (connector == null) {
                    showSomeThingWentWrong(11);
                    return;
                }
                Single.just(connector).flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Register>>() {
                    @Override
                    public SingleSource<Register> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                        List<HeaderParam> headers = new ArrayList<>();
                        // cookieWithPassword is read when this runs on the io thread, so it
                        // includes any fragments appended before the submit.
                        headers.add(new HeaderParam("Cookie", cookieWithPassword));

                        Map<String, String> map = new HashMap<>();
                        Register register = new Register();
                        if (valuesHashMap != null) {
                            if (valuesHashMap.containsKey("Phone")) {
                                map.put("Phone", valuesHashMap.get("Phone"));
                            }
                            if (valuesHashMap.containsKey("Email")) {
                                map.put("Email", valuesHashMap.get("Email"));
                            }
                            if (valuesHashMap.containsKey("Name")) {
                                map.put("Name", valuesHashMap.get("Name"));
                            }
                        }
                        register.linkId = linkId;
                        register.dataEntry = map;
                        return Single.just(connector.getRegisterStore().create(register, headers).response);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Register>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Register register) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity validateUserData onSuccess-------");
                        // For registerId "a-b", dashes become underscores, so
                        // "dataentry_a_b=data_entered;" is appended to the existing cookie.
                        cookieWithPassword = cookieWithPassword + dataEntry + "_" + register.registerId.replace("-", "_") + "=" + data_entered + ";";
                        getExternalShareLinkObject(cookieWithPassword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showSomeThingWentWrong(10);
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity validateUserData Exception:" + e);
                    }
                });
            }

            @Override
            public void onExternalShareConnectorError(int apiCode, String message) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity onExternalShareConnectorError:" + apiCode + ":" + message);
                showSomeThingWentWrong(11);
            }
        });

    }

    /**
     * Builds the password prompt on the reused dialog and shows it unless the activity is
     * finishing. Cancel leaves the flow; submit checks for an empty entry and calls
     * validatePassword.
     */
    private void showPasswordAlert() {
        View passowrdview = getLayoutInflater().inflate(R.layout.external_share_get_password, null, false);
        Button mExternalView = (Button) passowrdview.findViewById(R.id.button_external_view);
        Button cancelView = (Button) passowrdview.findViewById(R.id.button_cancel_view);
        passwordSimpleLoader = (ProgressBar) passowrdview.findViewById(R.id.password_layout_loader_view);
        passwordAlertdialog.setContentView(passowrdview);
        passwordAlertdialog.setCancelable(false);
        if (passwordAlertdialog.getWindow() != null) {
            passwordAlertdialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        passwordAlertdialog.create();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressCallback();
                finish();
            }
        });

        mExternalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is looked up when the button is pressed, so it reads the text current
                // at that moment.
                TextInputLayout passwordTextInputLayout = (TextInputLayout) passowrdview.findViewById(R.id.external_share_get_password);
                if (passwordTextInputLayout.getEditText() != null) {
                    String password = passwordTextInputLayout.getEditText().getText().toString();

                    // The password is not trimmed, so an entry of only spaces counts as non-empty
                    // and is sent.
                    if (password.isEmpty()) {
                        Toast.makeText(getBaseContext(), getString(R.string.wd_pdf_password_empty), Toast.LENGTH_LONG).show();
                    } else {
                        showPasswordSimpleLoader();
                        validatePassword(password);
                    }
                }
            }
        });
        if (!isFinishing()) {
            passwordAlertdialog.show();
        }
    }

    /**
     * Posts the password for linkId as form data, with a Cookie header from the current
     * cookieWithPassword, and reads the response headers. A psk_ cookie in Set-Cookie is appended
     * and the link lookup is retried. Failures are counted, and the fifth ends the flow.
     */
    private void validatePassword(final String password) {
        getExternalShareConnector(1, mExternalShareBaseURL, linkUserData, new IExternalShareConnector() {
            @Override
            public void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey) {
                if (connector == null) {
                    showSomeThingWentWrong(13);
                    return;
                }
                Single.just(connector)
                        .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<List<HeaderParam>>>() {
                            @Override
                            public SingleSource<List<HeaderParam>> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                                List<HeaderParam> headers = new ArrayList<>();
                                headers.add(new HeaderParam("Cookie", cookieWithPassword));
                                Password pass = new Password();
                                pass.linkId = linkId;
                                pass.password = password;
                                // Only the response headers are passed on; the success test
                                // depends on the cookie they carry.
                                return Single.just(zTeamDriveAPIConnector.getPasswordStore().create(pass, headers, ZTeamDriveSDKConstants.ContentType.FORM_DATA).headers);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<HeaderParam>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(List<HeaderParam> headerParams) {
                                // For a Set-Cookie value "psk_x=1; Path=/", the text up to and
                                // including the first ";" gives "psk_x=1;". A value with no ";"
                                // gives the empty string, and a later match replaces an earlier
                                // one.
                                String cookieWith_psk_Key = null;
                                for (int i = 0; i < headerParams.size(); i++) {
                                    if (headerParams.get(i).getHeaderName().equalsIgnoreCase(getPSKKey)) {
                                        if (headerParams.get(i).getHeaderValue().startsWith("psk_")) {
                                            String psk_Key = headerParams.get(i).getHeaderValue();
                                            cookieWith_psk_Key = headerParams.get(i).getHeaderValue().substring(0, psk_Key.indexOf(";") + 1);
                                        }
                                    }
                                }

                                // No psk_ cookie is treated as a wrong password: a toast is shown
                                // and the prompt stays open.
                                if (cookieWith_psk_Key != null && !cookieWith_psk_Key.isEmpty()) {
                                    cookieWithPassword = cookieWithPassword + cookieWith_psk_Key;
                                    getExternalShareLinkObject(cookieWithPassword);
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity passwordValidate Success");
                                } else {

                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity passwordValidate Success NULL");
                                    Toast.makeText(ExternalShareActivity.this, getResources().getString(R.string.wd_wrong_password), Toast.LENGTH_LONG).show();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every error counts, not only wrong-password ones. From the fifth
                                // error on, any failure ends the flow with the error overlay and a
                                // limit toast.
                                mWrongPasswordCount++;
                                if (mWrongPasswordCount >= 5) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity passwordValidate onError 1:" + mWrongPasswordCount + ":" + e.toString());
                                    showSomeThingWentWrong(12);
                                    Toast.makeText(ExternalShareActivity.this, getResources().getString(R.string.wd_password_limit_reached), Toast.LENGTH_LONG).show();

                                } else if (e instanceof SDKException && ((SDKException) e).getId().equalsIgnoreCase("R222")) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity passwordValidate onError 2:" + mWrongPasswordCount + ":" + e.toString());
                                    hidePasswordSimpleLoader();
                                    Toast.makeText(ExternalShareActivity.this, getResources().getString(R.string.wd_wrong_password), Toast.LENGTH_LONG).show();
                                } else if (e instanceof SDKException && ((SDKException) e).getTitle().equalsIgnoreCase("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED")) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity passwordValidate onError 3:" + mWrongPasswordCount + ":" + e.toString());
                                    Toast.makeText(ExternalShareActivity.this, ((SDKException) e).getTitle(), Toast.LENGTH_LONG).show();
                                } else {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity passwordValidate onError 4:" + mWrongPasswordCount + ":" + e.toString());
                                    showSomeThingWentWrong(13);
                                    Toast.makeText(ExternalShareActivity.this, getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }

            @Override
            public void onExternalShareConnectorError(int apiCode, String message) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity passwordValidate onExternalShareConnectorError Exception:" + apiCode);

            }
        });
    }

    /**
     * Returns true when storage write permission is granted. Otherwise it asks for it with request
     * code 1400 and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (isPermissionGrantedOrNot(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            askPermissionFromUser(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1400);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is cancelled, follows the denied path. For
        // code 1400, a grant lists the folder or handles the document, and a denial shows a toast
        // and closes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1400) {
                if(mFilesObject.getIsFolder()) {
                    showSimpleLoader();
                    resetRecyclerView(mFilesObject);
                    getFilesList(mFilesObject);
                } else {
                    handleDocument(mFilesObject, cookieWithPassword, true);
                }
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check FolderTabFragment onListSelection permission not granted-------");
            if (requestCode == 1400) {
                DisplayUtils.showToast(getApplicationContext(), getResources().getString(R.string.wd_storage_deny_permission_msg));
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Lists the folder's children with the current cookie. It stores them in the local database,
     * sets the upload button from mFilesObject's capabilities, and starts paging when a full first
     * page of 50 comes back.
     */
    private void getFilesList(final Files filesObject){
                getExternalShareConnectorWithCookie(mExternalShareBaseURL, 1, cookieWithPassword, new IExternalShareConnector() {
                    @Override
                    public void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey) {
                        if(connector != null){
                            Single.just(connector)
                                    .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<List<Files>>>() {
                                        @Override
                                        public SingleSource<List<Files>> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                                            // The first page is requested without query criteria,
                                            // so its size comes from the server default.
                                            return Single.just((List<Files>) zTeamDriveAPIConnector.getFileStore(filesObject.getResourceId()).findAll("files").response);
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleObserver<List<Files>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            mIsApiRunning = true;
                                        }

                                        @Override
                                        public void onSuccess(List<Files> filesList) {
                                            mIsApiRunning = false;
                                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFilesList onSuccess: filesListSize=" + filesList.size());
                                            currentFolderID = filesObject.getResourceId();
                                            // Upload visibility follows mFilesObject, which
                                            // resetRecyclerView set to this folder just before the
                                            // permission-path call.
                                            if (mFilesObject.getCapabilities().getCanUploadFiles()) {
                                                mExternalShareUploadFAB.setVisibility(View.VISIBLE);
                                            } else {
                                                mExternalShareUploadFAB.setVisibility(View.GONE);
                                            }
                                            if(filesList.size() > 0) {
                                                DbHandler.INSTANCE.insertFilesList(getBaseContext(), filesList);
                                                showRecyclerView();
                                                // Paging starts only on exactly 50 results. For 120
                                                // children it reads 50, then 50 at offset 50, then
                                                // 20 at offset 100, and stops.
                                                if(filesList.size() == 50) {
                                                    getPaginationFilesList(filesObject, 50);
                                                }
                                            } else {
                                                showNoFilesLoader();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            mIsApiRunning = false;
                                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFilesList onError: " + e);
                                        }
                                    });
                        } else {
                            showSomeThingWentWrong(14);
                        }
                    }

                    @Override
                    public void onExternalShareConnectorError(int apiCode, String message) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFilesList onExternalShareConnectorError:" + apiCode);
                        showSomeThingWentWrong(15);
                    }
                });

    }

    /**
     * Fetches one page of 50 children at the given offset, stores it and calls itself with offset
     * plus 50 while pages come back full. A null folder stops at once, and connector errors are
     * only logged.
     */
    private void getPaginationFilesList(final Files filesObject, final int currentOffset){
        if(filesObject == null) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getPaginationFilesList File Object Null-----");
            return;
        }

        getExternalShareConnectorWithCookie(mExternalShareBaseURL, 1, cookieWithPassword, new IExternalShareConnector() {
            @Override
            public void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey) {
                Single.just(filesObject)
                        .flatMap(new Function<Files, SingleSource<List<Files>>>() {
                            @Override
                            public SingleSource<List<Files>> apply(Files filesObj) throws Exception {
                                QueryCriteria queryCriteria = new QueryCriteria();
                                // This parameter, not the public field of the same name, sets the
                                // offset.
                                queryCriteria.setOffset(currentOffset);
                                queryCriteria.setLimit(50);
                                return Single.just((List<Files>) connector.getStore(filesObj).findAll("files", queryCriteria).response);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<Files>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(List<Files> filesList) {
                                DbHandler.INSTANCE.insertFilesList(getBaseContext(), filesList);
                                // For exactly 100 children, the page at offset 50 is full, so one
                                // more request at offset 100 returns none and ends the paging.
                                if(filesList.size() == 50) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getPaginationFilesList Size Reload:" + filesList.size() + ":" + currentOffset);
                                    int updatedOffset = currentOffset + 50;
                                    getPaginationFilesList(filesObject, updatedOffset);
                                } else {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getPaginationFilesList Size:" + filesList.size() + ":" + currentOffset);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(e instanceof SDKException){
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getPaginationFilesList onError SDKException:" + ((SDKException) e).getTitle());
                                    // SDK errors show their title as a toast; other errors are
                                    // only logged.
                                    Toast.makeText(getBaseContext(), ((SDKException) e).getTitle(), Toast.LENGTH_LONG).show();
                                } else {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getPaginationFilesList onError:" + e.toString());
                                }
                            }
                        });
            }

            @Override
            public void onExternalShareConnectorError(int apiCode, String message) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity getPaginationFilesList onExternalShareConnectorError:" + apiCode + ":" + message);
            }
        });
    }

    /**
     * Makes the given folder current and resets the public offset field before a new listing.
     */
    public void resetRecyclerView(Files filesObject){
        mFilesObject = filesObject;
        currentOffset = 0;
        clearAdapterListValues();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.external_share_upload) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity onClick external_share_upload------");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void clearAdapterListValues(){

    }

    /**
     * Shows the loader overlay. If the helper supplies a custom loader view, it replaces the
     * default animation and may be tinted; otherwise the default loader is shown through
     * runOnUiThread. The custom branch changes views directly, so it must run on the main thread,
     * as it does from onCreate.
     */
    private void showSimpleLoader(){
        View view = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getCustomLoaderView();
        if(view != null){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            if(simpleLoader != null){
                // A view can have only one parent, so it is removed first. Calling this again
                // moves the same view back into the loader and does not add a second copy.
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                simpleLoader.addView(view, layoutParams);
                simpleLoader.setVisibility(View.VISIBLE);
                defaultLoaderView.setVisibility(View.GONE);
                noFilesLoader.setVisibility(View.GONE);
                mUnauthorisedAnimationView.setVisibility(View.GONE);

                String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
                // Only ProgressBar loaders are tinted; other custom views keep their own colours.
                if(themeColor != null && view instanceof ProgressBar){
                    ProgressBar progressBar = (ProgressBar) view;
                    progressBar.getIndeterminateDrawable().setTint(Color.parseColor(themeColor));
                }
            }
        } else {
            if(simpleLoader != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noFilesLoader.setVisibility(View.GONE);
                        simpleLoader.setVisibility(View.VISIBLE);
                        mUnauthorisedAnimationView.setVisibility(View.GONE);
                    }
                });
            }
        }

    }

    /**
     * Shows the default loader overlay without attaching a custom loader view.
     */
    private void showSimpleLoaderOnly(){
        if(simpleLoader != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noFilesLoader.setVisibility(View.GONE);
                    simpleLoader.setVisibility(View.VISIBLE);
                    mUnauthorisedAnimationView.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * This and the three methods below each set all three overlays on the main thread.
     * showRecyclerView and hideSimpleLoader both hide all three, which uncovers whatever content
     * sits beneath them.
     */
    private void showUnauthorisedAnimationView(){
        if(mUnauthorisedAnimationView != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noFilesLoader.setVisibility(View.GONE);
                    simpleLoader.setVisibility(View.GONE);
                    mUnauthorisedAnimationView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    private void showNoFilesLoader(){
        if(simpleLoader != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noFilesLoader.setVisibility(View.VISIBLE);
                    simpleLoader.setVisibility(View.GONE);
                    mUnauthorisedAnimationView.setVisibility(View.GONE);
                }
            });
        }
    }
    private void showRecyclerView(){
        if(simpleLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noFilesLoader.setVisibility(View.GONE);
                    simpleLoader.setVisibility(View.GONE);
                    mUnauthorisedAnimationView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void hideSimpleLoader(){
        if(simpleLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noFilesLoader.setVisibility(View.GONE);
                    simpleLoader.setVisibility(View.GONE);
                    mUnauthorisedAnimationView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Common failure exit. It closes both prompts, hides their spinners and shows the no-files
     * overlay. callId only marks the caller in the log, and the overlay text is left as it was
     * last set.
     */
    private void showSomeThingWentWrong(final int callId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                passwordAlertdialog.dismiss();
                userDataAlertDialog.dismiss();
                hidePasswordSimpleLoader();
                hideUserDataSimpleLoader();

                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity showSomeThingWentWrong from:" + callId);
                showNoFilesLoader();
            }
        });
    }

    /**
     * These spinner helpers do nothing until the matching prompt has been built, because the
     * spinner fields are assigned in showPasswordAlert and showUserdataAlert.
     */
    private void showPasswordSimpleLoader() {
        if (passwordSimpleLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    passwordSimpleLoader.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void hidePasswordSimpleLoader() {
        if (passwordSimpleLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    passwordSimpleLoader.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showUserDataSimpleLoader() {
        if (userDataSimpleLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userDataSimpleLoader.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void hideUserDataSimpleLoader() {
        if (userDataSimpleLoader != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userDataSimpleLoader.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onSuccessAPIObjectList(List objectsList, Object object, String message, boolean hasMoreData, int callbackID) {

    }

    /**
     * Only callback id 72 is handled: the busy flag is cleared and the current file goes through
     * handleDocument with the current cookie.
     */
    @Override
    public void onSuccessAPIObject(Object object, boolean hasMoreData, int callbackID) {
        if (callbackID == 72) {
            mIsApiRunning = false;
            List<PreviewInfo> previewInfoList = new ArrayList<PreviewInfo>();
            handleDocument(mFilesObject, cookieWithPassword, true);
        }
    }

    @Override
    public void onSuccessAPIBoolean(boolean result, Object object, String message, int callbackID) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity onSuccessAPIBoolean:" + callbackID);
    }

    @Override
    public void onRxDisposable(Disposable disposable) {

    }

    @Override
    public void onApiException(Throwable te, int callbackId) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity onApiException:" + callbackId);
    }

    @Override
    public void onSDKException(Throwable te, String exTitle, int callbackId) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity onSDKException:" + callbackId);
    }

    /**
     * Looks up one file with the session cookie and logs how it relates to the current folder. It
     * needs network access and a non-null currentSessionCookie; if either is missing, it shows the
     * connection toast and the error overlay.
     */
    private void getFileFromServer(final String fileID, int callId){
        if (NetworkUtil.isOnline(this)) {
            if(currentSessionCookie != null) {
                getExternalShareConnectorWithCookie(mExternalShareBaseURL, 1, currentSessionCookie, new IExternalShareConnector() {
                    @Override
                    public void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey) {

                        Single.just(fileID).flatMap(new Function<String, SingleSource<Files>>() {
                            @Override
                            public SingleSource<Files> apply(String fileId) throws Exception {
                                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer fileID:" + fileId);
                                return Single.just(connector.getFileStore().find(fileId).response);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Files>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Files files) {
                                // The parent id is compared, ignoring case, only when a folder has
                                // been listed. The three branches only log.
                                if(currentFolderID != null && files.getParentId().equalsIgnoreCase(currentFolderID)){
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer onSuccess 1:" + files.name + ":" + currentFolderID);

                                } else if(currentFolderID != null){
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer onSuccess 2:" + files.name + ":" + currentFolderID);

                                } else {
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer onSuccess 3:" + files.name);

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer onError:" + e.toString());
                            }
                        });
                    }

                    @Override
                    public void onExternalShareConnectorError(int apiCode, String message) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer onExternalShareConnectorError:" + apiCode + ":" + message);
                        showSomeThingWentWrong(1);
                    }
                });
            } else {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer ELSE------");
                Toast.makeText(this, getResources().getString(R.string.wd_check_internet_connection), Toast.LENGTH_LONG).show();
                showSomeThingWentWrong(1);
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ExternalShareActivity getFileFromServer ELSE------");
            Toast.makeText(this, getResources().getString(R.string.wd_check_internet_connection), Toast.LENGTH_LONG).show();
            showSomeThingWentWrong(1);
        }
    }

    /**
     * Builds a connector on an AsyncTask background thread, with the cookie as its Cookie header,
     * and delivers it on the main thread. These two builders never call
     * onExternalShareConnectorError: a null cookie still reaches onExternalShareConnectorSuccess,
     * with a null connector. synchronized covers only creating and starting the task.
     */
    public synchronized void getExternalShareConnectorWithCookie(final String externalDomainURL, final int apiCode, final String cookie, final IExternalShareConnector externalShareConnectorInterface) {
        AsyncTask<Void, Void, ZTeamDriveAPIConnector> ConnectorTask = new AsyncTask<Void, Void, ZTeamDriveAPIConnector>() {
            @Override
            protected ZTeamDriveAPIConnector doInBackground(Void... voids) {
                if(cookie != null) {
                    ZTeamDriveAPIRequest zTeamDriveAPIRequest = new ZTeamDriveAPIRequest();
                    // The given URL goes through transformURL again, even when it is the base URL
                    // onCreate already transformed.
                    String iamTransformUrl = getIAMTransformURL(externalDomainURL);
                    if (iamTransformUrl != null) {
                        zTeamDriveAPIRequest.setDomainUrl(iamTransformUrl);
                    } else {
                        zTeamDriveAPIRequest.setDomainUrl(externalDomainURL);
                    }

                    zTeamDriveAPIRequest.setHeaderName("Cookie");
                    zTeamDriveAPIRequest.setHeaderValue(cookie);
                    return new ZTeamDriveAPIConnector(zTeamDriveAPIRequest);
                } else {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ZohoDocsApplication getExternalShareConnectorWithCookie cookie NULL-----");
                }
                return null;
            }

            @Override
            protected void onPostExecute(ZTeamDriveAPIConnector zohoDocsAPIConnector) {
                super.onPostExecute(zohoDocsAPIConnector);
                if (externalShareConnectorInterface != null) {
                    externalShareConnectorInterface.onExternalShareConnectorSuccess(apiCode, zohoDocsAPIConnector, externalShareApiKey);
                }
            }
        };
        ConnectorTask.execute();
    }

    /**
     * Like getExternalShareConnectorWithCookie, but the Cookie header is built from the key/value
     * pairs of a JSON object. A null base URL falls back to a fixed domain. Null input, an empty
     * object or bad JSON delivers a null connector to the success callback.
     */
    public synchronized void getExternalShareConnector(final int apiCode, final String externalDomainUrl, final String jsonResponse, final IExternalShareConnector externalShareConnectorInterface) {
        AsyncTask<Void, Void, ZTeamDriveAPIConnector> ConnectorTask = new AsyncTask<Void, Void, ZTeamDriveAPIConnector>() {
            @Override
            protected ZTeamDriveAPIConnector doInBackground(Void... voids) {
                if( jsonResponse != null ) {
                    ZTeamDriveAPIRequest zTeamDriveAPIRequest = new ZTeamDriveAPIRequest();
                    // The fallback domain is transformed too, and if transformation yields null
                    // the fixed domain is used unchanged.
                    String iamTransformUrl = externalDomainUrl;
                    if (iamTransformUrl == null)
                        iamTransformUrl = getIAMTransformURL("https://workdrive.zohopublic.com");

                    if (iamTransformUrl != null) {
                        zTeamDriveAPIRequest.setDomainUrl(iamTransformUrl);
                    } else {
                        zTeamDriveAPIRequest.setDomainUrl("https://workdrive.zohopublic.com");
                    }

                    zTeamDriveAPIRequest.setHeaderName("Cookie");
                    try {
                        // For {"a":"1","b":"2"} the header becomes "a=1;b=2;". Each value is read
                        // as a string, so a non-string value throws and ends in the catch below.
                        JSONObject response = new JSONObject(jsonResponse);
                        Iterator<String> iterator = response.keys();
                        StringBuilder headerValue = null;
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = response.getString(key);
                            if (headerValue == null) {
                                headerValue = new StringBuilder();
                                // The first value the key iterator yields becomes the static
                                // externalShareApiKey, and stays shared after this call.
                                externalShareApiKey = value;
                            }
                            headerValue.append(key).append("=").append(value).append(";");
                        }
                        if (headerValue != null) {
                            zTeamDriveAPIRequest.setHeaderValue(headerValue.toString());
                            return new ZTeamDriveAPIConnector(zTeamDriveAPIRequest);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                } else {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ZohoDocsApplication getExternalShareConnector doInBackground jsonResponse NULL-----");
                }
                return null;
            }

            @Override
            protected void onPostExecute(ZTeamDriveAPIConnector zohoDocsAPIConnector) {
                super.onPostExecute(zohoDocsAPIConnector);
                if (externalShareConnectorInterface != null) {
                    externalShareConnectorInterface.onExternalShareConnectorSuccess(apiCode, zohoDocsAPIConnector, externalShareApiKey);
                }
            }
        };
        ConnectorTask.execute();
    }

    /**
     * Rewrites a domain through the OAuth SDK's transformURL. Any exception returns the input
     * unchanged, so callers always get either the transformed value or the original.
     */
    private String getIAMTransformURL(String domain) {
        try {
            return IAMOAuth2SDK.getInstance(getBaseContext()).transformURL(domain);
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check IAMOAuthToken getIAMTransformURL Exception:" + e.toString());
            return domain;
        }
    }

    /**
     * True only when the given runtime permission is already granted to this context.
     */
    public boolean isPermissionGrantedOrNot(String permissionName) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, permissionName)
                == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        }
        return flag;
    }

    /**
     * Requests one permission; the result comes back through onRequestPermissionsResult with the
     * given request code.
     */
    public void askPermissionFromUser(String permissionNAme, int REQUEST_CODE) {
        ActivityCompat.requestPermissions(this,
                new String[]{permissionNAme},
                REQUEST_CODE);
    }

    /**
     * Hands a sheet, writer or show file to the external-share listener once the matching app is
     * found installed. It passes the resource id, cookie, the Link's role id, the domain, the type
     * code and a download URL, then notifies and closes. A missing app or listener ends on the
     * error overlay.
     */
    public void callExternalFile(Files filesObject, String cookie, Link externalShareLinkObject){
        // canDownloadFile is a field, so when capabilities or the flag are null it keeps the value
        // from an earlier call, starting at false.
        if (filesObject.getCapabilities() != null) {
            if (filesObject.getCapabilities().getCanDownload() != null) {
                canDownloadFile = filesObject.getCapabilities().getCanDownload();
            }
        }
        boolean canDownload = SharedPref.Companion.getInstance().getDownloadAllows();
        int typeOfFile = FileExtensionUtils.getFileExtensionType(filesObject.getType(), filesObject.getExtn());
        // A download URL is passed only when both the file's capability and the app-wide download
        // setting allow it; otherwise the listener receives null.
        if (canDownloadFile && canDownload) {
            externalDownloadURL = filesObject != null ? filesObject.getDownloadUrl() : DownloadUtils.getFileDownloadURL(filesObject);
        } else {
            externalDownloadURL = null;
        }

        // Type codes other than the three cases have no branch, so nothing happens for them.
        switch (typeOfFile) {
            // Zoho Sheet
            case 3001:
                // Each case first checks that its suite app is installed; if not, a type-specific
                // toast and the error overlay follow.
                if (ZohoSuiteUtil.checkZohoSheet(this)) {
                    if(ZWorkDriveKitInitializer.mExternalShareListener != null) {
                        // The activity closes after the hand-off, so the listener is expected to
                        // open the document elsewhere.
                        ZWorkDriveKitInitializer.mExternalShareListener.onExternalShareFile(filesObject.getResourceId(), cookie, externalShareLinkObject.getRoleId(), mTopLevelDomain, typeOfFile, externalDownloadURL);
                        onBackPressCallback();

                        finish();
                    } else {
                        showSomeThingWentWrong(23);
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity callExternalFile mFilesListener null-----");
                    }
                } else {
                    Toast.makeText(this, R.string.wd_sheet_not_installed, Toast.LENGTH_LONG).show();

                    showSomeThingWentWrong(24);
                }
                break;

            // Zoho Writer
            case 3002:
                if (ZohoSuiteUtil.checkZohoWriter(this)) {
                    if(ZWorkDriveKitInitializer.mExternalShareListener != null) {
                        ZWorkDriveKitInitializer.mExternalShareListener.onExternalShareFile(filesObject.getResourceId(), cookie, externalShareLinkObject.getRoleId(), mTopLevelDomain, typeOfFile, externalDownloadURL);
                        onBackPressCallback();

                        finish();
                    } else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity callExternalFile mFilesListener null-----");
                        showSomeThingWentWrong(21);
                    }
                } else {
                    Toast.makeText(this, R.string.wd_writer_not_installed, Toast.LENGTH_LONG).show();

                    showSomeThingWentWrong(22);
                }
                break;

            // Zoho Show
            case 3003:
                if (ZohoSuiteUtil.checkZohoShow(this)) {
                    if(ZWorkDriveKitInitializer.mExternalShareListener != null) {
                        ZWorkDriveKitInitializer.mExternalShareListener.onExternalShareFile(filesObject.getResourceId(), cookie, externalShareLinkObject.getRoleId(), mTopLevelDomain, typeOfFile, externalDownloadURL);
                        onBackPressCallback();

                        finish();
                    } else {
                        showSomeThingWentWrong(25);
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ExternalShareActivity callExternalFile mFilesListener null-----");
                    }
                } else {
                    Toast.makeText(this, R.string.wd_show_not_installed, Toast.LENGTH_LONG).show();

                    showSomeThingWentWrong(26);
                }
                break;
        }
    }
}
