/*
 * Runs one drive operation per launch, chosen by the intent extras, after first asking the OAuth
 * helper for a token and building an SDK connector from it. The possible operations are: share one
 * file with one email directly; return a file object as JSON; load a file's permissions and
 * workspace and then open the share fragment; check the current user; clear stored values; share a
 * batch of files with email recipients; or hand back a file's permalink. Network calls run as
 * RxJava Singles on the io scheduler and deliver to the main thread, and fetched files,
 * permissions and workspaces are cached through DbHandler. Results leave the activity either
 * through setResult and finish, or through the static files listener on the initializer class when
 * one is registered. The batch share shares state across its callbacks: filesIDListSize,
 * mSelectedFilesList and mTempWDFilePickerList.
 */
package com.zoho.work.drive.kit.module.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.License;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.User;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.Model.WDFilePickerShareObject;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.WDThemeMode;
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.db.FilesAppDataBase;
import com.zoho.work.drive.kit.fragments.ShareMainFragment;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.DocsUserRolesLoader;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class ShareActivity extends AppCompatActivity {
    /**
     * The file behind the permission flow. The io-thread doOnSuccess step sets it, the main-thread
     * onSuccess may fall back to the database copy, and it is replaced by the server's copy after
     * a draft is marked ready.
     */
    private Files mFilesObject = null;
    /**
     * The permission list from the latest successful fetch in getFilePermissionFromFileObject; it
     * is only assigned in this class.
     */
    private List<Permission> mPermissionList;
    /**
     * Container that is made visible while a request runs. hideSimpleLoader hides it before a
     * dialog or the share fragment appears.
     */
    private RelativeLayout mSimpleLoader;
    /**
     * Default Lottie loader, hidden when the OAuth helper supplies its own loader view.
     */
    private LottieAnimationView defaultLoaderView;
    /**
     * Counts failures of the permission request for the activity's whole lifetime and is never
     * reset, so the branch taken in onError depends on how many failures came before.
     */
    private int permissionReloadCount = 0;
    /**
     * Files from the email-only batch that resolved successfully. Its size is compared with
     * filesIDListSize to flag the file fetched last.
     */
    private List<Files> mSelectedFilesList = new ArrayList<>();
    private List<Permission> mRecipientsPermissionList = new ArrayList<>();
    private List<String> mShareErrorMessageList = new ArrayList<>();
    /**
     * Recipient emails copied from the intent and handed to the listener together with the batch
     * results. It is created as an ArrayList and never reassigned, which is what lets
     * onLinkAPISuccess cast it to ArrayList.
     */
    private List<String> mRecipientsEmailIDList = new ArrayList<>();
    /**
     * One result object per file in the email-only batch, whether that file succeeded or failed.
     * When its size reaches filesIDListSize, the whole list is delivered and the activity closes.
     */
    private List<WDFilePickerShareObject> mTempWDFilePickerList = new ArrayList<>();
    /**
     * Number of files in the current email-only batch. Each file records one result, from its
     * failed lookup or from its share call.
     */
    private int filesIDListSize;

    /**
     * Applies the stored theme mode, inflates the layout, shows the loader, clears the API fetch
     * table and then dispatches on the intent extras. The order matters: the night mode is set
     * before setContentView, and the loader views are looked up before showSimpleLoader uses
     * mSimpleLoader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null mode or any mode not listed falls through to the final else, which behaves like
        // WD_FOLLOW_SYSTEM; the == checks cannot throw on null.
        WDThemeMode themeMode = SharedPref.Companion.getInstance().getThemeMode();
        if (themeMode == WDThemeMode.WD_LIGHT_MODE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeMode == WDThemeMode.WD_DARK_MODE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (themeMode == WDThemeMode.WD_FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        setContentView(R.layout.wd_activity_share);
        initToolbar();
        // These lookups must come before showSimpleLoader, which adds a custom loader view into
        // mSimpleLoader and hides defaultLoaderView.
        mSimpleLoader = findViewById(R.id.simple_loader_view_layout);
        defaultLoaderView = findViewById(R.id.lottie_loader_view);
        showSimpleLoader();
        // The fetch-tracking table is emptied on the calling thread before any request of this
        // launch starts.
        FilesAppDataBase.getDatabase(ShareActivity.this).apiFetchLoaderDao().deleteApiFetchTable();
        initiateShare();
    }

    /**
     * Tints the back icon and title white, installs the toolbar as the support action bar and, if
     * the OAuth helper gives a theme color, paints the toolbar background with it.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_share_toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(ImageUtils.getToolbarBackButton());
            toolbar.getNavigationIcon().setColorFilter(this.getResources().getColor(R.color.wd_color_white), PorterDuff.Mode.SRC_ATOP);
            toolbar.setTitle(this.getResources().getString(R.string.wd_work_drive_app_name));
            toolbar.setTitleTextColor(this.getResources().getColor(R.color.wd_color_white));
            setSupportActionBar(toolbar);
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for a string it cannot parse.
            String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
            if (themeColor != null) {
                toolbar.setBackgroundColor(Color.parseColor(themeColor));
            }
        }
        // Back navigation only finishes the activity and sets no result, so a caller waiting for a
        // result gets Activity.RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareActivity initToolbar setNavigationOnClickListener-------");
                ShareActivity.this.finish();
            }
        });
    }

    /**
     * Shows the token-limit dialog built by AppSnippet, with the refresh-token title, message and
     * OK labels; pressing OK finishes the activity.
     */
    private void showOAuthLimitReachedDialog() {
        AppSnippet.INSTANCE.showOAuthTokenLimitReachedDialog(ShareActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareActivity.this.finish();
            }
        }, R.string.wd_refresh_token_limit_exceeded, R.string.wd_refresh_token_limit_exceeded_msg, R.string.wd_ok, false).show();
    }

    /**
     * Requests an OAuth token asynchronously and, once a token arrives, picks exactly one
     * operation from the intent extras. The checks run in a fixed order because the extras
     * overlap. For example, an intent carrying files_resource_id and type goes to
     * getFileObjectListener, while one carrying only files_resource_id goes to
     * getFilePermissionFromFileObject.
     */
    private void initiateShare() {
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuthToken, String iamMessage, HashMap<String, String> iamHashMap) {
                if (oAuthToken != null) {
                    // This connector serves the file, permission and user branches. doShareAPI
                    // builds its own from the OAuth_Token extra, and the batch and permalink
                    // branches ask for fresh tokens themselves.
                    ZTeamDriveAPIConnector connector = new GetSDKConnector().getWorkDriveConnector(oAuthToken, iamHashMap);
                    // This branch is checked first because files_resource_id also appears in the
                    // two branches below it. It needs all three extras.
                    if (getIntent().hasExtra("files_resource_id") && getIntent().hasExtra("User_email_id")
                            && getIntent().hasExtra("OAuth_Token")) {
                        doShareAPI(getIntent().getStringExtra("files_resource_id"), getIntent().getStringExtra("OAuth_Token"),
                                getIntent().getStringExtra("User_email_id"), iamHashMap);
                    } else if (getIntent().hasExtra("type") && getIntent().hasExtra("files_resource_id")) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onCreate getFileObjectListener-----");
                        getFileObjectListener(getIntent().getStringExtra("files_resource_id"), connector);
                    } else if (getIntent().hasExtra("files_resource_id")) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onCreate getFilePermissionFromFileObject-----");
                        getFilePermissionFromFileObject(getIntent().getStringExtra("files_resource_id"), connector);
                    } else if (getIntent().hasExtra("is_work_drive_user")) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onCreate getUserObject-----");
                        getUserObject(connector);
                    } else if (getIntent().hasExtra("is_clear_all_values")) {
                        boolean isClearAllValues = getIntent().getBooleanExtra("is_clear_all_values", false);
                        DbHandler.INSTANCE.clearAllValues(ZWorkDriveKit.INSTANCE.getApplicationContext());
                        if (ZWorkDriveKitInitializer.mFilesListener != null) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onCreate IS_CLEAR_ALL_VALUES 1:" + isClearAllValues);
                            ZWorkDriveKitInitializer.mFilesListener.onWDKitLogout(true);
                        } else {
                            if (isClearAllValues) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onCreate IS_CLEAR_ALL_VALUES 2:" + isClearAllValues);
                                onWDKitLogout();
                            } else {
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity onCreate IS_CLEAR_ALL_VALUES 3:" + isClearAllValues);
                            }
                        }
                    } else if (getIntent().hasExtra("selected_file_list_type")) {
                        // If selected_file_list_type is absent its value defaults to -1, but the
                        // value is only logged by the batch method.
                        doPerformEmailOnlyRecipientsAPI(getIntent().getStringArrayListExtra("recipient_email_id_list"), getIntent().getStringArrayListExtra("selected_file_id_list"), getIntent().getIntExtra("selected_file_list_type", -1));
                    } else if (getIntent().hasExtra("selected_permalink_type")) {
                        // The permalink file id comes from its own extra, permalink_file_id, not
                        // from files_resource_id.
                        getPermaLink(getIntent().getStringExtra("permalink_file_id"));
                    } else {
                        // No known extra combination matched. The error dialog's OK button closes
                        // the activity.
                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity onCreate handleError-----");
                        handleError(R.string.wd_file_not_exist);
                    }
                } else if (iamMessage != null) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity onCreate Retry-----");
                }
                // The Kotlin Function3 returns Unit, which Java callers satisfy by returning null.
                return null;
            }
        });
    }

    /**
     * Resolves the "me" user on a background thread to confirm that the connector works, then
     * hands the share to shareFileManually, which starts a second thread. Nothing is posted back
     * to the UI, so the loader stays on screen; a null connector leaves mUser null, and only a log
     * follows.
     */
    private void doShareAPI(String resourceID, String oAuthToken, String userEmailID, HashMap<String, String> iamHashMap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZTeamDriveAPIConnector connector = new GetSDKConnector().getWorkDriveConnector(oAuthToken, iamHashMap);
                User mUser = null;
                try {
                    if (connector != null) {
                        // The response is cast to User. A failed call or a wrong type throws, and
                        // the catch below turns that into a log line.
                        mUser = (User) connector.getUserStore().find("me").response;
                    }
                    if (mUser != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity doShareAPI User Name:" + mUser.getDisplayName() + ":" + mUser.getId());
                        // The share is attempted only after the user lookup succeeds; a null user
                        // is only logged.
                        shareFileManually(resourceID, userEmailID, connector);
                    } else {
                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doShareAPI User NULL-----------");
                    }
                } catch (Exception ex) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doShareAPI User Exception:" + ex.toString());
                }
            }
        }).start();
    }

    /**
     * Builds one personal permission for userEmailID on resourceID, with notification mail off and
     * the role id that DocsUserRolesLoader returns for 5, and creates it through the permission
     * store. Success and failure are only logged.
     */
    private void shareFileManually(final String resourceID, final String userEmailID, final ZTeamDriveAPIConnector connector) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Permission permission = new Permission();
                    permission.setEmailId(userEmailID);
                    permission.setSharedType("personal");
                    permission.setSendNotificationMail(false);
                    permission.setMessage("Test");
                    permission.setRoleId(DocsUserRolesLoader.getFileRoles(5));
                    permission.setResourceId(resourceID);
                    Permission permission2 = (Permission) connector.getPermissionStore().create(permission).response;
                    if (permission2 != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity shareFileManually:" + permission2.getDisplayName() + ":" + permission2.getRoleId());
                    } else {
                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity shareFileManually Object NULL-----------");
                    }
                } catch (Exception ex) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity shareFileManually Exception:" + ex.toString());
                }
            }
        }).start();
    }

    /**
     * Loads the file on the io scheduler. With a listener registered, success only closes the
     * activity and does not pass the file; without one, the file is serialized to JSON and
     * returned as RESULT_OK. A null resourceID goes straight to the error dialog.
     */
    public void getFileObjectListener(final String resourceID, final ZTeamDriveAPIConnector connector) {
        if (resourceID == null) {
            handleError(R.string.wd_file_not_exist);
        } else {
            Single.just(resourceID)
                    .flatMap(new Function<String, SingleSource<Files>>() {
                        @Override
                        public SingleSource<Files> apply(String resourceID) throws Exception {
                            // RxJava 2 rejects null items, so a null response makes Single.just
                            // throw NullPointerException here. That exception reaches onError and
                            // ends in the wd_file_not_exist message.
                            Files files = (Files) connector.getFileStore().find(resourceID).response;
                            return Single.just(files);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Files>() {
                        // The Disposable is not kept, so nothing in this class cancels the request
                        // when the activity finishes.
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Files object) {
                            if (ZWorkDriveKitInitializer.mFilesListener != null) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getFileObjectListener onSuccess 1:" + object.name);
                                hideSimpleLoader();
                                finish();
                            } else {
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFileObjectListener onSuccess 2:" + object.name);
                                // setFilesObjectAsJSON returns null when serialization fails, and
                                // the result extra then carries null.
                                onFilesSelected(setFilesObjectAsJSON(object));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An SDK error shows the exception's title as its message.
                            // onIamErrorCode is then called, and its body is empty.
                            if (e instanceof SDKException) {
                                SDKException exception = ((SDKException) e);
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFileObjectListener onError SDKException:" + exception.getId() + ":" + e.getLocalizedMessage());
                                handleError(exception.getTitle());
                                onIamErrorCode(e);
                            } else {
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFileObjectListener onError:" + e.toString());
                                handleError(R.string.wd_file_not_exist);
                            }
                        }
                    });
        }
    }

    /**
     * Runs a chain: fetch the file, cache it in the database and in mFilesObject, then fetch that
     * file's permissions. On the main thread, the stored permissions for resourceID are replaced
     * and getWorkspaceObject decides which screen to show. A null resourceID shows the error
     * dialog instead.
     */
    public void getFilePermissionFromFileObject(final String resourceID, final ZTeamDriveAPIConnector connector) {
        if (resourceID == null) {
            handleError(R.string.wd_file_not_exist);
        } else {
            Single.just(resourceID)
                    .flatMap(new Function<String, SingleSource<Files>>() {
                        @Override
                        public SingleSource<Files> apply(String resourceID) throws Exception {
                            Files files = (Files) connector.getFileStore().find(resourceID).response;
                            return Single.just(files);
                        }
                    })
                    .doOnSuccess(new Consumer<Files>() {
                        @Override
                        public void accept(Files files) throws Exception {
                            // This runs on the io thread before the permissions request, so
                            // mFilesObject is already set when onSuccess reads it.
                            if (files != null) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject accept:" + files.name);
                                DbHandler.INSTANCE.insertFiles(ShareActivity.this, files);
                                mFilesObject = files;
                            }
                        }
                    })
                    .flatMap(new Function<Files, SingleSource<List<Permission>>>() {
                        @Override
                        public SingleSource<List<Permission>> apply(Files files) throws Exception {
                            // The permissions are fetched through the store for the file object
                            // itself, not by resource id.
                            List<Permission> permissions = (List<Permission>) connector.getStore(files).findAll("permissions").response;
                            return Single.just(permissions);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Permission>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<Permission> permissionList) {
                            mPermissionList = permissionList;
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onSuccess List:" + permissionList.size());
                            for (Permission permission : permissionList) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject Permission Name:" + permission.getDisplayName());
                            }
                            // If no file object was kept, the copy cached in the database for
                            // resourceID is used; it may still be null.
                            if (mFilesObject == null && resourceID != null) {
                                mFilesObject = DbHandler.INSTANCE.getFileFromFileID(resourceID);
                            }
                            if (mFilesObject != null) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onSuccess fileObject:" + mFilesObject.name);
                            } else {
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onSuccess fileObject null------");
                            }
                            // The old rows are deleted before inserting, so the stored permissions
                            // for this id match the fetched list instead of piling up across
                            // launches.
                            DbHandler.INSTANCE.deletePermissionsFromID(resourceID);
                            DbHandler.INSTANCE.insertPermissionsList(ShareActivity.this, permissionList);
                            getWorkspaceObject(resourceID, mFilesObject, connector);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The counter goes up before the check, so the first failure takes the
                            // error-dialog branch. Only a second or later failure in this activity
                            // (count 2, 3, ...) re-issues the request instead of showing a dialog.
                            permissionReloadCount = permissionReloadCount + 1;
                            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onError 1:" + permissionReloadCount + ":" + e.toString());
                            if (permissionReloadCount < 2) {
                                if (e instanceof SDKException) {
                                    SDKException exception = ((SDKException) e);
                                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onError SDKException:" + exception.getId() + ":" + e.getLocalizedMessage());
                                    // When the file is known, its share capability picks the
                                    // message: canShare true shows the SDK title, canShare false
                                    // shows wd_unauthorized_access. With no file or no
                                    // capabilities, the SDK title is used.
                                    if (mFilesObject != null && mFilesObject.getCapabilities() != null && mFilesObject.getCapabilities().getCanShare()) {
                                        handleError(exception.getTitle());
                                    } else if (mFilesObject != null && mFilesObject.getCapabilities() != null && !mFilesObject.getCapabilities().getCanShare()) {
                                        handleError(R.string.wd_unauthorized_access);
                                    } else {
                                        handleError(exception.getTitle());
                                    }
                                    onIamErrorCode(e);
                                } else {
                                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onError 2:" + e.getLocalizedMessage());
                                    // Errors that are not SDKException get a generic message
                                    // rather than their own text.
                                    handleError(R.string.wd_unfortunate_exception);
                                }
                            } else {
                                getFilePermissionFromFileObject(resourceID, connector);
                            }
                        }
                    });
        }
    }

    /**
     * Looks up the workspace by the file's library id, or by its parent id when the library id is
     * absent. On success the workspace is cached and the file's status picks the screen. On
     * failure the same status routing runs with a null workspace, so an active or draft file still
     * reaches the share screen without one.
     */
    private void getWorkspaceObject(final String resourceID, final Files mFilesObject, final ZTeamDriveAPIConnector connector) {
        Single.just(connector)
                .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Workspace>>() {
                    @Override
                    public SingleSource<Workspace> apply(ZTeamDriveAPIConnector connector) throws Exception {
                        // The else branch reads mFilesObject.getParentId(), so it depends on the
                        // file object being present.
                        if (mFilesObject != null && mFilesObject.getLibraryId() != null) {
                            Workspace workspace = (Workspace) connector.getWorkspaceStore().find(mFilesObject.getLibraryId()).response;
                            return Single.just(workspace);
                        } else {
                            Workspace workspace = (Workspace) connector.getWorkspaceStore().find(mFilesObject.getParentId()).response;
                            return Single.just(workspace);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Workspace>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(final Workspace object) {
                        // The workspace is cached before routing so that later screens can read it
                        // from the database.
                        DbHandler.INSTANCE.insertWorkspaces(ShareActivity.this, object);
                        // The license for the stored team id is only looked up and logged; it does
                        // not affect which branch runs below.
                        if (SharedPref.Companion.getInstance().getTeamId() != null) {
                            License license = DbHandler.INSTANCE.getLicenseFromId(SharedPref.Companion.getInstance().getTeamId());
                            if (license != null) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onSuccess License:" + license.getPlanType());
                            } else {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onSuccess License null------");
                            }
                        } else {
                            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getFilePermissionFromFileObject onSuccess License - TeamId null------");
                        }
                        // Status is compared against the SDK's FileStatus ids. Active opens
                        // sharing, draft asks to mark the file ready, deleted and trashed get
                        // their own messages, and any other value reports that the file does not
                        // exist.
                        if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.ACTIVE.getStatusId()) {
                            callShareFragment(object, resourceID, mFilesObject);
                        } else if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.DRAFT.getStatusId()) {
                            showDraftedDialog(object, mFilesObject, connector);
                        } else if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.DELETED.getStatusId()) {
                            handleError(R.string.wd_deleted_file_share);
                        } else if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.TRASHED.getStatusId()) {
                            handleError(R.string.wd_trashed_file_share);
                        } else {
                            handleError(R.string.wd_file_not_exist);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed workspace lookup does not block active or draft files. For
                        // deleted or trashed files, the SDK title is preferred when the error is
                        // an SDKException.
                        if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.ACTIVE.getStatusId()) {
                            callShareFragment(null, resourceID, mFilesObject);
                        } else if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.DRAFT.getStatusId()) {
                            showDraftedDialog(null, mFilesObject, connector);
                        } else if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.DELETED.getStatusId()) {
                            if (e instanceof SDKException) {
                                SDKException exception = ((SDKException) e);
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity showDraftedDialog onError SDKException:" + exception.getId() + ":" + e.getLocalizedMessage());
                                handleError(exception.getTitle());
                                onIamErrorCode(e);
                            } else {
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity showDraftedDialog onError:" + e.getMessage());
                                handleError(R.string.wd_deleted_file_share);
                            }
                        } else if (mFilesObject.status == ZTeamDriveSDKConstants.FileStatus.TRASHED.getStatusId()) {
                            if (e instanceof SDKException) {
                                SDKException exception = ((SDKException) e);
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity showDraftedDialog onError SDKException:" + exception.getId() + ":" + e.getLocalizedMessage());
                                handleError(exception.getTitle());
                                onIamErrorCode(e);
                            } else {
                                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity showDraftedDialog onError:" + e.getMessage());
                                handleError(R.string.wd_trashed_file_share);
                            }
                        } else {
                            handleError(R.string.wd_file_not_exist);
                        }
                    }
                });
    }

    /**
     * Asks whether a draft may be marked ready before sharing it. The dialog cannot be dismissed
     * by touching outside it. Cancel hides the loader and closes the activity; the positive button
     * sets the file ACTIVE, saves it through the file store and opens the share fragment with the
     * server's returned file. A null fileObject shows the not-exist error instead.
     */
    private void showDraftedDialog(final Workspace workspaceObject, final Files fileObject, final ZTeamDriveAPIConnector connector) {
        if (fileObject == null) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity showDraftedDialog Files NULL-----");
            handleError(R.string.wd_file_not_exist);
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity showDraftedDialog-----");
            new AlertDialog.Builder(ShareActivity.this, R.style.WD_MarkAsReadyTheme)
                    .setTitle(R.string.wd_document_draft_dialog_header)
                    .setMessage(R.string.wd_share_in_draft_state)
                    .setCancelable(false)
                    .setNegativeButton(R.string.wd_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            hideSimpleLoader();
                            ShareActivity.this.finish();
                        }
                    })
                    .setPositiveButton(R.string.wd_bottom_sheet_mark_complete, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The save is attempted only when NetworkUtil reports the device
                            // online; when offline, this handler starts no request and shows no
                            // message.
                            if (NetworkUtil.isOnline(getApplicationContext())) {
                                Single.just(connector)
                                        .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Files>>() {
                                            @Override
                                            public SingleSource<Files> apply(ZTeamDriveAPIConnector connector) throws Exception {
                                                // The status is set on fileObject before it is saved
                                                // under its own resource id; the save's response,
                                                // not fileObject, feeds the share fragment.
                                                fileObject.changeStatus(ZTeamDriveSDKConstants.FileStatus.ACTIVE);
                                                Files files = (Files) connector.getFileStore().save(fileObject.getResourceId(), fileObject).response;
                                                return Single.just(files);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SingleObserver<Files>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                            }

                                            @Override
                                            public void onSuccess(Files object) {
                                                // The saved copy from the server replaces
                                                // mFilesObject, so the fragment gets the now-active
                                                // file.
                                                mFilesObject = object;
                                                callShareFragment(workspaceObject, mFilesObject.getResourceId(), mFilesObject);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // As elsewhere, an SDK error shows its title, and
                                                // any other error maps to wd_file_not_exist.
                                                if (e instanceof SDKException) {
                                                    SDKException exception = ((SDKException) e);
                                                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity showDraftedDialog onError SDKException:" + exception.getId() + ":" + e.getLocalizedMessage());
                                                    handleError(exception.getTitle());
                                                    onIamErrorCode(e);
                                                } else {
                                                    handleError(R.string.wd_file_not_exist);
                                                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity showDraftedDialog onError:" + e.getMessage());
                                                }
                                            }
                                        });
                            }
                        }
                    }).show();
        }
    }

    /**
     * Fetches the current user to learn whether the token belongs to an account the SDK accepts.
     * The edition is only logged. Without a listener the answer goes back through onUserAPI; with
     * a listener, success just closes the activity and failure is only logged.
     */
    public void getUserObject(ZTeamDriveAPIConnector connector) {
        Single.just(connector)
                .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<User>>() {
                    @Override
                    public SingleSource<User> apply(ZTeamDriveAPIConnector connector) throws Exception {
                        User user = (User) connector.getUserStore().find("me").response;
                        return Single.just(user);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(User user) {
                        // The edition match ignores case, so "team" and "Team" both take the first
                        // branch.
                        if (user.getEdition().equalsIgnoreCase("TEAM")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getUserObject onSuccess TEAM:" + user.getDisplayName());
                        } else if (user.getEdition().equalsIgnoreCase("ENTERPRISE")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getUserObject onSuccess ENTERPRISE:" + user.getDisplayName());
                        } else {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity getUserObject onSuccess Else:" + user.getDisplayName());
                        }
                        if (ZWorkDriveKitInitializer.mFilesListener != null) {
                            hideSimpleLoader();
                            finish();
                        } else {
                            onUserAPI(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ZWorkDriveKitInitializer.mFilesListener != null) {
                            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getUserObject onError 1:" + e.toString());
                        } else {
                            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity getUserObject onError 2:" + e.toString());
                            // A failed lookup is reported to the caller as not being a drive user,
                            // with false.
                            onUserAPI(false);
                        }
                    }
                });
    }

    /**
     * Returns RESULT_OK with is_work_drive_user set to the given flag, then closes.
     */
    private void onUserAPI(boolean isWorkDriveUser) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onUserAPI:" + isWorkDriveUser);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("is_work_drive_user", isWorkDriveUser);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Always returns is_clear_all_values as true with RESULT_OK; it is reached only when the
     * intent's flag was true and no listener is set.
     */
    private void onWDKitLogout() {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onWDKitLogout------");
        Intent returnIntent = new Intent();
        boolean isClearAllValues = true;
        returnIntent.putExtra("is_clear_all_values", isClearAllValues);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Returns the serialized file under files_object_as_json with RESULT_OK and closes.
     */
    private void onFilesSelected(String filesObjectAsJSON) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity onFilesSelected----");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("files_object_as_json", filesObjectAsJSON);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Hides the loader and opens ShareMainFragment in the properties_options_fragment container.
     * Each argument goes into the bundle only when its value is non-null, so the fragment must
     * cope with a missing workspace. Any exception while building or committing is caught and
     * logged, and the loader stays hidden.
     */
    private void callShareFragment(Workspace workspaceObject, String fileID, Files fileObj) {
        hideSimpleLoader();
        try {
            Fragment fragment = new ShareMainFragment();
            Bundle mBundle = new Bundle();
            if (fileID != null) {
                mBundle.putString("docs_file_id", fileID);
            }
            if (workspaceObject != null) {
                mBundle.putSerializable("workspace_object", workspaceObject);
            }
            if (fileObj != null) {
                mBundle.putSerializable("docs_file_object", fileObj);
                // edition_type comes from the library id. A match with the stored private space
                // id, ignoring case, gives 45; an empty or null id gives 46; any other id gives
                // 10001. For example, library id "ab" with a private space id "AB" gives 45. A
                // null private space id never matches, because equalsIgnoreCase(null) returns
                // false.
                if (fileObj.getLibraryId() != null && fileObj.getLibraryId().equalsIgnoreCase(SharedPref.Companion.getInstance().getPrivateSpaceId())) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity callShareFragment EDITION_TYPE PrivateSpace:" + fileObj.getLibraryId());
                    mBundle.putInt("edition_type", 45);
                } else if ("".equalsIgnoreCase(fileObj.getLibraryId())) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity callShareFragment EDITION_TYPE SharedWithMe 1:" + fileObj.getLibraryId());
                    mBundle.putInt("edition_type", 46);
                } else if (fileObj.getLibraryId() == null) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity callShareFragment EDITION_TYPE SharedWithMe 2:" + fileObj.getLibraryId());
                    mBundle.putInt("edition_type", 46);
                } else {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity callShareFragment EDITION_TYPE TeamFolder:" + fileObj.getLibraryId());
                    mBundle.putInt("edition_type", 10001);
                }
            }
            fragment.setArguments(mBundle);
            // commit() throws IllegalStateException if the activity has already saved its state;
            // the catch below absorbs it and only logs.
            getSupportFragmentManager().beginTransaction().replace(R.id.properties_options_fragment, fragment).commit();
        } catch (Exception ex) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity onLoadShareTab Exception:" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Prefers a loader view supplied by the OAuth helper. It is centered in mSimpleLoader and the
     * Lottie view is hidden; with no custom view, the container is shown with its default loader.
     * A custom view that already has a parent makes addView throw IllegalStateException.
     */
    private void showSimpleLoader() {
        View loaderView = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getCustomLoaderView();
        if (loaderView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A verb value of -1 is RelativeLayout.TRUE, which switches on CENTER_IN_PARENT.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            mSimpleLoader.addView(loaderView, params);
            defaultLoaderView.setVisibility(View.GONE);
            mSimpleLoader.setVisibility(View.VISIBLE);
            String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();

            if (themeColor != null && loaderView instanceof ProgressBar) {
                // A theme color is applied only when the custom loader view is a ProgressBar.
                ProgressBar progressBar = (ProgressBar) loaderView;
                progressBar.getIndeterminateDrawable().setTint(Color.parseColor(themeColor));
            }
        } else {
            if (mSimpleLoader != null) {
                mSimpleLoader.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null-checked because it runs from many callbacks, including paths where the loader was never
     * set up.
     */
    private void hideSimpleLoader() {
        if (mSimpleLoader != null) {
            mSimpleLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loader and shows a themed error dialog whose OK button closes the activity. No
     * result is set, so a caller waiting for a result sees RESULT_CANCELED.
     */
    private void handleError(int messageID) {
        hideSimpleLoader();
        AppSnippet.INSTANCE.showAlertDialogWithTheme(ShareActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareActivity.this.finish();
            }
        }, R.string.wd_error_title, messageID, R.string.wd_ok, false, R.style.WD_MarkAsReadyTheme).show();
    }

    /**
     * Same as the resource-id version but takes text, usually an SDKException title, which may
     * itself be null.
     */
    private void handleError(String errorMessage) {
        hideSimpleLoader();
        AppSnippet.INSTANCE.showAlertDialogWithTheme(ShareActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareActivity.this.finish();
            }
        }, R.string.wd_error_title, errorMessage, R.string.wd_ok, false, R.style.WD_MarkAsReadyTheme).show();
    }

    /**
     * Serializes the file with a new Jackson ObjectMapper on each call. JsonProcessingException
     * extends IOException, so a serialization failure is caught and null is returned.
     */
    private String setFilesObjectAsJSON(Files object) {
        try {
            String sAccountsLinkedAllIds = new ObjectMapper().writeValueAsString(object);
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity setFilesObjectAsJSON:" + sAccountsLinkedAllIds);
            return sAccountsLinkedAllIds;
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity setFilesObjectAsJSON Exception:" + e.toString());
        }
        return null;
    }

    /**
     * Static counterpart for a Permission: it returns the JSON text, or null when Jackson fails.
     */
    public static String getPermissionObjectAsJSON(Permission object) {
        try {
            String sAccountsLinkedAllIds = new ObjectMapper().writeValueAsString(object);
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareActivity getPermissionObjectAsJSON:" + sAccountsLinkedAllIds);
            return sAccountsLinkedAllIds;
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(3, "", "-----Check ShareActivity getPermissionObjectAsJSON Exception:" + e.toString());
        }
        return null;
    }

    /**
     * Shares every selected file with every recipient at view level, then reports one result per
     * file. filesIDListSize is set before any request starts, because every callback compares
     * against it. Each file ends with exactly one onLinkAPISuccess entry: from a failed lookup, or
     * from its share call succeeding or failing. A file whose token request returns no token
     * records nothing.
     */
    private void doPerformEmailOnlyRecipientsAPI(final ArrayList<String> emailIDList, ArrayList<String> selectedFileIDList, final int selectedActionType) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI fileShareType:" + selectedActionType);
        // For example, three file ids set the size to 3, and onLinkAPISuccess delivers and closes
        // only on the third entry.
        filesIDListSize = selectedFileIDList.size();
        // A null recipient list leaves mRecipientsEmailIDList empty; the listener then receives an
        // empty list.
        if (emailIDList != null) {
            mRecipientsEmailIDList.addAll(emailIDList);
        }
        for (final String fileID : selectedFileIDList) {
            // Each file gets its own token request and chain, so the files resolve and share in no
            // fixed order.
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                @Override
                public Unit invoke(String oAuthToken, String iamMessage, HashMap<String, String> iamHashMap) {
                    if (oAuthToken != null) {
                        ZTeamDriveAPIConnector connector = new GetSDKConnector().getWorkDriveConnector(oAuthToken, iamHashMap);
                        Single.just(fileID)
                                .flatMap(new Function<String, SingleSource<Files>>() {
                                    @Override
                                    public SingleSource<Files> apply(String resourceID) throws Exception {
                                        Files files = null;
                                        try {
                                            // The database copy is tried first; a database
                                            // exception counts as a miss and leads to the network
                                            // lookup below.
                                            files = DbHandler.INSTANCE.getFileFromFileID(resourceID);
                                        } catch (Exception ex) {
                                            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI Files DB Exception:" + ex.toString());
                                        }
                                        if (files != null) {
                                            return Single.just(files);
                                        }
                                        // A null network response makes Single.just throw, which
                                        // goes to onError and records a failed result for this
                                        // file.
                                        files = (Files) connector.getFileStore().find(resourceID).response;
                                        return Single.just(files);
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
                                        DbHandler.INSTANCE.insertFiles(ShareActivity.this, files);
                                        // The file is added before the size check below, so the
                                        // file that fills the list is the one flagged as last.
                                        mSelectedFilesList.add(files);
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onSuccess File Name:" + mSelectedFilesList.size() + ":" + files.name);
                                        List<Permission> permissionList = new ArrayList<>();
                                        // One permission is built per recipient. For example, two
                                        // emails give a list of two permissions for this file,
                                        // sent in one createAll call.
                                        for (String emailID : emailIDList) {
                                            Permission filePermission = new Permission();
                                            filePermission.setResourceId(files.getResourceId());
                                            filePermission.setEmailId(emailID);
                                            filePermission.setSharedType("personal");
                                            filePermission.setSendNotificationMail(false);
                                            // Folder roles are chosen for a folder; a file, or a
                                            // null getIsFolder(), picks file roles.
                                            if (files.getIsFolder() != null && files.getIsFolder()) {
                                                filePermission.setRoleId(DocsUserRolesLoader.getFolderRoles(ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId()));
                                            } else {
                                                filePermission.setRoleId(DocsUserRolesLoader.getFileRoles(ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId()));
                                            }
                                            permissionList.add(filePermission);
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onSuccess Email ID:" + permissionList.size() + ":" + emailID);
                                        }
                                        // The file fetched last is flagged as last. Its share
                                        // may still answer before the others; onLinkAPISuccess
                                        // hands the batch back only once every file has a result.
                                        if (filesIDListSize == mSelectedFilesList.size()) {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onSuccess 1:" + permissionList.size());
                                            shareFilePermissionList(files, permissionList, true, connector);
                                        } else {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onSuccess 2:" + permissionList.size());
                                            shareFilePermissionList(files, permissionList, false, connector);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed lookup is this file's result, recorded
                                        // through onLinkAPISuccess like a share's.
                                        boolean isLastPermissionAPI = false;
                                        if (filesIDListSize == mSelectedFilesList.size()) {
                                            isLastPermissionAPI = true;
                                        }
                                        if (e instanceof SDKException) {
                                            SDKException exception = (SDKException) e;
                                            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onError SDKException:" + isLastPermissionAPI + ":" + exception.getId() + ":" + exception.getTitle());
                                            // Failed lookups are recorded with an empty display
                                            // name, null JSON and permalink, success false, and
                                            // the SDK title, or otherwise the exception's
                                            // localized message.
                                            onLinkAPISuccess("", 6701, ZWDSDKObjectConversionUtil.INSTANCE.getShareSelectedType(ShareActivity.this, 6701), fileID, null, null, null, false, exception.getTitle(), isLastPermissionAPI);
                                        } else {
                                            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onError:" + isLastPermissionAPI + ":" + e.toString());
                                            onLinkAPISuccess("", 6701, ZWDSDKObjectConversionUtil.INSTANCE.getShareSelectedType(ShareActivity.this, 6701), fileID, null, null, null, false, e.getLocalizedMessage(), isLastPermissionAPI);
                                        }
                                    }
                                });
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Gets a fresh token, resolves the file from the database or else the network, caches it, and
     * passes its permalink to the listener. The file lookup runs on the io scheduler and the
     * result is handled on the main thread.
     */
    private void getPermaLink(final String resourceID) {
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuthResponse, String iamErrorCode, HashMap<String, String> iamHashMap) {
                if (oAuthResponse != null) {
                    ZTeamDriveAPIConnector connector = new GetSDKConnector().getWorkDriveConnector(oAuthResponse, iamHashMap);
                    Single.just(resourceID)
                            .flatMap(new Function<String, SingleSource<Files>>() {
                                @Override
                                public SingleSource<Files> apply(String resourceID) throws Exception {
                                    Files files = null;
                                    try {
                                        files = DbHandler.INSTANCE.getFileFromFileID(resourceID);
                                    } catch (Exception ex) {
                                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI Files DB Exception:" + ex.toString());
                                    }
                                    if (files != null) {
                                        return Single.just(files);
                                    }
                                    // As in the batch flow, a null response throws inside
                                    // Single.just and goes to onError, which only logs.
                                    files = (Files) connector.getFileStore().find(resourceID).response;
                                    return Single.just(files);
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
                                    DbHandler.INSTANCE.insertFiles(ShareActivity.this, files);
                                    // The permalink goes to the registered listener, if any,
                                    // and the activity closes. On error the code only logs, and
                                    // the activity stays open.
                                    if (ZWorkDriveKitInitializer.mFilesListener != null) {
                                        ZWorkDriveKitInitializer.mFilesListener.getPermaLink(files.getPermalink());
                                    }
                                    finish();
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onSuccess File Name:" + mSelectedFilesList.size() + ":" + files.name);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof SDKException) {
                                        SDKException exception = (SDKException) e;
                                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onError SDKException::" + exception.getId() + ":" + exception.getTitle());
                                    } else {
                                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity doPerformEmailOnlyRecipientsAPI onError::" + e.toString());
                                    }
                                }
                            });
                }
                return null;
            }
        });
    }

    /**
     * Creates all permissions for one file in a single createAll request and records the outcome
     * through onLinkAPISuccess. A null list only shows a toast and records nothing, so a batch
     * waiting on that file would not complete.
     */
    private void shareFilePermissionList(final Files fileObj, final List<Permission> permissionList, final boolean isLastPermissionAPI, final ZTeamDriveAPIConnector connector) {
        if (permissionList == null) {
            Toast.makeText(this, R.string.wd_iam_went_wrong, Toast.LENGTH_LONG).show();
        } else {
            Single.just(permissionList)
                    .flatMap(new Function<List<Permission>, SingleSource<List<Permission>>>() {
                        @Override
                        public SingleSource<List<Permission>> apply(List<Permission> permissionList) throws Exception {
                            // The response is cast to a list of the permissions the server
                            // created; those are what become the JSON array in the success entry.
                            List<Permission> permissions = (List<Permission>) connector.getPermissionStore().createAll(permissionList).response;
                            return Single.just(permissions);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Permission>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<Permission> permissionList) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity shareFilePermissionList onSuccess:" + permissionList.size());
                            // The success entry carries the file's name, id, file JSON, the
                            // created permissions as a JSON array, and success true.
                            onLinkAPISuccess(fileObj.name, 6701, ZWDSDKObjectConversionUtil.INSTANCE.getShareSelectedType(ShareActivity.this, 6701), fileObj.getResourceId(), ZWDSDKObjectConversionUtil.INSTANCE.getFilesObjectAsJSON(fileObj), ZWDSDKObjectConversionUtil.INSTANCE.getPermissionListAsJSONArray(permissionList), fileObj.getPermalink(), true, null, isLastPermissionAPI);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loader is hidden on failure; on success it stays until
                            // onLinkAPISuccess finishes the activity.
                            hideSimpleLoader();
                            if (e instanceof SDKException) {
                                SDKException exception = (SDKException) e;
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity shareFilePermissionList Throwable 1:" + exception.getId() + ":" + exception.getTitle());
                                // Failure entries keep the file JSON but have null permissions and
                                // permalink, with the SDK title as the message.
                                onLinkAPISuccess(fileObj.name, 6701, ZWDSDKObjectConversionUtil.INSTANCE.getShareSelectedType(ShareActivity.this, 6701), fileObj.getResourceId(), ZWDSDKObjectConversionUtil.INSTANCE.getFilesObjectAsJSON(fileObj), null, null, false, exception.getTitle(), isLastPermissionAPI);
                            } else {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareActivity shareFilePermissionList Throwable 2:" + e.toString());
                                onLinkAPISuccess(fileObj.name, 6701, ZWDSDKObjectConversionUtil.INSTANCE.getShareSelectedType(ShareActivity.this, 6701), fileObj.getResourceId(), ZWDSDKObjectConversionUtil.INSTANCE.getFilesObjectAsJSON(fileObj), null, null, false, e.getLocalizedMessage(), isLastPermissionAPI);
                            }
                        }
                    });
        }
    }

    /**
     * The body is empty, so every call after handleError has no further effect.
     */
    private void onIamErrorCode(Throwable errorCode) {

    }

    /**
     * Every call appends one entry, whether the share succeeded or failed. Results are delivered
     * to the listener only once, when every file of the batch has its entry, and the activity
     * finishes then even if no listener is set. isLastPermissionAPI is only logged.
     */
    private void onLinkAPISuccess(String fileDisplayName, int selectedPickerType, String selectedActionType, String resourceID, String filesObjectAsJSON, String permissionListAsJSONArray, String fileObjectPermaLink, boolean isShareAPISuccess, String shareErrorMessage, boolean isLastPermissionAPI) {
        // Builds the entry with null in the permalink position whatever fileObjectPermaLink holds.
        WDFilePickerShareObject mWDFilePickerShareObject = new WDFilePickerShareObject(fileDisplayName, selectedPickerType, selectedActionType, resourceID, filesObjectAsJSON, permissionListAsJSONArray, null, isShareAPISuccess, shareErrorMessage);
        mTempWDFilePickerList.add(mWDFilePickerShareObject);
        // All callers run on the main thread through observeOn, so adding entries and checking the
        // size never interleave. For example, with filesIDListSize 3, entries one and two only
        // log, and the third triggers delivery.
        if (mTempWDFilePickerList.size() == filesIDListSize) {
            if (ZWorkDriveKitInitializer.mFilesListener != null) {
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity onLinkAPISuccess:" + mTempWDFilePickerList.size() + ":" + mRecipientsEmailIDList.size());
                // The cast works because the field is created as an ArrayList and never
                // reassigned.
                ZWorkDriveKitInitializer.mFilesListener.onWDFilePickerFileShareList(mTempWDFilePickerList, (ArrayList<String>) mRecipientsEmailIDList);
            } else {
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity onLinkAPISuccess Listener Null:" + mTempWDFilePickerList.size() + ":" + mRecipientsEmailIDList.size());
            }
            ShareActivity.this.finish();
        } else {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check ShareActivity onLinkAPISuccess Else:" + isShareAPISuccess + ":" + isLastPermissionAPI + ":" + mTempWDFilePickerList.size() + ":" + mRecipientsEmailIDList.size());
        }
    }

}
