/*
 * Keeps the kit's saved session state (user, team, workspace and organization ids, load and fetch
 * flags, theme, file type, breadcrumbs and push tokens) as typed get and save/set pairs over one
 * SharedPreferences object, reached through a lazily built singleton. Callers go through
 * getInstance, which builds the object once via init. Writes open an editor, put one or a few
 * values and call apply, so a new value is readable at once while the disk write finishes in the
 * background. Getters return fixed defaults (null, false, 0 or -1) for keys never saved, and
 * clearPreferences wipes them all.
 */
package com.zoho.work.drive.kit

import android.content.Context
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import android.content.SharedPreferences
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.work.drive.kit.utils.PrintLogUtils

/**
 * Holds everything in the kit's one preferences store, core.data.SharedPref's (the encrypted file
 * the plain "WDFilesPreference" moves into). The key strings below are what is stored on disk, so
 * renaming one leaves earlier saved values unread under the new key.
 */
class SharedPref(context: Context) {

    val PREFERENCE_ZUID = "zuid"
    val SHAREDPREF_PRIVATESPACE_ID = "privatespace_id"
    val SHAREDPREF_TEAM_ID = "team_id"
    val PREFERENCE_TEAM_NAME = "team_name"
    val SHAREDPREF_WORKSPACE_ID = "workspace_id"
    val USER_EDITION_PLAN_TYPE = "user_edition_plan_type"
    val INITIAL_DATA_LOAD = "initialDataLoad"
    val USER_EMAIL_ID = "user_email_id"
    val CURRENT_USER_ID = "current_user_id"
    val NIGHT_MODE_ENABLE = "night_mode_enable"
    val IS_ROLES_API_FETCHED = "is_roles_api_fetched"
    val WD_FILE_TYPE = "wd_file_type"
    val WD_IS_PREVIEW = "wd_is_preview"
    val WD_THEME_MODE = "wd_theme_mode"
    val WD_LAST_ACCESSED_BREAD_CRUMBS = "last_accessed_bread_crumbs"
    val ORGANIZATION_ID = "organization_id"
    val ORGANIZATION_NAME = "organization_name"
    val ORGANIZATION_TYPE = "organization_type"
    val IS_TEAM_FETCHED = "isTeamFetched"
    val IS_TEAM_FOLDER_FETCHED = "isTeamFolderFetched"
    val IS_TEAM_USERS_FETCHED = "isTeamUsersFetched"
    val FCM_INS_ID = "fcm_ins_id"
    /**
     * The constant's name says reference but the stored key says refresh, and only the string
     * matters on disk.
     */
    val FCM_REFERENCE_TOKEN = "fcm_refresh_token"
    val ALLOW_DOWNLOAD = "allow_download"

    /**
     * Read once when the object is built, and every getter and setter below goes through this
     * reference.
     */
    val sharedPreference: SharedPreferences = com.zoho.work.drive.kit.core.data.SharedPref.sharedPreference

    companion object {
        /**
         * Stays null until init runs with a non-null context, and is then shared by every caller
         * of both getInstance overloads.
         */
        private var instance: SharedPref? = null

        /**
         * Double-checked creation: the outer test skips the lock once an instance exists, and the
         * inner one stops two threads that both passed it from each building one. A null context
         * leaves instance null, so a later call with a real context can still create it.
         */
        fun init(context: Context?) {
            if (null == instance) {
                synchronized(SharedPref::class.java) {
                    if (null == instance) {
                        instance = context?.let { SharedPref(it) }
                    }
                }
            }
        }

        /** The shared instance, created on first use from the context the host app handed the kit. */
        @JvmStatic
        fun getInstance(): SharedPref? = instance ?: run { init(ZWorkDriveKit.getApplicationContext()); instance }

        /**
         * Given a non-null context, init always sets instance inside the lock before the !! runs,
         * so this overload never returns null, unlike the one above.
         */
        @JvmStatic
        fun getInstance(context: Context): SharedPref = instance ?: run { init(context); instance!! }
    }

