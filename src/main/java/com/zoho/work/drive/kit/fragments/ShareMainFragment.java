/*
 * Shows everything a file is shared with and lets the user add members, change or remove their
 * access, and create, edit, copy or delete share links. When the view is created it reads the file
 * and workspace from its arguments, then runs a chain of blocking SDK calls on the io scheduler,
 * each delivering on the main thread: first the file's permissions, then its breadcrumbs when no
 * stored record says they were already fetched. After that, setShareMemberList builds the rows and
 * a new list adapter and, if no fetch is pending, asks for the external links, which are appended
 * later. Member, role and link changes go through FilesApiFetch with this fragment as listener,
 * and the results come back through the success and exception callbacks, switched on the response
 * type number passed with each request. Child screens for adding members, permalink settings, link
 * editing and workspace members are placed in container views and closed by popping named
 * back-stack entries.
 */
package com.zoho.work.drive.kit.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveRoles;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.BreadCrumbs;
import com.zoho.teamdrive.sdk.model.Contacts;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Groups;
import com.zoho.teamdrive.sdk.model.License;
import com.zoho.teamdrive.sdk.model.Link;
import com.zoho.teamdrive.sdk.model.ParentId;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.Settings;
import com.zoho.teamdrive.sdk.model.User;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.Model.FileSharedData;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.adapters.ShareMemberListAdapter;
import com.zoho.work.drive.kit.apis.FilesApiFetch;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.dialogs.AlertDialogBuilder;
import com.zoho.work.drive.kit.interfaces.IMultiSelectionListener;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.interfaces.PermalinkSettingsListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements four listener roles at once, so the list adapter's permalink and selection callbacks,
 * the bottom-bar button clicks and the FilesApiFetch results all arrive in this one class and
 * share its fields.
 */
public class ShareMainFragment extends BaseFragment implements PermalinkSettingsListener, IMultiSelectionListener, View.OnClickListener, IWDApiResponseListener {

    /**
     * The file being shared. It comes from the arguments, else the local database, else a network
     * fetch by ID. The permission, breadcrumb and link requests all read its resource ID, so the
     * loading chain starts only once it is non-null.
     */
    private Files mFileObject;
    /**
     * Workspace shown as the first row. When it is null, setShareMemberList falls back to
     * mFileOriginalWorkSpaceObject, and a response of type 54 replaces it and runs initViews
     * again.
     */
    private Workspace workspaceObject;
    /**
     * bundleFileId is the resource ID given to every new Permission, and it is also how an
     * inherited public permission is told apart. mBundleWorkSpaceId only decides whether the team
     * settings request starts.
     */
    private String bundleFileId, mBundleWorkSpaceId;
    private View mParentView = null;
    private HeaderTextView mToolbarName;
    private RelativeLayout mSimpleLoader;
    private View permaLinkContainer;
    private View externalLinkContainer;
    private FragmentActivity activity;
    private PermalinkSettingsFragment permalinkSettingsFragment;
    private View mRootParentView;
    private List<Permission> mCurrentFilePermissionList;
    private RecyclerView shareDataRecyclerView;
    private View addMemberView;
    private View teamFolderMembersView;
    private ShareMemberListAdapter shareMemberListAdapter;
    private ArrayList<FileSharedData> sharedMembersList;
    /**
     * Stays -1 until parseBreadCrumbsLink sets a location code. getCurrentBreadCrumbsID and
     * onClickLinkSetting act only on values above zero, and every new adapter receives the current
     * value.
     */
    private int mBreadCrumbsItemType = -1;
    /**
     * Replaced as a whole on each breadcrumb success (clear, then addAll); its size is passed to
     * each new adapter.
     */
    private List<BreadCrumbs> mBreadCrumbsList = new ArrayList<>();
    /**
     * Organization type read once in onCreate. Values 1, 2 and 3 pick different branches for the
     * create-link button, the link permission check and the breadcrumb classification.
     */
    private int mUserEditionType;
    private FloatingActionButton mCreateExternalLinkFAB;
    /**
     * Number of links the server returned, counting every status, and -1 until a link list
     * arrives. createExternalLink raises it by one and a link deletion lowers it by one.
     * checkExternalShareCreateOption compares it with the license limit.
     */
    private int externalLinkCreationCount = -1;
    private License mLicenseObject = null;
    private GetSDKConnector mSDKConnector;
    private ShareLinkFragment.OnExternalLinkCreateListener onExternalLinkCreateListener;
    /**
     * Holds every subscription from the Rx chains started here. onDestroyView clears it, which
     * disposes pending requests so their callbacks do not run against a destroyed view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Set true when setShareMemberList starts a link fetch, so a second rebuild does not start
     * another one. It goes back to false when that fetch ends, when the view is destroyed, or when
     * a share result asks for a full rebuild.
     */
    private boolean isExternalLinkFetched = false;
    /**
     * The last link list from the server. A rebuild after sharing passes it to setShareMemberList
     * so the links are added without a new request.
     */
    private List<Link> mExternalShareLinks;
    /**
     * Permissions of the last share request. They are kept so doShareAnyway can send them again
     * with outside sharing allowed.
     */
    private List<Permission> mShareMemberList = new ArrayList<>();
    private final int mPermissionDB = 1, mLinkDB = 2;
    private RelativeLayout shareBottomView;
    private CardView shareBottomCardView;
    private HeaderTextView selectedCountTXT;
    /**
     * Copied from the file's capabilities by initCreateExternalShareFAB and false when that
     * capability is missing. It gates opening and updating the link editor and is handed to each
     * adapter and, through its arguments, to the settings screen.
     */
    private boolean mCanPublish = false;
    /**
     * Row whose role change is in flight. A failed change uses it to put back the stored
     * permission; success, an API exception or that reset clears it.
     */
    private FileSharedData roleChangeFileSharedData = null;
    /**
     * Workspace of the file's original location, filled when a privatespace softlink follows a
     * workspace parent in the breadcrumbs. First the stored copy is used, then the network reply
     * replaces it.
     */
    private Workspace mFileOriginalWorkSpaceObject = null;
    /**
     * Number of permissions sent in the current share request, or -1 when none is pending. The
     * sharing result subtracts the returned count from it to report how many failed.
     */
    int fileShareMemberCount = -1;

    /**
     * The bundle attached here is read by getBundleValues under the keys docs_file_id,
     * docs_file_object and workspace_object. Later code puts more values into this same bundle
     * object and hands it to child screens.
     */
    public static ShareMainFragment newInstance(Bundle bundle) {
        ShareMainFragment ShareMainFragmentInstance = new ShareMainFragment();
        ShareMainFragmentInstance.setArguments(bundle);
        return ShareMainFragmentInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before onViewCreated, so every branch that checks the
        // edition type sees the stored value.
        mUserEditionType = SharedPref.Companion.getInstance().getOrganizationType();
    }

    /**
     * Returns the number of loaded permissions, not the list, and 0 before any have loaded.
     */
    public int getCurrentFilePermissionList() {
        return mCurrentFilePermissionList != null ? mCurrentFilePermissionList.size() : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        // The root is kept because initViews, initRecyclerView and initCreateExternalShareFAB look
        // views up through it, which also works before getView is available.
        mRootParentView = inflater.inflate(R.layout.wd_share_main_layout, container, false);
        return mRootParentView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The connector factory must exist before getBundleValues, which can start requests at
        // once.
        mSDKConnector = new GetSDKConnector();

        activity = getActivity();
        // Runs before initViews, so the showSimpleLoader call in loadInitialValues finds
        // mSimpleLoader still null and does nothing; initViews then shows the loader itself.
        // initToolbar follows so it can show the file name when the file was already resolved
        // here.
        getBundleValues();
        initToolbar(view);
        initViews();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending subscriptions but keeps the container usable, so a recreated
        // view can add new ones.
        mDisposables.clear();
        // Reset so that a recreated view is allowed to fetch the links again.
        isExternalLinkFetched = false;
    }

