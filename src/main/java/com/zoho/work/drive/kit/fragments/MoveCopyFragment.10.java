package com.zoho.work.drive.kit.fragments;
import android.content.DialogInterface;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.PrivateSpace;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel;
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a move or copy target. T holds whichever parent object is current (Team, Workspace or
 * PrivateSpaceObjectModel), stored through unchecked casts, so every reader must test its type.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {
    /**
     * Stays -1 until a workspace or private space is chosen.
     */
    private int changedEditionItemType = -1;
    private int fileActionType = -1;

    private ArrayList<T> mWorkSpaceObjectList = null;
    private Files currentFileObject = null;
    private Workspace mWorkspaceObject = null;
    private Team currentTeamObject = null;
    /**
     * The parent of the original files drives which targets the bottom sheets offer. It is
     * separate from mCurrentParentObject, which follows navigation.
     */
    private T mOriginalParentObject = null;
    private T mCurrentParentObject = null;
    private T mTeamFolderBottomSheetCurrentObject;
    /**
     * This is passed to both bottom sheets as their current selection, and only clicks with
     * request codes 1201 or 1202 set it.
     */
    private T mTeamBottomSheetCurrentObject;
    /**
     * Nothing is shown unless the originals come from an organizer-role team folder. The sheet
     * reports back with request code 1201.
     */
    private void showTeamListBottomSheet() {
        if(isOriginalFilesIsFromOrganizerRoleTeamFolder()){
            boolean isTeamFolderTargetShown;
            // Team folder targets always show for 1222, 1223 and 1225, and never for other action
            // types apart from 1221. showOrgFoldersListBottomSheet uses a narrower rule.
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
     * Unlike showTeamListBottomSheet, there is no organizer-role check here, and only 1222 always
     * shows team folder targets. For 1223 and 1225 they stay hidden in this sheet.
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
     * Stays -1 until set. Clicks with request code 1203 then fall to the logging-only branch.
     */
    private int mUserEditionType = -1;

    @Override
    public void onBottomSheetItemClicked(int itemPosition, int requestCode, Object bottomSheetObject) {
        if (bottomSheetObject != null) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment onBottomSheetItemClicked:" + itemPosition + ":" + requestCode);
            switch (requestCode) {
                case 1201:
                case 1202:
                    // This is stored and navigation cleared before the type checks, so an object
                    // that is not a Team, Workspace or PrivateSpaceObjectModel still replaces the
                    // bottom-sheet selection.
                    mTeamBottomSheetCurrentObject = (T) bottomSheetObject;
                    clearNavigationList();
                    if (bottomSheetObject instanceof Team) {
                        clearNavigationList();
                        // The workspace list is emptied in place before the team's folders load.
                        if (mWorkSpaceObjectList != null) {
                            mWorkSpaceObjectList.clear();
                        }
                        currentTeamObject = (Team) bottomSheetObject;
                        // The current parent must point at the Team before getTeamFolderList runs.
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
                        // Only the team edition resets currentFileObject and reloads the header
                        // here, even for unrecognised object types. The personal and enterprise
                        // branches leave both as they are.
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
        checkMoveCopyButton(false, false);
    }

    private void onBottomSheetWorkspaceObjectSelected(Workspace bottomSheetObject) {
        // This is a reference comparison that only logs. Picking the same workspace again still
        // clears navigation and reloads its files.
        if (mCurrentParentObject == bottomSheetObject) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked PrivateSpaceObjectModel Same:" + bottomSheetObject.name);
        }
        // A workspace selection always records 2, while private-space selections record the raw
        // item type (45, 46 or other).
        changedEditionItemType = 2;
        Workspace workspaceObject = (Workspace) bottomSheetObject;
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

    private void onBottomSheetPrivateSpaceObjectModelSelected(PrivateSpaceObjectModel privateSpaceObjectModel) {
        if (privateSpaceObjectModel != null) {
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
                    // The list is requested before mCurrentParentObject changes. The parent
                    // becomes getMyFolderObject(), not the clicked model.
                    getPrivateSpaceFilesList(privateSpaceObjectModel.getPrivateSpaceID(), false, false);
                    mCurrentParentObject = (T) getMyFolderObject();
                    mTeamFolderBottomSheetCurrentObject = (T) getMyFolderObject();
                    break;
                case 46:
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel 2:" + privateSpaceObjectModel.getIntItemType());
                    // The third argument is false only for Shared with me.
                    checkFAB(10, null, false);
                    // The files are fetched by the id of getPrivateSpaceObject(), not by the
                    // clicked model's ID.
                    getSharedWithMeFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                    mCurrentParentObject = (T) getSharedWithMeObject();
                    mTeamFolderBottomSheetCurrentObject = (T) getSharedWithMeObject();
                    break;

                // Unknown item types load nothing and leave mCurrentParentObject and
                // mTeamFolderBottomSheetCurrentObject unchanged.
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
     * This and the listener callbacks below only log or do nothing. Loading, breadcrumb and
     * root-folder events have no effect on this screen.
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
     * The loader is hidden even when the fragment is detached. The dialog appears only while it is
     * attached, and its button finishes the host activity.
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
     * This does the same as the error-code overload but shows the message text.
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

    @Override
    public void onHideRefreshLoader(int itemType) {

    }
}
