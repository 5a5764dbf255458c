/*
 * Handles clicks from the file list adapter for FilesActivity. It keeps the activity's
 * selected-files list in step with checkbox state and fetches a file from the API when it is
 * missing capabilities. It also routes the more-options and OAuth-token requests through the kit's
 * OAuth helper to callback objects, and opens subfolders after a delay.
 */
package com.zoho.work.drive.kit.module.file

import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.adapters.FilesListAdapterListener
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.testlibrary.R

class FileListAdapterListener(val activity: FilesActivity) : FilesListAdapterListener {
    override fun onItemClick(filesDtoObj: FileDto, isChecked: Boolean) {
        filesDtoObj.isSelected = isChecked
        if(isChecked) {
            activity.mSelectedFiles.add(filesDtoObj)
            filesDtoObj.run {
                // A newly selected file with no capabilities is refreshed from the API.
                if (capabilities == null) {
                    activity.getFileObjectFromAPI(this, true)
                }
            }
        } else {
            val resourceId = filesDtoObj.resourceId
            var removeIndex = 0
            var index = 0
            // The scan continues after a match, so the last entry with the same resourceId is the
            // one removed.
            for(selectedFile in activity.mSelectedFiles) {
                if (selectedFile.resourceId == resourceId) {
                    removeIndex = index
                }
                index += 1
            }
            activity.mSelectedFiles.removeAt(removeIndex)
        }
        val constraintLayout: ConstraintLayout =
            activity.findViewById(R.id.wd_activity_files_selected_count_layout)!!
        // The click listener on the selected-count layout is set again on every check or uncheck.
        constraintLayout.setOnClickListener(FileListAdapterItemClickListener(this))
    }

    override fun onMoreButtonClick(file: FileDto) {
        // No more-options menu for this action type
        if (activity.mWDKitActionType == 11104) {
            return
        }
        // The token callback receives both the converted Files object and the original dto.
        val fObj = DbHandler.INSTANCE.getFileFromDto(file)
        ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken(MoreButtonClickCallback(this, fObj, file))
    }

    override fun getOAuthToken(callBack: (String?) -> Unit) {
        ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken(GetOAuthTokenCallback(callBack))
    }

    override fun onCancelClick(file: FileDto) {}

    override fun onSubFolderClick(file: FileDto) {
        val filesObject: Files = DbHandler.INSTANCE.convertObjectToObject(file, Files::class.java)
        val subFolderRunnable = SubFolderClickRunnable(this, filesObject)
        // The subfolder opens on the current thread's looper 500 ms later, not inside the click
        // itself.
        Handler().postDelayed(subFolderRunnable, 500)
    }

    override fun onMultiSelectItemClick(file: FileDto) {}
}
