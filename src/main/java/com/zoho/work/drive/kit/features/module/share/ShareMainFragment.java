/*
 * Shows and edits the sharing state of one file. The fragment arguments give the file id, and
 * optionally the file object and workspace. The fragment then loads the file's permissions,
 * breadcrumbs and external links through the drive SDK on an RxJava io thread and turns them into
 * a list of FileSharedData rows for a RecyclerView adapter. Rows built here use listChildType 0
 * for the workspace, 1 for permalink or external-link rows, 2 for member permissions and 4 for
 * inherited resource-share rows. Child fragments for adding members, editing links, permalink
 * settings and team-folder members are swapped into containers in this layout, and their listener
 * callbacks come back here to update the list. Writes go through FilesApiFetch with a numeric
 * request type and return through the IWDApiResponseListener callbacks, which switch on that
 * number; each SDK connector is built inside an ApiSdkHelper OAuth-token callback for zuid and
 * bundleFileId.
 */
package com.zoho.work.drive.kit.features.module.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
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
import com.zoho.teamdrive.sdk.response.APIResponse;
import com.zoho.teamdrive.sdk.util.ResourceShareInfo;
import com.zoho.work.drive.kit.core.CoreModule;
import com.zoho.work.drive.kit.core.apis.FilesApiFetch;
import com.zoho.work.drive.kit.core.apis.GetSDKConnector;
import com.zoho.work.drive.kit.core.data.SharedPref;
import com.zoho.work.drive.kit.core.data.db.DbHandler;
import com.zoho.work.drive.kit.core.data.model.FileSharedData;
import com.zoho.work.drive.kit.core.helper.ApiSdkHelper;
import com.zoho.work.drive.kit.core.interfaces.IMultiSelectionListener;
import com.zoho.work.drive.kit.core.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.core.interfaces.PermalinkSettingsListener;
import com.zoho.work.drive.kit.core.utils.AppSnippet;
import com.zoho.work.drive.kit.core.utils.Logger;
import com.zoho.work.drive.kit.core.utils.NetworkUtil;
import com.zoho.work.drive.kit.core.utils.Toasty;
import com.zoho.work.drive.kit.features.R;
import com.zoho.work.drive.kit.features.fragments.BaseFragment;
import com.zoho.work.drive.kit.features.fragments.TeamFolderMembersFragment;
import com.zoho.work.drive.kit.features.module.share.adapter.ShareMemberListAdapter;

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
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The adapter calls back into this fragment through PermalinkSettingsListener and
 * IMultiSelectionListener, both registered in setShareMemberList. FilesApiFetch reports results
 * through IWDApiResponseListener. The bottom selection bar's cancel and remove buttons use the
 * View.OnClickListener.
 */
public class ShareMainFragment extends BaseFragment implements PermalinkSettingsListener, IMultiSelectionListener, View.OnClickListener, IWDApiResponseListener {

