/*
 * Holds per-item and per-account permission flags, upload size limits and a display string that
 * Jackson reads from JSON by snake_case key, and carries them between Android components as a
 * Parcelable. JSON keys that match no annotated property go into a side map through the
 * any-setter, and the any-getter writes them back out. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them, because a Parcel holds no field names. The side map
 * is never parcelled, so unmatched JSON keys do not survive a parcel round trip.
 */
package com.zoho.workdrive.webservice.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.HashMap

/**
 * With NON_NULL, any property still null when Jackson serializes this object is left out of the
 * output, so a key missing from the input JSON is not written back as an explicit null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
 class Capabilities : Parcelable {
/**
 * JsonIgnore stops Jackson from writing this map as a property called additionalProperties; its
 * entries reach JSON only as top-level keys through getAdditionalProperties, and as a HashMap it
 * does not keep their input order.
 */
@JsonIgnore
private val additionalProperties: MutableMap<String, Any> = HashMap()

/**
 * Every flag is a nullable Boolean, so null (key absent or null in the JSON) stays distinct from
 * false, and each caller decides how to treat null.
 */
@JsonProperty("can_read")
public var canRead: Boolean? =null

@JsonProperty("can_share")
public var canShare: Boolean? =null

@JsonProperty("can_remove_share")
public var canRemoveShare: Boolean? =null

@JsonProperty("can_create_files")
public var canCreateFiles: Boolean? =null

@JsonProperty("can_create_comment")
public var canCreateComment: Boolean? =null

@JsonProperty("can_read_comment")
public var canReadComment: Boolean? =null

@JsonProperty("can_download")
public var canDownload: Boolean? =null

@JsonProperty("can_emailattach")
public var canEmailAttach: Boolean? =null

@JsonProperty("can_publish")
public var canPublish: Boolean? =null

@JsonProperty("can_create_shortcut")
public var canCreateShortcut: Boolean? =null

@JsonProperty("can_create_task")
public var canCreateTask: Boolean? =null

@JsonProperty("can_share_support")
public var canShareSupport: Boolean? =null

@JsonProperty("can_label")
public var canLabel: Boolean? =null

@JsonProperty("can_checkout")
public var canCheckout: Boolean? =null

@JsonProperty("can_cancel_checkout")
public var canCancelCheckout: Boolean? =null

@JsonProperty("can_discard_checkout")
public var canDiscardCheckout: Boolean? =null

@JsonProperty("can_checkin")
public var canCheckIn: Boolean? =null

@JsonProperty("can_move")
public var canMove: Boolean? =null

@JsonProperty("can_zip")
public var canZip: Boolean? =null

@JsonProperty("can_copy")
public var canCopy: Boolean? =null

@JsonProperty("can_delete")
public var canDelete: Boolean? =null

@JsonProperty("can_edit")
public var canEdit: Boolean? =null

@JsonProperty("can_upload_files")
public var canUploadFiles: Boolean? =null

@JsonProperty("can_trash")
public var canTrash: Boolean? =null

@JsonProperty("can_trash_files")
public var canTrashFiles: Boolean? =null

@JsonProperty("can_rename")
public var canRename: Boolean? =null

@JsonProperty("can_restore")
public var canRestore: Boolean? =null

@JsonProperty("can_add_member")
public var canAddMember: Boolean? =null

@JsonProperty("can_create_workspace")
public var canCreateWorkspace: Boolean? =null

@JsonProperty("can_create_public_workspace")
public var canCreatePublicWorkspace: Boolean? =null

@JsonProperty("can_create_group")
public var canCreateGroup: Boolean? =null

@JsonProperty("can_list_team_folders")
public var canListTeamFolders: Boolean? =null

@JsonProperty("can_create_team_folders")
public var canCreateTeamFolders: Boolean? =null

@JsonProperty("can_browse_team_folders")
public var canBrowseTeamFolders: Boolean? =null

@JsonProperty("can_invite_user_to_team")
public var canInviteUserToTeam: Boolean? =null

@JsonProperty("can_use_desktop_sync")
public var canUseDesktopSync: Boolean? =null

@JsonProperty("can_share_with_password_protected")
public var canShareWithPasswordProtected: Boolean? =null

@JsonProperty("can_share_link_externally")
public var canShareLinkExternally: Boolean? =null

@JsonProperty("can_view_file_activity")
public var canViewFileActivity: Boolean? =null

@JsonProperty("can_view_unread_notifications")
public var canViewUnreadNotifications: Boolean? =null

@JsonProperty("can_view_admin_dashboard")
public var canViewAdminDashboard: Boolean? =null

@JsonProperty("can_view_admin_console")
public var canViewAdminConsole: Boolean? =null

@JsonProperty("can_do_custom_branding")
public var canDoCustomBranding: Boolean? =null

@JsonProperty("can_view_file_access_stats")
public var canViewFileAccessStats: Boolean? =null

@JsonProperty("can_view_team_folder_activity")
public var canViewTeamFolderActivity: Boolean? =null

