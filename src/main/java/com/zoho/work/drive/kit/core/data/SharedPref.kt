/*
 * Keeps the kit's per-user settings as key-value pairs in one SharedPreferences instance: user,
 * team and private-space ids, organization details, plan type, load and download flags, and the
 * database key. The instance is built once, on first use. It tries to open an AES-encrypted store
 * and copies the old plain store into it. If any of that throws, it falls back to the old plain
 * file. Every getter reads that instance directly, and every setter opens an editor and calls
 * apply(), so the write reaches memory at once and disk later.
 */
package com.zoho.work.drive.kit.core.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.work.drive.kit.core.CoreModule
import com.zoho.work.drive.kit.core.utils.ZSharedPreferenceMigrationUtil

internal object SharedPref {

    /**
     * Name of the plain file: the source for the migration, and the store used when the encrypted
     * one cannot be created.
     */
    private const val OLD_PREF_NAME = "WDFilesPreference"
    private const val NEW_PREF_NAME = "WDFilesPreferenceEncrypted"
    private const val INITIAL_DATA_LOAD = "initialDataLoad"
    private const val PREFERENCE_TEAM_NAME = "team_name"
    private const val PREFERENCE_ZUID = "zuid"
    /**
     * Not private, unlike the other keys, so code outside this object can use the same key name.
     */
    const val SHAREDPREF_PRIVATESPACE_ID="privatespace_id"
    private const val SHAREDPREF_TEAM_ID = "team_id"
    private const val CURRENT_USER_ID="current_user_id"
    private const val WD_FILE_TYPE="wd_file_type"
    private const val ORGANIZATION_ID="organization_id"
    private const val USER_EDITION_PLAN_TYPE="user_edition_plan_type"
    private const val ORGANIZATION_NAME="organization_name"
    private const val ORGANIZATION_TYPE="organization_type"
    private const val ALLOW_DOWNLOAD = "allow_download"
    private const val DB_ENCRYPTION_KEY = "db_encryption_key"

