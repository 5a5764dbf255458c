package com.zoho.work.drive.kit.features

import android.content.Intent
import android.net.Uri
import com.zoho.work.drive.kit.core.CoreModule
import com.zoho.work.drive.kit.core.constants.Roles
import com.zoho.work.drive.kit.core.data.SharedPref
import com.zoho.work.drive.kit.core.data.createSharedPref
import com.zoho.work.drive.kit.core.data.db.WorkDriveDataBase
import com.zoho.work.drive.kit.core.utils.Logger
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer.Action as CopyMovePickerType
import com.zoho.work.drive.kit.activities.ExternalShareActivity
import com.zoho.work.drive.kit.activities.MoveCopyActivity as CopyMoveActivity
import com.zoho.work.drive.kit.features.constants.ExternalShareFileType
import com.zoho.work.drive.kit.features.constants.FilePickerType
import com.zoho.work.drive.kit.features.helper.FileHelper
import com.zoho.work.drive.kit.features.helper.ShareHelper
import com.zoho.work.drive.kit.features.helper.UserHelper
import com.zoho.work.drive.kit.features.interfaces.FilePickerMediator
import com.zoho.work.drive.kit.interfaces.ZWDExternalShareListener as WDExternalShareListener
import com.zoho.work.drive.kit.interfaces.ZWDListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.features.model.FileModel
import com.zoho.work.drive.kit.features.model.WDFilePickerShareObject
import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.module.share.ShareActivity
import com.zoho.work.drive.kit.module.initialload.InitialLoadActivity as ShareInitialLoadActivity
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This will be only module which can perform file operations
 */
object FeaturesModule {

    //Attachment
    internal var filePickerMediator: FilePickerMediator? = null
        /**
         * Only openFilePicker assigns this, so each call replaces the mediator from any earlier
         * picker.
         */
        private set

    /**
     * Open file picker to choose file
     *
     * @param pickerType this determines what type of files to be shown.
     * @param emailIDList preselected email addresses
     * @param isShowRecipientsLinks if true emails address chips will be provided
     * @param enableAttachment if true, user will be given option to select attachments
     * @param isToLoadSwitchedOrg if true, user can change portal and relevant files picker will be given
     * @param maxAttachmentCount max attachments to be selected
     * @param mediator receives the picker results
     *
     * @return Intent of [FilesActivity]
     */
    fun openFilePicker(
        pickerType: FilePickerType = FilePickerType.ALL_FILES,
        emailIDList: ArrayList<String> = ArrayList(),
        isShowRecipientsLinks: Boolean = true,
        enableAttachment: Boolean = false,
        isToLoadSwitchedOrg: Boolean = true,
        maxAttachmentCount: Int = 1,
        mediator: FilePickerMediator
    ): Intent {
        log(
            "openFilePicker() called with: pickerType = $pickerType, " +
                    "emailIDList = $emailIDList, " +
                    "isShowRecipientsLinks = $isShowRecipientsLinks, " +
                    "enableAttachment = $enableAttachment, " +
                    "isToLoadSwitchedOrg = $isToLoadSwitchedOrg, " +
                    "maxAttachmentCount = $maxAttachmentCount"
        )

        filePickerMediator = mediator
        ZWorkDriveKitInitializer.mFilesListener = pickerListener

        // Cached data is discarded when the last initial load failed, no user is stored, or the
        // signed-in user differs from the stored one.
        if (sharedPref.isInitialLoadSuccess.not() || sharedPref.zuid.isEmpty() || ZWorkDriveKit.getZWKOAuthHelper()?.zuid != sharedPref.zuid) {

            // The clear runs in the background and is not awaited, so the intent below can be
            // returned before the tables are empty.
            GlobalScope.launch {

                WorkDriveDataBase.database?.clearAllTables()
            }

            sharedPref.isInitialLoadSuccess = false
        }

        // An empty user table also forces initial load to run again, even when the stored flags
        // looked valid.
        val wDUsers1 = WorkDriveDataBase.database?.userDao()?.getUsers()
        if (wDUsers1.isNullOrEmpty()) {
            sharedPref.isInitialLoadSuccess = false
        }

        // Runs on every open, whether or not the cache was kept.
        FileDbHandler.clearRemoteKeys()

        // Stored as the enum name, so renaming a FilePickerType constant changes the persisted
        // value.
        sharedPref.fileType = pickerType.name

        return FilesActivity.newIntent(
            pickerType,
            emailIDList,
            isShowRecipientsLinks,
            enableAttachment,
            isToLoadSwitchedOrg,
            maxAttachmentCount,
        )
    }

