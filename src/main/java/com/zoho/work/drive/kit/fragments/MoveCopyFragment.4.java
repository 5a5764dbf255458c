package com.zoho.work.drive.kit.fragments;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zoho.teamdrive.sdk.model.BreadCrumbs;
import com.zoho.teamdrive.sdk.model.ParentId;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.db.FilesAppDataBase;
import com.zoho.work.drive.kit.db.dto.WorkspaceDto;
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
import java.util.List;

/**
 * The two bottom-sheet fields of type T receive objects from several lookups through unchecked
 * casts, so a wrong type only fails where the value is later used.
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {

    //View
    private LinearLayout toolbarTeamFolderLayout;
    private TextView toolbarWorkSpaceTitleTXT;
    private ImageView moveCopyTeamImageView, moveCopyWorkSpaceImageView;

    //Variables
    private GetSDKConnector mSDKConnector;
    private FilesAppDataBase mDatabase = null;
    /**
     * -1 until an action type is set; the checks below compare it against 1221, 1222, 1223 and
     * 1225.
     */
    private int fileActionType = -1;
    /**
     * Set by the last workspace breadcrumb parsed; true only when its base parent matches the
     * organization ID.
     */
    private boolean isFromOrgFolder = false;
    /**
     * -1 until set; the edition switches act only on 1, 2 and 3.
     */
    private int mUserEditionType = -1;
    private T mTeamFolderBottomSheetCurrentObject;
    private T mTeamBottomSheetCurrentObject;

    /**
     * Resolves the team, workspace or private space the breadcrumbs lead to, stores it in the
     * bottom-sheet objects and updates the toolbar label while the fragment is attached.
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
                        // A soft link makes a private-space parent below resolve to Shared with me
                        // instead of My Folder.
                        isSoftLink = true;
                        break;
                    }
                }
            }
            if(parentIdList != null){
                // Entries are applied in order, so a later parent of the same type overwrites the
                // bottom-sheet objects and isFromOrgFolder set by an earlier one.
                for(ParentId parentId : parentIdList){
                    if(parentId.getResType().equalsIgnoreCase("enterprise")){
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Enterprise:"+parentId.getName());
                    }else if(parentId.getResType().equalsIgnoreCase("team")){
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Team:"+parentId.getName());
                        // Only edition types 2 and 3 store the team; any other value, including
                        // the initial -1, leaves both objects unchanged.
                        switch (mUserEditionType){
                            case 2:
                                mTeamFolderBottomSheetCurrentObject = (T) DbHandler.INSTANCE.getTeamFromId(getContext(), parentId.getResourceId());
                                break;
                            case 3:
                                mTeamBottomSheetCurrentObject = (T) DbHandler.INSTANCE.getTeamFromId(getContext(), parentId.getResourceId());
                                break;
                        }
                    }else if(parentId.getResType().equalsIgnoreCase("privatespace")){
                        if(!isSoftLink) {
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject PrivateSpace - My Folder:"+parentId.getName());
                            mTeamBottomSheetCurrentObject = (T) getMyFolderObject();
                            // The label is set only while the fragment is attached, since
                            // getResources needs a host; the object above is stored either way.
                            if(isAdded()) {
                                setTeamFolderText(1, true, true, getResources().getString(R.string.wd_my_folders), getResources().getDrawable(R.drawable.wd_icn_myfolder), getMyFolderObject().getTintColor());
                            }
                        }else {
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject PrivateSpace - Shared File:"+parentId.getName());
                            mTeamBottomSheetCurrentObject = (T) getSharedWithMeObject();
                            if(isAdded()) {
                                setTeamFolderText(2, true, true, getResources().getString(R.string.wd_shared_with_me), getResources().getDrawable(R.drawable.wd_ic_share_with_me), getSharedWithMeObject().getTintColor());
                            }
                        }
                        // With edition type 2 the private-space object moves to the team-folder
                        // slot and the team slot is cleared; types 1 and 3 keep it in the team
                        // slot.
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
                        // The organization ID is checked before the team ID, so a workspace whose
                        // base parent matches both is treated as an org folder.
                        if(SharedPref.Companion.getInstance().getOrganizationID() != null && parentId.getBaseParentId().equalsIgnoreCase(SharedPref.Companion.getInstance().getOrganizationID())){
                            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyFragment parseBreadCrumbsGetTeamBottomSheetObject Workspace 1:"+parentId.getName()+":"+parentId.getResourceId());
                            isFromOrgFolder = true;
                            // The cast is unchecked, so the instanceof test below is what guards
                            // the Workspace access.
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
                                    // An empty title still shows the layout and makes it
                                    // clickable, but setTeamFolderText keeps whatever title was
                                    // shown before.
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
        // This also runs when the breadcrumb list is null or empty, so it then acts on
        // isFromOrgFolder left from an earlier call.
        if(isFromOrgFolder && fileActionType == 1221){
            moveCopyTeamImageView.setImageDrawable(getResources().getDrawable(R.drawable.wd_icn_teamfolder));
            setImageViewLint(moveCopyTeamImageView,R.color.wd_color_white);
        }
    }


    /**
     * setId only appears in the log; it does not change what is shown.
     */
    private void setTeamFolderText(int setId, boolean isSetVisible, boolean isSetClicked, String text, Drawable drawable, int tintColor){
        // With null text or a detached fragment nothing in the toolbar changes; the call is only
        // logged.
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
            // Empty text keeps the current title, while the visibility and click handling above
            // are still applied.
            if(!TextUtils.isEmpty(text)){
                toolbarWorkSpaceTitleTXT.setText(text);
            }
            if(drawable == null && moveCopyWorkSpaceImageView != null){
                moveCopyWorkSpaceImageView.setImageDrawable(getResources().getDrawable(R.drawable.wd_icn_teamfolder));
                setImageViewLint(moveCopyWorkSpaceImageView,R.color.white);
            }else if(drawable != null && moveCopyWorkSpaceImageView != null) {
                moveCopyWorkSpaceImageView.setImageDrawable(drawable);
                // -1 selects the default mariner tint; any other value is passed to
                // setImageViewLint as the tint.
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
     * Loads the team's workspaces from the local cache or the server, caches server results, then
     * opens the first workspace allowed for the current action or shows the no-team-folders view.
     */
    private void getTeamFolderList(Team teamObj, boolean isFromBreadCrumbs){
        showLottieLoaderView();
        // Read once before the token request, so the cache-or-network choice is fixed for this
        // call; a retry from the error dialog reads it again.
        boolean isPagingIDExists = mDatabase.apiFetchLoaderDao().isPagingIDExists(teamObj.getId(), "action_move_copy", 1211);
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList PagingIDExists:" + isPagingIDExists+":"+isFromBreadCrumbs);
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuth, error, iamHashMap) -> {
            if(oAuth != null) {
                Single.just(teamObj).flatMap(new Function<Team, SingleSource<List<Workspace>>>() {
                    @Override
                    public SingleSource<List<Workspace>> apply(Team team) throws Exception {
                        if (isPagingIDExists) {
                            List<WorkspaceDto> workSpaceDtoList = mDatabase.workSpaceDao().getWorkSpaceList(team.getId());
                            return Single.just(DbHandler.INSTANCE.getWorkspaceList(getContext(), workSpaceDtoList));
                        } else {
                            // The raw cast lets the store response fit the List<Workspace> type;
                            // element types are not checked at this point.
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
                            // Only a network result is written back, keyed by the team ID, so a
                            // list read from the cache is not inserted again.
                            if (!isPagingIDExists) {
                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment insertWorkspace getTeamFolderList:" + workspaceList.size());
                                DbHandler.INSTANCE.insertWorkspacesList(getContext(), workspaceList, teamObj.getId());
                            }
                            // Open the first workspace that fits the current file action
                            for (Workspace workspaceObj : workspaceList) {
                                // Action types 1221 and 1222 need membership and a role ID other
                                // than 6; 1223 and 1225 need membership and upload capability. Any
                                // other action type matches nothing and ends in the
                                // no-team-folders view.
                                if (fileActionType == 1221 && workspaceObj.getIsPartof() && (workspaceObj.getRoleId() != 6)) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment getTeamsList onSuccess 1:" + workspaceObj.name);
                                    isWorkSpaceFilterMatch = true;
                                    // Only the first matching workspace is opened; the break skips
                                    // the rest.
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
                            // Reached when workspaces exist but none is usable for this action,
                            // which shows the same empty view as an empty list.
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
                        // A failed load only hides the loader; unlike a token error, no retry
                        // prompt is offered.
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
            // The token callback must return a value; null is returned on every path.
            return null;
        });
    }
    /**
     * Shared empty state for both an empty workspace list and a list with no usable workspace.
     */
    private void showNoTeamFoldersView(boolean isFromBreadCrumbs){
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment showNoTeamFoldersView:" + isFromBreadCrumbs);
        checkMoveCopyButton(isFromBreadCrumbs, true);
        showLottieNoFilesView(2);
        if(isAdded()) {
            // Non-clickable and with no drawable, so the label shows without the drop-down arrow
            // and with the default team-folder icon.
            setTeamFolderText(10, true, false, getResources().getString(R.string.wd_no_team_folders), null, -1);
        }
        checkFAB(1,null,false);
    }



}
