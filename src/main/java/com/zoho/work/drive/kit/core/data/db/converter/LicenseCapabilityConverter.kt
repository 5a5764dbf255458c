/*
 * Converts a LicenseCapability to flat JSON text and back, so Room can keep it in a single column
 * through the two TypeConverter methods. The write side adds a key only for a property that is
 * non-null. The read side sets a property only when its key is present, so null on write and
 * absent on read mean the same thing. Both sides share the key constants below, which is what lets
 * a string stored earlier be read later. Any failure is logged and returned as null rather than
 * thrown.
 */
package com.zoho.work.drive.kit.core.data.db.converter

import androidx.room.TypeConverter
import com.zoho.teamdrive.sdk.model.LicenseCapability
import com.zoho.work.drive.kit.core.utils.Logger

import org.json.JSONObject

object LicenseCapabilityConverter {

    /*---------------
    USAGE:
    Convert LicenseCapability object to Json string

    Convert Json String to LicenseCapability object
    ---------------*/

    // All keys
    private const val canListTeamFolders = "canListTeamFolders"
    /**
     * Each key string is what ends up in stored rows. Renaming one makes rows written before the
     * change lose that value on read, because the has() check fails and the property keeps its
     * default. Keys such as canshareSubFolder must therefore keep their exact spelling, and each
     * one must be the same on the write side and the read side.
     */
    private const val canCreateTeamFolders = "canCreateTeamFolders"
    private const val canBrowseTeamFolders = "canBrowseTeamFolders"
    private const val canInviteUserToTeam = "canInviteUserToTeam"
    private const val canUseDesktopSync = "canUseDesktopSync"
    private const val canshareSubFolder = "canshareSubFolder"
    private const val canShareWithPasswordProtected = "canShareWithPasswordProtected"
    private const val canShareLinkExternally = "canShareLinkExternally"
    private const val canViewFileActivity = "canViewFileActivity"
    private const val canViewUnreadNotifications = "canViewUnreadNotifications"
    private const val canViewAdminDashboard = "canViewAdminDashboard"
    private const val canViewAdminConsole = "canViewAdminConsole"
    private const val canDoCustomBranding = "canDoCustomBranding"
    private const val canViewFileAccessStats = "canViewFileAccessStats"
    private const val canViewTeamFolderActivity = "canViewTeamFolderActivity"
    private const val canEnableZohoDirectory = "canEnableZohoDirectory"
    private const val canDoAdminGovernance = "canDoAdminGovernance"
    private const val canViewAuditReports = "canViewAuditReports"
    private const val canViewZipPreview= "canViewZipPreview"
    private const val canExtractZip= "canExtractZip"
    private const val canLockFile= "canLockFile"
    private const val canDoSAML= "canDoSAML"
    private const val canViewGroups= "canViewGroups"
    private const val canShowPendingInvitationStats= "canShowPendingInvitationStats"
    private const val canShowAdminChangeTfTypeSettings= "canShowAdminChangeTfTypeSettings"
    private const val canShowAdminDiscoverableTeam= "canShowAdminDiscoverableTeam"
    private const val canShowAdminTeamFolderTab= "canShowAdminTeamFolderTab"
    private const val canCreateZip= "canCreateZip"
    private const val canShowCustomFields= "canShowCustomFields"
    private const val canShowWorkFlow= "canShowWorkFlow"
    /**
     * The last three keys hold numbers rather than booleans: two are written with toInt() and read
     * with getInt, and the byte count is written with toLong() and read with getLong.
     */
    private const val allowedStorage= "allowedStorage"
    private const val maxFileSizeForUpload= "maxFileSizeForUpload"
    private const val maxFileSizeForUploadInBytes= "maxFileSizeForUploadInBytes"