    // Property forms of the getters below, as most Kotlin callers read them.
    @get:JvmName("zuidValue") val zuid: String? get() = getZuid()
    /**
     * A plain property teamId would compile its getter to getTeamId(), the same JVM signature as
     * the function below, so each property that clashes gets a distinct JvmName.
     */
    @get:JvmName("teamIdValue") val teamId: String? get() = getTeamId()
    @get:JvmName("privateSpaceIdValue") val privateSpaceId: String? get() = getPrivateSpaceId()
    @get:JvmName("userEditionPlanTypeValue") val userEditionPlanType: Int? get() = getUserEditionPlanType()
    /**
     * Both accessors are renamed here because the property's getter and setter would otherwise be
     * isInitialLoadSuccess() and setInitialLoadSuccess(Boolean), matching the two functions
     * exactly.
     */
    @get:JvmName("isInitialLoadSuccessValue") @set:JvmName("initialLoadSuccessValue")
    var isInitialLoadSuccess: Boolean get() = isInitialLoadSuccess(); set(value) = setInitialLoadSuccess(value)
    @get:JvmName("fileTypeValue") @set:JvmName("fileTypeValue")
    var fileType: Int get() = getFileType(); set(value) = setFileType(value)
    /**
     * No rename is needed: this property compiles to isPreview() and setPreview(), which differ
     * from getIsPreview and setIsPreview.
     */
    var isPreview: Boolean get() = getIsPreview(); set(value) = setIsPreview(value)
    @get:JvmName("themeModeValue") @set:JvmName("themeModeValue")
    var themeMode: WDThemeMode get() = getThemeMode(); set(value) = setThemeMode(value)
    /**
     * Only the setter clashes: it would be setDowloadAllows, while the getter getDowloadAllows
     * differs in spelling from getDownloadAllows.
     */
    @set:JvmName("dowloadAllowsValue")
    var dowloadAllows: Boolean get() = getDownloadAllows(); set(value) = setDowloadAllows(value)
    @get:JvmName("currentUserIDValue") val currentUserID: String? get() = getCurrentUserID()
    @get:JvmName("organizationIDValue") val organizationID: String? get() = getOrganizationID()
    @get:JvmName("teamNameValue") val teamName: String? get() = getTeamName()
    @get:JvmName("organizationNameValue") val organizationName: String? get() = getOrganizationName()

