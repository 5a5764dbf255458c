/*
 * Shows and edits the share-link settings of one file or folder: who the link reaches (team folder
 * members only, team members, the organisation or anyone on the internet), its role and an
 * optional expiry date. onViewCreated loads the item and its stored links, fetching them from the
 * server when needed, and sets the radio rows and row visibility by the user's edition. Row taps,
 * role popups and expiry switches change only fields and the state of the save item. The save item
 * gets an OAuth token and sends a delete or update request. The answers come back through the
 * IWDApiResponseListener callbacks, which keep the database and the item's permission list in step
 * and report to the OnPermalinkSettingListener.
 */
package com.zoho.work.drive.kit.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.apis.FilesApiFetch;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.module.share.ShareActivity;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.DocsUserRolesLoader;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.List;

public class PermalinkSettingsFragment extends BaseFragment implements View.OnClickListener, IWDApiResponseListener , CompoundButton.OnCheckedChangeListener {

    /**
     * Host callback for cancel and save results. The toolbar, home item, save answer and SDK-error
     * paths call it without a null check, so it must be set through setOnPermalinkSettingListener
     * before the user can act.
     */
    private OnPermalinkSettingListener onPermalinkSettingListener ;
    private View teamView;
    private View anyoneOrgContainer;
    private View orgView;
    private GetSDKConnector mSDKConnector;
    /**
     * The item whose link is edited. It comes from the arguments or, failing that, from the
     * database by mFileID. Most save and callback paths dereference it.
     */
    private Files mFileObject;
    /**
     * Set only when the arguments carry files_original_workspace_object and the breadcrumb type is
     * 6602. In enterprise edition its publish capability then decides mCanPublish.
     */
    private Workspace mFileOriginalWorkSpaceObject;
    private String mFileID;
    /**
     * Whether the anyone-on-internet option may be used. When false, disableAnyOneOnInternet hides
     * that row and enableAnyOneOnInternetPermission greys it.
     */
    private boolean mCanPublish;
    /**
     * Stays -1 when the arguments carry no breadcrumb type, which never equals 6602.
     */
    private int mBreadCrumbsItemType=-1;
    private Workspace mWorkspaceObject;
    /**
     * The toolbar save item built in onCreateOptionsMenu. It is null until the menu exists, and
     * enableSave checks for that before touching it.
     */
    private MenuItem saveLink;
    /**
     * Role picked for a new or changed team link. It starts at the file view role, switches to the
     * folder view role for folders in onViewCreated, and takes an existing link's role in
     * enableTeamPermission.
     */
    private int mTeamRoleId = ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId();
    /**
     * Org counterpart of mTeamRoleId, with the same start values and updated by
     * enableOrgPermission and the org popup.
     */
    private int mOrgRoleId = ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId();
    private RadioButton teamFolderBtn, teamMemberBtn, internetMemberBtn, anyoneOnInternetButton, orgMemberBtn;
    private HeaderTextView teamDateTxt,  orgDateTxt;
    private HeaderTextView teamPermissionBtn, orgPermissionBtn, linkPermissionBtn;
    /**
     * Each field holds the popup built by the last opening of its dialog. closePopupWindows
     * dismisses whichever exist before the screen is left.
     */
    private PopupWindow mTeamRolePopup,mOrgRolePopup;
    private Activity activity;
    private SwitchCompat teamMemberExpirySwitch, orgMemberExpirySwitch;
    private View teamOptionContainer, anyOneOnInternetOptionContainer, orgOptionContainer, internetOptionContainer;
    private HeaderTextView shareMemberTeamNameHeaderTXT, shareMemberTeamDescTXT, shareMemberOrgNameHeaderTXT, shareMemberOrgDescTXT, shareLinkTXT;
    /**
     * Links read from the database for the item's resource id in onViewCreated.
     */
    private List<Permission> permissionList;
    /**
     * The existing team-members link, or null. The popups change its role in place, so the role as
     * loaded is kept apart in mTeamOriginalRoleId.
     */
    private Permission teamPermission;
    /**
     * Role of the team link as loaded, or -1 when none was found. The team popup compares picks
     * against it to decide whether save is enabled.
     */
    private int mTeamOriginalRoleId = -1;
    /**
     * The existing organisation link, or null; handled like teamPermission.
     */
    private Permission orgPermission;
    /**
     * Role of the org link as loaded, or -1 when none was found.
     */
    private int mOrgOriginalRoleId = -1;
    /**
     * The existing anyone-on-internet link, or null. No role is tracked for it, because a new
     * internet link always goes out with the view role.
     */
    private Permission anyOneOnInternetPermission;
    // The link write an enterprise switch sends once the old link's delete (9997) has answered.
    private Runnable mLinkUpdateAfterDelete;
    private View anyoneOnInternetView;
    private TextView anyOneOnInternetDisableTXT, anyoneOnInternetText;
    private HeaderTextView collaboratorsTxt;
    /**
     * Expiry for the team link as a yyyy-MM-dd string, or null when the switch is off. The save
     * path sends it only when it is non-empty and differs from the none placeholder.
     */
    private String mTeamExpiryDateStr = null;
    /**
     * Org counterpart of mTeamExpiryDateStr.
     */
    private String mOrgExpiryDateStr = null;
    /**
     * Container of the loading indicator; it holds either the default animation or the host's
     * custom loader view.
     */
    private RelativeLayout mLoaderView;
    private LottieAnimationView defaultLoaderView;
    // 8881 team folder, 8882 team members, 8883 organisation, 8884 anyone on the internet
    private int originalItemToBeEnabled;
    // 1 personal edition, 2 team edition, 3 enterprise edition
    private int userEditionType;