    /*************************convert object to json string ********************/
    @JvmStatic
    @TypeConverter
    fun createLicenseCapabilityConverter(licenseCapability: LicenseCapability?): String? {
        // A null capability becomes a null column value. It is logged and returned before any JSON
        // is built.
        if (licenseCapability == null) {
            Logger.print(
                "-----Check LicenseCapabilityConverter createLicenseCapabilityConverter NULL------",
                "----LicenseCapabilityConverter----",
                3
            )
            return null
        }
        // All puts sit inside one try, so an exception from any of them discards the whole object
        // and the caller gets null instead of partial JSON.
        try {
            // Starts empty: if every property is null the result is the text {}, which reads back
            // as a LicenseCapability holding only its default values.
            val jsonObject = JSONObject()
            // Every block below follows one pattern: skip a null value so its key is absent,
            // otherwise put it under the shared key. For example, canListTeamFolders = true with
            // canCreateTeamFolders = null gives {"canListTeamFolders":true}, with no
            // canCreateTeamFolders entry.
            if (licenseCapability.canListTeamFolders != null) {
                jsonObject.put(
                    canListTeamFolders,
                    licenseCapability.canListTeamFolders
                )
            }
            if (licenseCapability.canCreateTeamFolders != null) {
                jsonObject.put(
                    canCreateTeamFolders,
                    licenseCapability.canCreateTeamFolders
                )
            }
            if (licenseCapability.canBrowseTeamFolders != null) {
                jsonObject.put(
                    canBrowseTeamFolders,
                    licenseCapability.canBrowseTeamFolders
                )
            }
            // Same null-skip rule. The block order here matches the order of the has() checks in
            // setLicenseCapabilitiesObject, which makes the pairs easy to compare, but only the
            // key strings decide correctness.
            if (licenseCapability.canInviteUserToTeam != null) {
                jsonObject.put(canInviteUserToTeam, licenseCapability.canInviteUserToTeam)
            }
            if (licenseCapability.canUseDesktopSync != null) {
                jsonObject.put(
                    canUseDesktopSync,
                    licenseCapability.canUseDesktopSync
                )
            }
            if (licenseCapability.canshareSubFolder != null) {
                jsonObject.put(canshareSubFolder, licenseCapability.canshareSubFolder)
            }

            if (licenseCapability.canShareWithPasswordProtected != null) {
                jsonObject.put(
                    canShareWithPasswordProtected,
                    licenseCapability.canShareWithPasswordProtected
                )
            }
            if (licenseCapability.canShareLinkExternally != null) {
                jsonObject.put(
                    canShareLinkExternally,
                    licenseCapability.canShareLinkExternally
                )
            }
            if (licenseCapability.canViewFileActivity != null) {
                jsonObject.put(
                    canViewFileActivity,
                    licenseCapability.canViewFileActivity
                )
            }
            if (licenseCapability.canViewUnreadNotifications != null) {
                jsonObject.put(
                    canViewUnreadNotifications,
                    licenseCapability.canViewUnreadNotifications
                )
            }

            // Admin-related flags follow the same rule. A false value is still written, so false
            // and null stay distinct after a round trip: false comes back as false, while null
            // comes back as the constructor default.
            if (licenseCapability.canViewAdminDashboard != null) {
                jsonObject.put(
                    canViewAdminDashboard,
                    licenseCapability.canViewAdminDashboard
                )
            }

            if (licenseCapability.canViewAdminConsole != null) {
                jsonObject.put(
                    canViewAdminConsole,
                    licenseCapability.canViewAdminConsole
                )
            }
            if (licenseCapability.canDoCustomBranding != null) {
                jsonObject.put(
                    canDoCustomBranding,
                    licenseCapability.canDoCustomBranding
                )
            }

            if (licenseCapability.canViewFileAccessStats != null) {
                jsonObject.put(
                    canViewFileAccessStats,
                    licenseCapability.canViewFileAccessStats
                )
            }

            if (licenseCapability.canViewTeamFolderActivity != null) {
                jsonObject.put(
                    canViewTeamFolderActivity,
                    licenseCapability.canViewTeamFolderActivity
                )
            }

            if (licenseCapability.canEnableZohoDirectory != null) {
                jsonObject.put(
                    canEnableZohoDirectory,
                    licenseCapability.canEnableZohoDirectory
                )
            }

            if (licenseCapability.canDoAdminGovernance != null) {
                jsonObject.put(
                    canDoAdminGovernance,
                    licenseCapability.canDoAdminGovernance
                )
            }
            if (licenseCapability.canViewAuditReports != null) {
                jsonObject.put(
                    canViewAuditReports,
                    licenseCapability.canViewAuditReports
                )
            }

            // Zip, lock, SAML and group flags are stored as JSON booleans, which the read side
            // requires because it uses getBoolean.
            if (licenseCapability.canViewZipPreview != null) {
                jsonObject.put(
                    canViewZipPreview,
                    licenseCapability.canViewZipPreview
                )
            }

            if (licenseCapability.canExtractZip != null) {
                jsonObject.put(
                    canExtractZip,
                    licenseCapability.canExtractZip
                )
            }

            if (licenseCapability.canLockFile != null) {
                jsonObject.put(
                    canLockFile,
                    licenseCapability.canLockFile
                )
            }

            if (licenseCapability.canDoSAML != null) {
                jsonObject.put(
                    canDoSAML,
                    licenseCapability.canDoSAML
                )
            }

            if (licenseCapability.canViewGroups != null) {
                jsonObject.put(
                    canViewGroups,
                    licenseCapability.canViewGroups
                )
            }

            // A new capability needs three matching edits: a key constant, a null-checked put
            // here, and a has()/get pair in the read method. Missing the read side silently drops
            // the value on reload.
            if (licenseCapability.canShowPendingInvitationStats != null) {
                jsonObject.put(
                    canShowPendingInvitationStats,
                    licenseCapability.canShowPendingInvitationStats
                )
            }

            if (licenseCapability.canShowAdminChangeTfTypeSettings != null) {
                jsonObject.put(
                    canShowAdminChangeTfTypeSettings,
                    licenseCapability.canShowAdminChangeTfTypeSettings
                )
            }

            if (licenseCapability.canShowAdminDiscoverableTeam != null) {
                jsonObject.put(
                    canShowAdminDiscoverableTeam,
                    licenseCapability.canShowAdminDiscoverableTeam
                )
            }

            if (licenseCapability.canShowAdminTeamFolderTab != null) {
                jsonObject.put(
                    canShowAdminTeamFolderTab,
                    licenseCapability.canShowAdminTeamFolderTab
                )
            }

            if (licenseCapability.canCreateZip != null) {
                jsonObject.put(
                    canCreateZip,
                    licenseCapability.canCreateZip
                )
            }

            if (licenseCapability.canShowCustomFields != null) {
                jsonObject.put(
                    canShowCustomFields,
                    licenseCapability.canShowCustomFields
                )
            }

            if (licenseCapability.canShowWorkFlow != null) {
                jsonObject.put(
                    canShowWorkFlow,
                    licenseCapability.canShowWorkFlow
                )
            }

            // allowedStorage is converted with toInt() before the put, so the JSON holds a plain
            // integer that getInt reads back.
            if (licenseCapability.allowedStorage != null) {
                jsonObject.put(
                    allowedStorage,
                    licenseCapability.allowedStorage.toInt()
                )
            }

            // maxFileSizeForUpload is handled the same way as allowedStorage: an integer written
            // here and read with getInt.
            if (licenseCapability.maxFileSizeForUpload != null) {
                jsonObject.put(
                    maxFileSizeForUpload,
                    licenseCapability.maxFileSizeForUpload.toInt()
                )
            }

            // Kept as a Long because a byte count above 2147483647, such as 3221225472, fits only
            // in Long. getLong on the read side keeps it intact.
            if (licenseCapability.maxFileSizeForUploadInBytes != null) {
                jsonObject.put(
                    maxFileSizeForUploadInBytes,
                    licenseCapability.maxFileSizeForUploadInBytes.toLong()
                )
            }

            // Produces compact JSON text. Key order does not matter, because reading looks each
            // key up by name.
            return jsonObject.toString()
        } catch (e: Exception) {
            // Logs the exception text and maps it to null, so a failed conversion never reaches
            // Room as an exception.
            Logger.print(
                "-----Check LicenseCapabilityConverter createLinksJsonstatic String Exception:$e",
                "----LicenseCapabilityConverter----",
                3
            )
            return null
        }
    }

