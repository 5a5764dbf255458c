/*
 * Connects the file list fragment's callbacks to FilesActivity. A selection change rebuilds the
 * activity's selected list and updates the bottom selection bar and its count texts. A tapped file
 * is converted and forwarded by resource id to the global files listener.
 */
package com.zoho.work.drive.kit.module.file

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.module.files.filemain.FileListMainFragmentListener
import com.zoho.work.drive.kit.utils.Converter
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.views.CustomTextView
import com.zoho.work.drive.testlibrary.R
import com.zoho.workdrive.webservice.data.model.FileInfo

class FilesActivityFileListListener(private val activity : FilesActivity) :
    FileListMainFragmentListener {

    override fun onMultipleFileSelected(selectedCount : Int, selectedFiles : List<FileInfo>) {
        // The list is cleared and refilled on every callback, so it mirrors the latest selection.
        // If conversion returns null, the list stays empty and the bottom layout is hidden.
        activity.mSelectedFileList.clear()

        val mSelectedLocalFileList : List<Files>? = Converter.convertFilesList(selectedFiles)

        if (mSelectedLocalFileList != null) {
            activity.mSelectedFileList.addAll(mSelectedLocalFileList)
        }

        if (activity.mSelectedFileList.size > 0) {
            activity.showBottomSelectionLayout()
            // Chooses the singular or plural string by count. For example, three selected files
            // format wd_files_selected with 3.
            when {
                activity.mSelectedFileList.size == 1 -> {
                    activity.findViewById<CustomTextView>(R.id.wd_activity_files_selection_count_txt)!!.text = String.format(activity.resources.getString(
                        R.string.wd_file_selected),activity.mSelectedFileList.size)
                }
                activity.mSelectedFileList.size > 1 -> {
                    activity.findViewById<CustomTextView>(R.id.wd_activity_files_selection_count_txt)!!.text = String.format(activity.resources.getString(
                        R.string.wd_files_selected),activity.mSelectedFileList.size)
                }
            }

            if (activity.mSelectedFileList.isNotEmpty()) {
                activity.binding.selectedCount.text = activity.mSelectedFileList.size.toString()
            }
        } else {
            activity.hideBottomSelectionLayout()
        }

        // Setting the click listener on each call replaces the previous one rather than adding
        // another. It is set even when nothing is selected.
        activity.findViewById<ConstraintLayout>(R.id.wd_activity_files_selected_count_layout)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PrintLogUtils.getInstance().printLog(
                    3, this@FilesActivityFileListListener.javaClass.name,
                    "-----Check FilesActivity onItemClick onSelectedFilesListClicked------"
                )
                activity.onSelectedFilesListClicked()
            }
        })
    }

    override fun onFileItem(file: FileInfo) {
        val fileObj = Converter.convertFilesObject(file)
        // Nothing is reported if conversion returns null or no global listener is registered.
        fileObj?.let {
            ZWorkDriveKitInitializer.mFilesListener?.onFileResourceId(it.resourceId)
        }
    }

    override fun enableFab(canEnable: Boolean) {
    }
}