    /**
     * Empty public constructor, as the system needs to recreate a fragment; arguments are passed
     * through newInstance.
     */
    public PermalinkSettingsFragment() {

    }
    /**
     * onViewCreated reads these keys: can_publish_document, docs_file_object, docs_file_id,
     * bread_crumbs_item_type, workspace_object and files_original_workspace_object.
     */
    public static PermalinkSettingsFragment newInstance(Bundle extras){
        PermalinkSettingsFragment permalinkSettingsFragment = new PermalinkSettingsFragment();
        permalinkSettingsFragment.setArguments(extras);
        return permalinkSettingsFragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked, and the save item would not
        // exist.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.wd_permalink_settings_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Loads the item and its links, wires the views and sets the starting selection. The order
     * matters: the link fields must be known before the rows are checked, and the edition and
     * workspace blocks afterwards may hide rows and recompute mCanPublish.
     */
    @SuppressLint("CutPasteId")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSDKConnector = new GetSDKConnector();
        activity = this.getActivity();
        mLoaderView = view.findViewById(R.id.loader);
        defaultLoaderView = view.findViewById(R.id.loader_animation_view);
        // Each optional key is read only when present, so a missing key keeps the field's default.
        if(getArguments() != null && getArguments().containsKey("can_publish_document")) {
            mCanPublish = getArguments().getBoolean("can_publish_document");
        }
        if (getArguments() != null && getArguments().containsKey("docs_file_object")) {
            mFileObject = ((Files) getArguments().getSerializable("docs_file_object"));
        }
        if (getArguments() != null && getArguments().containsKey("bread_crumbs_item_type")){
            mBreadCrumbsItemType = getArguments().getInt("bread_crumbs_item_type");
        }
        // The file id is read only when no file object was passed. The database lookup below then
        // fills mFileObject from it.
        if (mFileObject == null) {
            if (getArguments() != null && getArguments().containsKey("docs_file_id")) {
                mFileID = getArguments().getString("docs_file_id");
            }
        }
        if (mFileObject == null) {
            if (mFileID != null) {
                mFileObject = DbHandler.INSTANCE.getFileFromFileID(mFileID);
            }
        }
        // Unlike the keys above, getArguments() is not null-checked here, so the fragment must be
        // created with arguments.
        if (getArguments().containsKey("workspace_object")) {
            mWorkspaceObject = ((Workspace) getArguments().getSerializable("workspace_object"));
        }
        // Both workspace fields then point at the original workspace, which replaces the one from
        // workspace_object for the team lookup and the collaborator rules.
        if (getArguments().containsKey("files_original_workspace_object") && mBreadCrumbsItemType == 6602) {
            mFileOriginalWorkSpaceObject = mWorkspaceObject = ((Workspace) getArguments().getSerializable("files_original_workspace_object"));
        }
        if (mFileObject != null) {
            // Permissions carrying share-to-entity info are skipped. The loop stops at the first
            // link of the three types, so at most one link field is set. Example: stored [one with
            // entity info, organisation, teammembers] sets only orgPermission and
            // mOrgOriginalRoleId.
            permissionList = DbHandler.INSTANCE.getPermissionsListFromPermissionsList(mFileObject.getResourceId());
            if (permissionList!=null && !permissionList.isEmpty()) {
                for (Permission permission : permissionList) {
                    if(permission.getShareToEntityInfo() != null) {
                        continue;
                    }
                    if (permission.getSharedType().equals("teammembers")) {
                        teamPermission = permission;
                        mTeamOriginalRoleId = permission.getRoleId();
                        break;
                    } else if (permission.getSharedType().equals("organisation")) {
                        orgPermission = permission;
                        mOrgOriginalRoleId = permission.getRoleId();
                        break;
                    } else if (permission.getSharedType().equals("everyone")) {
                        anyOneOnInternetPermission = permission;
                        break;
                    }
                }
                // The item gets the stored list, so the 9998 answer can remove the old link from
                // it and add the new one.
                mFileObject.setPermissions(permissionList);
                hideLoader();
            } else if (permissionList!= null && permissionList.isEmpty() && NetworkUtil.isOnline(getContext())) {
                boolean isFilePermissionExists = DbHandler.INSTANCE.checkFileIdEntryAvailable(getContext(), mFileObject.getResourceId());
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check PermalinkSettingsFragment isFilePermissionExists:" + isFilePermissionExists+":"+mFileObject.getResourceId());

                if(!isFilePermissionExists) {
                    // The loader is shown before the request; onSuccessAPIObjectList hides it when
                    // the list arrives.
                    showLoader();
                    getFilePermission();
                }
                else hideLoader();
            }
            // getIsFolder() is a Boolean that can be null, so it is null-checked here before the
            // folder roles replace the file defaults.
            if(mFileObject.getIsFolder() != null && mFileObject.getIsFolder()) {
                mTeamRoleId = ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId();
                mOrgRoleId = ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId();
            }
        }
        initToolbar(view);
        View shareTeamFolderLayout =  view.findViewById(R.id.share_team_folder_layout);
        View shareTeamLayout =  view.findViewById(R.id.share_team_layout);
        anyoneOrgContainer =  view.findViewById(R.id.share_org_layout);
        orgView =  view.findViewById(R.id.share_member_org_layout);
        teamView =  view.findViewById(R.id.share_member_team_layout);
        collaboratorsTxt =  view.findViewById(R.id.share_tf_team_header_txt);


        anyoneOnInternetView =  view.findViewById(R.id.any_one_on_internet);
        anyoneOnInternetButton =  view.findViewById(R.id.any_one_on_internet_btn);

        teamOptionContainer =  view.findViewById(R.id.team_share_options_layout);
        orgOptionContainer =  view.findViewById(R.id.org_share_options_layout);
        anyOneOnInternetOptionContainer =  view.findViewById(R.id.any_one_on_internet_permission_layout);
        internetOptionContainer =  view.findViewById(R.id.internet_share_options_layout);

        shareMemberTeamNameHeaderTXT =  view.findViewById(R.id.share_member_team_header_txt);
        shareMemberTeamDescTXT =  view.findViewById(R.id.share_member_team_desc_txt);
        shareMemberOrgNameHeaderTXT =  view.findViewById(R.id.share_member_org_header_txt);
        shareMemberOrgDescTXT =  view.findViewById(R.id.share_member_org_desc_txt);
        shareLinkTXT =  view.findViewById(R.id.share_link_txt);
        anyOneOnInternetDisableTXT =  view.findViewById(R.id.any_one_on_internet_disable_txt);
        anyoneOnInternetText =  view.findViewById(R.id.any_one_on_internet_txt);

        // Link text preference: team link, then org link, then internet link, then the item's own
        // permalink. With none of them the text keeps its layout value.
        if(teamPermission != null && teamPermission.getPermalink() != null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check PermalinkSettingsFragment onViewCreated Set PermaLink 1:" + teamPermission.getPermalink());
            shareLinkTXT.setText(teamPermission.getPermalink());
        }
        else if(orgPermission != null && orgPermission.getPermalink() != null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check PermalinkSettingsFragment onViewCreated Set PermaLink 2:" + orgPermission.getPermalink());
            shareLinkTXT.setText(orgPermission.getPermalink());
        }
        else if(anyOneOnInternetPermission != null && anyOneOnInternetPermission.getPermalink() != null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check PermalinkSettingsFragment onViewCreated Set PermaLink 3:" + anyOneOnInternetPermission.getPermalink());
            shareLinkTXT.setText(anyOneOnInternetPermission.getPermalink());
        }
        else if(mFileObject != null && mFileObject.getPermalink() != null) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check PermalinkSettingsFragment onViewCreated Set PermaLink 4:" + mFileObject.getPermalink());
            shareLinkTXT.setText(mFileObject.getPermalink());
        }

        // All option panels start hidden; each enable method opens its own one.
        teamOptionContainer.setVisibility(View.GONE);
        orgOptionContainer.setVisibility(View.GONE);
        anyOneOnInternetOptionContainer.setVisibility(View.GONE);
        internetOptionContainer.setVisibility(View.GONE);

        teamFolderBtn =  view.findViewById(R.id.team_folder_btn);
        teamMemberBtn =  view.findViewById(R.id.team_member_btn);
        orgMemberBtn =  view.findViewById(R.id.org_member_btn);
        internetMemberBtn =  view.findViewById(R.id.internet_member_btn);

        // The row layouts and buttons all route to onClick, which tells them apart by view id.
        shareTeamFolderLayout.setOnClickListener(this);
        shareTeamLayout.setOnClickListener(this);
        anyoneOrgContainer.setOnClickListener(this);
        internetMemberBtn.setOnClickListener(this);

        teamDateTxt =  view.findViewById(R.id.team_member_date_txt);
        orgDateTxt =  view.findViewById(R.id.org_member_date_txt);

        teamPermissionBtn =  view.findViewById(R.id.team_member_permission_btn);
        orgPermissionBtn =  view.findViewById(R.id.org_member_permission_btn);
        linkPermissionBtn =  view.findViewById(R.id.link_permission_btn);

        teamMemberExpirySwitch =  view.findViewById(R.id.team_member_expiry_switch);
        orgMemberExpirySwitch =  view.findViewById(R.id.org_member_expiry_switch);

        shareLinkTXT.setOnClickListener(this);
        teamPermissionBtn.setOnClickListener(this);
        linkPermissionBtn.setOnClickListener(this);
        orgPermissionBtn.setOnClickListener(this);
        anyoneOnInternetButton.setOnClickListener(this);
        anyoneOnInternetView.setOnClickListener(this);

        // All rows start unchecked; the selection below then checks exactly one of these four.
        teamFolderBtn.setChecked(false);
        teamMemberBtn.setChecked(false);
        orgMemberBtn.setChecked(false);
        anyoneOnInternetButton.setChecked(false);

        // Edition codes are listed at userEditionType. Enterprise shows the org row here, but the
        // edition switch below may hide its container again.
        userEditionType = SharedPref.Companion.getInstance().getOrganizationType();
        if(userEditionType == 3) {
            orgView.setVisibility(View.VISIBLE);
        }

        // The loaded selection is recorded with the codes listed at originalItemToBeEnabled.
        // changeRadioButtonSelection restores it on cancel, and the internet-row tap compares
        // against it. Every branch except the internet one also applies the publish rule to the
        // internet row.
        if (teamPermission!=null) {
            originalItemToBeEnabled = 8882;
            enableTeamPermission();
            disableAnyOneOnInternet();
        }else if(orgPermission!=null) {
            originalItemToBeEnabled = 8883;
            enableOrgPermission();
            disableAnyOneOnInternet();
        }else if(anyOneOnInternetPermission != null) {
            originalItemToBeEnabled = 8884;
            enableAnyOneOnInternetPermission();
        } else {
            originalItemToBeEnabled = 8881;
            enableDefaultPermission();
            disableAnyOneOnInternet();
        }