@JsonProperty("can_enable_zoho_directory")
public var canEnableZohoDirectory: Boolean? =null

@JsonProperty("can_do_admin_governance")
public var canDoAdminGovernance: Boolean? =null

@JsonProperty("can_view_audit_reports")
public var canViewAuditReports: Boolean? =null

@JsonProperty("can_view_zip_preview")
public var canViewZipPreview: Boolean? =null

@JsonProperty("can_extract_zip")
public var canExtractZip: Boolean? =null

@JsonProperty("can_lock_file")
public var canLockFile: Boolean? =null

@JsonProperty("can_do_saml")
public var canDoSaml: Boolean? =null

@JsonProperty("can_view_groups")
public var canViewGroups: Boolean? =null

@JsonProperty("can_show_pending_invitation_stats")
public var canShowPendingInvitationStats: Boolean? =null

@JsonProperty("can_show_admin_change_tf_type_settings")
public var canShowAdminChangeTfTypeSettings: Boolean? =null

@JsonProperty("can_show_admin_discoverable_team")
public var canShowAdminDiscoverableTeam: Boolean? =null

@JsonProperty("can_show_admin_team_folder_tab")
public var canShowAdminTeamFolderTab: Boolean? =null

@JsonProperty("can_create_zip")
public var canCreateZip: Boolean? =null

@JsonProperty("can_show_custom_fields")
public var canShowCustomFields: Boolean? =null

@JsonProperty("can_show_work_flow")
public var canShowWorkFlow: Boolean? =null

/**
 * These sizes are nullable Int, so they hold at most Int.MAX_VALUE (2,147,483,647), which is just
 * under 2 GiB when the unit is bytes.
 */
@JsonProperty("allowed_storage")
public var allowedStorage: Int? =null

@JsonProperty("max_file_size_for_upload")
public var maxFileSizeForUpload: Int? =null

@JsonProperty("max_file_size_for_upload_in_bytes")
public var maxFileSizeForUploadInBytes: Int? =null

/**
 * Unlike the other fields, this String is parcelled with writeString and readString rather than
 * writeValue and readValue.
 */
@JsonProperty("display_max_file_size_for_upload")
public var displayMaxFileSizeForUpload: String? =null


/**
 * Jackson calls this during serialization and writes each entry beside the named properties, so a
 * key such as "extra_flag" that was read into the map comes out again as "extra_flag". The map
 * itself is returned rather than a copy, so later setAdditionalProperty calls show through it.
 */
@JsonAnyGetter
fun getAdditionalProperties(): Map<String, Any> {
return   this.additionalProperties
}

/**
 * Jackson calls this for each JSON key that no JsonProperty matches; if the same name arrives
 * twice, the later value replaces the earlier one.
 */
@JsonAnySetter
fun setAdditionalProperty(name:String, value:Any) {
this.additionalProperties[name] = value
}


/**
 * Jackson needs this no-argument constructor to create the instance before it sets properties, and
 * the Parcel constructor delegates to it so every field starts null and the map starts empty.
 */
constructor()
/**
 * Reads the 60 Boolean flags, then the three Int values, then the String, in the same order
 * writeToParcel writes them. Adding, removing or reordering a line here without the matching
 * change there shifts every later value into the wrong field. readValue returns the boxed value or
 * null as it was written, and the safe cast as? gives null instead of throwing if the type does
 * not match.
 */
constructor(parcel: Parcel) : this() {
  // If writeToParcel wrote true for canRead and null for canShare, these first two reads give back
  // true and null in that order.
  canRead = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShare = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canRemoveShare = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateFiles = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateComment = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canReadComment = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canDownload = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canEmailAttach = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canPublish = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateShortcut = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateTask = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShareSupport = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canLabel = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCheckout = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCancelCheckout = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canDiscardCheckout = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCheckIn = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canMove = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canZip = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCopy = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canDelete = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canEdit = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canUploadFiles = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canTrash = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canTrashFiles = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canRename = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canRestore = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canAddMember = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateWorkspace = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreatePublicWorkspace = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateGroup = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canListTeamFolders = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateTeamFolders = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canBrowseTeamFolders = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canInviteUserToTeam = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canUseDesktopSync = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShareWithPasswordProtected = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShareLinkExternally = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewFileActivity = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewUnreadNotifications = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewAdminDashboard = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewAdminConsole = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canDoCustomBranding = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewFileAccessStats = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewTeamFolderActivity = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canEnableZohoDirectory = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canDoAdminGovernance = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewAuditReports = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewZipPreview = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canExtractZip = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canLockFile = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canDoSaml = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canViewGroups = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShowPendingInvitationStats = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShowAdminChangeTfTypeSettings = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShowAdminDiscoverableTeam = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShowAdminTeamFolderTab = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canCreateZip = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShowCustomFields = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  canShowWorkFlow = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
  // The three size fields follow the 60 flags, matching their position after canShowWorkFlow in
  // writeToParcel.
  allowedStorage = parcel.readValue(Int::class.java.classLoader) as? Int
  maxFileSizeForUpload = parcel.readValue(Int::class.java.classLoader) as? Int
  maxFileSizeForUploadInBytes = parcel.readValue(Int::class.java.classLoader) as? Int
  // readString pairs with the writeString call that ends writeToParcel and gives back null when
  // null was written, so this read must also stay last.
  displayMaxFileSizeForUpload = parcel.readString()
}
/**
 * writeValue writes a type tag before each value, or a null marker when there is none, which is
 * how the Parcel constructor can tell null apart from false for each nullable flag. The flags
 * argument has no effect on what is written.
 */
