/*
 * Reports the result of the attach-as-link permission create to FilesActivity.onLinkAPISuccess on
 * both success and failure. Success passes the file name, resource ID and JSON, the new permission
 * as JSON, a permalink, a true flag and no error text. Failure passes null for the permission JSON
 * and the link, a false flag and an error text. Both paths forward the link type, its string form
 * and remainingItem from the callback, and end with a true last argument.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.exception.SDKException
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.HashMap

class PermissionLinkObserver(
    private val callback: PerformAttachAsLinkCallback,
    private val oAuthToken: String,
    private val iamHashMap: HashMap<String, String>?
) : SingleObserver<Permission> {

    override fun onSuccess(newPermissionObject: Permission) {
        PrintLogUtils.getInstance()
            .printLog(1,javaClass.name,"-----Check FilesActivity performAttachAsLinkAPI onSuccess newPermissionObject:" + newPermissionObject.resourceId)
        // The permalink is taken from the new permission when it has one, otherwise from the file
        // object.
        lateinit var filePermaLink: String
        if(  newPermissionObject.permalink != null){
            filePermaLink = newPermissionObject.permalink
        }
        else if  (  callback.fileObject != null ) {
            filePermaLink = callback.fileObject.permalink
        }
        callback.activity.onLinkAPISuccess(
            callback.fileObject.name,
            callback.shareLinkType,
            callback.shareLinkTypeString,
            callback.fileObject.resourceId,
            ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(callback.fileObject),
            ZWDSDKObjectConversionUtil.getPermissionObjectAsJSON(newPermissionObject),
            filePermaLink,
            true,
            null,
            callback.remainingItem,
            true
        )
    }

    override fun onSubscribe(disposable: Disposable) {}

    override fun onError(e: Throwable) {
        PrintLogUtils.getInstance()
            .printLog(1,javaClass.name,"-----Check FilesActivity performAttachAsLinkAPI onSuccess onError:$e")
        // An SDKException supplies its title as the error text; any other Throwable supplies its
        // localized message, which can be null.
        if(e is SDKException){
            callback.activity.onLinkAPISuccess(
                callback.fileObject.name,
                callback.shareLinkType,
                callback.shareLinkTypeString,
                callback.fileObject.resourceId,
                ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(callback.fileObject),
                null,
                null,
                false,
                (e as SDKException).title,
                callback.remainingItem,
                true
            )
        }
        else{
            callback.activity.onLinkAPISuccess(
                callback.fileObject.name,
                callback.shareLinkType,
                callback.shareLinkTypeString,
                callback.fileObject.resourceId,
                ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(callback.fileObject),
                null,
                null,
                false,
                e.localizedMessage,
                callback.remainingItem,
                true
            )
        }
    }

}
