/*
 * Drives a RecyclerView of sharing rows for one file or folder, picking among three row layouts (a
 * workspace or team-folder summary row, link rows and member rows) from each item's list child
 * type. Holders read the shared list and adapter state such as the file object, workspace,
 * breadcrumb type and count, the publish flag and the token when bound, so setters should run
 * before the list is bound. Clicks go out through PermalinkSettingsListener,
 * IMultiSelectionListener and ShareMainFragment. Selection is kept as adapter positions in
 * SparseBooleanArrays. Remove, update and permalink methods edit the held list in place and send
 * fine-grained notifications.
 */
package com.zoho.work.drive.kit.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Link;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.Model.FileSharedData;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.apis.ZDocsURL;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.fragments.ShareMainFragment;
import com.zoho.work.drive.kit.interfaces.IMultiSelectionListener;
import com.zoho.work.drive.kit.interfaces.PermalinkSettingsListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.DocsUtil;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.views.AvatarImageView;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Each item's getListChildType() must equal TYPE_RESOURCE, TYPE_LINK or TYPE_MEMBER, because
 * getItemViewType passes it straight to onCreateViewHolder. Holders read adapter fields when bound
 * rather than keeping their own copies, so a setter takes effect on the next bind of each row.
 */
public class ShareMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // List child types
    private static final int TYPE_RESOURCE = 0;
    private static final int TYPE_LINK = 1;
    private static final int TYPE_MEMBER = 2;

    /**
     * The caller's list is held by reference, not copied; removeFileSharedDataObject,
     * updatePermaLinkObject and onRemoveFilePermissions change it in place, so the caller sees
     * those edits.
     */
    private ArrayList<FileSharedData> mSharedDataList;
    private ShareMainFragment mShareMainFragment;
    private Activity activity;
    private IMultiSelectionListener mISelectionListener;
    /**
     * Keys are adapter positions, not items, so a selected key points at whatever item sits at
     * that index after the list changes.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Kept in step with selectedItems by toggleSelection; no bind code in this class reads it.
     */
    private SparseBooleanArray animationItemsIndex;
    /**
     * Picks the title wording for permalink rows through the switch cases in
     * ShareLinkHolder.initViews.
     */
    private int mBreadCrumbsItemType;
    /**
     * Filled only by getSharedSelectedPermissionList and emptied by clearSelections.
     * SharedMemberHolder.onClick treats a non-empty list as multi-selection mode.
     */
    private List<FileSharedData> mSharedSelectedObjectList = null;
    private Files mFilesObject;
    private PermalinkSettingsListener mLinkListener;
    private Workspace workspaceObject;
    /**
     * Compared with 1 in the 6602 title branch: at most 1 gives the collaborators wording, more
     * gives the team-folder member wording.
     */
    private int mBreadCrumbsCount;
    /**
     * When false, external link rows are greyed and their popup hides the settings and copy
     * actions.
     */
    private boolean mCanPublish;
    /**
     * Passed to every member avatar in SharedMemberHolder.initViews.
     */
    private String oAuthToken;

    /**
     * Starts with empty selection state and no listeners, file object or workspace. Call
     * setmLinkListener and setmISelectionListener before rows can be clicked, because the holders
     * call these listeners without null checks on most paths.
     */
    public ShareMemberListAdapter(Activity activity, ShareMainFragment shareMainFragment, ArrayList<FileSharedData> sharedDataList, int mBreadCrumbsItemType, int mBreadCrumbsCount, boolean canPublish, String token) {
        this.activity = activity;
        mShareMainFragment = shareMainFragment;
        this.mSharedDataList = sharedDataList;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        mSharedSelectedObjectList = new ArrayList<>();
        this.mBreadCrumbsItemType = mBreadCrumbsItemType;
        this.mBreadCrumbsCount = mBreadCrumbsCount;
        mCanPublish = canPublish;
        oAuthToken = token;
    }

    /**
     * Swaps in a new list and rebinds every row. searchDataSize is only logged. Selection keys are
     * not cleared, so positions selected before the swap stay selected against the new items.
     */
    public void setSharedMemberList(ArrayList<FileSharedData> sharedDataList, int searchDataSize) {

        PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-------Check ShareMemberListAdapter setSharedMemberList Size:" + mSharedDataList.size() +":"+sharedDataList.size()+":"+searchDataSize);
        mSharedDataList = sharedDataList;
        notifyDataSetChanged();
    }

    /**
     * Only the list reference is replaced, and a single insertion is reported at position. The
     * passed list must already hold the new item at that index with every other item unmoved, or
     * RecyclerView's view of the data falls out of step.
     */
    public void insertSharedItem(ArrayList<FileSharedData> sharedDataList, int position) {
        mSharedDataList = sharedDataList;
        notifyItemInserted(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types fall through the switch to the null return, so each item must carry
        // one of the three type constants.
        switch (viewType) {
            case TYPE_RESOURCE:
                View v0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.wd_share_workspace_list_child
                        , parent, false);
                return new SharedResourceHolder(v0);
            case TYPE_LINK:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.wd_share_link_list_child
                        , parent, false);
                return new ShareLinkHolder(v1);
            case TYPE_MEMBER:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.wd_share_members_list_child
                        , parent, false);
                return new SharedMemberHolder(v2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type; each holder reads its item from
        // mSharedDataList by position.
        if (holder instanceof SharedResourceHolder) {
            ((SharedResourceHolder) holder).initViews(position);
        } else if (holder instanceof ShareLinkHolder) {
            ((ShareLinkHolder) holder).initViews(position);
        } else if (holder instanceof SharedMemberHolder) {
            ((SharedMemberHolder) holder).initViews(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is out of range; RecyclerView only asks for positions below
        // getItemCount().
        return mSharedDataList.get(position).getListChildType();
    }

    @Override
    public long getItemId(final int position) {
        // Keeps the base Adapter behaviour, which gives RecyclerView.NO_ID while stable IDs are
        // not turned on.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, though the other methods that index the list do not all
        // check for null.
        return mSharedDataList == null ? 0 : mSharedDataList.size();
    }

    public PermalinkSettingsListener getmLinkListener() {
        return mLinkListener;
    }

    public void setmLinkListener(PermalinkSettingsListener linkListener) {
        mLinkListener = linkListener;
    }

    public Workspace getWorkspaceObject() {
        return workspaceObject;
    }

    public void setWorkspaceObject(Workspace workspaceObject) {
        this.workspaceObject = workspaceObject;
    }

    /**
     * Shows either the permalink of the file or folder (an item whose getExternalLink() is null)
     * or one external link. The row body opens settings and the more button opens an action popup.
     */
    private class ShareLinkHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemSelectedListener {
        private HeaderTextView titleTxt;
        private HeaderTextView permaLinkTXT;
        private AppCompatImageView mMoreIcon;
        private View moreOptionBtn;
        private RelativeLayout cardView;
        private AvatarImageView memberIcon;
        private View divider;
        private FileSharedData sharedData;
        private ColorStateList defaultTitleColors;
        private ColorStateList defaultLinkColors;
        private ColorStateList defaultIconTint;
        private ColorStateList defaultMoreTint;


        /**
         * The inflated colours and tints are saved once here so initViews can put them back before
         * each bind; otherwise a recycled holder that was greyed for an unpublishable external
         * link would stay grey when reused for another row.
         */
        private ShareLinkHolder(View convertView) {
            super(convertView);
            memberIcon = convertView.findViewById(R.id.avatar_icon);
            titleTxt = convertView.findViewById(R.id.link_txt);
            permaLinkTXT = convertView.findViewById(R.id.member);
            divider = convertView.findViewById(R.id.divider);
            mMoreIcon = convertView.findViewById(R.id.more_icon);
            moreOptionBtn = convertView.findViewById(R.id.more_btn);
            cardView = convertView.findViewById(R.id.card_view);
            defaultTitleColors = titleTxt.getTextColors();
            defaultLinkColors = permaLinkTXT.getTextColors();
            defaultIconTint = memberIcon.getImageTintList();
            defaultMoreTint = mMoreIcon.getImageTintList();
            cardView.setOnClickListener(this);
            moreOptionBtn.setOnClickListener(this);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

        /**
         * Restores the default visibility and colours first, then fills the title and link text in
         * one of three ways: permalink with a permission, permalink without one, or external link.
         * It then picks the icon and the divider.
         */
        public void initViews(int position) {
            sharedData = mSharedDataList.get(position);
            permaLinkTXT.setVisibility(View.VISIBLE);
            titleTxt.setTextColor(defaultTitleColors);
            permaLinkTXT.setTextColor(defaultLinkColors);
            memberIcon.setImageTintList(defaultIconTint);
            mMoreIcon.setImageTintList(defaultMoreTint);
            if (sharedData != null && sharedData.getExternalLink() == null) {
                if (sharedData.getPermission() != null) {
                    // The shared type is compared without regard to case, and each
                    // equalsIgnoreCase call is guarded against a null type. A null type falls into
                    // the breadcrumb switch below.
                    if (sharedData.getPermission().getSharedType()!= null && sharedData.getPermission().getSharedType().equalsIgnoreCase("everyone")) {
                            titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_with_anyone)));
                    }  else if (sharedData.getPermission().getSharedType()!= null && sharedData.getPermission().getSharedType().equalsIgnoreCase("organisation")) {
                            titleTxt.setText(String.format("%s - %s%s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_team_header_prefix), activity.getResources().getString(R.string.wd_share_org_header_suffix)));
                    }else if (sharedData.getPermission().getSharedType()!= null && sharedData.getPermission().getSharedType().equalsIgnoreCase("teammembers")) {
                        // The team name is looked up from the workspace parent id first, then from
                        // the file's team id. If the DB has no named team, the name stored in
                        // SharedPref is used, and last the prefix and suffix with no name between
                        // them.
                        Team teamObject = null;
                        if (workspaceObject != null && workspaceObject.getParentId()!= null){
                            teamObject = DbHandler.INSTANCE.getTeamFromId(activity ,workspaceObject.getParentId());
                        }else if (mFilesObject != null && mFilesObject.getTeamId()!= null){
                            teamObject = DbHandler.INSTANCE.getTeamFromId(activity ,mFilesObject.getTeamId());
                        }

                        if (teamObject!= null && teamObject.name!= null) {
                            titleTxt.setText(String.format("%s%s%s", activity.getResources().getString(R.string.wd_share_team_header_prefix), teamObject.name, activity.getResources().getString(R.string.wd_share_team_header_suffix)));
                        }else if (SharedPref.Companion.getInstance()!= null && SharedPref.Companion.getInstance().getTeamName()!= null){
                            titleTxt.setText(String.format("%s%s%s", activity.getResources().getString(R.string.wd_share_team_header_prefix), SharedPref.Companion.getInstance().getTeamName(), activity.getResources().getString(R.string.wd_share_team_header_suffix)));
                        }else {
                            titleTxt.setText(String.format("%s%s%s", activity.getResources().getString(R.string.wd_share_team_header_prefix),"", activity.getResources().getString(R.string.wd_share_team_header_suffix)));
                        }
                    } else {
                        // Any other shared type takes its wording from mBreadCrumbsItemType. Each
                        // case still writes the permalink, or the parent-folder notice, into
                        // permaLinkTXT after the switch.
                        switch (mBreadCrumbsItemType) {
                            case 6601:
                                // getCurrentFilePermissionList() is compared as a count: above
                                // zero the second line stays visible, otherwise the same title is
                                // shown but the link line is hidden.
                                if (mShareMainFragment != null && mShareMainFragment.getCurrentFilePermissionList() > 0) {
                                    titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_collaborators)));
                                } else {
                                    titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_collaborators)));
                                    permaLinkTXT.setVisibility(View.GONE);
                                }
                                break;
                            case 6602:
                                if (mBreadCrumbsCount <= 1) {
                                    titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_collaborators)));
                                } else {
                                    titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_team_folder_member_collaborator)));
                                }
                                break;
                            case 6603:
                                titleTxt.setText(String.format("%s - %s %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_team_folder), activity.getResources().getString(R.string.wd_members)));
                                break;
                            case 6604:
                                titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_org_folder_members)));
                                break;
                            default:
                                PrintLogUtils.getInstance().printLog(2, getClass().getName(), "-------Check ShareMemberListAdapter ShareLinkHolder 5 default:" + sharedData.getSharedLink());
                                // A list longer than one means other rows exist beside this link,
                                // so the collaborators wording is used; a single-row list gets the
                                // not-shared message.
                                if (mSharedDataList != null && mSharedDataList.size() > 1) {
                                    titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_collaborators)));
                                } else {
                                    titleTxt.setText(activity.getResources().getString(R.string.wd_link_not_shared_with_anyone));
                                }

                                break;

                        }
                    }
                    // The parent-folder notice comes first. Next is the permission's own
                    // permalink, and only when that is null is the item's shared link used.
                    if (sharedData.isPublicSharedByParent()) {
                        permaLinkTXT.setText(activity.getResources().getString(R.string.wd_public_shared_from_parent_folder));
                    } else if (sharedData.getPermission().getPermalink() != null) {
                        permaLinkTXT.setText(sharedData.getPermission().getPermalink());
                    } else {
                        permaLinkTXT.setText(sharedData.getSharedLink());
                    }
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check ShareMemberListAdapter ShareLinkHolder 6:" + mBreadCrumbsCount+":" + mBreadCrumbsItemType);
                    // Without a permission, the same breadcrumb cases apply. In case 6601 with no
                    // permissions listed, the not-shared title is made a single-line marquee and
                    // the link line is hidden.
                    switch (mBreadCrumbsItemType) {
                        case 6601:
                            if (mShareMainFragment != null && mShareMainFragment.getCurrentFilePermissionList() > 0) {

                                titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_collaborators)));

                            } else {
                                titleTxt.setText(activity.getResources().getString(R.string.wd_link_not_shared_with_anyone));
                                titleTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                titleTxt.setSelected(true);
                                titleTxt.setSingleLine(true);
                                permaLinkTXT.setVisibility(View.GONE);
                            }

                            break;
                        case 6602:
                            if (mBreadCrumbsCount <= 1) {
                                titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_collaborators)));
                            } else {
                                titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_team_folder_member_collaborator)));
                            }

                            break;
                        case 6603:
                            titleTxt.setText(String.format("%s - %s %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_team_folder), activity.getResources().getString(R.string.wd_members)));
                            break;
                        case 6604:
                            titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_org_folder_members)));
                            break;
                        default:
                            PrintLogUtils.getInstance().printLog(2, getClass().getName(), "-------Check ShareMemberListAdapter ShareLinkHolder 7 default:"+ mBreadCrumbsCount);
                            if (mSharedDataList != null && mSharedDataList.size() > 1) {
                                titleTxt.setText(String.format("%s - %s", activity.getResources().getString(R.string.wd_share_permalink), activity.getResources().getString(R.string.wd_share_collaborators)));
                            } else {
                                titleTxt.setText(activity.getResources().getString(R.string.wd_link_not_shared_with_anyone));
                            }
                            break;

                    }
                    // A non-null shared link overrides the hiding above, so the link is shown even
                    // under the not-shared title.
                    if (sharedData != null && sharedData.getSharedLink() != null) {
                        permaLinkTXT.setVisibility(View.VISIBLE);
                        permaLinkTXT.setText(sharedData.getSharedLink());
                    }
                }


            } else if (sharedData != null && sharedData.getExternalLink() != null) {
                // External links show their name and URL. When publishing is not allowed, both
                // texts are greyed using the fragment's resources if a fragment is set, otherwise
                // the activity's.
                titleTxt.setText(sharedData.getExternalLink().linkName);
                permaLinkTXT.setText(sharedData.getExternalLink().getLink());
                if (!mCanPublish && mShareMainFragment != null){
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-------Check ShareMemberListAdapter ShareLinkHolder 8:" + mBreadCrumbsItemType+":" + mCanPublish);
                    titleTxt.setTextColor(mShareMainFragment.getResources().getColor(R.color.wd_color_divider_grey));
                    permaLinkTXT.setTextColor(mShareMainFragment.getResources().getColor(R.color.wd_color_divider_grey));
                } else if (!mCanPublish && activity != null){
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-------Check ShareMemberListAdapter ShareLinkHolder 9:" + mBreadCrumbsItemType+":" + mCanPublish);
                    titleTxt.setTextColor(activity.getResources().getColor(R.color.wd_color_divider_grey));
                    permaLinkTXT.setTextColor(activity.getResources().getColor(R.color.wd_color_divider_grey));
                }else {
                    PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-------Check ShareMemberListAdapter ShareLinkHolder 10:" + mBreadCrumbsItemType+":" + mCanPublish);
                }

            }
            // This check also sends a null item to the else branch, so a null item gets the
            // external-link icon.
            if (sharedData != null && sharedData.getExternalLink() == null) {
                memberIcon.setImageResource(R.drawable.wd_ic_link);
            } else {
                memberIcon.setImageResource(R.drawable.wd_ic_new_external_share_link);
                // Unlike the text colouring above, the tint prefers the activity context and falls
                // back to the fragment's context.
                if (!mCanPublish && activity != null){
                    memberIcon.setImageTintList(ContextCompat.getColorStateList(activity , R.color.wd_color_divider_grey));
                    mMoreIcon.setImageTintList(ContextCompat.getColorStateList(activity , R.color.wd_color_divider_grey));
                }else if (!mCanPublish && mShareMainFragment != null){
                    memberIcon.setImageTintList(ContextCompat.getColorStateList(mShareMainFragment.getContext() , R.color.wd_color_divider_grey));
                    mMoreIcon.setImageTintList(ContextCompat.getColorStateList(mShareMainFragment.getContext() , R.color.wd_color_divider_grey));
                }

            }

            // A divider is drawn only when the next row is a member row. For example, in [link,
            // member, member] position 0 shows it, while in [link, link, member] position 0 hides
            // it and position 1 shows it.
            divider.setVisibility(View.GONE);
            int nextIndex = position + 1;
            if (nextIndex < mSharedDataList.size()) {
                if (mSharedDataList.get(nextIndex).getListChildType() == TYPE_MEMBER) {
                    divider.setVisibility(View.VISIBLE);
                }
            }

        }


        /**
         * Any click on the row outside the more button and card view reaches here, because the row
         * root uses the same listener, but it matches neither id and does nothing.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.more_btn) {
                showLinkPopup();
            } else if (view.getId() == R.id.card_view) {

                // A permalink that is public through its parent folder opens settings only when
                // the item has no permission of its own; with a permission, a toast explains that
                // the sharing comes from the parent folder.
                if (sharedData.getExternalLink() == null) {
                    if (sharedData.isPublicSharedByParent()) {
                        if (sharedData.getPermission() == null) {
                            mLinkListener.onClickLinkSetting();
                        } else {
                            if (activity!= null){
                                Toast.makeText(activity, activity.getResources().getString(R.string.wd_public_shared_from_parent_folder), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        mLinkListener.onClickLinkSetting();
                    }
                } else {
                    mLinkListener.onChangeExternalLinkSetting(sharedData.getExternalLink());
                }

            }

        }


        /**
         * Builds a new popup on every tap. Settings is relabelled and Delete is shown for external
         * links. Settings is hidden when the link is public through the parent, and both Settings
         * and Copy are hidden for an external link when publishing is not allowed.
         */
        private void showLinkPopup() {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.wd_share_link_popup_layout, null);
            HeaderTextView linkSetting = popupView.findViewById(R.id.link_settings);
            HeaderTextView copyLink = popupView.findViewById(R.id.copy_link);
            if (sharedData.getExternalLink() != null) {
                linkSetting.setText(activity.getResources().getString(R.string.wd_settings));
                popupView.findViewById(R.id.delete_link).setVisibility(View.VISIBLE);
            }
            if (sharedData.isPublicSharedByParent()) {
                linkSetting.setVisibility(View.GONE);
            } else {
                linkSetting.setVisibility(View.VISIBLE);
            }
            if (sharedData.getExternalLink() != null && !mCanPublish){
                linkSetting.setVisibility(View.GONE);
                copyLink.setVisibility(View.GONE);
            }

            PopupWindow rolePopup = new PopupWindow(activity);
            rolePopup.setAnimationStyle(R.style.WD_popup_window_animation_permission);

            rolePopup.setContentView(popupView);
            rolePopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            rolePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            rolePopup.setBackgroundDrawable(new BitmapDrawable());
            rolePopup.setOutsideTouchable(true);
            // Opens the permalink settings or the external link settings, matching the row's kind.
            linkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sharedData.getExternalLink() == null) {
                        mLinkListener.onClickLinkSetting();
                    } else {
                        mLinkListener.onChangeExternalLinkSetting(sharedData.getExternalLink());
                    }
                    rolePopup.dismiss();
                }
            });
            copyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL to copy is chosen in order: the permission's permalink, then the
                    // external link's URL, then the file object's permalink. If none is present,
                    // only a log line is written and the popup still closes.
                    if (sharedData != null && sharedData.getPermission() != null && sharedData.getPermission().getPermalink() != null && mLinkListener != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check ShareMemberListAdapter Shared Copy PermaLink:" + sharedData.getPermission().getPermalink());
                        mLinkListener.onCopyLink(sharedData.getPermission().getPermalink());
                    } else if (sharedData != null && sharedData.getExternalLink() != null && sharedData.getExternalLink().getLink() != null && mLinkListener != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check ShareMemberListAdapter Shared Copy Link:" + sharedData.getExternalLink().linkName + ":" + sharedData.getExternalLink().getLink());
                        mLinkListener.onCopyLink(sharedData.getExternalLink().getLink());
                    } else if (mFilesObject != null && mFilesObject.getPermalink() != null && mLinkListener != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check ShareMemberListAdapter Copy Link:" + mFilesObject.getPermalink());
                        mLinkListener.onCopyLink(mFilesObject.getPermalink());
                    } else {
                        PrintLogUtils.getInstance().printLog(2, getClass().getName(), "-------Check ShareMemberListAdapter Copy Link NULL Object-------");
                    }

                    rolePopup.dismiss();
                }
            });
            // Delete is only made visible for external links, so getExternalLink() is non-null
            // when this runs from a visible button.
            popupView.findViewById(R.id.delete_link).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLinkListener.onDeleteLink(sharedData.getExternalLink());
                    rolePopup.dismiss();
                }
            });
            // The popup was just created and is not yet showing, so this branch shows it.
            // measure(0, 0) measures the button at its wanted size so getMeasuredWidth() has a
            // value.
            if (!rolePopup.isShowing()) {
                int[] loc_int = new int[2];
                moreOptionBtn.measure(0, 0);
                moreOptionBtn.getLocationOnScreen(loc_int);
                int xCo = loc_int[0];
                int[] location = new int[2];
                moreOptionBtn.getLocationOnScreen(location);

                // The x position is the button's left edge, minus half its width, minus 60 dp. For
                // example, a button at x 900 with width 48 gives 900 - 24 - dpToPx(60). y is the
                // button's top edge.
                rolePopup.showAtLocation(rolePopup.getContentView(), Gravity.NO_GRAVITY, xCo - (moreOptionBtn.getMeasuredWidth() / 2) - DisplayUtils.dpToPx(60), location[1]);
            } else {
                rolePopup.dismiss();
            }
        }
    }

    /**
     * The summary row that names the shared resource and its collaborator count. Tapping its
     * members icon or text opens the team-folder member list.
     */
    private class SharedResourceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemSelectedListener {
        private HeaderTextView titleTxt;
        private HeaderTextView memberTxt;
        private AvatarImageView memberIcon;


        private SharedResourceHolder(View convertView) {
            super(convertView);
            memberIcon = convertView.findViewById(R.id.avatar_icon);
            titleTxt = convertView.findViewById(R.id.share_title_txt);
            memberTxt = convertView.findViewById(R.id.share_resource_members_txt);
            convertView.findViewById(R.id.show_workspace_members_icon).setOnClickListener(this);
            convertView.findViewById(R.id.text_container).setOnClickListener(this);

            convertView.setOnClickListener(this);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }

        public void initViews(int position) {
            FileSharedData shareObject = mSharedDataList.get(position);

            if (shareObject != null) {
                // Both strings are format resources, filled with the resource name and the
                // collaborator count from the item. A null item leaves the holder's previous text
                // in place.
                titleTxt.setText(String.format(activity.getResources().getString(R.string.wd_share_member_list_share), shareObject.getSharedMetaResourceName()));
                memberTxt.setText(String.format(activity.getResources().getString(R.string.wd_members_count_share), shareObject.getSharedMetaCollaboratorsCount()));
                memberIcon.setImageResource(R.drawable.wd_ic_members);
            }


        }

        @Override
        public void onClick(View view) {
            // The row root also uses this listener, but only these two ids act, and only when a
            // link listener is set.
            if (view.getId() == R.id.show_workspace_members_icon || view.getId() == R.id.text_container) {
                if (mLinkListener!=null) {
                    mLinkListener.onClickTeamFolderMembers();
                }
            }
        }
    }


    public void setmISelectionListener(IMultiSelectionListener imultiSelectionListener) {
        mISelectionListener = imultiSelectionListener;
    }

    /**
     * Read by the link and member holders at bind and click time, for the team id, the permalink
     * fallback, the folder check and the resource id comparison. Call notifyDataSetChanged
     * afterwards if rows are already shown.
     */
    public void setFileObject(Files fileObject){
        mFilesObject = fileObject;
    }

    /**
     * Only the item type is stored; mBreadCrumbsCount keeps the value given to the constructor.
     */
    public void setBreadCrumbsItemType(int breadCrumbsItemType, int breadCrumbsCount){
        mBreadCrumbsItemType = breadCrumbsItemType;
    }

    /**
     * A row for one collaborator, with avatar, name, shared-by line and role label. The label
     * opens a role popup, the remove icon asks before removing access, and a long press starts
     * multi-selection.
     */
    private class SharedMemberHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener {
        private AvatarImageView memberIcon;
        private ImageView removeShare;
        private TextView displayName;
        private RelativeLayout avatarBackIcon;
        private TextView memberSpinnerBtn;
        private TextView sharedBy;
        private FileSharedData sharedData;
        private ColorStateList defaultRoleColors;
        /**
         * Read from SharedPref once, when the holder is created. The value 1 hides the organize
         * option for folders and the share option for files in the role popup.
         */
        int mUserEditionType = SharedPref.Companion.getInstance().getOrganizationType();

        /**
         * The role label's inflated text colours are saved so initViews can undo the grey applied
         * to inherited permissions.
         */
        private SharedMemberHolder(View convertView) {
            super(convertView);
            memberIcon = convertView.findViewById(R.id.avatar_icon);
            displayName = convertView.findViewById(R.id.member_full_name);
            sharedBy = convertView.findViewById(R.id.shared_by_txt);
            memberSpinnerBtn = convertView.findViewById(R.id.member_role_spinner_txt);
            avatarBackIcon = convertView.findViewById(R.id.avatar_back_icon);
            removeShare = convertView.findViewById(R.id.remove_share_image);
            defaultRoleColors = memberSpinnerBtn.getTextColors();


            memberSpinnerBtn.setVisibility(View.VISIBLE);
            memberSpinnerBtn.setOnClickListener(this);
            removeShare.setOnClickListener(this);
            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);
        }

        /**
         * Hands the layout position to the selection listener, which decides whether to toggle it.
         * The true return value consumes the long press, so the row's click listener does not fire
         * for the same gesture.
         */
        @Override
        public boolean onLongClick(View view) {
            mISelectionListener.onRowIconLongClicked(getLayoutPosition());
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMemberListAdapter onLongClick:" + getLayoutPosition());
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }


        /**
         * Reads the item's permission without a null check before the guarded blocks further down,
         * so member rows are expected to carry a permission.
         */
        @SuppressLint("ResourceType")
        public void initViews(final int position) {

            sharedData = mSharedDataList.get(position);

            if (sharedData != null) {
                displayName.setText(sharedData.getPermission().getDisplayName());
                sharedBy.setText(String.format("%s %s", activity.getResources().getString(R.string.wd_share_team_members_shared_by), sharedData.getPermission().getSharedBy()));
                // Group entries get a fixed group logo. Other members get an avatar drawn once the
                // token callback runs.
                if (sharedData.getPermission().sharedType.equals("groupmembers")) {
                    memberIcon.setImageResource(R.drawable.wd_ic_groups_logo_used_in_web);
                } else {

                    // The callback ignores its three arguments and passes the adapter's oAuthToken
                    // to setMember. The avatar gets initials from the display name, a text colour
                    // derived from that name, and an image URL built from the permission's
                    // share-to value.
                    ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                        @Override
                        public Unit invoke(String s, String s2, HashMap<String, String> hashMap) {
                            Permission permission1 = sharedData.getPermission();
                            String textName = DocsUtil.getInitialStrings(permission1.getDisplayName());
                            String imageURL = ZDocsURL.getRequiredURL(123, permission1.getShareTo(), false, -1, false, 0, false);
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareMemberListAdapter initViews Initial Text:" + textName +":"+imageURL);
                            memberIcon.setMember(permission1, imageURL, false, textName, DocsUtil.avatarTextColorValue(permission1.getDisplayName()), false, true,oAuthToken);
                            return null;
                        }
                    });

                }
            }
            // Resets the role label colour and compound drawable filters so a recycled holder does
            // not keep the grey from an earlier inherited row.
            memberSpinnerBtn.setTextColor(defaultRoleColors);
            for (Drawable drawable : memberSpinnerBtn.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable.clearColorFilter();
                }
            }
            // A permission whose resource id differs from the current file's resource id, ignoring
            // case, belongs to another resource. Its label and drawables are greyed, and onClick
            // shows a toast instead of the role popup for it.
            if (mFilesObject != null && sharedData != null && sharedData.getPermission() != null && sharedData.getPermission().getResourceId() != null && mFilesObject.getResourceId() != null && activity!=null) {
                if (!sharedData.getPermission().getResourceId().equalsIgnoreCase(mFilesObject.getResourceId())) {
                    memberSpinnerBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_grey_color_text));

                    for (Drawable drawable : memberSpinnerBtn.getCompoundDrawablesRelative()) {
                        if (drawable!= null){
                            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(memberSpinnerBtn.getContext(), R.color.wd_color_grey_color_text), PorterDuff.Mode.SRC_IN));
                        }
                    }


                }
            }

            if (sharedData != null && sharedData.getPermission() != null && mFilesObject != null ) {
                // Folders map role ids 3 to organize, 5 to edit, 34 to view, 7 to upload and 6 to
                // view and comment, with any other id showing edit. Files go through
                // setFilesAccessLevels, which has its own mapping.
                if (mFilesObject.getIsFolder()){
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMemberListAdapter initViews 1:" + sharedData.getPermission().getRoleId());
                    if (sharedData.getPermission().getRoleId() == 3) {
                        memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_organize));
                    } else if (sharedData.getPermission().getRoleId() == 5) {
                        memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_edit));
                    } else if (sharedData.getPermission().getRoleId() == 34) {
                        memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view));
                    } else if (sharedData.getPermission().getRoleId() == 7) {
                        memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_upload));
                    }else if (sharedData.getPermission().getRoleId() == 6) {
                        memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view_comment));
                    } else {
                        memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_edit));
                    }
                }else {
                    setFilesAccessLevels(sharedData.getPermission().getRoleId(), memberSpinnerBtn);
                }
            } else if (sharedData != null && sharedData.getPermission() != null) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMemberListAdapter initViews 2:" + sharedData.getPermission().getRoleId());

                setFilesAccessLevels(sharedData.getPermission().getRoleId(), memberSpinnerBtn);
            } else {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMemberListAdapter initViews 3------");

                // With no permission, -1 falls to the default case of setFilesAccessLevels and the
                // label reads edit.
                setFilesAccessLevels(-1, memberSpinnerBtn);
            }
            // Activation and the selection overlay both come from selectedItems, so
            // toggleSelection's notifyItemChanged is enough to refresh a row.
            itemView.setActivated(selectedItems.get(position, false));
            applyIconAnimation(this, position);
            memberSpinnerBtn.measure(0, 0);

        }

        /**
         * While mSharedSelectedObjectList is non-empty, any tap on the row, label or remove icon
         * only flips the avatar overlay and reports the position to the selection listener.
         */
        @Override
        public void onClick(View view) {
            if (mSharedSelectedObjectList.size() > 0) {
                if (avatarBackIcon.getVisibility() == View.VISIBLE) {
                    avatarBackIcon.setVisibility(View.GONE);
                } else {
                    avatarBackIcon.setVisibility(View.VISIBLE);
                }
                mISelectionListener.onRowIconClicked(getLayoutPosition());
            } else if (view.getId() == R.id.member_role_spinner_txt) {
                if (mShareMainFragment != null) {
                    mShareMainFragment.getCurrentBreadCrumbsID();
                }

                // The resource id check matches the one in initViews. A permission from another
                // resource gets the parent-folder toast. When the file object or either id is
                // missing, the popup opens without the check.
                if (mFilesObject != null && sharedData != null && sharedData.getPermission() != null && sharedData.getPermission().getResourceId() != null && mFilesObject.getResourceId() != null && activity!=null) {
                    if (!sharedData.getPermission().getResourceId().equalsIgnoreCase(mFilesObject.getResourceId())) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.wd_public_shared_from_parent_folder), Toast.LENGTH_SHORT).show();
                    } else {
                        showMemberOptionPopup();
                    }
                } else {
                    showMemberOptionPopup();
                }


            } else if (view.getId() == R.id.remove_share_image && activity!=null) {
                // The message format takes three arguments in order: the entity label, the bold
                // display name and the bold app name. Missing parts become empty strings. Removal
                // only runs when the device is online and a fragment is set; Cancel does nothing.
                if (sharedData != null && sharedData.getPermission() != null) {
                    Permission permobj = sharedData.getPermission();
                    String span = "";
                    if (permobj != null && permobj.getShareToEntityInfo() != null && permobj.getShareToEntityInfo().getEntityLabel() != null) {
                        span = permobj.getShareToEntityInfo().getEntityLabel();
                    }
                    String lastSpan = "";
                    if (permobj != null && permobj.getAppShareData() != null && permobj.getAppShareData().getAppData() != null && permobj.getAppShareData().getAppData().getAppName() != null) {
                        lastSpan = permobj.getAppShareData().getAppData().getAppName();
                    }
                    String message = String.format(activity.getResources().getString(R.string.wd_members_with_access_to) + " " + activity.getResources().getString(R.string.wd_share_association_delete), span, "<b>" + permobj.getDisplayName() + "</b>", "<b>" + lastSpan + "</b>");
                    AppSnippet.INSTANCE.showAlertDialog(activity, (dialogInterface, i) -> {
                        if (NetworkUtil.isOnline(activity) && mShareMainFragment != null) {
                            mShareMainFragment.removeFileSharing(sharedData);
                        }

                    }, (dialogInterface, i) -> {
                    }, activity.getResources().getString(R.string.wd_remove_share), message, R.string.wd_remove_option, R.string.wd_cancel, true).show();

                }
            }


        }

        /**
         * The button's screen location is read first, then a new popup is built each time. Option
         * visibility and the checked option depend on whether the file object is a folder, on
         * mUserEditionType and on the current role id. With no file object, the layout's own
         * visibility is kept and no option is checked.
         */
        private void showMemberOptionPopup() {
            int[] location = new int[2];
            memberSpinnerBtn.getLocationOnScreen(location);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.wd_share_member_permisssion_popup_layout, null);
            PopupWindow rolePopup = new PopupWindow(activity);
            rolePopup.setContentView(popupView);
            rolePopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            rolePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            rolePopup.setBackgroundDrawable(new BitmapDrawable());
            rolePopup.setOutsideTouchable(true);
            rolePopup.setAnimationStyle(R.style.WD_popup_window_animation_permission);
            AppCompatRadioButton organizeBtn = popupView.findViewById(R.id.organize_btn);
            AppCompatRadioButton shareBtn = popupView.findViewById(R.id.share_btn);
            AppCompatRadioButton editBtn = popupView.findViewById(R.id.edit_btn);
            AppCompatRadioButton viewCommentBtn = popupView.findViewById(R.id.view_comment_btn);
            AppCompatRadioButton viewFillBtn = popupView.findViewById(R.id.view_fill_btn);
            AppCompatRadioButton viewBtn = popupView.findViewById(R.id.view_btn);



            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMemberListAdapter showMemberOptionPopup-------");
            // For folders, share and view-and-fill are always hidden. Organize appears unless the
            // edition type is 1. Role ids 3, 5, 6 and 34 check organize, edit, view-and-comment
            // and view; any other id leaves nothing checked.
            if (mFilesObject != null && mFilesObject.getIsFolder()) {
                if (mUserEditionType == 1) {
                    organizeBtn.setVisibility(View.GONE);
                } else {
                    organizeBtn.setVisibility(View.VISIBLE);
                }
                shareBtn.setVisibility(View.GONE);
                viewFillBtn.setVisibility(View.GONE);
                switch (sharedData.getPermission().getRoleId()) {

                    case 3:
                        organizeBtn.setSelected(true);
                        organizeBtn.setChecked(true);
                        organizeBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;
                    case 5:
                        editBtn.setSelected(true);
                        editBtn.setChecked(true);
                        editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;
                    case 6:
                        viewCommentBtn.setSelected(true);
                        viewCommentBtn.setChecked(true);
                        viewCommentBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;

                    case 34:
                        viewBtn.setSelected(true);
                        viewBtn.setChecked(true);
                        viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;

                }
            } else if (mFilesObject != null) {
                // The type is compared without regard to case; only "writer" files offer
                // view-and-fill. Role ids 4, 5, 6, 33 and 34 check share, edit, view-and-comment,
                // view-and-fill and view.
                if (mFilesObject.getType().equalsIgnoreCase("writer")){
                    viewFillBtn.setVisibility(View.VISIBLE);
                }else {
                    viewFillBtn.setVisibility(View.GONE);
                }
                if (mUserEditionType == 1) {
                    shareBtn.setVisibility(View.GONE);
                } else {
                    shareBtn.setVisibility(View.VISIBLE);
                }

                organizeBtn.setVisibility(View.GONE);
                viewCommentBtn.setVisibility(View.VISIBLE);

                switch (sharedData.getPermission().getRoleId()) {

                    case 4:
                        shareBtn.setSelected(true);
                        shareBtn.setChecked(true);
                        shareBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;
                    case 5:
                        editBtn.setSelected(true);
                        editBtn.setChecked(true);
                        editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;
                    case 6:
                        viewCommentBtn.setSelected(true);
                        viewCommentBtn.setChecked(true);
                        viewCommentBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;

                    case 33:
                        viewFillBtn.setSelected(true);
                        viewFillBtn.setChecked(true);
                        viewFillBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;

                    case 34:
                        viewBtn.setSelected(true);
                        viewBtn.setChecked(true);
                        viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                        break;

                }
            }


            // Each role button follows the same order: change the role on the permission object,
            // log any exception, tell the link listener, update the label and close the popup. The
            // listener is told and the label changes even when changeRole threw.
            organizeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FolderRoles.ORGANIZE);
                    }catch (Exception exception){
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup organizeBtn Exception:"+exception.toString());
                    }
                    mLinkListener.onRoleUpdateListener(sharedData);
                    memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_organize));
                    rolePopup.dismiss();
                }
            });
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FileRoles.SHARE);
                    }catch (NoSuchFieldException exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup shareBtn NoSuchFieldException:"+exception.toString());
                    }
                    catch (Exception exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup shareBtn Exception:"+exception.toString());
                    }

                    mLinkListener.onRoleUpdateListener(sharedData);
                    memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_bottom_sheet_share));
                    rolePopup.dismiss();
                }
            });
            // Edit, view-and-comment and view pick folder or file role constants from the file
            // object. A null file object uses the file constants.
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mFilesObject!= null && mFilesObject.getIsFolder()) {
                            sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FolderRoles.EDIT);
                        }else {
                            sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FileRoles.EDIT);
                        }
                    }catch (NoSuchFieldException exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup edit_btn NoSuchFieldException:"+exception.toString());
                    }
                    catch (Exception exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup edit_btn Exception:"+exception.toString());
                    }
                    mLinkListener.onRoleUpdateListener(sharedData);
                    memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_edit));
                    rolePopup.dismiss();
                }
            });

            popupView.findViewById(R.id.view_comment_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mFilesObject!= null && mFilesObject.getIsFolder()) {
                            sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT);
                        }else {
                            sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT);
                        }
                    }catch (NoSuchFieldException exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup view_comment_btn NoSuchFieldException:"+exception.toString());
                    }
                    catch (Exception exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup view_comment_btn Exception:"+exception.toString());
                    }
                    mLinkListener.onRoleUpdateListener(sharedData);
                    memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view_comment));
                    rolePopup.dismiss();
                }
            });

            // Always uses the file role constant. The button is only made visible for writer files
            // or by the layout default.
            popupView.findViewById(R.id.view_fill_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FileRoles.VIEWANDFILL);
                    }catch (NoSuchFieldException exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup view_fill_btn NoSuchFieldException:"+exception.toString());
                    }
                    catch (Exception exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup view_fill_btn Exception:"+exception.toString());
                    }
                    mLinkListener.onRoleUpdateListener(sharedData);
                    memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view_fill));
                    rolePopup.dismiss();
                }
            });

            popupView.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mFilesObject!= null && mFilesObject.getIsFolder()) {
                            sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FolderRoles.VIEW);
                        }else {
                            sharedData.getPermission().changeRole(ZTeamDriveSDKConstants.FileRoles.VIEW);
                        }
                    }catch (NoSuchFieldException exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup view_btn NoSuchFieldException:"+exception.toString());
                    }
                    catch (Exception exception){
                        PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup view_btn Exception:"+exception.toString());
                    }
                    mLinkListener.onRoleUpdateListener(sharedData);
                    memberSpinnerBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view));
                    rolePopup.dismiss();
                }
            });

            // No-access does not change the permission object. It hands the item to
            // onRoleRemoveListener and leaves the label as it was.
            popupView.findViewById(R.id.no_access_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrintLogUtils.getInstance().printLog(3,getClass().getName(),"----Check ShareMemberListAdapter showMemberOptionPopup no_access_btn:");
                    mLinkListener.onRoleRemoveListener(sharedData);
                    rolePopup.dismiss();
                }
            });
            // The popup is new, so it is shown. The parentheses make the offset dpToPx(60) / 2, so
            // x is the label's left edge minus half of 60 dp, and y is its top edge.
            if (!rolePopup.isShowing()) {
                rolePopup.showAtLocation(memberSpinnerBtn, Gravity.NO_GRAVITY, location[0] - (DisplayUtils.dpToPx(60)) / 2, location[1]);
            } else {
                rolePopup.dismiss();
            }


        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }


        /**
         * The overlay is shown for selected positions and hidden for others, so a recycled holder
         * does not keep a previous row's state.
         */
        private void applyIconAnimation(SharedMemberHolder holder, int position) {
            if (selectedItems.get(position, false)) {
                holder.avatarBackIcon.setVisibility(View.VISIBLE);
            } else {
                holder.avatarBackIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds or removes the position in both arrays, then rebinds only that row so initViews
     * refreshes activation and the overlay.
     */
    public void toggleSelection(int position) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareMemberListAdapter toggleSelection:" + position);
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
            animationItemsIndex.delete(position);
        } else {
            selectedItems.put(position, true);
            animationItemsIndex.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Empties the selection keys and the snapshot list, then rebinds every row so overlays and
     * activation clear. Emptying the snapshot also ends the multi-selection tap mode in
     * SharedMemberHolder.onClick.
     */
    public void clearSelections() {
        selectedItems.clear();

        mSharedSelectedObjectList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the snapshot from the selected positions, skipping items already added as judged by
     * equals. For example, keys {1, 3} add the items at indexes 1 and 3. The returned list is the
     * adapter's own field, so later calls and clearSelections change it in place.
     */
    public List<FileSharedData> getSharedSelectedPermissionList() {
        int size = selectedItems.size();
        mSharedSelectedObjectList.clear();
        for (int i = 0; i < size; i++) {
            if (!mSharedSelectedObjectList.contains(mSharedDataList.get(selectedItems.keyAt(i)))) {
                mSharedSelectedObjectList.add(mSharedDataList.get(selectedItems.keyAt(i)));
            }

        }

        return mSharedSelectedObjectList;
    }

    /**
     * This counts selected positions, so it can differ from the snapshot size when two positions
     * hold equal items.
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * The file role labels: 3 organize, 34 view, 33 view and fill, 6 view and comment, 4 share,
     * and any other id, including -1 and 5, shows edit. A null TextView is ignored.
     */
    private void setFilesAccessLevels(int roleId, TextView roleTxt) {
        if (roleTxt!= null) {
            switch (roleId) {
                case 3:
                    roleTxt.setText(activity.getResources().getString(R.string.wd_share_team_members_organize));
                    break;
                case 34:
                    roleTxt.setText(activity.getResources().getString(R.string.wd_share_team_members_view));
                    break;
                case 33:
                    roleTxt.setText(activity.getResources().getString(R.string.wd_share_team_members_view_fill));
                    break;
                case 6:
                    roleTxt.setText(activity.getResources().getString(R.string.wd_share_team_members_view_comment));
                    break;
                case 4:
                    roleTxt.setText(activity.getResources().getString(R.string.wd_bottom_sheet_share));
                    break;
                default:
                    roleTxt.setText(activity.getResources().getString(R.string.wd_share_team_members_edit));

                    break;

            }
        }
    }

    /**
     * Rows are matched first by equals. If no row matches and the object carries an external link,
     * the first row whose link id matches is removed, ignoring case. Null input or a null list
     * only logs.
     */
    public void removeFileSharedDataObject(FileSharedData permissionObject){
        if (permissionObject == null) {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter removeFileSharedDataObject NULL------");
            return;
        }
        if (mSharedDataList == null) {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter removeFileSharedDataObject NULL------");
            return;
        }
        if (mSharedDataList.contains(permissionObject)){
            int removedPos =mSharedDataList.indexOf(permissionObject);
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-------Check ShareMemberListAdapter removeFileSharedDataObject contains:" + removedPos+" name: "+permissionObject.getPermission().getDisplayName());
            // After removing, rows from removedPos onward are rebound so dividers and positions
            // are recomputed. For example, removing index 2 from five rows leaves four, and the
            // range from 2 covers every shifted row.
            mSharedDataList.remove(removedPos);
            notifyItemRemoved(removedPos);
            notifyItemRangeChanged(removedPos,mSharedDataList.size());
        }else if (permissionObject.getExternalLink()!= null){
            Link linkObject = permissionObject.getExternalLink();
            if (linkObject != null) {
                int linkPos = 0;
                // linkPos counts rows visited, so it equals the index of the matching row. The
                // break after removing stops the for-each loop, whose iterator would throw on the
                // next step after the list has changed.
                for (FileSharedData sharedDataObject : mSharedDataList) {
                    if (sharedDataObject.getExternalLink() != null && sharedDataObject.getExternalLink().getLinkId()!= null && sharedDataObject.getExternalLink().getLinkId().equalsIgnoreCase(linkObject.getLinkId())) {
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-------Check ShareMemberListAdapter removeLinkObject:" + permissionObject.getExternalLink().linkName + ":" + linkPos);
                        mSharedDataList.remove(linkPos);
                        notifyItemRemoved(linkPos);
                        notifyItemRangeChanged(linkPos,mSharedDataList.size());
                        break;
                    }
                    linkPos++;
                }
            }else {
                PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter removeLinkObject NULL------");
            }
        }else {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter removeFileSharedDataObject NOT Found------");
        }
    }

    /**
     * Replaces the matching row with the given object, matched by equals, and reports the change
     * twice, once plain and once with the object as payload. Only the two-argument bind is
     * overridden, and RecyclerView's default payload bind calls it.
     */
    public void updateFileSharedDataObject(FileSharedData permissionObject){
        if (permissionObject == null) {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter updateFileSharedDataObject NULL Object-------");
            return;
        }
        if (mSharedDataList == null) {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter updateFileSharedDataObject NULL List---------");
            return;
        }
        if (mSharedDataList.contains(permissionObject)){
            int updatePos =mSharedDataList.indexOf(permissionObject);
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-------Check ShareMemberListAdapter updateFileSharedDataObject:" + updatePos);
            mSharedDataList.set(updatePos,permissionObject);
            notifyItemChanged(updatePos);
            notifyItemChanged(updatePos,permissionObject);
        }else {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter updateFileSharedDataObject NOT Found------");
        }
    }

    /**
     * Only the first row whose child type is TYPE_LINK is replaced. If no link row exists, nothing
     * changes and only the loop lines are logged.
     */
    public void updatePermaLinkObject(FileSharedData permaLinkSharedDataObject){
        if (permaLinkSharedDataObject == null) {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter updatePermaLinkObject NULL Object-------");
            return;
        }
        if (mSharedDataList == null) {
            PrintLogUtils.getInstance().printLog(2,getClass().getName(),"-------Check ShareMemberListAdapter updatePermaLinkObject NULL List---------");
            return;
        }
        for (int i=0;i<mSharedDataList.size();i++){
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-------Check ShareMemberListAdapter updatePermaLinkObject Loop:" + i);
            if (mSharedDataList.get(i).getListChildType() == TYPE_LINK){
                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-------Check ShareMemberListAdapter updatePermaLinkObject:" + mSharedDataList.get(i).getListChildType());
                mSharedDataList.set(i,permaLinkSharedDataObject);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public ArrayList<FileSharedData> getSharedDataList() {
        return mSharedDataList;
    }

    /**
     * Replaces the first link row with a new item that has no permission but keeps that row's
     * shared link. ShareLinkHolder then takes its permission-less branch and shows the breadcrumb
     * wording.
     */
    public void onRemoveFilePermissions (){
        if (mSharedDataList == null) return;
        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-------Check ShareMemberListAdapter onRemoveFilePermissions mSharedDataList: " + mSharedDataList.size());
        FileSharedData removeSharedObject = new FileSharedData();
        // linkPos starts at -1 and rises once per pass, so it always equals i. For example, a link
        // at index 2 is found when i and linkPos are both 2.
        int linkPos = -1;
        for (int i=0;i<mSharedDataList.size();i++){
            linkPos+=1;
            if (mSharedDataList.get(i).getListChildType()!= TYPE_LINK){
                continue;
            }
            removeSharedObject.setPermission(null);
            removeSharedObject.setListChildType(TYPE_LINK);
            removeSharedObject.setSharedLink(mSharedDataList.get(i).getSharedLink());
            mSharedDataList.set(linkPos,removeSharedObject);
            notifyItemChanged(linkPos);
            notifyItemChanged(linkPos,removeSharedObject);
            break;

        }
    }
}