    /**
     * The inverse of createLicenseCapabilityConverter: it parses the stored text and copies back
     * each key that is present.
     */
    @JvmStatic
    @TypeConverter
    fun setLicenseCapabilitiesObject(json: String?): LicenseCapability? {
        // A null column yields a null object, with no parsing.
        if (json == null) {
            Logger.print(
                "-----Check LicenseCapabilityConverter setLicenseCapabilitiesObject NULL------",
                "----LicenseCapabilityConverter----",
                3
            )
            return null
        }
        try {
            // The constructor throws on text that is not a JSON object, and the catch below turns
            // that into a null result.
            val jsonObject = JSONObject(json)
            // Starts from the no-argument constructor, so any key absent from the JSON leaves that
            // property at whatever LicenseCapability() sets.
            val licenseCapability = LicenseCapability()
            // has() guards every read. getBoolean accepts a JSON boolean, or the strings "true"
            // and "false" in any letter case, and throws for anything else, which sends the whole
            // parse to null.
            if (jsonObject.has(canListTeamFolders)) {
                licenseCapability.canListTeamFolders =
                    jsonObject.getBoolean(canListTeamFolders)
            }
            if (jsonObject.has(canCreateTeamFolders)) {
                licenseCapability.canCreateTeamFolders =
                    jsonObject.getBoolean(canCreateTeamFolders)
            }
            if (jsonObject.has(canBrowseTeamFolders)) {
                licenseCapability.canBrowseTeamFolders =
                    jsonObject.getBoolean(canBrowseTeamFolders)
            }
            // Reads continue in the same key order as the write side. Each key is independent, so
            // a row written without this key simply leaves the default.
            if (jsonObject.has(canInviteUserToTeam)) {
                licenseCapability.canInviteUserToTeam =
                    jsonObject.getBoolean(canInviteUserToTeam)
            }
            if (jsonObject.has(canUseDesktopSync)) {
                licenseCapability.canUseDesktopSync =
                    jsonObject.getBoolean(canUseDesktopSync)
            }
            if (jsonObject.has(canshareSubFolder)) {
                licenseCapability.canshareSubFolder =
                    jsonObject.getBoolean(canshareSubFolder)
            }

            if (jsonObject.has(canShareWithPasswordProtected)) {
                licenseCapability.canShareWithPasswordProtected =
                    jsonObject.getBoolean(canShareWithPasswordProtected)
            }
            if (jsonObject.has(canShareLinkExternally)) {
                licenseCapability.canShareLinkExternally =
                    jsonObject.getBoolean(canShareLinkExternally)
            }
            if (jsonObject.has(canViewFileActivity)) {
                licenseCapability.canViewFileActivity =
                    jsonObject.getBoolean(canViewFileActivity)
            }
            if (jsonObject.has(canViewUnreadNotifications)) {
                licenseCapability.canViewUnreadNotifications =
                    jsonObject.getBoolean(canViewUnreadNotifications)
            }

            if (jsonObject.has(canViewAdminDashboard)) {
                licenseCapability.canViewAdminDashboard =
                    jsonObject.getBoolean(canViewAdminDashboard)
            }

            // Because the writer never puts an explicit JSON null, has() being true here means a
            // real value is stored.
            if (jsonObject.has(canViewAdminConsole)) {
                licenseCapability.canViewAdminConsole =
                    jsonObject.getBoolean(canViewAdminConsole)
            }

            if (jsonObject.has(canDoCustomBranding)) {
                licenseCapability.canDoCustomBranding =
                    jsonObject.getBoolean(canDoCustomBranding)
            }

            if (jsonObject.has(canViewFileAccessStats)) {
                licenseCapability.canViewFileAccessStats =
                    jsonObject.getBoolean(canViewFileAccessStats)
            }

            if (jsonObject.has(canViewTeamFolderActivity)) {
                licenseCapability.canViewTeamFolderActivity =
                    jsonObject.getBoolean(canViewTeamFolderActivity)
            }

            if (jsonObject.has(canEnableZohoDirectory)) {
                licenseCapability.canEnableZohoDirectory =
                    jsonObject.getBoolean(canEnableZohoDirectory)
            }

            if (jsonObject.has(canDoAdminGovernance)) {
                licenseCapability.canDoAdminGovernance =
                    jsonObject.getBoolean(canDoAdminGovernance)
            }

            if (jsonObject.has(canViewAuditReports)) {
                licenseCapability.canViewAuditReports =
                    jsonObject.getBoolean(canViewAuditReports)
            }

            if (jsonObject.has(canViewZipPreview)) {
                licenseCapability.canViewZipPreview =
                    jsonObject.getBoolean(canViewZipPreview)
            }

            if (jsonObject.has(canExtractZip)) {
                licenseCapability.canExtractZip =
                    jsonObject.getBoolean(canExtractZip)
            }

            if (jsonObject.has(canLockFile)) {
                licenseCapability.canLockFile =
                    jsonObject.getBoolean(canLockFile)
            }

            if (jsonObject.has(canDoSAML)) {
                licenseCapability.canDoSAML =
                    jsonObject.getBoolean(canDoSAML)
            }

            if (jsonObject.has(canViewGroups)) {
                licenseCapability.canViewGroups =
                    jsonObject.getBoolean(canViewGroups)
            }

            // The read-side half of the three-edit rule for new capabilities: the key constant, a
            // null-checked put when writing, and this has()/get pair.
            if (jsonObject.has(canShowPendingInvitationStats)) {
                licenseCapability.canShowPendingInvitationStats =
                    jsonObject.getBoolean(canShowPendingInvitationStats)
            }

            if (jsonObject.has(canShowAdminChangeTfTypeSettings)) {
                licenseCapability.canShowAdminChangeTfTypeSettings =
                    jsonObject.getBoolean(canShowAdminChangeTfTypeSettings)
            }

            if (jsonObject.has(canShowAdminDiscoverableTeam)) {
                licenseCapability.canShowAdminDiscoverableTeam =
                    jsonObject.getBoolean(canShowAdminDiscoverableTeam)
            }

            if (jsonObject.has(canShowAdminTeamFolderTab)) {
                licenseCapability.canShowAdminTeamFolderTab =
                    jsonObject.getBoolean(canShowAdminTeamFolderTab)
            }

            if (jsonObject.has(canCreateZip)) {
                licenseCapability.canCreateZip =
                    jsonObject.getBoolean(canCreateZip)
            }

            if (jsonObject.has(canShowCustomFields)) {
                licenseCapability.canShowCustomFields =
                    jsonObject.getBoolean(canShowCustomFields)
            }

            if (jsonObject.has(canShowWorkFlow)) {
                licenseCapability.canShowWorkFlow =
                    jsonObject.getBoolean(canShowWorkFlow)
            }

            // getInt accepts any JSON number and narrows it, so a stored 2.5 would come back as 2.
            // It also accepts numeric strings such as "10".
            if (jsonObject.has(allowedStorage)) {
                licenseCapability.allowedStorage =
                    jsonObject.getInt(allowedStorage)
            }

            if (jsonObject.has(maxFileSizeForUpload)) {
                licenseCapability.maxFileSizeForUpload =jsonObject.getInt(maxFileSizeForUpload)
            }

            if (jsonObject.has(maxFileSizeForUploadInBytes)) {
                // getLong keeps byte counts beyond the Int range, matching the toLong() used when
                // writing.
                licenseCapability.maxFileSizeForUploadInBytes = jsonObject.getLong(maxFileSizeForUploadInBytes)
            }

            // Returned only when every present key parsed. One bad value discards the fields
            // already read.
            return licenseCapability
        } catch (e: Exception) {
            // Logs and falls through to the null return after the try.
            Logger.print(
                "-----Check LicenseCapabilityConverter parseLinkJson JSONException:$e",
                "----LicenseCapabilityConverter----",
                3
            )

        }
        return null
    }
}