    /**
     * The files screen hands its results to the kit's listener: this one passes them on to the
     * mediator of the latest openFilePicker (a file opened, or files attached as links).
     */
    private val pickerListener = object : ZWDListener {
        override fun onFileResourceId(resourceId: String?) {
            resourceId?.let { filePickerMediator?.onSelectedFile(FileModel(it)) }
        }

        override fun onWDFilePickerFileShareList(shareList: List<WDFilePickerShareObject>, recipientsEmailIDList: List<String>) {
            filePickerMediator?.onFileShareList(shareList, recipientsEmailIDList)
        }

        override fun onWDFilePickerDownloadList(downloadList: List<WDFilePickerDownloadObject>, recipientsEmailIDList: List<String>) {}
        override fun getPermaLink(permaLink: String?) {}
        override fun onWDKitLogout(isLogout: Boolean) {}
    }

    /**
     * Opens sharing dialog
     *
     * @param resourceId of file/folder
     * @param zUid user's zUID
     * @param orgResourceID this is portal values in which file/folder is present
     *
     * @return [ShareActivity] intent, or [ShareInitialLoadActivity] intent if initial load is not done
     */
    fun openShare(resourceId: String, zUid: String = ZWorkDriveKit.getZWKOAuthHelper()?.zuid ?: "", orgResourceID: String?): Intent {
        log("openShare() called with: resourceId = $resourceId, zUid = $zUid, orgResourceID = $orgResourceID")

        val wDUsers = WorkDriveDataBase.database?.userDao()?.getUsers()
        if (wDUsers.isNullOrEmpty()) {
            sharedPref.isInitialLoadSuccess = false
        }
        // Done only if the stored org matches orgResourceID ignoring case, the load succeeded and
        // the stored zuid equals zUid. A null stored org or null orgResourceID gives false. For
        // example, stored "ABC" and passed "abc" count as a match.
        val isInitialLoadDone = sharedPref.run {
            (organizationID?.equals(orgResourceID, true) == true) && isInitialLoadSuccess && zuid == zUid
        }

        log("openShare: Is InitialLoad Done => $isInitialLoadDone")

        // Without a completed load, the user goes through ShareInitialLoadActivity instead of
        // ShareActivity.
        val intent = Intent(
            CoreModule.applicationContext,
            if (isInitialLoadDone) ShareActivity::class.java else ShareInitialLoadActivity::class.java
        )
        intent.putExtra("files_resource_id", resourceId)
        // What the initial-load screen opens once the load is done.
        intent.putExtra("fileAction", ZWorkDriveKitInitializer.Action.SHARE)
        // An empty zUid leaves the extra absent rather than storing a blank value.
        if (zUid.isNotEmpty()) {
            intent.putExtra("user_zuid", zUid)
        }

        return intent
    }