    /**
     * Goes through the singleton, so it does nothing while instance is null; clear drops every key
     * in the store, ids and push tokens included.
     */
    fun clearPreferences() {
        val editor = instance?.sharedPreference?.edit()
        editor?.clear()
        editor?.apply()
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds another type, e.g.
     * getString(ORGANIZATION_TYPE, "") on the stored Int.
     */
    fun getString(key: String, defaultValue: String): String? {
        return sharedPreference.getString(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return sharedPreference.getBoolean(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long? {
        return sharedPreference.getLong(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int? {
        return sharedPreference.getInt(key, defaultValue)
    }

    fun getZuid(): String? {
        return sharedPreference.getString(PREFERENCE_ZUID, null)
    }

    fun getPrivateSpaceId(): String? {
        return sharedPreference.getString(SHAREDPREF_PRIVATESPACE_ID, null)
    }

    fun getTeamId(): String? {
        return sharedPreference.getString(SHAREDPREF_TEAM_ID, null)
    }

    fun getWorkspaceId(): String? {
        return sharedPreference.getString(SHAREDPREF_WORKSPACE_ID, null)
    }

    /**
     * The -1 marks a plan type that was never saved.
     */
    fun getUserEditionPlanType(): Int? {
        return sharedPreference.getInt(USER_EDITION_PLAN_TYPE, -1)
    }

    fun saveZuidId(zuid: String) {
        val editor = sharedPreference.edit()
        editor.putString(PREFERENCE_ZUID, zuid)
        editor.apply()
    }

    fun savePrivateSpaveId(privatespace_id: String) {
        val editor = sharedPreference.edit()
        editor.putString(SHAREDPREF_PRIVATESPACE_ID, privatespace_id)
        editor.apply()
    }

    fun saveTeamId(team_id: String) {
        val editor = sharedPreference.edit()
        editor.putString(SHAREDPREF_TEAM_ID, team_id)
        editor.apply()
    }

    fun saveWorkspaceId(workspace_id: String) {
        val editor = sharedPreference.edit()
        editor.putString(SHAREDPREF_WORKSPACE_ID, workspace_id)
        editor.apply()
    }

    fun saveUserEditionPlanType(user_edition_plan_type: Int) {
        val editor = sharedPreference.edit()
        editor.putInt(USER_EDITION_PLAN_TYPE, user_edition_plan_type)
        editor.apply()
    }

    fun setInitialLoadSuccess(initialLoadSuccess: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(INITIAL_DATA_LOAD, initialLoadSuccess)
        editor.apply()
    }

    /**
     * Stays false until setInitialLoadSuccess(true) has been called.
     */
    fun isInitialLoadSuccess(): Boolean {
        return sharedPreference.getBoolean(INITIAL_DATA_LOAD, false)
    }

    fun saveUserEmailId(team_id: String) {
        val editor = sharedPreference.edit()
        editor.putString(USER_EMAIL_ID, team_id)
        editor.apply()
    }

    fun getUserEmailId(): String? {
        return sharedPreference.getString(USER_EMAIL_ID, null)
    }

    fun saveTeamName(enterpriseName: String) {
        val editor = sharedPreference.edit()
        editor.putString(PREFERENCE_TEAM_NAME, enterpriseName)
        editor.apply()
    }

    /**
     * Name and id go in one editor and one apply, so readers see both change together; a null name
     * passed to putString removes the team name key.
     */
    fun saveTeamObject(teamObject: Team) {
        val editor = sharedPreference.edit()
        editor.putString(PREFERENCE_TEAM_NAME, teamObject.name)
        editor.putString(SHAREDPREF_TEAM_ID, teamObject.id)
        editor.apply()
    }

    fun getTeamName(): String? {
        return sharedPreference.getString(PREFERENCE_TEAM_NAME, null)
    }

    fun saveCurrentUserID(currentUserID: String) {
        val editor = sharedPreference.edit()
        editor.putString(CURRENT_USER_ID, currentUserID)
        editor.apply()
    }

    fun getCurrentUserID(): String? {
        return sharedPreference.getString(CURRENT_USER_ID, null)
    }

    fun setIsNightModeEnabled(isNightModeEnable: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(NIGHT_MODE_ENABLE, isNightModeEnable)
        editor.apply()
    }

    fun getIsNightModeEnabled(): Boolean {
        return sharedPreference.getBoolean(NIGHT_MODE_ENABLE, false)
    }

    fun setRolesApiFetch(isNightModeEnable: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(IS_ROLES_API_FETCHED, isNightModeEnable)
        editor.apply()
    }

    fun getRolesApiFetch(): Boolean {
        return sharedPreference.getBoolean(IS_ROLES_API_FETCHED, false)
    }

    fun setFileType(fileType: Int) {
        val editor = sharedPreference.edit()
        editor.putInt(WD_FILE_TYPE, fileType)
        editor.apply()
    }

    fun getFileType(): Int {
        // A file type that was never set reads as 0.
        return sharedPreference.getInt(WD_FILE_TYPE, 0)
    }

    fun setIsPreview(isPreview: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(WD_IS_PREVIEW, isPreview)
        editor.apply()
    }

    fun getIsPreview(): Boolean {
        return sharedPreference.getBoolean(WD_IS_PREVIEW, false)
    }

    fun setThemeMode(mode: WDThemeMode) {
        val editor = sharedPreference.edit()
        // The enum's name is stored, e.g. "WD_DARK_MODE", which getThemeMode maps back through
        // toWDThemeMode.
        editor.putString(WD_THEME_MODE, mode.toString())
        editor.apply()
    }

    fun getThemeMode(): WDThemeMode {
        // With nothing saved the default string parses to WD_FOLLOW_SYSTEM, and a stored string
        // that matches no constant also ends there.
        val string = sharedPreference.getString(WD_THEME_MODE,WDThemeMode.WD_FOLLOW_SYSTEM.toString())
        return WDThemeMode.toWDThemeMode(string)
    }

    fun saveLastAccessedSubFolders(breadCrumbsString: String) {
        val editor = sharedPreference.edit()
        editor.putString(WD_LAST_ACCESSED_BREAD_CRUMBS, breadCrumbsString)
        editor.apply()
    }

    fun getLastAccessedSubFolders(): String? {
        return sharedPreference.getString(WD_LAST_ACCESSED_BREAD_CRUMBS, null)
    }

    /**
     * After removal getLastAccessedSubFolders returns null rather than an empty string.
     */
    fun clearLastAccessedSubFolders() {
        val editor = sharedPreference.edit()
        editor.remove(WD_LAST_ACCESSED_BREAD_CRUMBS)
        editor.apply()
    }

    /**
     * Id, name and type are written in one apply; until this runs the getters return null, null
     * and -1.
     */
    fun insertOrganizationPreference(organization: Organization) {
        val editor = sharedPreference.edit()
        editor.putString(ORGANIZATION_ID, organization.getId())
        editor.putString(ORGANIZATION_NAME, organization.name)
        editor.putInt(ORGANIZATION_TYPE, organization.getOrganizationType())
        editor.apply()
    }

    fun getOrganizationID(): String? {
        return sharedPreference.getString(ORGANIZATION_ID, null)
    }

    fun getOrganizationName(): String? {
        return sharedPreference.getString(ORGANIZATION_NAME, null)
    }

    fun getOrganizationType(): Int {
        return sharedPreference.getInt(ORGANIZATION_TYPE, -1)
    }

    fun setIsTeamFetched(isFetched: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(IS_TEAM_FETCHED, isFetched)
        editor.apply()
    }

    fun getIsTeamFetched(): Boolean {
        return sharedPreference.getBoolean(IS_TEAM_FETCHED, false)
    }

    fun setIsTeamFolderFetched(isFetched: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(IS_TEAM_FOLDER_FETCHED, isFetched)
        editor.apply()
    }

    fun getIsTeamFolderFetched(): Boolean {
        return sharedPreference.getBoolean(IS_TEAM_FOLDER_FETCHED, false)
    }

    fun setIsTeamAllUsersFetched(isFetched: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(IS_TEAM_USERS_FETCHED, isFetched)
        editor.apply()
    }

    fun getIsTeamAllUsersFetched(): Boolean {
        return sharedPreference.getBoolean(IS_TEAM_USERS_FETCHED, false)
    }

    /**
     * A null id skips the write and logging, so the earlier saved id stays.
     */
    fun saveFCMInsID(fcmInsID: String?) {
        fcmInsID?.let {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ZFCMPreference saveFCMInsID fcmInsID:" + it)
            val editor =  sharedPreference.edit()
            editor.putString(FCM_INS_ID, it)
            editor.apply()
        }
    }

    fun getFCMInsID(): String? {
        return sharedPreference.getString(FCM_INS_ID, null)
    }

    /**
     * Unlike saveFCMInsID, null is written through: putString with a null value removes the key,
     * so the getter then returns null.
     */
    fun saveFCMRefreshToken(fcmToken: String?) {
        val editor =  sharedPreference.edit()
        editor.putString(FCM_REFERENCE_TOKEN, fcmToken)
        editor.apply()
    }

    fun getFCMRefreshToken(): String? {
        return sharedPreference.getString(FCM_REFERENCE_TOKEN, null)
    }

    fun setDowloadAllows(allowDownload: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(ALLOW_DOWNLOAD, allowDownload)
        editor.apply()
    }

    fun getDownloadAllows(): Boolean {
        // Downloads read as not allowed until setDowloadAllows(true) has been saved.
        return sharedPreference.getBoolean(ALLOW_DOWNLOAD, false)
    }

}