    /**
     * Kotlin's default lazy is synchronized, so concurrent first readers build and migrate only
     * once.
     */
    internal val sharedPreference: SharedPreferences by lazy {
        val sharedpref: SharedPreferences = try {
            val masterKey =
                MasterKey.Builder(CoreModule.applicationContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            // Key names use AES256_SIV, which is deterministic, so the same name always maps to
            // the same stored entry and lookups work; values use AES256_GCM.
            val encryptedpref = EncryptedSharedPreferences.create(
                CoreModule.applicationContext,
                NEW_PREF_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            // Runs before the encrypted store is returned, so the first reader already sees copied
            // values. The migration writes through the encrypted store's own editor.
            ZSharedPreferenceMigrationUtil.migrateToEncryptedSharedPreferences(
                CoreModule.applicationContext,
                OLD_PREF_NAME,
                encryptedpref.edit()
            )
            encryptedpref
        } catch (ex: Exception) {
            CoreModule.applicationContext.getSharedPreferences(
                OLD_PREF_NAME,
                Context.MODE_PRIVATE
            )
        }
        sharedpref
    }

    // Open the preferences (and run the migration) as soon as the object is loaded
    init {
        sharedPreference
    }

    // Clears everything except the database encryption key
    fun clear() {
        val editor = sharedPreference.edit()
        // The key is read before clearing. Android applies an editor's clear() before its puts,
        // whatever the order of the calls, so the put below survives. A null key stays removed.
        val existingDbKey = sharedPreference.getString(DB_ENCRYPTION_KEY, null)
        editor.clear()
        editor.putString(DB_ENCRYPTION_KEY, existingDbKey)
        editor.apply()
        editor.apply()
    }

    val zuid: String
        get() {
            // Returns "" when no ZUID has been stored.
            val zuid = sharedPreference.getString(PREFERENCE_ZUID, "")
            return zuid ?: ""
        }

    fun getPrivateSpaceId():String?{
        val id=sharedPreference.getString(SHAREDPREF_PRIVATESPACE_ID,null)
        return id
    }

    fun getTeamId():String?{
        val teamId = sharedPreference.getString(SHAREDPREF_TEAM_ID, null)
        return teamId
    }

    fun getUserEditionPlanType(): Int {
        // Returns -1 when no plan type has been saved.
        val planType = sharedPreference.getInt(USER_EDITION_PLAN_TYPE,-1)
        return planType
    }

    fun saveZuid(zuid: String?) {
        val editor = sharedPreference.edit()
        editor.putString(PREFERENCE_ZUID, zuid ?: "")
        editor.apply()
    }

    fun savePrivateSpaceId(privateSpaceId: String?) {
        val editor = sharedPreference.edit()
        editor.putString(SHAREDPREF_PRIVATESPACE_ID, privateSpaceId)
        editor.apply()
    }

    fun saveTeamId(teamId: String?) {
        val editor = sharedPreference.edit()
        editor.putString(SHAREDPREF_TEAM_ID, teamId)
        editor.apply()
    }

    fun saveUserEditionPlanType(planType: Int?) {
        val editor = sharedPreference.edit()
        // A null plan type leaves any stored value unchanged; apply() then commits an empty edit.
        planType?.let { editor.putInt(USER_EDITION_PLAN_TYPE, it) }
        editor.apply()
    }

    var isInitialLoadSuccess: Boolean
        get() = sharedPreference.getBoolean(INITIAL_DATA_LOAD, false)
        set(isSuccess) {
            val editor = sharedPreference.edit()
            editor.putBoolean(INITIAL_DATA_LOAD, isSuccess)
            editor.apply()
        }

    fun saveTeamName(enterpriseName: String?) {
        val editor = sharedPreference.edit()
        editor.putString(PREFERENCE_TEAM_NAME, enterpriseName)
        editor.apply()
    }

    fun saveTeamObject(teamObject: Team?) {
        val editor = sharedPreference.edit()
        // Writes the same keys as saveTeamName and saveTeamId together. A null team stores null
        // for both, and SharedPreferences treats that as removing them.
        editor.putString(PREFERENCE_TEAM_NAME, teamObject?.name)
        editor.putString(SHAREDPREF_TEAM_ID, teamObject?.id)
        editor.apply()
    }

    fun getTeamName(): String? {
        return sharedPreference.getString(PREFERENCE_TEAM_NAME, null)
    }


    fun saveCurrentUserID(userId:String?){
        val editor = sharedPreference.edit()
        editor.putString(CURRENT_USER_ID, userId)
        editor.apply()
    }

    fun getCurrentUserID():String?{
        return sharedPreference.getString(CURRENT_USER_ID, null)
    }

    var fileType: String
        get() {
            // Returns "" when no file type is stored.
            val currentUserId=sharedPreference.getString(WD_FILE_TYPE,"")
            return currentUserId?:""
        }
        set(fileType) {
            val editor = sharedPreference.edit()
            editor.putString(WD_FILE_TYPE, fileType)
            editor.apply()
        }

    fun insertOrganizationPreference(organizationObject: Organization?){
        val editor = sharedPreference.edit()
        editor.putString(ORGANIZATION_ID, organizationObject?.id)
        editor.putString(ORGANIZATION_NAME, organizationObject?.name)
        // The type is written only when present, so a null type keeps the previous organization's
        // value, while a null id or name removes that entry.
        organizationObject?.organizationType?.let { editor.putInt(ORGANIZATION_TYPE, it) }
        editor.apply()
    }

    val organizationID: String?
        get() = sharedPreference.getString(ORGANIZATION_ID, null)

    fun getOrganizationName():String?{
        return sharedPreference.getString(ORGANIZATION_NAME, null)
    }

    fun getOrganizationType():Int{
        // Returns -1 when no organization type is stored.
        return sharedPreference.getInt(ORGANIZATION_TYPE,-1)
    }

    var downloadAllowed: Boolean
        get() = sharedPreference.getBoolean(ALLOW_DOWNLOAD, false)
        set(isAllowed) {
            val editor = sharedPreference.edit()
            editor.putBoolean(ALLOW_DOWNLOAD, isAllowed)
            editor.apply()
        }

    /**
     * This value becomes CoreModule.encryptionKey, which both encrypts and opens wd_core_db.
     * clear() keeps it.
     */
    fun setDbEncryptionKey(encryptionKey: String?) {
        val editor = sharedPreference.edit()
        editor.putString(DB_ENCRYPTION_KEY, encryptionKey)
        editor.apply()
    }

    fun getDbEncryptionKey(): String? {
        // Unlike the other string getters, a missing key yields "" rather than null; encryptionKey
        // treats an empty value as no key.
        return sharedPreference.getString(DB_ENCRYPTION_KEY,"")
    }

}

/**
 * Hands out the kit's core preferences (the one SharedPref object).
 */
internal fun createSharedPref(): SharedPref = SharedPref
