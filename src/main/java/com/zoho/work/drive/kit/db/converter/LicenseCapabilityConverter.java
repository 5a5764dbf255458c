/*
 * Turns a LicenseCapability into a flat JSON object string and parses such a string back into a
 * new LicenseCapability, using the public static key strings below as the names on both sides.
 * createLicenseCapabilityConverter writes only the fields that are non-null.
 * setLicenseCapabilitiesObject assigns only the fields whose key is present, so a field left null
 * on the way in stays unassigned on the way back. Both methods log at debug level and return null
 * instead of throwing, whether the input is null or the JSON work fails. Both methods must use the
 * same key for a field, or a round trip silently drops that field.
 */
package com.zoho.work.drive.kit.db.converter;

import android.util.Log;

import com.zoho.teamdrive.sdk.model.LicenseCapability;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import org.json.JSONObject;

/**
 * Has no instance state; the only data the two conversions share is the set of key fields, which
 * both of them read.
 */
public class LicenseCapabilityConverter
{
    /**
     * Each key is a public, non-final static, so any code can reassign it. A new value changes the
     * names written and looked up alike. Strings produced under the old names would then parse
     * with those fields left unassigned.
     */
    public static String canListTeamFolders = "canListTeamFolders";
    public static String canCreateTeamFolders = "canCreateTeamFolders";
    public static String canBrowseTeamFolders = "canBrowseTeamFolders";
    public static String canInviteUserToTeam = "canInviteUserToTeam";
    public static String canUseDesktopSync = "canUseDesktopSync";
    /**
     * The key has the same spelling as the model field it maps. JSON lookups are case-sensitive,
     * so incoming text that spells the key canShareSubFolder would not set this field.
     */
    public static String canshareSubFolder = "canshareSubFolder";
    public static String canShareWithPasswordProtected = "canShareWithPasswordProtected";
    public static String canShareLinkExternally = "canShareLinkExternally";
    public static String canViewFileActivity = "canViewFileActivity";
    public static String canViewUnreadNotifications = "canViewUnreadNotifications";
    public static String canViewAdminDashboard = "canViewAdminDashboard";
    public static String canViewAdminConsole = "canViewAdminConsole";
    public static String canDoCustomBranding = "canDoCustomBranding";
    public static String canViewFileAccessStats = "canViewFileAccessStats";
    public static String canViewTeamFolderActivity = "canViewTeamFolderActivity";
    public static String canEnableZohoDirectory = "canEnableZohoDirectory";
    public static String canDoAdminGovernance = "canDoAdminGovernance";
    public static String canViewAuditReports = "canViewAuditReports";
    public static String canViewZipPreview = "canViewZipPreview";
    public static String canExtractZip = "canExtractZip";
    public static String canLockFile = "canLockFile";
    public static String canDoSAML = "canDoSAML";
    public static String canViewGroups = "canViewGroups";
    public static String canShowPendingInvitationStats = "canShowPendingInvitationStats";
    public static String canShowAdminChangeTfTypeSettings = "canShowAdminChangeTfTypeSettings";
    public static String canShowAdminDiscoverableTeam = "canShowAdminDiscoverableTeam";
    public static String canShowAdminTeamFolderTab = "canShowAdminTeamFolderTab";
    public static String canCreateZip = "canCreateZip";
    public static String canShowCustomFields = "canShowCustomFields";
    public static String canShowWorkFlow = "canShowWorkFlow";
    /**
     * From here the keys carry numbers rather than flags. allowedStorage and maxFileSizeForUpload
     * are read back with getInt, and maxFileSizeForUploadInBytes with getLong, so only the byte
     * count keeps values beyond the int range.
     */
    public static String allowedStorage = "allowedStorage";
    public static String maxFileSizeForUpload = "maxFileSizeForUpload";
    public static String maxFileSizeForUploadInBytes = "maxFileSizeForUploadInBytes";

