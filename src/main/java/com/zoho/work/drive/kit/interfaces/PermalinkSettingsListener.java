package com.zoho.work.drive.kit.interfaces;

import com.zoho.teamdrive.sdk.model.Link;
import com.zoho.work.drive.kit.Model.FileSharedData;

/**
 * interface for link settings in linkfragment
 */
public interface PermalinkSettingsListener {
    /**
     * link setting click listener
     */
     void onClickLinkSetting();
    /**
     * external link setting change listener
     */
    void onChangeExternalLinkSetting(Link link);
    /**
     * external link setting click listener
     */
     void onChangeExternalLink(FileSharedData fileSharedData);
    /**
     * delete link setting click listener
     */
     void onDeleteLink(Link link);
    /**
     * copy link setting click listener
     */
     void onCopyLink(String link);
    /**
     * user role update listener
     */
     void onRoleUpdateListener(FileSharedData fileSharedData);
    /**
     * user role remove listener
     */
     void onRoleRemoveListener(FileSharedData fileSharedData);

    /**
     * on click team folder member list
     */
    void onClickTeamFolderMembers();
}
