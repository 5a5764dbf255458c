package com.zoho.work.drive.kit.fragments;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel;
import com.zoho.work.drive.kit.activities.OpenFileActivity;
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lets the user pick a destination folder for a move or copy. T is whatever the
 * bottom sheet hands back, and the code tells its kind apart with instanceof against Workspace,
 * PrivateSpaceObjectModel and Files.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {

    private T mTeamFolderBottomSheetCurrentObject;
    private ArrayList<String> folderNameHeaderList = new ArrayList<>();
    private List<Files> mFileOriginalList = null;
    /**
     * Stays -1 until set, and no case in the switches below matches -1.
     */
    private int fileActionType = -1;
    private Files currentFileObject = null;
    private Workspace mOriginalTeamFolderObject = null;
    private boolean moveCopyApiInitiated = false;

    private T mCurrentParentObject = null;
    private int mUserEditionType = -1;
    private Bundle bottomSheetBundle = null;


    private void loadSelectedObjectRootItem() {
        clearNavigationList();
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem------");
        // Once the move or copy request has started, the root is not reloaded. The navigation list
        // above is still cleared on every call.
        if (!moveCopyApiInitiated) {
            folderNameHeaderList.clear();
            checkFAB(6, null, false);
            // Only editions 2 and 3 load a root here. With 1, or the initial -1, nothing is
            // requested.
            switch (mUserEditionType) {
                case 2:
                    // With no object chosen in the sheet, the private space is the default root.
                    if (mTeamFolderBottomSheetCurrentObject == null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM NULL-----");
                        getPrivateSpaceFilesList(getPrivateSpaceObject().getPrivatespaceId(), false, false);
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof Workspace) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM Workspace:" + ((Workspace) mTeamFolderBottomSheetCurrentObject).name + ":" + ((Workspace) mTeamFolderBottomSheetCurrentObject).getWorkspaceId());
                        getTeamFolderFilesList(((Workspace) mTeamFolderBottomSheetCurrentObject).getWorkspaceId(), false, false, false);
                    } else if (mTeamFolderBottomSheetCurrentObject instanceof PrivateSpaceObjectModel) {
                        // Only item type 46 loads the shared-with-me list, while 45 and every
                        // other type load the private space. The id always comes from
                        // getPrivateSpaceObject(), not from the chosen object.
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
                        // For a Files object the list is loaded by its library id, so the root of
                        // its team folder is shown, not the folder itself.
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment loadSelectedObjectRootItem TEAM Files:" + ((Files) mTeamFolderBottomSheetCurrentObject).name + ":" + ((Files) mTeamFolderBottomSheetCurrentObject).getLibraryId());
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

    @Override
    public void onRefresh() {
        if (NetworkUtil.isOnline(getContext())) {
            // When offline, or with no current parent, nothing is reloaded and only the state is
            // logged below.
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
                    // Refresh reloads the current folder by its resource id, whereas the root load
                    // uses the library id.
                    getSubFolderFilesList(((Files) mCurrentParentObject).getResourceId(), false, true);
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment onRefresh Else-------");
                }
                // Returning here keeps the logging below for the offline or parentless case only.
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
     * Sends the outcome, the action type and, if present, the original file list back to the
     * calling activity, then closes it.
     */
    private void callMainActivity(boolean isSuccess) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("is_move_copy_success", isSuccess);
        mBundle.putInt("action_move_copy", fileActionType);
        if (mFileOriginalList != null) {
            // The cast throws ClassCastException unless the list's runtime class implements
            // Serializable, so mFileOriginalList must be a serializable list such as an ArrayList.
            mBundle.putSerializable("docs_file_list", (Serializable) mFileOriginalList);
        }
        // With no attached activity the result is dropped and nothing is finished.
        if (getActivity() != null) {
            Intent mIntent = new Intent(getActivity(), OpenFileActivity.class);
            mIntent.putExtra("action_move_bundle", mBundle);
            // The caller receives result code 2003, with the outcome nested under
            // "action_move_bundle".
            getActivity().setResult(2003, mIntent);
            getActivity().finish();
        }
    }

    @Override
    public void onSubFolderClicked(String folderName, Files fileObject) {
        // A click with a null name or a null object is ignored.
        if (folderName != null && fileObject != null) {
            checkFAB(7, null, false);
            loadHeaderFiles(folderName);
            currentFileObject = fileObject;
            // The cast to T is unchecked because T is erased, so after this line
            // mCurrentParentObject holds a Files whatever T is. Every reader tests it with
            // instanceof. It is set before the list request, so a refresh started meanwhile
            // reloads this folder.
            mCurrentParentObject = (T) fileObject;
            getSubFolderFilesList(folderName, false, false);
        }
    }

    @Override
    public void onShowLottieNoFilesView(int currentFolderListCount) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check MoveCopyFragment onShowLottieNoFilesView:" + currentFolderListCount);
        // The count is only logged, and the empty view is shown whatever its value.
        showLottieNoFilesView(9);
    }

    @Override
    public void onShowMoveCopyRecyclerView() {
        showMoveCopyRecyclerView(4);
    }


    private void showTeamFoldersBottomSheet() {
        // The sheet opens only when this returns true; for action 1221 that depends on the user's
        // role in the original team folder.
        if (isOriginalFilesIsFromOrganizerRoleTeamFolder()) {
            // The personal edition always shows the new-folder icon, and so do actions 1223 and
            // 1225. For 1221 and 1222, a Workspace shows it only for 1222 in edition 2.
            // Private-space type 45 shows it in any edition but 3, and type 46 only for 1222
            // outside edition 3. A Files object, a null object, edition 3 or any other action
            // leaves it hidden.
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

            switch (mUserEditionType) {
                case 1:   //-----------Personal Edition----------
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamFoldersBottomSheet PERSONAL_EDITION---------");
                    WorkDriveBottomSheet<T> mBottomSheet = new WorkDriveBottomSheet<>(isToShowNewFolderIcon, false, mUserEditionType, 1203, fileActionType, null, mTeamFolderBottomSheetCurrentObject, bottomSheetBundle, false);
                    mBottomSheet.setBottomSheetObjectClickListener(this);
                    mBottomSheet.show(getFragmentManager(), getResources().getString(com.zoho.work.drive.testlibrary.R.string.wd_app_name));
                    break;
                case 2:   //-------------Team Edition-----------
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment showTeamFoldersBottomSheet TEAM_EDITION:" + isToShowNewFolderIcon + ":" + fileActionType);
                    // The team edition passes no bundle, while personal and enterprise pass
                    // bottomSheetBundle.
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
                // Any other edition, including the initial -1, opens no sheet.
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
        // Only action 1221 is checked. Other actions, and 1221 with no original team folder,
        // always allow the sheet.
        if (fileActionType == 1221) {
            if (mOriginalTeamFolderObject != null) {
                Integer roleID = mOriginalTeamFolderObject.getRoleId();
                PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment isOriginalFilesIsFromOrganizerRoleTeamFolder Organizer roleID:" + roleID);
                // Comparing the int with the Integer unboxes roleID, so getRoleId() must not
                // return null when the original team folder is set. A match means the user holds
                // the organizer role in the source team folder, and the sheet stays closed for
                // action 1221.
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

}