override fun writeToParcel(parcel: Parcel, flags: Int) {
   // The first 60 values written are the Boolean flags, in their declaration order, and this
   // sequence must match the reads in the Parcel constructor one for one.
   parcel.writeValue(canRead)
  parcel.writeValue(canShare)
  parcel.writeValue(canRemoveShare)
  parcel.writeValue(canCreateFiles)
  parcel.writeValue(canCreateComment)
  parcel.writeValue(canReadComment)
  parcel.writeValue(canDownload)
  parcel.writeValue(canEmailAttach)
  parcel.writeValue(canPublish)
  parcel.writeValue(canCreateShortcut)
  parcel.writeValue(canCreateTask)
  parcel.writeValue(canShareSupport)
  parcel.writeValue(canLabel)
  parcel.writeValue(canCheckout)
  parcel.writeValue(canCancelCheckout)
  parcel.writeValue(canDiscardCheckout)
  parcel.writeValue(canCheckIn)
  parcel.writeValue(canMove)
  parcel.writeValue(canZip)
  parcel.writeValue(canCopy)
  parcel.writeValue(canDelete)
  parcel.writeValue(canEdit)
  parcel.writeValue(canUploadFiles)
  parcel.writeValue(canTrash)
  parcel.writeValue(canTrashFiles)
  parcel.writeValue(canRename)
  parcel.writeValue(canRestore)
  parcel.writeValue(canAddMember)
  parcel.writeValue(canCreateWorkspace)
  parcel.writeValue(canCreatePublicWorkspace)
  parcel.writeValue(canCreateGroup)
  parcel.writeValue(canListTeamFolders)
  parcel.writeValue(canCreateTeamFolders)
  parcel.writeValue(canBrowseTeamFolders)
  parcel.writeValue(canInviteUserToTeam)
  parcel.writeValue(canUseDesktopSync)
  parcel.writeValue(canShareWithPasswordProtected)
  parcel.writeValue(canShareLinkExternally)
  parcel.writeValue(canViewFileActivity)
  parcel.writeValue(canViewUnreadNotifications)
  parcel.writeValue(canViewAdminDashboard)
  parcel.writeValue(canViewAdminConsole)
  parcel.writeValue(canDoCustomBranding)
  parcel.writeValue(canViewFileAccessStats)
  parcel.writeValue(canViewTeamFolderActivity)
  parcel.writeValue(canEnableZohoDirectory)
  parcel.writeValue(canDoAdminGovernance)
  parcel.writeValue(canViewAuditReports)
  parcel.writeValue(canViewZipPreview)
  parcel.writeValue(canExtractZip)
  parcel.writeValue(canLockFile)
  parcel.writeValue(canDoSaml)
  parcel.writeValue(canViewGroups)
  parcel.writeValue(canShowPendingInvitationStats)
  parcel.writeValue(canShowAdminChangeTfTypeSettings)
  parcel.writeValue(canShowAdminDiscoverableTeam)
  parcel.writeValue(canShowAdminTeamFolderTab)
  parcel.writeValue(canCreateZip)
  parcel.writeValue(canShowCustomFields)
  parcel.writeValue(canShowWorkFlow)
  // The three Int sizes come right after the flags; each is still written with writeValue so that
  // a null size survives the round trip.
  parcel.writeValue(allowedStorage)
  parcel.writeValue(maxFileSizeForUpload)
  parcel.writeValue(maxFileSizeForUploadInBytes)
  // The display string is written last with writeString, matching the final readString in the
  // Parcel constructor.
  parcel.writeString(displayMaxFileSizeForUpload)
}

/**
 * Returns 0 because none of the parcelled values is a file descriptor needing special handling.
 */
override fun describeContents(): Int {
  return 0
}

/**
 * Naming the companion object CREATOR exposes it as the static CREATOR field that Android looks up
 * when it rebuilds a Capabilities object from a Parcel.
 */
companion object CREATOR : Parcelable.Creator<Capabilities> {
  /**
   * Delegates to the Parcel constructor, which expects the parcel to be positioned at the first
   * value that writeToParcel wrote.
   */
  override fun createFromParcel(parcel: Parcel): Capabilities {
    return Capabilities(parcel)
  }

  /**
   * Returns an array of the requested size with every slot null; the framework fills it
   * afterwards, which is why the element type is nullable.
   */
  override fun newArray(size: Int): Array<Capabilities?> {
    return arrayOfNulls(size)
  }
}
}
