package com.zoho.work.drive.kit.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.PrivateSpace;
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
import com.zoho.work.drive.testlibrary.R;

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
 * T is the type of the parent and bottom-sheet objects. Values are assigned through unchecked
 * casts, so a wrong T only fails where the fields are used.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {

    private MoveCopyListAdapter mMoveCopyListAdapter;
    private GetSDKConnector mSDKConnector;
    private T mTeamFolderBottomSheetCurrentObject;
    private T mOriginalParentObject = null;
    private T mCurrentParentObject = null;
    /**
     * Stays -1 until an edition is assigned. That value matches no case in the header switch.
     */
    private int mUserEditionType = -1;
    private FilesAppDataBase mDatabase = null;

    /**
     * Listing up the user related file list
     */
    private void getPrivateSpaceFilesList(String privatespace_id, boolean isFromBreadCrumbs,boolean isFromRefreshView) {

        // Loads the folders under My Folders for the move/copy picker. A pull-to-refresh shows the
        // refresh spinner, and breadcrumb navigation shows no loader. Any other entry shows the
        // full Lottie loader.
        if (isFromRefreshView) {
            showRefreshLoader();
        } else {
            if (!isFromBreadCrumbs) {
                showLottieLoaderView();
            }
        }

        // The fetch marker is read once, before the token request, and it decides for the whole
        // call whether folders come from the network or from the local database. It is written
        // only after a successful, non-empty network load, so an empty result is fetched again on
        // the next visit.
        boolean isExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(privatespace_id, "action_move_copy", 1214);
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList PagingIDExists:" + isExists + ":" + isFromBreadCrumbs);

        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuth, String s1, HashMap<String, String> iamHashMap) {
                if (oAuth != null) {
                    // The id is only used to start the chain. Its value is discarded and replaced
                    // by the private space object.
                    Single.just(privatespace_id).flatMap(responseObject -> Single.just(getPrivateSpaceObject())).doOnSuccess(new Consumer<PrivateSpace>() {
                        @Override
                        public void accept(PrivateSpace privateSpace) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList files:" + privateSpace.getPrivatespaceId());

                            // The original parent is reset only for breadcrumb navigation. The
                            // current parent always moves to the My Folders object.
                            if (isFromBreadCrumbs && privateSpace != null) {
                                mOriginalParentObject = (T) getMyFolderObject();
                            }
                            mCurrentParentObject = (T) getMyFolderObject();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList files doOnError:" + throwable.toString());
                            hideOnlySimpleLoader();
                        }
                    }).flatMap(new Function<PrivateSpace, SingleSource<List<Files>>>() {
                        @Override
                        public SingleSource<List<Files>> apply(PrivateSpace privateSpace) throws Exception {
                            // The network is used only when the device is online and this private
                            // space has no fetch marker. Otherwise the local database is read,
                            // even when online. If the device is offline and nothing was ever
                            // fetched, this usually gives an empty list and the no-files view.
                            if (NetworkUtil.isOnline(getContext()) && !isExists) {
                                QueryCriteria queryCriteria = new QueryCriteria();
                                List<String> filterValue = new ArrayList<>();
                                List<String> filterType = new ArrayList<>();
                                // Only folders are requested, since they are the only valid move
                                // or copy targets.
                                filterType.add("type");
                                filterValue.add("folder");
                                queryCriteria.setFilterType(filterType);
                                queryCriteria.setFilterValue(filterValue);

                                // findAll runs synchronously here. It stays off the main thread
                                // because the chain subscribes on Schedulers.io().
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
                            hideOnlySimpleLoader();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<Files>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(List<Files> filesList) {

                                    // Old rows are cleared before the empty check, so an empty
                                    // result never leaves the previous folder's list on screen.
                                    if (mMoveCopyListAdapter != null) {
                                        mMoveCopyListAdapter.clearListView();
                                    }

                                    if (filesList.isEmpty()) {
                                        showLottieNoFilesView(5);
                                    } else {
                                        // Only fresh network results are stored. The files are
                                        // inserted before the marker, so a marker is never written
                                        // ahead of its rows. The key 1214 must match the one
                                        // checked when the marker is read.
                                        if (!isExists) {
                                            DbHandler.INSTANCE.insertFilesList(getContext(), filesList);
                                            mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(privatespace_id, "action_move_copy", 1214));
                                        }
                                        /**
                                         * Implying the files related file list to adapter
                                         **/
                                        loadResourceInfoPage(filesList, 1214, true);
                                    }
                                    // The button and FAB state are updated whether the list was
                                    // empty or not.
                                    checkMoveCopyButton(isFromBreadCrumbs, false);
                                    checkFAB(4, null, true);

                                    // Editions 1 and 2 pass true as the third argument and edition
                                    // 3 passes false. Any other value, including the initial -1,
                                    // sets no header text and leaves the bottom-sheet object as it
                                    // was.
                                    switch (mUserEditionType) {
                                        case 1:
                                        case 2:
                                            // getResources() throws once the fragment is detached,
                                            // and this callback can arrive after that.
                                            if (isAdded()) {
                                                setTeamFolderText(7, true, true, getResources().getString(R.string.wd_my_folders), getResources().getDrawable(R.drawable.wd_icn_myfolder), getMyFolderObject().getTintColor());
                                            }
                                            mTeamFolderBottomSheetCurrentObject = (T) getMyFolderObject();
                                            break;
                                        case 3:
                                            if (isAdded()) {
                                                setTeamFolderText(7, true, false, getResources().getString(R.string.wd_my_folders), getResources().getDrawable(R.drawable.wd_icn_myfolder), getMyFolderObject().getTintColor());
                                            }
                                            mTeamFolderBottomSheetCurrentObject = (T) getMyFolderObject();
                                            break;
                                    }
                                }

                                // The doOnError steps upstream already hid the loader, so
                                // hideOnlySimpleLoader can run more than once for a single
                                // failure.
                                @Override
                                public void onError(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getPrivateSpaceFilesList onSuccess onError:" + throwable.toString());
                                    hideOnlySimpleLoader();
                                    showToastMessage(14, getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
                                    showLottieNoFilesView(10);
                                }
                            });
                } else if (s1 != null) {
                    // The dialog needs a live, attached activity, so a late callback is dropped.
                    if (getActivity() == null || !isAdded())
                        return null;
                    DialogInterface.OnClickListener onPositiveButtonClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry repeats the whole call with the same arguments, including the
                            // loader choice and a fresh marker check.
                            getPrivateSpaceFilesList(privatespace_id, isFromBreadCrumbs, isFromRefreshView);
                        }
                    };
                    DialogInterface.OnClickListener onNegativeButtonClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel closes the host activity, not just this screen.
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

        // Loads shared-with-me folders for the move/copy picker, using the same loader rules as
        // the My Folders listing.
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

                            // The original parent is reset only for breadcrumb navigation. The
                            // current parent always becomes the shared-with-me object.
                            if (isFromBreadCrumbs && privateSpace != null) {
                                mOriginalParentObject = (T) getSharedWithMeObject();
                            }
                            mCurrentParentObject = (T) getSharedWithMeObject();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList files doOnError:" + throwable.toString());
                            hideOnlySimpleLoader();
                        }
                    }).flatMap(new Function<PrivateSpace, SingleSource<List<Files>>>() {
                        @Override
                        public SingleSource<List<Files>> apply(PrivateSpace privateSpace) throws Exception {
                            // The network is used only when online and no 1215 marker exists for
                            // this id. Otherwise the shared-with-me folders are read from the
                            // database. That query takes no id, so privatespace_id only keys the
                            // marker.
                            if (NetworkUtil.isOnline(getContext()) && !isExists) {
                                QueryCriteria queryCriteria = new QueryCriteria();
                                List<String> filterValue = new ArrayList<>();
                                List<String> filterType = new ArrayList<>();
                                filterType.add("type");
                                filterValue.add("folder");
                                queryCriteria.setFilterType(filterType);
                                queryCriteria.setFilterValue(filterValue);
                                // The store is built from getPrivateSpaceObject() again rather
                                // than the value passed into this step.
                                List<Files> rawFilesList = (List<Files>) mSDKConnector.getWorkDriveConnector(oAuth, iamHashMap).getStore(getPrivateSpaceObject())
                                        .findAll("incomingfiles", queryCriteria).response;
                                return Single.just(rawFilesList);
                            } else {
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
                            hideOnlySimpleLoader();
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
                                            // The marker key 1215 must match the one checked when
                                            // the marker is read, or every visit refetches.
                                            mDatabase.apiFetchLoaderDao().insertApiFetchID(new APIFetchLoaderDto(privatespace_id, "action_move_copy", 1215));
                                        }
                                        /**
                                         * Implying the files related file list to adapter
                                         **/
                                        loadResourceInfoPage(filesList, 1215, true);
                                    }
                                    // Unlike the My Folders listing, this passes true for the
                                    // shared-with-me case and uses FAB mode 5 with false.
                                    checkMoveCopyButton(isFromBreadCrumbs, true);
                                    checkFAB(5, null, false);

                                    switch (mUserEditionType) {
                                        case 1:
                                        case 2:
                                            mTeamFolderBottomSheetCurrentObject = (T) getSharedWithMeObject();
                                            if (isAdded()) {
                                                setTeamFolderText(8, true, true, getResources().getString(R.string.wd_shared_with_me), getResources().getDrawable(R.drawable.wd_ic_share_with_me), getSharedWithMeObject().getTintColor());
                                            }
                                            break;
                                        case 3:
                                            mTeamFolderBottomSheetCurrentObject = (T) getSharedWithMeObject();
                                            if (isAdded()) {
                                                setTeamFolderText(8, true, false, getResources().getString(R.string.wd_shared_with_me), getResources().getDrawable(R.drawable.wd_ic_share_with_me), getSharedWithMeObject().getTintColor());
                                            }
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getSharedWithMeFilesList onSuccess onError:" + throwable.toString());
                                    hideOnlySimpleLoader();
                                    showToastMessage(14, getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_LONG);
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

}
