/*
 * Screen for choosing a destination folder, then moving or copying the chosen files there; for the
 * folder-picking actions it instead hands the chosen location back through an
 * IWDBottomSheetListener. onCreate reads the action code and ids from the arguments. onViewCreated
 * finds where the files currently live, usually through a breadcrumbs request, and lists that
 * location. Each listing method first gets a token from ZWorkDriveKit, then runs SDK or local
 * database work on the RxJava io scheduler and updates views on the main thread. A listing is
 * fetched from the network once, stored in the database and marked with an APIFetchLoaderDto tag,
 * and later reads of the same id come from the database. mOriginalParentObject records where the
 * files started and mCurrentParentObject what is being browsed; the bottom sheets, folder strip,
 * refresh and action button all read and update these two fields.
 */
package com.zoho.work.drive.kit.fragments;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.PrivateSpace;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.adapters.FolderNavigationAdapter;
import com.zoho.work.drive.kit.adapters.MoveCopyListAdapter;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.FilesAppDataBase;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.appcompat.widget.Toolbar;
import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.RecyclerViewDividerItemDecoration;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;
import android.text.TextUtils;
import android.widget.Toast;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.BreadCrumbs;
import com.zoho.teamdrive.sdk.model.ParentId;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.utils.DocsUtil;
import io.reactivex.functions.Consumer;
import android.graphics.drawable.Drawable;
import com.zoho.work.drive.kit.db.dto.WorkspaceDto;
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria;
import com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto;
import com.zoho.work.drive.kit.db.dto.FileDto;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.zoho.work.drive.kit.db.dto.PrivateSpaceDto;
import com.zoho.work.drive.kit.dialogs.AlertDialogBuilder;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.work.drive.kit.apis.RxJavaListSubscriber;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import android.content.Intent;
import com.zoho.work.drive.kit.module.file.FilesActivity;
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet;
import java.io.Serializable;

