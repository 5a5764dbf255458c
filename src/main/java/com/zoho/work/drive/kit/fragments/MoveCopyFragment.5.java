package com.zoho.work.drive.kit.fragments;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.adapters.MoveCopyListAdapter;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.db.FilesAppDataBase;
import com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto;
import com.zoho.work.drive.kit.db.dto.FileDto;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Lists the folders of a team folder or sub-folder so one can be picked for move or copy. Each
 * folder's list is fetched from the server once, then read from the local database. A marker is
 * stored under the folder ID, "action_move_copy" and 1212 (team folder) or 1213 (sub-folder). The
 * parent fields hold the workspace or Files object being browsed, cast to T.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener ,
        View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener , IWDBottomSheetListener {
    private MoveCopyListAdapter mMoveCopyListAdapter;
    private GetSDKConnector mSDKConnector;
    private T mTeamFolderBottomSheetCurrentObject;
    private int originalEditionItemType = -1;
    private Workspace mWorkspaceObject = null;
    private Workspace mOriginalTeamFolderObject = null;
    private T mOriginalParentObject = null;
    private T mCurrentParentObject = null;
    private FilesAppDataBase mDatabase = null;
    private List<Files> mTeamFolderFilesList = null;
    boolean isTeamFolderIDExists = false;
    /**
     * A refresh shows only the refresh loader. Otherwise the Lottie loader shows when
     * isLoaderShowing is set or the call is not from breadcrumbs. So a breadcrumb call with
     * isLoaderShowing false shows no loader.
     */
    private void getTeamFolderFilesList(String teamFolderID, boolean isFromBreadCrumbs ,boolean isLoaderShowing , boolean isFromRefreshView){
        if (isFromRefreshView){
            showRefreshLoader();
        }else if(isLoaderShowing) {
            showLottieLoaderView();
        }else if(!isFromBreadCrumbs){
            showLottieLoaderView();
        }
        // All work waits for the OAuth token. If both the token and s are null, nothing runs and
        // any loader started above stays shown.
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String s, HashMap<String, String> iamHashMap) {
                if(oAuth != null){
                    Single.just(teamFolderID)
                            .flatMap(new Function<String, SingleSource<Workspace>>() {
                                @Override
                                public SingleSource<Workspace> apply(String s) throws Exception {
                                    // A workspace already known locally is used first. The server
                                    // is asked only when getWorkSpaceObject returns null.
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
                                    // Only breadcrumb navigation resets the original parent and
                                    // team folder. The current parent and bottom-sheet object are
                                    // replaced on every load.
                                    if(isFromBreadCrumbs){
                                        mOriginalParentObject = (T) workspace;
                                        mOriginalTeamFolderObject = workspace;
                                    }
                                    mCurrentParentObject = (T) workspace;
                                    mWorkspaceObject = workspace;
                                    mTeamFolderBottomSheetCurrentObject = (T) workspace;
                                    // Org team folders get type 1216 and text variant 5. Others
                                    // get 1212 and variant 6 with the third flag true. This runs
                                    // on the io thread, so the text update is posted to the UI
                                    // thread. requireNonNull throws if the fragment has no
                                    // activity, and that throw turns into the chain's error.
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
                                // This only hides the loader. The error still travels on to
                                // onError, where the toast and empty view are handled.
                                @Override
                                public void accept(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList Workspace doOnError:"+throwable.toString());
                                    hideOnlySimpleLoader();

                                }
                            })
                            .flatMap(new Function<Workspace, SingleSource<List<Files>>>() {
                                @Override
                                public SingleSource<List<Files>> apply(Workspace workspace) throws Exception {
                                    // The marker is read on the io thread and kept in a field so
                                    // onSuccess and onError see the same value. It is checked with
                                    // 1212 even when the folder got type 1216 above, matching the
                                    // insert in onSuccess.
                                    isTeamFolderIDExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(teamFolderID  , "action_move_copy"  , 1212);
                                    // The server is used only when online and this team folder has
                                    // no marker yet. Otherwise the cached folder rows are read.
                                    if (NetworkUtil.isOnline(getContext()) && !isTeamFolderIDExists){
                                        QueryCriteria criteria = new QueryCriteria();
                                        List<String> filterType = new ArrayList<>();
                                        List<String> filterValue = new ArrayList<>();
                                        // The filter type=folder limits the result to folders,
                                        // since only folders can be move or copy targets.
                                        filterType.add("type");
                                        filterValue.add("folder");
                                        criteria.setFilterType(filterType);
                                        criteria.setFilterValue(filterValue);
                                        return Single.just((List<Files>) mSDKConnector.getWorkDriveConnector(oAuth , iamHashMap).getStore(workspace).findAll("files" ,criteria).response);
                                    }else {
                                        // Offline or already fetched: read the folders from the local database
                                        List<FileDto> filesList = mDatabase.filesDao().getFolderOnlyList(teamFolderID);
                                        // Kept in the field as well as returned, so onError can
                                        // still show the cached list if a later step fails.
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
                                    // The marker is written after every success, whether the list
                                    // came from the server or the database, and even when it is
                                    // empty. So an empty team folder is not fetched again until
                                    // the marker is cleared.
                                    mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(teamFolderID , "action_move_copy"  , 1212));
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // A database list loaded before the failure is still shown.
                                    // Only when none exists does the user get the toast, the
                                    // no-files view 7 and a hidden move button.
                                    if (mTeamFolderFilesList != null){
                                        PrintLogUtils.getInstance().printLog(1 , getClass().getName() , "-----Check MoveCopyFragment getTeamFolderFilesList onSuccess DB:" + mTeamFolderFilesList.size());
                                        onTeamFolderFilesList(mTeamFolderFilesList , isTeamFolderIDExists , isFromBreadCrumbs);
                                    }else {
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamFolderFilesList onSuccess onError:" + e.toString());
                                        hideOnlySimpleLoader();
                                        if (isAdded()) {
                                            showToastMessage(15, getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
                                        }
                                            // The SDK error title is passed on only for
                                            // SDKException. Other errors get just the generic
                                            // toast.
                                            if (e instanceof SDKException) {
                                                SDKException sdkException = (SDKException) e;
                                                handleError(sdkException.getTitle());
                                            }
                                        showLottieNoFilesView(7);
                                        hideMoveButton(false);
                                    }

                                    // Cleared so a later call cannot reuse this list as its
                                    // fallback.
                                    mTeamFolderFilesList = null;

                                }
                            });
                }else if(s != null && getActivity()!= null && isAdded()){
                    // Retry calls this method again with the same flags, which fetches a fresh
                    // token. Cancel finishes the hosting activity.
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
     * Shows a team folder's list. It expects mWorkspaceObject to be set already, which the
     * workspace step does before any list arrives.
     */
    private void onTeamFolderFilesList(List<Files> files, boolean isTeamFolderIDExists , boolean isFromBreadCrumbs) {
        if (mMoveCopyListAdapter != null){
            mMoveCopyListAdapter.clearListView();
        }
        // An empty list shows no-files view 3 and is neither stored nor passed to the adapter.
        if (files.isEmpty()){
            showLottieNoFilesView(3);
        }else {
            // Rows are written to the database only when the list came from the server. A list
            // read back from the database would otherwise be inserted again.
            if (!isTeamFolderIDExists){
                DbHandler.INSTANCE.insertFilesList(getContext() , files);
            }
            loadResourceInfoPage(files, 1212, true);
            }
        checkMoveCopyButton(isFromBreadCrumbs ,false);
        checkFAB(2, mWorkspaceObject.getCapabilities() != null ? mWorkspaceObject.getCapabilities() : null , false);
        // Cleared so the onError fallback never shows a list that was already displayed.
        mTeamFolderFilesList = null;
    }
    /**
     * Shows a sub-folder's folders. There is no isLoaderShowing flag here, so breadcrumb
     * navigation shows no Lottie loader.
     */
    private void getSubFolderFilesList(String subFolderId, boolean isFromBreadCrumbs , boolean isFromRefreshView){
        if (isFromRefreshView){
            showRefreshLoader();
        }else if (!isFromBreadCrumbs){
            showLottieLoaderView();
        }
        // The marker is read once on the calling thread, before the token request. A retry
        // re-enters the method and reads it again.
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
                                    // A Files object known locally is used first. The server is
                                    // asked only when getFilesObject returns null.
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
                                    // Only breadcrumb navigation resets the original parent. The
                                    // current parent follows every load.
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
                                    hideOnlySimpleLoader();
                                }
                            })
                            .flatMap(new Function<Files, SingleSource<List<Files>>>() {
                                @Override
                                public SingleSource<List<Files>> apply(Files files) throws Exception {
                                    // The cached rows are read before the branch but returned only
                                    // when offline or when the marker exists.
                                    List<FileDto> filesList = mDatabase.filesDao().getFilesList(subFolderId);
                                    List<Files> files1 = DbHandler.INSTANCE.getFileList(filesList);
                                    // The same folder-only filter as the team folder path, scoped
                                    // to this sub-folder's store.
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
                                    hideOnlySimpleLoader();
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
                                        // Unlike the team folder path, the rows and the 1213
                                        // marker are saved only for a non-empty server result. An
                                        // empty sub-folder is fetched again on the next visit.
                                        if (!isExists) {
                                            DbHandler.INSTANCE.insertFilesList(getContext(), files);
                                            mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(subFolderId  , "action_move_copy"  , 1213));
                                        }
                                        loadResourceInfoPage(files, 1213, true);
                                    }
                                    checkMoveCopyButton(isFromBreadCrumbs , false);
                                    // onSuccess already runs on the main thread after observeOn,
                                    // so runOnUiThread runs the block right away. The isAdded
                                    // check skips it once the fragment is detached.
                                    if (getActivity() != null && isAdded()){
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Capabilities come from the original parent when it
                                                // is a Files object, otherwise from the current
                                                // parent. If neither is a Files object, checkFAB
                                                // gets null.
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
                                    PrintLogUtils.getInstance().printLog(1 ,getClass().getName() , "-----Check MoveCopyFragment getSubFolderFilesList onSuccess onError:"+e.toString());
                                    hideOnlySimpleLoader();
                                }
                            });
                }else if(s != null && getActivity()!= null && isAdded()){
                    // Same retry and cancel handling as the team folder path, re-entering with the
                    // same flags.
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

}