    /**
     * To share files and folders with permissions, this method must be called
     *
     * @param filePermissions List of pair with first one contains resource ID of file and second one contains [Roles] of it
     * @param emailIds email IDs of users with which files should be shared
     * @param message message for the email notification
     * @param sendNotificationMail true, if notification should be sent to users
     * @param allowSharingOutside flag to allow the users, with whom we shared the file, to further share the file with externals.
     * @param callback receives the share results
     */
    suspend fun share(
        filePermissions: List<Pair<String, Roles>>, emailIds: List<String>,
        message: String = "", sendNotificationMail: Boolean = false,
        allowSharingOutside: Boolean = false,
        callback:( List<WDFilePickerShareObject>, List<String>) -> Unit
    ) {
        log("share() called with: filePermissions = $filePermissions, " +
            "emailIds = $emailIds, " +
            "message = $message, " +
            "sendNotificationMail = $sendNotificationMail," +
            " allowSharingOutside = $allowSharingOutside")

        ShareHelper.shareToMultipleUsersApi(
            filePermissions, emailIds, message, sendNotificationMail, allowSharingOutside,callback
        )
    }

    var mExternalShareListener: WDExternalShareListener? = null
        private set

    /**
     * Keyed by the raw url string, so a repeat call with the same url replaces the earlier
     * listener. This object does not remove entries.
     */
    val externalShareListenerMap: HashMap<String, WDExternalShareListener> = hashMapOf()

    /**
     * Opens external URL preview
     *
     * @param url valid workdrive external URL which should be opened
     * @param fileType default value is [ExternalShareFileType.WORKDRIVE]
     * @param allowDownload page will be shown with download access
     * @param listener if any actions needs to be performed then this listener can be passed.
     *
     * @return valid intent or null if URL can't be parsed
     */
    fun openExternalShare(
        url: String,
        fileType: ExternalShareFileType = ExternalShareFileType.WORKDRIVE,
        allowDownload: Boolean = false,
        listener: WDExternalShareListener? = null
    ): Intent? {
        log("openExternalShare() called with: url = $url, fileType = $fileType, allowDownload = $allowDownload, $listener")

        // Any parse failure returns null before a listener is stored or the download preference
        // changes.
        val uri = try {
            Uri.parse(url) ?: throw NullPointerException()
        } catch (e: Exception) {
            return null
        }
        if (listener != null) externalShareListenerMap[url] = listener
        // The external share screen hands the opened file to the kit's listener.
        if (listener != null) ZWorkDriveKitInitializer.mExternalShareListener = listener

        // This is a shared preference, not an intent extra, so the latest call's value replaces
        // any earlier one.
        sharedPref.downloadAllowed = allowDownload
        return Intent(CoreModule.applicationContext, ExternalShareActivity::class.java).apply {
            data = uri
            putExtra("docs_file_type", fileType.name)
        }
    }

    /**
     * Get permalink from resource ID
     *
     * @param resourceId resource ID of the file/folder
     *
     * @return permalink of the file/folder or null it it has any error
     */
    suspend fun getPermalink(resourceId: String): String? {
        log("getPermalink() called with: resourceId = $resourceId")
        return FileHelper.getPermalink(resourceId)
    }

    fun getRecentFiles(callback:(List<FileModel>) -> Unit) {
        log("getRecentFiles() called")
        FileHelper.recentFiles(callback)
    }

    suspend fun isWorkDriveUser(): Pair<String?, Boolean> {
        log("isWorkDriveUser() called")
        return UserHelper.isWorkDriveUser()
    }

    /**
     * UI will be given to copy or move a file/folder to an another folder
     *
     * @param parentID folder ID passed to the picker
     * @param type copy or move
     *
     * @return Intent of [CopyMoveActivity]
     */
    fun copyMove(parentID: String?, type: CopyMovePickerType): Intent {

        log("copyMove() called with: parentID = $parentID, action = $type")

        // A null parentID is passed as an empty string, and pickerType is always "teamFolderFiles"
        // here.
        return CopyMoveActivity.newInstance(
            CoreModule.applicationContext,
            "teamFolderFiles",
            parentID ?: "",
            type,
        )
    }

    /**
     * Created on first use rather than when the object is initialised.
     */
    private val sharedPref: SharedPref by lazy {
        createSharedPref()
    }

    /**
     * Level 1 is used by every call in this object.
     */
    private fun log(message: String, level: Int = 1) {
        Logger.print(message, this::class.java.simpleName, level)
    }
}