    /**
     * Builds the JSON by testing each model field in turn and calling put only for non-null
     * values, so absent data is omitted rather than written as JSON null. Returns the compact
     * text, or null when the input is null or a put throws. Example: an object whose only set
     * fields are canLockFile = true and maxFileSizeForUpload = 100 yields text with just those two
     * keys. An object with every field null yields "{}", not null.
     */
    public static String createLicenseCapabilityConverter(LicenseCapability licenseCapabilityObject)
    {
        // The null guard sits before the try, so a null argument is logged and answered with null
        // without creating a JSONObject.
        if(licenseCapabilityObject == null)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LicenseCapabilityConverter----", "-----Check LicenseCapabilityConverter createLicenseCapabilityConverter NULL------");
            return null;
        }
        try
        {
            // Starts empty, and each check below adds at most one key, so no key can appear twice
            // in the result.
            JSONObject licenseCapabilityJSONObject = new JSONObject();

            // The null tests show the model fields are object types. Only a present value becomes
            // a key, which is how "not set" stays distinct from false after a round trip.
            if(licenseCapabilityObject.canListTeamFolders != null)
            {
                // A Boolean.FALSE value is written as false and read back as false; only null is
                // dropped.
                licenseCapabilityJSONObject.put(canListTeamFolders, licenseCapabilityObject.canListTeamFolders);
            }
            if(licenseCapabilityObject.canCreateTeamFolders != null)
            {
                licenseCapabilityJSONObject.put(canCreateTeamFolders, licenseCapabilityObject.canCreateTeamFolders);
            }
            if(licenseCapabilityObject.canBrowseTeamFolders != null)
            {
                licenseCapabilityJSONObject.put(canBrowseTeamFolders, licenseCapabilityObject.canBrowseTeamFolders);
            }
            if(licenseCapabilityObject.canInviteUserToTeam != null)
            {
                licenseCapabilityJSONObject.put(canInviteUserToTeam, licenseCapabilityObject.canInviteUserToTeam);
            }
            if(licenseCapabilityObject.canUseDesktopSync != null)
            {
                licenseCapabilityJSONObject.put(canUseDesktopSync, licenseCapabilityObject.canUseDesktopSync);
            }
            if(licenseCapabilityObject.canshareSubFolder != null)
            {
                licenseCapabilityJSONObject.put(canshareSubFolder, licenseCapabilityObject.canshareSubFolder);
            }
            if(licenseCapabilityObject.canShareWithPasswordProtected != null)
            {
                licenseCapabilityJSONObject.put(canShareWithPasswordProtected, licenseCapabilityObject.canShareWithPasswordProtected);
            }
            if(licenseCapabilityObject.canShareLinkExternally != null)
            {
                licenseCapabilityJSONObject.put(canShareLinkExternally, licenseCapabilityObject.canShareLinkExternally);
            }
            if(licenseCapabilityObject.canViewFileActivity != null)
            {
                licenseCapabilityJSONObject.put(canViewFileActivity, licenseCapabilityObject.canViewFileActivity);
            }

            if(licenseCapabilityObject.canViewUnreadNotifications != null)
            {
                licenseCapabilityJSONObject.put(canViewUnreadNotifications, licenseCapabilityObject.canViewUnreadNotifications);
            }

            if(licenseCapabilityObject.canViewAdminDashboard != null)
            {
                licenseCapabilityJSONObject.put(canViewAdminDashboard, licenseCapabilityObject.canViewAdminDashboard);
            }

            if(licenseCapabilityObject.canViewAdminConsole != null)
            {
                licenseCapabilityJSONObject.put(canViewAdminConsole, licenseCapabilityObject.canViewAdminConsole);
            }

            if(licenseCapabilityObject.canDoCustomBranding != null)
            {
                licenseCapabilityJSONObject.put(canDoCustomBranding, licenseCapabilityObject.canDoCustomBranding);
            }

            if(licenseCapabilityObject.canViewFileAccessStats != null)
            {
                licenseCapabilityJSONObject.put(canViewFileAccessStats, licenseCapabilityObject.canViewFileAccessStats);
            }
            if(licenseCapabilityObject.canViewTeamFolderActivity != null)
            {
                licenseCapabilityJSONObject.put(canViewTeamFolderActivity, licenseCapabilityObject.canViewTeamFolderActivity);
            }
            if(licenseCapabilityObject.canEnableZohoDirectory != null)
            {
                licenseCapabilityJSONObject.put(canEnableZohoDirectory, licenseCapabilityObject.canEnableZohoDirectory);
            }
            if(licenseCapabilityObject.canDoAdminGovernance != null)
            {
                licenseCapabilityJSONObject.put(canDoAdminGovernance, licenseCapabilityObject.canDoAdminGovernance);
            }
            if(licenseCapabilityObject.canViewAuditReports != null)
            {
                licenseCapabilityJSONObject.put(canViewAuditReports, licenseCapabilityObject.canViewAuditReports);
            }
            if(licenseCapabilityObject.canViewZipPreview != null)
            {
                licenseCapabilityJSONObject.put(canViewZipPreview, licenseCapabilityObject.canViewZipPreview);
            }
            if(licenseCapabilityObject.canExtractZip != null)
            {
                licenseCapabilityJSONObject.put(canExtractZip, licenseCapabilityObject.canExtractZip);
            }
            if(licenseCapabilityObject.canLockFile != null)
            {
                licenseCapabilityJSONObject.put(canLockFile, licenseCapabilityObject.canLockFile);
            }
            if(licenseCapabilityObject.canDoSAML != null)
            {
                licenseCapabilityJSONObject.put(canDoSAML, licenseCapabilityObject.canDoSAML);
            }
            if(licenseCapabilityObject.canViewGroups != null)
            {
                licenseCapabilityJSONObject.put(canViewGroups, licenseCapabilityObject.canViewGroups);
            }
            if(licenseCapabilityObject.canShowPendingInvitationStats != null)
            {
                licenseCapabilityJSONObject.put(canShowPendingInvitationStats, licenseCapabilityObject.canShowPendingInvitationStats);
            }
            if(licenseCapabilityObject.canShowAdminChangeTfTypeSettings != null)
            {
                licenseCapabilityJSONObject.put(canShowAdminChangeTfTypeSettings, licenseCapabilityObject.canShowAdminChangeTfTypeSettings);
            }
            if(licenseCapabilityObject.canShowAdminDiscoverableTeam != null)
            {
                licenseCapabilityJSONObject.put(canShowAdminDiscoverableTeam, licenseCapabilityObject.canShowAdminDiscoverableTeam);
            }
            if(licenseCapabilityObject.canShowAdminTeamFolderTab != null)
            {
                licenseCapabilityJSONObject.put(canShowAdminTeamFolderTab, licenseCapabilityObject.canShowAdminTeamFolderTab);
            }
            if(licenseCapabilityObject.canCreateZip != null)
            {
                licenseCapabilityJSONObject.put(canCreateZip, licenseCapabilityObject.canCreateZip);
            }
            if(licenseCapabilityObject.canShowCustomFields != null)
            {
                licenseCapabilityJSONObject.put(canShowCustomFields, licenseCapabilityObject.canShowCustomFields);
            }
            if(licenseCapabilityObject.canShowWorkFlow != null)
            {
                licenseCapabilityJSONObject.put(canShowWorkFlow, licenseCapabilityObject.canShowWorkFlow);
            }
            // The numeric fields are stored as the boxed values given. The reader later turns them
            // back into int or long with the typed getters.
            if(licenseCapabilityObject.allowedStorage != null)
            {
                licenseCapabilityJSONObject.put(allowedStorage, licenseCapabilityObject.allowedStorage);
            }
            if(licenseCapabilityObject.maxFileSizeForUpload != null)
            {
                licenseCapabilityJSONObject.put(maxFileSizeForUpload, licenseCapabilityObject.maxFileSizeForUpload);
            }
            if(licenseCapabilityObject.maxFileSizeForUploadInBytes != null)
            {
                licenseCapabilityJSONObject.put(maxFileSizeForUploadInBytes, licenseCapabilityObject.maxFileSizeForUploadInBytes);
            }

            // The JSONObject is serialized with no added whitespace, giving the single-line text
            // that the reader below accepts.
            return licenseCapabilityJSONObject.toString();

        }
        catch (Exception exception)
        {
            // Any exception raised while building, including a JSONException from put, is logged
            // and falls through to the null return below.
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LicenseCapabilityConverter----", "-----Check LicenseCapabilityConverter createLinksJsonstatic String Exception:"+exception.toString());
        }
        // Reached only after a caught exception. Callers therefore get null both for "nothing to
        // convert" and for "could not convert".
        return null;
    }

    /**
     * Parses the text, then handles each known key that is present. It reads the key with the
     * typed getter for that field and assigns the result to a fresh LicenseCapability. Unlisted
     * keys are ignored. A listed key that is missing leaves its field at the value a new
     * LicenseCapability starts with. One unreadable value anywhere aborts the whole parse: the
     * method returns null rather than a partly filled object.
     */
    public static LicenseCapability setLicenseCapabilitiesObject(String licenseCapabilityJsonString)
    {
        // Only null is rejected up front; text that is not a JSON object fails in the parse below
        // and is handled by the catch.
        if(licenseCapabilityJsonString == null)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LicenseCapabilityConverter----", "-----Check LicenseCapabilityConverter setLicenseCapabilitiesObject NULL------");
            return null;
        }
        try
        {
            // The JSONObject constructor throws JSONException for text that is not a single JSON
            // object, for example a JSON array; the catch turns that into a null result.
            JSONObject licenseCapabilitiesJSONObject = new JSONObject(licenseCapabilityJsonString);
            // Created only after parsing succeeds, so malformed text never produces an object.
            LicenseCapability licenseCapabilityObject = new LicenseCapability();

            // getBoolean accepts a JSON boolean or the strings "true" and "false" in any letter
            // case. Any other value, such as the number 1, throws, and the whole method then
            // returns null.
            if(licenseCapabilitiesJSONObject.has(canListTeamFolders))
            {
                licenseCapabilityObject.canListTeamFolders = licenseCapabilitiesJSONObject.getBoolean(canListTeamFolders);
            }
            if(licenseCapabilitiesJSONObject.has(canCreateTeamFolders))
            {
                licenseCapabilityObject.canCreateTeamFolders = licenseCapabilitiesJSONObject.getBoolean(canCreateTeamFolders);
            }
            if(licenseCapabilitiesJSONObject.has(canBrowseTeamFolders))
            {
                licenseCapabilityObject.canBrowseTeamFolders = licenseCapabilitiesJSONObject.getBoolean(canBrowseTeamFolders);
            }
            if(licenseCapabilitiesJSONObject.has(canInviteUserToTeam))
            {
                licenseCapabilityObject.canInviteUserToTeam = licenseCapabilitiesJSONObject.getBoolean(canInviteUserToTeam);
            }
            if(licenseCapabilitiesJSONObject.has(canUseDesktopSync))
            {
                licenseCapabilityObject.canUseDesktopSync = licenseCapabilitiesJSONObject.getBoolean(canUseDesktopSync);
            }
            if(licenseCapabilitiesJSONObject.has(canshareSubFolder))
            {
                // Reads the same exact spelling the writer used, so strings from
                // createLicenseCapabilityConverter keep this flag.
                licenseCapabilityObject.canshareSubFolder = licenseCapabilitiesJSONObject.getBoolean(canshareSubFolder);
            }
            if(licenseCapabilitiesJSONObject.has(canShareWithPasswordProtected))
            {
                licenseCapabilityObject.canShareWithPasswordProtected = licenseCapabilitiesJSONObject.getBoolean(canShareWithPasswordProtected);
            }
            if(licenseCapabilitiesJSONObject.has(canShareLinkExternally))
            {
                licenseCapabilityObject.canShareLinkExternally = licenseCapabilitiesJSONObject.getBoolean(canShareLinkExternally);
            }
            if(licenseCapabilitiesJSONObject.has(canViewFileActivity))
            {
                licenseCapabilityObject.canViewFileActivity = licenseCapabilitiesJSONObject.getBoolean(canViewFileActivity);
            }
            if(licenseCapabilitiesJSONObject.has(canViewUnreadNotifications))
            {
                licenseCapabilityObject.canViewUnreadNotifications = licenseCapabilitiesJSONObject.getBoolean(canViewUnreadNotifications);
            }
            if(licenseCapabilitiesJSONObject.has(canViewAdminDashboard))
            {
                licenseCapabilityObject.canViewAdminDashboard = licenseCapabilitiesJSONObject.getBoolean(canViewAdminDashboard);
            }
            if(licenseCapabilitiesJSONObject.has(canViewAdminConsole))
            {
                licenseCapabilityObject.canViewAdminConsole = licenseCapabilitiesJSONObject.getBoolean(canViewAdminConsole);
            }
            if(licenseCapabilitiesJSONObject.has(canDoCustomBranding))
            {
                licenseCapabilityObject.canDoCustomBranding = licenseCapabilitiesJSONObject.getBoolean(canDoCustomBranding);
            }
            if(licenseCapabilitiesJSONObject.has(canViewFileAccessStats))
            {
                licenseCapabilityObject.canViewFileAccessStats = licenseCapabilitiesJSONObject.getBoolean(canViewFileAccessStats);
            }
            if(licenseCapabilitiesJSONObject.has(canViewTeamFolderActivity))
            {
                licenseCapabilityObject.canViewTeamFolderActivity = licenseCapabilitiesJSONObject.getBoolean(canViewTeamFolderActivity);
            }
            if(licenseCapabilitiesJSONObject.has(canEnableZohoDirectory))
            {
                licenseCapabilityObject.canEnableZohoDirectory = licenseCapabilitiesJSONObject.getBoolean(canEnableZohoDirectory);
            }
            if(licenseCapabilitiesJSONObject.has(canDoAdminGovernance))
            {
                licenseCapabilityObject.canDoAdminGovernance = licenseCapabilitiesJSONObject.getBoolean(canDoAdminGovernance);
            }
            if(licenseCapabilitiesJSONObject.has(canViewAuditReports))
            {
                licenseCapabilityObject.canViewAuditReports = licenseCapabilitiesJSONObject.getBoolean(canViewAuditReports);
            }
            if(licenseCapabilitiesJSONObject.has(canViewZipPreview))
            {
                licenseCapabilityObject.canViewZipPreview = licenseCapabilitiesJSONObject.getBoolean(canViewZipPreview);
            }
            if(licenseCapabilitiesJSONObject.has(canExtractZip))
            {
                licenseCapabilityObject.canExtractZip = licenseCapabilitiesJSONObject.getBoolean(canExtractZip);
            }
            if(licenseCapabilitiesJSONObject.has(canLockFile))
            {
                licenseCapabilityObject.canLockFile = licenseCapabilitiesJSONObject.getBoolean(canLockFile);
            }
            if(licenseCapabilitiesJSONObject.has(canDoSAML))
            {
                licenseCapabilityObject.canDoSAML = licenseCapabilitiesJSONObject.getBoolean(canDoSAML);
            }
            if(licenseCapabilitiesJSONObject.has(canViewGroups))
            {
                licenseCapabilityObject.canViewGroups = licenseCapabilitiesJSONObject.getBoolean(canViewGroups);
            }
            if(licenseCapabilitiesJSONObject.has(canShowPendingInvitationStats))
            {
                licenseCapabilityObject.canShowPendingInvitationStats = licenseCapabilitiesJSONObject.getBoolean(canShowPendingInvitationStats);
            }
            if(licenseCapabilitiesJSONObject.has(canShowAdminChangeTfTypeSettings))
            {
                licenseCapabilityObject.canShowAdminChangeTfTypeSettings = licenseCapabilitiesJSONObject.getBoolean(canShowAdminChangeTfTypeSettings);
            }
            if(licenseCapabilitiesJSONObject.has(canShowAdminDiscoverableTeam))
            {
                licenseCapabilityObject.canShowAdminDiscoverableTeam = licenseCapabilitiesJSONObject.getBoolean(canShowAdminDiscoverableTeam);
            }
            if(licenseCapabilitiesJSONObject.has(canShowAdminTeamFolderTab))
            {
                licenseCapabilityObject.canShowAdminTeamFolderTab = licenseCapabilitiesJSONObject.getBoolean(canShowAdminTeamFolderTab);
            }
            if(licenseCapabilitiesJSONObject.has(canCreateZip))
            {
                licenseCapabilityObject.canCreateZip = licenseCapabilitiesJSONObject.getBoolean(canCreateZip);
            }
            if(licenseCapabilitiesJSONObject.has(canShowCustomFields))
            {
                licenseCapabilityObject.canShowCustomFields = licenseCapabilitiesJSONObject.getBoolean(canShowCustomFields);
            }
            if(licenseCapabilitiesJSONObject.has(canShowWorkFlow))
            {
                licenseCapabilityObject.canShowWorkFlow = licenseCapabilitiesJSONObject.getBoolean(canShowWorkFlow);
            }
            // getInt also accepts numeric strings and drops any fraction, so both "5" and 5.9 give
            // 5.
            if(licenseCapabilitiesJSONObject.has(allowedStorage))
            {
                licenseCapabilityObject.allowedStorage = licenseCapabilitiesJSONObject.getInt(allowedStorage);
            }
            if(licenseCapabilitiesJSONObject.has(maxFileSizeForUpload))
            {
                licenseCapabilityObject.maxFileSizeForUpload = licenseCapabilitiesJSONObject.getInt(maxFileSizeForUpload);
            }
            // Read with getLong, so a byte count larger than the int limit, for example
            // 3000000000, is kept whole.
            if(licenseCapabilitiesJSONObject.has(maxFileSizeForUploadInBytes))
            {
                licenseCapabilityObject.maxFileSizeForUploadInBytes = licenseCapabilitiesJSONObject.getLong(maxFileSizeForUploadInBytes);
            }
            // Returned only when every present key converted without error.
            return licenseCapabilityObject;
        }
        catch (Exception exception)
        {
            // Catches any exception, not just JSONException. A type mismatch on any single key
            // therefore yields null for the whole string.
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LicenseCapabilityConverter----", "-----Check LicenseCapabilityConverter parseLinkJson JSONException:"+exception.toString());
        }
        return null;
    }
}
