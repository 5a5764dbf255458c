package com.zoho.work.drive.kit.fragments;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.BreadCrumbs;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.ParentId;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.adapters.MoveCopyListAdapter;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.DocsUtil;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Destination picker for a move or copy. It remembers the file being acted on
 * (originalFileObject), the folder and team currently browsed, and the breadcrumb path of resource
 * IDs used for the header.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {
    private Files originalFileObject = null;
    private Files currentFileObject = null;
    private List<Files> mFileOriginalList = null;
    private Team originalTeamObject = null;
    private Team currentTeamObject = null;
    /**
     * Resource IDs along the breadcrumb path, in order and without duplicates. The last entry is
     * passed to loadHeaderFiles.
     */
    private ArrayList<String> folderNameHeaderList = new ArrayList<>();
    private GetSDKConnector mSDKConnector;
    private TextView moveCopyTXT;
    private MoveCopyListAdapter mMoveCopyListAdapter;

    private void showToastMessage(int type, String message, int duration) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment NewMoveCopyFragment:" + type + ":" + duration);
        // Shown only for a non-empty message while the fragment is attached. The context comes
        // from getContext first, falling back to getActivity.
        if (message != null && !TextUtils.isEmpty(message) && isAdded()) {
            if (getContext() != null && isAdded()) {
                Toast.makeText(getContext(), message, duration).show();
            } else if (getActivity() != null && isAdded()) {
                Toast.makeText(getActivity(), message, duration).show();
            }

        }
    }

    /**
     * Enabling means recoloring and reattaching this fragment as the click listener. Both are
     * skipped once the fragment is detached, since getResources would need a context.
     */
    private void visibleMoveButton() {
        if (isAdded()) {
            moveCopyTXT.setTextColor(getResources().getColor(com.zoho.work.drive.testlibrary.R.color.wd_color_docs_fab_green));
            moveCopyTXT.setOnClickListener(this);
            moveCopyTXT.setClickable(true);
        }
    }

    /**
     * Removing the listener as well as clearing clickable makes taps do nothing. The "cannot
     * select" toast appears unless isToSkipToast is true.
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
        // A token is fetched before any request. With a token the lookup chain runs. With only an
        // errorCode, a dialog offers Retry (calls this method again with the same parentId) or
        // Cancel (finishes the activity). If both are null, nothing happens.
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(final String oAuthToken, String errorCode, final HashMap<String, String> headers) {
                if (oAuthToken != null) {
                    // Steps: find the file by ID, keep it as originalFileObject, fetch that file's
                    // breadcrumbs, then parse them on the main thread. A failure in the first
                    // request skips the breadcrumbs request.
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
                        @Override
                        public void accept(Files files) {

                            // This doOnSuccess runs on the io thread because of subscribeOn below,
                            // so UI work is posted through runOnUiThread. If the activity is gone,
                            // only the fields are updated.
                            originalFileObject = files;
                            if (mFileOriginalList == null) {
                                mFileOriginalList = new ArrayList<>();
                            }
                            // Relies on Files.equals, so repeated lookups of the same file do not
                            // grow the list.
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
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI Files doOnError:" + throwable.toString());
                        }
                    }).flatMap(new Function<Files, SingleSource<List<Object>>>() {
                        @Override
                        public SingleSource<List<Object>> apply(Files files) throws Exception {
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
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI BREADCRUMBS doOnError:" + throwable.toString());
                            // SDKException errors get handleError with their title. onError below
                            // still runs afterwards, so the generic toast, empty view and disabled
                            // button follow as well.
                            if (throwable instanceof SDKException) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI BREADCRUMBS onError:" + ((SDKException) throwable).getCode() + ":" + ((SDKException) throwable).getId() + ":" + ((SDKException) throwable).getTitle());
                                handleError(((SDKException) throwable).getTitle());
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
                                            // Raw cast: elements are taken to be BreadCrumbs and
                                            // are only type-checked when parseBreadCrumbsList
                                            // reads them.
                                            parseBreadCrumbsList((List) files);
                                            parseBreadCrumbsGetTeamBottomSheetObject((List) files);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment doBreadCrumbsAPI onSuccess onError:" + throwable.toString());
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
     * Null or empty input does nothing. With one breadcrumb its parent IDs are used. With several,
     * the first SOFTLINK entry wins and marks the location as shared. If no entry is a SOFTLINK,
     * the last entry's parent IDs remain from the loop.
     */
    private void parseBreadCrumbsList(List<BreadCrumbs> breadCrumbsList) {
        if (breadCrumbsList != null && !breadCrumbsList.isEmpty()) {
            List<ParentId> parentIDList = null;
            boolean isShared = false;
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
            // 1-based position in parentIDList. Only the last ParentId (loop == size) chooses
            // which listing to load. Earlier ones only add to the header path. With three IDs, the
            // first two are just collected, and the third is collected and also decides the
            // listing.
            int loop = 0;
            if (parentIDList != null) {
                int size = parentIDList.size();
                for (ParentId parentId : parentIDList) {
                    loop++;
                    // An ID is added only once, and only if DocsUtil.isToAddBreadCrumbs accepts
                    // it, so the header path can be shorter than parentIDList.
                    if (parentId != null && !folderNameHeaderList.contains(parentId.getResourceId()) && DocsUtil.isToAddBreadCrumbs(parentId)) {
                        folderNameHeaderList.add(parentId.getResourceId());
                    }
                    // Read after this iteration's add, so on the last pass it includes the final
                    // ID when that ID qualified.
                    int listSize = folderNameHeaderList.size();
                    if (loop == size) {
                        if (parentId.getResType().equalsIgnoreCase("team")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList Team:" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            // A team location loads no file listing. The team comes from the local
                            // DB and becomes both the original and the current team.
                            originalTeamObject = DbHandler.INSTANCE.getCurrentTeam(getContext());
                            currentTeamObject = originalTeamObject;
                        } else if (parentId.getResType().equalsIgnoreCase("workspace")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList workspace:" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            getTeamFolderFilesList(parentId.getResourceId(), true, false, false);
                        } else if (parentId.getResType().equalsIgnoreCase("privatespace")) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList workspace:" + breadCrumbsList.size() + ":" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            // A private space reached through a SOFTLINK breadcrumb is listed as
                            // Shared With Me rather than as the user's own private space.
                            if (!isShared) {
                                getPrivateSpaceFilesList(parentId.getResourceId(), true, false);
                            } else {
                                getSharedWithMeFilesList(parentId.getResourceId(), true, false);
                            }
                        } else if (parentId.getResType().equalsIgnoreCase("folder")) {
                            // Read from the local DB and may be null if the folder is not stored.
                            // The sub-folder listing is requested either way.
                            currentFileObject = DbHandler.INSTANCE.getFileFromFileID(parentId.getResourceId());
                            getSubFolderFilesList(parentId.getResourceId(), true, false);
                            if (currentFileObject != null) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList folder Name:" + loop + ":" + parentId.getName() + ":" + parentId.getResType() + ":" + currentFileObject.name);
                            } else {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment parseBreadCrumbsList folder:" + loop + ":" + parentId.getName() + ":" + parentId.getResType());
                            }
                        }
                        // The header follows the deepest collected ID. For a path [A, B, C] where
                        // all qualify, this loads C. If no ID qualified, no header is loaded.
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
}