/**
 * Generic over T so that one field can hold a Workspace, Files, Team or PrivateSpaceObjectModel;
 * values are stored with unchecked (T) casts and checked with instanceof before every typed use.
 * The fragment itself is the listener for swipe refresh, clicks, the list adapter's folder and
 * empty-state callbacks, and the bottom sheets' item clicks.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {


    /*
       * Interface Object
       */
    private IWDBottomSheetListener mIWDBottomSheetListener;
    /**
     * Becomes true once a move or copy request has been sent. While it is set, the strip's home
     * button clears the strip but loads nothing. onMoveCopyFailed resets it; a successful request
     * leaves the screen instead.
     */
    private boolean moveCopyApiInitiated = false;
    /**
     * Set when the breadcrumbs or the parent id lead to a team folder under the organization id
     * stored in SharedPref. Together with action 1221 it decides which bottom sheet the team image
     * opens and switches that image's icon.
     */
    private boolean isFromOrgFolder = false;
    /**
     * Written on the io thread inside getTeamFolderFilesList and read by that chain's main-thread
     * callbacks, so it holds the paging check of the most recent team folder listing.
     */
    boolean isTeamFolderIDExists = false;
    private FilesAppDataBase mDatabase = null;
    /**
     * Created in onCreate and replaced by a fresh instance in doMoveCopyApiCall. Every request
     * asks it for a client through getWorkDriveConnector with the token it has just received.
     */
    private GetSDKConnector mSDKConnector;

    private TextView moveCopyTXT;
    private TextView cancelTXT;
    private TextView toolbarWorkSpaceTitleTXT;
    private CardView moveCopyBottomView;
    private TextView moveCopyDocumentName;
    private ImageView moveCopyWorkSpaceImageView;
    private ImageView moveCopyTeamImageView;
    private LottieAnimationView animationScreen;
    private RelativeLayout simpleLoaderView;
    private RelativeLayout  lottieNoFilesLayout;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private MoveCopyListAdapter mMoveCopyListAdapter;

    /**
     * Entries of the horizontal folder strip, kept free of duplicates by contains checks.
     * Breadcrumbs and sub-folder clicks fill it, and clearNavigationList empties it. The
     * FolderNavigationAdapter is given this same list object, not a copy.
     */
    private ArrayList<String> folderNameHeaderList = new ArrayList<>();
    private LinearLayout toolbarTeamFolderLayout;
    private ArrayList<T> mTeamList = new ArrayList<>();
    private ArrayList<T> mWorkSpaceObjectList = null;
    /**
     * Files being moved or copied, taken from the docs_file_list argument. doBreadCrumbsAPI adds
     * the fetched file when the list lacks it, and doMoveCopyApiCall builds one request entry per
     * element.
     */
    private List<Files> mFileOriginalList = null;
    /**
     * Id whose breadcrumbs are fetched for actions 1221 and 1222. When docs_file_list is given,
     * the first file's resource id replaces the docs_file_id argument.
     */
    private String originalFileID = null;
    private String originalParentID = null;
    /**
     * Destination id worked out by doMoveCopyApiCall from mCurrentParentObject. Being a field, it
     * keeps its value between calls.
     */
    private String destParentId = null;
    private int originalEditionItemType = -1;
    private int changedEditionItemType = -1;
    /**
     * Stays -1 when wd_file_action_type is missing. In that case onViewCreated starts no load and
     * the action button shows the app name.
     */
    private int fileActionType = -1;
    /**
     * Cache filled by getPrivateSpaceObject from the first private space row in the database;
     * never cleared.
     */
    private PrivateSpace privateSpaceObject = null;
    /**
     * File fetched by doBreadCrumbsAPI. It supplies the single-file name in the bottom card and
     * the adapter's updateOriginalFileObject.
     */
    private Files originalFileObject = null;
    private Files currentFileObject = null;
    private Workspace mWorkspaceObject = null;
    /**
     * Team folder the files were found in. It is set only when getTeamFolderFilesList runs from
     * breadcrumbs, and isOriginalFilesIsFromOrganizerRoleTeamFolder reads its role id.
     */
    private Workspace mOriginalTeamFolderObject = null;

    /**
     * Folders read from the database by getTeamFolderFilesList. If the chain then fails, onError
     * shows this list instead of an error. Every end of that listing sets it back to null.
     */
    private List<Files> mTeamFolderFilesList = null;


    private Team originalTeamObject = null;
    private Team currentTeamObject = null;


    /**
     * Location the files were found in. The listing methods set it only when called with
     * isFromBreadCrumbs true. checkMoveCopyButton compares it with mCurrentParentObject through
     * equals, so a move into the same place stays disabled.
     */
    private T mOriginalParentObject = null;
    /**
     * Location being browsed. It is the target of move, copy, folder creation, refresh and
     * selection, and may hold a Workspace, Files, Team or PrivateSpaceObjectModel.
     */
    private T mCurrentParentObject = null;

    private int mUserEditionType = -1; //Used to save current user edition plan type

    /*
     *This object used for Top bar selection Folders and Files
     */
    private T mTeamBottomSheetCurrentObject;
    /**
     * Item marked as current in the team folder sheet (request 1203), and the root that the
     * strip's home button reloads. The field above it is the one passed to the team and
     * organization sheets (1201 and 1202).
     */
    private T mTeamFolderBottomSheetCurrentObject;

    /*
     *This object used for Bottom sheet
     */
    private Bundle bottomSheetBundle = null;
    /*
     * This is the folder navigation layout
     */
    private LinearLayout folderNavigationLayout;
    private View folderNavigationHome;
    private RecyclerView folderNavigationRecyclerView;
    /*
     * This is the folder navigation adapter
     */
    private FolderNavigationAdapter folderNavigationAdapter;
    /**
     * Opens the new-folder dialog. checkFAB shows or hides it from the current location's
     * capabilities; the bottom-card animations also show and hide it.
     */
    private FloatingActionButton floatingActionButton;

    /**
     * Models for the two private-space roots, built lazily and then reused. Because the same
     * instance comes back each time, identity and equals checks against them hold across calls.
     */
    private PrivateSpaceObjectModel mMyFoldersObject =null;
    private PrivateSpaceObjectModel mSharedWithMeObject =null;
    private boolean isWorkspaceAPILoading = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Returns a raw-typed fragment whose arguments carry the action code and the ids that onCreate
     * and onViewCreated read.
     */
    public static MoveCopyFragment newInstance(Bundle bundle) {
        MoveCopyFragment mMoveCopyFragment = new MoveCopyFragment();
        mMoveCopyFragment.setArguments(bundle);

        PrintLogUtils.getInstance().printLog(1,"","-----Check MoveCopyFragment Bundle newInstance------");

        return mMoveCopyFragment;
    }
    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setObjectSelectedListener(IWDBottomSheetListener mBottomSheetListener) {
        if (mBottomSheetListener != null) {
            this.mIWDBottomSheetListener = mBottomSheetListener;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connector and database handle are created before the view exists, because
        // onViewCreated starts loads that use both.
        mSDKConnector = new GetSDKConnector();
        mDatabase =  FilesAppDataBase.getDatabase(getContext());

        // Edition type 1, 2 or 3 from SharedPref (the field's comment gives its role). Any other
        // value falls through every edition switch below, so no edition-specific view, sheet or
        // root load applies.
        mUserEditionType =  SharedPref.Companion.getInstance().getOrganizationType();
        if (getArguments() != null) {

            // Requests a token and gives it to the connector once. The callback's result is not
            // kept, and every later request asks for its own token.
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                @Override
                public Unit invoke(String mAuthToken, String mErrorMessage, HashMap<String, String> mIamObject) {
                    mSDKConnector.getWorkDriveConnector(mAuthToken, mIamObject);
                    return null;
                }
            });

            if (getArguments().containsKey("wd_file_action_type")) {
                fileActionType = getArguments().getInt("wd_file_action_type");
            }
            if (getArguments().containsKey("docs_file_id")) {
                originalFileID = getArguments().getString("docs_file_id");
            }
            if (getArguments().containsKey("docs_parent_id")) {
                originalParentID = getArguments().getString("docs_parent_id");
            }
            // A file list argument overrides docs_file_id. For example, with a list of three
            // files, the first file's id is the one whose breadcrumbs are fetched, while all three
            // are later moved or copied.
            if (getArguments().containsKey("docs_file_list")) {
                mFileOriginalList = (List<Files>) getArguments().getSerializable("docs_file_list");

                if (mFileOriginalList != null && mFileOriginalList.size() > 0) {
                    originalFileID = mFileOriginalList.get(0).getResourceId();
                }
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Clears translucent status and paints the status bar in the primary dark color. This
        // changes the host activity's window, and nothing here restores it when the fragment goes
        // away.
        Window mWindow = getActivity().getWindow();
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wd_color_colorPrimaryDark));

        View moveCopyMainView = layoutInflater.inflate(R.layout.wd_enterprise_move_copy_main_layout, container, false);
        return moveCopyMainView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, because every load started below ends in view methods that
        // use the views it finds without null checks.
        initViews(view);

        // Move and copy both start from the breadcrumbs of the file being acted on, so the list
        // opens at that file's current location.
        switch (fileActionType) {
            case 1221: {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated ACTION_MOVE-----");
                doBreadCrumbsAPI(originalFileID);
                break;
            }
            case 1222: {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated ACTION_COPY-----");
                doBreadCrumbsAPI(originalFileID);
                break;
            }

            // Folder selection tries, in this order: a workspace argument whose id equals the
            // parent id, a file argument, the private space id from SharedPref, then a lookup of
            // the parent id. If none applies, nothing is listed.
            case 1223:
            case 1225: {
                Workspace workspace = null;
                Files docsFile = null;
                if (getArguments() != null) {
                    workspace = getArguments().containsKey("workspace_object") ? ((Workspace) getArguments().getSerializable("workspace_object")) : null;
                    docsFile = getArguments().containsKey("docs_file_object") ? ((Files) getArguments().getSerializable("docs_file_object")) : null;
                }
                if (workspace != null && workspace.getWorkspaceId().equalsIgnoreCase(originalParentID)) {

                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER WS Name:" + workspace.name);

                    getTeamFolderObject(originalParentID);

                } else if (docsFile != null) {

                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER File Name:" + docsFile.name);

                    doBreadCrumbsAPI(docsFile.getResourceId());
                } else if (SharedPref.Companion.getInstance().getPrivateSpaceId() != null && originalParentID != null && originalParentID.equalsIgnoreCase(SharedPref.Companion.getInstance().getPrivateSpaceId())) {

                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER Private space-----");

                    // isFromBreadCrumbs true makes My Folders the original parent and shows no
                    // full-screen loader.
                    getPrivateSpaceFilesList(SharedPref.Companion.getInstance().getPrivateSpaceId(), true, false);
                } else if (originalParentID != null) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER checkParentIDIsFile:" + originalParentID);

                    checkParentIDIsFile(originalParentID);
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER NULL-----");
                }
                break;
            }
        }
    }
    //Here to check this parent id represents workspace or file
    private void checkParentIDIsFile(String originalParentID) {

        // Looks the id up as a file. A result of type workspace goes to getTeamFolderObject; any
        // other type goes to doBreadCrumbsAPI with the returned resource id. If neither a token
        // nor an error message comes back, nothing happens.
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String errorMessage, HashMap<String, String> iamHashMap) {

                if (oAuth != null) {
                    Single.just(originalParentID).
                            flatMap(new Function<String, SingleSource<Files>>() {
                                @Override
                                public SingleSource<Files> apply(String fileID) throws Exception {
                                    // Runs on the io scheduler. A null response makes Single.just
                                    // throw, so the chain ends in onError rather than in onSuccess
                                    // with null.
                                    return Single.just(mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getFileStore().find(fileID).response);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<Files>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Files mFiles) {


                                    if (mFiles != null) {

                                        if (mFiles.getType() != null && mFiles.getType().equalsIgnoreCase("workspace")) {

                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkParentIDIsFile onSuccess WS:" + mFiles.name + ":" + mFiles.getResourceId() + ":" + mFiles.getParentId());

                                            getTeamFolderObject(originalParentID);
                                        } else {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkParentIDIsFile onSuccess File:" + mFiles.name + ":" + mFiles.getType() + ":" + mFiles.getResourceId() + ":" + originalParentID);

                                            doBreadCrumbsAPI(mFiles.getResourceId());

                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed lookup only hides the full-screen loader; no
                                    // message is shown and nothing is listed.
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkParentIDIsFile onError:" + e.toString());

                                    hideOnlySimpleLoader();
                                }
                            });


                } else if (errorMessage != null) {

                    // The dialog needs an attached activity, so a detached fragment drops the
                    // token failure silently.
                    if (getActivity() == null || !isAdded()) {
                        return null;
                    } else {
                        // Retry requests a new token and repeats the same call; Cancel finishes
                        // the host activity. Every token failure in this fragment uses this dialog
                        // shape.
                        AppSnippet.INSTANCE.showAlertDialog(
                                getActivity(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkParentIDIsFile(originalParentID);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                },
                                R.string.wd_error_title,
                                AppSnippet.INSTANCE.getIAMErrorMessage(errorMessage),
                                R.string.wd_retry,
                                R.string.wd_cancel,
                                false).show();
                    }
                }
                return null;


            }
        });
    }
    /**
     * Resolves a team folder id and lists its folders as the original location. The workspace
     * comes from the database if a paging marker with tag 9 exists, otherwise from the workspace
     * store. Comparing the id with the organization and team ids in SharedPref sets
     * isFromOrgFolder and the toolbar title.
     */
    private void getTeamFolderObject(String originalParentID) {


        // Checked on the calling thread before the token request; the io-thread lambda below
        // captures the result.
        boolean isExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(originalParentID, "action_move_copy", 9);

        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment getTeamFolderObject PagingIDExists:"+isExists+":"+originalParentID);

        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String errorMessage, HashMap<String, String> iamHashMap) {

                if (oAuth != null) {
                    Single.just(originalParentID)
                            .flatMap(new Function<String, SingleSource<Workspace>>() {
                                @Override
                                public SingleSource<Workspace> apply(String workSpaceId) throws Exception {

                                    // If the marker exists but no row is stored,
                                    // getWorkSpaceObject returns null and Single.just throws,
                                    // which lands in onError.
                                    if(isExists) {
                                        return Single.just(getWorkSpaceObject(originalParentID));
                                    }
                                    else {
                                        return Single.just(mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getWorkspaceStore().find(workSpaceId).response);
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
                                public void onSuccess(Workspace workspace) {

                                    if (workspace != null) {

                                        // Starts the listing first. That listing's own callback
                                        // posts another toolbar title once it resolves the
                                        // workspace, so the title set below is replaced when the
                                        // listing succeeds.
                                        getTeamFolderFilesList(workspace.getWorkspaceId(), true, false,false);

                                        // An id equal to the organization id marks an organization
                                        // folder. An id equal to the team id clears that mark and
                                        // sets a clickable title; an empty name keeps the previous
                                        // text. Any other id only clears the mark.
                                        if (SharedPref.Companion.getInstance().getOrganizationID() != null && originalParentID.equalsIgnoreCase(SharedPref.Companion.getInstance().getOrganizationID())) {

                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamFolderObject Workspace 1------");

                                            isFromOrgFolder = true;

                                            mTeamFolderBottomSheetCurrentObject = (T) getWorkSpaceObject(originalParentID);
                                            if (mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject instanceof Workspace) {
                                                setTeamFolderText(3, true, true, ((Workspace) mTeamFolderBottomSheetCurrentObject).name, null, -1);
                                            }

                                        } else if (SharedPref.Companion.getInstance().getTeamId() != null && originalParentID.equalsIgnoreCase(SharedPref.Companion.getInstance().getTeamId())) {

                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamFolderObject Workspace 2-------");

                                            isFromOrgFolder = false;
                                            mTeamFolderBottomSheetCurrentObject = (T) getWorkSpaceObject(originalParentID);
                                            if (mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject instanceof Workspace) {
                                                setTeamFolderText(4, true, true, ((Workspace) mTeamFolderBottomSheetCurrentObject).name, null, -1);
                                            } else {
                                                setTeamFolderText(4, true, true, "", null, -1);
                                            }

                                        } else {

                                            isFromOrgFolder = false;

                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamFolderObject Workspace 3--------");
                                        }

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamFolderObject onError:" + e.toString());

                                    hideOnlySimpleLoader();
                                    // The first argument of showToastMessage, and of the
                                    // view-state helpers, only goes to the log. A duration of 1
                                    // equals Toast.LENGTH_LONG.
                                    showToastMessage(14, getResources().getString(R.string.wd_iam_went_wrong), 1);
                                    // View.GONE here is only a log value; the method always shows
                                    // the empty view.
                                    showLottieNoFilesView(View.GONE);
                                    // hideMoveButton(false) adds its own cannot-select toast, so
                                    // two messages follow a failure here.
                                    hideMoveButton(false);
                                }
                            });
                } else if (errorMessage != null) {

                    if (getActivity() == null || !isAdded()) {
                        return null;
                    } else {

                        AppSnippet.INSTANCE.showAlertDialog(
                                getActivity(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getTeamFolderObject(originalParentID);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                },
                                R.string.wd_error_title,
                                AppSnippet.INSTANCE.getIAMErrorMessage(errorMessage),
                                R.string.wd_retry,
                                R.string.wd_cancel,
                                false).show();
                    }
                }
                return null;
            }
        });
    }
    /**
     * Finds every view, wires the click listeners, creates the list adapter, and sets the action
     * button's text and first state. It must run before any loader or listing method.
     */
    private void initViews(View moveCopyView)
    {
        //Find View and declare Variables
        mRecyclerView = moveCopyView.findViewById(R.id.recycler_view);

        //set layout Manager
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Objects.requireNonNull makes a detached fragment fail at this point rather than later.
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(Objects.requireNonNull(getContext()), LinearLayout.VERTICAL));

        /*Folder Navigation*/
        folderNavigationLayout = moveCopyView.findViewById(R.id.folder_navigation_layout);

        /*Bottom Sheet*/
        moveCopyDocumentName = moveCopyView.findViewById(R.id.move_copy_document_name);
        moveCopyTXT = moveCopyView.findViewById(R.id.move_copy_txt);
        cancelTXT = moveCopyView.findViewById(R.id.move_copy_cancel);
        moveCopyBottomView = moveCopyView.findViewById(R.id.move_copy_card_view);

        simpleLoaderView = moveCopyView.findViewById(R.id.simple_loader_view_layout);

        lottieNoFilesLayout = moveCopyView.findViewById(R.id.no_files_view_layout);

        moveCopyTeamImageView = moveCopyView.findViewById(R.id.org_team_image_view);
        moveCopyWorkSpaceImageView = moveCopyView.findViewById(R.id.toolbar_workspace_image_view);
        floatingActionButton = moveCopyView.findViewById(R.id.create_folder_fab);
        floatingActionButton.setOnClickListener(this);

        moveCopyTXT.setOnClickListener(MoveCopyFragment.this);
        cancelTXT.setOnClickListener(MoveCopyFragment.this);

        // 1 and 2 hide the team image, 3 shows it
        switch (mUserEditionType)
        {
            case 1:
            case 2:
                moveCopyTeamImageView.setVisibility(View.GONE);
                break;
            // Only edition 3 makes the team image clickable; onClick then opens either the team
            // list sheet or the organization folders sheet.
            case 3:
                moveCopyTeamImageView.setVisibility(View.VISIBLE);
                moveCopyTeamImageView.setOnClickListener(MoveCopyFragment.this);

                //To set white color for selected item
                setImageViewLint(moveCopyTeamImageView, R.color.wd_color_white);
                setImageViewLint(moveCopyWorkSpaceImageView, R.color.wd_color_grey_color_text1);
                break;
            default:
                break;
        }

        // The card slides in here. showLottieLoaderView hides it again while a full-screen load
        // runs.
        showMoveCopyBottomView();

        //To set ActionBar
        setActionBarLayout(moveCopyView);

        setRefreshLayout(moveCopyView);

        //To declare Adapter
        if(mMoveCopyListAdapter == null)
        {
            // Created only once per fragment instance, so a recreated view reuses the adapter and
            // its items. originalFileObject is normally still null at this point and reaches the
            // adapter later through updateOriginalFileObject.
            mMoveCopyListAdapter = new MoveCopyListAdapter(getActivity(), originalFileObject, mFileOriginalList, fileActionType);
        }

        /*Folder Navigation*/
        mMoveCopyListAdapter.setFolderNavigationListener(MoveCopyFragment.this);

        /*Lottie Animation*/
        mMoveCopyListAdapter.setLottieAnimationListener(MoveCopyFragment.this);

        mRecyclerView.setAdapter(mMoveCopyListAdapter);

        /*Folder Navigation*/
        initFolderNavigation(moveCopyView);

        // Actions 1223 and 1225 turn the same button into a pick action; an unknown action shows
        // the app name.
        switch (fileActionType)
        {
            case 1221:
                moveCopyTXT.setText(getResources().getString(R.string.wd_move_option));
                break;
            case 1222:
                moveCopyTXT.setText(getResources().getString(R.string.wd_bottom_sheet_make_a_copy));
                break;
            case 1223:
            case 1225:
                moveCopyTXT.setText(getResources().getString(R.string.wd_pick_your_team_folder));
                break;
            default:
                moveCopyTXT.setText(getResources().getString(R.string.wd_app_name));
                break;
        }

        setDocumentNameText();

        // Sets the starting state before anything loads. With both parents and the sheet selection
        // still null, move, copy and folder selection all start enabled.
        checkMoveCopyButton(false, false);
    }
    /**
     * Only move and copy show a name. Several files show a count: three files give "3" followed
     * directly by the wd_files_selected text, because the format has no separator. One file shows
     * originalFileObject's name once doBreadCrumbsAPI has fetched it; before that the text is left
     * unchanged.
     */
    private void setDocumentNameText()
    {
        if(fileActionType == 1221 || fileActionType == 1222)
        {
            if(mFileOriginalList != null && mFileOriginalList.size() > 1)
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment setDocumentNameText:" + mFileOriginalList.size());

                moveCopyDocumentName.setText(String.format(Locale.getDefault(), "%d%s", mFileOriginalList.size(), getResources().getString(R.string.wd_files_selected)));
            }
            else if(originalFileObject != null)
            {
                moveCopyDocumentName.setText(originalFileObject.name);
            }
        }
    }
    /**
     * Applies a color resource as a color filter over the whole image.
     */
    private void setImageViewLint(ImageView imageView, int color)
    {
        imageView.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), color));
    }
    /**
     * Slides the card up from 300 pixels below its resting place in 200 ms, and shows the floating
     * button with it.
     */
    private void showMoveCopyBottomView()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment showMoveCopyBottomView----");
        if(moveCopyBottomView != null)
        {
            moveCopyBottomView.setVisibility(View.VISIBLE);
            floatingActionButton.show();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(moveCopyBottomView, "translationY",300f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.setDuration(200);
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }
    }
    private void hideMoveCopyBottomView()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment hideMoveCopyBottomView----");
        if(moveCopyBottomView != null)
        {
            // Visibility becomes GONE before the slide starts, so the card disappears at once; the
            // floating button is hidden with it.
            moveCopyBottomView.setVisibility(View.GONE);
            floatingActionButton.hide();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(moveCopyBottomView, "translationY",0f, 300f);
            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.setDuration(200);
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }
    }
    /**
     * Finds the Lottie view used as the refresh indicator and makes this fragment the swipe
     * listener.
     */
    private void setRefreshLayout(View moveCopyView)
    {
        // Initialize Lottie Animation View
        animationScreen =  moveCopyView.findViewById(R.id.animation_loader);

        // set on Refresh Listener
        mSwipeRefreshLayout = moveCopyView.findViewById(R.id.swipelayout);
        mSwipeRefreshLayout.setOnRefreshListener(MoveCopyFragment.this);

        // Hide the default refresh circle
        try {
            // Reads SwipeRefreshLayout's private mCircleView by reflection and makes it fully
            // transparent, so animationScreen is the only visible refresh indicator. If the field
            // is not found, the exception is logged and the built-in circle stays visible.
            Field mCircleView = mSwipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            ImageView progress = (ImageView) mCircleView.get(mSwipeRefreshLayout);
            progress.setAlpha(0.0f);
        }catch (NoSuchFieldException | IllegalAccessException exception) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment setRefreshLayout:" + exception.toString());
        }
    }
    private void setActionBarLayout(View moveCopyView)
    {
        Toolbar toolbar = moveCopyView.findViewById(R.id.move_copy_toolbar);
        toolbar.setNavigationIcon(ImageUtils.getToolbarBackButton());
        // Back goes through the activity's onBackPressed, so the host decides what closes. Without
        // an activity it does nothing, and any exception is only logged.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    if (getActivity() == null) {
                        return;
                    }
                    Objects.requireNonNull(getActivity()).onBackPressed();
                } catch (Exception exception) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check MoveCopyFragment onOptionsItemSelected Exception:" + exception.toString());
                }
            }
        });
        toolbarWorkSpaceTitleTXT = toolbar.findViewById(R.id.toolbar_workspace_title);
        toolbarTeamFolderLayout = toolbar.findViewById(R.id.toolbar_team_folder_layout);

        // The team folder title stays hidden until setTeamFolderText makes it visible.
        toolbarTeamFolderLayout.setVisibility(View.GONE);
    }
    /**
     * Built once, and only while attached, because it reads a string resource; before attach it
     * returns null. The private space id is read from SharedPref when the model is first built and
     * is not refreshed afterwards.
     */
    private PrivateSpaceObjectModel getMyFolderObject()
    {
        if(mMyFoldersObject == null && isAdded())
        {
            mMyFoldersObject =  new PrivateSpaceObjectModel(getResources().getString(R.string.wd_my_folders), SharedPref.Companion.getInstance().getPrivateSpaceId(), R.drawable.wd_ic_my_folder_icon, 45, -1, R.color.wd_color_mariner);
        }

        return mMyFoldersObject;
    }
    /**
     * Same lazy pattern as getMyFolderObject, with item type 46, the shared icon and its hint
     * color.
     */
    private PrivateSpaceObjectModel getSharedWithMeObject()
    {
        if(mSharedWithMeObject == null && isAdded())
        {
            mSharedWithMeObject = new PrivateSpaceObjectModel(getResources().getString(R.string.wd_shared_with_me), SharedPref.Companion.getInstance().getPrivateSpaceId(), R.drawable.wd_ic_share_with_me, 46, -1, R.color.wd_color_share_icon_hint_color);

        }

        return mSharedWithMeObject;
    }
    /**
     * The home view reloads the root of the team folder sheet's selection. Strip entries go into a
     * horizontal list whose adapter loadHeaderFiles creates on first use.
     */
    private void initFolderNavigation(View moveCopyView)
    {
        folderNavigationHome = moveCopyView.findViewById(R.id.folder_navigation_home);
        folderNavigationHome.setOnClickListener(MoveCopyFragment.this);

        folderNavigationRecyclerView = moveCopyView.findViewById(R.id.folder_navigation_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        folderNavigationRecyclerView.setLayoutManager(linearLayoutManager);

        // Finds the same view that initViews already stored in this field.
        folderNavigationLayout = moveCopyView.findViewById(R.id.folder_navigation_layout);
    }
    /**
     * The first argument only goes to the log. Without capabilities, showFAB alone decides. With
     * capabilities, the button shows only when getCanCreateFiles is true, and null counts as
     * false. For example, checkFAB(4, null, true) always shows it and checkFAB(5, null, false)
     * always hides it.
     */
    private void checkFAB(int mCurrentAnimationType, Capabilities folderCapabilities, boolean showFAB)
    {
        if(folderCapabilities == null)
        {
            if(showFAB)
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB NULL Show:" + mCurrentAnimationType);
                floatingActionButton.show();
            }
            else
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB NULL Hide:" + mCurrentAnimationType);
                floatingActionButton.hide();
            }
        }
        else
        {
            if(folderCapabilities.getCanCreateFiles() != null && folderCapabilities.getCanCreateFiles())
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB Show:" + mCurrentAnimationType);
                floatingActionButton.show();
            }
            else
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB Hide:" + mCurrentAnimationType);
                floatingActionButton.hide();
            }
        }
    }
    /**
     * isSelectedNull disables the button at once, and shouldChangeText then suppresses the
     * cannot-select toast. Otherwise the rule depends on the action, as the branches below trace.
     */
    private void checkMoveCopyButton(boolean shouldChangeText, boolean isSelectedNull)
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkMoveCopyButton:" + shouldChangeText + ":" + isSelectedNull);
        if(isSelectedNull)
        {
            hideMoveButton(shouldChangeText);
        }
        else
        {
            switch (fileActionType)
            {
                // Copy is allowed into any location, including the one the files came from.
                case 1222:
                    // Making Move button enable and visible...
                    visibleMoveButton();
                    break;
                case 1221:
                    // Listing callbacks pass isFromBreadCrumbs as shouldChangeText, so the first
                    // listing of the files' own location disables move without a toast. Later
                    // calls decide by comparing the two parent fields.
                    if(!shouldChangeText)
                    {
                        // Move stays enabled while either parent is unknown. For example, opening
                        // a sub-folder makes the current parent a different folder and enables
                        // move. Choosing My Folders again from the sheet, when the files came from
                        // there, returns the cached model, which equals itself, so move is
                        // disabled with a toast.
                        if(mOriginalParentObject != null && mCurrentParentObject != null)
                        {
                            if(!mOriginalParentObject.equals(mCurrentParentObject))
                            {
                                // Making Move button enable and visible...
                                visibleMoveButton();
                            }
                            else
                            {
                                // Making Move button disable and hidden...
                                hideMoveButton(false);
                            }
                        }
                        else
                        {
                            // Making Move button enable and visible...
                            visibleMoveButton();
                        }
                    }
                    else
                    {
                        hideMoveButton(true);
                    }
                    break;
                // Folder selection is enabled unless the team folder sheet holds the Shared with
                // me model. Inside it, a Files current parent is accepted only when its
                // capabilities exist and allow uploads; a null or non-Files current parent stays
                // enabled.
                case 1223:
                case 1225:
                    if(mTeamFolderBottomSheetCurrentObject == null)
                    {
                        // Making Move button enable and visible...
                        visibleMoveButton();
                    }
                    else if(mTeamFolderBottomSheetCurrentObject instanceof PrivateSpaceObjectModel)
                    {
                        PrivateSpaceObjectModel privateSpaceObjectModel = (PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject;

                        if(privateSpaceObjectModel.getIntItemType() == 46)
                        {
                            if(mCurrentParentObject == null)
                            {
                                // Making Move button enable and visible...
                                visibleMoveButton();
                            }
                            else if(mCurrentParentObject instanceof Files)
                            {
                                if(((Files) mCurrentParentObject).getCapabilities() != null)
                                {
                                    if(((Files) mCurrentParentObject).getCapabilities().getCanUploadFiles())
                                    {
                                        // Making Move button enable and visible...
                                        visibleMoveButton();
                                    }
                                    else {
                                        hideMoveButton(shouldChangeText);
                                    }
                                }
                                else {
                                    hideMoveButton(shouldChangeText);
                                }
                            }
                            else
                            {
                                // Making Move button enable and visible...
                                visibleMoveButton();
                            }
                        }
                        else
                        {
                            // Making Move button enable and visible...
                            visibleMoveButton();
                        }
                    }
                    else
                    {
                        // Making Move button enable and visible...
                        visibleMoveButton();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Hides only the full-screen loader and leaves the list, empty view and card as they are;
     * failure paths use it.
     */
    private void hideOnlySimpleLoader()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie hideOnlySimpleLoader--------");
        if(!isAdded()) {
            return;
        }

        if(simpleLoaderView != null)
        {
            simpleLoaderView.setVisibility(View.GONE);
        }
    }
    /**
     * Full-screen loading state: stops the refresh indicator and hides the empty view, the bottom
     * card with the floating button, and the list, then shows the loader on top. simpleLoaderView
     * and the list are used without null checks, so initViews must have run.
     */
    private void showLottieLoaderView()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showLottieLoaderView--------");
        if(!isAdded()) {
            return;
        }

        if(mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
            animationScreen.setVisibility(View.GONE);
        }

        if(lottieNoFilesLayout != null) {
            lottieNoFilesLayout.setVisibility(View.GONE);
        }

        simpleLoaderView.bringToFront();
        hideMoveCopyBottomView();
        mRecyclerView.setVisibility(View.GONE);
        simpleLoaderView.setVisibility(View.VISIBLE);
    }
    /**
     * Empty state: brings the bottom card back, stops the refresh indicator, hides the full-screen
     * loader, and shows the no-files view in place of the list.
     */
    private void showLottieNoFilesView(int mCurrentAnimationType)
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showLottieNoFilesView:" + mCurrentAnimationType);
        if(!isAdded()) {
            return;
        }
        showMoveCopyBottomView();
        if(mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
            animationScreen.setVisibility(View.GONE);
        }

        if(simpleLoaderView != null) {
            simpleLoaderView.setVisibility(View.GONE);
        }

        mRecyclerView.setVisibility(View.GONE);
        lottieNoFilesLayout.bringToFront();
        lottieNoFilesLayout.setVisibility(View.VISIBLE);
    }
    /**
     * List state: shows the list and the card and hides both loaders and the empty view.
     * loadResourceInfoPage and the adapter's onShowMoveCopyRecyclerView callback end here.
     */
    private void showMoveCopyRecyclerView(int mCurrentAnimationType)
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showMoveCopyRecyclerView:" + mCurrentAnimationType);
        if(!isAdded()) {
            return;
        }
        if(mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
            animationScreen.setVisibility(View.GONE);
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        showMoveCopyBottomView();
        if(simpleLoaderView != null) {
            simpleLoaderView.setVisibility(View.GONE);
        }
        lottieNoFilesLayout.setVisibility(View.GONE);
    }
    /**
     * Refresh state: shows the Lottie view at the top and hides the empty view and the full-screen
     * loader, but leaves the list visible, so the current items stay on screen during a
     * pull-to-refresh.
     */
    private void showRefreshLoader()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showRefreshLoader--------");
        if(!isAdded()) {
            return;
        }
        if(animationScreen != null)
        {
            animationScreen.setVisibility(View.VISIBLE);
        }

        if(lottieNoFilesLayout != null) {
            lottieNoFilesLayout.setVisibility(View.GONE);
        }

        if(simpleLoaderView != null) {
            simpleLoaderView.setVisibility(View.GONE);
        }
    }
    /**
     * type is only logged, and duration goes straight to Toast.makeText. Null or empty messages
     * and a detached fragment show nothing. getContext is tried first, then getActivity.
     */
    private void showToastMessage(int type, String message, int duration) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment NewMoveCopyFragment:" + type + ":" + duration);
        if (message != null && !TextUtils.isEmpty(message) && isAdded()) {
            if (getContext() != null && isAdded()) {
                Toast.makeText(getContext(), message, duration).show();
            } else if (getActivity() != null && isAdded()) {
                Toast.makeText(getActivity(), message, duration).show();
            }

        }
    }
    /**
     * Also re-attaches the click listener that hideMoveButton removes, so enabling restores taps
     * as well as the green color.
     */
    private void visibleMoveButton() {
        if (isAdded()) {
            moveCopyTXT.setTextColor(getResources().getColor(com.zoho.work.drive.testlibrary.R.color.wd_color_docs_fab_green));
            moveCopyTXT.setOnClickListener(this);
            moveCopyTXT.setClickable(true);
        }
    }
    /**
     * Disabling removes the listener as well as turning the text grey, so taps do nothing. The
     * cannot-select toast appears unless isToSkipToast is true.
     */
    private void hideMoveButton(boolean isToSkipToast) {
        if (isAdded()) {
            moveCopyTXT.setTextColor(getResources().getColor(com.zoho.work.drive.testlibrary.R.color.wd_color_docs_move_copy_grey));
            moveCopyTXT.setOnClickListener(null);
            moveCopyTXT.setClickable(false);
            if (!isToSkipToast) {
                showToastMessage(1, getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_cannot_select), Toast.LENGTH_SHORT);
            }
        }
    }
    // Fetches the file and its breadcrumbs, then navigates to the file's parent location.
    private void doBreadCrumbsAPI(final String parentId) {
        // Two requests run in one chain: the id is looked up as a file, then that file's
        // breadcrumbs are fetched. subscribeOn places both requests and every doOn callback above
        // observeOn on the io scheduler. The main-thread onSuccess hands the list to both parse
        // methods.
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(final String oAuthToken, String errorCode, final HashMap<String, String> headers) {
                if (oAuthToken != null) {
                    Single.just(parentId)
                            .flatMap(new Function<String, SingleSource<Files>>() {
                                @Override
                                public SingleSource<Files> apply(String fileId) throws Exception {
                                    Files response = mSDKConnector.getWorkDriveConnector(
                                            oAuthToken, headers
                                    ).getFileStore()
                                            .find(fileId)
                                            .response;
                                    return Single.just(response);
                                }
                            }).doOnSuccess(new Consumer<Files>() {
                        // This callback runs on the io thread, so the view updates are posted with
                        // runOnUiThread. The fetched file becomes originalFileObject and is added
                        // to mFileOriginalList only when contains, through Files' equals, reports
                        // it missing.
                        @Override
                        public void accept(Files files) {

                            originalFileObject = files;
                            if (mFileOriginalList == null) {
                                mFileOriginalList = new ArrayList<>();
                            }
                            if (!mFileOriginalList.contains(files)) {
                                mFileOriginalList.add(files);
                            }
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        setDocumentNameText();

                                        if (mMoveCopyListAdapter != null) {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI Files 1:" + originalFileObject.name);
                                            mMoveCopyListAdapter.updateOriginalFileObject(originalFileObject);
                                        } else {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI Files 2:" + originalFileObject.name);
                                        }
                                    }
                                });
                            }

                        }
                    }).doOnError(new Consumer<Throwable>() {
                        // Only logs. The error keeps flowing down, skips the breadcrumbs request,
                        // and reaches the next doOnError and then onError.
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI Files doOnError:" + throwable.toString());
                        }
                    }).flatMap(new Function<Files, SingleSource<List<Object>>>() {
                        @Override
                        public SingleSource<List<Object>> apply(Files files) throws Exception {
                            // getStore(files) scopes the breadcrumbs query to the file just
                            // fetched.
                            List<Object> response = mSDKConnector.getWorkDriveConnector(
                                    oAuthToken, headers
                            ).getStore(files)
                                    .findAll("breadcrumbs").response;
                            return Single.just(response);
                        }
                    }).doOnSuccess(new Consumer<List<Object>>() {
                        @Override
                        public void accept(List<Object> files) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI BREADCRUMBS:" + files.size());
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        // Sees errors from both requests. An SDKException also opens handleError's
                        // dialog, whose only button finishes the activity, while onError below
                        // still shows its toast and empty view.
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI BREADCRUMBS doOnError:" + throwable.toString());
                            if (throwable instanceof SDKException) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI BREADCRUMBS onError:" + ((SDKException) throwable).getCode() + ":" + ((SDKException) throwable).getId() + ":" + ((SDKException) throwable).getTitle());
                                AndroidSchedulers.mainThread().scheduleDirect(() -> handleError(((SDKException) throwable).getTitle()));
                            }
                        }

                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new SingleObserver<List<Object>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onSuccess(List<Object> files) {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI onSuccess:" + files.size());
                                            // The raw casts treat the returned objects as
                                            // BreadCrumbs. parseBreadCrumbsList starts the
                                            // asynchronous listing; the second method then sets
                                            // the sheet selections. The listing's callbacks also
                                            // write mTeamFolderBottomSheetCurrentObject, from the
                                            // io thread or later on the main thread, so the last
                                            // writer wins.
                                            parseBreadCrumbsList((List) files);
                                            parseBreadCrumbsGetTeamBottomSheetObject((List) files);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI onSuccess onError:" + throwable.toString());
                                            // Shows this long toast, then hideMoveButton(false)
                                            // adds its own.
                                            showToastMessage(2, getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
                                            showLottieNoFilesView(1);
                                            hideMoveButton(false);
                                        }
                                    });
                } else if (errorCode != null) {
                    if (getActivity() != null && isAdded()) {
                        AppSnippet.INSTANCE.showAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        doBreadCrumbsAPI(parentId);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                }, com.zoho.work.drive.testlibrary.R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(errorCode),
                                com.zoho.work.drive.testlibrary.R.string.wd_retry, com.zoho.work.drive.testlibrary.R.string.wd_cancel, false).show();
                    }
                }
                return null;
            }
        });
    }
    /**
     * Picks one parent chain from the breadcrumbs, adds its entries to the folder strip, and lists
     * the location named by the chain's last entry with isFromBreadCrumbs true, so that location
     * becomes mOriginalParentObject. A null or empty list does nothing.
     */
    private void parseBreadCrumbsList(List<BreadCrumbs> breadCrumbsList) {
        if (breadCrumbsList != null && !breadCrumbsList.isEmpty()) {
            List<ParentId> parentIDList = null;
            boolean isShared = false;
            // With one breadcrumb, its chain is used. With several, the first SOFTLINK
            // breadcrumb's chain wins and sets isShared; with none, the loop ends holding the last
            // breadcrumb's chain. For example, breadcrumbs a, b (SOFTLINK), c pick b's chain.
            if (breadCrumbsList.size() == 1) {
                parentIDList = breadCrumbsList.get(0).getParentId();
            } else {
                for (BreadCrumbs breadCrumbs : breadCrumbsList) {
                    parentIDList = breadCrumbs.getParentId();
                    if (breadCrumbs.getLinkType().equalsIgnoreCase("SOFTLINK")) {
                        isShared = true;
                        break;
                    }
                }
            }
            // loop counts entries, so only the last one (loop == size) triggers a load.
            int loop = 0;
            if (parentIDList != null) {
                int size = parentIDList.size();
                for (ParentId parentId : parentIDList) {
                    loop++;
                    // An entry joins the strip only if its resource id is new and
                    // DocsUtil.isToAddBreadCrumbs accepts it. Here the strip holds resource ids.
                    if (parentId != null && !folderNameHeaderList.contains(parentId.getResourceId()) && DocsUtil.isToAddBreadCrumbs(parentId)) {
                        folderNameHeaderList.add(parentId.getResourceId());
                    }
                    // Measured after this entry's possible add, so on the last entry it already
                    // counts that entry if it was accepted.
                    int listSize = folderNameHeaderList.size();
                    if (loop == size) {
                        // The last entry's resType decides the load. A team reads the current team
                        // from the database and loads nothing. A workspace lists its team folder.
                        // A private space lists My Folders, or Shared with me for a soft-linked
                        // chain. A folder lists its sub-folders. Other types load nothing.
                        if (parentId.getResType().equalsIgnoreCase("team")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList Team:" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            originalTeamObject = DbHandler.INSTANCE.getCurrentTeam(getContext());
                            currentTeamObject = originalTeamObject;
                        } else if (parentId.getResType().equalsIgnoreCase("workspace")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList workspace:" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            getTeamFolderFilesList(parentId.getResourceId(), true, false, false);
                        } else if (parentId.getResType().equalsIgnoreCase("privatespace")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList workspace:" + breadCrumbsList.size() + ":" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            if (!isShared) {
                                getPrivateSpaceFilesList(parentId.getResourceId(), true, false);
                            } else {
                                getSharedWithMeFilesList(parentId.getResourceId(), true, false);
                            }
                        } else if (parentId.getResType().equalsIgnoreCase("folder")) {
                            // Read from the database and null when the folder was never stored;
                            // getSubFolderFilesList then fetches the folder from the store.
                            currentFileObject = DbHandler.INSTANCE.getFileFromFileID(parentId.getResourceId());
                            getSubFolderFilesList(parentId.getResourceId(), true, false);
                            if (currentFileObject != null) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList folder Name:" + loop + ":" + parentId.getName() + ":" + parentId.getResType() + ":" + currentFileObject.name);
                            } else {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList folder:" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            }
                        }
                        // Passes the strip's last entry, which is already in the list, so this
                        // only shows the strip, updates its adapter and scrolls to the end. For
                        // example, with entries A and B it calls loadHeaderFiles with B.
                        if (listSize > 0) {
                            loadHeaderFiles(folderNameHeaderList.get(listSize - 1));
                        }
                    } else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList Else:" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                    }
                }
            } else {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList NULL------");
            }
        }
    }
    /**
     * Walks the same chosen chain as parseBreadCrumbsList, but acts on every entry instead of only
     * the last. It sets the current items of the team and team folder sheets, isFromOrgFolder and
     * the toolbar title. The team-image icon step at the end runs even for a null or empty list.
     */
    private void parseBreadCrumbsGetTeamBottomSheetObject(List<BreadCrumbs> breadCrumbsList){
        if(breadCrumbsList != null && !breadCrumbsList.isEmpty()){
            List<ParentId> parentIdList = null;
            boolean isSoftLink = false;
            if(breadCrumbsList.size() == 1){
                parentIdList = breadCrumbsList.get(0).getParentId();
            }else {
                // Use the parent path of the first soft link, otherwise that of the last breadcrumb
                for(BreadCrumbs breadCrumbs : breadCrumbsList){
                    parentIdList = breadCrumbs.getParentId();
                    if(breadCrumbs.getLinkType().equalsIgnoreCase("SOFTLINK")) {
                        isSoftLink = true;
                        break;
                    }
                }
            }
            // Later entries overwrite what earlier ones set, so the last matching entry of each
            // type wins.
            if(parentIdList != null){
                for(ParentId parentId : parentIdList){
                    if(parentId.getResType().equalsIgnoreCase("enterprise")){
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Enterprise:"+parentId.getName());
                    }else if(parentId.getResType().equalsIgnoreCase("team")){
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Team:"+parentId.getName());
                        // In edition 2 a team fills the team folder sheet slot, in edition 3 the
                        // team sheet slot; edition 1 ignores team entries.
                        switch (mUserEditionType){
                            case 2:
                                mTeamFolderBottomSheetCurrentObject = (T) DbHandler.INSTANCE.getTeamFromId(getContext(), parentId.getResourceId());
                                break;
                            case 3:
                                mTeamBottomSheetCurrentObject = (T) DbHandler.INSTANCE.getTeamFromId(getContext(), parentId.getResourceId());
                                break;
                        }
                    }else if(parentId.getResType().equalsIgnoreCase("privatespace")){
                        // The soft-link flag from the chain choice separates My Folders from
                        // Shared with me, and the toolbar shows the matching title, icon and tint.
                        if(!isSoftLink) {
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject PrivateSpace - My Folder:"+parentId.getName());
                            mTeamBottomSheetCurrentObject = (T) getMyFolderObject();
                            if(isAdded()) {
                                setTeamFolderText(1, true, true, getResources().getString(R.string.wd_my_folders), getResources().getDrawable(R.drawable.wd_icn_myfolder), getMyFolderObject().getImageColor());
                            }
                        }else {
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject PrivateSpace - Shared File:"+parentId.getName());
                            mTeamBottomSheetCurrentObject = (T) getSharedWithMeObject();
                            if(isAdded()) {
                                setTeamFolderText(2, true, true, getResources().getString(R.string.wd_shared_with_me), getResources().getDrawable(R.drawable.wd_ic_share_with_me), getSharedWithMeObject().getImageColor());
                            }
                        }
                        // initViews hides the team image in edition 2, so the private-space item
                        // moves into the team folder sheet slot and the team slot is cleared.
                        // Editions 1 and 3 keep it in the team slot.
                        switch (mUserEditionType){
                            case 2:
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject 1------");
                                mTeamFolderBottomSheetCurrentObject = mTeamBottomSheetCurrentObject;
                                mTeamBottomSheetCurrentObject = null;
                                break;
                            case 1:
                                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject 2------");
                                break;
                            case 3:
                                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject 3------");
                                break;
                        }
                    }else if(parentId.getResType().equalsIgnoreCase("workspace") ){
                        // A workspace whose base parent is the organization id marks an
                        // organization folder. One under the team id clears the mark and still
                        // sets a title, an empty text keeping the previous one. Any other base
                        // parent only clears the mark.
                        if(SharedPref.Companion.getInstance().getOrganizationID() != null && parentId.getBaseParentId().equalsIgnoreCase(SharedPref.Companion.getInstance().getOrganizationID())){
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Workspace 1:"+parentId.getName()+":"+parentId.getResourceId());
                            isFromOrgFolder = true;
                            // The value comes straight from workSpaceDao without conversion, and a
                            // title is set only when it is a Workspace.
                            mTeamFolderBottomSheetCurrentObject = (T) mDatabase.workSpaceDao().getWorkSpaceFromID(parentId.getResourceId());
                            if(mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject instanceof Workspace){
                                if(isAdded()) {
                                    setTeamFolderText(3, true, true, ((Workspace) mTeamFolderBottomSheetCurrentObject).name, null, -1);
                                }
                            }
                        }else if(SharedPref.Companion.getInstance().getTeamId() != null && parentId.getBaseParentId().equalsIgnoreCase(SharedPref.Companion.getInstance().getTeamId())){
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Workspace 2:"+parentId.getName()+":"+parentId.getResourceId());
                            isFromOrgFolder = false;
                            mTeamFolderBottomSheetCurrentObject = (T) mDatabase.workSpaceDao().getWorkSpaceFromID(parentId.getResourceId());
                            if(mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject instanceof Workspace){
                                if(isAdded()) {
                                    setTeamFolderText(4, true, true, ((Workspace) mTeamFolderBottomSheetCurrentObject).name, null, -1);
                                }
                            }else {
                                if(isAdded()) {
                                    setTeamFolderText(4, true, true, "", null, -1);
                                }
                            }
                        }else {
                            isFromOrgFolder = false;
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Workspace 3:"+parentId.getName()+":"+parentId.getResourceId());
                        }
                    }
                }
            }
        }
        // For a move out of an organization folder, the team image switches to the team-folder
        // icon tinted white.
        if(isFromOrgFolder && fileActionType == 1221){
            moveCopyTeamImageView.setImageDrawable(getResources().getDrawable(R.drawable.wd_icn_teamfolder));
            setImageViewLint(moveCopyTeamImageView,R.color.wd_color_white);
        }
    }

    /**
     * setId only goes to the log. A null text or a detached fragment changes nothing. An empty
     * text keeps the previous title but still applies visibility, clickability and icon.
     * isSetClicked adds the drop-down arrow and makes the title open the team folder sheet.
     * Without a drawable, the team-folder icon is tinted white; with one, tintColor is a color
     * resource id and -1 selects mariner.
     */
    private void setTeamFolderText(int setId, boolean isSetVisible, boolean isSetClicked, String text, Drawable drawable, int tintColor){
        if(text != null && isAdded()){
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragments setTeamFolderText:"+setId+":"+isSetVisible+":"+isSetClicked+":"+text);
            if(isSetVisible){
                toolbarTeamFolderLayout.setVisibility(View.VISIBLE);
            }else {
                toolbarTeamFolderLayout.setVisibility(View.GONE);
            }
            if(isSetClicked){
                toolbarTeamFolderLayout.setOnClickListener(this);
                toolbarWorkSpaceTitleTXT.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.wd_ic_arrow_drop_down_workspace,0);
            }else {
                toolbarTeamFolderLayout.setOnClickListener(null);
                toolbarWorkSpaceTitleTXT.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            if(!TextUtils.isEmpty(text)){
                toolbarWorkSpaceTitleTXT.setText(text);
            }
            if(drawable == null && moveCopyWorkSpaceImageView != null){
                moveCopyWorkSpaceImageView.setImageDrawable(getResources().getDrawable(R.drawable.wd_icn_teamfolder));
                setImageViewLint(moveCopyWorkSpaceImageView,R.color.white);
            }else if(drawable != null && moveCopyWorkSpaceImageView != null) {
                moveCopyWorkSpaceImageView.setImageDrawable(drawable);
                if(tintColor == -1){
                    setImageViewLint(moveCopyWorkSpaceImageView,R.color.wd_color_mariner);
                }else {
                    setImageViewLint(moveCopyWorkSpaceImageView, tintColor);
                }
            }
        }else {
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragments setTeamFolderText NULL:"+setId+":"+isSetVisible+":"+isSetClicked);
        }
    }
    /**
     * Lists the team folders of a team. They come from the database when tag 1211 is marked for
     * the team id, otherwise from the team store, and a network result is stored. It then opens
     * the first team folder the current action allows; if none qualifies, it shows the
     * no-team-folders state.
     */
    private void getTeamFolderList(Team teamObj, boolean isFromBreadCrumbs){
        showLottieLoaderView();
        // Checked once before the token request, so the choice of source stays fixed for the whole
        // chain.
        boolean isPagingIDExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(teamObj.getId(), "action_move_copy", 1211);
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList PagingIDExists:" + isPagingIDExists+":"+isFromBreadCrumbs);
        // Same token and retry pattern as the other requests, written as a lambda. With no token
        // and no attached activity it does nothing.
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuth, error, iamHashMap) -> {
            if(oAuth != null) {
                Single.just(teamObj).flatMap(new Function<Team, SingleSource<List<Workspace>>>() {
                    @Override
                    public SingleSource<List<Workspace>> apply(Team team) throws Exception {
                        if (isPagingIDExists) {
                            List<WorkspaceDto> workSpaceDtoList = mDatabase.workSpaceDao().getWorkSpaceList(team.getId());
                            return Single.just(DbHandler.INSTANCE.getWorkspaceList(getContext(), workSpaceDtoList));
                        } else {
                            return Single.just((List) mSDKConnector.getWorkDriveConnector(oAuth,iamHashMap).getStore(team).findAll("workspaces").response);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<Workspace>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Workspace> workspaceList) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList onSuccess workspaceList Size:" + workspaceList.size());
                        boolean isWorkSpaceFilterMatch = false;
                        if (!workspaceList.isEmpty()) {
                            // Only a network result goes into the database, so a database read is
                            // not written back.
                            if (!isPagingIDExists) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment insertWorkspace getTeamFolderList:" + workspaceList.size());
                                DbHandler.INSTANCE.insertWorkspacesList(getContext(), workspaceList, teamObj.getId());
                            }
                            // Open the first workspace that fits the current file action
                            for (Workspace workspaceObj : workspaceList) {
                                // Move and copy need membership and a role id other than 6; folder
                                // selection needs membership and upload capability. For example,
                                // for a move over A (not a member), B (a member with role 6) and C
                                // (a member with role 3), C is opened and the loop stops.
                                if (fileActionType == 1221 && workspaceObj.getIsPartof() && (workspaceObj.getRoleId() != 6)) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList onSuccess 1:" + workspaceObj.name);
                                    isWorkSpaceFilterMatch = true;
                                    // isLoaderShowing true keeps the full-screen loader.
                                    // isFromBreadCrumbs false leaves mOriginalParentObject as it
                                    // was.
                                    getTeamFolderFilesList(workspaceObj.getWorkspaceId(), false, true, false);
                                    break;
                                }else if((fileActionType == 1223 || fileActionType == 1225) && workspaceObj.getIsPartof() && (workspaceObj.getCapabilities() != null && workspaceObj.getCapabilities().getCanUploadFiles())) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList onSuccess 2:" + workspaceObj.name);
                                    isWorkSpaceFilterMatch = true;
                                    getTeamFolderFilesList(workspaceObj.getWorkspaceId(), false, true, false);
                                    break;
                                }else if(fileActionType == 1222 && workspaceObj.getIsPartof() && (workspaceObj.getRoleId() != 6)) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList onSuccess 3:" + workspaceObj.name);
                                    isWorkSpaceFilterMatch = true;
                                    getTeamFolderFilesList(workspaceObj.getWorkspaceId(), false, true, false);
                                    break;
                                }else {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList onSuccess 4:" + workspaceObj.name+":"+workspaceObj.getIsPartof());
                                }
                            }
                            if (!isWorkSpaceFilterMatch) {
                                showNoTeamFoldersView(isFromBreadCrumbs);
                            }
                        } else {
                            showNoTeamFoldersView(isFromBreadCrumbs);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList onSuccess onError:" + e.toString());
                        // A failure only hides the loader; the screen keeps its earlier content
                        // and shows no message.
                        hideOnlySimpleLoader();
                    }
                });
            }else if(error != null && getActivity() != null && isAdded()) {
                AppSnippet.INSTANCE.showAlertDialog(getActivity(),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getTeamFolderList(teamObj, isFromBreadCrumbs);
                    }
                },new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                },R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(error), R.string.wd_retry, R.string.wd_cancel,false).show();
            }
            return null;
        });
    }
    /**
     * Disables the button, silently when the call came from breadcrumbs. It shows the empty view,
     * sets a title that cannot be clicked, and hides the floating button.
     */
    private void showNoTeamFoldersView(boolean isFromBreadCrumbs){
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment showNoTeamFoldersView:" + isFromBreadCrumbs);
        checkMoveCopyButton(isFromBreadCrumbs, true);
        showLottieNoFilesView(2);
        if(isAdded()) {
            setTeamFolderText(10, true, false, getResources().getString(R.string.wd_no_team_folders), null, -1);
        }
        checkFAB(1,null,false);
    }
    /**
     * Lists the folders inside a team folder. The workspace comes from the database or the
     * workspace store, and its arrival updates the parent fields and toolbar title. Folders come
     * from the store, filtered to type folder, when online and tag 1212 is not yet marked for this
     * id; otherwise they come from the database.
     */
    private void getTeamFolderFilesList(String teamFolderID, boolean isFromBreadCrumbs ,boolean isLoaderShowing , boolean isFromRefreshView){
        // A refresh shows only the top animation. isLoaderShowing, or a call not from breadcrumbs,
        // shows the full-screen loader. A breadcrumbs call with neither flag shows no loader.
        if (isFromRefreshView){
            showRefreshLoader();
        }else if(isLoaderShowing) {
            showLottieLoaderView();
        }else if(!isFromBreadCrumbs){
            showLottieLoaderView();
        }
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String s, HashMap<String, String> iamHashMap) {
                if(oAuth != null){
                    Single.just(teamFolderID)
                            .flatMap(new Function<String, SingleSource<Workspace>>() {
                                @Override
                                public SingleSource<Workspace> apply(String s) throws Exception {
                                    // Unlike getTeamFolderObject, a missing database row falls
                                    // back to the store here.
                                    Workspace workspace1 = getWorkSpaceObject(s);
                                    if (workspace1 != null){
                                        return Single.just(workspace1);
                                    }
                                    return Single.just(mSDKConnector.getWorkDriveConnector(oAuth , iamHashMap).getWorkspaceStore().find(s).response);
                                }
                            })
                            .doOnSuccess(new Consumer<Workspace>() {
                                @Override
                                public void accept(Workspace workspace) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList Workspace:"+workspace.name);
                                    // Runs on the io thread. From breadcrumbs, the workspace also
                                    // becomes the original parent and mOriginalTeamFolderObject.
                                    // The current parent, mWorkspaceObject and the team folder
                                    // sheet selection always follow it.
                                    if(isFromBreadCrumbs){
                                        mOriginalParentObject = (T) workspace;
                                        mOriginalTeamFolderObject = workspace;
                                    }
                                    mCurrentParentObject = (T) workspace;
                                    mWorkspaceObject = workspace;
                                    mTeamFolderBottomSheetCurrentObject = (T) workspace;
                                    // Organization team folders get a title that cannot be
                                    // clicked; others get a clickable one. Objects.requireNonNull
                                    // makes a detached fragment throw here, which sends the chain
                                    // to onError.
                                    if(workspace.getIsOrgTeamFolder()){
                                        originalEditionItemType = 1216;
                                        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setTeamFolderText(5 , true , false , workspace.name  , null , -1 );

                                            }
                                        });
                                    }else{
                                        originalEditionItemType = 1212;
                                        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setTeamFolderText(6 , true , true , workspace.name , null  , -1);
                                            }
                                        });


                                    }
                                }
                            })
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList Workspace doOnError:"+throwable.toString());
                                    // This callback runs on the io thread, so the loader is hidden
                                    // through the main scheduler. The error then continues to
                                    // onError.
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> hideOnlySimpleLoader());

                                }
                            })
                            .flatMap(new Function<Workspace, SingleSource<List<Files>>>() {
                                @Override
                                public SingleSource<List<Files>> apply(Workspace workspace) throws Exception {
                                    // Written to the shared field on the io thread; the
                                    // main-thread callbacks read it after this step.
                                    isTeamFolderIDExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(teamFolderID  , "action_move_copy"  , 1212);
                                    // A refresh passes through this check too. Once a team folder
                                    // has been fetched, later reads of it, refreshes included,
                                    // come from the database.
                                    if (NetworkUtil.isOnline(getContext()) && !isTeamFolderIDExists){
                                        QueryCriteria criteria = new QueryCriteria();
                                        List<String> filterType = new ArrayList<>();
                                        List<String> filterValue = new ArrayList<>();
                                        filterType.add("type");
                                        filterValue.add("folder");
                                        criteria.setFilterType(filterType);
                                        criteria.setFilterValue(filterValue);
                                        // The type=folder filter asks the store for folders only,
                                        // so files never appear as targets.
                                        return Single.just((List<Files>) mSDKConnector.getWorkDriveConnector(oAuth , iamHashMap).getStore(workspace).findAll("files" ,criteria).response);
                                    }else {
                                        // Offline or already fetched: read the folders from the local database
                                        List<FileDto> filesList = mDatabase.filesDao().getFolderOnlyList(teamFolderID);
                                        // Also kept in mTeamFolderFilesList so that onError can
                                        // still show it.
                                        mTeamFolderFilesList = DbHandler.INSTANCE.getFileList(filesList);
                                        return Single.just(mTeamFolderFilesList);
                                    }
                                }
                            })
                            .doOnSuccess(new Consumer<List<Files>>() {
                                @Override
                                public void accept(List<Files> files) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList Files doOnSuccess:"+files.size());
                                }
                            })
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList Files doOnError:"+throwable.toString());
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<Files>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                                @Override
                                public void onSuccess(List<Files> files) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList onSuccess API:"+files.size());
                                    onTeamFolderFilesList(files, isTeamFolderIDExists , isFromBreadCrumbs);
                                    // The fetch marker is written after every successful listing,
                                    // including one read from the database.
                                    mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(teamFolderID , "action_move_copy"  , 1212));
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // If the database list is at hand, the failure is not shown
                                    // and that list is used. Otherwise the loader is hidden and a
                                    // toast appears; an SDKException adds the dialog that finishes
                                    // the activity; the empty view replaces the list and the
                                    // button is disabled.
                                    if (mTeamFolderFilesList != null){
                                        PrintLogUtils.getInstance().printLog(1 , getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList onSuccess DB:" + mTeamFolderFilesList.size());
                                        onTeamFolderFilesList(mTeamFolderFilesList , isTeamFolderIDExists , isFromBreadCrumbs);
                                    }else {
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamFolderFilesList onSuccess onError:" + e.toString());
                                        hideOnlySimpleLoader();
                                        if (isAdded()) {
                                            showToastMessage(15, getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
                                        }
                                            if (e instanceof SDKException) {
                                                SDKException sdkException = (SDKException) e;
                                                handleError(sdkException.getTitle());
                                            }
                                        showLottieNoFilesView(7);
                                        hideMoveButton(false);
                                    }

                                    mTeamFolderFilesList = null;

                                }
                            });
                }else if(s != null && getActivity()!= null && isAdded()){
                    AppSnippet.INSTANCE.showAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getTeamFolderFilesList(teamFolderID , isFromBreadCrumbs ,isLoaderShowing , isFromRefreshView);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getActivity().finish();
                        }
                    }, com.zoho.work.drive.testlibrary.R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(s) , com.zoho.work.drive.testlibrary.R.string.wd_retry , com.zoho.work.drive.testlibrary.R.string.wd_cancel , false).show();
                }
                return null;
            }
        });

    }
    /**
     * Main-thread end of getTeamFolderFilesList. It clears the adapter, then shows the empty view
     * or stores and shows the folders. It sets the button with isFromBreadCrumbs as
     * shouldChangeText and the floating button from the team folder's capabilities. It relies on
     * mWorkspaceObject having been set by the chain's first stage.
     */
    private void onTeamFolderFilesList(List<Files> files, boolean isTeamFolderIDExists , boolean isFromBreadCrumbs) {
        if (mMoveCopyListAdapter != null){
            mMoveCopyListAdapter.clearListView();
        }
        if (files.isEmpty()){
            showLottieNoFilesView(3);
        }else {
            // Only a network result is stored; database reads are not written back.
            if (!isTeamFolderIDExists){
                DbHandler.INSTANCE.insertFilesList(getContext() , files);
            }
            loadResourceInfoPage(files, 1212, true);
            }
        checkMoveCopyButton(isFromBreadCrumbs ,false);
        // Passes null when capabilities are missing, and checkFAB then hides the button.
        checkFAB(2, mWorkspaceObject.getCapabilities() != null ? mWorkspaceObject.getCapabilities() : null , false);
        mTeamFolderFilesList = null;
    }
    /**
     * Lists the sub-folders of a folder in the same way as getTeamFolderFilesList, with tag 1213.
     * Breadcrumbs calls show no loader, refreshes show the top animation, and other calls show the
     * full-screen loader.
     */
    private void getSubFolderFilesList(String subFolderId, boolean isFromBreadCrumbs , boolean isFromRefreshView){
        if (isFromRefreshView){
            showRefreshLoader();
        }else if (!isFromBreadCrumbs){
            showLottieLoaderView();
        }
        // Checked once on the calling thread before the request, so the source decision stays
        // fixed for the chain.
        boolean isExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(subFolderId , "action_move_copy"  , 1213);
        PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getSubFolderFilesList PagingIDExists:"+isExists+":"+isFromBreadCrumbs);
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String s, HashMap<String, String> iamHashMap) {
                if(oAuth != null) {
                    Single.just(subFolderId)
                            .flatMap(new Function<String, SingleSource<Files>>() {
                                @Override
                                public SingleSource<Files> apply(String s) throws Exception {
                                    // The folder comes from the database when stored, otherwise
                                    // from the file store.
                                    Files files = getFilesObject(s);
                                    if (files != null){
                                        return Single.just(files);
                                    }
                                    return Single.just(mSDKConnector.getWorkDriveConnector(oAuth , iamHashMap).getFileStore().find(s).response);
                                }
                            })
                            .doOnSuccess(new Consumer<Files>() {
                                @Override
                                public void accept(Files files) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getSubFolderFilesList files:"+files.name);
                                    // From breadcrumbs the folder also becomes the original
                                    // parent; the current parent always follows it.
                                    if(isFromBreadCrumbs && files != null){
                                        mOriginalParentObject = (T) files;
                                    }
                                    if (files != null) {
                                        mCurrentParentObject = (T) files;
                                    }
                                }
                            })
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getSubFolderFilesList files doOnError:"+e.toString());
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> hideOnlySimpleLoader());
                                }
                            })
                            .flatMap(new Function<Files, SingleSource<List<Files>>>() {
                                @Override
                                public SingleSource<List<Files>> apply(Files files) throws Exception {
                                    // The database list is read even when the store is then used;
                                    // it is only returned when offline or already marked. Unlike
                                    // the other listings, it uses getFilesList rather than a
                                    // folder-only query.
                                    List<FileDto> filesList = mDatabase.filesDao().getFilesList(subFolderId);
                                    List<Files> files1 = DbHandler.INSTANCE.getFileList(filesList);
                                    if (NetworkUtil.isOnline(getContext()) && !isExists) {
                                        QueryCriteria criteria = new QueryCriteria();
                                        List<String> filterType = new ArrayList<>();
                                        List<String> filterValue = new ArrayList<>();
                                        filterType.add("type");
                                        filterValue.add("folder");
                                        criteria.setFilterType(filterType);
                                        criteria.setFilterValue(filterValue);
                                        return Single.just((List<Files>) mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getStore(files).findAll("files", criteria).response);
                                    } else {
                                        return Single.just(files1);
                                    }
                                }
                            })
                            .doOnSuccess(new Consumer<List<Files>>() {
                                @Override
                                public void accept(List<Files> files) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getSubFolderFilesList Files doOnSuccess:"+files.size());
                                }
                            })
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getSubFolderFilesList Files doOnError:"+e.toString());
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> hideOnlySimpleLoader());
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<Files>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                                @Override
                                public void onSuccess(List<Files> files) {
                                    if (mMoveCopyListAdapter != null){
                                        mMoveCopyListAdapter.clearListView();
                                    }
                                    if (files.isEmpty()){
                                        showLottieNoFilesView(4);
                                    }else {
                                        // Only a first network fetch stores the items and writes
                                        // the tag 1213 marker.
                                        if (!isExists) {
                                            DbHandler.INSTANCE.insertFilesList(getContext(), files);
                                            mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(subFolderId  , "action_move_copy"  , 1213));
                                        }
                                        loadResourceInfoPage(files, 1213, true);
                                    }
                                    checkMoveCopyButton(isFromBreadCrumbs , false);
                                    // Posted with runOnUiThread although already on the main
                                    // thread, so it runs after this callback returns. The floating
                                    // button follows the original parent's capabilities when that
                                    // is a folder, else the current parent's, and is hidden
                                    // otherwise.
                                    if (getActivity() != null && isAdded()){
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mOriginalParentObject != null && mOriginalParentObject instanceof Files){
                                                    checkFAB(3, ((Files) mOriginalParentObject).getCapabilities() , false);
                                                }else if (mCurrentParentObject != null && mCurrentParentObject instanceof Files){
                                                    checkFAB(3, ((Files) mCurrentParentObject).getCapabilities() , false);
                                                }else {
                                                    checkFAB(3, null , false);
                                                }
                                            }
                                        });
                                    }

                                }
                                @Override
                                public void onError(Throwable e) {
                                    // A failure here only hides the loader; no toast or empty view
                                    // is shown.
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getSubFolderFilesList onSuccess onError:"+e.toString());
                                    hideOnlySimpleLoader();
                                }
                            });
                }else if(s != null && getActivity()!= null && isAdded()){
                    AppSnippet.INSTANCE.showAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getSubFolderFilesList(subFolderId , isFromBreadCrumbs , isFromRefreshView);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getActivity().finish();
                        }
                    }, com.zoho.work.drive.testlibrary.R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(s) , com.zoho.work.drive.testlibrary.R.string.wd_retry , com.zoho.work.drive.testlibrary.R.string.wd_cancel , false).show();
                }
                return null;
            }
        });

    }
    /**
     * Listing up the user related file list
     */
    private void getPrivateSpaceFilesList(String privatespace_id, boolean isFromBreadCrumbs,boolean isFromRefreshView) {

        // Lists the folders of My Folders. The private space object always comes from
        // getPrivateSpaceObject, while the given id keys the database query and the tag 1214
        // marker. Breadcrumbs calls show no loader.
        if (isFromRefreshView) {
            showRefreshLoader();
        } else {
            if (!isFromBreadCrumbs) {
                showLottieLoaderView();
            }
        }

        // Read on the calling thread before the request and captured for the whole chain.
        boolean isExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(privatespace_id, "action_move_copy", 1214);
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList PagingIDExists:" + isExists + ":" + isFromBreadCrumbs);

        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String s1, HashMap<String, String> iamHashMap) {
                if (oAuth != null) {
                    // A null private space makes Single.just throw, so the chain ends in onError
                    // with a toast and the empty view.
                    Single.just(privatespace_id).flatMap(responseObject -> Single.just(getPrivateSpaceObject())).doOnSuccess(new Consumer<PrivateSpace>() {
                        @Override
                        public void accept(PrivateSpace privateSpace) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList files:" + privateSpace.getPrivatespaceId());

                            if (isFromBreadCrumbs && privateSpace != null) {
                                mOriginalParentObject = (T) getMyFolderObject();
                            }
                            mCurrentParentObject = (T) getMyFolderObject();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList files doOnError:" + throwable.toString());
                            AndroidSchedulers.mainThread().scheduleDirect(() -> hideOnlySimpleLoader());
                        }
                    }).flatMap(new Function<PrivateSpace, SingleSource<List<Files>>>() {
                        @Override
                        public SingleSource<List<Files>> apply(PrivateSpace privateSpace) throws Exception {
                            // When online and not yet marked, folders come from the private
                            // space's store; otherwise the folder-only rows stored under this id
                            // are used.
                            if (NetworkUtil.isOnline(getContext()) && !isExists) {
                                QueryCriteria queryCriteria = new QueryCriteria();
                                List<String> filterValue = new ArrayList<>();
                                List<String> filterType = new ArrayList<>();
                                filterType.add("type");
                                filterValue.add("folder");
                                queryCriteria.setFilterType(filterType);
                                queryCriteria.setFilterValue(filterValue);

                                List<Files> rawFilesList = (List<Files>) mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getStore(privateSpace)
                                        .findAll("files", queryCriteria).response;
                                return Single.just(rawFilesList);
                            } else {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList files from DB:" + isExists + ":" + privatespace_id);
                                List<FileDto> rawFilesList = mDatabase.filesDao().getFolderOnlyList(privatespace_id);
                                List<Files> filesList = DbHandler.INSTANCE.getFileList(rawFilesList);
                                return Single.just(filesList);
                            }
                        }
                    }).doOnSuccess(new Consumer<List<Files>>() {
                        @Override
                        public void accept(List<Files> files) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList Files doOnSuccess:" + files.size());
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList Files doOnError:" + throwable.toString());
                            AndroidSchedulers.mainThread().scheduleDirect(() -> hideOnlySimpleLoader());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<Files>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(List<Files> filesList) {

                                    if (mMoveCopyListAdapter != null) {
                                        mMoveCopyListAdapter.clearListView();
                                    }

                                    if (filesList.isEmpty()) {
                                        showLottieNoFilesView(5);
                                    } else {
                                        if (!isExists) {
                                            DbHandler.INSTANCE.insertFilesList(getContext(), filesList);
                                            mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(privatespace_id, "action_move_copy", 1214));
                                        }
                                        /**
                                         * Implying the files related file list to adapter
                                         **/
                                        loadResourceInfoPage(filesList, 1214, true);
                                    }
                                    checkMoveCopyButton(isFromBreadCrumbs, false);
                                    // Null capabilities with showFAB true, so the floating button
                                    // is always shown at My Folders.
                                    checkFAB(4, null, true);

                                    // Both parents already point at the My Folders model. Editions
                                    // 1 and 2 get a title that opens the team folder sheet;
                                    // edition 3 gets a plain title. The sheet selection becomes My
                                    // Folders in all three.
                                    switch (mUserEditionType) {
                                        case 1:
                                        case 2:
                                            if (isAdded()) {
                                                setTeamFolderText(7, true, true, getResources().getString(R.string.wd_my_folders), getResources().getDrawable(R.drawable.wd_icn_myfolder), getMyFolderObject().getImageColor());
                                            }
                                            mTeamFolderBottomSheetCurrentObject = (T) getMyFolderObject();
                                            break;
                                        case 3:
                                            if (isAdded()) {
                                                setTeamFolderText(7, true, false, getResources().getString(R.string.wd_my_folders), getResources().getDrawable(R.drawable.wd_icn_myfolder), getMyFolderObject().getImageColor());
                                            }
                                            mTeamFolderBottomSheetCurrentObject = (T) getMyFolderObject();
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList onSuccess onError:" + throwable.toString());
                                    hideOnlySimpleLoader();
                                    if (isAdded()) {
                                        showToastMessage(14, getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
                                    }
                                    showLottieNoFilesView(10);
                                }
                            });
                } else if (s1 != null) {
                    if (getActivity() == null || !isAdded())
                        return null;
                    DialogInterface.OnClickListener onPositiveButtonClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getPrivateSpaceFilesList(privatespace_id, isFromBreadCrumbs, isFromRefreshView);
                        }
                    };
                    DialogInterface.OnClickListener onNegativeButtonClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    };
                    AppSnippet.INSTANCE.showAlertDialog(getActivity(), onPositiveButtonClickListener, onNegativeButtonClickListener, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(s1), R.string.wd_retry, R.string.wd_cancel, false).show();
                }
                return null;
            }
        });
    }

    /**
     * Listing up the shared with me file List
     */

    private void getSharedWithMeFilesList(String privatespace_id, boolean isFromBreadCrumbs, boolean isFromRefreshView) {

        // Lists folders shared with the user. They come from the private space's incomingfiles
        // store when online and tag 1215 is not marked for the id; otherwise from the database's
        // shared-with-me rows, which take no id.
        if (isFromRefreshView) {
            showRefreshLoader();
        } else {
            if (!isFromBreadCrumbs) {
                showLottieLoaderView();
            }
        }

        boolean isExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(privatespace_id, "action_move_copy", 1215);
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList PagingIDExists:" + isExists + ":" + isFromBreadCrumbs);

        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String s1, HashMap<String, String> iamHashMap) {
                if (oAuth != null) {
                    Single.just(privatespace_id).flatMap(responseObject -> Single.just(getPrivateSpaceObject())).doOnSuccess(new Consumer<PrivateSpace>() {
                        @Override
                        public void accept(PrivateSpace privateSpace) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList files:" + privateSpace.getPrivatespaceId());

                            if (isFromBreadCrumbs && privateSpace != null) {
                                mOriginalParentObject = (T) getSharedWithMeObject();
                            }
                            mCurrentParentObject = (T) getSharedWithMeObject();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList files doOnError:" + throwable.toString());
                            AndroidSchedulers.mainThread().scheduleDirect(() -> hideOnlySimpleLoader());
                        }
                    }).flatMap(new Function<PrivateSpace, SingleSource<List<Files>>>() {
                        @Override
                        public SingleSource<List<Files>> apply(PrivateSpace privateSpace) throws Exception {
                            if (NetworkUtil.isOnline(getContext()) && !isExists) {
                                QueryCriteria queryCriteria = new QueryCriteria();
                                List<String> filterValue = new ArrayList<>();
                                List<String> filterType = new ArrayList<>();
                                filterType.add("type");
                                filterValue.add("folder");
                                queryCriteria.setFilterType(filterType);
                                queryCriteria.setFilterValue(filterValue);
                                // Calls getPrivateSpaceObject again instead of using the chain's
                                // value; both return the cached object.
                                List<Files> rawFilesList = (List<Files>) mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getStore(getPrivateSpaceObject())
                                        .findAll("incomingfiles", queryCriteria).response;
                                return Single.just(rawFilesList);
                            } else {
                                // The database query has no id argument, so the passed id only
                                // keys the paging marker.
                                List<FileDto> rawFilesList = mDatabase.filesDao().getSharedWithMeFolderList();
                                List<Files> filesList = DbHandler.INSTANCE.getFileList(rawFilesList);
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList files from DB:" + isExists + ":" + filesList);
                                return Single.just(filesList);
                            }
                        }
                    }).doOnSuccess(new Consumer<List<Files>>() {
                        @Override
                        public void accept(List<Files> files) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList Files doOnSuccess:" + files.size());
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList Files doOnError:" + throwable.toString());
                            AndroidSchedulers.mainThread().scheduleDirect(() -> hideOnlySimpleLoader());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<Files>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(List<Files> filesList) {
                                    if (mMoveCopyListAdapter != null) {
                                        mMoveCopyListAdapter.clearListView();
                                    }

                                    if (filesList.isEmpty()) {
                                        showLottieNoFilesView(6);
                                    } else {
                                        if (!isExists) {
                                            DbHandler.INSTANCE.insertFilesList(getContext(), filesList);
                                            mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(privatespace_id, "action_move_copy", 1215));
                                        }
                                        /**
                                         * Implying the files related file list to adapter
                                         **/
                                        loadResourceInfoPage(filesList, 1215, true);
                                    }
                                    // isSelectedNull true disables the button at the Shared with
                                    // me level itself. A folder opened below it is judged again by
                                    // checkMoveCopyButton's usual rules.
                                    checkMoveCopyButton(isFromBreadCrumbs, true);
                                    // The floating button is always hidden at this level.
                                    checkFAB(5, null, false);

                                    // Editions 1 and 2 get a clickable title that opens the team
                                    // folder sheet; edition 3 gets a plain title.
                                    switch (mUserEditionType) {
                                        case 1:
                                        case 2:
                                            mTeamFolderBottomSheetCurrentObject = (T) getSharedWithMeObject();
                                            if (isAdded()) {
                                                setTeamFolderText(8, true, true, getResources().getString(R.string.wd_shared_with_me), getResources().getDrawable(R.drawable.wd_ic_share_with_me), getSharedWithMeObject().getImageColor());
                                            }
                                            break;
                                        case 3:
                                            mTeamFolderBottomSheetCurrentObject = (T) getSharedWithMeObject();
                                            if (isAdded()) {
                                                setTeamFolderText(8, true, false, getResources().getString(R.string.wd_shared_with_me), getResources().getDrawable(R.drawable.wd_ic_share_with_me), getSharedWithMeObject().getImageColor());
                                            }
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList onSuccess onError:" + throwable.toString());
                                    hideOnlySimpleLoader();
                                    if (isAdded()) {
                                        showToastMessage(14, getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
                                    }
                                    showLottieNoFilesView(11);
                                }
                            });
                } else if (s1 != null) {
                    if (getActivity() == null || !isAdded())
                        return null;
                    DialogInterface.OnClickListener onPositiveButtonClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getSharedWithMeFilesList(privatespace_id, isFromBreadCrumbs, isFromRefreshView);
                        }
                    };
                    DialogInterface.OnClickListener onNegativeButtonClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    };
                    AppSnippet.INSTANCE.showAlertDialog(getActivity(), onPositiveButtonClickListener, onNegativeButtonClickListener, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(s1), R.string.wd_retry, R.string.wd_cancel, false).show();
                }
                return null;
            }
        });
    }
    /**
     * Returns the first private space row from the database, cached after the first hit. All three
     * editions read the same DAO. For any other edition the list stays null, nothing is cached,
     * and each call returns null.
     */
    private PrivateSpace getPrivateSpaceObject() {
        if (privateSpaceObject == null) {
            List<PrivateSpace> privateSpaceList = null;
            List<PrivateSpaceDto> privateSpaceDtoList = null;

            switch (mUserEditionType) {
                case 1:
                    privateSpaceDtoList = mDatabase.privateSpaceDao().getGetPrivateSpace();
                    privateSpaceList = DbHandler.INSTANCE.getPrivateSpaceList(privateSpaceDtoList);
                    break;
                case 2:
                    privateSpaceDtoList = mDatabase.privateSpaceDao().getGetPrivateSpace();
                    privateSpaceList = DbHandler.INSTANCE.getPrivateSpaceList(privateSpaceDtoList);
                    break;
                case 3:
                    privateSpaceDtoList = mDatabase.privateSpaceDao().getGetPrivateSpace();
                    privateSpaceList = DbHandler.INSTANCE.getPrivateSpaceList(privateSpaceDtoList);
                    break;
            }

            if (privateSpaceList != null && !privateSpaceList.isEmpty()) {
                privateSpaceObject = privateSpaceList.get(0);
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceObject Private Space ID:" + privateSpaceObject.getPrivatespaceId());
            } else {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceObject Private Space NULL-------");
            }
        }

        if (privateSpaceObject == null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceObject Do API Call-------");
        }
        return privateSpaceObject;
    }
    /**
     * Database lookup only; callers treat a null result as not stored, and getTeamFolderFilesList
     * then asks the store.
     */
    private Workspace getWorkSpaceObject(String workSpaceId) {
        WorkspaceDto orgWorkSpaceDto = mDatabase.workSpaceDao().getWorkSpaceFromID(workSpaceId);
        Workspace orgWorkSpace = DbHandler.INSTANCE.getWorkspaceFromDto(orgWorkSpaceDto);
        if (orgWorkSpace != null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment getWorkSpaceObject Name:" + orgWorkSpace.name + ":" + orgWorkSpace.getWorkspaceId() + ":" + workSpaceId.equalsIgnoreCase(orgWorkSpace.getWorkspaceId()));
        } else {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment getWorkSpaceObject NULL------");
        }
        return orgWorkSpace;
    }
    /**
     * Database lookup only; getSubFolderFilesList falls back to the file store on null.
     */
    private Files getFilesObject(String fileId) {
        Files files = DbHandler.INSTANCE.getFileFromFileID(fileId);
        if (files != null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment getFilesObject Name:" + files.name + ":" + files.getResourceId() + ":" + files.getParentId());
        } else {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment getFilesObject NULL------");
        }
        return files;
    }
    /**
     * totalCount and mIsCache only go to the log; callers pass their fetch tag as totalCount. A
     * posted UI task sets the list on the adapter, stops both refresh indicators and switches to
     * the list state. A null list or a missing activity does nothing.
     */
    private void loadResourceInfoPage(final List<Files> filesList, int totalCount, boolean mIsCache) {
        if (filesList == null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment loadResourceInfoPage Size NULL------");
            return;
        } else {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment loadResourceInfoPage File Size:" + totalCount + ":" +

                    filesList.size() + ":" + mIsCache);
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMoveCopyListAdapter != null) {
                        mMoveCopyListAdapter.setListValue(filesList);
                    }

                    animationScreen.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    showMoveCopyRecyclerView(1);
                }
            });
        }
    }
    /**
     * Null or "-1" hides the strip and leaves its list alone. Any other name is appended if new
     * and pushed to the adapter, which is created on first use with this fragment as its listener.
     * The strip then scrolls to its end: for example, with A and B and the name C, the list
     * becomes A, B, C and index 2 is shown.
     */
    public void loadHeaderFiles(String folderName) {

        if (folderName == null) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check MoveCopyFragment loadHeaderFiles NULL-------");
            folderNavigationLayout.setVisibility(View.GONE);
            return;
        } else if (folderName.equalsIgnoreCase("-1")) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check MoveCopyFragment loadHeaderFiles:" + folderName);
            folderNavigationLayout.setVisibility(View.GONE);
            return;
        } else {
            folderNavigationLayout.setVisibility(View.VISIBLE);
        }

        if (!folderNameHeaderList.contains(folderName)) {
            folderNameHeaderList.add(folderName);
        }

        if (folderNavigationAdapter != null) {
            folderNavigationAdapter.setFolderNavigationList(folderNameHeaderList);
        } else {
            folderNavigationAdapter = new FolderNavigationAdapter(folderNameHeaderList, this);
            folderNavigationRecyclerView.setAdapter(folderNavigationAdapter);
        }

        folderNavigationRecyclerView.scrollToPosition(folderNameHeaderList.size() - 1);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * One handler serves the team image, toolbar title, strip home, cancel, action button and
     * floating button, told apart by view id.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();

        // The organization folders sheet opens only for a move out of an organization folder;
        // every other case opens the team list sheet.
        if (id == R.id.org_team_image_view) {
            if (isFromOrgFolder && fileActionType == 1221) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick org_team_image_view 1:" + isFromOrgFolder + ":" + fileActionType);
                showOrgFoldersListBottomSheet();
            } else {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick org_team_image_view 2:" + isFromOrgFolder + ":" + fileActionType);
                showTeamListBottomSheet();
            }

        } else if (id == R.id.toolbar_team_folder_layout) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick toolbar_team_folder_layout------");
            showTeamFoldersBottomSheet();

        } else if (id == R.id.folder_navigation_home) {
            loadSelectedObjectRootItem();

        } else if (id == R.id.move_copy_cancel) {
            // Cancel sets is_move_copy_success false as the activity result and finishes the
            // activity, then also calls onBackPressed.
            callMainActivity(false);
            Objects.requireNonNull(getActivity()).onBackPressed();

        } else if (id == R.id.move_copy_txt) {

            // Move and copy send the request. Folder selection reports the current location to the
            // listener with a type code (9 for a workspace, 50 for a folder, 45 or 46 for the two
            // private roots), shows its name and goes back.
            switch (fileActionType) {

                case 1221:
                case 1222:

                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt MoveCopy" + "------");
                    doMoveCopyApiCall();
                    break;

                case 1223:
                case 1225:

                    // Nothing is reported when the current parent is null, a Team, or a model of
                    // another item type; the branch still goes back below.
                    if (mCurrentParentObject != null) {
                        if (mCurrentParentObject instanceof Workspace) {
                            if (mIWDBottomSheetListener != null) {
                                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt Workspace 1:" + ((Workspace) mCurrentParentObject).name + ":" + ((Workspace) mCurrentParentObject).getWorkspaceId());
                                mIWDBottomSheetListener.onDocumentSelected(mCurrentParentObject, ((Workspace) mCurrentParentObject).getWorkspaceId(), originalParentID, 9);
                            } else {
                                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt Workspace 2:" + ((Workspace) mCurrentParentObject).name + ":" + ((Workspace) mCurrentParentObject).getWorkspaceId());
                            }
                            showToastMessage(3, ((Workspace) mCurrentParentObject).name, 1);

                        } else if (mCurrentParentObject instanceof Files) {
                            if (mIWDBottomSheetListener != null) {
                                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt Files 1:" + ((Files) mCurrentParentObject).name + ":" + ((Files) mCurrentParentObject).getLibraryId());
                                mIWDBottomSheetListener.onDocumentSelected(mCurrentParentObject, ((Files) mCurrentParentObject).getResourceId(), originalParentID, 50);
                            } else {
                                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt Files 2:" + ((Files) mCurrentParentObject).name + ":" + ((Files) mCurrentParentObject).getLibraryId());
                            }
                            showToastMessage(4, ((Files) mCurrentParentObject).name, 1);

                        } else if (mCurrentParentObject instanceof PrivateSpaceObjectModel) {
                            if (((PrivateSpaceObjectModel) mCurrentParentObject).getIntItemType() == 45) {

                                if (mIWDBottomSheetListener != null) {
                                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt PrivateSpace 1:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                                    mIWDBottomSheetListener.onDocumentSelected(mCurrentParentObject, ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceID(), originalParentID, 45);
                                } else {
                                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt PrivateSpace 2:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                                }
                                showToastMessage(5, ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName(), 1);

                            } else if (((PrivateSpaceObjectModel) mCurrentParentObject).getIntItemType() == 46) {

                                if (mIWDBottomSheetListener != null) {
                                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt SharedWithMe 1:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                                    mIWDBottomSheetListener.onDocumentSelected(mCurrentParentObject, ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceID(), originalParentID, 46);
                                } else {
                                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt SharedWithMe 2:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                                }
                                showToastMessage(6, ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName(), 1);
                            }
                        }
                    } else {
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt NULL" + "------");
                    }
                    // Back is pressed in every selection case, including those where nothing
                    // reached the listener.
                    Objects.requireNonNull(getActivity()).onBackPressed();
                    break;
            }

        } else if (id == R.id.create_folder_fab) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick create_folder_fab" + "------");
            // Builds the new-folder dialog from wd_dialog_layout. OK creates the folder under the
            // current location; Cancel does nothing.
            final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.wd_dialog_layout, null);
            final EditText createFolderEditText = dialogView.findViewById(R.id.dialog_edittext);

            new AlertDialogBuilder.ImplementDialog()
                    .init(getActivity())
                    .setTitle(R.string.wd_create_new_folder)
                    .setView(dialogView)
                    .setNegativeButton(R.string.wd_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.wd_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty name only shows a toast. A workspace uses its workspace id
                            // as parent, a folder its resource id, and My Folders the cached
                            // private space id. Shared with me creates nothing and shows nothing,
                            // and a null current parent shows the generic error toast.
                            if (createFolderEditText.getText().length() != 0) {

                                if (mCurrentParentObject != null) {
                                    if (mCurrentParentObject instanceof Workspace) {

                                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick Workspace:" + ((Workspace) mCurrentParentObject).name + ":" + ((Workspace) mCurrentParentObject).getWorkspaceId());
                                        createNewFolder(((Workspace) mCurrentParentObject).getWorkspaceId(), createFolderEditText.getText().toString());

                                        if (getContext() != null && getView() != null) {
                                            DisplayUtils.hideKeyboardFrom(getContext(), getView());
                                        }

                                    } else if (mCurrentParentObject instanceof Files) {

                                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick Files:" + ((Files) mCurrentParentObject).name + ":" + ((Files) mCurrentParentObject).getLibraryId());
                                        createNewFolder(((Files) mCurrentParentObject).getResourceId(), createFolderEditText.getText().toString());

                                        if (getContext() != null && getView() != null) {
                                            DisplayUtils.hideKeyboardFrom(getContext(), getView());
                                        }

                                    } else if (mCurrentParentObject instanceof PrivateSpaceObjectModel) {
                                        if (((PrivateSpaceObjectModel) mCurrentParentObject).getIntItemType() == 45) {

                                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick PrivateSpace:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                                            createNewFolder(getPrivateSpaceObject().getPrivatespaceId(), createFolderEditText.getText().toString());

                                            if (getContext() != null && getView() != null) {
                                                DisplayUtils.hideKeyboardFrom(getContext(), getView());
                                            }
                                        } else if (((PrivateSpaceObjectModel) mCurrentParentObject).getIntItemType() == 46) {
                                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick SharedWithMe:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                                        }
                                    }
                                } else {
                                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick Else" + "------");
                                    showToastMessage(11, getResources().getString(R.string.wd_iam_went_wrong), 1);
                                }

                            } else {
                                showToastMessage(11, getResources().getString(R.string.wd_folder_name_empty_string), 1);
                            }
                        }
                    }).show();


        }
    }
    /**
     * Takes the destination from mCurrentParentObject and sends one request for all files in
     * mFileOriginalList: saveAll with changed parent ids for a move, or copy with the destination
     * for a copy. Success leaves the screen through onBackPressed; both failure callbacks go to
     * onMoveCopyFailed.
     */
    private void doMoveCopyApiCall() {

        if(mCurrentParentObject == null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall NULL------");
            return;
        }

        // For any other type, such as a Team picked in the team sheet, destParentId keeps its
        // earlier value (null on the first call), and a null destination makes the move and copy
        // branches do nothing.
        if (mCurrentParentObject instanceof Workspace) {

            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall Workspace:"
                    + ((Workspace) mCurrentParentObject).name + ":" + ((Workspace) mCurrentParentObject).getParentId());

            destParentId = ((Workspace) mCurrentParentObject).getWorkspaceId();
        } else if (mCurrentParentObject instanceof Files) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall Files:" + ((Files) mCurrentParentObject).name
                    + ":" + ((Files) mCurrentParentObject).getParentId());
            destParentId = ((Files) mCurrentParentObject).getResourceId();
        } else if (mCurrentParentObject instanceof PrivateSpace) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall PrivateSpace:" + ((PrivateSpace) mCurrentParentObject).getPrivatespaceId());
            destParentId = ((PrivateSpace) mCurrentParentObject).getPrivatespaceId();
        } else if (mCurrentParentObject instanceof PrivateSpaceObjectModel) {
            destParentId = ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceID();
        }
        // A fresh connector for this request; the calls below obtain their client from it with the
        // new token.
        mSDKConnector = new GetSDKConnector();

        // 1221: move, 1222: copy, 1223 / 1225: folder selection only
        switch (fileActionType) {
            case 1221:
                if (destParentId != null) {
                    // Set before the request, so the strip's home button stops reloading while it
                    // runs. The full-screen loader hides the card and the list.
                    moveCopyApiInitiated = true;
                    showLottieLoaderView();
                    final List<Files> filesList = new ArrayList<>();
                    Files filesObject;
                    for (Files file : mFileOriginalList) {
                        try {
                            // Each entry carries only the resource id and the new parent id. A
                            // NoSuchFieldException from changeParentId leaves that file out, so
                            // the request can hold fewer files than were chosen.
                            filesObject = new Files();
                            filesObject.setResourceId(file.getResourceId());
                            filesObject.changeParentId(destParentId);
                            filesList.add(filesObject);
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_MOVE File Name:" + file.name + ":" + destParentId);
                        } catch (NoSuchFieldException e) {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_MOVE NoSuchFieldException:" + e.toString());
                        }
                    }
                    ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuth, iamErrorMessage, iamHashMap) -> {
                        if (oAuth != null) {
                            // saveAll sends every entry in one request on the io thread.
                            // RxJavaListSubscriber routes the outcome to the listener; only the
                            // list success and the two failure methods act.
                            Single.just(filesList).flatMap((Function<List<Files>, SingleSource<List<Object>>>) list -> Single.just((List) (mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap)).getFileStore().saveAll(list).response)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaListSubscriber(new IWDApiResponseListener() {
                                public void onApiException(Throwable throwable, int i) {
                                    onMoveCopyFailed();
                                }

                                public void onRxDisposable(Disposable disposable) {
                                }

                                public void onSDKException(Throwable throwable, String errorMessage, int i) {
                                    onMoveCopyFailed();
                                }

                                public void onSuccessAPIBoolean(boolean b, Object o, String str, int i) {
                                }

                                public void onSuccessAPIObject(Object o, boolean z, int i) {
                                }

                                // Success goes back through onBackPressed without calling
                                // callMainActivity, so no is_move_copy_success result is set here.
                                public void onSuccessAPIObjectList(List list, Object o, String str, boolean z, int i) {
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                }
                            }, null, "", 1));
                        } else if (iamErrorMessage != null && getActivity() != null && isAdded()) {
                            // Retry re-runs the whole method, so the destination is worked out
                            // again from the current parent.
                            AppSnippet.INSTANCE.showAlertDialog(getActivity(), (dialog, which) -> {
                                doMoveCopyApiCall();
                            }, (dialog, which) -> {
                                getActivity().finish();
                            }, com.zoho.work.drive.testlibrary.R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(iamErrorMessage), com.zoho.work.drive.testlibrary.R.string.wd_retry, com.zoho.work.drive.testlibrary.R.string.wd_cancel, false).show();
                        }
                        return null;
                    });
                }
                break;

            case 1222:
                if (destParentId != null) {
                    moveCopyApiInitiated = true;
                    showLottieLoaderView();
                    final List<Files> copyFilesList = new ArrayList<>();
                    Files filesObject;
                    for (Files file : mFileOriginalList) {
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_COPY:" + file.name + ":" + destParentId);
                        // Copy entries carry only the resource id; the destination goes to copy as
                        // its own argument.
                        filesObject = new Files();
                        filesObject.setResourceId(file.getResourceId());
                        copyFilesList.add(filesObject);
                    }
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_COPY Type:" + mFileOriginalList.size() + ":" + copyFilesList.size() + ":" + changedEditionItemType);

                    ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuth, iamErrorMessage, iamHashMap) -> {
                        if(oAuth != null) {
                            Single.just(copyFilesList)
                                    .flatMap((Function<List<Files>, SingleSource<List<Object>>>) list -> Single.just((List) mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getFileStore().copy(destParentId, list).response))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RxJavaListSubscriber(new IWDApiResponseListener() {
                                        public void onApiException(Throwable throwable, int i) {
                                            onMoveCopyFailed();
                                        }

                                        public void onRxDisposable(Disposable disposable) {
                                        }

                                        public void onSDKException(Throwable throwable, String errorMessage, int i) {
                                            onMoveCopyFailed();
                                        }

                                        public void onSuccessAPIBoolean(boolean b, Object o, String str, int i) {
                                        }

                                        public void onSuccessAPIObject(Object o, boolean z, int i) {
                                        }

                                        public void onSuccessAPIObjectList(List list, Object o, String str, boolean z, int i) {
                                            if (getActivity() != null) {
                                                getActivity().onBackPressed();
                                            }
                                        }
                                    }, null, "", 0));
                        } else if (iamErrorMessage != null && getActivity() != null && isAdded()) {
                            AppSnippet.INSTANCE.showAlertDialog(getActivity(), (dialog, which) -> {
                                doMoveCopyApiCall();
                            }, (dialog, which) -> {
                                getActivity().finish();
                            }, com.zoho.work.drive.testlibrary.R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(iamErrorMessage), com.zoho.work.drive.testlibrary.R.string.wd_retry, com.zoho.work.drive.testlibrary.R.string.wd_cancel, false).show();
                        }
                        return null;
                    });
                }
                break;
            case 1223:
            case 1225:
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall SELECT_FOLDER------");
                break;
            default:
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall default:" + fileActionType);
        }
    }
    /**
     * Clears the in-progress flag, so the home button reloads again, then shows the list state and
     * a toast. The action button's state is left as it was.
     */
    private void onMoveCopyFailed() {
        moveCopyApiInitiated = false;
        showMoveCopyRecyclerView(5);
        if (isAdded()) {
            showToastMessage(16, getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
        }
    }
    /**
     * Creates a folder with the typed name under parentID, with ACTIVE status. On success the
     * adapter shows it, the database stores it and a toast confirms. SDKException failures show
     * their title; other failures only reach the log. A NoSuchFieldException while filling the
     * object is logged, and the partly filled object is still sent.
     */
    private void createNewFolder(String parentID, String editingText) {
        if (mSDKConnector != null) {
            final Files files = new Files();
            try {
                files.changeName(editingText);
                files.setParentId(parentID);
                files.changeStatus(ZTeamDriveSDKConstants.FileStatus.ACTIVE);
            } catch (NoSuchFieldException e) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check MoveCopyFragment createNewFolder NoSuchFieldException:" + e.toString());
            }
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuth, iamErrorMessage, iamHashMap) -> {
                if(oAuth != null) {
                    Single.just(files)
                            .flatMap((Function<Files, SingleSource<? extends Files>>) files1 -> Single.just(mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getFileStore().create(files1).response))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<Files>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Files files) {
                                    if (files != null) {
                                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),
                                                "-----Check MoveCopyFragment createNewFolder onSuccess:" + files.name + ":" + files.getResourceId() + ":" + files.getLibraryId() + ":" + files.getParentId());
                                        // addFileObject puts the new folder into the visible list
                                        // without a reload.
                                        mMoveCopyListAdapter.addFileObject(files);
                                        DbHandler.INSTANCE.insertFiles(getContext(), files);
                                        showToastMessage(12,
                                                MoveCopyFragment.this.getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_new_folder_created), 1);
                                    } else {
                                        PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check MoveCopyFragment createNewFolder onSuccess Files is NULL-----");
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment createNewFolder onError:" + throwable.toString());
                                    if (throwable instanceof SDKException) {
                                        showToastMessage(13, ((SDKException) throwable).getTitle(), 1);
                                    }
                                }
                            });
                } else if (iamErrorMessage != null && getActivity() != null && isAdded()) {
                    AppSnippet.INSTANCE.showAlertDialog(getActivity(), (dialog, which) -> {
                        createNewFolder(parentID, editingText);
                    }, (dialog, which) -> {
                        getActivity().finish();
                    }, com.zoho.work.drive.testlibrary.R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(iamErrorMessage), com.zoho.work.drive.testlibrary.R.string.wd_retry, com.zoho.work.drive.testlibrary.R.string.wd_cancel, false).show();
                }
                return null;
            });
        }
    }
    /**
     * Empties the strip's list, forgets the current folder and hides the strip. The adapter holds
     * the same list object, so it sees the emptied list at its next update.
     */
    private void clearNavigationList() {
        folderNameHeaderList.clear();
        currentFileObject = null;
        loadHeaderFiles(null);
    }

    /**
     * Home button handler. It clears the strip and, unless a move or copy request is running,
     * lists the root of the team folder sheet's selection: a workspace's folders, My Folders,
     * Shared with me, or a Files item's library. With no selection it lists My Folders. Edition 1
     * and unknown editions only clear the strip.
     */
    private void loadSelectedObjectRootItem() {
        clearNavigationList();
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem------");
        if (!moveCopyApiInitiated) {
            // Cleared again after clearNavigationList; the floating button stays hidden until the
            // new listing decides.
            folderNameHeaderList.clear();
            checkFAB(6, null, false);
            switch (mUserEditionType) {
                case 2:
                    if (mTeamFolderBottomSheetCurrentObject == null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM NULL-----");
                        getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof Workspace) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM Workspace:" + ((Workspace) mTeamFolderBottomSheetCurrentObject).name + ":" + ((Workspace) mTeamFolderBottomSheetCurrentObject).getWorkspaceId());
                        getTeamFolderFilesList(((Workspace) mTeamFolderBottomSheetCurrentObject).getWorkspaceId(), false, false, false);
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof PrivateSpaceObjectModel) {
                        if (((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getIntItemType() == 45) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM PrivateSpace:" + ((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getPrivateSpaceName());
                            getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                        } else if (((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getIntItemType() == 46) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM SharedWithMe:" + ((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getPrivateSpaceName());
                            getSharedWithMeFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                        } else {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM PrivateSpace Else:" + ((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getPrivateSpaceName());
                            getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                        }
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof Files) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM Files:" + ((Files) mTeamFolderBottomSheetCurrentObject).name + ":" + ((Files) mTeamFolderBottomSheetCurrentObject).getLibraryId());
                        // For a Files selection, the library id is used as the team folder id.
                        getTeamFolderFilesList(((Files) mTeamFolderBottomSheetCurrentObject).getLibraryId(), false, false, false);
                    } else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM Else:" + mTeamFolderBottomSheetCurrentObject);
                    }
                    break;
                case 3:
                    if (mTeamFolderBottomSheetCurrentObject == null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE NULL-----");
                        getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof Workspace) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE Workspace:" + ((Workspace) mTeamFolderBottomSheetCurrentObject).name + ":" + ((Workspace) mTeamFolderBottomSheetCurrentObject).getWorkspaceId());
                        getTeamFolderFilesList(((Workspace) mTeamFolderBottomSheetCurrentObject).getWorkspaceId(), false, false, false);
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof PrivateSpaceObjectModel) {
                        if (((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getIntItemType() == 45) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE PrivateSpace:" + ((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getPrivateSpaceName());
                            getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                        } else if (((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getIntItemType() == 46) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE SharedWithMe:" + ((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getPrivateSpaceName());
                            getSharedWithMeFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                        } else {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE PrivateSpace Else:" + ((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getPrivateSpaceName());
                            getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                        }
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof Files) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE Files:" + ((Files) mTeamFolderBottomSheetCurrentObject).name + ":" + ((Files) mTeamFolderBottomSheetCurrentObject).getLibraryId());
                        getTeamFolderFilesList(((Files) mTeamFolderBottomSheetCurrentObject).getLibraryId(), false, false, false);
                    } else if (mCurrentParentObject != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE Else:" + mCurrentParentObject);
                    } else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem ENTERPRISE Else Null-----");
                    }
                    break;
            }
        }
    }
    /**
     * Pull-to-refresh reloads the current location with isFromRefreshView true, which shows only
     * the top animation. It needs a connection and a known current parent. A Team, another type,
     * or being offline only logs, leaving the indicators as they are. Paging markers still apply,
     * so an already fetched location is read again from the database.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtil.isOnline(getContext())) {
            if (mCurrentParentObject != null) {
                if (mCurrentParentObject instanceof Workspace) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onRefresh Workspace:" + ((Workspace) mCurrentParentObject).name + ":" + ((Workspace) mCurrentParentObject).getWorkspaceId());
                    getTeamFolderFilesList(((Workspace) mCurrentParentObject).getWorkspaceId(), false, false, true);
                } else if (mCurrentParentObject instanceof PrivateSpaceObjectModel) {
                    if (((PrivateSpaceObjectModel) mCurrentParentObject).getIntItemType() == 45) {
                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onRefresh PrivateSpace:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                        getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, true);
                    } else if (((PrivateSpaceObjectModel) mCurrentParentObject).getIntItemType() == 46) {
                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onRefresh SharedWithMe:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                        getSharedWithMeFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, true);
                    } else {
                        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onRefresh PrivateSpace Else:" + ((PrivateSpaceObjectModel) mCurrentParentObject).getPrivateSpaceName());
                        getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, true);
                    }
                } else if (mCurrentParentObject instanceof Files) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onRefresh Files:" + ((Files) mCurrentParentObject).name + ":" + ((Files) mCurrentParentObject).getLibraryId());
                    getSubFolderFilesList(((Files) mCurrentParentObject).getResourceId(), false, true);
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onRefresh Else-------");
                }
                return;
            }
        }
        if (mCurrentParentObject != null) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onRefresh Current Parent Object:" + mCurrentParentObject);
        } else if (mTeamFolderBottomSheetCurrentObject != null) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onRefresh BottomSheetCurrentObject:" + mTeamFolderBottomSheetCurrentObject);
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onRefresh Else Null-------");
        }
    }

    /**
     * Puts the success flag, action code and file list in a bundle under action_move_bundle, sets
     * it as the activity result with code 2003, and finishes the activity. Without an attached
     * activity nothing is sent.
     */
    private void callMainActivity(boolean isSuccess) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("is_move_copy_success", isSuccess);
        mBundle.putInt("action_move_copy", fileActionType);
        if (mFileOriginalList != null) {
            mBundle.putSerializable("docs_file_list", (Serializable) mFileOriginalList);
        }
        if (getActivity() != null) {
            Intent mIntent = new Intent(getActivity(), FilesActivity.class);
            mIntent.putExtra("action_move_bundle", mBundle);
            getActivity().setResult(2003, mIntent);
            getActivity().finish();
        }
    }
    /**
     * Adapter callback for opening a folder row. It hides the floating button, pushes the string
     * onto the strip, makes the folder the current parent, and lists its sub-folders with the full
     * loader. The same string serves both as strip entry and as the id given to
     * getSubFolderFilesList.
     */
    @Override
    public void onSubFolderClicked(String folderName, Files fileObject) {
        if (folderName != null && fileObject != null) {
            checkFAB(7, null, false);
            loadHeaderFiles(folderName);
            currentFileObject = fileObject;
            mCurrentParentObject = (T) fileObject;
            getSubFolderFilesList(folderName, false, false);
        }
    }
    /**
     * Adapter callback for an empty list; only switches to the empty view.
     */
    @Override
    public void onShowLottieNoFilesView(int currentFolderListCount) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check MoveCopyFragment onShowLottieNoFilesView:" + currentFolderListCount);
        showLottieNoFilesView(9);
    }
    /**
     * Adapter callback for a list with items again; only switches to the list state.
     */
    @Override
    public void onShowMoveCopyRecyclerView() {
        showMoveCopyRecyclerView(4);
    }

    /**
     * Opens the team folder sheet (request 1203) unless the organizer check refuses. The
     * new-folder icon is on for edition 1 and for folder selection. For move and copy in edition 2
     * it is on for a copy with a workspace selected, for My Folders, and for Shared with me when
     * copying. Edition 3 move and copy never show it.
     */
    private void showTeamFoldersBottomSheet() {
        if (isOriginalFilesIsFromOrganizerRoleTeamFolder()) {
            boolean isToShowNewFolderIcon = false;
            if (mUserEditionType == 1) {  //Personal edition
                isToShowNewFolderIcon = true;
            } else {
                switch (fileActionType) {
                    case 1221:
                    case 1222:
                        if (mTeamFolderBottomSheetCurrentObject != null) {
                            if (mTeamFolderBottomSheetCurrentObject instanceof Workspace) {
                                if (mUserEditionType != 3) {
                                    if (fileActionType == 1222 && mUserEditionType == 2) {
                                        isToShowNewFolderIcon = true;
                                    }
                                }
                            } else if (mTeamFolderBottomSheetCurrentObject instanceof PrivateSpaceObjectModel) {
                                if (mUserEditionType != 3) {
                                    if (((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getIntItemType() == 45) {
                                        isToShowNewFolderIcon = true;
                                    } else if (((PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject).getIntItemType() == 46) {
                                        if (fileActionType == 1222) {
                                            isToShowNewFolderIcon = true;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 1223:
                    case 1225:
                        isToShowNewFolderIcon = true;
                        break;
                }
            }

            // The only difference between editions is the bundle argument. Nothing in this
            // fragment assigns bottomSheetBundle, so every sheet gets null.
            switch (mUserEditionType) {
                case 1:   //-----------Personal Edition----------
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamFoldersBottomSheet PERSONAL_EDITION---------");
                    WorkDriveBottomSheet<T> mBottomSheet = new WorkDriveBottomSheet<>(isToShowNewFolderIcon, false, mUserEditionType, 1203, fileActionType, null, mTeamFolderBottomSheetCurrentObject, bottomSheetBundle, false);
                    mBottomSheet.setBottomSheetObjectClickListener(this);
                    mBottomSheet.show(getFragmentManager(), getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_app_name));
                    break;
                case 2:   //-------------Team Edition-----------
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamFoldersBottomSheet TEAM_EDITION:" + isToShowNewFolderIcon + ":" + fileActionType);
                    mBottomSheet = new WorkDriveBottomSheet<>(isToShowNewFolderIcon, false, mUserEditionType, 1203, fileActionType, null, mTeamFolderBottomSheetCurrentObject, null, false);
                    mBottomSheet.setBottomSheetObjectClickListener(this);
                    mBottomSheet.show(getFragmentManager(), getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_app_name));
                    break;
                case 3: //-------------Enterprise Edition-------------------
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamFoldersBottomSheet ENTERPRISE_EDITION:" + isToShowNewFolderIcon + ":" + fileActionType);
                    mBottomSheet = new WorkDriveBottomSheet<>(isToShowNewFolderIcon, false, mUserEditionType, 1203, fileActionType, null, mTeamFolderBottomSheetCurrentObject, bottomSheetBundle, false);
                    mBottomSheet.setBottomSheetObjectClickListener(this);
                    mBottomSheet.show(getFragmentManager(), getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_app_name));
                    break;
                default:
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamFoldersBottomSheet default---------");
                    break;
            }
        }
    }
    /**
     * Returns true if the bottom sheet may be opened for the move/copy action.
     * For action 1221, when the user holds the organizer role in the original team folder,
     * false is returned and the bottom sheet is not opened.
     **/
    private boolean isOriginalFilesIsFromOrganizerRoleTeamFolder() {
        int organizerRoleID = ZTeamDriveSDKConstants.WorkspaceRoles.ORGANIZER.getRoleId();
        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment isOriginalFilesIsFromOrganizerRoleTeamFolder Organizer organizerRoleID:" + organizerRoleID);
        if (fileActionType == 1221) {
            // Only a move with a known original team folder is checked. mOriginalTeamFolderObject
            // is set only by a team folder listing loaded from breadcrumbs, so other starts always
            // pass.
            if (mOriginalTeamFolderObject != null) {
                Integer roleID = mOriginalTeamFolderObject.getRoleId();
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment isOriginalFilesIsFromOrganizerRoleTeamFolder Organizer roleID:" + roleID);
                if (organizerRoleID == roleID) {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment isOriginalFilesIsFromOrganizerRoleTeamFolder Organizer - So stop bottom sheet click action------");
                    return false;
                } else {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment isOriginalFilesIsFromOrganizerRoleTeamFolder Organizer------");
                    return true;
                }
            }
        }
        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment isOriginalFilesIsFromOrganizerRoleTeamFolder Organizer Load Normally------");
        return true;
    }
    /**
     * Opens the team list sheet (request 1201) with mTeamBottomSheetCurrentObject marked, subject
     * to the organizer check. The first constructor argument tells the sheet whether team folder
     * targets are offered.
     */
    private void showTeamListBottomSheet() {
        if(isOriginalFilesIsFromOrganizerRoleTeamFolder()){
            boolean isTeamFolderTargetShown;
            if (fileActionType == 1221) {
                // Team folder targets are shown only when the originals come from My Folder (item type 45)
                isTeamFolderTargetShown = mOriginalParentObject != null && mOriginalParentObject instanceof PrivateSpaceObjectModel && ((PrivateSpaceObjectModel) mOriginalParentObject).getIntItemType() == 45;
            } else if (fileActionType == 1222 || fileActionType == 1223 || fileActionType == 1225) {
                isTeamFolderTargetShown = true;
            } else {
                isTeamFolderTargetShown = false;
            }

            if (mTeamBottomSheetCurrentObject != null) {
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamListBottomSheet:" + isTeamFolderTargetShown + ":" + fileActionType + ":" + mTeamBottomSheetCurrentObject);
            } else {
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamListBottomSheet NULL:" + isTeamFolderTargetShown + ":" + fileActionType);
            }
            if (mOriginalParentObject != null) {
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment mOriginalParentObject:" + isTeamFolderTargetShown + ":" + fileActionType + ":" + mOriginalParentObject);
            } else {
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment mOriginalParentObject NULL:" + isTeamFolderTargetShown + ":" + fileActionType);
            }
            WorkDriveBottomSheet workDriveBottomSheet = new WorkDriveBottomSheet(isTeamFolderTargetShown, false, mUserEditionType, 1201, fileActionType, null, mTeamBottomSheetCurrentObject, null, false);
            workDriveBottomSheet.setBottomSheetObjectClickListener(this);
            workDriveBottomSheet.show(getFragmentManager(), getResources().getString(R.string.wd_app_name));
        }
    }
    /**
     * Opens the organization folders sheet (request 1202) without the organizer check. Unlike the
     * team list, the folder selection actions get false for team folder targets.
     */
    private void showOrgFoldersListBottomSheet() {
        boolean isTeamFolderTargetShown;
        if (fileActionType == 1221) {
            isTeamFolderTargetShown = mOriginalParentObject != null && mOriginalParentObject instanceof PrivateSpaceObjectModel && ((PrivateSpaceObjectModel) mOriginalParentObject).getIntItemType() == 45;
        } else if (fileActionType == 1222) {
            isTeamFolderTargetShown = true;
        } else {
            isTeamFolderTargetShown = false;
        }
        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showOrgFoldersListBottomSheet:" + isTeamFolderTargetShown);
        WorkDriveBottomSheet privateSpaceFoldersObjectListBottomSheet = new WorkDriveBottomSheet(isTeamFolderTargetShown, false, mUserEditionType, 1202, fileActionType, null, mTeamBottomSheetCurrentObject, null, false);
        privateSpaceFoldersObjectListBottomSheet.setBottomSheetObjectClickListener(this);
        privateSpaceFoldersObjectListBottomSheet.show(getFragmentManager(), getResources().getString(R.string.wd_app_name));
    }
    /**
     * Handles picks from all three sheets by request code. For 1201 and 1202, the pick becomes the
     * team sheet selection and the strip is cleared; a Team lists its team folders, while a
     * Workspace or model opens directly. 1203 routes by edition to the same open helpers. The
     * button is re-checked at the end of every call, before the started listing finishes.
     */
    @Override
    public void onBottomSheetItemClicked(int itemPosition, int requestCode, Object bottomSheetObject) {
        if (bottomSheetObject != null) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked:" + itemPosition + ":" + requestCode);
            switch (requestCode) {
                case 1201:
                case 1202:
                    mTeamBottomSheetCurrentObject = (T) bottomSheetObject;
                    clearNavigationList();
                    if (bottomSheetObject instanceof Team) {
                        clearNavigationList();
                        if (mWorkSpaceObjectList != null) {
                            mWorkSpaceObjectList.clear();
                        }
                        currentTeamObject = (Team) bottomSheetObject;
                        // The Team itself stays the current parent until getTeamFolderList opens
                        // one of its team folders.
                        mCurrentParentObject = (T) bottomSheetObject;
                        getTeamFolderList(currentTeamObject, false);
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked EnterpriseBottomSheet Team:" + currentTeamObject.name + ":" + currentTeamObject.isPreferred + ":" + currentTeamObject.getId());
                    } else if (bottomSheetObject instanceof Workspace) {
                        Workspace workspaceObjectModel = (Workspace) bottomSheetObject;
                        onBottomSheetWorkspaceObjectSelected(workspaceObjectModel);
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked EnterpriseBottomSheet Workspace:" + workspaceObjectModel.name);
                    } else if (bottomSheetObject instanceof PrivateSpaceObjectModel) {
                        PrivateSpaceObjectModel privateSpaceObjectModel = (PrivateSpaceObjectModel) bottomSheetObject;
                        onBottomSheetPrivateSpaceObjectModelSelected(privateSpaceObjectModel);
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked EnterpriseBottomSheet PrivateSpaceObjectModel:" + privateSpaceObjectModel.getPrivateSpaceName());
                    }
                    break;

                case 1203:
                    // Edition types: 1 personal, 2 team, 3 enterprise
                    if (mUserEditionType == 2) {
                        // Team edition forgets the current folder and hides the strip before
                        // opening the pick.
                        currentFileObject = null;
                        loadHeaderFiles(null);
                        if (bottomSheetObject instanceof Workspace) {
                            Workspace workspaceObjectModel = (Workspace) bottomSheetObject;
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked TEAM_EDITION Workspace:" + workspaceObjectModel.name);
                            onBottomSheetWorkspaceObjectSelected(workspaceObjectModel);
                        } else if (bottomSheetObject instanceof PrivateSpaceObjectModel) {
                            PrivateSpaceObjectModel privateSpaceObjectModel = (PrivateSpaceObjectModel) bottomSheetObject;
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked EnterpriseBottomSheet PrivateSpaceObjectModel:" + privateSpaceObjectModel.getPrivateSpaceName());
                            onBottomSheetPrivateSpaceObjectModelSelected(privateSpaceObjectModel);
                        } else {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION Else:" + bottomSheetObject);
                        }
                    } else if (mUserEditionType == 1) {
                        if (bottomSheetObject instanceof PrivateSpaceObjectModel) {
                            PrivateSpaceObjectModel privateSpaceObjectModel = (PrivateSpaceObjectModel) bottomSheetObject;
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked TeamBottomSheet PERSONAL_EDITION PrivateSpaceObjectModel:" + privateSpaceObjectModel.getPrivateSpaceName());
                            onBottomSheetPrivateSpaceObjectModelSelected(privateSpaceObjectModel);
                        } else {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked TeamBottomSheet PERSONAL_EDITION Else:" + bottomSheetObject);
                        }
                    } else if (mUserEditionType == 3) {
                        if (bottomSheetObject instanceof Workspace) {
                            Workspace workspaceObjectModel = (Workspace) bottomSheetObject;
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION Workspace:" + workspaceObjectModel.name);
                            onBottomSheetWorkspaceObjectSelected(workspaceObjectModel);
                        } else if (bottomSheetObject instanceof PrivateSpaceObjectModel) {
                            PrivateSpaceObjectModel privateSpaceObjectModel = (PrivateSpaceObjectModel) bottomSheetObject;
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION PrivateSpaceObjectModel:" + privateSpaceObjectModel.getPrivateSpaceName());
                            onBottomSheetPrivateSpaceObjectModelSelected(privateSpaceObjectModel);
                        } else {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION Else:" + bottomSheetObject);
                        }
                    } else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION Issue:" + mUserEditionType);
                    }
                    break;
            }
        } else {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked NULL:" + itemPosition + ":" + requestCode);
        }
        // Runs even for a null pick, using whatever parent fields are set at this moment.
        checkMoveCopyButton(false, false);
    }
    /**
     * Opens a picked team folder. It clears the strip, makes the folder the current parent, the
     * team folder sheet selection and mWorkspaceObject, lists its folders with the full loader,
     * and sets a clickable title. The identity check at the top only logs.
     */
    private void onBottomSheetWorkspaceObjectSelected(Workspace bottomSheetObject) {
        if (mCurrentParentObject == bottomSheetObject) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked PrivateSpaceObjectModel Same:" + bottomSheetObject.name);
        }
        changedEditionItemType = 2;
        Workspace workspaceObject = bottomSheetObject;
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment workspaceSelectedListener workspaceInfo getWorkspaceObject:" + workspaceObject.name + ":" + workspaceObject.getWorkspaceId());
        if (workspaceObject != null) {
            clearNavigationList();
            mWorkspaceObject = workspaceObject;
            mCurrentParentObject = (T) workspaceObject;
            mTeamFolderBottomSheetCurrentObject = (T) workspaceObject;
            getTeamFolderFilesList(workspaceObject.getWorkspaceId(), false, false, false);
            setTeamFolderText(12, true, true, workspaceObject.name, null, -1);
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment workspaceSelectedListener Workspace is NULL--------");
        }
    }
    /**
     * Opens a picked private-space root. Type 45 shows the floating button and lists by the
     * model's own id; type 46 hides it and lists by the cached private space id. Both set the
     * current parent and the sheet selection to the cached model right after the listing starts.
     * Any other type only shows the floating button.
     */
    private void onBottomSheetPrivateSpaceObjectModelSelected(PrivateSpaceObjectModel privateSpaceObjectModel) {
        if (privateSpaceObjectModel != null) {
            // changedEditionItemType is read only by the copy log line in doMoveCopyApiCall.
            changedEditionItemType = privateSpaceObjectModel.getIntItemType();
            clearNavigationList();
            if (mCurrentParentObject == privateSpaceObjectModel) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked PrivateSpaceObjectModel Same:" + privateSpaceObjectModel.getPrivateSpaceName());
            }
            // Item types: 45 My Folder, 46 Shared with me
            switch (privateSpaceObjectModel.getIntItemType()) {
                case 45:
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel 1:" + privateSpaceObjectModel.getIntItemType());
                    checkFAB(9, null, true);
                    getPrivateSpaceFilesList(privateSpaceObjectModel.getPrivateSpaceID(), false, false);
                    mCurrentParentObject = (T) getMyFolderObject();
                    mTeamFolderBottomSheetCurrentObject = (T) getMyFolderObject();
                    break;
                case 46:
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel 2:" + privateSpaceObjectModel.getIntItemType());
                    checkFAB(10, null, false);
                    getSharedWithMeFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                    mCurrentParentObject = (T) getSharedWithMeObject();
                    mTeamFolderBottomSheetCurrentObject = (T) getSharedWithMeObject();
                    break;

                default:
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel 3:" + privateSpaceObjectModel.getIntItemType());
                    checkFAB(11, null, true);
                    break;
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel NULL-------");
        }
    }
    /**
     * This method and the interface methods below it only log or do nothing here.
     */
    @Override
    public void isToShowLoadingUI(boolean isShow) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment isToShowLoadingUI:" + isShow);
    }
    @Override
    public void onLoadTeamFolderList(List list, Team teamObject, boolean isFromBreadCrumb) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onLoadTeamFolderList:" + isFromBreadCrumb);
    }
    @Override
    public void onDocumentSelected(Object fileDrive, String fileID, String fileName, int position) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check MoveCopyListFragment onDocumentSelected:" + position + ":" + fileDrive);
    }
    @Override
    public void onLoadTeamsList(List list, boolean isUserSpaceSelected) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check MoveCopyListFragment onLoadTeamsList:" + isUserSpaceSelected);
    }
    @Override
    public void onQueryServer() {

    }
    @Override
    public void onRootFolderClicked(String s, Workspace workspaceObject, Files files) {

    }
    @Override
    public void onPrivateSpaceRootFolderClicked(String s, PrivateSpace privateSpaceObject, Files files) {

    }
    /**
     * Hides the loader and shows a one-button error dialog, with the message given as a string
     * resource id; its OK finishes the activity.
     */
    private void handleError(int errorCode) {
        hideOnlySimpleLoader();
        if (getActivity() != null && isAdded()) {
            AppSnippet.INSTANCE.showAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            }, R.string.wd_error_title, errorCode, R.string.wd_ok, false)
                    .show();
        }
    }
    /**
     * Same dialog with a text message; the breadcrumb and team folder chains pass SDKException
     * titles here.
     */
    private void handleError(String errorMessage) {
        hideOnlySimpleLoader();
        if (getActivity() != null && isAdded()) {
            AppSnippet.INSTANCE.showAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            }, R.string.wd_error_title, errorMessage, R.string.wd_ok, false)
                    .show();
        }
    }
    /**
     * Empty here; the view-state methods stop the refresh indicators instead.
     */
    @Override
    public void onHideRefreshLoader(int itemType) {

    }
}
