package com.zoho.work.drive.kit.module.files.filemain

import com.zoho.workdrive.webservice.data.model.FileInfo

/** What FileListMainFragment reports to the screen that holds it. */
interface FileListMainFragmentListener {
    fun onMultipleFileSelected(selectedCount: Int, selectedFiles: List<FileInfo>)

    fun onFileItem(file: FileInfo)

    fun enableFab(canEnable: Boolean)
}
