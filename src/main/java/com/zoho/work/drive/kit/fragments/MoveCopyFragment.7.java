package com.zoho.work.drive.kit.fragments;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.PrivateSpace;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel;
import com.zoho.work.drive.kit.adapters.FolderNavigationAdapter;
import com.zoho.work.drive.kit.adapters.MoveCopyListAdapter;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.db.FilesAppDataBase;
import com.zoho.work.drive.kit.db.dto.PrivateSpaceDto;
import com.zoho.work.drive.kit.db.dto.WorkspaceDto;
import com.zoho.work.drive.kit.dialogs.AlertDialogBuilder;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Picks a destination folder for a move, copy or selection action. T is the type of the folder on
 * screen, checked at runtime as Workspace, Files or PrivateSpaceObjectModel.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FolderNavigationAdapter folderNavigationAdapter;
    private LottieAnimationView animationScreen;
    /**
     * Breadcrumb names shown in the navigation bar. A name already in the list is not added again,
     * so two folders with the same name share one entry.
     */
    private ArrayList<String> folderNameHeaderList = new ArrayList<>();
    private MoveCopyListAdapter mMoveCopyListAdapter;
    private RecyclerView folderNavigationRecyclerView;
    private LinearLayout folderNavigationLayout;
    /**
     * Passed unchanged to onDocumentSelected as the third argument.
     */
    private String originalParentID = null;
    /**
     * Stays -1 until set. onClick only acts on 1221, 1222, 1223 and 1225. 1221 together with
     * isFromOrgFolder also decides which bottom sheet the org/team icon opens.
     */
    private int fileActionType = -1;
    private IWDBottomSheetListener mIWDBottomSheetListener;

    /**
     * Filled lazily by getPrivateSpaceObject. It stays null while no row exists, so each call
     * queries the database again.
     */
    private PrivateSpace privateSpaceObject = null;
    private boolean isFromOrgFolder = false;
    /**
     * The folder currently shown. Folder creation and selection both branch on its runtime class.
     */
    private T mCurrentParentObject = null;

    //User Details
    private int mUserEditionType = -1;
    /**
     * Must be set before getPrivateSpaceObject or getWorkSpaceObject run, because both use it
     * without a null check.
     */
    private FilesAppDataBase mDatabase = null;

    /**
     * Returns the cached private space, or loads the first stored row. A null result is not
     * cached, so a later call reads the database again.
     */
    private PrivateSpace getPrivateSpaceObject() {
        if (privateSpaceObject == null) {
            List<PrivateSpace> privateSpaceList = null;
            List<PrivateSpaceDto> privateSpaceDtoList = null;

            // Edition types 1, 2 and 3 all read the same table. Any other value, including the
            // default -1, skips the database and leaves the result null.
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
                // Only the first entry is used, even if more private spaces are stored.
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
     * Reads the workspace from the local database by ID and may return null. The log compares the
     * IDs ignoring case.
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
     * A null list returns before touching the UI, so the loading animation and refresh spinner
     * stay as they are. totalCount and mIsCache are only logged.
     */
    private void loadResourceInfoPage(final List<Files> filesList, int totalCount, boolean mIsCache) {
        if (filesList == null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment loadResourceInfoPage Size NULL------");
            return;
        } else {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment loadResourceInfoPage File Size:" + totalCount + ":" +

                    filesList.size() + ":" + mIsCache);
        }

        // If the fragment is detached, getActivity() is null and the update is dropped.
        // runOnUiThread runs the block at once when already on the UI thread, and posts it
        // otherwise.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMoveCopyListAdapter != null) {
                        mMoveCopyListAdapter.setListValue(filesList);
                    }

                    // These views are used without a null check, so this relies on the view having
                    // been created.
                    animationScreen.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    showMoveCopyRecyclerView(1);
                }
            });
        }
    }

    /**
     * Adds a folder name to the breadcrumb bar. A null name or "-1" hides the bar and leaves the
     * list unchanged.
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
            // The adapter is created on the first visible name and reused after that.
            folderNavigationAdapter = new FolderNavigationAdapter(folderNameHeaderList, this);
            folderNavigationRecyclerView.setAdapter(folderNavigationAdapter);
        }

        // The list holds at least folderName at this point, so the index is 0 or more.
        folderNavigationRecyclerView.scrollToPosition(folderNameHeaderList.size() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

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
            // Runs callMainActivity(false) before leaving. requireNonNull throws if the fragment
            // is no longer attached.
            callMainActivity(false);
            Objects.requireNonNull(getActivity()).onBackPressed();

        } else if (id == R.id.move_copy_txt) {

            // Any other action type does nothing when this button is pressed.
            switch (fileActionType) {

                case 1221:
                case 1222:

                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt MoveCopy" + "------");
                    doMoveCopyApiCall();
                    break;

                case 1223:
                case 1225:

                    if (mCurrentParentObject != null) {
                        if (mCurrentParentObject instanceof Workspace) {
                            if (mIWDBottomSheetListener != null) {
                                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick move_copy_txt Workspace 1:" + ((Workspace) mCurrentParentObject).name + ":" + ((Workspace) mCurrentParentObject).getWorkspaceId());
                                // Type codes passed to the listener: 9 for a workspace with its
                                // workspace ID, 50 for a folder with its resource ID, and 45 or 46
                                // for the private space models with their private space ID.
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
                            // PrivateSpaceObjectModel items with a type other than 45 or 46
                            // neither notify the listener nor show a toast, but the fragment still
                            // goes back.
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
                    // Goes back in every branch of 1223/1225, including when the parent is null or
                    // no listener is set.
                    Objects.requireNonNull(getActivity()).onBackPressed();
                    break;
            }

        } else if (id == R.id.create_folder_fab) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyFragment onClick create_folder_fab" + "------");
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
                            // Only an empty field is rejected. A name of spaces passes through to
                            // createNewFolder.
                            if (createFolderEditText.getText().length() != 0) {

                                if (mCurrentParentObject != null) {
                                    if (mCurrentParentObject instanceof Workspace) {

                                        // Inside this listener, this is the anonymous dialog
                                        // listener, so the log tag is that class's name rather
                                        // than the fragment's.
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
                                        // For item type 45 the folder is created under the private
                                        // space cached by getPrivateSpaceObject, not under an ID
                                        // taken from the model. Type 46 only logs, so no folder is
                                        // created there.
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
                                    // A missing parent shows the generic error toast instead of
                                    // creating a folder.
                                    showToastMessage(11, getResources().getString(R.string.wd_iam_went_wrong), 1);
                                }

                            } else {
                                showToastMessage(11, getResources().getString(R.string.wd_folder_name_empty_string), 1);
                            }
                        }
                    }).show();


        }
    }

}
