package com.zoho.work.drive.kit.fragments;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.PrivateSpace;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel;
import com.zoho.work.drive.kit.adapters.MoveCopyListAdapter;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.apis.RxJavaListSubscriber;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for picking a destination folder and moving or copying files into it; T is the type of
 * the open parent, handled below as Workspace, Files, PrivateSpace or PrivateSpaceObjectModel.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {

    private ArrayList<String> folderNameHeaderList = new ArrayList<>();
    private MoveCopyListAdapter mMoveCopyListAdapter;

    /**
     * Files to move or copy. Both action branches iterate it without a null check, so it must be
     * set before a move or copy with a resolved destination runs.
     */
    private List<Files> mFileOriginalList = null;

    private GetSDKConnector mSDKConnector;

    private String destParentId = null;
    private int changedEditionItemType = -1;
    /**
     * Starts at -1, which falls into the default branch of doMoveCopyApiCall and only logs.
     */
    private int fileActionType = -1;
    private Files currentFileObject = null;
    private boolean moveCopyApiInitiated = false;
    private T mCurrentParentObject = null;

    /**
     * Resolves the destination id from the open parent, then starts the move or copy for
     * fileActionType. If the parent matches none of the four types, destParentId keeps whatever
     * value it already had.
     */
    private void doMoveCopyApiCall() {

        if(mCurrentParentObject == null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall NULL------");
            return;
        }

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
        // A fresh connector is created on every call. createNewFolder does nothing while this
        // field is still null.
        mSDKConnector = new GetSDKConnector();

        // 1221: move, 1222: copy, 1223 / 1225: folder selection only
        switch (fileActionType) {
            case 1221:
                if (destParentId != null) {
                    // Set before the token request and only when a destination id was resolved.
                    moveCopyApiInitiated = true;
                    showLottieLoaderView();
                    final List<Files> filesList = new ArrayList<>();
                    Files filesObject;
                    // Each request object carries only the resource id and the new parent, not the
                    // other fields of the original file. A file whose changeParentId throws is
                    // logged and left out, so the move goes ahead with the remaining files.
                    for (Files file : mFileOriginalList) {
                        try {
                            filesObject = new Files();
                            filesObject.setResourceId(file.getResourceId());
                            filesObject.changeParentId(destParentId);
                            filesList.add(filesObject);
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_MOVE File Name:" + file.name + ":" + destParentId);
                        } catch (NoSuchFieldException e) {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_MOVE NoSuchFieldException:" + e.toString());
                        }
                    }
                    // A token failure with a message, while the fragment is still attached, shows
                    // a dialog. Retry reruns this whole method, rebuilding the list and showing
                    // the loader again, and Cancel finishes the activity. A null token with no
                    // message, or a detached fragment, does nothing.
                    ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuth, iamErrorMessage, iamHashMap) -> {
                        if (oAuth != null) {
                            // The SDK call sits inside flatMap so it runs on the io scheduler set
                            // by subscribeOn. The result is delivered on the main thread.
                            Single.just(filesList).flatMap((Function<List<Files>, SingleSource<List<Object>>>) list -> Single.just((List) (mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap)).getFileStore().saveAll(list).response)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaListSubscriber(new IWDApiResponseListener() {
                                public void onApiException(Throwable throwable, int i) {
                                }

                                public void onRxDisposable(Disposable disposable) {
                                }

                                public void onSDKException(Throwable throwable, String errorMessage, int i) {

                                }

                                public void onSuccessAPIBoolean(boolean b, Object o, String str, int i) {
                                }

                                public void onSuccessAPIObject(Object o, boolean z, int i) {
                                }

                                // Leaves the screen once the list result arrives. The activity is
                                // checked because the fragment may have been detached by then.
                                public void onSuccessAPIObjectList(List list, Object o, String str, boolean z, int i) {
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                }
                            }, null, "", 1));
                        } else if (iamErrorMessage != null && getActivity() != null && isAdded()) {
                            AppSnippet.INSTANCE.showAlertDialog(getActivity(), (dialog, which) -> {
                                doMoveCopyApiCall();
                            }, (dialog, which) -> {
                                getActivity().finish();
                            }, com.zoho.work.drive.testlibrary.R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(iamErrorMessage), com.zoho.work.drive.testlibrary.R.string.wd_retry, com.zoho.work.drive.testlibrary.R.string.wd_cancel, false).show();
                        }
                        // The token callback has to return a value.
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
                    // Copy sends only resource ids; the destination goes to copy() as a separate
                    // argument instead of being set on each object.
                    for (Files file : mFileOriginalList) {
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_COPY:" + file.name + ":" + destParentId);
                        filesObject = new Files();
                        filesObject.setResourceId(file.getResourceId());
                        copyFilesList.add(filesObject);
                    }
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment doMoveCopyApiCall FILE_ACTION_COPY Type:" + mFileOriginalList.size() + ":" + copyFilesList.size() + ":" + changedEditionItemType);

                    ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuth, iamErrorMessage, iamHashMap) -> {
                        if(oAuth != null) {
                            // Same threading as the move branch: the request runs on io and the
                            // callbacks run on the main thread.
                            Single.just(copyFilesList)
                                    .flatMap((Function<List<Files>, SingleSource<List<Object>>>) list -> Single.just((List) mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getFileStore().copy(destParentId, list).response))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RxJavaListSubscriber(new IWDApiResponseListener() {
                                        public void onApiException(Throwable throwable, int i) {
                                        }

                                        public void onRxDisposable(Disposable disposable) {
                                        }

                                        public void onSDKException(Throwable throwable, String errorMessage, int i) {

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
     * Creates a folder named editingText under parentID, then adds it to the list and the local
     * database. Nothing happens unless mSDKConnector has already been assigned by
     * doMoveCopyApiCall.
     */
    private void createNewFolder(String parentID, String editingText) {
        if (mSDKConnector != null) {
            final Files files = new Files();
            // If a setter throws, the object is still sent with whichever fields were set before
            // the exception.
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
                                        // The new folder goes into the adapter before it is stored
                                        // locally, so the list shows it even if the insert fails.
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
                                    // Only SDKException carries a title to show; any other error
                                    // is only logged.
                                    if (throwable instanceof SDKException) {
                                        showToastMessage(13, ((SDKException) throwable).getTitle(), 1);
                                    }
                                }
                            });
                } else if (iamErrorMessage != null && getActivity() != null && isAdded()) {
                    // Retry calls this method again with the same parent and name.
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
     * Clears the header names and the current folder first, so the header reload sees the emptied
     * state.
     */
    private void clearNavigationList() {
        folderNameHeaderList.clear();
        currentFileObject = null;
        loadHeaderFiles(null);
    }
}
