/*
 * Receives an OAuth token and uses it to create the given Permission on the server, attaching a
 * file as a link. When a WorkDrive connector can be built from the token, PermissionCreateFunction
 * runs the create on an IO thread. PermissionLinkObserver then gets the result on the main thread
 * and reports it to the activity with the file, link type and remaining count held here.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.utils.PrintLogUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PerformAttachAsLinkCallback(
    val activity: FilesActivity,
    val permissionObject: Permission,
    val fileObject: Files,
    val shareLinkType: Int,
    val shareLinkTypeString: String,
    val remainingItem: Int
) : Function3<String?, String?, HashMap<String, String>?, Unit> {

    override fun invoke(oAuthToken: String?, errorMessage: String?, iamHashMap: HashMap<String, String>?) {
        if(oAuthToken!=null){
            val workDriveConnector = GetSDKConnector().getWorkDriveConnector(oAuthToken,iamHashMap)
            if(workDriveConnector != null){
                Single.just(permissionObject)
                    .flatMap(PermissionCreateFunction(workDriveConnector,this,oAuthToken,iamHashMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PermissionLinkObserver(this,oAuthToken,iamHashMap))
                return
            }
        }
        // Without a token or connector, the error message is only logged and the activity gets no
        // link callback.
        if(errorMessage != null){
            PrintLogUtils.getInstance()
                .printLog(1,activity.javaClass.name,"-----Check FilesActivity performAttachAsLinkAPI errorMessage:$errorMessage")
        }
    }

}
