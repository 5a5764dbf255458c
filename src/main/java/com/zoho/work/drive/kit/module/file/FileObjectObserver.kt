/*
 * Receives a freshly fetched Files object and stores it in the local database. When the callback
 * asks for it, the observer swaps the stale entry in the activity's selection list for a DTO read
 * back from the database. The loader is hidden on both success and error.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.utils.PrintLogUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.HashMap

class FileObjectObserver(val action: FileObjectFromApiCallback, val oAuthToken : String?,val iamHashMap : HashMap<String,String>?) :
    SingleObserver<Files> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(fileObject: Files) {
        PrintLogUtils.getInstance().printLog(
            1, javaClass.name,
            "-----Check FilesActivity getFileObjectFromAPI onSuccess:" + action.isToAddSelectedFilesList + ":" + fileObject.name + ":" + fileObject.capabilities.canDownload
        )

        // The insert must come before getFileDtoFromFileID below, which reads the row back by
        // resourceId and would otherwise return the old data.
        DbHandler.INSTANCE.insertFiles(action.activity, fileObject)

        if (action.isToAddSelectedFilesList) {
            if (action.activity.mSelectedFiles.contains(action.filesDtoObj)) {
                val index: Int = action.activity.mSelectedFiles.indexOf(action.filesDtoObj)
                PrintLogUtils.getInstance().printLog(
                    3, javaClass.name,
                    "-------Check TrashListAdapter getFileObjectFromAPI contains:" + action.isToAddSelectedFilesList + ":" + fileObject.name + ":" + index
                )
                // Removing and re-adding at the same index keeps the selected file in its place.
                // contains and indexOf match by equality with filesDtoObj, so only the first
                // matching entry is replaced.
                action.activity.mSelectedFiles.removeAt(index)
                action.activity.mSelectedFiles.add(
                    index, DbHandler.INSTANCE.getFileDtoFromFileID(
                        action.activity, fileObject.resourceId
                    )
                )
            }
        }
        action.activity.hideSimpleLoader()
    }

    override fun onError(throwable: Throwable) {
        PrintLogUtils.getInstance().printLog(
            1, javaClass.name,
            "-----Check FilesActivity getFileObjectFromAPI onError:" + throwable
        )
        action.activity.hideSimpleLoader()
    }
}