        // Personal edition hides the team and org rows. Team edition shows the team row only when
        // a team name is stored. Enterprise shows the org rows when an organisation name is
        // stored, and names the team row after a database team, falling back to the stored team
        // name.
        switch (userEditionType) {
            case 1:
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check PermalinkSettingsFragment USER_PERSONAL_EDITION------");
                if (teamView != null) teamView.setVisibility(View.GONE);
                if (anyoneOrgContainer != null) anyoneOrgContainer.setVisibility(View.GONE);
                break;

            case 2:
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check PermalinkSettingsFragment TEAM_EDITION------");
                if (anyoneOrgContainer != null) anyoneOrgContainer.setVisibility(View.GONE);
                if(SharedPref.Companion.getInstance() != null && SharedPref.Companion.getInstance().getTeamName() != null && teamView != null) {
                    // Header and description are built as prefix + team name + suffix from string
                    // resources.
                    shareMemberTeamNameHeaderTXT.setText(getResources().getString(R.string.wd_share_team_header_prefix) + SharedPref.Companion.getInstance().getTeamName() + getResources().getString(R.string.wd_share_team_header_suffix));
                    shareMemberTeamDescTXT.setText(getResources().getString(R.string.wd_share_perma_link_team_desc_prefix) + SharedPref.Companion.getInstance().getTeamName() + getResources().getString(R.string.wd_share_perma_link_team_desc_suffix));
                    teamView.setVisibility(View.VISIBLE);
                }  else if (teamView != null) teamView.setVisibility(View.GONE);
                break;
            case 3:
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check PermalinkSettingsFragment ENTERPRISE_EDITION------");
                if(SharedPref.Companion.getInstance().getOrganizationName() != null && !TextUtils.isEmpty(SharedPref.Companion.getInstance().getOrganizationName()) && orgView != null ){
                    // The org header inserts a space between the organisation name and the org
                    // suffix; the description uses the team prefix and suffix.
                    shareMemberOrgNameHeaderTXT.setText(getResources().getString(R.string.wd_share_team_header_prefix) + SharedPref.Companion.getInstance().getOrganizationName() + " " + getResources().getString(R.string.wd_share_org_header_suffix));
                    shareMemberOrgDescTXT.setText(getResources().getString(R.string.wd_share_perma_link_team_desc_prefix) + SharedPref.Companion.getInstance().getOrganizationName() + getResources().getString(R.string.wd_share_perma_link_team_desc_suffix));
                    if (anyoneOrgContainer != null) anyoneOrgContainer.setVisibility(View.VISIBLE);
                    orgView.setVisibility(View.VISIBLE);
                } else if (anyoneOrgContainer != null ) anyoneOrgContainer.setVisibility(View.GONE);
                // The team is looked up by the workspace's parent id first, then by the item's
                // team id.
                Team team = null;
                if( mWorkspaceObject != null && mWorkspaceObject.getParentId()!=null ){
                    team = DbHandler.INSTANCE.getTeamFromId(activity, mWorkspaceObject.getParentId());
                }
                else if ( mFileObject!= null && mFileObject.getTeamId() != null ) {
                    team = DbHandler.INSTANCE.getTeamFromId(activity, mFileObject.getTeamId());
                }
                if (team != null && team.name != null) {
                    shareMemberTeamNameHeaderTXT.setText(getResources().getString(R.string.wd_share_team_header_prefix) + team.name + getResources().getString(R.string.wd_share_team_header_suffix));
                    shareMemberTeamDescTXT.setText(getResources().getString(R.string.wd_share_perma_link_team_desc_prefix) + team.name + getResources().getString(R.string.wd_share_perma_link_team_desc_suffix));
                    teamView.setVisibility(View.VISIBLE);
                }else if(SharedPref.Companion.getInstance() != null && SharedPref.Companion.getInstance().getTeamName() != null && teamView != null){
                    shareMemberTeamNameHeaderTXT.setText(getResources().getString(R.string.wd_share_team_header_prefix) + SharedPref.Companion.getInstance().getTeamName() + getResources().getString(R.string.wd_share_team_header_suffix));
                    shareMemberTeamDescTXT.setText(getResources().getString(R.string.wd_share_perma_link_team_desc_prefix) + SharedPref.Companion.getInstance().getTeamName() + getResources().getString(R.string.wd_share_perma_link_team_desc_suffix));
                    teamView.setVisibility(View.VISIBLE);
                }  else if(teamView != null) teamView.setVisibility(View.GONE);
                break;
            default:
                PrintLogUtils.getInstance().printLog(2, this.getClass().getName(), "-----Check PermalinkSettingsFragment default:" + userEditionType);
                if (anyoneOrgContainer != null) anyoneOrgContainer.setVisibility(View.GONE);
                break;
        }

