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

/**
 * Move/copy destination picker. T holds whichever team, workspace or private space object is
 * currently selected, so the fields of type T are cast where they are read.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        IFolderNavigationListener,
        ILottieAnimationListener,
        IWDBottomSheetListener {


    /*
       * Interface Object
       */
    private IWDBottomSheetListener mIWDBottomSheetListener;

    private boolean moveCopyApiInitiated = false;
    private boolean isFromOrgFolder = false;
    boolean isTeamFolderIDExists = false;

    private FilesAppDataBase mDatabase = null;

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


    private ArrayList<String> folderNameHeaderList = new ArrayList<>();

    private LinearLayout toolbarTeamFolderLayout;

    private ArrayList<T> mTeamList = new ArrayList<>();
    private ArrayList<T> mWorkSpaceObjectList = null;

    private List<Files> mFileOriginalList = null;
    private String originalFileID = null;
    private String originalParentID = null;
    private String destParentId = null;
    private int originalEditionItemType = -1;
    private int changedEditionItemType = -1;
    private int fileActionType = -1;

    private PrivateSpace privateSpaceObject = null;

    private Files originalFileObject = null;
    private Files currentFileObject = null;

    private Workspace mWorkspaceObject = null;
    private Workspace mOriginalTeamFolderObject = null;


    private List<Files> mTeamFolderFilesList = null;



    private Team originalTeamObject = null;
    private Team currentTeamObject = null;



    private T mOriginalParentObject = null;
    private T mCurrentParentObject = null;


    private int mUserEditionType = -1; //Used to save current user edition plan type


    /*
     *This object used for Top bar selection Folders and Files
     */
    private T mTeamBottomSheetCurrentObject;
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
    private FloatingActionButton floatingActionButton;


    private PrivateSpaceObjectModel mMyFoldersObject =null;
    private PrivateSpaceObjectModel mSharedWithMeObject =null;

    private boolean isWorkspaceAPILoading = false;

    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Arguments are only stored here. They are read in onCreate and again in onViewCreated.
     */
    public static MoveCopyFragment newInstance(Bundle bundle) {
        MoveCopyFragment mMoveCopyFragment = new MoveCopyFragment();
        mMoveCopyFragment.setArguments(bundle);

        PrintLogUtils.getInstance().printLog(1,"","-----Check MoveCopyFragment Bundle newInstance------");

        return mMoveCopyFragment;
    }

    /**
     * A null listener is ignored and keeps any listener set earlier.
     */
    public void setObjectSelectedListener(IWDBottomSheetListener mBottomSheetListener) {
        if (mBottomSheetListener != null) {
            this.mIWDBottomSheetListener = mBottomSheetListener;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSDKConnector = new GetSDKConnector();
        mDatabase =  FilesAppDataBase.getDatabase(getContext());

        mUserEditionType =  SharedPref.Companion.getInstance().getUserEditionPlanType();
        // Without arguments fileActionType stays -1, so no case in onViewCreated matches and
        // nothing is loaded.
        if (getArguments() != null) {

            // This token request only prepares the connector. The error message is ignored here,
            // and the later loads fetch their own token.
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
            // This runs after the docs_file_id read, so a non-empty file list overrides it with
            // its first entry's resource id. An empty or null list leaves the docs_file_id value
            // in place.
            if (getArguments().containsKey("docs_file_list")) {
                mFileOriginalList = (List<Files>) getArguments().getSerializable("docs_file_list");

                if (mFileOriginalList != null && mFileOriginalList.size() > 0) {
                    // With a list of files, the first file's id is what the breadcrumbs start from
                    // in the move and copy cases.
                    originalFileID = mFileOriginalList.get(0).getResourceId();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        Window mWindow = getActivity().getWindow();
        // The translucent status flag is cleared and system bar backgrounds are enabled because
        // setStatusBarColor has no effect otherwise.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wd_color_colorPrimaryDark));

        View moveCopyMainView = layoutInflater.inflate(R.layout.wd_enterprise_move_copy_main_layout, container, false);
        return moveCopyMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before the switch below, because every load path updates them.
        initViews(view);

        // The logs label 1221 as move and 1222 as copy. Both start from the breadcrumbs of
        // originalFileID. Any value outside these cases loads nothing.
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

            // Both cases resolve the starting location in a fixed order. A workspace argument
            // whose id matches the parent id comes first, then a file argument, then the private
            // space id, then a server lookup of the parent id. If all of these are null, nothing
            // is loaded.
            case 1223:
            case 1225: {
                Workspace workspace = null;
                Files docsFile = null;
                if (getArguments() != null) {
                    workspace = getArguments().containsKey("workspace_object") ? ((Workspace) getArguments().getSerializable("workspace_object")) : null;
                    docsFile = getArguments().containsKey("docs_file_object") ? ((Files) getArguments().getSerializable("docs_file_object")) : null;
                }
                // The parent id is compared case-insensitively, here and in the branches below.
                if (workspace != null && workspace.getWorkspaceId().equalsIgnoreCase(originalParentID)) {

                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER WS Name:" + workspace.name);

                    getTeamFolderObject(originalParentID);

                } else if (docsFile != null) {

                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER File Name:" + docsFile.name);

                    doBreadCrumbsAPI(docsFile.getResourceId());
                } else if (SharedPref.Companion.getInstance().getPrivateSpaceId() != null && originalParentID != null && originalParentID.equalsIgnoreCase(SharedPref.Companion.getInstance().getPrivateSpaceId())) {

                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onViewCreated SELECT_FOLDER Private space-----");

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

        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String errorMessage, HashMap<String, String> iamHashMap) {

                // If the token and the error message are both null, nothing happens. With an error
                // message, a dialog is shown only while the fragment is still attached. Retry
                // re-runs this whole method, and cancel finishes the activity.
                if (oAuth != null) {
                    Single.just(originalParentID).
                            flatMap(new Function<String, SingleSource<Files>>() {
                                @Override
                                public SingleSource<Files> apply(String fileID) throws Exception {
                                    // The blocking store lookup sits inside flatMap so that it
                                    // runs on the io thread chosen by subscribeOn. Moved into the
                                    // outer Single.just, it would run on the calling thread.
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
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkParentIDIsFile onError:" + e.toString());

                                    // A failed lookup only hides the loader. No message is shown
                                    // and no fallback load is started.
                                    hideOnlySimpleLoader();
                                }
                            });


                } else if (errorMessage != null) {

                    if (getActivity() == null || !isAdded()) {
                        // Returning null satisfies the Kotlin Unit return type of the callback.
                        return null;
                    } else {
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

    private void getTeamFolderObject(String originalParentID) {


        // The cache check runs on the calling thread before the token request, and its result is
        // captured for the io step. When a paging entry exists under "action_move_copy", the
        // workspace is read locally instead of from the server. A retry repeats this check.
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

                                    if(isExists) {
                                        // Under RxJava 2, Single.just throws NullPointerException
                                        // on a null item. So a workspace missing from the cache,
                                        // or a null response from the store, ends in onError
                                        // rather than onSuccess.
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

                                        // The workspace's file list is requested on every success,
                                        // before and independent of which title branch below
                                        // matches.
                                        getTeamFolderFilesList(workspace.getWorkspaceId(), true, false,false);

                                        // The organization id is tested before the team id, so if
                                        // both equal the parent id, the org branch wins. Only the
                                        // first two branches set the title. The third only clears
                                        // isFromOrgFolder.
                                        if (SharedPref.Companion.getInstance().getOrganizationID() != null && originalParentID.equalsIgnoreCase(SharedPref.Companion.getInstance().getOrganizationID())) {

                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamFolderObject Workspace 1------");

                                            isFromOrgFolder = true;

                                            // This cast is unchecked. The instanceof test below is
                                            // what guards the name read, and a null cache result
                                            // skips the org title entirely.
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
                                                // Unlike the org branch, a team match with no cached
                                                // workspace still sets a title, using an empty name.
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

                                    // On a failure the screen is reset: loader hidden, error toast
                                    // shown, no-files view hidden, and hideMoveButton called with
                                    // false.
                                    hideOnlySimpleLoader();
                                    showToastMessage(14, getResources().getString(R.string.wd_iam_went_wrong), 1);
                                    showLottieNoFilesView(View.GONE);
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
                                        // Retry starts over from the cache check, not just the
                                        // token request.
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

}
