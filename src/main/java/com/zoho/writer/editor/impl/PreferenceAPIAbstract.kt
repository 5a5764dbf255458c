/*
 * Backs every PreferenceAPI member with one SharedPreferences store that is built on the first
 * read or write through any member. Each property and method goes through small private typed
 * helpers. Each helper reads the store, or writes one change and commits it with apply(), so later
 * reads see the value at once while the disk write happens in the background. Sets of ids are
 * changed by reading a copy of the whole set, adding to it and writing it back. The language
 * history and the offline setup state are each kept as JSON text under one key and rewritten whole
 * on every change.
 */
package com.zoho.writer.editor.impl

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import com.zoho.writer.editor.CipherManager
import com.zoho.writer.editor.delegates.PreferenceAPI

import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's preferences, kept encrypted under prefName(); what an older version kept in plain
 * preferences under oldPrefName() is copied over when the encrypted store is new. The plain file
 * stays, less the sign-in secrets that were copied over: PrefUtil keeps its own values there.
 */
abstract class PreferenceAPIAbstract(private val context: Context) : PreferenceAPI {

    /**
     * Read only when preferences is first built, so a later change in the returned name has no
     * effect on this object.
     */
    abstract fun prefName(): String

    /**
     * Read during that same first build, both for the one-time copy and for the key removal that
     * follows it.
     */
    abstract fun oldPrefName(): String

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build the store once, and
     * this object keeps it for its lifetime.
     */
    private val preferences: SharedPreferences by lazy {
        // Key names are encrypted with AES256_SIV, which is deterministic, so a given name always
        // maps to the same stored entry. Values are encrypted with AES256_GCM under
        // CipherManager's master key.
        val secured = EncryptedSharedPreferences.create(
            context,
            prefName(),
            CipherManager.getMasterKey(context),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        val old = context.getSharedPreferences(oldPrefName(), Context.MODE_PRIVATE)
        // Copies only while the encrypted store holds nothing at all. For example, an old file
        // with 10 entries gives all 10 on the first build, and entries added to the old file after
        // any value exists here are never copied.
        if (secured.all.isEmpty() && old.all.isNotEmpty()) {
            val editor = secured.edit()
            for ((key, value) in old.all) {
                // Each value goes to the putter for its runtime type, and values of any other type
                // are skipped. Set elements are mapped through toString because the set's element
                // type is erased at runtime.
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
                }
            }
            // One apply() queues a single disk write for the whole batch, and the in-memory store
            // already holds the values when secured is returned.
            editor.apply()
        }
        // Runs on every build of preferences, not only after a copy, so these keys are also
        // cleared from the plain file if something wrote them there later.
        old.edit().apply {
            listOf("accountDetails", "notificationToken", "notificationInsId", "zAuthtoken", "masterKey", "zDocAuthResult", "zDocTicketId")
                .forEach { remove(it) }
        }.apply()
        secured
    }