        // With a workspace, an item with no library id, or with the private-space library id, is
        // treated as personal: the label reads collaborators and the edition rules below apply.
        // Other items get a team-folder or org-folder member label.
        if(mWorkspaceObject!=null || mFileOriginalWorkSpaceObject!=null){
            if(mFileObject != null && (mFileObject.getLibraryId() == null || (mFileObject.getLibraryId() != null && mFileObject.getLibraryId().equals(SharedPref.Companion.getInstance().getPrivateSpaceId())))) {
                collaboratorsTxt.setText(getResources().getString(R.string.wd_share_collaborators));
                if(userEditionType == 3){
                    PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment collaborators ENTERPRISE_EDITION--------" );
                    // In enterprise, mCanPublish is recomputed from the original workspace's
                    // publish capability, then the item's, and is false if neither is true. The
                    // internet row is then refreshed. Without an original workspace the team row
                    // is hidden instead.
                    if(mFileOriginalWorkSpaceObject != null ) {
                        if ( mFileOriginalWorkSpaceObject.getCapabilities()!= null && mFileOriginalWorkSpaceObject.getCapabilities().getCanPublish() != null && mFileOriginalWorkSpaceObject.getCapabilities().getCanPublish() ) { mCanPublish = mFileOriginalWorkSpaceObject.getCapabilities().getCanPublish(); }
                        else if( mFileObject.getCapabilities() != null && mFileObject.getCapabilities().getCanPublish() != null && mFileObject.getCapabilities().getCanPublish() ) { mCanPublish = mFileObject.getCapabilities().getCanPublish(); }
                        else { mCanPublish = false; }
                        disableAnyOneOnInternet();
                    } else {
                        teamView.setVisibility(View.GONE);
                    }
                }
                else if(userEditionType == 2){
                    PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment collaborators TEAM_EDITION--------" );
                    orgView.setVisibility(View.GONE);
                } else if(userEditionType == 1){
                    PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment collaborators PERSONAL_EDITION--------" );
                    orgView.setVisibility(View.GONE);
                    teamView.setVisibility(View.GONE);
                }
            } else {
                // getIsOrgTeamFolder() is unboxed here. An org team folder has no separate team
                // audience, so the team row is hidden.
                if(mWorkspaceObject != null && mWorkspaceObject.getIsOrgTeamFolder()) {
                    collaboratorsTxt.setText(getResources().getString(R.string.wd_share_org_folder_member_collaborator));
                    teamView.setVisibility(View.GONE);
                }
                else {
                    collaboratorsTxt.setText(getResources().getString(R.string.wd_share_team_folder_member_collaborator));
                }
            }
        } else {
            collaboratorsTxt.setText(getResources().getString(R.string.wd_share_collaborators));
            if(userEditionType == 3){
                PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment collaborators ENTERPRISE_EDITION--------" );
                teamView.setVisibility(View.GONE);

            }
            else if(userEditionType == 2){
                PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment collaborators TEAM_EDITION--------" );
                orgView.setVisibility(View.GONE);
            } else if(userEditionType == 1){
                PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment collaborators PERSONAL_EDITION--------" );
                orgView.setVisibility(View.GONE);
                teamView.setVisibility(View.GONE);
            }
        }




    }

    /**
     * Sets the internet row's visibility from mCanPublish: shown when true, gone when false. The
     * row may not have been looked up yet, hence the null check.
     */
    private void disableAnyOneOnInternet() {
        if (anyoneOnInternetView != null) {
            if(!mCanPublish) {
                anyoneOnInternetView.setVisibility(View.GONE);
            }else {
                anyoneOnInternetView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Selects the internet row, hides the other panels and opens its own. Without publish rights
     * the row stays selected but shows the disabled note, and the label and the radio drawable are
     * greyed with an SRC_ATOP filter of the grey text color.
     */
    private void enableAnyOneOnInternetPermission() {
        PrintLogUtils.getInstance().printLog(3, this.getClass().getName(),"-----Check PermalinkSettingsFragment enableAnyOneOnInternetPermission:"+mCanPublish);
        teamFolderBtn.setChecked(false);
        teamMemberBtn.setChecked(false);
        orgMemberBtn.setChecked(false);
        anyoneOnInternetButton.setChecked(true);
        anyoneOnInternetButton.setChecked(true);
        teamOptionContainer.setVisibility(View.GONE);
        orgOptionContainer.setVisibility(View.GONE);
        internetOptionContainer.setVisibility(View.GONE);
        anyOneOnInternetOptionContainer.setVisibility(View.VISIBLE);
        if(!mCanPublish ) {
            anyOneOnInternetDisableTXT.setVisibility(View.VISIBLE);
            anyoneOnInternetText.setTextColor(getResources().getColor(R.color.wd_color_grey_color_text));
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.wd_color_grey_color_text), PorterDuff.Mode.SRC_ATOP);
            Drawable radioButtonDrawable = CompoundButtonCompat.getButtonDrawable(anyoneOnInternetButton);
            if (radioButtonDrawable != null) { radioButtonDrawable.setColorFilter(porterDuffColorFilter);}
        }
    }

    /**
     * The custom loader view is moved into mLoaderView on every call. A theme color tints the custom
     * view only when it is a ProgressBar; Color.parseColor throws IllegalArgumentException on a
     * string it cannot parse.
     */
    private void showLoader() {
        View customloaderview = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getCustomLoaderView();
        if (customloaderview != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // A view can have only one parent, so the shared custom loader is detached from any
            // earlier container before it is added here.
            if (customloaderview.getParent() != null) ((ViewGroup) customloaderview.getParent()).removeView(customloaderview);
            mLoaderView.addView(customloaderview,layoutParams);
            defaultLoaderView.setVisibility(View.GONE);
            mLoaderView.setVisibility(View.VISIBLE);
            String colorCode = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
            if(colorCode != null && customloaderview instanceof ProgressBar) {
                ((ProgressBar)customloaderview).getIndeterminateDrawable().setTint(Color.parseColor(colorCode));
            }
        } else if (mLoaderView != null) mLoaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole container, whichever loader it holds. Request answers and failure paths call
     * it to end the busy state.
     */
    private void hideLoader() {
        mLoaderView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is cleared first, so only the save item from this fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.wd_share_add_member_menu,menu);
        saveLink =  menu.findItem(R.id.share_menu_add_member);
        // The save item starts disabled, with its icon at alpha 130 of 255. enableSave raises it
        // to 255 once there is a change to send.
        saveLink.setEnabled(false);
        saveLink.getIcon().setAlpha(130);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Home cancels: popups close, the rows go back to the loaded selection, and the host is told.
     * Save needs a connection; the checked row then decides whether a link is deleted or written.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
                closePopupWindows();
                changeRadioButtonSelection();
                onPermalinkSettingListener.onSettingsCancel();
        } else if (itemId == R.id.share_menu_add_member) {
                if(NetworkUtil.isOnline(getContext())) {
                    // The token arrives in a callback. The radio state is read when the callback
                    // runs, not when the menu item is tapped. Request code 9999 marks a delete, 9997
                    // the delete of an enterprise switch's old link and 9998 an update;
                    // onSuccessAPIBoolean and onSuccessAPIObject dispatch on these codes.
                    ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuthToken, error, extraInfoMap) -> {
                        if(oAuthToken != null){
                            // A null connector sends nothing and leaves the loader as it was.
                            ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oAuthToken,extraInfoMap);
                            if (connector != null) {
                                try {
                                    // Every branch below ends in a request, whose answer hides the
                                    // loader, or in hideLoader itself.
                                    showLoader();
                                    // Team folder only means no link: the first existing link in
                                    // the order org, internet, team is deleted under 9999. With
                                    // none there is nothing to send.
                                    if (teamFolderBtn.isChecked()) {
                                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onOptionsItemSelected teamFolderBtn:" + userEditionType);
                                        if (orgPermission != null) {
                                            FilesApiFetch.deletePermaLinkPermission(orgPermission, connector, PermalinkSettingsFragment.this, 9999);
                                        }else if(anyOneOnInternetPermission != null) {
                                            FilesApiFetch.deletePermaLinkPermission(anyOneOnInternetPermission, connector, PermalinkSettingsFragment.this, 9999);
                                        } else if (teamPermission != null) {
                                            FilesApiFetch.deletePermaLinkPermission(teamPermission, connector, PermalinkSettingsFragment.this, 9999);
                                        } else {
                                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onOptionsItemSelected teamFolderBtn 3:" + userEditionType);
                                            hideLoader();
                                        }
                                    } else if (teamMemberBtn.isChecked()) {
                                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onOptionsItemSelected teamMemberBtn:" + userEditionType);
                                        // This local Permission hides the field of the same name.
                                        // The field still holds the existing team link, which the
                                        // 9998 answer removes from the database.
                                        Permission teamPermission = new Permission();
                                        teamPermission.setResourceId(mFileObject.getResourceId());
                                        teamPermission.setSharedType("teammembers");
                                        if(mFileObject.getIsFolder() != null && mFileObject.getIsFolder()) {
                                            // The stored int role is converted by the folder or
                                            // file role lookup before it is set on the request.
                                            teamPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mTeamRoleId));
                                        }
                                        else {
                                            teamPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mTeamRoleId));
                                        }
                                        // The expiry is sent only when it is set and is not the
                                        // none placeholder the date row shows; otherwise the
                                        // request carries null.
                                        if (!TextUtils.isEmpty(mTeamExpiryDateStr) && !mTeamExpiryDateStr.equals(getContext().getResources().getString(R.string.wd_share_none_str))) {
                                            teamPermission.setExpirationDate(mTeamExpiryDateStr);
                                        }else {
                                            teamPermission.setExpirationDate(null);
                                        }
                                        // In enterprise edition an existing org link is deleted
                                        // before the team link is written. The write is sent once
                                        // the delete has answered, so the two callbacks never
                                        // overlap.
                                        mLinkUpdateAfterDelete = () -> FilesApiFetch.updatePermalinkSettings(teamPermission, connector, PermalinkSettingsFragment.this, 9998);
                                        // Outside enterprise, or with no org link to remove, there
                                        // is nothing to delete first, so the write goes out at
                                        // once.
                                        if (userEditionType == 3 && orgPermission != null) {
                                            FilesApiFetch.deletePermaLinkPermission(orgPermission, connector, PermalinkSettingsFragment.this, 9997);
                                        } else {
                                            mLinkUpdateAfterDelete.run();
                                        }
                                    }
                                    else if (orgMemberBtn.isChecked()) {
                                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onOptionsItemSelected orgMemberBtn:" + userEditionType);
                                        // Built like the team request, from mOrgRoleId and
                                        // mOrgExpiryDateStr, with shared type organisation.
                                        Permission orgPermission = new Permission();
                                        orgPermission.setResourceId(mFileObject.getResourceId());
                                        orgPermission.setSharedType("organisation");
                                        if(mFileObject.getIsFolder() != null && mFileObject.getIsFolder()) {
                                            orgPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mOrgRoleId));
                                        }
                                        else {
                                            orgPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mOrgRoleId));
                                        }
                                        if (!TextUtils.isEmpty(mOrgExpiryDateStr) && !mOrgExpiryDateStr.equals(getContext().getResources().getString(R.string.wd_share_none_str))) {
                                            orgPermission.setExpirationDate(mOrgExpiryDateStr);
                                        }else {
                                            orgPermission.setExpirationDate(null);
                                        }
                                        mLinkUpdateAfterDelete = () -> FilesApiFetch.updatePermalinkSettings(orgPermission, connector, PermalinkSettingsFragment.this, 9998);
                                        // Mirror of the team case: in enterprise an existing team
                                        // link is deleted first under 9997, and the org write
                                        // follows its answer.
                                        if (userEditionType == 3 && teamPermission != null) {
                                            FilesApiFetch.deletePermaLinkPermission(teamPermission, connector, PermalinkSettingsFragment.this, 9997);
                                        } else {
                                            mLinkUpdateAfterDelete.run();
                                        }
                                    } else if(anyoneOnInternetButton != null &&anyoneOnInternetButton.isChecked()) {
                                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onOptionsItemSelected anyoneOnInternetButton--------" );
                                        Permission anyOneOnInternetPermission = new Permission();
                                        anyOneOnInternetPermission.setResourceId(mFileObject.getResourceId());
                                        anyOneOnInternetPermission.setSharedType("everyone");
                                        if(mFileObject.getIsFolder() != null && mFileObject.getIsFolder()) {
                                            // The internet link always gets the view role constant
                                            // passed directly, with no expiry and no prior delete.
                                            anyOneOnInternetPermission.setRoleId(ZTeamDriveSDKConstants.FolderRoles.VIEW);
                                        }
                                        else {
                                            anyOneOnInternetPermission.setRoleId(ZTeamDriveSDKConstants.FileRoles.VIEW);
                                        }
                                        FilesApiFetch.updatePermalinkSettings(anyOneOnInternetPermission, connector, PermalinkSettingsFragment.this, 9998);
                                    } else {
                                        hideLoader();
                                    }
                                } catch (Exception e) {
                                    PrintLogUtils.getInstance().printLog(3, this.getClass().getName(),"-----Check PermalinkSettingsFragment onOptionsItemSelected Exception:" + e.toString());
                                    hideLoader();
                                    e.printStackTrace();
                                }
                            }
                        }
                        return null;
                    });
                }
                else {
                    hideLoader();
                    DisplayUtils.showToast(getContext(), getResources().getString(R.string.wd_check_internet_connection));
                }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores the rows to the selection recorded in originalItemToBeEnabled; any other value
     * leaves them unchanged. Only check state changes here, so panels opened by the enable methods
     * stay as they are.
     */
    private void changeRadioButtonSelection() {
        if (teamFolderBtn != null && orgMemberBtn != null && teamMemberBtn != null) {
            switch (originalItemToBeEnabled) {
                case 8881:
                    teamFolderBtn.setChecked(true);
                    teamMemberBtn.setChecked(false);
                    orgMemberBtn.setChecked(false);
                    anyoneOnInternetButton.setChecked(false);
                    break;
                case 8882:
                    teamMemberBtn.setChecked(true);
                    orgMemberBtn.setChecked(false);
                    teamFolderBtn.setChecked(false);
                    anyoneOnInternetButton.setChecked(false);
                    break;
                case 8883:
                    orgMemberBtn.setChecked(true);
                    teamMemberBtn.setChecked(false);
                    teamFolderBtn.setChecked(false);
                    anyoneOnInternetButton.setChecked(false);
                    break;
                case 8884:
                    orgMemberBtn.setChecked(false);
                    teamMemberBtn.setChecked(false);
                    teamFolderBtn.setChecked(false);
                    anyoneOnInternetButton.setChecked(true);
                    // The internet row is also marked selected, in addition to checked.
                    anyoneOnInternetButton.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Colors the status bar and makes the toolbar the action bar when the host is ShareActivity.
     * It also routes toolbar navigation and the back key through the same cancel steps as the home
     * item.
     */
    @SuppressLint("CutPasteId")
    private void initToolbar(@NonNull View view) {

        if(getActivity() != null) {
            Window window = getActivity().getWindow();
            // Status-bar color only applies with the translucent flag cleared and system bar
            // backgrounds drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wd_color_colorPrimaryDark));
        }

        Toolbar toolbar = view.findViewById(R.id.share_tab_toolbar);
        if (activity instanceof ShareActivity) {
            ((ShareActivity)activity).setSupportActionBar(toolbar);
        }

        toolbar.setNavigationIcon(ImageUtils.getToolbarBackButton());
        // Same steps as the home item: close popups, restore the loaded selection, tell the host.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindows();
                    changeRadioButtonSelection();
                    onPermalinkSettingListener.onSettingsCancel();
                }
        });

        RelativeLayout toolbarMainLayout = toolbar.findViewById(R.id.toolbar_main_layout);

        HeaderTextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.wd_share_perma_link));


        HeaderTextView toolbarSubTitle = toolbar.findViewById(R.id.toolbar_file_names);
        if (mFileObject != null && toolbarSubTitle!=null) {
            // The subtitle is the item's name when both it and the subtitle view exist.
            toolbarSubTitle.setText(mFileObject.name);
        }
        // The root view takes focus so it receives key events. Back is consumed only when a
        // listener is set; otherwise it falls through to the system.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (onPermalinkSettingListener != null) {
                        closePopupWindows();
                        changeRadioButtonSelection();
                        onPermalinkSettingListener.onSettingsCancel();
                        return true;
                    }
                }
                return false;
            }
        });
        // The theme color is parsed twice, for the toolbar and its inner layout. An unparseable
        // string makes Color.parseColor throw.
        String colorCode = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
        if(colorCode != null) {
            toolbar.setBackgroundColor(Color.parseColor(colorCode));
            toolbarMainLayout.setBackgroundColor(Color.parseColor(colorCode));
        }
    }

    /**
     * Either popup may still be null if its dialog was never opened.
     */
    private void closePopupWindows() {
        if(mTeamRolePopup != null)
        mTeamRolePopup.dismiss();
        if(mOrgRolePopup != null)
        mOrgRolePopup.dismiss();
    }

    public void setOnPermalinkSettingListener(OnPermalinkSettingListener onPermalinkSettingListener) {
        this.onPermalinkSettingListener = onPermalinkSettingListener;
    }

    /**
     * Requests the permission list under code 10 unless the item's status equals 4. A token error
     * shows a retry/cancel dialog: retry calls this method again, cancel finishes the activity. A
     * null token with no error does nothing further.
     */
    private void getFilePermission() {
        if (!(mFileObject==null) && !mFileObject.status.equals(4)){
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken((oAuthToken, error, extraInfoMap) -> {

                if (oAuthToken != null) {
                    ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(oAuthToken, extraInfoMap);
                    if (connector != null) {
                        // Code 10 is the case onSuccessAPIObjectList handles.
                        FilesApiFetch.getFilePermissionList(mFileObject, this, 10, connector);
                    }
                }else if(error != null){
                    if(getActivity() != null && getContext() != null) {
                        AlertDialog alertDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), (dialog, which) -> {
                            getFilePermission();
                        }, (dialog, which) -> {
                            Activity myActivity = getActivity();
                            myActivity.finish();
                        }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(error), R.string.wd_retry, R.string.wd_cancel,false);
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                }
                return null;
            });
        }
    }


    /**
     * Request disposables are not kept.
     */
    @Override
    public void onRxDisposable(@NonNull Disposable disposable) {

    }

    /**
     * Handles code 10, the server's permission list. The loop stops at the first link of the three
     * types, and organisation links count only in enterprise. Unlike the database path, entries
     * with share-to-entity info are not skipped. Only fields and the item's list change; the rows
     * keep what onViewCreated set.
     */
    @Override
    public void onSuccessAPIObjectList(List resultList, Object apiParams, String nextPageToken, boolean isResultsExists, int apiRequestType) {
        // The loader is hidden before the null check, so a null list still ends the busy state.
        hideLoader();
        if (resultList == null) {
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObjectList NULL:" + apiRequestType);
            return;
        }
        switch (apiRequestType) {
            case 10:
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObjectList:" + resultList.size()+":"+nextPageToken);
                if(!resultList.isEmpty()) {
                    for (Permission permission : (List<Permission>) resultList) {
                        if (userEditionType == 3 && permission.getSharedType().equals("organisation") ) {
                            orgPermission = permission;
                            mOrgOriginalRoleId = permission.getRoleId();
                            break;
                        } else if (permission.getSharedType().equals("teammembers")) {
                            teamPermission = permission;
                            mTeamOriginalRoleId = permission.getRoleId();
                            break;
                        } else if (permission.getSharedType().equals("everyone")) {
                            anyOneOnInternetPermission = permission;
                            break;
                        }
                    }
                    mFileObject.setPermissions(resultList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the 9998 write answer. When a result exists, one old link is dropped from the
     * database and from the item's list, checked in the order org, team, internet. The returned
     * link is then stored, added and handed to the host, and the host's cancel is called. Example:
     * an org link saved over a team link leaves orgPermission null, so the team link is removed.
     */
    @Override
    public void onSuccessAPIObject(Object resultObject, boolean isResultExists, int apiRequestType) {
        Permission permission = (Permission) resultObject;
        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObject "+permission.getSharedType()+" : " +isResultExists +" : "+apiRequestType);
        if(isResultExists) {
            // The success toast is shown for any request code once a result exists, before the
            // code is checked.
            DisplayUtils.showToast(getContext(), getResources().getString(R.string.wd_permalink_settings_update));
            switch (apiRequestType) {
                case 9998:
                    List<Permission> permissions = mFileObject.getPermissions();
                    if(permissions != null) {
                        if (orgPermission != null) {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObject UPDATE_PERMALINK_SETTING 1------" );
                            DbHandler.INSTANCE.deleteFilePermissionFromID(orgPermission.getPermissionid());
                            DbHandler.INSTANCE.deleteFilePermissionID(orgPermission.getPermissionid());
                            mFileObject.getPermissions().remove(orgPermission);
                            orgPermission = null;
                        } else if (teamPermission != null) {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObject UPDATE_PERMALINK_SETTING 2------" );
                            DbHandler.INSTANCE.deleteFilePermissionFromID(teamPermission.getPermissionid());
                            DbHandler.INSTANCE.deleteFilePermissionID(teamPermission.getPermissionid());
                            mFileObject.getPermissions().remove(teamPermission);
                            teamPermission = null;
                        } else if (anyOneOnInternetPermission != null) {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObject UPDATE_PERMALINK_SETTING 3------" );
                            DbHandler.INSTANCE.deleteFilePermissionFromID(anyOneOnInternetPermission.getPermissionid());
                            DbHandler.INSTANCE.deleteFilePermissionID(anyOneOnInternetPermission.getPermissionid());
                            mFileObject.getPermissions().remove(anyOneOnInternetPermission);
                            anyOneOnInternetPermission = null;
                        }
                    }
                    // The new link is stored only when the item had a permission list to add it
                    // to.
                    if(permissions != null && mFileObject != null) {
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObject UPDATE_PERMALINK_SETTING 4------" );
                        DbHandler.INSTANCE.insertPermission(getContext(), permission);
                        mFileObject.getPermissions().add(permission);
                    }
                    if(resultObject != null && resultObject instanceof Permission) {
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObject UPDATE_PERMALINK_SETTING 5------" );
                        onPermalinkSettingListener.onUpdatePermaLinkObject(permission);
                    }
                    onPermalinkSettingListener.onSettingsCancel();
                    break;
                default:
                    PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIObject default------" );

            }
        }
        // The loader is hidden whatever the code or result.
        hideLoader();
    }

    @Override
    public void onSuccessAPIBoolean(boolean isSuccess, Object additionalInfo, String requestType, int apiRequestType) {
        // The old link of an enterprise switch is deleted: the new link is written now, and its
        // answer (9998) ends the save.
        if (apiRequestType == 9997) {
            mLinkUpdateAfterDelete.run();
            return;
        }
        // Any other code ends the busy state before additionalInfo is checked. A null
        // additionalInfo returns before the toast and the clean-up.
        hideLoader();
        if (additionalInfo == null) {
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIBoolean Object NULL------" );
            return;
        }
         DisplayUtils.showToast(getContext(),getResources().getString(R.string.wd_permalink_settings_update));
        switch (apiRequestType) {
            // A 9999 delete clears every link field still set and its database rows. The host
            // receives additionalInfo as a Permission; the item's permission list is left as it
            // is.
            case 9999:
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIBoolean DELETE_PERMALINK_PERMISSION------" );
                if(teamPermission != null) {
                    DbHandler.INSTANCE.deleteFilePermissionFromID(teamPermission.getPermissionid());
                    DbHandler.INSTANCE.deleteFilePermissionID(teamPermission.getPermissionid());
                    teamPermission = null;
                }
                if (orgPermission != null) {
                    DbHandler.INSTANCE.deleteFilePermissionFromID(orgPermission.getPermissionid());
                    DbHandler.INSTANCE.deleteFilePermissionID(orgPermission.getPermissionid());
                    orgPermission = null;
                }
                if(anyOneOnInternetPermission != null) {
                    DbHandler.INSTANCE.deleteFilePermissionFromID(anyOneOnInternetPermission.getPermissionid());
                    DbHandler.INSTANCE.deleteFilePermissionID(anyOneOnInternetPermission.getPermissionid());
                    anyOneOnInternetPermission = null;
                }
                onPermalinkSettingListener.onSettingsUpdate((Permission) additionalInfo);
                break;
            default:
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSuccessAPIBoolean default------" );
        }
    }

    /**
     * Any failed request, the 9997 delete included, ends with a toast and the loader hidden. The
     * screen stays open, and the pending write in mLinkUpdateAfterDelete does not run.
     */
    @Override
    public void onApiException(Throwable throwable, int apiRequestType) {
        PrintLogUtils.getInstance().printLog(3, this.getClass().getName(),"-----Check PermalinkSettingsFragment onApiException:" + apiRequestType+":"+throwable.toString() );
        Toast.makeText(getContext(), getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_SHORT).show();
        hideLoader();
    }

    /**
     * A toast is shown unless the service name equals the invalid-token message, ignoring case.
     * The host's cancel is called either way.
     */
    @Override
    public void onSDKException(Throwable throwable, String serviceName, int apiRequestType) {
        PrintLogUtils.getInstance().printLog(3, this.getClass().getName(),"-----Check PermalinkSettingsFragment onSDKException:" + apiRequestType+":"+serviceName);
        if (!serviceName.equalsIgnoreCase("Invalid OAuth token.")) {
            Toast.makeText(getContext(), getResources().getString(R.string.wd_iam_went_wrong), Toast.LENGTH_SHORT).show();
        }
        onPermalinkSettingListener.onSettingsCancel();
        hideLoader();
    }
    /**
     * Row taps change only the selection and the save state; nothing is sent until the save item
     * is used.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_team_folder_layout) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick share_team_folder_layout--------" + originalItemToBeEnabled);
                // Choosing team folder enables save only when some link exists to delete.
                enableDefaultPermission();
                enableSave(false,PermissionType.TeamFolder);
        } else if (id == R.id.share_team_layout) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick share_team_layout--------" + originalItemToBeEnabled);
                // enableSave(false, TeamMember) enables save only when no team link exists,
                // because that selection is new. The expiry listener is attached here too, for the
                // case where enableTeamPermission found no link.
                enableTeamPermission();
                enableSave(false,PermissionType.TeamMember);
                teamMemberExpirySwitch.setOnCheckedChangeListener(this);
        } else if (id == R.id.share_org_layout) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick share_org_layout--------" + originalItemToBeEnabled);
                enableOrgPermission();
                enableSave(false, PermissionType.OrgMember);
                orgMemberExpirySwitch.setOnCheckedChangeListener(this);
        } else if (id == R.id.internet_member_btn) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick internet_member_btn--------" + originalItemToBeEnabled);
                teamFolderBtn.setChecked(false);
                teamMemberBtn.setChecked(false);
                internetMemberBtn.setChecked(true);
                teamOptionContainer.setVisibility(View.GONE);
                internetOptionContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.team_member_permission_btn) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick team_member_permission_btn--------" + originalItemToBeEnabled);
                // With an existing team link, picks are compared against its loaded role; without
                // one, -1 is passed as the original role.
                showTeamPermissionDialog(teamPermissionBtn, teamPermission != null ? mTeamOriginalRoleId : (-1));
        } else if (id == R.id.org_member_permission_btn) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick org_member_permission_btn--------" + originalItemToBeEnabled);
                showOrgPermissionDialog(orgPermissionBtn, orgPermission != null ? mOrgOriginalRoleId : (-1));
        } else if (id == R.id.link_permission_btn) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick link_permission_btn--------" + originalItemToBeEnabled);
                // The link role button uses the team popup, so its pick also sets mTeamRoleId and
                // any team link's role.
                showTeamPermissionDialog(linkPermissionBtn, -1);
        } else if (id == R.id.any_one_on_internet || id == R.id.any_one_on_internet_btn) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick any_one_on_internet_btn:" + originalItemToBeEnabled);
                enableAnyOneOnInternetPermission();
                // Save is enabled unless the internet link was the loaded selection.
                if(originalItemToBeEnabled ==  8884) {
                    enableSave(false, null);
                }
                else
                enableSave(true, null);
        } else if (id == R.id.share_link_txt) {
                // Copies the link text as shown, including whatever text the view holds when no
                // link was found.
                copyToClipboard(shareLinkTXT.getText().toString());
        } else {
                PrintLogUtils.getInstance().printLog(2, this.getClass().getName(),"-----Check PermalinkSettingsFragment onClick default--------" + originalItemToBeEnabled);
        }
    }

    /**
     * Selects the org row and opens its panel. With an existing org link, mOrgRoleId and the label
     * come from it; a role other than edit, view-and-comment or view shows as view. A stored
     * expiry turns the switch on. The listener is attached after setChecked, so loading the expiry
     * does not open the date picker.
     */
    private void enableOrgPermission() {
        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment enableOrgPermission--------" );
        teamFolderBtn.setChecked(false);
        teamMemberBtn.setChecked(false);
        orgMemberBtn.setChecked(true);
        internetMemberBtn.setChecked(false);
        anyoneOnInternetButton.setChecked(false);
        orgOptionContainer.setVisibility(View.VISIBLE);
        teamOptionContainer.setVisibility(View.GONE);
        internetOptionContainer.setVisibility(View.GONE);
        anyOneOnInternetOptionContainer.setVisibility(View.GONE);
        if (orgPermission !=null) {
            mOrgRoleId = orgPermission.getRoleId();
            if(mFileObject!=null && mFileObject.getIsFolder()){
                if(orgPermission.getRoleId()==(ZTeamDriveSDKConstants.FolderRoles.EDIT.getRoleId())) {
                    orgPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_edit));
                } else if(orgPermission.getRoleId()==(ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT.getRoleId())) {
                    orgPermissionBtn.setText(getString(R.string.wd_share_team_members_view_comment));
                } else if(orgPermission.getRoleId()==(ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId())) {
                    orgPermissionBtn.setText(getString(R.string.wd_share_team_members_view));
                }    else if(activity != null) {
                    orgPermissionBtn.setText(getString(R.string.wd_share_team_members_view));
                }
            }
            else{
                if(orgPermission.getRoleId()==(ZTeamDriveSDKConstants.FileRoles.EDIT.getRoleId())) {
                    orgPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_edit));
                } else if(orgPermission.getRoleId()==(ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT.getRoleId())) {
                    orgPermissionBtn.setText(getString(R.string.wd_share_team_members_view_comment));
                } else if(orgPermission.getRoleId()==(ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId())) {
                    orgPermissionBtn.setText(getString(R.string.wd_share_team_members_view));
                }     else if(activity != null) {
                    orgPermissionBtn.setText(getString(R.string.wd_share_team_members_view));
                }
            }
            if(!TextUtils.isEmpty(orgPermission.getExpirationDate())) {
                mOrgExpiryDateStr = orgPermission.getExpirationDate();
                orgMemberExpirySwitch.setChecked(true);
                orgDateTxt.setText(orgPermission.getExpirationDate());
            }
            orgMemberExpirySwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Checks only the team-folder row and hides every option panel, since this choice has no role
     * or expiry.
     */
    private void enableDefaultPermission() {
        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment enableDefaultPermission--------" );
        teamFolderBtn.setChecked(true);
        teamMemberBtn.setChecked(false);
        orgMemberBtn.setChecked(false);
        internetMemberBtn.setChecked(false);
        anyoneOnInternetButton.setChecked(false);
        teamOptionContainer.setVisibility(View.GONE);
        orgOptionContainer.setVisibility(View.GONE);
        internetOptionContainer.setVisibility(View.GONE);
        anyOneOnInternetOptionContainer.setVisibility(View.GONE);
    }

    /**
     * Team counterpart of enableOrgPermission: it sets mTeamRoleId and the label from an existing
     * link, with unknown roles shown as view, and loads a stored expiry before attaching the
     * switch listener.
     */
    private void enableTeamPermission() {
        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment enableTeamPermission--------" );
        teamFolderBtn.setChecked(false);
        teamMemberBtn.setChecked(true);
        orgMemberBtn.setChecked(false);
        internetMemberBtn.setChecked(false);
        anyoneOnInternetButton.setChecked(false);
        teamOptionContainer.setVisibility(View.VISIBLE);
        orgOptionContainer.setVisibility(View.GONE);
        internetOptionContainer.setVisibility(View.GONE);
        anyOneOnInternetOptionContainer.setVisibility(View.GONE);
        if (teamPermission !=null ) {
            mTeamRoleId = teamPermission.getRoleId();
             if(mFileObject!=null && mFileObject.getIsFolder()){
                if(teamPermission.getRoleId()==(ZTeamDriveSDKConstants.FolderRoles.EDIT.getRoleId())) {
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_edit));
                } else if(teamPermission.getRoleId()==(ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT.getRoleId())) {
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view_comment));
                } else if(teamPermission.getRoleId()==(ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId())) {
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view));
                } else{
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view));
                }
            }
            else{
                if(teamPermission.getRoleId()==(ZTeamDriveSDKConstants.FileRoles.EDIT.getRoleId())) {
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_edit));
                } else if(teamPermission.getRoleId()==(ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT.getRoleId())) {
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view_comment));
                } else if(teamPermission.getRoleId()==(ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId())) {
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view));
                }
                else{
                    teamPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view));
                }
            }
            if(!TextUtils.isEmpty(teamPermission.getExpirationDate())) {
                mTeamExpiryDateStr = teamPermission.getExpirationDate();
                teamMemberExpirySwitch.setChecked(true);
                teamDateTxt.setText(teamPermission.getExpirationDate());
            }
            teamMemberExpirySwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Both expiry switches share this listener; the view id picks the date text and whether the
     * org or team expiry field is written.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.team_member_expiry_switch) {
                showDatePicker(isChecked, teamDateTxt, false);
        } else if (id == R.id.org_member_expiry_switch) {
                showDatePicker(isChecked, orgDateTxt, true);
        }
    }

    /**
     * Builds a new popup with three role buttons each time and marks the current role. The current
     * role is view when no team link exists and mTeamRoleId is the file view role; otherwise it is
     * the link's role, or mTeamRoleId, matched against folder or file roles, with unknown ones
     * falling back to view.
     */
    private void showTeamPermissionDialog(final HeaderTextView view, int originalRoleId) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both role popups inflate the same layout, holding edit, view-and-comment and view
        // buttons.
        View layout = inflater.inflate(R.layout.wd_permalink_settings_permission_popup_layout, null);
        mTeamRolePopup = new PopupWindow( getContext());
        mTeamRolePopup.setContentView(layout);
        mTeamRolePopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mTeamRolePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set along with outside touch, so a tap outside the popup
        // dismisses it.
        mTeamRolePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTeamRolePopup.setOutsideTouchable(true);
        AppCompatRadioButton editBtn =  layout.findViewById(R.id.edit_btn);
        AppCompatRadioButton viewCommentBtn =  layout.findViewById(R.id.view_comment_btn);
        AppCompatRadioButton viewBtn =  layout.findViewById(R.id.view_btn);

         // The test uses the file view role even for folders. Folders start at the folder view
         // role, so they take the else branch.
         if(teamPermission == null && mTeamRoleId == ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId()) {
             PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showTeamPermissionDialog default View Option------" );
             viewBtn.setSelected(true);
             viewBtn.setChecked(true);
             viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
        } else {
            int roleId = teamPermission == null ? mTeamRoleId : teamPermission.getRoleId();
            if(mFileObject!=null && mFileObject.getIsFolder()){
                if(roleId==(ZTeamDriveSDKConstants.FolderRoles.EDIT.getRoleId())) {
                    editBtn.setSelected(true);
                    editBtn.setChecked(true);
                    editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT.getRoleId())) {
                    viewCommentBtn.setSelected(true);
                    viewCommentBtn.setChecked(true);
                    viewCommentBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId())) {
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                }else {
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                }
            }else{
                if(roleId==(ZTeamDriveSDKConstants.FileRoles.EDIT.getRoleId())) {
                    editBtn.setSelected(true);
                    editBtn.setChecked(true);
                    editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT.getRoleId())) {
                    viewCommentBtn.setSelected(true);
                    viewCommentBtn.setChecked(true);
                    viewCommentBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId())) {
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                }else {
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                }
            }
            // The expiry is loaded before the listener is attached, so turning the switch on here
            // does not open the date picker.
            if(teamPermission != null && !TextUtils.isEmpty(teamPermission.getExpirationDate())) {
                teamMemberExpirySwitch.setChecked(true);
                teamDateTxt.setText(teamPermission.getExpirationDate());
            }
            teamMemberExpirySwitch.setOnCheckedChangeListener(this);
        }
        // Each pick sets mTeamRoleId, writes the converted role into an existing team link,
        // updates the anchor's label and enables save only when the pick differs from
        // originalRoleId. Example: with a loaded view link, picking view gives enableSave(false,
        // null) and dims save, while picking edit enables it.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFileObject != null && mFileObject.getIsFolder()) {
                    mTeamRoleId = ZTeamDriveSDKConstants.FolderRoles.EDIT.getRoleId();
                }
                else {
                    mTeamRoleId = ZTeamDriveSDKConstants.FileRoles.EDIT.getRoleId();
                }
                // The existing link object is changed in place; mTeamOriginalRoleId still holds
                // the loaded role for later comparisons.
                if (teamPermission != null) {
                    if(mFileObject != null && mFileObject.getIsFolder()) {
                        teamPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mTeamRoleId));
                    }
                    else {
                        teamPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mTeamRoleId));
                    }
                }
                view.setText(getResources().getString(R.string.wd_share_team_members_edit));
                // isToBeDisabled is true when the pick differs from the original role. It goes to
                // enableSave as permissionEdit, so true enables save.
                boolean isToBeDisabled = originalRoleId == mTeamRoleId ? false : true;
                if(isToBeDisabled == false) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showTeamPermissionDialog editBtn 2:" + originalRoleId +":"+ mTeamRoleId+":"+isToBeDisabled);
                }
                enableSave(isToBeDisabled, null);
                mTeamRolePopup.dismiss();
            }
        });
        viewCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFileObject != null && mFileObject.getIsFolder()) {
                    mTeamRoleId = ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT.getRoleId();
                }
                else {
                    mTeamRoleId = ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT.getRoleId();
                }
                view.setText(getResources().getString(R.string.wd_share_team_members_view_comment));
                if (teamPermission != null) {
                    if(mFileObject != null && mFileObject.getIsFolder()) {
                        teamPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mTeamRoleId));
                    }
                    else {
                        teamPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mTeamRoleId));
                    }
                }
                boolean isToBeDisabled = originalRoleId == mTeamRoleId ? false : true;
                if(isToBeDisabled == false) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showTeamPermissionDialog viewCommentBtn 2:" + originalRoleId +":"+ mTeamRoleId+":"+isToBeDisabled);
                }
                enableSave(isToBeDisabled, null);
                mTeamRolePopup.dismiss();
            }
        });
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFileObject != null && mFileObject.getIsFolder()) {
                    mTeamRoleId = ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId();
                }
                else {
                    mTeamRoleId = ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId();
                }
                if (teamPermission != null) {
                    if(mFileObject != null && mFileObject.getIsFolder()) {
                        teamPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mTeamRoleId));
                    }
                    else {
                        teamPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mTeamRoleId));
                    }
                }
                view.setText(getResources().getString(R.string.wd_share_team_members_view));
                boolean isToBeDisabled = originalRoleId == mTeamRoleId ? false : true;
                if(isToBeDisabled == false) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showTeamPermissionDialog viewBtn 2:" + originalRoleId +":"+ mTeamRoleId+":"+isToBeDisabled);
                }
                enableSave(isToBeDisabled, null);
                mTeamRolePopup.dismiss();
            }
        });
        // The content is measured, then the popup is placed with its top-left corner at the
        // anchor's screen position.
        if ( !mTeamRolePopup.isShowing() ) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mTeamRolePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mTeamRolePopup.setAnimationStyle(R.anim.wd_dialog_fade_in);
            mTeamRolePopup.showAtLocation(mTeamRolePopup.getContentView(), Gravity.NO_GRAVITY, location[0], location[1]);
        } else {
            mTeamRolePopup.setAnimationStyle(R.anim.wd_dialog_fade_out);
            mTeamRolePopup.dismiss();
        }
    }
    /**
     * Same flow as the team popup, working on mOrgRoleId and orgPermission with its own popup
     * field. The first test likewise uses the file view role, so folders with no org link take the
     * else branch.
     */
    private void showOrgPermissionDialog(final HeaderTextView view, int originalRoleId) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.wd_permalink_settings_permission_popup_layout, null);
        mOrgRolePopup = new PopupWindow( getContext());
        mOrgRolePopup.setContentView(layout);
        mOrgRolePopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mOrgRolePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mOrgRolePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOrgRolePopup.setOutsideTouchable(true);
        AppCompatRadioButton editBtn =  layout.findViewById(R.id.edit_btn);
        AppCompatRadioButton viewCommentBtn =  layout.findViewById(R.id.view_comment_btn);
        AppCompatRadioButton viewBtn =  layout.findViewById(R.id.view_btn);

        if(orgPermission == null && mOrgRoleId == ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId()) {
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showOrgPermissionDialog default View Option------" );
            viewBtn.setSelected(true);
            viewBtn.setChecked(true);
            viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
        } else {
            int roleId = orgPermission == null ? mOrgRoleId : orgPermission.getRoleId();
            if(mFileObject!=null && mFileObject.getIsFolder()){
                if(roleId==(ZTeamDriveSDKConstants.FolderRoles.EDIT.getRoleId())) {
                    editBtn.setSelected(true);
                    editBtn.setChecked(true);
                    editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT.getRoleId())) {
                    viewCommentBtn.setSelected(true);
                    viewCommentBtn.setChecked(true);
                    viewCommentBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId())) {
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else{
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                }
            }else{
                if(roleId==(ZTeamDriveSDKConstants.FileRoles.EDIT.getRoleId())) {
                    editBtn.setSelected(true);
                    editBtn.setChecked(true);
                    editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT.getRoleId())) {
                    viewCommentBtn.setSelected(true);
                    viewCommentBtn.setChecked(true);
                    viewCommentBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                } else if(roleId==(ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId())) {
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                }   else {
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                }
            }

            if(orgPermission != null && !TextUtils.isEmpty(orgPermission.getExpirationDate())) {
                orgMemberExpirySwitch.setChecked(true);
                orgDateTxt.setText(orgPermission.getExpirationDate());
            }
            orgMemberExpirySwitch.setOnCheckedChangeListener(this);
        }
        // Edit pick for the org role. An existing org link is changed in place, and save is
        // enabled only when the pick differs from originalRoleId.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFileObject != null && mFileObject.getIsFolder()) {
                    mOrgRoleId = ZTeamDriveSDKConstants.FolderRoles.EDIT.getRoleId();
                }
                else {
                    mOrgRoleId = ZTeamDriveSDKConstants.FileRoles.EDIT.getRoleId();
                }
                if (orgPermission != null) {
                    if(mFileObject != null && mFileObject.getIsFolder()) {
                        orgPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mOrgRoleId));
                    }
                    else {
                        orgPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mOrgRoleId));
                    }
                }
                view.setText(getResources().getString(R.string.wd_share_team_members_edit));
                boolean isToBeDisabled = originalRoleId == mOrgRoleId ? false : true;
                if(isToBeDisabled == false) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showOrgPermissionDialog editBtn 1:" + originalRoleId +":"+ mOrgRoleId+":"+isToBeDisabled);
                }
                enableSave(isToBeDisabled, null);
                mOrgRolePopup.dismiss();
            }
        });
        viewCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking view-and-comment stores the file or folder role id and converts it
                // with the matching role lookup.
                if(mFileObject != null && mFileObject.getIsFolder()) {
                    mOrgRoleId = ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT.getRoleId();
                }
                else {
                    mOrgRoleId = ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT.getRoleId();
                }
                view.setText(getResources().getString(R.string.wd_share_team_members_view_comment));
                if (orgPermission != null) {
                    if(mFileObject != null && mFileObject.getIsFolder()) {
                        orgPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mOrgRoleId));
                    }
                    else {
                        orgPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mOrgRoleId));
                    }
                }
                boolean isToBeDisabled = originalRoleId == mOrgRoleId ? false : true;
                if(isToBeDisabled == false) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showOrgPermissionDialog viewCommentBtn 1:" + originalRoleId +":"+ mOrgRoleId+":"+isToBeDisabled);
                }
                enableSave(isToBeDisabled, null);
                mOrgRolePopup.dismiss();
            }
        });
        // View pick for the org role. With a loaded org link already on view, this gives
        // enableSave(false, null) and dims save.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFileObject != null && mFileObject.getIsFolder()) {
                    mOrgRoleId = ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId();
                }
                else {
                    mOrgRoleId = ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId();
                }
                if (orgPermission != null) {
                    if(mFileObject != null && mFileObject.getIsFolder()) {
                        orgPermission.setRoleId(DocsUserRolesLoader.getFolderRoles(mOrgRoleId));
                    }
                    else {
                        orgPermission.setRoleId(DocsUserRolesLoader.getFileRoles(mOrgRoleId));
                    }
                }
                view.setText(getResources().getString(R.string.wd_share_team_members_view));
                boolean isToBeDisabled = originalRoleId == mOrgRoleId ? false : true;
                if(isToBeDisabled == false) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showOrgPermissionDialog viewBtn 1:" + originalRoleId +":"+ mOrgRoleId+":"+isToBeDisabled);
                }
                enableSave(isToBeDisabled, null);
                mOrgRolePopup.dismiss();
            }
        });
        if ( !mOrgRolePopup.isShowing() ) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mOrgRolePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mOrgRolePopup.setAnimationStyle(R.anim.wd_dialog_fade_in);
            mOrgRolePopup.showAtLocation(mOrgRolePopup.getContentView(), Gravity.NO_GRAVITY, location[0], location[1]);
        } else {
            mOrgRolePopup.setAnimationStyle(R.anim.wd_dialog_fade_out);
            mOrgRolePopup.dismiss();
        }
    }

    /**
     * With a row type: TeamFolder enables save when any link exists, and TeamMember and OrgMember
     * enable it when their link is missing or permissionEdit is true. With no type, permissionEdit
     * alone decides. Example: enableSave(false, TeamMember) enables save with teamPermission null
     * and dims it once a team link exists.
     */
    private void enableSave(boolean permissionEdit, PermissionType permissionType) {
        if (permissionType != null && saveLink != null) {
            switch (permissionType) {
                case TeamFolder:
                    if (teamPermission == null && orgPermission == null && anyOneOnInternetPermission == null) {
                        saveLink.setEnabled(false);
                        saveLink.getIcon().setAlpha(130);
                    } else {
                        saveLink.setEnabled(true);
                        saveLink.getIcon().setAlpha(255);
                    }
                    break;
                case TeamMember:
                    if (teamPermission == null || permissionEdit) {
                        saveLink.setEnabled(true);
                        saveLink.getIcon().setAlpha(255);

                    } else {
                        saveLink.setEnabled(false);
                        saveLink.getIcon().setAlpha(130);

                    }
                    break;
                case OrgMember:
                    if (orgPermission == null || permissionEdit) {
                        saveLink.setEnabled(true);
                        saveLink.getIcon().setAlpha(255);

                    } else {
                        saveLink.setEnabled(false);
                        saveLink.getIcon().setAlpha(130);

                    }
                    break;

            }
        } else if (permissionEdit && saveLink != null) {
            saveLink.setEnabled(true);
            saveLink.getIcon().setAlpha(255);

        } else if (saveLink != null) {
            saveLink.setEnabled(false);
            saveLink.getIcon().setAlpha(130);

        }
    }


    /**
     * Switching on opens a date picker. A picked date shows in the picker's own format but is
     * stored as a four-digit year, two-digit month and two-digit day, in Locale.US, for the org or
     * team field.
     */
    private void showDatePicker(boolean isChecked, HeaderTextView dateTxt, boolean isOrg) {
        if(isChecked) {
            DatePickerFragment datePickerFragment = new DatePickerFragment();
            datePickerFragment.setOnDateSelectionListener(new ShareLinkFragment.DateSelectionInterface() {
                @Override
                public void onDateSelection(String dateString, Date date) {
                    dateTxt.setText(dateString);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String formattedDate = dateFormat.format(date);
                    if(isOrg) {
                        mOrgExpiryDateStr = formattedDate;
                    }
                    else {
                        mTeamExpiryDateStr = formattedDate;
                    }
                    // A picked date always counts as a change, even when it equals the stored
                    // expiry.
                    enableSave(true, null);
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),"-----Check PermalinkSettingsFragment showDatePicker dateString:" + dateString);
                }

                @Override
                public void onDateCancel() {
                    int dateTxtId = dateTxt.getId();
                    if (dateTxtId == R.id.team_member_date_txt) {
                            teamMemberExpirySwitch.setChecked(false);
                    } else if (dateTxtId == R.id.org_member_date_txt) {
                            orgMemberExpirySwitch.setChecked(false);
                    }
                    dateTxt.setText(getContext().getResources().getString(R.string.wd_share_none_str));
                }
            });
            if (getActivity() != null) {
                // Without an activity the picker is not shown, and the switch stays on with no
                // date.
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
            }
        }
        else {
            // Switching off clears the stored expiry. Save is enabled only when the existing link
            // had an expiry to remove. setChecked(false) on a switch that is already off fires no
            // change, so this does not recurse.
            int dateTxtId = dateTxt.getId();
            if (dateTxtId == R.id.team_member_date_txt) {
                    mTeamExpiryDateStr = null;
                    if(teamPermission != null && teamPermission.getExpirationDate() != null) {
                        enableSave(true, null);
                    }
                    teamMemberExpirySwitch.setChecked(false);
            } else if (dateTxtId == R.id.org_member_date_txt) {
                    mOrgExpiryDateStr = null;
                    if(orgPermission != null && orgPermission.getExpirationDate() != null) {
                        enableSave(true, null);
                    }
                    orgMemberExpirySwitch.setChecked(false);
            }
            dateTxt.setText(getResources().getString(R.string.wd_share_none_str));
        }
    }


    /**
     * Copies the text as plain text labelled Copied Text. The toast is shown even when no context
     * or clipboard was available.
     */
    private void copyToClipboard(String text) {
        Context context = getContext();
        if (context != null) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            if (clipboard != null) clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getContext(), activity.getResources().getString(R.string.wd_perma_link_copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * onSettingsCancel is called to leave the screen, including after a successful write.
     * onUpdatePermaLinkObject receives the link returned by a 9998 write. onSettingsUpdate
     * receives the additionalInfo of a 9999 delete.
     */
    public interface OnPermalinkSettingListener {

        void onSettingsCancel();

        void onUpdatePermaLinkObject(Permission permission);

        void onSettingsUpdate(Permission permission);
    }

    /**
     * Tells enableSave which row's rule to apply; passing null leaves the decision to
     * permissionEdit alone.
     */
    public enum PermissionType {
        TeamFolder,
        TeamMember,
        OrgMember
    }

}
