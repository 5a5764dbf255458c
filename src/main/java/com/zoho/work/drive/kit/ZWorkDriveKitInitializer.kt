/*
 * Serves as a singleton entry point that launches the kit's screens through Intents and keeps host
 * callbacks and shared state in its own fields. Share, move and copy check a cached "initial load"
 * flag: they go straight to their screen only when the flag is true, a stored zuid exists and it
 * equals the current OAuth helper's zuid. Otherwise they start InitialLoadActivity with the same
 * extras plus a fileAction value. The file-open entry points record fileType, the preview flag and
 * a weak reference to the host before starting FilesActivity for a result. Listeners are set
 * through setters and called from elsewhere, except mFileData, which setFilesObjectData calls.
 */
package com.zoho.work.drive.kit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.activities.ExternalShareActivity
import com.zoho.work.drive.kit.activities.MoveCopyActivity
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.interfaces.ZWDExternalShareListener
import com.zoho.work.drive.kit.interfaces.ZWDListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.file.FilesActivity
import com.zoho.work.drive.kit.module.initialload.InitialLoadActivity
import com.zoho.work.drive.kit.module.share.ShareActivity
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler

import java.lang.ref.WeakReference
import java.util.ArrayList

object ZWorkDriveKitInitializer {
    /**
     * Enum constants are Serializable, so putExtra stores them as a serializable "fileAction"
     * extra next to the resource id.
     */
    enum class Action {
        SHARE, MOVE, COPY, LIST
    }

    /**
     *
     * @param wd_theme - Light Theme or Dark Theme Mode Given
     */
    fun enableDarkTheme(wd_theme: WDThemeMode) {
        // The safe call skips the assignment silently when no SharedPref instance is available.
        SharedPref.getInstance()?.themeMode = wd_theme
    }
    /**
     * Set by setFilesListener and read only by setFilesObjectData in this object.
     */
    var mFileData: WorkDriveKitListener? = null
    @JvmField
    var mFilesListener: ZWDListener? = null
    @JvmField
    var mExternalShareListener: ZWDExternalShareListener? = null
    /**
     * Holds the zohoFilesType from the last workDriveFileOpenComponent call; the same value is
     * also copied into SharedPref.fileType.
     */
    var fileType : Int = 0
    /**
     * A WeakReference keeps this singleton from holding the host Activity in memory after it is
     * destroyed.
     */
    var hostActivity : WeakReference<Activity>? = null
    fun shareFile(activity: Activity, resourceId:String?)
   {
       val sharedPref = SharedPref.getInstance()
       val database =  FilesAppDataBase.getDatabase(activity)
       val user = database.userDao()
       // An empty user table forces the initial-load route even if the flag still says success,
       // for example after the local values have been cleared.
       if (user.users.isEmpty()) {
           sharedPref?.isInitialLoadSuccess = false
       }
       // All three conditions must hold. For example, a stored zuid "A" with a current helper zuid
       // "B" falls through to InitialLoadActivity. The !! operators throw if the SharedPref
       // instance or ZWKOAuthHelper is null.
       if (sharedPref?.isInitialLoadSuccess!! && sharedPref.zuid != null && ZWorkDriveKit.ZWKOAuthHelper!!.zuid == sharedPref.zuid) {
           var intent  = Intent (activity, ShareActivity::class.java)
           intent.putExtra("files_resource_id", resourceId)
           activity.startActivity(intent)
       }else{
           // The fallback carries the same resource id plus Action.SHARE, so the share can be
           // resumed once loading finishes.
           var intent = Intent(activity, InitialLoadActivity::class.java)
           intent.putExtra("files_resource_id", resourceId)
           intent.putExtra("fileAction", Action.SHARE)
           activity.startActivity(intent)
       }
    }