    /**
     * Absent keys read as null here, as the passed default (0 unless given) in int and as false in
     * bool unless a default is given.
     */
    private fun string(key: String): String? = preferences.getString(key, null)
    /**
     * Per SharedPreferences.Editor, putting null removes the key, so setting a nullable property
     * to null deletes it.
     */
    private fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    private fun int(key: String, default: Int = 0) = preferences.getInt(key, default)
    private fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    private fun bool(key: String, default: Boolean = false) = preferences.getBoolean(key, default)
    private fun putBool(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    /**
     * Returns a mutable copy, so callers may change the result without touching the stored set. An
     * absent key gives an empty set.
     */
    private fun stringSet(key: String): MutableSet<String> = preferences.getStringSet(key, null)?.toMutableSet() ?: mutableSetOf()
    private fun putStringSet(key: String, value: Set<String>) = preferences.edit().putStringSet(key, value).apply()
    /**
     * All given keys are removed in one edit and written with a single apply().
     */
    private fun remove(vararg keys: String) = preferences.edit().apply { keys.forEach { remove(it) } }.apply()

    override var accountDetails: String?
        get() = string("accountDetails")
        set(value) = putString("accountDetails", value)
    override var notificationToken: String?
        get() = string("notificationToken")
        set(value) = putString("notificationToken", value)
    /**
     * Tells a stored 0 apart from no value, which the nightMode getter cannot do because an absent
     * key also reads as 0.
     */
    override fun hasNightMode() = preferences.contains("nightMode")
    override var nightMode: Int
        get() = int("nightMode")
        set(value) = putInt("nightMode", value)
    override fun removeAccountDetails() = remove("accountDetails")
    /**
     * No setter: in this class the value only arrives through the copy from the old file and only
     * leaves through removeZAuthtoken.
     */
    override val zAuthtoken: String?
        get() = string("zAuthtoken")
    override var migVersion: Int
        get() = int("migVersion")
        set(value) = putInt("migVersion", value)
    override var installedVersion: Int
        get() = int("installedVersion")
        set(value) = putInt("installedVersion", value)
    override fun setCrashedDocs(docs: Set<String>) = putStringSet("crashedDocs", docs)
    override fun getCrashedDocs(): Set<String> = stringSet("crashedDocs")
    override fun getIsSignedIn() = bool("isSignedIn")
    override fun setIsSignedIn(value: Boolean) = putBool("isSignedIn", value)
    override var isTourShown: Boolean
        get() = bool("isTourShown")
        set(value) = putBool("isTourShown", value)
    override var masterKey: String?
        get() = string("masterKey")
        set(value) = putString("masterKey", value)
    /**
     * Reads the key ending in Done, so the value is false until
     * setNavPreferencesIndicatorVisibleDone runs and true after that.
     */
    override val navPreferencesIndicatorVisibleStatus: Boolean
        get() = bool("navPreferencesIndicatorDone")
    override fun setNavPreferencesIndicatorVisibleDone() = putBool("navPreferencesIndicatorDone", true)
    override fun removeZAuthtoken() = remove("zAuthtoken")
    override var initValuesMsgVersion: Int
        get() = int("initValuesMsgVersion")
        set(value) = putInt("initValuesMsgVersion", value)
    override var documentMigVersion: Int
        get() = int("documentMigVersion")
        set(value) = putInt("documentMigVersion", value)
    override val isAccountCreated: Boolean
        get() = bool("isAccountCreated")
    override fun removeAccountCreatedStatus() = remove("isAccountCreated")
    override fun setAccountCreated() = putBool("isAccountCreated", true)
    override val dataCenterSfx: String?
        get() = string("dataCenterSfx")
    override fun removeDataCenterSfx() = remove("dataCenterSfx")
    override fun deleteZDocUserName() = remove("zDocUserName")
    override var documentMaxRevision: Int
        get() = int("documentMaxRevision")
        set(value) = putInt("documentMaxRevision", value)
    override fun deleteZDocAuthResult() = remove("zDocAuthResult")
    override fun deleteZDocTicketId() = remove("zDocTicketId")
    override fun deleteDataCenterHasPfx() = remove("dataCenterHasPfx")
    override fun deleteDataCenterPfx() = remove("dataCenterPfx")
    override fun deleteLoginTime() = remove("loginTime")
    /**
     * An absent value reads as the empty string instead of null.
     */
    override var documentFetchTime: String
        get() = string("documentFetchTime") ?: ""
        set(value) = putString("documentFetchTime", value)
    override fun removeNotificationToken() = remove("notificationToken")
    override fun removeNotificationInsId() = remove("notificationInsId")
    override var notificationInsId: String?
        get() = string("notificationInsId")
        set(value) = putString("notificationInsId", value)
    /**
     * Stores the old set plus teamID, so adding an id that is already present leaves the set
     * unchanged.
     */
    override fun setDocumentsFetchedStatus(teamID: String) = putStringSet("documentsFetched", stringSet("documentsFetched") + teamID)
    /**
     * False for every team after clearDocumentsFetchStatus removes the whole set.
     */
    override fun getDocumentsFetchedStatus(teamID: String) = teamID in stringSet("documentsFetched")
    override fun clearDocumentsFetchStatus() = remove("documentsFetched")
    override var isSwipeEducated: Boolean
        get() = bool("isSwipeEducated")
        set(value) = putBool("isSwipeEducated", value)

    /** The languages picked most recently, newest first, each once. */
    override fun setFrequentlySelectedLanguage(langCode: String) {
        // Example: with [fr, en, de] stored and langCode en, remove leaves [fr, de] and add(0)
        // gives [en, fr, de]. The list is not trimmed to any size.
        val list = getFrequentSelectedLanguageList()
        list.remove(langCode)
        list.add(0, langCode)
        putString("frequentLanguages", JSONArray(list).toString())
    }

    override fun getFrequentSelectedLanguageList(): ArrayList<String> {
        // A missing key parses as "[]" and gives an empty list. Stored text that is not a JSON
        // array makes the JSONArray constructor throw JSONException.
        val array = JSONArray(string("frequentLanguages") ?: "[]")
        return ArrayList((0 until array.length()).map { array.getString(it) })
    }

    override var editorCanvas: Int
        get() = int("editorCanvas")
        set(value) = putInt("editorCanvas", value)
    /**
     * The same read, add and write-back as the other id sets, so each zuID appears once.
     */
    override fun setAppticsReviewPopupShowed(zuID: String) = putStringSet("reviewPopupShowed", stringSet("reviewPopupShowed") + zuID)
    override fun getAppticsReviewPopupShowedUserList(): MutableSet<String> = stringSet("reviewPopupShowed")
    override fun setOfflineDBUpdated(zuID: String) = putStringSet("offlineDBUpdated", stringSet("offlineDBUpdated") + zuID)
    override fun clearOfflineDBUpdateStatus() = remove("offlineDBUpdated")
    /**
     * True once any user id has been added since the last clear, whichever user is asking.
     */
    override val isOfflineDBUpdated: Boolean
        get() = stringSet("offlineDBUpdated").isNotEmpty()
    override val isScreenShotDetectionEnabled: Boolean
        get() = bool("screenshotDetection")
    override val isShakeForFeedBackEnabled: Boolean
        get() = bool("shakeForFeedback")
    override val isShakeForFeedBackOnBoardingDone: Boolean
        get() = bool("shakeForFeedbackOnBoarding")
    override fun setShakeForFeedBackOnBoardingStatus(isShakeForFeedBackOnBoardingStatus: Boolean) =
        putBool("shakeForFeedbackOnBoarding", isShakeForFeedBackOnBoardingStatus)
    override var defaultRenderingLayout: Int
        get() = int("defaultRenderingLayout")
        set(value) = putInt("defaultRenderingLayout", value)
    override var defaultListingType: Int
        get() = int("defaultListingType")
        set(value) = putInt("defaultListingType", value)
    override val isAppLockEnabled: Boolean
        get() = bool("appLock")
    override fun setAppLockStatus(isEnabled: Boolean) = putBool("appLock", isEnabled)
    override var disableNotification: Int
        get() = int("disableNotification")
        set(value) = putInt("disableNotification", value)
    override val isLogoutProcessPending: Boolean
        get() = bool("logoutPending")
    override fun setLogoutPendingStatus(isLogOutPendingStatus: Boolean) = putBool("logoutPending", isLogOutPendingStatus)
    /**
     * Inverted flag: an absent key means the warning may show, neverShowDarkModeWarning sets it to
     * true and showDarkModeWarning sets it back to false.
     */
    override fun canShowDarkModeWarning() = !bool("neverShowDarkModeWarning")
    override fun neverShowDarkModeWarning() = putBool("neverShowDarkModeWarning", true)
    override fun showDarkModeWarning() = putBool("neverShowDarkModeWarning", false)
    override fun toggleShakeForFeedBackStatus(isShakeForFeedBackEnable: Boolean) = putBool("shakeForFeedback", isShakeForFeedBackEnable)
    override fun toggleScreenshotDetectionStatus(isScreenshotDetectionEnabled: Boolean) =
        putBool("screenshotDetection", isScreenshotDetectionEnabled)
    override fun setHomeIconIndicatorVisibleDone() = putBool("homeIconIndicatorDone", true)
    override val homeIconIndicatorVisibleStatus: Boolean
        get() = bool("homeIconIndicatorDone")
    /**
     * Builds on the secureErrorFileIds getter, which returns a fresh copy on each read, then
     * writes the union back.
     */
    override fun addSecureErrorFileIds(fileIds: Set<String>) = putStringSet("secureErrorFileIds", secureErrorFileIds + fileIds)
    override val secureErrorFileIds: MutableSet<String>
        get() = stringSet("secureErrorFileIds")

    /** The users whose offline setup finished, and those whose setup is under way, as JSON. */
    override fun getOfflineSetupJSON(): JSONObject? = string("offlineSetup")?.let { JSONObject(it) }

    override fun getCurrentOfflineSetup(): MutableList<String>? {
        // Null both when no setup JSON is stored and when it has no current array. This class
        // never writes current, it only removes it.
        val current = getOfflineSetupJSON()?.optJSONArray("current") ?: return null
        return (0 until current.length()).map { current.getString(it) }.toMutableList()
    }

    override fun setOfflineSetupCompleted(zuID: String) {
        // Starts from a new object when none is stored. The id is appended only if absent:
        // completed [a] plus b gives [a, b], and adding a again still gives [a, b].
        val json = getOfflineSetupJSON() ?: JSONObject()
        val completed = json.optJSONArray("completed") ?: JSONArray()
        if ((0 until completed.length()).none { completed.getString(it) == zuID }) completed.put(zuID)
        json.put("completed", completed)
        putString("offlineSetup", json.toString())
    }

    override fun removeCurrentOfflineSetup() {
        // Does nothing when no setup JSON is stored, and leaves the completed list as it is.
        val json = getOfflineSetupJSON() ?: return
        json.remove("current")
        putString("offlineSetup", json.toString())
    }

    override fun removeOfflineSetup(zuID: String) {
        // Rebuilds completed without any occurrence of zuID. If no JSON or no completed array is
        // stored, nothing is written.
        val json = getOfflineSetupJSON() ?: return
        val completed = json.optJSONArray("completed") ?: return
        json.put("completed", JSONArray((0 until completed.length()).map { completed.getString(it) }.filter { it != zuID }))
        putString("offlineSetup", json.toString())
    }

    override fun isOfflineSetupCompleted(zuID: String): Boolean {
        // False when no setup JSON or no completed array exists. Otherwise it is a linear search
        // by string equality.
        val completed = getOfflineSetupJSON()?.optJSONArray("completed") ?: return false
        return (0 until completed.length()).any { completed.getString(it) == zuID }
    }

    override val isOfflineDocMigrationDone: Boolean
        get() = bool("offlineDocMigrationDone")
    /**
     * Only ever sets true, and nothing in this class clears this key.
     */
    override fun setOfflineDocMigrationDone() = putBool("offlineDocMigrationDone", true)
}
