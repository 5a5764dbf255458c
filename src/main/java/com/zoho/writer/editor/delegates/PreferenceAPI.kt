/*
 * Declares the contract for the app's stored preferences: account and token values, migration and
 * version numbers, per-user and per-team flags, offline setup state, and UI settings such as night
 * mode and canvas. Most values are var properties or get and set pairs, and many have a matching
 * remove, delete or clear method.
 */
package com.zoho.writer.editor.delegates

import org.json.JSONObject

interface PreferenceAPI {
    var accountDetails:String?
    var notificationToken:String?
    fun hasNightMode():Boolean
    var nightMode:Int
    fun removeAccountDetails()
    /**
     * Read-only here; removeZAuthtoken is this interface's only way to clear it.
     */
    val zAuthtoken:String?
    var migVersion:Int
    var installedVersion:Int
    fun setCrashedDocs(docs: Set<String>)
    fun getIsSignedIn():Boolean
    fun setIsSignedIn(value:Boolean)
    var isTourShown:Boolean
    var masterKey:String?
    val navPreferencesIndicatorVisibleStatus: Boolean
    fun setNavPreferencesIndicatorVisibleDone()
    fun getCrashedDocs():Set<String>
    fun removeZAuthtoken()
    var initValuesMsgVersion:Int
    var documentMigVersion:Int
    val isAccountCreated:Boolean
    fun removeAccountCreatedStatus()
    fun setAccountCreated()
    val dataCenterSfx: String?
    fun removeDataCenterSfx()
    fun deleteZDocUserName()
    var documentMaxRevision:Int
    fun deleteZDocAuthResult()
    fun deleteZDocTicketId()
    fun deleteDataCenterHasPfx()
    fun deleteDataCenterPfx()
    fun deleteLoginTime()
    var documentFetchTime:String
    fun removeNotificationToken()
    fun removeNotificationInsId()
    var notificationInsId:String?
    fun setDocumentsFetchedStatus(teamID:String)
    fun getDocumentsFetchedStatus(teamID: String):Boolean
    fun clearDocumentsFetchStatus()
    var isSwipeEducated:Boolean
    fun setFrequentlySelectedLanguage(langCode:String)
    fun getFrequentSelectedLanguageList():ArrayList<String>
    var editorCanvas:Int
    /**
     * The setter takes one zuID, while the getter returns a MutableSet of strings.
     */
    fun setAppticsReviewPopupShowed(zuID:String)
    fun getAppticsReviewPopupShowedUserList():MutableSet<String>
   fun setOfflineDBUpdated(zuID: String)
    fun clearOfflineDBUpdateStatus()
    val isOfflineDBUpdated:Boolean
    val isScreenShotDetectionEnabled : Boolean
    val isShakeForFeedBackEnabled : Boolean
    val isShakeForFeedBackOnBoardingDone : Boolean
    fun setShakeForFeedBackOnBoardingStatus(isShakeForFeedBackOnBoardingStatus: Boolean)
    var defaultRenderingLayout : Int
    var defaultListingType : Int
    val isAppLockEnabled : Boolean
    fun setAppLockStatus(isEnabled: Boolean)
    var disableNotification : Int
    val isLogoutProcessPending : Boolean
    fun canShowDarkModeWarning(): Boolean
   fun neverShowDarkModeWarning()
    fun showDarkModeWarning()
    fun toggleShakeForFeedBackStatus(isShakeForFeedBackEnable:Boolean)
    fun toggleScreenshotDetectionStatus(isScreenshotDetectionEnabled:Boolean)
    fun setHomeIconIndicatorVisibleDone()
    val homeIconIndicatorVisibleStatus: Boolean
    fun addSecureErrorFileIds(fileIds: Set<String>)
    val secureErrorFileIds:MutableSet<String>
    fun setLogoutPendingStatus(isLogOutPendingStatus:Boolean)
    /**
     * Both offline setup getters are nullable, so callers must handle a null JSON object or list.
     */
    fun getOfflineSetupJSON(): JSONObject?
    fun getCurrentOfflineSetup(): MutableList<String>?
    fun setOfflineSetupCompleted(zuID: String)
    fun removeCurrentOfflineSetup()
    fun removeOfflineSetup(zuID: String)
    fun isOfflineSetupCompleted(zuID: String):Boolean
    val isOfflineDocMigrationDone :Boolean
    fun setOfflineDocMigrationDone()
}
