/*
 * Handles a tap on a view by logging it and then telling the owning activity, reached through the
 * adapter listener, that the selected-files list was clicked.
 */
package com.zoho.work.drive.kit.module.file

import android.view.View
import com.zoho.work.drive.kit.utils.PrintLogUtils

internal class FileListAdapterItemClickListener(
    private val listener: FileListAdapterListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        PrintLogUtils.getInstance()
            .printLog(3, listener.javaClass.name, "-----Check FilesActivity onItemClick onSelectedFilesListClicked------")
        listener.activity.onSelectedFilesListClicked()
    }
}