    /**
     * Root of the inflated layout; every findViewById in this class starts from it, and
     * initCreateExternalShareFAB falls back to getView() when it is still null.
     */
    private View mRootParentView;
    /**
     * Main content area; it is made visible again whenever a child fragment container is closed.
     */
    private View mParentView = null;
    private View addMemberView;
    private View externalLinkContainer;
    private View permaLinkContainer;
    private View teamFolderMembersView;
    private MaterialTextView mToolbarName;
    private MaterialTextView selectedCountTXT;
    private FragmentActivity activity;
    private RelativeLayout mSimpleLoader;
    private CardView shareBottomCardView;
    /**
     * Permissions from the latest successful fetch, or null before one arrives. Sharing and
     * removal callbacks edit this same list in place, so it can run ahead of the database copy
     * until the next fetch.
     */
    private List<Permission> mCurrentFilePermissionList;
    /**
     * ResourceShareInfo entries parsed from the permission response meta, or read back from the
     * database when the fetch fails. setShareMemberList inserts each entry as a type-4 row just
     * after the workspace row.
     */
    private List<ResourceShareInfo> mCurrentFileResourceShareList;
    private RecyclerView shareDataRecyclerView;
    /**
     * Backing list handed to the adapter. setShareMemberList replaces it with a new ArrayList,
     * while link and share callbacks add to or set items in the current one.
     */
    private ArrayList<FileSharedData> sharedMembersList;
    /**
     * Recreated on every setShareMemberList call, so any selection held by the previous adapter is
     * lost on a rebuild. It stays null until the first OAuth token arrives.
     */
    private ShareMemberListAdapter shareMemberListAdapter;
    /**
     * File being shared. It comes from the arguments, an async database lookup or a network fetch;
     * most loaders dereference it, so they only run once it is known.
     */
    private Files mFileObject;
    private GetSDKConnector mSDKConnector;
    private Workspace workspaceObject;
    private String bundleFileId;
    private String mBundleWorkSpaceId;
    /**
     * Final list that is cleared and refilled on each breadcrumb success; only its size is handed
     * to the adapter.
     */
    private final List<BreadCrumbs> mBreadCrumbsList = new ArrayList<>();
    /**
     * Holds the last listener built. initExternalLinkFragment, callShareLinkFragment and
     * onChangeExternalLinkSetting each overwrite it with a listener tied to their own
     * ShareLinkFragment instance.
     */
    private ShareLinkFragment.OnExternalLinkCreateListener onExternalLinkCreateListener;
    private FloatingActionButton mCreateExternalLinkFAB;
    private RelativeLayout shareBottomView;
    /**
     * Created once in initPermaLinkSettingsFragment and reused by each onClickLinkSetting; it
     * stays null when this fragment had no arguments.
     */
    private PermalinkSettingsFragment permalinkSettingsFragment;
    /**
     * Number of permissions sent in the last share request, or -1 when none is pending. The
     * case-57 handlers compare it with the number returned to report how many failed.
     */
    int fileShareMemberCount = -1;
    /**
     * Workspace the file really lives in, found through a SOFTLINK breadcrumb. setShareMemberList
     * uses it as the workspace row when no workspace came in the arguments.
     */
    private Workspace mFileOriginalWorkSpaceObject;
    private String zuid = null;
    /**
     * Organization type from SharedPref; the switches in this class branch on the values 1, 2 and
     * 3, and -1 means not yet read.
     */
    private int mUserEditionType = -1;
    /**
     * -1 until parseBreadCrumbsLink picks one of 6601 to 6604. The value is passed on to the
     * adapter and to the permalink settings bundle.
     */
    private int mBreadCrumbsItemType = -1;
    private String mBreadCrumbsTeamName = null;
    private String mBreadCrumbsWorkspaceName = null;
    /**
     * License looked up for the team id in checkExternalShareCreateOption. It is only read there,
     * after being set in the same call.
     */
    private License mLicenseObject = null;
    /**
     * Size of the last fetched link list. It counts inactive links too, because it is taken before
     * the status filter. It is raised by one in createExternalLink and lowered by one on a link
     * delete, and checkExternalShareCreateOption compares it with the license limit.
     */
    private int externalLinkCreationCount = -1;
    /**
     * Stops setShareMemberList from starting a second link fetch while one is running. It is set
     * true before getExternalShareLinks and back to false when that request ends or the view is
     * destroyed.
     */
    private boolean isExternalLinkFetched = false;
    /**
     * Collects the Rx subscriptions made in this class so onDestroyView can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Last batch of permissions sent for sharing. doShareAnyway resends the same objects with
     * outside sharing allowed.
     */
    private List<Permission> mShareMemberList = new ArrayList<>();
    /**
     * Links from the last successful link fetch. The case-57 rebuild passes them back in so the
     * list is rebuilt without fetching links again.
     */
    private List<Link> mExternalShareLinks;
    /**
     * Copied from the file's canPublish capability in initCreateExternalShareFAB. Link edits are
     * allowed only when it is true, and it stays false when the capability is null.
     */
    private boolean mCanPublish = false;
    /**
     * Row whose role change (request 58) is in flight. On an SDK error it is used to restore the
     * stored permission, and it is cleared on success or on any API exception.
     */
    private FileSharedData roleChangeFileSharedData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; onSDKException reads it again only when it is still -1.
        mUserEditionType = SharedPref.INSTANCE.getOrganizationType();
    }

    /**
     * Returns the number of loaded permissions rather than the list, and 0 before the first fetch
     * succeeds.
     */
    public int getCurrentFilePermissionList() {
        if(mCurrentFilePermissionList != null) {
            return mCurrentFilePermissionList.size();
        }
        return 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clearing the menu removes any items the host activity added, so the share screen shows
        // no overflow actions.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the framework would never call onCreateOptionsMenu or route the home
        // item to onOptionsItemSelected.
        setHasOptionsMenu(true);
        mRootParentView = inflater.inflate(R.layout.wd_share_main_layout, container, false);
        return mRootParentView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The connector factory must exist before getBundleValues, because the token callbacks
        // started there use it.
        mSDKConnector = new GetSDKConnector();
        activity = getActivity();
        // The activity's own loader is hidden because from here on this fragment shows its own
        // mSimpleLoader.
        if((activity != null) && (activity instanceof ShareActivity )) {
            ((ShareActivity)activity).hideSimpleLoader();
        }
        // Order matters. getBundleValues may start loading before initViews has found
        // mSimpleLoader, and on a first creation the show call inside loadInitialValues then does
        // nothing; initViews shows the loader itself. initViews also reads mFileObject's type, so
        // the arguments must be read first.
        getBundleValues();
        initToolbar(view);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests stops their main-thread callbacks from touching views of the
        // destroyed hierarchy. Resetting the flag lets a recreated view fetch links again.
        mDisposables.clear();
        isExternalLinkFetched = false;
    }

    /**
     * Reads the user, file and workspace from the arguments, then starts loading. Without a
     * docs_file_id nothing is requested at all.
     */
    private void getBundleValues() {
        if (getArguments() != null) {
            if(getArguments().containsKey("user_zuid")){
                zuid = getArguments().getString("user_zuid");
            }else {
                // Falls back to the signed-in user's id, so every later token request is made for
                // that user.
                zuid = CoreModule.INSTANCE.getAuthHelper().getZUid();
            }
            if (getArguments().containsKey("docs_file_id")) {
                bundleFileId = getArguments().getString("docs_file_id");
            }
            if (getArguments().containsKey("docs_file_object")) {
                mFileObject = ((Files) getArguments().getSerializable("docs_file_object"));
            }
            if (getArguments().containsKey("workspace_object")) {
                workspaceObject = ((Workspace) getArguments().getSerializable("workspace_object"));
                if ((workspaceObject != null) && (workspaceObject.getWorkspaceId() != null)) {
                    // mBundleWorkSpaceId is set only when the workspace object has an id. It
                    // decides whether team settings are fetched and is forwarded to the permalink
                    // settings bundle.
                    mBundleWorkSpaceId = workspaceObject.getWorkspaceId();
                }
            }
        }
        if(bundleFileId != null) {
            if (mFileObject == null) {
                // The database lookup finishes asynchronously through a Kotlin Continuation. On
                // the first run mFileObject is therefore still null at the check below, and the
                // network fetch in getFileObject is also started.
                DbHandler.INSTANCE.getFileFromFileID(bundleFileId, new Continuation<Files>() {

                    @Override
                    public CoroutineContext getContext() {
                        return Dispatchers.getIO();
                    }

                    @Override
                    public void resumeWith(Object o) {
                        // A failed lookup arrives as a non-Files result object, so only a real
                        // Files value replaces mFileObject.
                        if (o instanceof Files) {
                            mFileObject = (Files) o;
                        }
                    }
                });
            }
            // Team settings are fetched only when a workspace came with the arguments. The result
            // overwrites the file's canPublish capability with the team's external-sharing
            // setting.
            if (mBundleWorkSpaceId != null) {
                ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
                    ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken, oauthMap);
                    String teamId = SharedPref.INSTANCE.getTeamId();
                    // Without a stored team id no settings request is made and the file's own
                    // capability is kept.
                    if (teamId != null) {
                        Single.just(teamId)
                                .flatMap(new Function<String, SingleSource<Settings>>() {
                                    @Override
                                    public SingleSource<Settings> apply(String teamID) throws Exception {
                                        // find is a blocking SDK call; it runs off the main thread
                                        // because of the subscribeOn(Schedulers.io()) that
                                        // follows.
                                        Settings settingsObject = (Settings) connector.getSettingsStore().find(teamID).response;
                                        return Single.just(settingsObject);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<Settings>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        mDisposables.add(disposable);
                                    }

                                    @Override
                                    public void onSuccess(Settings settingsObject) {
                                        Logger.INSTANCE.print("----Check ShareMainFragment Workspace Settings:" + settingsObject.getAllowExternalSharing(), getClass().getName(), 3);
                                        // The capability is updated only if the file object and
                                        // its capabilities exist when the response arrives.
                                        if ((mFileObject != null) && (mFileObject.getCapabilities() != null)) {
                                            mFileObject.getCapabilities().setCanPublish(settingsObject.getAllowExternalSharing());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.INSTANCE.print("-----Check ShareMainFragment loadTeamSettingsObject onError:" + e, getClass().getName(), 3);
                                    }
                                });
                    }
                    // The token callback is a Kotlin function type, so it must return a value;
                    // null stands for nothing, as in every token callback in this class.
                    return null;
                }, error -> {
                    // A token failure here is ignored, so canPublish keeps the file's own value.
                    return null;
                });
            }
            // With the file known, loading starts at once; otherwise it starts in getFileObject
            // once the file has been fetched.
            if (mFileObject != null) {
                loadInitialValues();
                Logger.INSTANCE.print("----Check ShareMainFragment getBundleValues mFile Name:" + mFileObject.getResourceId() + ":" + mFileObject.name, getClass().getName(), 1);
            } else {
                getFileObject(bundleFileId);
            }
        }
    }

    /**
     * Fetches the file by id from the server when online. When offline nothing is requested, and
     * the loader shown by initViews stays up.
     */
    private void getFileObject(final String bundleFileId) {
        if (NetworkUtil.INSTANCE.isOnline()) {
            ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
                ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken, oauthMap);
                Single.just(connector)
                        .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Files>>() {
                            @Override
                            public SingleSource<Files> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                                // The connector captured from the token callback is used rather
                                // than the flatMap argument; both are the same object.
                                Files mFile = (Files) connector.getFileStore().find(bundleFileId).response;
                                return Single.just(mFile);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Files>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                mDisposables.add(disposable);
                            }

                            @Override
                            public void onSuccess(Files filesObject) {
                                // The file is stored in the database before use so a later open
                                // can find it through getFileFromFileID.
                                DbHandler.INSTANCE.insertFiles(filesObject);
                                mFileObject = filesObject;
                                // The toolbar name is set after loading starts because initToolbar
                                // ran while mFileObject was still null and hid the name.
                                loadInitialValues();
                                setToolBarName();
                                Logger.INSTANCE.print("-----Check ShareMainFragment getFileObject onSuccess:" + mFileObject.name, getClass().getName(), 3);
                            }

                            @Override
                            public void onError(Throwable eThrowable) {
                                Logger.INSTANCE.print("-----Check ShareMainFragment getFileObject onError:" + eThrowable, getClass().getName(), 3);
                                // Only the failure path hides the loader here; on success it stays
                                // up until the list is built. The toast is shown only while the
                                // fragment is attached.
                                hideSimpleLoader(14);
                                if (isAdded())
                                    Toasty.INSTANCE.show(R.string.wd_iam_went_wrong, 0);
                            }
                        });
                return null;
            }, error -> {
                return null;
            });
        }
    }

    /**
     * Starts the chain permissions, breadcrumbs, list build, link fetch. The FAB is set up from
     * the capabilities the file has at this moment.
     */
    private void loadInitialValues() {
        showSimpleLoader(2);
        getFilePermissionList();
        initCreateExternalShareFAB();
    }

    /**
     * Both the success and failure paths go on to onCheckBreadCrumbs. On failure null is passed,
     * so setShareMemberList falls back to the stored permissions and resource rows come from the
     * database.
     */
    private void getFilePermissionList() {
        ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
            ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken, oauthMap);
            Single.just(connector)
                    .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<APIResponse<List<Object>>>>() {
                        @Override
                        public SingleSource<APIResponse<List<Object>>> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                            // mFileObject must be non-null here; every caller reaches this only
                            // after the file is known.
                            APIResponse<List<Object>> response = connector.getFileStore(mFileObject.getResourceId()).findAll("permissions");
                            return Single.just(response);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<APIResponse<List<Object>>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            mDisposables.add(disposable);
                        }

                        @Override
                        public void onSuccess(APIResponse<List<Object>> apiResponseList) {
                            // The SDK returns List<Object>; the raw double cast only relabels it,
                            // so its elements are taken to be Permission objects.
                            mCurrentFilePermissionList = (List<Permission>) (List) apiResponseList.response;
                            Map<String, ?> meta = apiResponseList.meta;
                            if (meta != null) {
                                // The meta entry "resource_share_info" holds a list of maps, one
                                // per resource the file inherits sharing from, and each map
                                // becomes a ResourceShareInfo below.
                                if ((meta.size() > 0) && (meta.containsKey("resource_share_info"))) {
                                    // A new list is made only when the meta has this key;
                                    // otherwise the field keeps its earlier value, which may be
                                    // null.
                                    mCurrentFileResourceShareList = new ArrayList<>();
                                    List<Map> items = (List<Map>) meta.get("resource_share_info");
                                    for (Map itemMap : items) {
                                        ResourceShareInfo resourceInfo = new ResourceShareInfo();
                                        if (itemMap.containsKey("resource_type")) {
                                            String resourceType = (String) itemMap.get("resource_type");
                                            resourceInfo.setResourceType(resourceType);
                                        }
                                        if (itemMap.containsKey("id")) {
                                            String id = (String) itemMap.get("id");
                                            resourceInfo.setId(id);
                                        }
                                        if (itemMap.containsKey("resourceName")) {
                                            String resourceName = (String) itemMap.get("resourceName");
                                            if (resourceName != null) {
                                                resourceInfo.setResourceName(resourceName);
                                                Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList resourceName:" + resourceName, getClass().getName(), 3);
                                            } else {
                                                Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList resourceName NULL-----", getClass().getName(), 3);
                                            }
                                        }
                                        // Defaults to 0 so an entry without collaboratorsCount
                                        // still gets a number.
                                        resourceInfo.setCollaboratorsCount(0);
                                        if (itemMap.containsKey("collaboratorsCount")) {
                                            // The count is cast straight to Integer, so the meta
                                            // map must hold an Integer for this key.
                                            Integer collaboratorsCount = (Integer) itemMap.get("collaboratorsCount");
                                            Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList resourceName count:" + collaboratorsCount, getClass().getName(), 3);
                                            resourceInfo.setCollaboratorsCount(collaboratorsCount);
                                        }
                                        if (itemMap.containsKey("groupsCount")) {
                                            Integer groupsCount = (Integer) itemMap.get("groupsCount");
                                            Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList Groups count:" + groupsCount, getClass().getName(), 3);
                                            resourceInfo.setGroupsCount(groupsCount);
                                        }
                                        // Each entry is stored so the failure path can rebuild the
                                        // same rows through getResourceShareInfoList.
                                        DbHandler.INSTANCE.insertResourceShareInfo(resourceInfo);
                                        Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList resourceInfo resourceName::" + resourceInfo.getResourceName(), getClass().getName(), 3);
                                        mCurrentFileResourceShareList.add(resourceInfo);
                                    }
                                }
                            }
                            if (mCurrentFileResourceShareList != null) {
                                Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList resourceName List:" + mCurrentFileResourceShareList.size(), getClass().getName(), 3);
                            }
                            // Deleting first and then inserting replaces the stored permissions
                            // for this file, so permissions removed on the server do not stay in
                            // the database.
                            DbHandler.INSTANCE.deleteFilePermissionFromID(mFileObject.getResourceId());
                            DbHandler.INSTANCE.insertPermissionsList(mCurrentFilePermissionList);
                            onCheckBreadCrumbs(mCurrentFilePermissionList);
                        }

                        @Override
                        public void onError(Throwable eThrowable) {
                            Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList onError:" + eThrowable, getClass().getName(), 3);
                            // Falls back to the stored share rows; passing null permissions makes
                            // setShareMemberList load them from the database too.
                            mCurrentFileResourceShareList = DbHandler.INSTANCE.getResourceShareInfoList(mFileObject.getResourceId());
                            onCheckBreadCrumbs(null);
                        }
                    });
            return null;
        }, error -> {
            Logger.INSTANCE.print("-----Check NewShareFragment getFilePermissionList onError:" + error);
            mCurrentFileResourceShareList = DbHandler.INSTANCE.getResourceShareInfoList(mFileObject.getResourceId());
            onCheckBreadCrumbs(null);
            return null;
        });
    }

    /**
     * Loads the file's external links and appends the active ones to the current adapter through
     * parseExternalSharedLinks. setShareMemberList calls this once per rebuild when it was not
     * given links.
     */
    private void getExternalShareLinks() {
        ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
            ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken, oauthMap);
            Single.just(connector)
                    .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<List<Link>>>() {
                        @Override
                        public SingleSource<List<Link>> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                            List<Link> externalLinks = (List) connector.getFileStore(mFileObject.getResourceId()).findAll("links").response;
                            return Single.just(externalLinks);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<Link>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            mDisposables.add(disposable);
                        }

                        @Override
                        public void onSuccess(List<Link> externalLinks) {
                            // Cached so the case-57 rebuild can reuse these links without another
                            // request.
                            mExternalShareLinks = externalLinks;
                            Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObject TYPE_GET_EXTERNAL_LINK externalLinkCreationCount:" + externalLinks.size() + ":" + externalLinks.size(), getClass().getName(), 1);
                            parseExternalSharedLinks(externalLinks, false);
                            // Clearing the flag lets the next rebuild start a new fetch.
                            isExternalLinkFetched = false;
                        }

                        @Override
                        public void onError(Throwable eThrowable) {
                            Logger.INSTANCE.print("-----Check ShareMainFragment getFilePermissionList onError:" + eThrowable, getClass().getName(), 3);
                            // null adds no rows; only the flag is reset after it.
                            parseExternalSharedLinks(null, true);
                            isExternalLinkFetched = false;
                        }
                    });
            return null;
        }, error -> {
            Logger.INSTANCE.print("-----Check ShareMainFragment getFilePermissionList onError:" + error, getClass().getName(), 3);
            parseExternalSharedLinks(null, true);
            isExternalLinkFetched = false;
            return null;
        });
    }

    /**
     * Returns without adding anything when the adapter is not yet created. The adapter is created
     * inside a token callback in setShareMemberList, so links that arrive before it are not added
     * here.
     */
    private void parseExternalSharedLinks(List<Link> externalLinks, boolean isLoadDB) {
        if (shareMemberListAdapter == null) {
            return;
        }
        if (sharedMembersList == null) {
            sharedMembersList = new ArrayList<>();
        }
        if (externalLinks != null) {
            // The count includes every returned link. For example, three links with one at status
            // 0 give a count of 3 but only two rows.
            externalLinkCreationCount = externalLinks.size();
            for (Link link : externalLinks) {
                // Only links with status 1 get a row.
                if (link.getStatus() == 1) {
                    FileSharedData fileSharedData = new FileSharedData();
                    fileSharedData.setListChildType(1);
                    fileSharedData.setExternalLink(link);
                    sharedMembersList.add(fileSharedData);
                    // The index passed is that of the row just appended, so the adapter is told
                    // about a single insert at the end.
                    shareMemberListAdapter.insertSharedItem(sharedMembersList, sharedMembersList.size() - 1);
                }
            }
        }
    }

    /**
     * Breadcrumbs are requested only when there is no "breadcrumbs" paging entry for bundleFileId,
     * the file is known, and the device is online. If any of these fails, the list is built from
     * the permissions given and the loader hidden here.
     */
    private void onCheckBreadCrumbs(List<Permission> currentFilePermissionList) {
        // The check uses the database record kept for bundleFileId. When the record exists no
        // breadcrumb request is made, so mBreadCrumbsItemType and the breadcrumb names keep
        // whatever they held before.
        boolean isFileBreadcrumbsExists = DbHandler.INSTANCE.getWorkDriveDataBase().apiFetchLoaderDao().isPagingIDExists(bundleFileId, "breadcrumbs", 1);
        Logger.INSTANCE.print("-----Check ShareMainFragment loadInitialValues isFileBreadcrumbsExists 1:" + isFileBreadcrumbsExists + ":" + bundleFileId, getClass().getName(), 1);
        if ((!isFileBreadcrumbsExists) && (mFileObject != null) && (NetworkUtil.INSTANCE.isOnline())) {
            Logger.INSTANCE.print("-----Check ShareMainFragment loadInitialValues isFileBreadcrumbsExists API Call----", getClass().getName(), 1);
            getFileBreadcrumbs(currentFilePermissionList);
        } else {
            Logger.INSTANCE.print("-----Check ShareMainFragment loadInitialValues isFileBreadcrumbsExists API Call else: " + isFileBreadcrumbsExists + " " + mFileObject + " " + NetworkUtil.INSTANCE.isOnline(), getClass().getName(), 1);
            // The first int passed to setShareMemberList and to the loader methods only goes into
            // their log line.
            setShareMemberList(5, currentFilePermissionList, null);
            hideSimpleLoader(15);
        }
    }

    /**
     * Fetches the file's breadcrumbs. It always ends by building the share list: through
     * parseBreadCrumbsLink on success, or straight from the given permissions on failure.
     */
    private void getFileBreadcrumbs(List<Permission> currentFilePermissionList) {
        ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
            ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken, oauthMap);
            Single.just(connector)
                    .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<List<BreadCrumbs>>>() {
                        @Override
                        public SingleSource<List<BreadCrumbs>> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                            List<BreadCrumbs> breadCrumbs = (List) connector.getFileStore(mFileObject.getResourceId()).findAll("breadcrumbs").response;
                            return Single.just(breadCrumbs);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<BreadCrumbs>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            mDisposables.add(disposable);
                        }

                        @Override
                        public void onSuccess(List<BreadCrumbs> breadCrumbsList) {
                            // The list is cleared first so an earlier fetch does not leave stale
                            // entries; its size later goes to the adapter.
                            mBreadCrumbsList.clear();
                            mBreadCrumbsList.addAll(breadCrumbsList);
                            // Records in the database that breadcrumbs were fetched for this file.
                            DbHandler.INSTANCE.insertFileIdEntry(mFileObject.getResourceId(), "breadcrumbs", 6605);
                            Logger.INSTANCE.print("-----Check ShareMainFragment getFileBreadcrumbs onSuccess:" + breadCrumbsList.size() + ":" + mBreadCrumbsList.size(), getClass().getName(), 1);
                            parseBreadCrumbsLink(currentFilePermissionList, breadCrumbsList);
                        }

                        @Override
                        public void onError(Throwable eThrowable) {
                            Logger.INSTANCE.print("-----Check ShareMainFragment getFileBreadcrumbs onError:" + eThrowable, getClass().getName(), 3);
                            // A breadcrumb failure still builds the list from the permissions,
                            // only without breadcrumb-based item type or names.
                            setShareMemberList(1, currentFilePermissionList, null);
                            hideSimpleLoader(1);
                        }
                    });
            return null;
        }, error -> {
            Logger.INSTANCE.print("-----Check ShareMainFragment getFileBreadcrumbs onError:" + error, getClass().getName(), 3);
            setShareMemberList(1, currentFilePermissionList, null);
            hideSimpleLoader(1);
            return null;
        });
    }

    /**
     * Walks every parent entry of every breadcrumb. team entries set the team name, workspace
     * entries set the workspace name, the original workspace id and an edition-dependent item
     * type, and privatespace entries pick 6601 or 6602 from the link type. Each match overwrites
     * the fields, so the last matching entry wins. The list is built afterwards whatever was
     * found.
     */
    private void parseBreadCrumbsLink(List<Permission> currentFilePermissionList, List<BreadCrumbs> breadCrumbsList) {
        String fileOriginalWorkSpaceID = null;
        if (breadCrumbsList != null) {
            for (BreadCrumbs breadCrumb : breadCrumbsList) {
                // getParentId() is iterated directly, so each breadcrumb must return a non-null
                // list; null entries inside it are only logged.
                for (ParentId breadCrumbsParentID : breadCrumb.getParentId()) {
                    if (breadCrumbsParentID != null) {
                        if (breadCrumbsParentID.getResType() != null) {
                            if (breadCrumbsParentID.getResType().equalsIgnoreCase("enterprise")) {
                                Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType Enterprise:" + breadCrumbsParentID, getClass().getName(), 1);
                            } else if (breadCrumbsParentID.getResType().equalsIgnoreCase("team")) {
                                mBreadCrumbsTeamName = breadCrumbsParentID.getName();
                                Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType team:" + breadCrumbsParentID.getResourceId() + ":" + breadCrumbsParentID, getClass().getName(), 1);
                            } else if (breadCrumbsParentID.getResType().equalsIgnoreCase("workspace")) {
                                mBreadCrumbsWorkspaceName = breadCrumbsParentID.getName();
                                if(breadCrumbsParentID.getResourceId() != null) {
                                    fileOriginalWorkSpaceID = breadCrumbsParentID.getResourceId();
                                }
                                // Edition 2 always gives 6603. Edition 3 gives 6604 when the
                                // workspace's base parent is the stored organization id and 6603
                                // otherwise. Any other edition leaves the type unchanged.
                                switch (mUserEditionType) {
                                    case 2: {
                                        Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace TEAM_EDITION:" + breadCrumbsParentID.getResourceId(), getClass().getName(), 1);
                                        mBreadCrumbsItemType = 6603;
                                        break;
                                    }
                                    case 3: {
                                        // With no stored organization id the first check fails and
                                        // 6603 is chosen.
                                        if ((SharedPref.INSTANCE.getOrganizationID() != null) && (breadCrumbsParentID.getBaseParentId().equalsIgnoreCase(SharedPref.INSTANCE.getOrganizationID()))) {
                                            mBreadCrumbsItemType = 6604;
                                            Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace ENTERPRISE_EDITION 1:" + breadCrumbsParentID.getResourceId() + ":" + mBreadCrumbsItemType, getClass().getName(), 1);
                                        } else {
                                            mBreadCrumbsItemType = 6603;
                                            Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace ENTERPRISE_EDITION 2:" + breadCrumbsParentID.getResourceId() + ":" + mBreadCrumbsItemType, getClass().getName(), 1);
                                        }
                                        break;
                                    }
                                    default: {
                                        Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType workspace:" + breadCrumbsParentID.getResourceId(), getClass().getName(), 1);
                                        break;
                                    }
                                }
                            } else if (breadCrumbsParentID.getResType().equalsIgnoreCase("privatespace")) {
                                // With a single breadcrumb, its link type alone decides between
                                // 6602 for SOFTLINK and 6601 otherwise.
                                int size = breadCrumbsList.size();
                                if (size == 1) {
                                    if (breadCrumbsList.get(0).getLinkType().equalsIgnoreCase("SOFTLINK")) {
                                        mBreadCrumbsItemType = 6602;
                                        Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 1:" + size + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID, getClass().getName(), 1);
                                    } else {
                                        mBreadCrumbsItemType = 6601;
                                        Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 2:" + size + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID, getClass().getName(), 1);
                                    }
                                } else {
                                    // With several breadcrumbs the loop sets the type for each
                                    // one, so the last breadcrumb decides. For example, [SOFTLINK,
                                    // other] ends at 6601.
                                    for (BreadCrumbs caption : breadCrumbsList) {
                                        if (caption.getLinkType().equalsIgnoreCase("SOFTLINK")) {
                                            // The original workspace is loaded only for the first
                                            // SOFTLINK after a workspace id was seen; nulling the
                                            // id stops repeat loads in this walk.
                                            if (fileOriginalWorkSpaceID != null) {
                                                // The stored copy is used at once;
                                                // loadFileOriginalWorkSpace replaces it with the
                                                // server copy when that arrives.
                                                mFileOriginalWorkSpaceObject = DbHandler.INSTANCE.getWorkspaceObjectFromWorkspaceId(fileOriginalWorkSpaceID);
                                                loadFileOriginalWorkSpace(fileOriginalWorkSpaceID);
                                                fileOriginalWorkSpaceID = null;
                                            }
                                            mBreadCrumbsItemType = 6602;
                                            Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 3:" + size + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID, getClass().getName(), 1);
                                        } else {
                                            mBreadCrumbsItemType = 6601;
                                            Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType privatespace 4:" + size + ":" + mBreadCrumbsItemType + ":" + breadCrumbsParentID, getClass().getName(), 1);
                                        }
                                    }
                                }
                            }
                        } else {
                            Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID ResType NULL-----", getClass().getName(), 1);
                        }
                    } else {
                        Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink breadCrumbsParentID NULL-----", getClass().getName(), 1);
                    }
                }
            }
        } else {
            Logger.INSTANCE.print("-----Check ShareMainFragment parseBreadCrumbsLink NULL------", getClass().getName(), 1);
        }
        // Runs even when breadcrumbs is null, so the list is always built after parsing.
        setShareMemberList(2, currentFilePermissionList, null);
        hideSimpleLoader(2);
    }

    /**
     * Fetches the workspace by id, stores it and sets mFileOriginalWorkSpaceObject. Nothing is
     * rebuilt here, so the new value is only seen by later setShareMemberList or
     * onClickLinkSetting calls.
     */
    private void loadFileOriginalWorkSpace(String fileOriginalWorkSpaceID) {
        ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
            ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken, oauthMap);
            Single.just(connector)
                    .flatMap(new Function<ZTeamDriveAPIConnector, SingleSource<Workspace>>() {
                        @Override
                        public SingleSource<Workspace> apply(ZTeamDriveAPIConnector zTeamDriveAPIConnector) throws Exception {
                            Workspace workspaceObject = (Workspace) connector.getWorkspaceStore().find(fileOriginalWorkSpaceID).response;
                            return Single.just(workspaceObject);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Workspace>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            mDisposables.add(disposable);
                        }

                        @Override
                        public void onSuccess(Workspace workspace) {
                            Logger.INSTANCE.print("-----Check NewShareFragment loadFileOriginalWorkSpace onSuccess:" + workspace.name, getClass().getName(), 3);
                            DbHandler.INSTANCE.insertWorkspaces(workspace);
                            mFileOriginalWorkSpaceObject = workspace;
                        }

                        @Override
                        public void onError(Throwable eThrowable) {
                            Logger.INSTANCE.print("-----Check NewShareFragment loadFileOriginalWorkSpace onError:" + eThrowable, getClass().getName(), 3);
                        }
                    });
            return null;
        }, error -> {
            Logger.INSTANCE.print("-----Check NewShareFragment loadFileOriginalWorkSpace onError:" + error, getClass().getName(), 3);
            return null;
        });
    }

    /**
     * Pushes the current breadcrumb type to the adapter, with 45 for 6601 or 6602 and 10001 for
     * 6603 or 6604. It does nothing before a type is chosen or before the adapter exists.
     */
    public void getCurrentBreadCrumbsID() {
        if (mBreadCrumbsItemType > 0) {
            if (shareMemberListAdapter != null) {
                switch (mBreadCrumbsItemType) {
                    case 6601:
                    case 6602: {
                        shareMemberListAdapter.setBreadCrumbsItemType(mBreadCrumbsItemType, 45);
                        break;
                    }
                    case 6603:
                    case 6604: {
                        shareMemberListAdapter.setBreadCrumbsItemType(mBreadCrumbsItemType, 10001);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds the views and prepares the child fragments. onSuccessAPIObject case 54 calls it again
     * after replacing the workspace.
     */
    private void initViews() {
        mParentView = mRootParentView.findViewById(R.id.parent_layout);
        mSimpleLoader = mRootParentView.findViewById(R.id.simple_loader_view_layout);
        addMemberView = mRootParentView.findViewById(R.id.add_members_frag_container);
        externalLinkContainer = mRootParentView.findViewById(R.id.share_link_frag_container);
        permaLinkContainer = mRootParentView.findViewById(R.id.permalink_settings_frag_container);
        selectedCountTXT = mRootParentView.findViewById(R.id.selection_count);
        MaterialTextView cancelText = mRootParentView.findViewById(R.id.cancel_selected);
        MaterialTextView removeSharing = mRootParentView.findViewById(R.id.remove_sharing);
        shareBottomView = mRootParentView.findViewById(R.id.share_bottom_view);
        shareBottomCardView = mRootParentView.findViewById(R.id.share_bottom_card_view);
        // Both bottom-bar buttons route to onClick, which tells them apart by view id.
        cancelText.setOnClickListener(this);
        removeSharing.setOnClickListener(this);
        // Shows the loader until setShareMemberList attaches an adapter or a failure path hides
        // it.
        showSimpleLoader(3);
        initShareMemberFragment(mParentView);
        // The external link fragment is prepared unless the file's type equals one of the two type
        // strings tested here; an unknown file or a null type counts as allowed.
        if ((mFileObject == null) || (mFileObject.getType() == null) || (!(mFileObject.getType().equals("zohosheet") || mFileObject.getType().equals("zohoshow")))) {
            initExternalLinkFragment();
        }else{
            Logger.INSTANCE.print("-----Check ShareMainFragment initViews File Type:"+ mFileObject.getType(), getClass().getName(), 3);
        }
        // The permalink fragment is only built and given its arguments here; it is shown later by
        // onClickLinkSetting.
        initPermaLinkSettingsFragment(mParentView);
        teamFolderMembersView = mRootParentView.findViewById(R.id.team_folder_members_fragment_container);

        initRecyclerView();
    }

    /**
     * Uses the stored root when it is set and the fragment's view otherwise; with neither,
     * shareDataRecyclerView stays null.
     */
    private void initRecyclerView() {
        if (mRootParentView != null) {
            shareDataRecyclerView = (RecyclerView) mRootParentView.findViewById(R.id.share_recycler_view);
            shareDataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else if (getView() != null) {
            shareDataRecyclerView = (RecyclerView) getView().findViewById(R.id.share_recycler_view);
            shareDataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    /**
     * Sets up the create-link button. Edition 1 never sets it up. In other editions the button is
     * shown when canPublish is true, and shown greyed with an explanatory toast when it is false.
     * When canPublish is null the button is left as the layout defines it and mCanPublish stays
     * false.
     */
    private void initCreateExternalShareFAB() {
        // Lets a later call still work when the field is null but the view exists.
        if ((mRootParentView == null) && (getView() != null)) {
            mRootParentView = getView();
        }
        if (mRootParentView == null){
            Logger.INSTANCE.print("-----Check ShareMainFragment initCreateExternalShareFAB NULL--------",getClass().getName(),1);
            return;
        }
        if (mUserEditionType == 1) {
            Logger.INSTANCE.print("-----Check ShareMainFragment initCreateExternalShareFAB USER_PERSONAL_EDITION--------",getClass().getName(),1);
        } else {
            Logger.INSTANCE.print("-----Check ShareMainFragment initCreateExternalShareFAB--------",getClass().getName(),1);
            mCreateExternalLinkFAB = mRootParentView.findViewById(R.id.create_share_link);
            // -1 as an ARGB int is opaque white, so the icon is tinted white.
            mCreateExternalLinkFAB.setColorFilter(-1);
            if ((mFileObject != null) && ((mFileObject.getCapabilities() != null) && (mFileObject.getCapabilities().getCanPublish() != null)) && (mFileObject.getCapabilities().getCanPublish())) {
                // The flag is copied here and later gates link edits in the link fragment
                // listeners.
                mCanPublish = mFileObject.getCapabilities().getCanPublish();
                mCreateExternalLinkFAB.setVisibility(View.VISIBLE);
                mCreateExternalLinkFAB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.INSTANCE.print("-----Check ShareMainFragment initCreateExternalShareFAB onClick--------",getClass().getName(),1);
                        checkExternalShareCreateOption();
                    }
                });
            } else if ((mFileObject != null) && ((mFileObject.getCapabilities() != null) && (mFileObject.getCapabilities().getCanPublish() != null)) && (!mFileObject.getCapabilities().getCanPublish())) {
                mCanPublish = mFileObject.getCapabilities().getCanPublish();
                mCreateExternalLinkFAB.setVisibility(View.VISIBLE);
                // The grey tint marks the button as disabled while keeping it visible, so a tap
                // can explain why.
                mCreateExternalLinkFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.wd_color_grey_color_text)));
                mCreateExternalLinkFAB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.INSTANCE.print("-----Check ShareMainFragment initCreateExternalShareFAB onClick Disbled--------", getClass().getName(), 1);
                        // Files whose library id equals the user's private space id get the
                        // my-folders message; all others get the general disabled message.
                        if((SharedPref.INSTANCE.getPrivateSpaceId() != null) && (mFileObject.getLibraryId() != null) && (mFileObject.getLibraryId().equalsIgnoreCase(SharedPref.INSTANCE.getPrivateSpaceId()))&& (getContext() != null)){
                            Toasty.INSTANCE.show(R.string.wd_external_share_disabled_my_folders, 0);
                        }else if(getContext() != null){
                            Toasty.INSTANCE.show(R.string.wd_external_share_disabled_for_your_files, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the permalink settings listener and fragment with a snapshot of the current values.
     * Breadcrumb values are usually not known yet, so onClickLinkSetting fills them in before the
     * fragment is shown.
     */
    private void initPermaLinkSettingsFragment(View parentView) {
        PermalinkSettingsFragment.OnPermalinkSettingListener onPermalinkSettingListener = new PermalinkSettingsFragment.OnPermalinkSettingListener() {
            @Override
            public void onSettingsUpdate(Permission permissionObject) {
                Logger.INSTANCE.print("-----Check ShareMainFragment onSettingsUpdate:" + permissionObject.getSharedType(), getClass().getName(), 1);
                // A settings update closes the settings view and asks the adapter to drop its file
                // permissions.
                updatePermalinkSettings();
            }

            private void updatePermalinkSettings() {
                hideAddMemberView();
                permaLinkContainer.setVisibility(View.GONE);
                parentView.setVisibility(View.VISIBLE);
                Fragment myFragment = null;
                if (getFragmentManager() != null) {
                    myFragment = getFragmentManager().findFragmentById(R.id.permalink_settings_frag_container);
                }
                if (myFragment instanceof PermalinkSettingsFragment) {
                    // The child is removed through the activity's manager, the same one
                    // onClickLinkSetting used to add it.
                    activity.getSupportFragmentManager().beginTransaction().remove(myFragment).commit();
                }
                if (shareMemberListAdapter != null) {
                    shareMemberListAdapter.onRemoveFilePermissions();
                }
            }

            @Override
            public void onUpdatePermaLinkObject(Permission permissionObject) {
                if (permissionObject != null) {
                    Logger.INSTANCE.print("-----Check ShareMainFragment onUpdatePermaLinkObject:" + permissionObject.getSharedType(), getClass().getName(), 1);
                    FileSharedData fileSharedData = new FileSharedData();
                    if (permissionObject.getPermalink() != null) {
                        fileSharedData.setSharedLink(permissionObject.getPermalink());
                    } else if ((mFileObject != null) && (mFileObject.getPermalink() != null)) {
                        fileSharedData.setSharedLink(mFileObject.getPermalink());
                    }
                    fileSharedData.setPermission(permissionObject);
                    fileSharedData.setListChildType(1);
                    if (shareMemberListAdapter != null) {
                        shareMemberListAdapter.updatePermaLinkObject(fileSharedData);
                    }
                    if (mFileObject != null) {
                        Logger.INSTANCE.print("-----Check ShareMainFragment onUpdatePermaLinkObject FileObject:" + mFileObject.name, getClass().getName(), 1);
                        DbHandler.INSTANCE.insertPermission(permissionObject);
                    }
                    // The refetch goes through onCheckBreadCrumbs again, so the whole list and
                    // adapter are rebuilt.
                    getFilePermissionList();
                }
            }

            @Override
            public void onSettingsCancel() {
                cancelPermalinkSettings();
            }

            // Closes the settings view without changing any rows.
            private void cancelPermalinkSettings() {
                hideAddMemberView();
                permaLinkContainer.setVisibility(View.GONE);
                parentView.setVisibility(View.VISIBLE);
                Fragment myFragment = null;
                if (getFragmentManager() != null) {
                    myFragment = getFragmentManager().findFragmentById(R.id.permalink_settings_frag_container);
                }
                if (myFragment instanceof PermalinkSettingsFragment) {
                    activity.getSupportFragmentManager().beginTransaction().remove(myFragment).commit();
                }
            }
        };
        if (getArguments() != null) {
            permalinkSettingsFragment = new PermalinkSettingsFragment();
            permalinkSettingsFragment.setOnPermalinkSettingListener(onPermalinkSettingListener);
            // getArguments returns this fragment's own Bundle. The keys put below therefore also
            // change this fragment's arguments, and the child shares the same object.
            Bundle filesBundle = getArguments();
            if (filesBundle == null) {
                filesBundle = new Bundle();
            }
            // At this point breadcrumbs are usually still being loaded, so -1 is often stored;
            // onClickLinkSetting replaces it later.
            filesBundle.putInt("bread_crumbs_item_type", mBreadCrumbsItemType);
            filesBundle.putSerializable("docs_file_object", mFileObject);
            filesBundle.putString("bread_crumbs_team_name", mBreadCrumbsTeamName);
            // Edition 1 is always allowed to publish; other editions use the capability copied in
            // initCreateExternalShareFAB.
            if (mUserEditionType == 1) {
                filesBundle.putBoolean("can_publish_document", true);
            } else {
                filesBundle.putBoolean("can_publish_document", mCanPublish);
            }
            if (mFileOriginalWorkSpaceObject != null) {
                filesBundle.putSerializable("files_original_workspace_object", mFileOriginalWorkSpaceObject);
            }
            if (mBundleWorkSpaceId != null) {
                filesBundle.putSerializable("workspace_id", mBundleWorkSpaceId);
            }
            permalinkSettingsFragment.setArguments(filesBundle);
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
     * Wires the add-member label. Each tap builds a new ShareAddMemberFragment that reports
     * through the listener defined here.
     */
    private void initShareMemberFragment(View parentView) {
        ShareAddMemberFragment.OnShareDoneClickListener onShareDoneClickListener = new ShareAddMemberFragment.OnShareDoneClickListener() {
            @Override
            public void onShareDone(ZTeamDriveRoles shareRoleToSet, List<Object> userIDs, String fileRole, String editableText, Boolean isCheckBoxChecked) {
                // A completed selection closes the child fragment and sends the share request
                // through closeSharedMember.
                updateSharedMemberUi(shareRoleToSet, userIDs, fileRole, editableText, isCheckBoxChecked);
            }

            @Override
            public void onShareCancel() {
                hideAddMemberFragment(parentView);
            }

            @Override
            public void onCloseShareAddMemberFragment() {
                Logger.INSTANCE.print("-----Check ShareMainFragment onCloseShareAddMemberFragment------", getClass().getName(), 1);
                if (parentView != null) {
                    hideAddMemberFragment(parentView);
                }
                Fragment myFragment = null;
                if (getFragmentManager() != null) {
                    myFragment = getFragmentManager().findFragmentById(R.id.add_members_frag_container);
                }
                if (myFragment instanceof ShareAddMemberFragment) {
                    activity.getSupportFragmentManager().beginTransaction().remove(myFragment).commit();
                }
            }

            private void updateSharedMemberUi(ZTeamDriveRoles shareRoleToSet, List<Object> userIDs, String fileRole, String editableText, Boolean isCheckBoxChecked) {
                closeSharedMember(shareRoleToSet, userIDs, fileRole, editableText, isCheckBoxChecked);
            }

            // Shows the loader and restores the main view before sending. The child fragment is
            // removed after the request has been handed off.
            private void closeSharedMember(ZTeamDriveRoles shareRoleToSet, List<Object> userIDs, String fileRole, String editableText, Boolean isCheckBoxChecked) {
                showSimpleLoader(4);
                parentView.setVisibility(View.VISIBLE);
                hideAddMemberView();
                onShareButtonClick(shareRoleToSet, userIDs, fileRole, editableText, isCheckBoxChecked);
                Fragment myFragment = null;
                if (getFragmentManager() != null) {
                    myFragment = getFragmentManager().findFragmentById(R.id.add_members_frag_container);
                }
                if (myFragment instanceof ShareAddMemberFragment) {
                    activity.getSupportFragmentManager().beginTransaction().remove(myFragment).commit();
                }
            }
        };

        // Each tap creates a new add-member fragment that replaces any in the container.
        mRootParentView.findViewById(R.id.add_members_label).setOnClickListener(v -> {
            ShareAddMemberFragment shareAddMemberFragment = new ShareAddMemberFragment();
            shareAddMemberFragment.setOnShareDoneClickListener(onShareDoneClickListener);
            if (getArguments() != null) {
                // setArguments and the puts that follow work on the same Bundle, so the child
                // still sees the workspace and file put after this line.
                shareAddMemberFragment.setArguments(getArguments());
                Bundle filesBundle = getArguments();
                if (workspaceObject != null) {
                    filesBundle.putSerializable("workspace_object", workspaceObject);
                }
                if (mFileObject != null) {
                    filesBundle.putSerializable("docs_file_object", mFileObject);
                }
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.add_members_frag_container, shareAddMemberFragment, shareAddMemberFragment.getClass().getSimpleName())
                            .commit();

                }
                showAddMemberView();
            }
            // Hides the loader on every tap, even when there were no arguments and no fragment was
            // shown.
            hideSimpleLoader(3);
        });
    }

    /**
     * Hides the container, shows the main view and removes the add-member child if it is present.
     */
    private void hideAddMemberFragment(View parentView) {
        hideAddMemberView();
        parentView.setVisibility(View.VISIBLE);
        if (getFragmentManager() != null) {
            Fragment myFragment = getFragmentManager().findFragmentById(R.id.add_members_frag_container);
            if ((myFragment instanceof ShareAddMemberFragment) && (getActivity() != null)) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(myFragment).commit();
            }
        }
    }

    /**
     * Creates a link fragment with a listener that forwards create, update and cancel to the
     * methods below. callShareLinkFragment and onChangeExternalLinkSetting later replace the
     * listener field with their own.
     */
    private void initExternalLinkFragment() {
        final ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
        onExternalLinkCreateListener = new ShareLinkFragment.OnExternalLinkCreateListener() {
            @Override
            public void onCreateLink(Link link) {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener initExternalLinkFragment onCreateLink--------",getClass().getName(),1);
                createExternalLink(link, shareLinkFragment);
            }

            @Override
            public void onUpdateLink(Link link) {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener initExternalLinkFragment onUpdateLink--------",getClass().getName(),1);
                updateExternalLink(link);
            }

            @Override
            public void onCancelLink() {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener initExternalLinkFragment onCancelLink--------",getClass().getName(),1);
                closeExternalLink();
            }
        };
        shareLinkFragment.setOnExternalLinkCreateListener(onExternalLinkCreateListener);
    }

    /**
     * Adds a new link row and pushes the whole list to the adapter. If a member row exists, the
     * insert index is the first member's index minus one, raised to the adapter's item count when
     * it is lower. For example, [workspace, link, member, member] with an adapter count of 4 gives
     * 1, raised to 4, so the row goes at the end. With no member row, or with a member at index 0,
     * the row is simply appended.
     */
    private void createExternalLink(Link link, ShareLinkFragment shareLinkFragment) {
        hideAddMemberView();
        hideExternalLinkView();
        mParentView.setVisibility(View.VISIBLE);
        FileSharedData externalFileSharedData = new FileSharedData();
        externalFileSharedData.setListChildType(1);
        externalFileSharedData.setExternalLink(link);
        int tempIndex = -1;
        for (FileSharedData sharedFileData : sharedMembersList) {
            if (sharedFileData.getListChildType() == 2) {
                tempIndex = sharedMembersList.indexOf(sharedFileData) - 1;
                break;
            }
        }
       if(tempIndex != -1) {
           int lastLinkPosition = shareMemberListAdapter.getItemCount();
           if(tempIndex < lastLinkPosition){
               tempIndex = lastLinkPosition;
           }
           Logger.INSTANCE.print("-----Check ShareMainFragment createExternalLink externalLinkCreationCount 1:"+lastLinkPosition+":"+externalLinkCreationCount+":"+tempIndex, getClass().getName(), 1);
           sharedMembersList.add(tempIndex, externalFileSharedData);
       }else{
           sharedMembersList.add(externalFileSharedData);
       }
        // The second argument only tells the adapter which caller set the list.
        shareMemberListAdapter.setSharedMemberList(sharedMembersList, 1);
        if(getActivity() != null && isAdded()){
            // commitAllowingStateLoss avoids an exception if the state has already been saved.
            getActivity().getSupportFragmentManager().beginTransaction().remove(shareLinkFragment).commitAllowingStateLoss();
        }

        // The post-increment inside this log call is what raises externalLinkCreationCount;
        // removing the log line would stop the count from changing.
        Logger.INSTANCE.print("-----Check ShareMainFragment createExternalLink externalLinkCreationCount 2:"+(externalLinkCreationCount++)+":"+externalLinkCreationCount+":"+tempIndex, getClass().getName(), 1);
    }

    /**
     * Replaces the Link inside the adapter row with the same linkId and refreshes that row. The
     * link must already be present, and its index in the adapter's list is used as the index into
     * sharedMembersList, so the two lists must line up.
     */
    private void updateExternalLink(Link link) {
        hideExternalLinkView();
        mParentView.setVisibility(View.VISIBLE);
        int changedItemPosition = -1;
        FileSharedData updatedLinkData = null;
        ArrayList<FileSharedData> allSharedData = shareMemberListAdapter.getSharedDataList();
        for (int i = 0; i < allSharedData.size(); i++) {
            if (allSharedData.get(i).getExternalLink() != null) {
                if (allSharedData.get(i).getExternalLink().linkId.equals(link.linkId)) {
                    changedItemPosition = i;
                    updatedLinkData = allSharedData.get(i);
                    updatedLinkData.setExternalLink(link);
                    break;
                }
            }
        }
        sharedMembersList.set(changedItemPosition, updatedLinkData);
        shareMemberListAdapter.setSharedMemberList(sharedMembersList, 2);
        shareMemberListAdapter.notifyItemChanged(changedItemPosition);
        Fragment myFragment = getFragmentManager().findFragmentById(R.id.share_link_frag_container);
        if (myFragment instanceof ShareLinkFragment) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(myFragment).commit();
        }
    }

    /**
     * Closes the link editor. This shows addMemberView rather than the main content view.
     */
    private void closeExternalLink() {
        hideExternalLinkView();
        addMemberView.setVisibility(View.VISIBLE);
        Fragment myFragment = getFragmentManager().findFragmentById(R.id.share_link_frag_container);
        if (myFragment instanceof ShareLinkFragment) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(myFragment).commit();
        }
    }

    /**
     * Decides whether the create-link button may open the editor. Edition 1 is always allowed,
     * with planType -1. Edition 2 takes planType and the permission from the stored team license,
     * and with no license it is not allowed. Edition 3 is always allowed with planType -1.
     */
    private void checkExternalShareCreateOption() {
        boolean isAllowedExternalShare = false;
        int planType = -1;
        switch (mUserEditionType) {
            case 1: {
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption PERSONAL_EDITION------", getClass().getName(), 1);
                planType = -1;
                isAllowedExternalShare = true;
                break;
            }
            case 2: {
                if(SharedPref.INSTANCE.getTeamId() != null) {
                    mLicenseObject = DbHandler.INSTANCE.getLicenseFromId(SharedPref.INSTANCE.getTeamId());
                    planType = -1;
                    if (mLicenseObject != null) {
                        planType = mLicenseObject.getPlanType();
                        if(mLicenseObject.getCapabilities() != null) {
                            isAllowedExternalShare = mLicenseObject.getCapabilities().canShareLinkExternally;
                        }
                    }
                }
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption TEAM_EDITION:" + isAllowedExternalShare + ":" + planType, getClass().getName(), 1);
                break;
            }
            case 3: {
                isAllowedExternalShare = true;
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption ENTERPRISE_EDITION------", getClass().getName(), 1);
                break;
            }
            default: {
                planType = -1;
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption default-------", getClass().getName(), 1);
                break;
            }
        }
        // Not allowed on edition 1, or on plan type 1 or 20, opens the upgrade dialog.
        if ((!isAllowedExternalShare) && (mUserEditionType == 1)) {
            Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 1:" + externalLinkCreationCount, getClass().getName(), 1);
            showUpgradeDialog();
        } else if ((!isAllowedExternalShare) && (planType == 1)) {
            Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 2:" + externalLinkCreationCount, getClass().getName(), 1);
            showUpgradeDialog();
        } else if ((!isAllowedExternalShare) && (planType == 20)) {
            Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 3:" + externalLinkCreationCount, getClass().getName(), 1);
            showUpgradeDialog();
        } else if ((isAllowedExternalShare) && (planType == 1)) {
            // -1 means no limit. Otherwise creation needs the limit to be above the current count.
            // For example, a limit of 5 with 5 links opens the upgrade dialog, while 4 links opens
            // the editor.
            if (mLicenseObject.getAllowedExternalLinkCreation() == -1) {
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 3:" + externalLinkCreationCount, getClass().getName(), 1);
                callShareLinkFragment();
            } else if (mLicenseObject.getAllowedExternalLinkCreation() < externalLinkCreationCount) {
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 4:" + externalLinkCreationCount, getClass().getName(), 1);
                showUpgradeDialog();
            } else if (mLicenseObject.getAllowedExternalLinkCreation() <= externalLinkCreationCount) {
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 5:" + externalLinkCreationCount, getClass().getName(), 1);
                showUpgradeDialog();
            } else {
                Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 6:" + externalLinkCreationCount, getClass().getName(), 1);
                callShareLinkFragment();
            }
        } else if (mUserEditionType == 1) {
            Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 7:" + externalLinkCreationCount, getClass().getName(), 1);
            callShareLinkFragment();
        } else if (!isAllowedExternalShare) {
            Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 8:" + externalLinkCreationCount, getClass().getName(), 1);
            if (mCreateExternalLinkFAB != null) {
                mCreateExternalLinkFAB.setVisibility(View.GONE);
            }
        } else {
            Logger.INSTANCE.print("-----Check ShareMainFragment checkExternalShareCreateOption 9:" + externalLinkCreationCount, getClass().getName(), 1);
            callShareLinkFragment();
        }
    }

    /**
     * Opens ShareLinkFragment in create mode, request type 9995, on the back stack. Its listener
     * ignores updates unless mCanPublish is true.
     */
    private void callShareLinkFragment() {
        if (mCreateExternalLinkFAB != null) {
            mCreateExternalLinkFAB.setVisibility(View.VISIBLE);
        }
        final ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
        onExternalLinkCreateListener = new ShareLinkFragment.OnExternalLinkCreateListener() {
            @Override
            public void onCreateLink(Link link) {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener callShareLinkFragment onCreateLink--------",getClass().getName(),1);
                createExternalLink(link, shareLinkFragment);
            }

            @Override
            public void onUpdateLink(Link link) {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener callShareLinkFragment onUpdateLink--------",getClass().getName(),1);
                if (mCanPublish) {
                    updateExternalLink(link);
                }
            }

            @Override
            public void onCancelLink() {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener callShareLinkFragment onCancelLink--------",getClass().getName(),1);
                closeExternalLink();
            }
        };
        shareLinkFragment.setOnExternalLinkCreateListener(onExternalLinkCreateListener);
        // The child gets this fragment's own Bundle, so the linkRequestType and file put on the
        // next lines reach it too.
        shareLinkFragment.setArguments(getArguments());
        Bundle filesBundle = getArguments();
        if (filesBundle != null) {
            filesBundle.putInt("linkRequestType", 9995);
            filesBundle.putSerializable("docs_file_object", mFileObject);
        }
        if ((getActivity() != null) && (isAdded())) {
            // commitAllowingStateLoss keeps the transaction from throwing if state was already
            // saved.
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("link_fragment").replace(R.id.share_link_frag_container, shareLinkFragment).commitAllowingStateLoss();
        }
        showExternalLinkView();
    }

    /**
     * Shows the license upgrade alert. Without an activity it falls back to an error toast, and
     * only when a context exists.
     */
    private void showUpgradeDialog() {
        if (activity != null) {
            AppSnippet.INSTANCE.showAlertDialog(getContext(), (dialog, which) -> {
            }, R.string.wd_licence_upgrade_dialog_header, R.string.wd_licence_upgrade_create_external_share_links_mobile, R.string.wd_ok, true).show();
        } else {
            if (getContext() != null) {
                Toasty.INSTANCE.show(R.string.wd_iam_went_wrong, 1);
            }
        }
    }

    /**
     * Rebuilds the whole list. Order: workspace row (type 0) if there is a workspace, then the
     * resource-share rows (type 4), then the permalink row (type 1), then member rows (type 2),
     * then active links (type 1). Member rows are appended first and the type-4 rows and permalink
     * row are inserted ahead of them. A new adapter is then made inside a token callback. When no
     * links are passed in, one link fetch is started.
     */
    private void setShareMemberList(int fromType, List<Permission> permissionsList, List<Link> externalShareLinks) {
        Logger.INSTANCE.print("-----Check ShareMainFragment setShareMemberList fromPos:" + fromType, "", 1);
        sharedMembersList = new ArrayList<>();
        // When the arguments had no workspace, the file's original workspace found from
        // breadcrumbs takes its place.
        if ((workspaceObject == null) && (mFileOriginalWorkSpaceObject != null)) {
            workspaceObject = mFileOriginalWorkSpaceObject;
        }
        if (workspaceObject != null) {
            FileSharedData fileSharedData;
            int collaboratorsCount;
            // Shows collaborators plus groups, with a minimum of 1. For example, 3 collaborators
            // and 2 groups give 5, while null collaborators, or 0 and 0, give 1.
            if (workspaceObject.getCollaboratorsCount() != null) {
                collaboratorsCount = workspaceObject.getCollaboratorsCount();
                if (workspaceObject.getGroupsCount() != null) {
                    collaboratorsCount = (int) (collaboratorsCount + workspaceObject.getGroupsCount());
                }
            } else {
                collaboratorsCount = 1;
            }
            if (collaboratorsCount <= 0) {
                collaboratorsCount = 1;
            }
            fileSharedData = new FileSharedData();
            fileSharedData.setSharedMetaId(workspaceObject.getWorkspaceId());
            fileSharedData.setSharedMetaResourceType("");
            fileSharedData.setSharedMetaCollaboratorsCount(collaboratorsCount);
            fileSharedData.setSharedMetaResourceName(workspaceObject.name);
            fileSharedData.setListChildType(0);
            sharedMembersList.add(fileSharedData);
        }
        FileSharedData parentFileSharedData = new FileSharedData();
        // mFileObject must be non-null; this permalink row is always added.
        parentFileSharedData.setSharedLink(mFileObject.getPermalink());
        parentFileSharedData.setListChildType(1);
        if (permissionsList == null) {
            // With no fresh permissions, the stored ones for this file are used.
            permissionsList = DbHandler.INSTANCE.getPermissionsListFromPermissionsList(mFileObject.getResourceId());
        }
        for (Permission permission : permissionsList) {
            // personal, groupmembers and entity permissions become member rows. Only those for
            // this file are kept, that is where the resource ids match or an id is missing. Those
            // inherited from another resource are skipped.
            if ((permission.getSharedType() != null) && ((permission.getSharedType().equalsIgnoreCase("personal")) || (permission.getSharedType().equalsIgnoreCase("groupmembers"))||(permission.getSharedType().equalsIgnoreCase("entity")))) {
                Logger.INSTANCE.print("-----Check ShareMainFragment setShareMemberList Permission 1:" + permission.getDisplayName() + ":" + permission.getSharedType(), "", 1);
                if ((mFileObject == null) || (permission.getResourceId() == null) || (mFileObject.getResourceId() == null) || (permission.getResourceId().equalsIgnoreCase(mFileObject.getResourceId()))) {
                    FileSharedData fileSharedData = new FileSharedData();
                    fileSharedData.setPermission(permission);
                    fileSharedData.setListChildType(2);
                    sharedMembersList.add(fileSharedData);
                } else {
                    Logger.INSTANCE.print("-----Check ShareMainFragment setShareMemberList if:" + mFileObject.getResourceId(), "", 1);
                }
            } else if ((permission.getSharedType() != null) && (permission.getEmailId() == null) && (permission.getSharedType() != null)) {
                Logger.INSTANCE.print("-----Check NewShareFragment setShareMemberList Permission 2:" + permission.getDisplayName() + ":" + permission.getSharedType(), "", 1);
                if ((permission.getResourceId() != null) && (bundleFileId != null) && (!permission.getResourceId().equalsIgnoreCase(bundleFileId))) {
                    parentFileSharedData.setPublicSharedByParent(true);
                } else {
                    parentFileSharedData.setPublicSharedByParent(false);
                }
                parentFileSharedData.setPermission(permission);
            } else {
                Logger.INSTANCE.print("-----Check ShareMainFragment setShareMemberList Permission 3:" + permission.getDisplayName(), "", 1);
            }
        }
        // Whenever there is a workspace the size check holds, because its row was added above.
        // Resource rows then start at index 1, after the workspace row.
        if ((workspaceObject != null) && (sharedMembersList.size() > 0)) {
            int currentChildPosition = 1;
            if ((mCurrentFileResourceShareList != null) && (mCurrentFileResourceShareList.size() > 0)) {
                for (ResourceShareInfo resourceShareInfo : mCurrentFileResourceShareList) {
                    FileSharedData fileSharedData = new FileSharedData();
                    fileSharedData.setResourceShareInfo(resourceShareInfo);
                    fileSharedData.setSharedMetaCollaboratorsCount(resourceShareInfo.getCollaboratorsCount());
                    fileSharedData.setListChildType(4);
                    sharedMembersList.add(currentChildPosition, fileSharedData);
                    currentChildPosition++;
                }
            }
            // The permalink row goes right after the last resource row, so member rows follow it.
            sharedMembersList.add(currentChildPosition, parentFileSharedData);
        } else {
            // Without a workspace, resource rows and the permalink row start at index 0.
            int currentChildPosition = 0;
            if ((mCurrentFileResourceShareList != null) && (mCurrentFileResourceShareList.size() > 0)) {
                for (ResourceShareInfo resourceShareInfo : mCurrentFileResourceShareList) {
                    FileSharedData fileSharedData = new FileSharedData();
                    fileSharedData.setResourceShareInfo(resourceShareInfo);
                    fileSharedData.setSharedMetaCollaboratorsCount(resourceShareInfo.getCollaboratorsCount());
                    fileSharedData.setListChildType(4);
                    sharedMembersList.add(currentChildPosition, fileSharedData);
                    currentChildPosition++;
                }
            }
            sharedMembersList.add(currentChildPosition, parentFileSharedData);
        }

        if (shareDataRecyclerView == null) {
            initRecyclerView();
        }
        // Links passed in (the cached list on the case-57 rebuild) are added directly and the
        // count is refreshed.
        if (externalShareLinks != null) {
            externalLinkCreationCount = externalShareLinks.size();
            for (Link link : externalShareLinks) {
                if (link.getStatus() == 1) {
                    FileSharedData fileSharedData = new FileSharedData();
                    fileSharedData.setListChildType(1);
                    fileSharedData.setExternalLink(link);
                    sharedMembersList.add(fileSharedData);
                }
            }
        } else {
            // Otherwise the flag makes sure only one link fetch is started until it finishes.
            if (!isExternalLinkFetched) {
                isExternalLinkFetched = true;
                getExternalShareLinks();
            }
        }
        // The adapter needs the OAuth token, so it is built inside the token callback. Until then
        // shareMemberListAdapter keeps its previous value or stays null.
        ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
            shareMemberListAdapter = new ShareMemberListAdapter(getActivity(), this, sharedMembersList, this.mBreadCrumbsItemType, this.mBreadCrumbsTeamName, this.mBreadCrumbsWorkspaceName, this.mBreadCrumbsList.size(), mCanPublish,oauthToken);
            shareMemberListAdapter.setmLinkListener(this);
            shareMemberListAdapter.setmISelectionListener(ShareMainFragment.this);
            shareMemberListAdapter.setWorkspaceObject(workspaceObject);
            shareMemberListAdapter.setFileObject(mFileObject);
            if (activity != null) {
                // runOnUiThread makes sure the RecyclerView is touched on the main thread whatever
                // thread delivers the token. Without an activity the adapter is built but never
                // attached, and the loader stays visible.
                activity.runOnUiThread(() -> {
                    shareDataRecyclerView.setAdapter(shareMemberListAdapter);
                    hideSimpleLoader(4);
                });
            }
            return null;
        }, error -> {
            return null;
        });
    }

    /**
     * Sets up the toolbar. The navigation icon closes the activity, the title is the share label
     * and the subtitle is the file name.
     */
    private void initToolbar(View rootView) {
        if(getActivity() != null) {
            Toolbar toolbar = rootView.findViewById(R.id.share_tab_toolbar);
            toolbar.setNavigationOnClickListener(navView -> {
                try {
                    finishActivity();
                } catch (Exception e) {
                    Logger.INSTANCE.print("-----Check ShareMainFragment ActionBar onOptionsItemSelected Exception:" + e, "", 3);
                }
            });
            MaterialTextView toolbarTitleName = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleName.setText(getResources().getString(R.string.wd_bottom_sheet_share));
            mToolbarName = toolbar.findViewById(R.id.toolbar_file_names);
            setToolBarName();
        }
    }

    /**
     * Hides the subtitle while no file is known; getFileObject calls this again once the file
     * arrives.
     */
    private void setToolBarName() {
        if (mToolbarName != null) {
            if(mFileObject != null) {
                mToolbarName.setText(mFileObject.name);
                mToolbarName.setVisibility(View.VISIBLE);
            }else{
                mToolbarName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item closes the activity, and the event is still passed on to the superclass.
        if (itemId == android.R.id.home) {
            finishActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prefers the activity cached in onViewCreated and falls back to getActivity().
     */
    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Turns the picked users, contacts and groups into Permission objects carrying the role,
     * message, notification flag and file id. It then sends them with request type 57, whose
     * results come back in the case-57 branches of the response callbacks.
     */
    private void onShareButtonClick(ZTeamDriveRoles shareRoleToSet, List<Object> userIDs, String fileRole, String editableText, boolean isCheckBoxChecked) {
        List<Permission> itemsList = new ArrayList<>();
        Permission permission = null;
        for (Object userOrGroup : userIDs) {
            if(userOrGroup instanceof User) {
                Logger.INSTANCE.print("-----Check ShareMainFragment onShareButtonClick User:" + ((User) userOrGroup).getDisplayName(), "", 1);
                permission = new Permission();
                permission.setEmailId(((User) userOrGroup).getEmailId());
                permission.setSharedType("personal");
                permission.setSendNotificationMail(isCheckBoxChecked);
                permission.setMessage(editableText);
                permission.setRoleId(shareRoleToSet);
                permission.setResourceId(bundleFileId);
            }else if(userOrGroup instanceof Contacts){
                permission = new Permission();
                permission.setEmailId(((Contacts) userOrGroup).getEmailId());
                // Contacts of type 2, 5 or 6 are shared as groups addressed by entityId; any other
                // contact is shared personally by email.
                if((((Contacts) userOrGroup).getType() == 2) || (((Contacts) userOrGroup).getType() == 5) || (((Contacts) userOrGroup).getType() == 6)){
                    Logger.INSTANCE.print("-----Check ShareMainFragment onShareButtonClick Contacts Groups:" + ((Contacts) userOrGroup).getName(), "", 1);
                    permission.setSharedType("groupmembers");
                    permission.setShareTo(((Contacts) userOrGroup).entityId);
                }else{
                    Logger.INSTANCE.print("-----Check ShareMainFragment onShareButtonClick Contacts Person:" + ((Contacts) userOrGroup).getName(), "", 1);
                    permission.setSharedType("personal");
                }
                permission.setSendNotificationMail(isCheckBoxChecked);
                permission.setMessage(editableText);
                permission.setRoleId(shareRoleToSet);
                permission.setResourceId(bundleFileId);
            }else if(userOrGroup instanceof Groups){
                Logger.INSTANCE.print("-----Check ShareMainFragment onShareButtonClick User:" + ((Groups) userOrGroup).getName(), "", 1);
                permission = new Permission();
                permission.setSharedType("groupmembers");
                permission.setShareTo(((Groups) userOrGroup).id);
                permission.setRoleId(shareRoleToSet);
                permission.setSendNotificationMail(isCheckBoxChecked);
                permission.setMessage(editableText);
                permission.setResourceId(bundleFileId);
            }
            itemsList.add(permission);
        }
        ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
            ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,oauthMap);
            // The count and list are saved just before sending, so the response handlers and
            // doShareAnyway see this batch.
            fileShareMemberCount = itemsList.size();
            mShareMemberList = itemsList;
            FilesApiFetch.fileShareWithMultipleTeamMember(itemsList, this, 57, connector);
            return null;
        }, error -> {
            return null;
        });
    }

    /**
     * Maps a role label to a number by comparing it with the localized strings, so it depends on
     * the current resources. Any other text gives -1.
     */
    private int getShareSpinnerRole(String spinnerValue) {
        if (spinnerValue.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_view))) {
            return 34;
        } else if (spinnerValue.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_edit))) {
            return 5;
        } else if (spinnerValue.equalsIgnoreCase(getResources().getString(R.string.wd_bottom_sheet_share))) {
            return 4;
        } else if (spinnerValue.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_organize))) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Handles list responses; nothing is done when isSuccess is false.
     */
    @Override
    public void onSuccessAPIObjectList(List itemList, Object responseClassObject, String typeOfZUID, boolean isSuccess, int requestType) {
        if (isSuccess) {
            switch (requestType) {
                case 10: {
                    Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList PERMISSIONS List:" + itemList.size() + ":" + typeOfZUID, getClass().getName(), 1);
                    // For request 10, typeOfZUID carries the id whose stored permissions are
                    // replaced before the list is rebuilt.
                    mCurrentFilePermissionList = itemList;
                    DbHandler.INSTANCE.deleteFilePermissionFromID(typeOfZUID);
                    DbHandler.INSTANCE.insertPermissionsList(mCurrentFilePermissionList);
                    setShareMemberList(4, mCurrentFilePermissionList, null);
                    break;
                }
                case 9998: {
                    Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList UPDATE_PERMALINK_SETTING:" + itemList.size(), getClass().getName(), 1);
                    break;
                }
                case 9997: {
                    // Links are added only when no link fetch is marked as running; the flag is
                    // then set true whatever the branch.
                    if (!isExternalLinkFetched) {
                        Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObject TYPE_GET_EXTERNAL_LINK externalLinkCreationCount:" + itemList.size() + ":" + itemList.size(), getClass().getName(), 1);
                        externalLinkCreationCount = itemList.size();
                        for (Link link : (List<Link>) itemList) {
                            if (link.getStatus() == 1) {
                                FileSharedData fileSharedData = new FileSharedData();
                                fileSharedData.setListChildType(1);
                                fileSharedData.setExternalLink(link);
                                sharedMembersList.add(fileSharedData);
                                // Each active link is added to the current adapter as a single
                                // insert at the end.
                                shareMemberListAdapter.insertSharedItem(sharedMembersList, sharedMembersList.size() - 1);
                            }
                        }
                    }
                    isExternalLinkFetched = true;
                    break;
                }
                // Share results. Each returned permission is merged into
                // mCurrentFilePermissionList: an equal one is replaced, otherwise it is appended,
                // creating the list if needed. Then either only the adapter gets the current rows
                // or the whole list is rebuilt with the cached links.
                case 57: {
                    int createdLinks = itemList.size();
                    // Returned permissions are stored before the rows are touched.
                    DbHandler.INSTANCE.insertPermissionsList(itemList);
                    boolean isAddToAdapter = true;
                    for (Permission permission : (List<Permission>) itemList) {
                        for (FileSharedData fileSharedData : sharedMembersList) {
                            if((fileSharedData.getPermission() != null) && (fileSharedData.getPermission().getEmailId() != null) && (!fileSharedData.getPermission().getEmailId().equalsIgnoreCase(permission.getEmailId()))) {
                                Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 1:" + permission.getDisplayName() + ":" + permission.getRoleId(), getClass().getName(), 1);
                                FileSharedData newFileSharedData = new FileSharedData();
                                newFileSharedData.setPermission(permission);
                                newFileSharedData.setListChildType(2);
                                sharedMembersList.add(newFileSharedData);
                                continue;
                            }
                            Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 2:" + itemList.size(), getClass().getName(), 1);
                            if((mCurrentFilePermissionList != null) && (mCurrentFilePermissionList.contains(permission))){
                                int indexPermission = mCurrentFilePermissionList.indexOf(permission);
                                Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 2:" + indexPermission + ":" + itemList.size() + ":" + permission.getDisplayName() + ":" + permission.getRoleId(), getClass().getName(), 3);
                                mCurrentFilePermissionList.set(indexPermission,permission);
                            }else if((mCurrentFilePermissionList != null) && (!mCurrentFilePermissionList.contains(permission))){
                                Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 3:" + itemList.size() + ":" + permission.getDisplayName() + ":" + permission.getRoleId(), getClass().getName(), 3);
                                mCurrentFilePermissionList.add(permission);
                            }else{
                                Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING 4:" + itemList.size() + ":" + permission.getDisplayName() + ":" + permission.getRoleId(), getClass().getName(), 3);
                                if(mCurrentFilePermissionList == null){
                                    mCurrentFilePermissionList = new ArrayList<>();
                                }
                                mCurrentFilePermissionList.add(permission);
                            }
                            isExternalLinkFetched = false;
                            isAddToAdapter = false;
                            break;
                        }
                    }
                    if (isAddToAdapter) {
                        shareMemberListAdapter.setSharedMemberList(sharedMembersList, 5);
                    } else {
                        // The rebuild reuses mExternalShareLinks, so no new link request is made.
                        setShareMemberList(3, mCurrentFilePermissionList, mExternalShareLinks);
                    }
                    // -1 means no batch is pending. For example, five sent and three returned
                    // shows a toast saying two failed.
                    if ((fileShareMemberCount > 0) && (fileShareMemberCount > createdLinks)) {
                        Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING Count 1:" + fileShareMemberCount + ":" + createdLinks + ":" + isAddToAdapter, getClass().getName(), 3);
                        Toasty.INSTANCE.show(String.format(getString(R.string.wd_share_members_failed_count), fileShareMemberCount - createdLinks), 0);
                    } else {
                        Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList FILE_SHARING Count 2:" + fileShareMemberCount + ":" + createdLinks + ":" + isAddToAdapter, getClass().getName(), 3);
                    }
                    hideSimpleLoader(5);
                    // Reset so a later response without a new request does not report failures
                    // again.
                    fileShareMemberCount = -1;
                    break;
                }
                default: {
                    Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObjectList default------:", getClass().getName(), 1);
                    break;
                }
            }
        }
    }

    /**
     * Handles single-object responses; nothing is done when isSuccess is false.
     */
    @Override
    public void onSuccessAPIObject(Object responseClassObject, boolean isSuccess, int requestType) {
        if (!isSuccess) {
            return;
        }
        switch (requestType) {
            case 12: {
                final Permission permission = (Permission) responseClassObject;
                DbHandler.INSTANCE.insertPermission(permission);
                // The permission is always stored, but the adapter is updated only for a
                // permission on this file.
                if ((shareMemberListAdapter != null) && (bundleFileId != null) && (permission.getResourceId().equalsIgnoreCase(bundleFileId))) {
                    FileSharedData fileSharedData = new FileSharedData();
                    fileSharedData.setPermission(permission);
                    // A typed permission with no email is a link-style row (type 1); anything else
                    // is a member row (type 2).
                    if((permission.getEmailId() == null) && (permission.getSharedType() != null )){
                        Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObject PERMISSION_OBJECT 1:" + permission.getDisplayName() + ":" + permission.getRoleId(), getClass().getName(), 1);
                        fileSharedData.setListChildType(1);
                    }else{
                        Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObject PERMISSION_OBJECT 2:" + permission.getDisplayName() + ":" + permission.getRoleId(), getClass().getName(), 1);
                        fileSharedData.setListChildType(2);
                    }
                    shareMemberListAdapter.updateFileSharedDataObject(fileSharedData);
                }else{
                    Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObject PERMISSION_OBJECT 3:" + permission.getDisplayName() + ":" + permission.getRoleId(), getClass().getName(), 1);
                }
                break;
            }
            // Unlike the list variant, this path appends every returned permission as a new member
            // row and always reports success.
            case 57: {
                if (responseClassObject instanceof ArrayList) {
                    for (Permission permission : (ArrayList<Permission>) responseClassObject) {
                        Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObject FILE_SHARING:" + permission.getDisplayName() + ":" + permission.getRole(), getClass().getName(), 1);
                        FileSharedData fileSharedData = new FileSharedData();
                        fileSharedData.setPermission(permission);
                        fileSharedData.setListChildType(2);
                        sharedMembersList.add(fileSharedData);
                    }
                }
                shareMemberListAdapter.setSharedMemberList(sharedMembersList, 7);
                hideSimpleLoader(12);
                Toasty.INSTANCE.show(R.string.wd_share_file_success_msg, 0);
                fileShareMemberCount = -1;
                break;
            }
            // Role change succeeded; the pending row is dropped so a later error cannot restore
            // it.
            case 58: {
                hideSimpleLoader(6);
                Toasty.INSTANCE.show(R.string.wd_share_member_role_change, 0);
                roleChangeFileSharedData = null;
                break;
            }
            case 54: {
                // A freshly loaded workspace replaces the current one, and initViews rebinds the
                // views and rebuilds the child fragments and listeners.
                workspaceObject = (Workspace) responseClassObject;
                initViews();
                break;
            }
            default: {
                Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIObject default------:", getClass().getName(), 1);
                break;
            }
        }
    }

    /**
     * Handles removals. A null model returns at once, without hiding the loader.
     */
    @Override
    public void onSuccessAPIBoolean(boolean isSuccess, Object model, String responseMessage, int requestType) {
        if(model == null){
            Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIBoolean Object NULL------:", getClass().getName(), 1);
            return;
        }
        switch (requestType) {
            // Both request types remove the row from the adapter and the permission from the
            // in-memory list, clear the selection bar and delete the stored permission. Only 59
            // shows a toast.
            case 59:
            case 138: {
                if (isSuccess) {
                    FileSharedData deletedFileSharedData = (FileSharedData) model;
                    shareMemberListAdapter.removeFileSharedDataObject(deletedFileSharedData);
                    if((mCurrentFilePermissionList != null) && (mCurrentFilePermissionList.contains(deletedFileSharedData.getPermission()))){
                        mCurrentFilePermissionList.remove(deletedFileSharedData.getPermission());
                    }else{
                        Logger.INSTANCE.print("-----Check ShareMainFragment TYPE_FILE_SHARING_REMOVE_USER Object NULL------:", getClass().getName(), 1);
                    }
                    // Clears the adapter's selection and hides the bottom bar; the list padding is
                    // not reset here.
                    removeSelectedItems();
                    hideSimpleLoader(7);
                    if (deletedFileSharedData.getPermission() != null) {
                        DbHandler.INSTANCE.deleteFilePermissionID(deletedFileSharedData.getPermission().getPermissionid());
                    }
                } else {
                    hideSimpleLoader(7);
                }
                if ((isSuccess) && (requestType == 59)) {
                    Toasty.INSTANCE.show(R.string.wd_shared_user_remove_success_msg, 0);
                }
                break;
            }
            case 9994: {
                Link deletedExternalSharedLink = (Link) model;
                FileSharedData deletedFileSharedData = null;
                // The labelled block lets the search leave both loops as soon as the deleted
                // link's row is found.
                deleteData:
                {
                    if (isSuccess) {
                        // The search runs over the adapter's list, matching by linkId.
                        ArrayList<FileSharedData> allSharedData = shareMemberListAdapter.getSharedDataList();
                        for (FileSharedData fileSharedData : allSharedData) {
                            if (fileSharedData.getExternalLink() != null) {
                                if (fileSharedData.getExternalLink().linkId.equals(deletedExternalSharedLink.linkId)) {
                                    deletedFileSharedData = fileSharedData;
                                    break deleteData;
                                }
                            }
                        }
                    }
                }
                if (!isSuccess) {
                    hideSimpleLoader(8);
                    break;
                }
                shareMemberListAdapter.removeFileSharedDataObject(deletedFileSharedData);
                // The post-decrement inside this log call is what lowers
                // externalLinkCreationCount; removing the log line would stop the count from
                // changing.
                Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIBoolean externalLinkCreationCount:" + (externalLinkCreationCount--) + ":" + externalLinkCreationCount, getClass().getName(), 1);
                hideSimpleLoader(8);
                Toasty.INSTANCE.show(R.string.wd_shared_link_access_remove_success_msg, 0);
                break;
            }
            default: {
                Logger.INSTANCE.print("-----Check ShareMainFragment onSuccessAPIBoolean default------:", getClass().getName(), 1);
                break;
            }
        }
    }

    /**
     * Any request that fails with a plain exception hides the loader and shows a generic toast. A
     * failed role change only drops its pending row, without restoring it.
     */
    @Override
    public void onApiException(Throwable throwable, int requestType) {
        Logger.INSTANCE.print("-----Check ShareMainFragment onApiException:" + requestType + ":" + throwable.toString(), getClass().getName(), 3);
        if (requestType == 58) {
            roleChangeFileSharedData = null;
        }
        hideSimpleLoader(9);
        Toasty.INSTANCE.show(R.string.wd_unfortunate_exception, 0);
    }

    /**
     * Handles SDK errors by request type. Most branches suppress the toast when the message is the
     * invalid-token text.
     */
    @Override
    public void onSDKException(Throwable exception, String sdkErrorMessage, int requestType) {
        switch (requestType) {
            case 57: {
                Logger.INSTANCE.print("-----Check ShareMainFragment onSDKException TYPE_FILE_SHARING:" + requestType + ":" + sdkErrorMessage, getClass().getName(), 3);
                // For request 57 the exception is cast straight to SDKException, so it must be
                // one.
                final SDKException sdkException = (SDKException) exception;
                String dialogTitle;
                // For error R953 the meta holds a JSON array of addresses outside the platform.
                // The user is shown them with a share-anyway option that resends the batch.
                if (sdkException.getId().equalsIgnoreCase("R953")) {
                    JSONArray externalUsersArray = (JSONArray) sdkException.getMeta().getValue().get("nonZohoUserEmails");
                    String zohoUsers = "";
                    int emailLenth = 0;
                    String sharingItem;
                    // The message says folder or file depending on whether the file object is a
                    // folder; it says file when unknown.
                    if((mFileObject != null) && (mFileObject.getIsFolder() != null) && (mFileObject.getIsFolder())){
                        sharingItem = getResources().getString(R.string.wd_folder_singular);
                    }else {
                        sharingItem = getResources().getString(R.string.wd_file_singular);
                    }
                    if (externalUsersArray != null) {
                        Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING 1:" + requestType + ":" + externalUsersArray, getClass().getName(), 3);
                        emailLenth = externalUsersArray.length();
                    }
                    String dlgMessage;
                    // With more than one address they are joined with ", " between entries, so
                    // entries A and B read "A, B". One address uses the single-address text.
                    if (emailLenth > 1) {
                        dialogTitle = getString(R.string.wd_label_share_with_non_zoho_users, CoreModule.INSTANCE.getFlavor().getCompany());
                        for (int loop = 0; loop <= emailLenth; loop++) {
                            try {
                                zohoUsers = zohoUsers.concat((String) externalUsersArray.get(loop));
                                if (loop < emailLenth - 1) {
                                    zohoUsers += ", ";
                                }
                            } catch (JSONException jsonException) {
                                Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING JSONException 1:" + jsonException, getClass().getName(), 3);
                            }
                        }
                        dlgMessage = String.format(getResources().getString(R.string.wd_non_zoho_user_personal_multiple), sharingItem, zohoUsers, CoreModule.INSTANCE.getFlavor().getCompany(),sharingItem);
                    } else {
                        dialogTitle = getString(R.string.wd_share_non_zoho_title, CoreModule.INSTANCE.getFlavor().getCompany());
                        try {
                            // get(0) throws JSONException on an empty array; the catch then builds
                            // the same message with a blank address.
                            dlgMessage = String.format(getResources().getString(R.string.wd_non_zoho_user_personal_single), sharingItem, externalUsersArray.get(0), CoreModule.INSTANCE.getFlavor().getCompany(),sharingItem);
                        } catch (JSONException jsonException) {
                            Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING JSONException 2:" + jsonException, getClass().getName(), 3);
                            dlgMessage = String.format(getResources().getString(R.string.wd_non_zoho_user_personal_single), sharingItem, "", CoreModule.INSTANCE.getFlavor().getCompany(),sharingItem);
                        }
                    }
                    AppSnippet.INSTANCE.showAlertDialog(getContext(), (dialog, which) -> {
                        // Confirming resends the saved batch with outside sharing allowed, through
                        // doShareAnyway.
                        doShareAnyway();
                    }, (dialog, which) -> {

                    }, dialogTitle, AppSnippet.INSTANCE.getHtmlText(dlgMessage), R.string.wd_share_any_way, R.string.wd_cancel, true).show();
                } else if (sdkException.getId().equalsIgnoreCase("R952")) {
                    Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING 2:" + requestType + ":" + sdkErrorMessage, getClass().getName(), 3);
                    JSONArray externalUsersArray = (JSONArray) sdkException.getMeta().getValue().get("outsideOrgUserEmails");
                    String zohoUsers = "";
                    int emailLenth = 0;
                    int dlgTitle;
                    String dlgMessage;
                    String sharingItem;
                    if((mFileObject != null) && (mFileObject.getIsFolder() != null) && (mFileObject.getIsFolder())){
                        sharingItem = getResources().getString(R.string.wd_folder_singular);
                    }else {
                        sharingItem = getResources().getString(R.string.wd_file_singular);
                    }
                    if (externalUsersArray != null) {
                        Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING 1:" + requestType + ":" + externalUsersArray, getClass().getName(), 3);
                        emailLenth = externalUsersArray.length();
                    }
                    if (emailLenth > 1) {
                        // The edition is read again only if onCreate's value was never set.
                        if(mUserEditionType == -1){
                            mUserEditionType = SharedPref.INSTANCE.getOrganizationType();
                        }
                        dlgTitle = (mUserEditionType == 3)?R.string.wd_label_share_with_non_org_members:R.string.wd_label_share_with_non_team_members;
                        for (int loop = 0; loop <= emailLenth; loop++) {
                            try {
                                zohoUsers = zohoUsers.concat((String) externalUsersArray.get(loop));
                                if (loop < emailLenth - 1) {
                                    zohoUsers += ", ";
                                }
                            } catch (JSONException jsonException) {
                                Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING JSONException 3:" + jsonException, getClass().getName(), 3);
                            }
                        }
                        if (mUserEditionType == 3) {
                            if ((sharingItem != null) && (sharingItem.equalsIgnoreCase("folder"))) {
                                dlgMessage = String.format(getResources().getString(R.string.wd_label_share_folder_with_non_org_members_description), zohoUsers,
                                        SharedPref.INSTANCE.getOrganizationName(), CoreModule.INSTANCE.getFlavor().getCompany());
                            } else {
                                dlgMessage = String.format(getResources().getString(R.string.wd_label_share_file_with_non_org_members_description), zohoUsers,
                                        SharedPref.INSTANCE.getOrganizationName(), CoreModule.INSTANCE.getFlavor().getCompany());
                            }
                        } else {
                            dlgMessage = String.format(getResources().getString(R.string.wd_non_team_members_multiple), sharingItem, zohoUsers, SharedPref.INSTANCE.getOrganizationName(),sharingItem,CoreModule.INSTANCE.getFlavor().getCompany());
                        }
                    } else {
                        dlgTitle = (mUserEditionType == 3)?R.string.wd_label_share_with_non_org_member:R.string.wd_share_non_team_member_title;
                        try {
                            if (mUserEditionType == 3) {
                                if ((sharingItem != null) && (sharingItem.equalsIgnoreCase("folder"))) {
                                    dlgMessage = String.format(getResources().getString(R.string.wd_label_share_folder_with_non_org_member_description), externalUsersArray.get(0),
                                            SharedPref.INSTANCE.getOrganizationName(), CoreModule.INSTANCE.getFlavor().getCompany());
                                } else {
                                    dlgMessage = String.format(getResources().getString(R.string.wd_label_share_file_with_non_org_member_description), externalUsersArray.get(0),
                                            SharedPref.INSTANCE.getOrganizationName(), CoreModule.INSTANCE.getFlavor().getCompany());
                                }
                            } else {
                                dlgMessage = String.format(getResources().getString(R.string.wd_non_team_members_single), sharingItem, externalUsersArray.get(0), SharedPref.INSTANCE.getOrganizationName(),sharingItem,CoreModule.INSTANCE.getFlavor().getCompany());
                            }
                        } catch (JSONException jsonException) {
                            if (mUserEditionType == 3) {
                                if ((sharingItem != null) && (sharingItem.equalsIgnoreCase("folder"))) {
                                    dlgMessage = String.format(getResources().getString(R.string.wd_label_share_folder_with_non_org_member_description), "", SharedPref.INSTANCE.getOrganizationName(), CoreModule.INSTANCE.getFlavor().getCompany());
                                } else {
                                    dlgMessage = String.format(getResources().getString(R.string.wd_label_share_file_with_non_org_member_description), "", SharedPref.INSTANCE.getOrganizationName(), CoreModule.INSTANCE.getFlavor().getCompany());
                                }
                            } else {
                                dlgMessage = String.format(getResources().getString(R.string.wd_non_team_members_single), sharingItem, "", SharedPref.INSTANCE.getOrganizationName(),sharingItem,CoreModule.INSTANCE.getFlavor().getCompany());
                            }
                            Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING JSONException 4:" + jsonException, getClass().getName(), 3);
                        }
                    }
                    AppSnippet.INSTANCE.showAlertDialog(getContext(), (dialog, which) -> {
                        doShareAnyway();
                    }, (dialog, which) -> {

                    }, dlgTitle, AppSnippet.INSTANCE.getHtmlText(dlgMessage), R.string.wd_share_any_way, R.string.wd_cancel, true).show();
                } else if (sdkException.getId().equalsIgnoreCase("R260")) {
                    Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING 3:" + requestType + ":" + sdkErrorMessage, getClass().getName(), 3);
                    AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.INSTANCE.print("-----Check NewShareFragment onSDKException R260 onClick------", getClass().getName(), 3);
                        }
                    }, R.string.wd_external_share_unique_count_reached, R.string.wd_ok, true).show();
                } else {
                    Logger.INSTANCE.print("-----Check NewShareFragment onSDKException TYPE_FILE_SHARING 4:" + requestType + ":" + sdkErrorMessage, getClass().getName(), 3);
                    // The invalid-token message is not shown to the user.
                    if (!sdkErrorMessage.equalsIgnoreCase("Invalid OAuth token.")) {
                        Toasty.INSTANCE.show(sdkErrorMessage, 0);
                    }
                }
                // Every request-57 error hides the loader and clears the pending count, whatever
                // dialog was shown.
                hideSimpleLoader(11);
                fileShareMemberCount = -1;
                break;
            }
            // A failed role change restores the row from the database and shows the message,
            // except for an invalid token, where the row is left as it is.
            case 58:{
                if((mFileObject != null) && (NetworkUtil.INSTANCE.isOnline())){
                    Logger.INSTANCE.print("-----Check ShareMainFragment onSDKException getFilePermissionList API:" + mFileObject.name, getClass().getName(), 3);
                }
                hideSimpleLoader(11);
                if (!sdkErrorMessage.equalsIgnoreCase("Invalid OAuth token.")) {
                    resetChangedPermissionObject();
                    Toasty.INSTANCE.show(sdkErrorMessage, 0);
                }
                break;
            }
            // A failed link fetch only hides the loader; isExternalLinkFetched is not changed
            // here.
            case 9997: {
                Logger.INSTANCE.print("-----Check ShareMainFragment onSDKException GET_EXTERNAL_LINK:" + requestType + ":" + sdkErrorMessage, getClass().getName(), 3);
                hideSimpleLoader(10);
                break;
            }
            default: {
                Logger.INSTANCE.print("-----Check ShareMainFragment onSDKException default:" + requestType + ":" + sdkErrorMessage, getClass().getName(), 3);
                // For an invalid token, neither the toast nor the loader hide happens, so the
                // loader stays visible.
                if (!sdkErrorMessage.equalsIgnoreCase("Invalid OAuth token.")) {
                    Toasty.INSTANCE.show(sdkErrorMessage, 0);
                    hideSimpleLoader(13);
                }
                break;
            }
        }
    }

    /**
     * Puts back the stored permission for the row whose role change failed and refreshes that
     * adapter row. It does nothing unless the row, its permission id and the adapter all exist.
     */
    private void resetChangedPermissionObject(){
        if((roleChangeFileSharedData != null ) && (roleChangeFileSharedData.getPermission() != null ) && (roleChangeFileSharedData.getPermission().getPermissionid() != null) && (shareMemberListAdapter != null)) {
            if(mFileObject != null) {
                Boolean isFileFolder = mFileObject.getIsFolder();
            }
            Permission dbPermissionObject = DbHandler.INSTANCE.getPermissionObjectFromPermissionId(roleChangeFileSharedData.getPermission().getPermissionid());
            roleChangeFileSharedData.setPermission(dbPermissionObject);
            shareMemberListAdapter.updateFileSharedDataObject(roleChangeFileSharedData);
            roleChangeFileSharedData = null;
        }
    }

    /**
     * Marks every permission of the last batch as allowed outside and sends it again as request
     * 57. The response is then handled exactly like the first attempt.
     */
    private void doShareAnyway() {
        for(Permission permission : mShareMemberList) {
            permission.setAllowSharingOutside(true);
        }
        ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
            ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,oauthMap);
            showSimpleLoader(10);
            // The count is taken again because the same batch is expected back.
            fileShareMemberCount = mShareMemberList.size();
            FilesApiFetch.fileShareWithMultipleTeamMember(mShareMemberList, this, 57, connector);
            return null;
        }, error -> {
            return null;
        });
    }

    /**
     * Posts to the UI thread because callers include token callbacks whose thread is not fixed
     * here. isAdded makes sure getActivity is non-null.
     */
    private void showSimpleLoader(int fromType) {
        Logger.INSTANCE.print("-----Check ShareMainFragment SimpleLoader Show:" + fromType, getClass().getName(), 3);
        if ((mSimpleLoader != null) && (isAdded())) {
            getActivity().runOnUiThread(() -> mSimpleLoader.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Acts only while the view is bound and the fragment is attached; fromType only goes into the
     * log.
     */
    private void hideSimpleLoader(int fromType) {
        Logger.INSTANCE.print("-----Check ShareMainFragment SimpleLoader Hide:" + fromType, getClass().getName(), 3);
        if ((mSimpleLoader != null) && (isAdded())) {
            mSimpleLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Only logs. The disposable is not added to mDisposables here, so onDestroyView does not
     * cancel these requests.
     */
    @Override
    public void onRxDisposable(Disposable mDisposable) {
        Logger.INSTANCE.print("-----Check ShareMainFragment onRxDisposable:"+mDisposable.isDisposed(),getClass().getName(),1);
    }

    /**
     * Opens TeamFolderMembersFragment on the back stack over the list. Its close callback hides
     * the container and shows the main view again.
     */
    @Override
    public void onClickTeamFolderMembers(String parentFolderID, String parentFolderName) {
        Logger.INSTANCE.print("-----Check ShareMainFragment onClickTeamFolderMembers---------" + parentFolderID, getClass().getName(), 1);
        if (mRootParentView != null) {
            teamFolderMembersView = mRootParentView.findViewById(R.id.team_folder_members_fragment_container);
        }
        TeamFolderMembersFragment teamFolderMembersFragment = new TeamFolderMembersFragment();
        teamFolderMembersFragment.setOnTeamFolderMembersListener(() -> {
            if (mParentView != null) {
                mParentView.setVisibility(View.VISIBLE);
            }
            if (teamFolderMembersView != null) {
                teamFolderMembersView.setVisibility(View.GONE);
            }
        });
        // This is this fragment's own Bundle, so the keys put below persist in its arguments as
        // well as reaching the child.
        Bundle filesBundle = getArguments();
        if (filesBundle != null) {
            filesBundle.putString("user_zuid", zuid);
        }
        if ((workspaceObject != null) && (filesBundle != null)) {
            filesBundle.putSerializable("workspace_object", workspaceObject);
        }
        if ((parentFolderID != null) && (filesBundle != null)) {
            filesBundle.putSerializable("share_parent_folder_id", parentFolderID);
        }
        if ((parentFolderName != null) && (filesBundle != null)) {
            filesBundle.putSerializable("share_parent_folder_name", parentFolderName);
        }
        if ((mFileObject != null) && (filesBundle != null)) {
            filesBundle.putBoolean("is_file_folder", mFileObject.getIsFolder());
        }
        if (filesBundle != null) {
            // is_parent_folder tells the child whether a parent folder id was given.
            filesBundle.putBoolean("is_parent_folder", (parentFolderID != null));
        }
        teamFolderMembersFragment.setArguments(getArguments());
        if ((activity != null) && (isAdded())) {
            activity.getSupportFragmentManager().beginTransaction().addToBackStack("team_folder_member_fragment")
                    .add(R.id.team_folder_members_fragment_container, teamFolderMembersFragment).commitAllowingStateLoss();
        } else {
            Logger.INSTANCE.print("-----Check ShareMainFragment onClickTeamFolderMembers NULL---------", getClass().getName(), 1);
        }
        if (teamFolderMembersView != null) {
            teamFolderMembersView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the permalink fragment's Bundle with values learned since it was built: the user, the
     * original workspace, the breadcrumb type if it was still -1, and the team name. It then shows
     * the fragment. permalinkSettingsFragment must exist, and it is only created when this
     * fragment had arguments.
     */
    @Override
    public void onClickLinkSetting() {
        if (permalinkSettingsFragment.getArguments() != null) {
            Bundle filesBundle = permalinkSettingsFragment.getArguments();
            filesBundle.putString("user_zuid", zuid);
            if ((mFileOriginalWorkSpaceObject != null) && (!filesBundle.containsKey("files_original_workspace_object"))) {
                filesBundle.putSerializable("files_original_workspace_object", mFileOriginalWorkSpaceObject);
            }
            // Only a stored -1 is replaced, so a type already set is never overwritten.
            if ((filesBundle.containsKey("bread_crumbs_item_type")) && (mBreadCrumbsItemType > 0) && (filesBundle.getInt("bread_crumbs_item_type") == -1)) {
                filesBundle.putInt("bread_crumbs_item_type", mBreadCrumbsItemType);
            }
            if (filesBundle.containsKey("bread_crumbs_team_name")) {
                filesBundle.putString("bread_crumbs_team_name", mBreadCrumbsTeamName);
            }
            permalinkSettingsFragment.setArguments(filesBundle);
        }
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.permalink_settings_frag_container, permalinkSettingsFragment, permalinkSettingsFragment.getClass().getSimpleName()).commitAllowingStateLoss();
        permaLinkContainer.setVisibility(View.VISIBLE);
        // The add-member container is also made visible.
        showAddMemberView();
    }

    @Override
    public void onCopyLink(String permalink) {
        copyToClipboard(permalink);
        Toasty.INSTANCE.show(R.string.wd_perma_link_copied, 0);
    }

    /**
     * Does nothing when the fragment has no context; the clip carries the fixed label "Copied
     * Text".
     */
    private void copyToClipboard(String text) {
        Context context = getContext();
        if (context != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    /**
     * Sends the row's new permission as request 58 and remembers the row for a rollback. Offline,
     * or without a file, nothing is sent and the UI is not told.
     */
    @Override
    public void onRoleUpdateListener(final FileSharedData folderData) {
        if (NetworkUtil.INSTANCE.isOnline()) {
            if (mFileObject != null) {
                ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
                    ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,oauthMap);
                    showSimpleLoader(5);
                    // Set before the request so an SDK error for 58 can restore this row.
                    roleChangeFileSharedData = folderData;
                    FilesApiFetch.shareWithTeamMemberRoleChange(folderData.getPermission(), this, 58, connector);
                    return null;
                }, error -> {
                    return null;
                });
            } else {
                Logger.INSTANCE.print("-----Check ShareMainFragment setShareMemberList NULL------","",1);
            }
        }
    }

    @Override
    public void onRoleRemoveListener(final FileSharedData folderData) {
        removeUserAccess(folderData);
    }

    /**
     * Asks for confirmation, with group wording for groupmembers permissions. Connectivity is
     * checked when the user confirms, and removal is sent as request 59 only when online.
     */
    private void removeUserAccess(final FileSharedData folderData) {
        if ((activity != null) && (isAdded())) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            if (folderData.getPermission().getSharedType().equals("groupmembers")) {
                alertDialogBuilder.setMessage(getString(R.string.wd_share_group_remove_access_alert));
            } else {
                alertDialogBuilder.setMessage(getString(R.string.wd_share_team_members_remove_access_alert));
            }
            alertDialogBuilder.setNegativeButton(R.string.wd_alert_dialog_no, (dialog, id) -> {

            }).setPositiveButton(R.string.wd_alert_dialog_yes, (dialog, id) -> {
                if (NetworkUtil.INSTANCE.isOnline()) {
                    removeFileSharing(folderData, 59);
                }
            });
            alertDialogBuilder.show();
        }
    }

    @Override
    public void onChangeExternalLink(FileSharedData linkData) {
    }

    /**
     * Opens ShareLinkFragment in edit mode, request type 9996, with the link in the shared Bundle.
     * Without publish rights only a toast is shown, and only while attached.
     */
    @Override
    public void onChangeExternalLinkSetting(Link link) {
        final ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
        onExternalLinkCreateListener = new ShareLinkFragment.OnExternalLinkCreateListener() {
            @Override
            public void onCreateLink(Link externalliLink) {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener onChangeExternalLinkSetting onCreateLink--------",getClass().getName(),1);
                createExternalLink(externalliLink, shareLinkFragment);
            }

            @Override
            public void onUpdateLink(Link externalliLink) {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener onChangeExternalLinkSetting onUpdateLink--------",getClass().getName(),1);
                if (mCanPublish) {
                    updateExternalLink(externalliLink);
                }
            }

            @Override
            public void onCancelLink() {
                Logger.INSTANCE.print("----Check ShareMainFragment ExternalLinkListener onChangeExternalLinkSetting onCancelLink--------",getClass().getName(),1);
                closeExternalLink();
            }
        };
        if ((mCanPublish) && (getActivity() != null)) {
            shareLinkFragment.setOnExternalLinkCreateListener(onExternalLinkCreateListener);
            shareLinkFragment.setArguments(getArguments());
            Bundle filesBundle = getArguments();
            if (filesBundle != null) {
                filesBundle.putInt("linkRequestType", 9996);
                filesBundle.putSerializable("docs_file_object", mFileObject);
                filesBundle.putSerializable("externalLink", link);
            }
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("my_fragment").replace(R.id.share_link_frag_container, shareLinkFragment).
                    commitAllowingStateLoss();
            showExternalLinkView();
        }else if(!mCanPublish && isAdded()){
            Toasty.INSTANCE.show(R.string.wd_external_share_disabled_for_your_files, 0);
        }
    }

    /**
     * Deletes the link as request 9994; the row is removed in onSuccessAPIBoolean. Offline only a
     * toast is shown.
     */
    @Override
    public void onDeleteLink(final Link externalLink) {
        if (NetworkUtil.INSTANCE.isOnline()) {
            ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
                ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,oauthMap);
                try {
                    showSimpleLoader(6);
                    FilesApiFetch.deleteExternalLink(externalLink, connector, this, 9994);
                } catch (Exception e) {
                    Logger.INSTANCE.print("----Check ShareMainFragment onDeleteLink Exception:" + e, getClass().getName(), 1);
                }
                return null;
            }, error -> {
                return null;
            });
        } else {
            Toasty.INSTANCE.show(R.string.wd_check_internet_connection, 0);
        }
    }

    /**
     * A long press does the same as a tap on the row icon: it toggles that row.
     */
    private void enableActionMode(int position) {
        Logger.INSTANCE.print("----Check ShareMainFragment enableActionMode:" + position, getClass().getName(), 1);
        toggleSelection(position);
    }

    /**
     * Toggles the row and updates the bottom bar from the adapter's selected count. With one or
     * more selected, the bar shows the count and the list gets bottom padding so its last rows
     * stay above the bar. The create-link button is hidden during selection.
     */
    private void toggleSelection(int position) {
        shareMemberListAdapter.toggleSelection(position);
        int count = shareMemberListAdapter.getSelectedItemCount();
        Logger.INSTANCE.print("----Check ShareMainFragment toggleSelection:" + position + ":" + count, getClass().getName(), 1);
        shareMemberListAdapter.getSharedSelectedPermissionList();
        if (count > 0) {
            shareBottomView.setVisibility(View.VISIBLE);
            shareBottomCardView.setVisibility(View.VISIBLE);
            // One selected shows "1 " plus the singular label; larger counts use the plural label.
            if(count == 1){
                selectedCountTXT.setText(String.format("%s%s%s", count, " ", getResources().getString(R.string.wd_file_selected)));
            }else{
                selectedCountTXT.setText(String.format("%s%s%s", count, " ", getResources().getString(R.string.wd_files_selected)));
            }
            int pixelBottom = getResources().getDimensionPixelOffset(R.dimen.wd_share_bottom_recycler_padding);
            shareDataRecyclerView.setPadding(0, 0, 0, pixelBottom);
            if (mCreateExternalLinkFAB != null) {
                mCreateExternalLinkFAB.setVisibility(View.GONE);
            }
        } else {
            shareBottomView.setVisibility(View.GONE);
            shareBottomCardView.setVisibility(View.GONE);
            shareDataRecyclerView.setPadding(0, 0, 0, 0);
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

    /**
     * Cancel clears the selection and resets the list padding; remove sends a removal for each
     * selected row.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_selected) {
            Logger.INSTANCE.print("-----Check ShareMainFragment Click cancel_selected---------", getClass().getName(), 1);
            removeSelectedItems();
            shareDataRecyclerView.setPadding(0, 0, 0, 0);
        } else if (view.getId() == R.id.remove_sharing) {
            Logger.INSTANCE.print("-----Check ShareMainFragment Click remove_sharing---------", getClass().getName(), 1);
            deleteMessages();
        }
    }

    /**
     * Hides the bar and clears the adapter's selection; the padding is reset by the caller.
     */
    private void removeSelectedItems() {
        shareBottomView.setVisibility(View.GONE);
        shareBottomCardView.setVisibility(View.GONE);
        shareMemberListAdapter.clearSelections();
    }

    /**
     * Sends one request-59 removal per selected row. Each response is handled on its own, and the
     * first one clears the selection.
     */
    private void deleteMessages() {
        showSimpleLoader(7);
        List<FileSharedData> selectedItems = shareMemberListAdapter.getSharedSelectedPermissionList();
        int len = selectedItems.size();
        Logger.INSTANCE.print("----Check ShareMainFragment onSuccessAPIBoolean deleteMessages Size:" + selectedItems.size(), getClass().getName(), 1);
        for (int loop = 0; loop < len; loop++) {
            removeFileSharing(selectedItems.get(loop), 59);
            Logger.INSTANCE.print("----Check ShareMainFragment onSuccessAPIBoolean deleteMessages Item:" + selectedItems.get(loop).getPermission().getSharedToEntity(), getClass().getName(), 1);
        }
    }

    /**
     * Removes one permission with the given request type, answered in onSuccessAPIBoolean. Offline
     * nothing is sent and the loader stays as the caller left it.
     */
    public void removeFileSharing(final FileSharedData data, final int requestType) {
        if (NetworkUtil.INSTANCE.isOnline()) {
            Logger.INSTANCE.print("----Check ShareMainFragment onSuccessAPIBoolean removeFileSharing File Name:" + data.getPermission().getSharedToEntity(), getClass().getName(), 1);
            ApiSdkHelper.INSTANCE.getOAuthToken(zuid, bundleFileId, (oauthToken, oauthMap) -> {
                ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oauthToken,oauthMap);
                try {
                    showSimpleLoader(8);
                    FilesApiFetch.removeSharedUserFromFile(data, this, requestType, connector);
                } catch (Exception e) {
                    Logger.INSTANCE.print("----Check ShareMainFragment removeFileSharing Exception:" + e, getClass().getName(), 1);
                }
                return null;
            }, error -> {
                return null;
            });
        }
    }

    /**
     * Only logs; pending requests keep running until onDestroyView clears them.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.INSTANCE.print("-----Check ShareMainFragment onLoader onPause----",getClass().getName(),3);
    }
}