    /**
     * Works out the file and workspace, starts a team settings request in parallel, and begins the
     * permission chain. When the arguments hold no file ID nothing is requested, and the list
     * stays empty under the loader that initViews shows.
     */
    private void getBundleValues() {
        if (getArguments() != null) {

            if (getArguments().containsKey("docs_file_id")) {
                bundleFileId = getArguments().getString("docs_file_id");
            }

            if (getArguments().containsKey("docs_file_object")) {
                mFileObject = (Files) getArguments().getSerializable("docs_file_object");
            }

            if (getArguments().containsKey("workspace_object")) {
                workspaceObject = (Workspace) getArguments().getSerializable("workspace_object");
                // The workspace ID is taken only when non-null, so a workspace without an ID skips
                // the settings request below.
                if (workspaceObject != null && workspaceObject.getWorkspaceId() != null) {
                    mBundleWorkSpaceId = workspaceObject.getWorkspaceId();
                }
            }

        }

        if (bundleFileId != null) {
            if (mFileObject == null) {
                // The stored copy is tried before the network; getFileObject is used only when it
                // is missing.
                mFileObject = DbHandler.INSTANCE.getFileFromFileID(bundleFileId);
            }
            if (mBundleWorkSpaceId != null) {
                // Team settings load alongside the permission chain. On success the team's
                // external-sharing flag overwrites the file's canPublish capability; on failure
                // the file keeps its own value.
                ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
                    final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
                    if (connector != null) {
                        String mTeamId = SharedPref.Companion.getInstance().getTeamId();
                        // Without a stored team ID no settings request is made.
                        if (mTeamId != null) {
                            Single.just(mTeamId).flatMap(new Function<String, SingleSource<Settings>>() {
                                @Override
                                public SingleSource<Settings> apply(String teamId) throws Exception {
                                    // Blocking SDK call; subscribeOn moves it to the io scheduler
                                    // and observeOn delivers the result on the main thread. The
                                    // raw response is cast to Settings.
                                    return Single.just((Settings) connector.getSettingsStore().find(teamId).response);
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Settings>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    mDisposables.add(d);
                                }

                                @Override
                                public void onSuccess(@NonNull Settings settings) {
                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "----Check ShareMainFragment Workspace Settings:" + settings.getAllowExternalSharing());
                                    // Guarded because the file may be null here while its fetch by
                                    // ID is still in progress.
                                    if (mFileObject != null && mFileObject.getCapabilities() != null){
                                        mFileObject.getCapabilities().setCanPublish(settings.getAllowExternalSharing());
                                    }
                                }
                                @Override
                                public void onError(@NonNull Throwable e) {
                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment loadTeamSettingsObject onError:" + e.toString());
                                }
                            });
                        }
                    }
                    return null;
                });
            }

            // With a file in hand the loading starts at once; otherwise it starts from the success
            // of the fetch by ID.
            if (mFileObject != null){
                loadInitialValues();
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment getBundleValues mFile Name:" + mFileObject.getResourceId()+":"+mFileObject.name);
                getListFromDB();
            }
            else{
                getFileObject(bundleFileId);
            }
        }
    }

    /**
     * Fetches the file by ID, only when online; offline, nothing is requested. On success it
     * stores and uses the file; on failure it hides the loader and shows an error toast.
     */
    private void getFileObject(String bundleFileId) {
        if (NetworkUtil.isOnline(getContext())) {
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
                final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
                if (connector != null) {
                    Single.just(connector).flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Files>>() {
                        @Override
                        public SingleSource<Files> apply(ZTeamDriveAPIConnector apiConnector) throws Exception {
                            return Single.just(connector.getFileStore().find(bundleFileId).response);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Files>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onSuccess(@NonNull Files files) {
                            // The file is stored locally first, so later opens find it through
                            // getFileFromFileID. Then the same steps as the non-null path run,
                            // plus setToolBarName, because the toolbar was set up while the file
                            // was still null.
                            DbHandler.INSTANCE.insertFiles(getContext(), files);
                            mFileObject = files;
                            loadInitialValues();
                            setToolBarName();
                            getListFromDB();
                            PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment getFileObject onSuccess:" + mFileObject.name);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment getFileObject onError:" + e);
                            // The toast is shown only while the fragment is added, because
                            // getResources needs an attached fragment.
                            hideSimpleLoader(14);
                            if (isAdded()){
                                Toast.makeText(getContext(), getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
                return null;
            });

        }
    }

    /**
     * Starts the permission chain and sets up the create-link button from the file's capabilities.
     * The loader call only has an effect once initViews has found the loader view.
     */
    private void loadInitialValues() {
        showSimpleLoader(2);
        getFilePermissionList();
        initCreateExternalShareFAB();
    }

    /**
     * Fetches all permissions of the file. On success the stored permissions for this file are
     * replaced and the chain moves to onCheckBreadCrumbs. On failure it moves on with null, and
     * setShareMemberList then falls back to the stored copy.
     */
    private void getFilePermissionList() {
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
            final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
            if (connector != null) {
                Single.just(connector).flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<List<Permission>>>() {
                    @Override
                    public SingleSource<List<Permission>> apply(ZTeamDriveAPIConnector apiConnector) throws Exception {
                        // Raw List cast; its elements are treated as Permission objects by
                        // everything downstream.
                        return Single.just((List) connector.getFileStore(mFileObject.getResourceId()).findAll("permissions").response);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<Permission>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull List<Permission> permissions) {
                        mCurrentFilePermissionList = permissions;
                        // The delete comes before the insert so permissions removed on the server
                        // do not linger in the stored list.
                        DbHandler.INSTANCE.deleteFilePermissionFromID(mFileObject.getResourceId());
                        DbHandler.INSTANCE.insertPermissionsList(getContext(),mCurrentFilePermissionList);
                        onCheckBreadCrumbs(mCurrentFilePermissionList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment getFilePermissionList onError:" + e);
                        onCheckBreadCrumbs(null);
                    }
                });

            }
            return null;
        });
    }

    /**
     * Fetches the file's share links and appends the active ones to the rows already shown.
     * Success and failure both clear isExternalLinkFetched, so a later rebuild may fetch again.
     */
    private void getExternalShareLinks() {
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
            final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
            if (connector != null) {
                Single.just(connector).flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<List<Link>>>() {
                    @Override
                    public SingleSource<List<Link>> apply(ZTeamDriveAPIConnector apiConnector) throws Exception {
                        return Single.just((List) connector.getFileStore(mFileObject.getResourceId()).findAll("links").response);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<Link>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull List<Link> listLinkObject) {
                        // Cached so that the rebuild after a share result can reuse the links
                        // without another request.
                        mExternalShareLinks = listLinkObject;
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObject TYPE_GET_EXTERNAL_LINK externalLinkCreationCount:" + listLinkObject.size()+":"+listLinkObject.size());
                        parseExternalSharedLinks(listLinkObject,false);
                        isExternalLinkFetched = false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment getFilePermissionList onError:" + e);
                        // A failure adds nothing, because parseExternalSharedLinks skips a null
                        // list.
                        parseExternalSharedLinks(null,true);
                        isExternalLinkFetched = false;
                    }
                });
            }
            return null;
        });
    }


    /**
     * Appends one row for each link with status 1 to the existing list and adapter, without a full
     * rebuild. For example, three links with statuses 1, 0 and 1 set externalLinkCreationCount to
     * 3 but add two rows.
     */
    private void parseExternalSharedLinks(List<Link> externalLink,boolean isError) {
        // Returns early when no adapter exists yet, leaving both the count and the rows unchanged.
        if (shareMemberListAdapter == null) {
            return;
        }

        if (sharedMembersList == null) {
            sharedMembersList = new ArrayList<FileSharedData>();
        }
        if (externalLink != null) {

            // The count includes inactive links, so the license check in
            // checkExternalShareCreateOption counts them too.
            externalLinkCreationCount = externalLink.size();
            for (Link link : externalLink) {
                if (link.getStatus().intValue() == 1) {
                    FileSharedData linkSharedData = new FileSharedData();
                    linkSharedData.setListChildType(1);
                    linkSharedData.setExternalLink(link);
                    sharedMembersList.add(linkSharedData);
                    // Each row is announced to the adapter at its new last index, so only that row
                    // is inserted rather than the whole list being reset.
                    shareMemberListAdapter.insertSharedItem(sharedMembersList, sharedMembersList.size()-1);
                }
            }
        }
    }

    /**
     * Breadcrumbs are fetched only when no paging record marks them as fetched for this file ID,
     * the file is known and the device is online. Otherwise the rows are built at once, using
     * whatever mBreadCrumbsItemType already holds.
     */
    private void onCheckBreadCrumbs(List<Permission>mListPermission){
        boolean isStatusEntryExists = DbHandler.INSTANCE.getFilesAppDataBaseInstance(getContext()).apiFetchLoaderDao().isPagingIDExists(bundleFileId, "breadcrumbs", 1);
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment loadInitialValues isFileBreadcrumbsExists 1:" + isStatusEntryExists + ":" + bundleFileId);
        if (!isStatusEntryExists && mFileObject != null && NetworkUtil.isOnline(getContext())) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment loadInitialValues isFileBreadcrumbsExists API Call:" + bundleFileId);
            getFileBreadcrumbs(mListPermission);
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment loadInitialValues isFileBreadcrumbsExists API Call else: " + isStatusEntryExists + " " + mFileObject + " " + NetworkUtil.isOnline(getContext()));
            // The number passed to setShareMemberList only tags its log line; the same holds for
            // the numbers passed to showSimpleLoader and hideSimpleLoader.
            setShareMemberList(5, mListPermission, null);
            hideSimpleLoader(15);
        }
    }

    /**
     * Fetches the file's breadcrumb chain. Success records the fetch and derives the location
     * code; failure builds the rows with the current code and hides the loader.
     */
    private void getFileBreadcrumbs(List<Permission>mListPermission) {

        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
            final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
            if (connector != null) {


                Single.just(connector).flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<List<BreadCrumbs>>>() {
                    @Override
                    public SingleSource<List<BreadCrumbs>> apply(ZTeamDriveAPIConnector apiConnector) throws Exception {
                        return Single.just((List) connector.getFileStore(mFileObject.getResourceId()).findAll("breadcrumbs").response);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<BreadCrumbs>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull List<BreadCrumbs> listBreadCrumbs) {
                        // Clearing first keeps repeated fetches from stacking up earlier
                        // breadcrumbs.
                        mBreadCrumbsList.clear();
                        mBreadCrumbsList.addAll(listBreadCrumbs);
                        // Writes the paging record under the key breadcrumbs for this resource ID;
                        // onCheckBreadCrumbs checks for that key before fetching again.
                        DbHandler.INSTANCE.insertFileIdEntry(getContext(), mFileObject.getResourceId(), "breadcrumbs", 6605);
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment getFileBreadcrumbs onSuccess:" + listBreadCrumbs.size() + ":" + mBreadCrumbsList.size());
                        parseBreadCrumbsLink(mListPermission,listBreadCrumbs);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment getFileBreadcrumbs onError:" + e);
                        setShareMemberList(1, mListPermission, null);
                        hideSimpleLoader(1);
                    }
                });

            }
            return null;
        });
    }

    /**
     * Visits every parent ID of every breadcrumb in order and sets mBreadCrumbsItemType from the
     * parent's resource type. Later matches overwrite earlier ones, so the final code comes from
     * the last workspace or privatespace parent that sets one. Enterprise, team, null and untyped
     * parents are only logged.
     */
    private void parseBreadCrumbsLink(List<Permission>mListPermission,List<BreadCrumbs> listBreadCrumbs) {
        // Remembers the ID of a workspace parent so that a later privatespace softlink can load
        // that workspace.
        String workspace_id = null;
        if (listBreadCrumbs != null) {
            for (BreadCrumbs breadCrumbs : listBreadCrumbs) {
                for (ParentId breadCrumbsParentID : breadCrumbs.getParentId()) {
                    if (breadCrumbsParentID == null) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID NULL-----");
                    } else if (breadCrumbsParentID.getResType() == null) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType NULL-----");
                    } else if (breadCrumbsParentID.getResType().equalsIgnoreCase("enterprise")) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType Enterprise:" + breadCrumbsParentID);
                    } else if (breadCrumbsParentID.getResType().equalsIgnoreCase("team")) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType team:" + breadCrumbsParentID.getResourceId() + ":" + breadCrumbsParentID);
                    } else if (breadCrumbsParentID.getResType().equalsIgnoreCase("workspace")) {
                        if (breadCrumbsParentID.getResourceId() != null) {
                            workspace_id = breadCrumbsParentID.getResourceId();
                        }
                        // For a workspace parent, edition 3 gives 6604 when the base parent ID
                        // equals the stored organization ID and 6603 otherwise. Edition 2 gives
                        // 6603. Any other edition leaves the code as it was.
                        switch (mUserEditionType){
                            case 3:
                                if (SharedPref.Companion.getInstance().getOrganizationID() != null && breadCrumbsParentID.getBaseParentId().equalsIgnoreCase(SharedPref.Companion.getInstance().getOrganizationID())) {
                                    mBreadCrumbsItemType = 6604;
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace ENTERPRISE_EDITION 1:" + breadCrumbsParentID.getResourceId() + ":" + mBreadCrumbsItemType);
                                }else{
                                    mBreadCrumbsItemType = 6603;
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace ENTERPRISE_EDITION 2:" + breadCrumbsParentID.getResourceId() + ":" + mBreadCrumbsItemType);
                                }
                                break;
                            case 2:
                                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace TEAM_EDITION:" + breadCrumbsParentID.getResourceId());
                                mBreadCrumbsItemType = 6603;
                                break;

                            default:
                                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace:" + breadCrumbsParentID.getResourceId());
                                break;
                        }
                    } else if (breadCrumbsParentID.getResType().equalsIgnoreCase("privatespace")) {
                        // Under a privatespace parent with a single breadcrumb, that breadcrumb's
                        // link type alone decides: SOFTLINK gives 6602, anything else 6601.
                        int breadCrumbsSize = listBreadCrumbs.size();
                        if (breadCrumbsSize == 1) {
                            if (listBreadCrumbs.get(0).getLinkType().equalsIgnoreCase("SOFTLINK")) {
                                mBreadCrumbsItemType = 6602;
                                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 1:" + breadCrumbsSize + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID);
                            }else{
                                mBreadCrumbsItemType = 6601;
                                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 2:" + breadCrumbsSize + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID);
                            }
                        } else {
                            // With several breadcrumbs each one is checked in order, so the last
                            // one's link type wins. For example, SOFTLINK then another type ends
                            // at 6601, and the reverse ends at 6602.
                            for (BreadCrumbs breadCrumbsLink : listBreadCrumbs) {
                                if (breadCrumbsLink.getLinkType().equalsIgnoreCase("SOFTLINK")) {
                                    if (workspace_id != null) {
                                        // The first SOFTLINK seen after a workspace parent uses
                                        // the stored workspace at once and starts a network load.
                                        // workspace_id is then cleared, so that ID is loaded only
                                        // once.
                                        mFileOriginalWorkSpaceObject = DbHandler.INSTANCE.getWorkspaceObjectFromWorkspaceId(workspace_id);
                                        loadFileOriginalWorkSpace(workspace_id);
                                        workspace_id = null;
                                    }
                                    mBreadCrumbsItemType = 6602;
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 3:" + breadCrumbsSize + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID);
                                }else{
                                    mBreadCrumbsItemType = 6601;
                                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 4:" + breadCrumbsSize + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment parseBreadCrumbsLink NULL------");
        }
        // Runs even when the breadcrumb list was null. It runs before any workspace network reply,
        // so it sees only the stored copy of the original workspace, which may be null.
        setShareMemberList(2, mListPermission, null);
        hideSimpleLoader(2);
    }

    /**
     * Fetches a workspace by ID, stores it locally and keeps it as the file's original workspace;
     * a failure is only logged. Later readers such as onClickLinkSetting and the next rebuild pick
     * up the new object.
     */
    private void loadFileOriginalWorkSpace(String fileOriginalWorkSpaceID) {
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
            final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
            if (connector != null) {
                Single.just(connector).flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Workspace>>() {
                    @Override
                    public SingleSource<Workspace> apply(ZTeamDriveAPIConnector apiConnector) throws Exception {
                        return Single.just(connector.getWorkspaceStore().find(fileOriginalWorkSpaceID).response);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Workspace>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull Workspace workspace) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check NewShareFragment loadFileOriginalWorkSpace onSuccess:" + workspace.name);
                        DbHandler.INSTANCE.insertWorkspaces(getContext(), workspace);
                        mFileOriginalWorkSpaceObject = workspace;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check NewShareFragment loadFileOriginalWorkSpace onError:" + e);
                    }
                });
            }
            return null;
        });
    }

    /**
     * Pushes the location code to the adapter: 6603 and 6604 go with 10001, and 6601 and 6602 go
     * with 45. Any other code, a code of -1, or a missing adapter does nothing.
     */
    public void getCurrentBreadCrumbsID(){
        if (mBreadCrumbsItemType > 0 && shareMemberListAdapter != null){
            switch (mBreadCrumbsItemType) {
                case 6603:
                case 6604:
                    shareMemberListAdapter.setBreadCrumbsItemType(mBreadCrumbsItemType,10001);
                    break;
                case 6601:
                case 6602:
                    shareMemberListAdapter.setBreadCrumbsItemType(mBreadCrumbsItemType,45);
                    break;
            }
        }
    }


    //--------------------------------UI------------------------------------------------//
    private void initViews() {
        // Looks up the views, wires the bottom-bar buttons, shows the loader, and sets up the
        // add-members, link and permalink-settings child screens and the list. It runs again on
        // response type 54 after the workspace is replaced, which rebuilds those listeners.
        mParentView = mRootParentView.findViewById(R.id.parent_layout);
        mSimpleLoader = mRootParentView.findViewById(R.id.simple_loader_view_layout);
        addMemberView = mRootParentView.findViewById(R.id.add_members_frag_container);
        externalLinkContainer = mRootParentView.findViewById(R.id.share_link_frag_container);
        permaLinkContainer = mRootParentView.findViewById(R.id.permalink_settings_frag_container);
        selectedCountTXT = mRootParentView.findViewById(R.id.selection_count);
        HeaderTextView cancelTXT = mRootParentView.findViewById(R.id.cancel_selected);
        HeaderTextView doneTXT = mRootParentView.findViewById(R.id.remove_sharing);
        shareBottomView = mRootParentView.findViewById(R.id.share_bottom_view);
        shareBottomCardView = mRootParentView.findViewById(R.id.share_bottom_card_view);
        cancelTXT.setOnClickListener(this);
        doneTXT.setOnClickListener(this);
        // The loader stays visible until an adapter is installed or a loading step fails.
        showSimpleLoader(3);
        initShareMemberFragment(mParentView);

        // For the two document types checked here the link listener set-up is skipped and only the
        // type is logged.
        if(mFileObject!=null && mFileObject.getType()!=null && (mFileObject.getType().equals("zohosheet") || mFileObject.getType().equals("zohoshow")))
            PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment initViews File Type:" + mFileObject.getType());
        else
            initExternalLinkFragment();
        // The settings screen is built after the others because it copies the current breadcrumb
        // code, publish flag and original workspace into its arguments now. onClickLinkSetting
        // fills in values that were still unset at this point.
        initPermaLinkSettingsFragment(mParentView);

        teamFolderMembersView = mRootParentView.findViewById(R.id.team_folder_members_fragment_container);
        initRecyclerView();
    }

    /**
     * Prefers the kept root and falls back to getView. setShareMemberList also calls it when the
     * recycler is still null.
     */
    private void initRecyclerView() {
        if (mRootParentView != null) {
            shareDataRecyclerView = mRootParentView.findViewById(R.id.share_recycler_view);
            shareDataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        } else if (getView() != null) {
            shareDataRecyclerView = getView().findViewById(R.id.share_recycler_view);
            shareDataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }
    /**
     * Sets up the create-link button in one of two styles: enabled when the file can publish, and
     * grey but still clickable when the file cannot. When the capability is unknown the button
     * keeps its layout state. Edition type 1 leaves the button untouched.
     */
    private void initCreateExternalShareFAB() {
        // Lets this run from a network callback even if the kept root was never assigned.
        if (mRootParentView == null && getView() != null) {
            mRootParentView = getView();
        }
        if (mRootParentView == null) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment initCreateExternalShareFAB NULL--------");
            return;
        }
        if (mUserEditionType == 1){
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment initCreateExternalShareFAB USER_PERSONAL_EDITION--------");
        }else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment initCreateExternalShareFAB--------");
            mCreateExternalLinkFAB = mRootParentView.findViewById(R.id.create_share_link);
            // White icon tint, so the icon shows on both the normal and the grey background.
            mCreateExternalLinkFAB.setColorFilter(Color.WHITE);

            // mCanPublish is set only in these two branches, so it stays false when the capability
            // or its publish flag is null.
            if (mFileObject != null && mFileObject.getCapabilities() != null && mFileObject.getCapabilities().getCanPublish() != null && mFileObject.getCapabilities().getCanPublish()) {
                mCanPublish = mFileObject.getCapabilities().getCanPublish();
                mCreateExternalLinkFAB.setVisibility(View.VISIBLE);
                mCreateExternalLinkFAB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment initCreateExternalShareFAB onClick--------");
                        checkExternalShareCreateOption();
                    }
                });

            } else if (mFileObject != null && mFileObject.getCapabilities() != null && mFileObject.getCapabilities().getCanPublish() != null && !mFileObject.getCapabilities().getCanPublish()) {
                mCanPublish = mFileObject.getCapabilities().getCanPublish();
                mCreateExternalLinkFAB.setVisibility(View.VISIBLE);
                // The grey tint marks the button as disabled. The listener below still responds,
                // to tell the user why links cannot be created.
                mCreateExternalLinkFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.wd_color_grey_color_text)));
                mCreateExternalLinkFAB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment initCreateExternalShareFAB onClick Disbled--------");
                        // Files whose library ID matches the stored private space ID get the
                        // my-folders message; all other files get the general disabled message.
                        if (SharedPref.Companion.getInstance().getPrivateSpaceId() != null && mFileObject.getLibraryId() != null && mFileObject.getLibraryId().equalsIgnoreCase(SharedPref.Companion.getInstance().getPrivateSpaceId()) && getContext() != null) {
                            Toast.makeText(getContext(), getContext().getText(R.string.wd_external_share_disabled_my_folders), Toast.LENGTH_SHORT).show();
                        } else if (getContext() != null) {
                            Toast.makeText(getContext(), getContext().getText(R.string.wd_external_share_disabled_for_your_files), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the settings screen and its listener now; the screen is only shown later by
     * onClickLinkSetting. The bundle it receives is this fragment's own arguments object, so the
     * values put here also show up wherever those arguments are read later.
     */
    private void initPermaLinkSettingsFragment(View view) {
        PermalinkSettingsFragment.OnPermalinkSettingListener mPermaLinkListener = new PermalinkSettingsFragment.OnPermalinkSettingListener() {
            @Override
            public void onSettingsUpdate(Permission permission) {
                // A settings change closes the settings screen, returns to the list and asks the
                // adapter to remove the file permissions it shows.
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSettingsUpdate:" + permission.getSharedType());
                updatePermalinkSettings();
            }

            @Override
            public void onUpdatePermaLinkObject(Permission permission) {
                // Builds a new permalink row, preferring the permission's own link and falling
                // back to the file's. It updates that row, stores the permission, and then reloads
                // permissions from the server, which rebuilds the rows through the usual chain.
                if (permission != null) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onUpdatePermaLinkObject:" + permission.getSharedType());
                    FileSharedData permaLinkData = new FileSharedData();
                    if (permission.getPermalink() != null) {
                        permaLinkData.setSharedLink(permission.getPermalink());
                    }else if (mFileObject != null && mFileObject.getPermalink() != null){
                        permaLinkData.setSharedLink(mFileObject.getPermalink());
                    }
                    permaLinkData.setPermission(permission);
                    permaLinkData.setListChildType(1);

                    if (shareMemberListAdapter != null) {
                        shareMemberListAdapter.updatePermaLinkObject(permaLinkData);
                    }
                    if (mFileObject != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onUpdatePermaLinkObject FileObject:" + mFileObject.name);
                        DbHandler.INSTANCE.insertPermission(getContext(), permission);
                    }
                    getFilePermissionList();
                }
            }

            @Override
            public void onSettingsCancel() {
                cancelPermalinkSettings();
            }

            // Hides both overlay containers and shows the main list again (view is the parent
            // layout passed in). It pops the settings screen only if that screen is in its
            // container.
            private void updatePermalinkSettings() {
                Fragment fragment = null;
                hideAddMemberView();
                permaLinkContainer.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

                if (getFragmentManager() != null) {
                    fragment = getFragmentManager().findFragmentById(R.id.permalink_settings_frag_container);
                }
                if (fragment instanceof PermalinkSettingsFragment) {
                    // POP_BACK_STACK_INCLUSIVE removes the named entry as well; the link edit
                    // screen from onChangeExternalLinkSetting is added under the same name.
                    activity.getSupportFragmentManager().popBackStack("my_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                if (shareMemberListAdapter != null) {
                    shareMemberListAdapter.onRemoveFilePermissions();
                }
            }

            // Same closing steps as updatePermalinkSettings, without touching the adapter.
            private void cancelPermalinkSettings() {
                Fragment fragment = null;
                hideAddMemberView();
                permaLinkContainer.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

                if (getFragmentManager() != null) {
                    fragment = getFragmentManager().findFragmentById(R.id.permalink_settings_frag_container);
                }
                if (fragment instanceof PermalinkSettingsFragment) {
                    activity.getSupportFragmentManager().popBackStack("my_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        };
        // Without arguments the settings screen is not created and permalinkSettingsFragment stays
        // null.
        if (this.getArguments() != null) {
            permalinkSettingsFragment = new PermalinkSettingsFragment();
            permalinkSettingsFragment.setOnPermalinkSettingListener(mPermaLinkListener);
            Bundle bundle = getArguments();
            if (bundle == null){
                bundle = new Bundle();
            }

            // The breadcrumb code may still be -1 here; onClickLinkSetting replaces a -1 once a
            // real code is known.
            bundle.putInt("bread_crumbs_item_type",mBreadCrumbsItemType);
            bundle.putSerializable("docs_file_object",mFileObject);
            // Edition type 1 is always allowed to publish; other editions pass the flag read from
            // the file's capabilities.
            if (mUserEditionType == 1){
                bundle.putBoolean("can_publish_document",true);
            }else {
                bundle.putBoolean("can_publish_document", mCanPublish);
            }
            if (mFileOriginalWorkSpaceObject != null){
                bundle.putSerializable("files_original_workspace_object",mFileOriginalWorkSpaceObject);
            }
            if (mBundleWorkSpaceId != null) {
                bundle.putSerializable("workspace_id", mBundleWorkSpaceId);
            }

            permalinkSettingsFragment.setArguments(bundle);
        }
    }

    private void hideAddMemberView() {
        addMemberView.setVisibility(View.GONE);
    }

    private void hideExternalLinkView() {
        externalLinkContainer.setVisibility(View.GONE);
    }

    private void showAddMemberView() {
        addMemberView.setVisibility(View.VISIBLE);
    }

    private void showExternalLinkView() {
        externalLinkContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the add-members label to open ShareAddMemberFragment in its container, on the back
     * stack under members_fragment. The listener built here receives the chosen role and
     * recipients when the user confirms.
     */
    private void initShareMemberFragment(View rootView) {
        ShareAddMemberFragment.OnShareDoneClickListener mOnShareDoneClickListener = new ShareAddMemberFragment.OnShareDoneClickListener() {
            @Override
            public void onShareDone(ZTeamDriveRoles rolesObject, List<Object> selectedDataList, String currentRole, String notification, Boolean sendNotification) {
                updateSharedMemberUi(rolesObject, selectedDataList, currentRole, notification, sendNotification);
            }

            private void updateSharedMemberUi(ZTeamDriveRoles currentShareRole, List<Object> selectedDataList, String currentRole, String notification, Boolean sendNotification) {
                closeSharedMember(currentShareRole, selectedDataList, currentRole, notification, sendNotification);
            }

            // Shows the loader before the share request starts, returns to the main list and pops
            // the add screen. The loader stays up until a sharing result or an exception hides it.
            private void closeSharedMember(ZTeamDriveRoles currentShareRole, List<Object> selectedDataList, String currentRole, String notification, Boolean sendNotification) {
                Fragment fragment = null;
                showSimpleLoader(4);
                rootView.setVisibility(View.VISIBLE);
                hideAddMemberView();
                onShareButtonClick(currentShareRole, selectedDataList, currentRole, notification, sendNotification);
                if (getFragmentManager() != null) {
                    fragment = getFragmentManager().findFragmentById(R.id.add_members_frag_container);
                }
                if (fragment instanceof ShareAddMemberFragment) {
                    activity.getSupportFragmentManager().popBackStack("members_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }

            @Override
            public void onShareCancel() {
                // Cancel closes the add screen without sending anything.
                hideAddMemberFragment(rootView);
            }

            @Override
            public void onCloseShareAddMemberFragment() {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onCloseShareAddMemberFragment------");
                if (rootView != null) {
                    hideAddMemberFragment(rootView);
                }
                Fragment fragment = null;
                if (getFragmentManager() != null) {
                    fragment = getFragmentManager().findFragmentById(R.id.add_members_frag_container);
                }
                if (fragment instanceof ShareAddMemberFragment) {
                    activity.getSupportFragmentManager().popBackStack("members_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        };

        View addMemberTXT = mRootParentView.findViewById(R.id.add_members_label);
        addMemberTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAddMemberFragment addMembersFragment = new ShareAddMemberFragment();
                addMembersFragment.setOnShareDoneClickListener(mOnShareDoneClickListener);
                if (getArguments() != null) {
                    // Arguments are set before the puts below, but because this is the same Bundle
                    // object, the child still sees the workspace and file written afterwards.
                    addMembersFragment.setArguments(getArguments());
                    Bundle bundle = getArguments();
                    if (workspaceObject != null) {
                        bundle.putSerializable("workspace_object", workspaceObject);
                    }
                    if (mFileObject != null) {
                        bundle.putSerializable("docs_file_object", mFileObject);
                    }
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack("members_fragment")
                                .replace(R.id.add_members_frag_container, addMembersFragment)
                                .commit();
                    }
                    showAddMemberView();
                }
                // Runs whether or not the screen opened, so a click without arguments still hides
                // the loader.
                hideSimpleLoader(3);
            }
        });
    }

    /**
     * Hides the container, shows the given root again and pops members_fragment when the add
     * screen is present.
     */
    private void hideAddMemberFragment(View rootView) {
        Fragment fragment = null;
        hideAddMemberView();
        rootView.setVisibility(View.VISIBLE);
        if (getFragmentManager() != null) {
            fragment = getFragmentManager().findFragmentById(R.id.add_members_frag_container);
        }

        if (fragment instanceof ShareAddMemberFragment) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack("members_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /**
     * Builds a ShareLinkFragment and a listener that sends create, update and cancel to
     * createExternalLink, updateExternalLink and closeExternalLink. The listener is kept in
     * onExternalLinkCreateListener, which each later link screen overwrites.
     */
    private void initExternalLinkFragment() {
        ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
        onExternalLinkCreateListener = new ShareLinkFragment.OnExternalLinkCreateListener() {
            @Override
            public void onCreateLink(Link link) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener initExternalLinkFragment onCreateLink--------");
                createExternalLink(link, shareLinkFragment);
            }

            @Override
            public void onUpdateLink(Link linkObject) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener initExternalLinkFragment onUpdateLink--------");
                updateExternalLink(linkObject);
            }

            @Override
            public void onCancelLink() {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener initExternalLinkFragment onCancelLink--------");
                closeExternalLink();
            }
        };
        shareLinkFragment.setOnExternalLinkCreateListener(onExternalLinkCreateListener);
    }

    /**
     * Called when the link screen reports a new link. It closes the link container, adds a link
     * row to sharedMembersList, hands the whole list to the adapter, closes the link screen and
     * counts the new link.
     */
    private void createExternalLink(Link shareLink, ShareLinkFragment shareLinkFragment) {
        hideAddMemberView();
        hideExternalLinkView();
        mParentView.setVisibility(View.VISIBLE);
        FileSharedData data = new FileSharedData();
        data.setListChildType(1);
        data.setExternalLink(shareLink);

        // Insert the new link just before the first shared member row
        int index = -1;
        for (FileSharedData sharedData : sharedMembersList){
            if (sharedData.getListChildType() == 2){
                index = sharedMembersList.indexOf(sharedData);
                index--;
                break;
            }
        }

        if (index != -1) {
            int size = shareMemberListAdapter.getItemCount();
            index = (index < size) ? size : index;
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment createExternalLink externalLinkCreationCount 1:" + size + ":" + externalLinkCreationCount + ":" + index);
            sharedMembersList.add(index, data);
        } else {
            sharedMembersList.add(data);
        }
        shareMemberListAdapter.setSharedMemberList(sharedMembersList, 1);

        // The link screen closes by popping its back-stack entry. Once the activity has saved its
        // state a pop would throw, so it is then removed with commitAllowingStateLoss, as before.
        if (getActivity() != null && isAdded() && !getActivity().getSupportFragmentManager().isStateSaved()){
            getActivity().getSupportFragmentManager().popBackStack("link_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (getActivity() != null && isAdded()){
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(shareLinkFragment)
                    .commitAllowingStateLoss();
        }

        // Post-increment: previousCount keeps the old value for the log, so a count of 2 logs 2
        // and then 3.
        int previousCount = externalLinkCreationCount++;

        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment createExternalLink externalLinkCreationCount 2:" + previousCount + ":" + externalLinkCreationCount + ":" + index);

    }


    /**
     * Finds the row whose link has the same linkId in the adapter's list, puts the updated link on
     * it, writes that row into sharedMembersList at the same index and refreshes only that row.
     * This relies on sharedMembersList having the same order as the adapter's list.
     */
    private void updateExternalLink(Link shareLink) {
        hideExternalLinkView();
        mParentView.setVisibility(View.VISIBLE);

        ArrayList<FileSharedData> listSharedData = shareMemberListAdapter.getSharedDataList();
        int index = -1;
        FileSharedData linkSharedData = null;
        for (int i = 0; i < listSharedData.size(); i++) {
            if (listSharedData.get(i).getExternalLink() != null && listSharedData.get(i).getExternalLink().linkId.equals(shareLink.linkId)) {
                linkSharedData = listSharedData.get(i);
                linkSharedData.setExternalLink(shareLink);
                index = i;
                break;
            }
        }
        sharedMembersList.set(index, linkSharedData);
        shareMemberListAdapter.setSharedMemberList(sharedMembersList,2);
        shareMemberListAdapter.notifyItemChanged(index);

        // The edit screen is popped under my_fragment, the name onChangeExternalLinkSetting uses
        // when adding it.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.share_link_frag_container);
        if (fragment instanceof ShareLinkFragment) {
            getActivity().getSupportFragmentManager().popBackStack("my_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    /**
     * Cancel from a link screen: hides the link container and pops the newest back-stack entry if
     * a link screen is in that container.
     */
    private void closeExternalLink() {
        hideExternalLinkView();
        addMemberView.setVisibility(View.VISIBLE);
        Fragment fragment = getFragmentManager().findFragmentById(R.id.share_link_frag_container);
        if (fragment instanceof ShareLinkFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Decides whether the create-link button opens the link screen, shows the upgrade dialog or
     * hides itself. For example, with edition 2, plan type 1, the capability set and an allowed
     * count of 5, five existing links show the dialog (5 <= 5), four open the screen, and an
     * allowed count of -1 opens it whatever the count.
     */
    private void checkExternalShareCreateOption() {
        int mEditionPlanType = -1;
        boolean mCanShareLinkExternal = false;
       // Editions 1 and 3 allow links outright. Edition 2 reads the team license for its plan type
       // and canShareLinkExternally. Any other edition keeps the defaults (false and -1) and ends
       // in the branch that hides the button.
       switch (mUserEditionType){
           case 1:
               PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption PERSONAL_EDITION------");
               mCanShareLinkExternal = true;
               break;
           case 2:
               if (SharedPref.Companion.getInstance().getTeamId() != null) {
                   mLicenseObject = DbHandler.INSTANCE.getLicenseFromId(SharedPref.Companion.getInstance().getTeamId());
                   if (mLicenseObject != null) {
                       mEditionPlanType = mLicenseObject.getPlanType();
                       if (mLicenseObject.getCapabilities() != null) {
                           mCanShareLinkExternal = mLicenseObject.getCapabilities().canShareLinkExternally;
                       }
                   }
               }
               PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption TEAM_EDITION:" + mCanShareLinkExternal + ":" + mEditionPlanType);
               break;
           case 3:
               PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption ENTERPRISE_EDITION------");
               mCanShareLinkExternal = true;
               break;

           default:
               PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption default-------");
       }

        if (!mCanShareLinkExternal && mUserEditionType == 1) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 1:" + externalLinkCreationCount);
            showUpgradeDialog();
        } else if (!mCanShareLinkExternal && mEditionPlanType == 1) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 2:" + externalLinkCreationCount);
            showUpgradeDialog();
        } else if (!mCanShareLinkExternal && mEditionPlanType == 20) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 3:" + externalLinkCreationCount);
            showUpgradeDialog();
        } else if (mCanShareLinkExternal && mEditionPlanType == 1) {
            // mEditionPlanType is set only from a license that was found, so mLicenseObject is
            // non-null in this branch.
            if (mLicenseObject.getAllowedExternalLinkCreation() == -1) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 3:" + externalLinkCreationCount);
                callShareLinkFragment();
            } else if (mLicenseObject.getAllowedExternalLinkCreation()
                    < externalLinkCreationCount) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 4:" + externalLinkCreationCount);
                showUpgradeDialog();
            } else if (mLicenseObject.getAllowedExternalLinkCreation() <= externalLinkCreationCount) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 5:" + externalLinkCreationCount);
                showUpgradeDialog();
            } else {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 6:" + externalLinkCreationCount);
                callShareLinkFragment();
            }
        } else if (mUserEditionType == 1) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 7:" + externalLinkCreationCount);
            callShareLinkFragment();
        } else if (!mCanShareLinkExternal) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 8:" + externalLinkCreationCount);
            if (mCreateExternalLinkFAB != null) {
                mCreateExternalLinkFAB.setVisibility(View.GONE);
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment checkExternalShareCreateOption 9:" + externalLinkCreationCount);
            callShareLinkFragment();
        }

    }

    /**
     * Opens a new link screen for creating a link. It puts linkRequestType 9995 and the file into
     * the shared arguments bundle and commits under link_fragment, the name createExternalLink
     * pops when the link is made.
     */
    private void callShareLinkFragment() {
        if (mCreateExternalLinkFAB != null) {
            mCreateExternalLinkFAB.setVisibility(View.VISIBLE);
        }
        ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
        onExternalLinkCreateListener = new ShareLinkFragment.OnExternalLinkCreateListener() {
            @Override
            public void onCreateLink(Link link) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener callShareLinkFragment onCreateLink--------");
                createExternalLink(link, shareLinkFragment);

            }

            @Override
            public void onUpdateLink(Link linkObject) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener callShareLinkFragment onUpdateLink--------");
                // Updates from this screen apply only while the file may publish.
                if (mCanPublish) {
                    updateExternalLink(linkObject);
                }
            }

            @Override
            public void onCancelLink() {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener callShareLinkFragment onCancelLink--------");
                closeExternalLink();
            }
        };
        shareLinkFragment.setOnExternalLinkCreateListener(onExternalLinkCreateListener);
        // Arguments are attached first and filled afterwards; since the screen holds the same
        // Bundle object, it still sees linkRequestType and the file.
        shareLinkFragment.setArguments(getArguments());
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("linkRequestType", 9995);
            bundle.putSerializable("docs_file_object",mFileObject);
        }
        // commitAllowingStateLoss does not throw after the activity has saved its state; such a
        // transaction may be missing after the activity is restored.
        if (getActivity() != null && isAdded()){
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack("link_fragment")
                    .replace(R.id.share_link_frag_container, shareLinkFragment)
                    .commitAllowingStateLoss();
        }
        // The container is shown even when no transaction was committed.
        showExternalLinkView();
    }

    /**
     * The dialog's OK button only closes it. Without the cached activity a generic error toast is
     * shown instead, when a context exists.
     */
    private void showUpgradeDialog() {
        if (activity != null) {
            AppSnippet.INSTANCE.showAlertDialog(getContext(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    R.string.wd_licence_upgrade_dialog_header,
                    com.zoho.work.drive.testlibrary.R.string.wd_licence_upgrade_create_external_share_links_mobile,
                    R.string.wd_ok,
                    true
            ).show();
        } else {
            if (getContext() != null){
                Toast.makeText(getContext(), getResources().getText(com.zoho.work.drive.testlibrary.R.string.wd_iam_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Rebuilds every row from scratch and installs a new adapter. Rows come in this order:
     * workspace (type 0) when known, permalink (type 1), members (type 2) in permission order,
     * then active links. For example, a workspace, two personal permissions and links with
     * statuses 1 and 0 give five rows and a link count of 2.
     */
    private void setShareMemberList(int fromPos, List<Permission>listPermission,List<Link>externalLinkList) {
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment setShareMemberList fromPos:" + fromPos);
        // A new list each time, so rows added to the old list by earlier callbacks are dropped
        // unless they come back through the arguments.
        sharedMembersList = new ArrayList<>();
        if (workspaceObject == null && mFileOriginalWorkSpaceObject != null) {
            workspaceObject = mFileOriginalWorkSpaceObject;
        }

        if (workspaceObject != null) {
            // The collaborator count defaults to 1 and is held at 1 or more: null gives 1, 0 gives
            // 1, -3 gives 1, and 4 stays 4.
            int collaboratorsCount = workspaceObject.getCollaboratorsCount() != null ? workspaceObject.getCollaboratorsCount() : 1;
            collaboratorsCount = collaboratorsCount <= 0 ? 1 : collaboratorsCount;

            FileSharedData parentFolderData = new FileSharedData();
            parentFolderData.setSharedMetaId(workspaceObject.getWorkspaceId());
            parentFolderData.setSharedMetaResourceType("");
            parentFolderData.setSharedMetaCollaboratorsCount(collaboratorsCount);
            parentFolderData.setSharedMetaResourceName(workspaceObject.name);
            parentFolderData.setListChildType(0);
            sharedMembersList.add(parentFolderData);

        }

        // Requires mFileObject to be non-null; the loading chain only reaches this after the file
        // is known.
        FileSharedData permaLinkData = new FileSharedData();
        permaLinkData.setSharedLink(mFileObject.getPermalink());
        permaLinkData.setListChildType(1);

        // With no list given (a failed fetch), the stored permissions for this file are used.
        if (listPermission == null){
            listPermission = DbHandler.INSTANCE.getPermissionsListFromPermissionsList(mFileObject.getResourceId());
        }
        if (listPermission != null) {

            // Personal, groupmembers and entity permissions become member rows; other permissions
            // with a shared type and no email are treated as the public link permission; anything
            // else is only logged.
            for (Permission permission : listPermission) {
                if (permission.getSharedType() != null && (permission.getSharedType().equalsIgnoreCase("personal") ||
                        permission.getSharedType().equalsIgnoreCase("groupmembers") || permission.getSharedType().equalsIgnoreCase("entity"))) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment setShareMemberList Permission 1:" + permission.getDisplayName() + ":" + permission.getSharedType());
                    FileSharedData data = new FileSharedData();
                    data.setPermission(permission);
                    data.setListChildType(2);
                    sharedMembersList.add(data);

                } else if (permission.getSharedType() != null && permission.getEmailId() == null && permission.getSharedType() != null) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment setShareMemberList Permission 2:" + permission.getDisplayName() + ":" + permission.getSharedType());
                    // The link permission counts as inherited from a parent when its resource ID
                    // differs from this file's ID. When several such permissions exist, the last
                    // one decides both the flag and the permission shown.
                    if (permission.getResourceId() != null && bundleFileId != null &&
                            !permission.getResourceId().equalsIgnoreCase(bundleFileId)) {
                        permaLinkData.setPublicSharedByParent(true);
                    } else {
                        permaLinkData.setPublicSharedByParent(false);
                    }
                    permaLinkData.setPermission(permission);
                } else {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment setShareMemberList Permission 3:" + permission.getDisplayName());
                }
            }
        }
        // With a workspace row present the permalink goes second; otherwise it goes first.
        if (workspaceObject != null && sharedMembersList.size()>0) {
            sharedMembersList.add(1, permaLinkData);
        } else {
            sharedMembersList.add(0, permaLinkData);
        }
        if (shareDataRecyclerView == null) {
            initRecyclerView();
        }

        // When the caller passes links (the rebuild after sharing), active ones are appended here
        // and the count is set directly. Otherwise one fetch starts and parseExternalSharedLinks
        // appends its results later.
        if (externalLinkList != null) {
                externalLinkCreationCount = externalLinkList.size();
                for (Link link : externalLinkList) {
                if (link.getStatus().intValue() == 1) {
                    FileSharedData linkSharedData = new FileSharedData();
                    linkSharedData.setListChildType(1);
                    linkSharedData.setExternalLink(link);
                    sharedMembersList.add(linkSharedData);
                }
            }
        }else if (!isExternalLinkFetched){
            isExternalLinkFetched = true;
            getExternalShareLinks();
        }

        // The adapter is built inside the token callback so that the header value it receives
        // includes the current token. A null token gives the header prefix followed by an empty
        // token.
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
            String mAuthToken;
            if (oauthToken != null){
                mAuthToken = oauthToken;
            }else{
                mAuthToken = "";
            }

            // A new adapter replaces the previous one, so any selection held by the old adapter is
            // gone after each rebuild.
            shareMemberListAdapter = new ShareMemberListAdapter(getActivity(), this, sharedMembersList, mBreadCrumbsItemType, mBreadCrumbsList.size(), mCanPublish,"Zoho-oauthtoken " + mAuthToken);
            shareMemberListAdapter.setmLinkListener(this);
            shareMemberListAdapter.setmISelectionListener(this);
            shareMemberListAdapter.setWorkspaceObject(workspaceObject);
            shareMemberListAdapter.setFileObject(mFileObject);
            shareDataRecyclerView.setAdapter(shareMemberListAdapter);

            // The loader is hidden here once the rows are on screen, whatever path led to the
            // rebuild.
            hideSimpleLoader(4);
            return null;
        });

    }

    /**
     * Colours the status bar, sets the back button to finish the activity, fills in the title and
     * file name, and applies the theme colour when one is set.
     */
    private void initToolbar(View rootView) {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wd_color_colorPrimaryDark));

            Toolbar toolbar = rootView.findViewById(R.id.share_tab_toolbar);
            toolbar.setNavigationIcon(ImageUtils.getToolbarBackButton());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception while finishing is caught and logged so the click cannot crash
                    // the screen.
                    try {
                        finishActivity();
                    } catch (Exception e) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check ShareMainFragment ActionBar onOptionsItemSelected Exception:" + e.toString());
                    }
                }
            });
            RelativeLayout toolbarRelativeLayout = toolbar.findViewById(R.id.toolbar_main_layout);
            HeaderTextView headerTextView = toolbar.findViewById(R.id.toolbar_title);
            headerTextView.setText(getResources().getString(R.string.wd_bottom_sheet_share));

            mToolbarName = toolbar.findViewById(R.id.toolbar_file_names);
            setToolBarName();
            String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
            if (themeColor != null) {
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException on any string it cannot parse.
                toolbar.setBackgroundColor(Color.parseColor(themeColor));
                toolbarRelativeLayout.setBackgroundColor(Color.parseColor(themeColor));
            }
        }
    }

    /**
     * Called from initToolbar and again once a fetched file arrives; with no file the name view is
     * hidden.
     */
    private void setToolBarName() {
        if (mToolbarName != null) {
            if (mFileObject != null) {
                mToolbarName.setText(mFileObject.name);
                mToolbarName.setVisibility(View.VISIBLE);
            } else {
                mToolbarName.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item finishes the activity, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Prefers the activity cached in onViewCreated and falls back to getActivity.
     */
    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Turns each chosen recipient into a Permission on this file that carries the chosen role,
     * message and notification flag, and sends them all in one request with response type 57.
     * Users, and contacts that are not groups, are shared as personal by email; groups are shared
     * as groupmembers by their ID.
     */
    private void onShareButtonClick(ZTeamDriveRoles currentShareRole, List<Object> selectedDataList, String currentRole, String notification, boolean sendNotification) {
        List<Permission> shareMemberList = new ArrayList<>();
        Permission permission = null;
        for (Object shareData:selectedDataList) {

            if (shareData instanceof User) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment onShareButtonClick User:" + ((User) shareData).getDisplayName());
                permission = new Permission();
                User userObject = (User) shareData;
                permission.setEmailId(userObject.getEmailId());
                permission.setSharedType("personal");
                permission.setSendNotificationMail(sendNotification);
                permission.setMessage(notification);
                permission.setRoleId(currentShareRole);
                permission.setResourceId(bundleFileId);

            } else if (shareData instanceof Contacts){
                permission = new Permission();
                Contacts contactsObject = (Contacts) shareData;
                permission.setEmailId(contactsObject.getEmailId());
                // Contact types 2, 5 and 6 are shared as groupmembers addressed by entity ID; the
                // email is set for them as well.
                if (contactsObject.getType().intValue() == 2 || contactsObject.getType().intValue() == 5 || contactsObject.getType().intValue() == 6 ){
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment onShareButtonClick Contacts Groups:" + contactsObject.getName());
                    permission.setSharedType("groupmembers");
                    permission.setShareTo(contactsObject.entityId);
                }else{
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment onShareButtonClick Contacts Person:" + contactsObject.getName());
                    permission.setSharedType("personal");
                }
                permission.setSendNotificationMail(sendNotification);
                permission.setMessage(notification);
                permission.setRoleId(currentShareRole);
                permission.setResourceId(bundleFileId);

            }else if (shareData instanceof Groups){
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment onShareButtonClick User:" + ((Groups) shareData).getName());
                permission = new Permission();
                Groups userObject = (Groups) shareData;
                permission.setSharedType("groupmembers");
                permission.setShareTo(userObject.id);
                permission.setSendNotificationMail(sendNotification);
                permission.setMessage(notification);
                permission.setRoleId(currentShareRole);
                permission.setResourceId(bundleFileId);

            }

            shareMemberList.add(permission);
        }

        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
            final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
            if (connector != null) {
                // The count and list are saved only once a connector exists, right before sending.
                // The result handler compares sent and returned counts, and doShareAnyway resends
                // this list.
                fileShareMemberCount = shareMemberList.size();
                mShareMemberList = shareMemberList;
                FilesApiFetch.fileShareWithMultipleTeamMember(shareMemberList, this,57,connector);
            }
            return null;
        });

    }

    /**
     * Maps a role label, compared ignoring case with the localised role strings, to a numeric
     * code; an unknown label gives -1.
     */
    private int getShareSpinnerRole(String currentRole) {
        if (currentRole.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_view))) {
            return 34;
        } else if (currentRole.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_edit))) {
            return 5;
        } else if (currentRole.equalsIgnoreCase(getResources().getString(R.string.wd_bottom_sheet_share))) {
            return 4;
        } else if (currentRole.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_organize))) {
            return 3;
        } else return -1;
    }

    @Override
    public void onSuccessAPIObjectList(List resultList, Object parentObject, String responseObjectID, boolean mBooleanValue, int mResponseType) {

        // List results are ignored when the boolean flag is false.
        if (mBooleanValue) {
            switch (mResponseType) {

                // Replaces the stored permissions for the returned object ID and rebuilds the
                // rows, which also starts a link fetch when none is pending.
                case 10: {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList PERMISSIONS List:" + resultList.size() + ":" + responseObjectID);
                    mCurrentFilePermissionList = (List<Permission>) resultList;
                    DbHandler.INSTANCE.deleteFilePermissionFromID(responseObjectID);
                    DbHandler.INSTANCE.insertPermissionsList(getContext(),mCurrentFilePermissionList);
                    setShareMemberList(4, mCurrentFilePermissionList, null);
                }break;


                // Stores the returned permissions. Each one then either gets a new member row, or
                // is merged into mCurrentFilePermissionList (replacing an equal entry, else
                // appended) and marks that a full rebuild is needed. The inner loop stops after
                // the first row it examines, whichever branch runs.
                case 57: {
                    int removeSharedMemberCount = resultList.size();
                    DbHandler.INSTANCE.insertPermissionsList(getContext(),resultList);


                    boolean isDuplicateOrExternalSharedAdded = true;
                    for (Permission permission : (List<Permission>) resultList) {
                        for (FileSharedData sharedData : sharedMembersList) {
                            if (sharedData.getPermission() != null && sharedData.getPermission().getEmailId() != null && !sharedData.getPermission().getEmailId().equalsIgnoreCase(permission.getEmailId())) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 1:" + permission.getDisplayName() + ":" + permission.getRoleId());
                                FileSharedData data = new FileSharedData();
                                data.setPermission(permission);
                                data.setListChildType(2);
                                sharedMembersList.add(data);
                                break;
                            } else {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 2:" + ((List<Permission>) resultList).size());
                                if (mCurrentFilePermissionList != null && mCurrentFilePermissionList.contains(permission)) {
                                    int indexPermission = mCurrentFilePermissionList.indexOf(permission);
                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 2:" +
                                            indexPermission + ":" + ((List<Permission>) resultList).size() + ":" + permission.getDisplayName() + ":" + permission.getRoleId());
                                    mCurrentFilePermissionList.set(indexPermission, permission);
                                } else if (mCurrentFilePermissionList != null && !mCurrentFilePermissionList.contains(permission)) {
                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 3:" + ((List<Permission>) resultList).size() + ":" + permission.getDisplayName() + ":" + permission.getRoleId());
                                    mCurrentFilePermissionList.add(permission);
                                } else {
                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 4:" + ((List<Permission>) resultList).size() + ":" + permission.getDisplayName() + ":" + permission.getRoleId());
                                    if(mCurrentFilePermissionList == null){
                                        mCurrentFilePermissionList = new ArrayList<>();
                                    }
                                    mCurrentFilePermissionList.add(permission);
                                }
                                isExternalLinkFetched = false;
                                isDuplicateOrExternalSharedAdded = false;
                                break;
                            }
                        }
                    }

                    // Without a merge, the adapter just receives the longer list. A merge rebuilds
                    // everything and reuses the cached links instead of fetching them again.
                    if (isDuplicateOrExternalSharedAdded) {
                        shareMemberListAdapter.setSharedMemberList(sharedMembersList, 5);
                    } else {
                        setShareMemberList(3, mCurrentFilePermissionList, mExternalShareLinks);
                    }
                    // Example: 3 sent and 2 returned shows a toast reporting 1 failure; when the
                    // counts match, or nothing was counted (-1), no toast appears.
                    if (fileShareMemberCount > 0 && fileShareMemberCount > removeSharedMemberCount) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING Count 1:" + fileShareMemberCount + ":" + removeSharedMemberCount + ":" + isDuplicateOrExternalSharedAdded);
                        Toast.makeText(getContext(), String.format(getString(R.string.wd_share_members_failed_count), (fileShareMemberCount-removeSharedMemberCount)), Toast.LENGTH_SHORT).show();
                    }else{
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING Count 2:" + fileShareMemberCount + ":" + removeSharedMemberCount + ":" + isDuplicateOrExternalSharedAdded);
                    }
                    hideSimpleLoader(5);
                    // Reset so a later result without a new request does not reuse this count.
                    fileShareMemberCount = -1;
                }
                break;


                // Adds link rows only while isExternalLinkFetched is false and then sets it to
                // true, so a second delivery adds nothing.
                case 9997: {
                    if (!isExternalLinkFetched) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObject TYPE_GET_EXTERNAL_LINK externalLinkCreationCount:" + ((List<Link>) resultList).size() + ":" + ((List<Link>) resultList).size());
                        externalLinkCreationCount = ((List<Link>) resultList).size();
                        for (Link link : (List<Link>) resultList) {
                            if (link.getStatus().intValue() == 1) {
                                FileSharedData linkSharedData = new FileSharedData();
                                linkSharedData.setListChildType(1);
                                linkSharedData.setExternalLink(link);
                                sharedMembersList.add(linkSharedData);
                                shareMemberListAdapter.insertSharedItem(sharedMembersList, sharedMembersList.size()-1);
                            }
                        }
                    }
                    isExternalLinkFetched = true;
                }break;

                case 9998:{
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList UPDATE_PERMALINK_SETTING:" + resultList.size());
                }break;
                
                default:
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObjectList default------:");
                    break;

            }
        }
    }

    @Override
    public void onSuccessAPIObject(@Nullable Object mObject, boolean mBooleanValue, int mResponseType) {
        // Object results are ignored when the boolean flag is false.
        if (!mBooleanValue) {
            return;
        }
        switch (mResponseType) {

            // Stores one permission and, when it belongs to this file and an adapter exists,
            // updates its row. With an email, or with no shared type, it becomes a member row (2);
            // otherwise it becomes a link row (1).
            case 12: {
                    Permission permissionObject = (Permission) mObject;
                    DbHandler.INSTANCE.insertPermission(getContext(), permissionObject);
                    if (shareMemberListAdapter != null && bundleFileId != null && permissionObject.getResourceId().equalsIgnoreCase(bundleFileId)){
                        FileSharedData data = new FileSharedData();
                        data.setPermission(permissionObject);
                        if (permissionObject.getEmailId() != null || permissionObject.getSharedType() == null) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObject PERMISSION_OBJECT 2:" + permissionObject.getDisplayName() + ":" + permissionObject.getRoleId());
                            data.setListChildType(2);
                        } else {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObject PERMISSION_OBJECT 1:" + permissionObject.getDisplayName() + ":" + permissionObject.getRoleId());
                            data.setListChildType(1);
                        }
                        shareMemberListAdapter.updateFileSharedDataObject(data);
                    }else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObject PERMISSION_OBJECT 3:" + permissionObject.getDisplayName() + ":" + permissionObject.getRoleId());
                    }
                }
                break;

            // Replaces the workspace and runs initViews again, which shows the loader and rebuilds
            // the child-screen listeners and the recycler set-up.
            case 54:{
                workspaceObject = (Workspace)mObject;
                initViews();
            }break;


            // A list result is appended as member rows; any other object adds nothing. The adapter
            // then gets the list, a success toast is shown and the share count is reset.
            case 57:
                if (mObject instanceof ArrayList) {
                    for (Permission permission : (ArrayList<Permission>) mObject) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObject FILE_SHARING:" + permission.getDisplayName() + ":" + permission.getRole());
                        FileSharedData data = new FileSharedData();
                        data.setPermission(permission);
                        data.setListChildType(2);
                        sharedMembersList.add(data);
                    }
                }
                shareMemberListAdapter.setSharedMemberList(sharedMembersList, 7);
                DisplayUtils.showToast(getContext(), getContext().getResources().getString(R.string.wd_share_file_success_msg));

                fileShareMemberCount = -1;
                break;

            // A successful role change hides the loader, confirms with a toast and clears the
            // pending row so a later failure cannot restore it.
            case 58:
                hideSimpleLoader(6);
                DisplayUtils.showToast(getContext(), getContext().getResources().getString(R.string.wd_share_member_role_change));
                roleChangeFileSharedData = null;
                break;

            default:
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIObject default------:");
                break;

        }

    }

    @Override
    public void onSuccessAPIBoolean(boolean value, Object object, String str_Content, int mResponseType) {
        // Results without an object are only logged.
        if (object == null) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIBoolean Object NULL------:");
            return;
        }

        switch (mResponseType) {

            // A removal that reports false touches no row, list entry or database record; it only
            // hides the loader.
            case 59:
                if (value) {
                    FileSharedData data = (FileSharedData) object;
                    shareMemberListAdapter.removeFileSharedDataObject(data);
                    // The cached permission is removed by equality, so later rebuilds that pass
                    // this list leave the member out.
                    if (mCurrentFilePermissionList != null && mCurrentFilePermissionList.contains(data.getPermission())) {
                        mCurrentFilePermissionList.remove(data.getPermission());
                    }else{
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment TYPE_FILE_SHARING_REMOVE_USER Object NULL------:");
                    }
                    // Several removals started together from the bottom bar each arrive here
                    // separately; the first one clears the whole selection and hides the bar.
                    removeSelectedItems();
                    hideSimpleLoader(7);

                    if (data.getPermission() != null) {
                        // The stored permission is deleted by its permission ID so the offline
                        // fallback in setShareMemberList leaves it out too.
                        DbHandler.INSTANCE.deleteFilePermissionID(data.getPermission().getPermissionid());
                    }
                    DisplayUtils.showToast(getContext(), getContext().getResources().getString(R.string.wd_shared_user_remove_success_msg));
                } else {
                    hideSimpleLoader(7);
                }
                break;
            
             
            // A delete that reports false only hides the loader. Otherwise the delete count drops,
            // even when no matching row was found.
            case 9994: {
                    if (!value) {
                        hideSimpleLoader(8);
                        break;
                    }
                    FileSharedData data = null;
                    Link deletedLinkObject = (Link) object;
                    if (value) {
                        // The row is matched by linkId in the adapter's list, not by object
                        // identity.
                        ArrayList<FileSharedData> listSharedData = shareMemberListAdapter.getSharedDataList();
                        for (FileSharedData sharedData : listSharedData) {
                            if (sharedData.getExternalLink() != null && sharedData.getExternalLink().linkId.equals(deletedLinkObject.linkId)) {
                                data = sharedData;
                                break;
                            }
                        }
                        
                    }
                    shareMemberListAdapter.removeFileSharedDataObject(data);
                    // Post-decrement: a count of 3 logs 3 and then 2.
                    int previousCount = externalLinkCreationCount--;

                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIBoolean externalLinkCreationCount:" + previousCount + ":" + externalLinkCreationCount);
                    hideSimpleLoader(8);
                    DisplayUtils.showToast(getContext(), getContext().getResources().getString(R.string.wd_shared_link_access_remove_success_msg));
                }

                break;


            default:
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onSuccessAPIBoolean default------:");
                break;

        }

    }

    @Override
    public void onApiException(@NotNull Throwable exceptionObject, int responseType) {
        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onApiException:"
                + responseType + ":" + exceptionObject.toString());

        // A failed role change only clears the pending row; unlike the SDK exception path, the row
        // is not restored from storage.
        switch (responseType) {
            case 58:
                  roleChangeFileSharedData = null;
                break;
        }
        // Every API exception hides the loader and shows a generic error toast.
        hideSimpleLoader(9);
        Toast.makeText(getContext(), getResources().getString(R.string.wd_unfortunate_exception), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSDKException(@NotNull Throwable mObjectSDKException, String mExceptionContent, int mResponseID) {
        // Sharing errors (type 57) are told apart by the exception ID: R953 and R952 each offer a
        // share-anyway dialog, R260 shows a limit dialog, and any other message is shown as a
        // toast unless it is the invalid-token text.
        switch (mResponseID) {
            case 57:
                PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSDKException TYPE_FILE_SHARING:" + mResponseID + ":" + mExceptionContent);

                SDKException mobjectSDKException = (SDKException) mObjectSDKException;
                if (mobjectSDKException.getId().equalsIgnoreCase("R953")) {
                    // The dialog names only the first address in the metadata array. JSONArray.get
                    // throws JSONException for an empty array; that is caught and logged, and no
                    // dialog appears.
                    JSONArray emailArray = (JSONArray) mobjectSDKException.getMeta().getValue().get("nonZohoUserEmails");
                    try {

                        AppSnippet.INSTANCE.showAlertDialog(getContext(),
                                (dialog, which) -> {
                                    doShareAnyway();
                                },
                                (dialog, which) -> {
                                },
                                R.string.wd_share_non_zoho_title,
                                getString(R.string.wd_share_non_zoho_content, emailArray.get(0)),
                                R.string.wd_share_any_way,
                                R.string.wd_cancel,
                                true
                        ).show();
                    } catch (JSONException e) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSDKException R953 JSONException:" + e.toString());
                    }
                } else if (mobjectSDKException.getId().equalsIgnoreCase("R952")) {
                    // Same flow as above, reading the outside-org email array and showing the
                    // non-member texts.
                    JSONArray emailArray = (JSONArray) mobjectSDKException.getMeta().getValue().get("outsideOrgUserEmails");
                    try {
                        AppSnippet.INSTANCE.showAlertDialog(getContext(),
                                (dialog, which) -> {
                                    doShareAnyway();
                                },
                                (dialog, which) -> {
                                },
                                R.string.wd_share_non_team_member_title,
                                getString(R.string.wd_share_non_member_content, emailArray.get(0)),
                                R.string.wd_share_any_way,
                                R.string.wd_cancel,
                                true
                        ).show();
                    } catch (JSONException e) {
                        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSDKException R952 JSONException:" + e.toString());
                    }
                }else if (mobjectSDKException.getId().equalsIgnoreCase("R260")) {
                    // The OK button only logs; the user has to reduce the share themselves.
                    AppSnippet.INSTANCE.showAlertDialog(getContext(),
                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSDKException R260 onClick------");
                                                }
                            },
                            R.string.wd_external_share_unique_count_reached,
                            R.string.wd_ok,
                            true
                    ).show();
                } else if (!mExceptionContent.equalsIgnoreCase("Invalid OAuth token.")) {
                    // A message equal to the invalid-token text shows no toast here or in the
                    // other branches.
                    Toast.makeText(getContext(), mExceptionContent, Toast.LENGTH_SHORT).show();
                }
                // The loader is hidden and the share count reset for every sharing error,
                // including those that show a dialog.
                hideSimpleLoader(11);
                fileShareMemberCount = -1;
                break;

            // A failed role change puts the row back to its stored permission and shows the
            // message, except for the invalid-token text; the first check only logs.
            case 58:
                if (mFileObject != null && NetworkUtil.isOnline(getContext())){
                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSDKException getFilePermissionList API:"+mFileObject.name);
                }


                hideSimpleLoader(11);
                if (!mExceptionContent.equalsIgnoreCase("Invalid OAuth token.")) {
                    resetChangedPermissionObject();
                    Toast.makeText(getContext(), mExceptionContent, Toast.LENGTH_SHORT).show();
                }
                break;

            case 9997: {
                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSDKException GET_EXTERNAL_LINK:" + mResponseID + ":" + mExceptionContent);
                    hideSimpleLoader(10);
                }
                break;

            default:
                PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onSDKException default:" + mResponseID + ":" + mExceptionContent);
                // In the default branch the loader is hidden only together with the toast, so an
                // invalid-token error leaves it as it was.
                if (!mExceptionContent.equalsIgnoreCase("Invalid OAuth token.")) {
                    Toast.makeText(getContext(), mExceptionContent, Toast.LENGTH_SHORT).show();
                    hideSimpleLoader(13);
                }
                break;
        }
    }

    private void resetChangedPermissionObject(){
        // Puts the row of a failed role change back to the permission stored under the same
        // permission ID, refreshes it and clears the pending row. Nothing happens when no change
        // is pending, the row has no permission ID, or no adapter exists.
        if (roleChangeFileSharedData != null && roleChangeFileSharedData.getPermission() != null && roleChangeFileSharedData.getPermission().getPermissionid() != null && shareMemberListAdapter != null) {
            Boolean isFolder = false;
            if (mFileObject != null){
                isFolder = mFileObject.getIsFolder();
            }
            Permission permissionObject = null;
            permissionObject = DbHandler.INSTANCE.getPermissionObjectFromPermissionId(roleChangeFileSharedData.getPermission().getPermissionid());
            roleChangeFileSharedData.setPermission(permissionObject);
            shareMemberListAdapter.updateFileSharedDataObject(roleChangeFileSharedData);
            roleChangeFileSharedData = null;
        }
    }
   
    private void doShareAnyway() {
        // Sets allowSharingOutside on the kept Permission objects themselves, so every later
        // resend of this list carries the flag too. The request then goes out again with the same
        // response type 57.
        for (Permission permission : mShareMemberList) {
            permission.setAllowSharingOutside(true);
        }
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
            final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
            if (connector != null) {
                showSimpleLoader(10);
                fileShareMemberCount = mShareMemberList.size();
                FilesApiFetch.fileShareWithMultipleTeamMember(mShareMemberList, this,57,connector);
            }
            return null;
        });
    }

    private void showSimpleLoader(int mStringIdentifier) {
        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment SimpleLoader Show:" + mStringIdentifier);
        // The number only tags the log. The isAdded check keeps callbacks that arrive after detach
        // from touching the view.
        if (mSimpleLoader != null && isAdded()) {
            mSimpleLoader.setVisibility(View.VISIBLE);
        }
    }

    private void hideSimpleLoader(int mStringIdentifier) {
        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment SimpleLoader Hide:" + mStringIdentifier);
        if (mSimpleLoader != null && isAdded()) {
            mSimpleLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRxDisposable(@NonNull Disposable mDisposableObject) {
        // Disposables reported by FilesApiFetch are only logged, not added to mDisposables.
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onRxDisposable:" + mDisposableObject.isDisposed());
    }

    @Override
    public void onClickTeamFolderMembers() {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onClickTeamFolderMembers---------");
        // Looked up again in case initViews has not run since the view was recreated.
        if (mRootParentView != null) {
            teamFolderMembersView = mRootParentView.findViewById(R.id.team_folder_members_fragment_container);
        }
        // The members screen is added on top (not replaced) under team_folder_member_fragment. Its
        // back callback only swaps the visibility of the two views.
        TeamFolderMembersFragment teamFolderMembersFragment = new TeamFolderMembersFragment();
        teamFolderMembersFragment.setOnTeamFolderMembersListener(new TeamFolderMembersFragment.OnTeamFolderMembersListener() {

            @Override
            public void iTeamFolderMemberBackPressed() {
                if (mParentView != null) {
                    mParentView.setVisibility(View.VISIBLE);
                }
                if (teamFolderMembersView != null) {
                    teamFolderMembersView.setVisibility(View.GONE);
                }
            }
        });
        // The workspace goes into the shared arguments bundle before that bundle is attached to
        // the members screen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (workspaceObject != null){
                bundle.putSerializable("workspace_object", workspaceObject);
            }
        }
        teamFolderMembersFragment.setArguments(getArguments());
        if (activity != null && isAdded()) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack("team_folder_member_fragment")
                    .add(R.id.team_folder_members_fragment_container, teamFolderMembersFragment)
                    .commitAllowingStateLoss();
        }else{
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment onClickTeamFolderMembers NULL---------");
        }
        if (teamFolderMembersView != null) {
            teamFolderMembersView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickLinkSetting() {
        // Patches the settings screen's arguments with values that were not ready when it was
        // built: the original workspace when that key is absent, and the breadcrumb code when it
        // is still -1. For example, a screen built with -1 gets 6602 once parseBreadCrumbsLink has
        // set that code.
        if (permalinkSettingsFragment.getArguments() != null) {
            final Bundle settingsFragArguments = permalinkSettingsFragment.getArguments();
            if (mFileOriginalWorkSpaceObject != null && !settingsFragArguments.containsKey("files_original_workspace_object")){
                settingsFragArguments.putSerializable("files_original_workspace_object", mFileOriginalWorkSpaceObject);
            }
            if (settingsFragArguments.containsKey("bread_crumbs_item_type") && mBreadCrumbsItemType > 0 && settingsFragArguments.getInt("bread_crumbs_item_type") == -1){
                settingsFragArguments.putInt("bread_crumbs_item_type",mBreadCrumbsItemType);
            }
            permalinkSettingsFragment.setArguments(settingsFragArguments);
        }

        // Replaces the settings container under my_fragment, the name both settings close paths
        // pop.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack("my_fragment")
                .replace(R.id.permalink_settings_frag_container, permalinkSettingsFragment)
                .commitAllowingStateLoss();
        // The settings container and the add-members container are both made visible, and both
        // settings close paths hide them again.
        permaLinkContainer.setVisibility(View.VISIBLE);
        showAddMemberView();
    }

    @Override
    public void onCopyLink(String mPermaLinkString) {
        // Copies the link as plain text and confirms with a toast that reads its text through the
        // cached activity.
        copyToClipboard(mPermaLinkString);
        Toast.makeText(getContext(), activity.getResources().getString(R.string.wd_perma_link_copied), Toast.LENGTH_SHORT).show();
    }

    private void copyToClipboard(String permaLinkString) {
        if (getContext() != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is metadata for the clipboard entry; only the link text is meant to be
            // pasted.
            ClipData clip = ClipData.newPlainText("Copied Text", permaLinkString);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    @Override
    public void onRoleUpdateListener(FileSharedData folderData) {
        // Sends a role change with response type 57's sibling type 58, but only when online and
        // the file is known. The row is kept as pending so a failure can restore it; offline,
        // nothing happens.
        if (NetworkUtil.isOnline(getContext())) {
            if (mFileObject != null) {
                ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
                    final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
                    if (connector != null) {
                        showSimpleLoader(5);
                        roleChangeFileSharedData = folderData;
                        FilesApiFetch.shareWithTeamMemberRoleChange(folderData.getPermission(), this,58,connector);
                    }
                    return null;
                });
            } else {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMainFragment setShareMemberList NULL------");
            }
        }

    }

    @Override
    public void onRoleRemoveListener(FileSharedData folderData) {
        removeUserAccess(folderData);
    }


    private void removeUserAccess(FileSharedData folderData) {
        if (activity != null && isAdded()){
            AlertDialogBuilder<AlertDialog> adb = new AlertDialogBuilder.ImplementDialog();
            adb.init(getActivity(), R.style.WD_AlertDialogTheme);
            // Groups get their own confirmation text; any other shared type gets the member text.
            if (folderData.getPermission().getSharedType().equals("groupmembers")){
                adb.setTextMessage(getString(R.string.wd_share_group_remove_access_alert));
            }else {
                adb.setTextMessage(getString(R.string.wd_share_team_members_remove_access_alert));
            }

            adb.setNegativeButton(R.string.wd_alert_dialog_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.wd_alert_dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The removal runs only if the device is online when Yes is pressed;
                            // offline, the dialog just closes.
                            if (NetworkUtil.isOnline(getContext())) {
                                removeFileSharing(folderData);
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onChangeExternalLinkSetting(Link externalLink) {
        // Opens the link editor for an existing link: linkRequestType 9996, the file and the link
        // under externalLink, added under my_fragment. Without publish permission it only shows a
        // toast.
        ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
        onExternalLinkCreateListener = new ShareLinkFragment.OnExternalLinkCreateListener() {
                    @Override
                    public void onCreateLink(Link link) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener onChangeExternalLinkSetting onCreateLink--------");
                        createExternalLink(link, shareLinkFragment);
                    }

                    @Override
                    public void onUpdateLink(Link linkObject) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener onChangeExternalLinkSetting onUpdateLink--------");
                        if (mCanPublish) {
                            updateExternalLink(linkObject);
                        }
                    }

                    @Override
                    public void onCancelLink() {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment ExternalLinkListener onChangeExternalLinkSetting onCancelLink--------");
                        closeExternalLink();
                    }
                };
        // The listener built above is attached only in this branch; in the toast branch the new
        // screen is never shown.
        if ((mCanPublish) && getActivity() != null) {
                    shareLinkFragment.setOnExternalLinkCreateListener(onExternalLinkCreateListener);
                    shareLinkFragment.setArguments(getArguments());
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        bundle.putInt("linkRequestType", 9996);
                        bundle.putSerializable("docs_file_object",mFileObject);
                        bundle.putSerializable("externalLink",externalLink);
                    }
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .addToBackStack("my_fragment")
                            .replace(R.id.share_link_frag_container, shareLinkFragment)
                            .commitAllowingStateLoss();
                    showExternalLinkView();
        }else if (!mCanPublish && isAdded()){
            Toast.makeText(getContext(),getResources().getString(R.string.wd_external_share_disabled_for_your_files),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChangeExternalLink(FileSharedData folderData) {
    }

    @Override
    public void onDeleteLink(Link externalLink) {
        // Deletes a link with response type 9994 when online, showing the loader first; offline,
        // it shows a connection toast.
        if (NetworkUtil.isOnline(getContext())) {
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
                final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
                if (connector != null) {
                    try {
                        showSimpleLoader(6);
                        // Exceptions thrown while starting the delete are caught and logged, and
                        // the loader stays visible.
                        FilesApiFetch.deleteExternalLink(externalLink, connector,this,9994);
                    } catch (Exception e) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment onDeleteLink Exception:" + e.toString());
                    }
                }
                return null;
            });
        }else{
            DisplayUtils.showToast(getContext(), getResources().getString(R.string.wd_check_internet_connection));
        }

    }

    private void enableActionMode(int position) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment enableActionMode:" + position);
        // Long press does the same as an icon tap: it toggles one row's selection.
        toggleSelection(position);
    }

    private void toggleSelection(int position) {
        // Toggles the row in the adapter, then shows or hides the bottom bar from the new selected
        // count.
        shareMemberListAdapter.toggleSelection(position);

        int selectedCount = shareMemberListAdapter.getSelectedItemCount();
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment toggleSelection:" + position + ":" + selectedCount);
        shareMemberListAdapter.getSharedSelectedPermissionList();
        if (selectedCount > 0) {
            shareBottomView.setVisibility(View.VISIBLE);
            shareBottomCardView.setVisibility(View.VISIBLE);
            // Chooses the singular string for one item and the plural for more, e.g. "1 " plus the
            // singular string, or "3 " plus the plural.
            if (selectedCount == 1) {
                selectedCountTXT.setText(String.format("%s%s%s", String.valueOf(selectedCount), " ", getResources().getString(R.string.wd_file_selected)));
            } else {
                selectedCountTXT.setText(String.format("%s%s%s", String.valueOf(selectedCount), " ", getResources().getString(R.string.wd_files_selected)));
            }
            // Bottom padding equal to the bar's dimension keeps the last row from being hidden
            // under the bar.
            int dimenval = getResources().getDimensionPixelOffset(R.dimen.wd_share_bottom_recycler_padding);
            shareDataRecyclerView.setPadding(0, 0, 0,dimenval);

            // The create-link button is hidden while rows are selected and shown again when the
            // selection empties.
            if (mCreateExternalLinkFAB != null) {
                mCreateExternalLinkFAB.setVisibility(View.GONE);
            }
        } else {
            shareBottomView.setVisibility(View.GONE);
            shareBottomCardView.setVisibility(View.GONE);
            shareDataRecyclerView.setPadding(0, 0, 0,0);

            if (mCreateExternalLinkFAB != null) {
                mCreateExternalLinkFAB.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRowIconClicked(int position) {
        toggleSelection(position);
    }

    @Override
    public void onRowIconLongClicked(int position) {
        enableActionMode(position);
    }

    @Override
    public void onClick(View v) {
        // Cancel clears the selection and padding; remove sends one removal per selected row.
        if (v.getId() == R.id.cancel_selected) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment Click cancel_selected---------");
            removeSelectedItems();
            shareDataRecyclerView.setPadding(0, 0, 0,0);
        } else if (v.getId() == R.id.remove_sharing) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareMainFragment Click remove_sharing---------");
            deleteMessages();
        }
    }

    private void removeSelectedItems() {
        // Hides the bar and clears the adapter's selection; padding and the link button are left
        // as they are.
        shareBottomView.setVisibility(View.GONE);
        shareBottomCardView.setVisibility(View.GONE);
        shareMemberListAdapter.clearSelections();
    }

    private void deleteMessages() {
        // One removal request goes out per selected row, and each result is handled separately in
        // the type 59 branch of onSuccessAPIBoolean.
        showSimpleLoader(7);
        List<FileSharedData> selectedPermissionList = shareMemberListAdapter.getSharedSelectedPermissionList();
        int permissionSize = selectedPermissionList.size();
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment onSuccessAPIBoolean deleteMessages Size:" + selectedPermissionList.size());
        for (int i = 0; i < permissionSize; i++) {
            removeFileSharing(selectedPermissionList.get(i));
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment onSuccessAPIBoolean deleteMessages Item:" + selectedPermissionList.get(i).getPermission().getSharedToEntity());
        }
    }

    public void removeFileSharing(FileSharedData permissionObject) {
        // Public entry for a single removal, with response type 59; offline, nothing is sent and
        // no message is shown.
        if (NetworkUtil.isOnline(getContext())) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment onSuccessAPIBoolean removeFileSharing File Name:" + permissionObject.getPermission().getSharedToEntity());
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oauthToken, tokenType, header) -> {
                final ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,header);
                if (connector != null) {
                    try {
                        showSimpleLoader(8);
                        // Exceptions thrown while starting the request are caught and logged, and
                        // the loader stays visible.
                        FilesApiFetch.removeSharedUserFromFile(permissionObject, this,59,connector);
                    } catch (Exception e) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMainFragment removeFileSharing Exception:" + e.toString());
                    }
                }
                return null;
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ShareMainFragment onLoader onPause----");
    }

    private void getListFromDB() {
    }
    //--------------------------------UI------------------------------------------------//


}
