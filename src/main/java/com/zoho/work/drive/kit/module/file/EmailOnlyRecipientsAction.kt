/*
 * Creates a batch of sharing permissions for one file through the WorkDrive SDK and reports the
 * result to FilesActivity as an email-recipients link. When it is invoked with an OAuth token, it
 * builds a connector, shows the activity's loader, runs the create call on the IO scheduler and
 * delivers the outcome on the main thread. Success and failure both go through
 * activity.onLinkAPISuccess with link type 6701. They differ only in the permission JSON, the
 * success flag and the error text, and the constructor values are passed through unchanged.
 */
package com.zoho.work.drive.kit.module.file

import android.widget.Toast
import com.zoho.teamdrive.sdk.exception.SDKException
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * The class is called as a token callback with (token, error, map). remainingItem and
 * isCallListener are not read here; they are only forwarded to each onLinkAPISuccess call.
 */
class EmailOnlyRecipientsAction  constructor(
    val activity : FilesActivity,
    val filesPermissionList: ArrayList<Permission>,
    val filesObject: Files,
    val shareLinkTypeString : String?,
    val remainingItem:Int,
    val isCallListener:Boolean,
) : (String?,String?,HashMap<String,String>?) -> Unit {

    /**
     * There are three outcomes. A token plus a connector starts the request. A missing token or
     * connector with a non-null error only hides the loader and logs. A missing token or connector
     * with a null error does nothing at all.
     */
    override fun invoke(oAuthToken : String?, error : String?, iamHashMap : HashMap<String,String>?) {
        if (oAuthToken != null) {
            val sdkConnector = GetSDKConnector().getWorkDriveConnector(oAuthToken, iamHashMap)

            if (sdkConnector != null) {
                activity.showSimpleLoader()
                // Putting createAll inside flatMap defers the blocking network call until
                // subscription, so subscribeOn(Schedulers.io()) moves it off the calling thread.
                // Calling it directly inside Single.just would run it at once on the caller.
                Single.just(filesPermissionList).flatMap { permissionList->
                    Single.just(sdkConnector.permissionStore.createAll(permissionList).response)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Permission>> {

                    override fun onSubscribe(disposable: Disposable) {

                    }

                    // The list passed on is the server's response, not the input
                    // filesPermissionList, so the JSON array reflects what was actually created.
                    // Success is marked with true and a null error.
                    override fun onSuccess(fileSharedPermissionList: List<Permission>) {

                        PrintLogUtils.getInstance().printLog(
                            1, javaClass.name,
                            "-----Check FilesActivity onAttachAsLinkSelected EMAIL_RECIPIENTS onSuccess:" + fileSharedPermissionList.size
                        )

                            // 6701: email-only recipients link type
                            activity.onLinkAPISuccess(
                                filesObject.name,
                                6701,
                                shareLinkTypeString,
                                filesObject.resourceId,
                                ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(
                                    filesObject
                                ),
                                ZWDSDKObjectConversionUtil.getPermissionListAsJSONArray(
                                    fileSharedPermissionList
                                ),
                                filesObject.permalink,
                                true,
                                null,
                                remainingItem,
                                isCallListener
                            )
                    }

                    // Failures still report through onLinkAPISuccess so the activity gets
                    // remainingItem and isCallListener as on success. The call passes null
                    // permission JSON and permalink, false, and an error message.
                    override fun onError(throwable: Throwable) {
                        // SDK errors use their title as the message and also show it in a long
                        // Toast. Any other throwable uses localizedMessage and shows no Toast.
                        if (throwable is SDKException) {
                            PrintLogUtils.getInstance().printLog(
                                1, javaClass.name,
                                "-----Check FilesActivity onAttachAsLinkSelected EMAIL_RECIPIENTS onError 1:" + throwable.title
                            )

                                activity.onLinkAPISuccess(
                                    filesObject.name,
                                    6701,
                                    shareLinkTypeString,
                                    filesObject.resourceId,
                                    ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(
                                        filesObject
                                    ),
                                    null,
                                    null,
                                    false,
                                    throwable.title,
                                    remainingItem,
                                    isCallListener
                                )

                            Toast.makeText(
                                activity,
                                throwable.title,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            PrintLogUtils.getInstance().printLog(
                                1, javaClass.name,
                                "-----Check FilesActivity onAttachAsLinkSelected EMAIL_RECIPIENTS onError 2:" + throwable.localizedMessage
                            )

                                activity.onLinkAPISuccess(
                                    filesObject.name,
                                    6701,
                                    shareLinkTypeString,
                                    filesObject.resourceId,
                                    ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(
                                        filesObject
                                    ),
                                    null,
                                    null,
                                    false,
                                    throwable.localizedMessage,
                                    remainingItem,
                                    isCallListener
                                )
                        }
                        // This runs after either error branch, so the loader shown before the
                        // request is hidden on every failure.
                        activity.hideSimpleLoader()
                    }
                })
            } else if(error != null) {
                activity.hideSimpleLoader()
                PrintLogUtils.getInstance().printLog(
                    1, activity.javaClass.name,
                    "-----Check FilesActivity onAttachAsLinkSelected EMAIL_RECIPIENTS onError 2:" + error
                )
            }
        }else if(error != null) {
            activity.hideSimpleLoader()
            PrintLogUtils.getInstance().printLog(
                1, activity.javaClass.name,
                "-----Check FilesActivity onAttachAsLinkSelected EMAIL_RECIPIENTS onError 2:" + error
            )
        }
    }
}
