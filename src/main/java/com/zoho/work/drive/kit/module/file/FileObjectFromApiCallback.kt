/*
 * Handles the result of a token request by fetching a file object off the main thread once a token
 * and connector exist. The given FileDto seeds a Single that FileFetchFunction expands on an io
 * thread, and FileObjectObserver receives the outcome on the main thread; both get this callback,
 * the token and the IAM map.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FileObjectFromApiCallback(val activity:FilesActivity, val filesDtoObj: FileDto, val isToAddSelectedFilesList:Boolean):(String?, String?, HashMap<String, String>?)->Unit{

    override fun invoke(currentOauthToken: String?, setNewTokenErrorMessage: String?, iamHashMap: HashMap<String, String>?) {
        if (currentOauthToken != null) {
            val connector = GetSDKConnector().getWorkDriveConnector(currentOauthToken,iamHashMap)
            if (connector != null) {
                // The loader is shown before the chain starts; in this class it is hidden only on
                // the error path below.
                activity.showSimpleLoader()
                Single.just(filesDtoObj).flatMap(
                        FileFetchFunction(
                                connector,
                            this,currentOauthToken,iamHashMap
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FileObjectObserver(this,currentOauthToken,iamHashMap)
                    )
                return
            }
        }
        // Reached when the token is null or no connector was built; nothing is logged or hidden
        // unless an error message came with it.
        if (setNewTokenErrorMessage != null) {
            PrintLogUtils.getInstance() .printLog(1, activity::class.java.name,"-----Check FilesActivity getFileObjectFromAPI errorMessage:$setNewTokenErrorMessage")
            activity.hideSimpleLoader()
        }
    }
}