    /**
     * Starts ShareActivity with no initial-load check; the outcome comes back through the caller's
     * onActivityResult under requestCode.
     */
    fun isZohoWorkDriveUser(activity: Activity, requestCode : Int)
    {
        var intent  = Intent (activity, ShareActivity::class.java)
        intent.putExtra("is_work_drive_user", 1)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Launches the same screen and extra as shareFile's direct path, but for a result and without
     * the initial-load gate.
     */
    fun getSelectedFilesObject(activity: Activity, resourceId:String?, requestCode:Int)
    {
        var intent  = Intent (activity, ShareActivity::class.java)
        intent.putExtra("files_resource_id", resourceId)
        activity.startActivityForResult(intent, requestCode)
    }

    fun setFilesListener(getData: WorkDriveKitListener ? )
    {
        mFileData = getData
    }

    /**
     * Passes filesObject on to the registered listener, null included; it does nothing when no
     * listener is registered.
     */
    fun setFilesObjectData(filesObject: Files?) {
        if (mFileData!=null)
        {
            mFileData!!.onReceiveFilesObject(filesObject)
        }
    }

    fun setWDListener(listener: ZWDListener?) {
        mFilesListener = listener
    }

    fun setWDExternalShareListener(listener: ZWDExternalShareListener?){
        mExternalShareListener = listener
    }

    interface WorkDriveKitListener
    {
        fun onReceiveFilesObject(files:Files?)
    }

    /**
     * The allowDownload value goes into SharedPref before the launch, and the request code is
     * always 1.
     */
    fun workDriveExternalShare(activity: Activity, externalShareUrl:String, fileType : Int, allowDownload : Boolean){

        SharedPref.getInstance()?.dowloadAllows  =allowDownload
        val externalShare = Intent(activity,ExternalShareActivity::class.java)
        // The share URL is sent as the Intent's data URI, not as an extra.
        externalShare.data = Uri.parse(externalShareUrl)
        activity.startActivityForResult(externalShare,1)
    }

    /**
     *
     * @param activity  - Activity for FileOpen Kit
     * @param zohoFilesType - Pass Type to Open the Files Kit
     * @param emailIDList - List if Email ID to load into Share Drawer
     * @param isShowRecipientsLinks - To show Links under Who added to the zohodrive Layout
     * @param enableAttachment - Weather Show Attachment or Not
     * @param maxAttachmentCount - Max number of Attachment
     * @param isPreviewFile - Weather Open Preview or Not
     */

    fun workDriveFileOpenComponent(activity: Activity,
                                   zohoFilesType: Int,
                                   emailIDList: ArrayList<String>?,
                                   isShowRecipientsLinks: Boolean,
                                   enableAttachment: Boolean,
                                   isPreviewFile: Boolean,
                                   isToLoadSwitchedOrg: Boolean,
                                   maxAttachmentCount: Int,
                                   listener: ZWDListener?
   ) {   //Setting the Listeners from Host App
        // The host listener is stored before any checks, so it is in place before FilesActivity
        // starts.
        mFilesListener = listener
        val sharedPref = SharedPref.getInstance()
        // The flag stays true only when it was already true, a stored zuid exists and that zuid
        // matches the current user; every other case sets it to false.
        if (sharedPref?.isInitialLoadSuccess!! && sharedPref.zuid != null) {
            // Reset the initial load when the signed-in user has changed
            if (ZWorkDriveKit.ZWKOAuthHelper!!.zuid != sharedPref.zuid) {
                sharedPref.isInitialLoadSuccess = false
            }
        }else{
            sharedPref.isInitialLoadSuccess = false
        }
       // This user-table check runs after the zuid check. Either check can clear the flag, but
       // neither sets it to true.
       val database =  FilesAppDataBase.getDatabase(activity)
        val user = database.userDao()
        if (user.users.isEmpty())
        {
            sharedPref.isInitialLoadSuccess = false
        }
            // These shared values are written before the launch, and each call overwrites the
            // values from the previous one.
            fileType = zohoFilesType
            sharedPref.fileType = zohoFilesType
            sharedPref.isPreview = isPreviewFile
            hostActivity = WeakReference(activity)
            val intent = Intent(activity, FilesActivity::class.java)
            // User_Zuid is added only when the helper and its zuid are non-null; here the helper
            // is read with safe calls rather than !!.
            if (ZWorkDriveKit.ZWKOAuthHelper?.zuid!=null)  intent.putExtra("User_Zuid", ZWorkDriveKit.ZWKOAuthHelper?.zuid)
            intent.putExtra("zoho_files_type", zohoFilesType)
            intent.putExtra("is_to_show_recipient_link_ui", isShowRecipientsLinks)
            intent.putExtra("enable_attachment",enableAttachment)
            intent.putExtra("is_to_load_switched_org",isToLoadSwitchedOrg)
            intent.putExtra("wd_max_file_attachment_count", maxAttachmentCount)
            // A null list leaves the extra out entirely.
            if (emailIDList != null) {
                intent.putStringArrayListExtra("recipient_email_id_list", emailIDList)
            }
            activity.startActivityForResult(intent,1)
    }


    /**
     * This overload takes no listener parameter and launches only when the activity itself
     * implements ZWDListener. Otherwise nothing starts, although the empty-user check may still
     * clear the flag. Unlike the other overload, it does not assign mFilesListener, and it clears
     * remote keys before launching.
     */
    fun workDriveFileOpenComponent(activity: Activity,
                                   zohoFilesType: Int,
                                   emailIDList: ArrayList<String>?,
                                   isShowRecipientsLinks: Boolean,
                                   enableAttachment: Boolean,
                                   isPreviewFile: Boolean,
                                   isToLoadSwitchedOrg: Boolean,
                                   maxAttachmentCount: Int) {

       val  database = FilesAppDataBase.getDatabase(activity)
        val user = database.userDao()
        if (user.users.isEmpty()) {
            val sharedPref = SharedPref.getInstance()
            sharedPref?.isInitialLoadSuccess = false
        }
        if (activity is ZWDListener) {
            val sharedPref = SharedPref.getInstance()
            if (sharedPref!!.isInitialLoadSuccess && sharedPref.zuid != null) {
                // Reset the initial load when the signed-in user has changed
                if (ZWorkDriveKit.ZWKOAuthHelper!!.zuid != sharedPref.zuid) {
                    sharedPref.isInitialLoadSuccess = false
                }
            } else {
                sharedPref.isInitialLoadSuccess = false
            }
            // Remote keys are cleared on every launch made through this overload.
            FileDbHandler.clearRemoteKeys()
            fileType = zohoFilesType
            sharedPref.fileType = zohoFilesType
            sharedPref.isPreview = isPreviewFile
            hostActivity = WeakReference(activity)
            val intent = Intent(activity, FilesActivity::class.java)
            if (ZWorkDriveKit.ZWKOAuthHelper?.zuid != null) intent.putExtra("User_Zuid", ZWorkDriveKit.ZWKOAuthHelper?.zuid)
            intent.putExtra("zoho_files_type", zohoFilesType)
            intent.putExtra("is_to_show_recipient_link_ui", isShowRecipientsLinks)
            intent.putExtra("is_to_load_switched_org", isToLoadSwitchedOrg)
            intent.putExtra("wd_max_file_attachment_count", maxAttachmentCount)
            intent.putExtra("enable_attachment", enableAttachment)
            if (emailIDList != null) {
                intent.putStringArrayListExtra("recipient_email_id_list", emailIDList)
            }
            activity.startActivityForResult(intent, 1)
        }
    }

    /**
     * This api will clearAll the local values of WDKit
     */

    fun clearWDKitValues(activity: Activity, requestCode : Int)
    {
        DbHandler.INSTANCE.clearAllValues(activity)
        FileDbHandler.clearRemoteKeys()
        FileDbHandler.clearFiles()
    }

    /**
     * To clear the Local Values of WDKit
     */

    fun clearWDKitValuesUsingContext(context: Context, requestCode : Int)
    {
        DbHandler.INSTANCE.clearAllValues(context)
        FileDbHandler.clearRemoteKeys()
        FileDbHandler.clearFiles()
    }

    /**
     * Uses the same three-part gate as shareFile, but without the empty-user-table check. Both
     * branches send the same extras, so only the target screen differs.
     */
    fun moveFile(activity: Activity, fileID : String?){
        val sharedPref = SharedPref.getInstance()
        if (sharedPref?.isInitialLoadSuccess!! && sharedPref.zuid != null && ZWorkDriveKit.ZWKOAuthHelper!!.zuid == sharedPref.zuid){
            val intent = Intent(activity,MoveCopyActivity::class.java)
            intent.putExtra("files_resource_id",fileID)
            intent.putExtra("fileAction",Action.MOVE)
            intent.putExtra("move_copy_item_type",1221)
            activity.startActivity(intent)
        }else{
            val intent = Intent(activity,InitialLoadActivity::class.java)
            intent.putExtra("files_resource_id",fileID)
            intent.putExtra("fileAction",Action.MOVE)
            intent.putExtra("move_copy_item_type",1221)
            activity.startActivity(intent)
        }
    }

    /**
     * Mirrors moveFile, with Action.COPY and 1222 in place of Action.MOVE and 1221.
     */
    fun copyFile(activity: Activity, fileID : String?){
        val sharedPref = SharedPref.getInstance()
        if (sharedPref?.isInitialLoadSuccess!! && sharedPref.zuid != null && ZWorkDriveKit.ZWKOAuthHelper!!.zuid == sharedPref.zuid){
            val intent = Intent(activity,MoveCopyActivity::class.java)
            intent.putExtra("files_resource_id",fileID)
            intent.putExtra("fileAction",Action.COPY)
            intent.putExtra("move_copy_item_type",1222)
            activity.startActivity(intent)
        }else{
            val intent = Intent(activity,InitialLoadActivity::class.java)
            intent.putExtra("files_resource_id",fileID)
            intent.putExtra("fileAction",Action.COPY)
            intent.putExtra("move_copy_item_type",1222)
            activity.startActivity(intent)
        }

    }

    /**
     * Sends the caller-supplied token and email as extras and opens ShareActivity directly, with
     * no initial-load gate.
     */
    fun callShareFileAPI(activity: Activity, fileID: String?, emailID : String?, oAuthToken : String?){
        val intent  = Intent (activity, ShareActivity::class.java)
        intent.putExtra("OAuth_Token",oAuthToken)
        intent.putExtra("User_email_id",emailID)
        intent.putExtra("files_resource_id", fileID)
        activity.startActivity(intent)
    }

    fun onToPerformEmailOnlyRecipientsAPI(activity: Activity,
                                          selectedFileID: ArrayList<String>?,
                                          emailIDList: ArrayList<String>?,
                                          selectedType: Int){
        // putStringArrayListExtra accepts null lists, so null file or email lists are stored as
        // null extras rather than left out.
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putStringArrayListExtra("recipient_email_id_list", emailIDList)
        intent.putStringArrayListExtra("selected_file_id_list", selectedFileID)
        intent.putExtra("selected_file_list_type", selectedType)

        activity.startActivity(intent)
    }

    /**
     * Opens ShareActivity with permalink-specific extra keys, separate from the files_resource_id
     * key used by the other share calls.
     */
    fun getPermalink(activity: Activity,
                                          resourceId: String?,
                                          selectedType: Int){
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("selected_permalink_type", selectedType)
        intent.putExtra("permalink_file_id", resourceId)
        activity.startActivity(intent)
    }

}
