/*
 * Declares the callbacks a file list raises for item, file and preview clicks, multi-selection
 * changes, menu changes and enabling the FAB.
 */
package com.zoho.work.drive.kit.module.files.filelist

import com.zoho.workdrive.webservice.data.model.FileInfo

interface FileListFragmentListener {
    fun enableOrDisableFab(canEnable: Boolean)
    fun onFileItemClick(file: FileInfo)
    fun onItemClick(file: FileInfo)
    fun onMenuChanged()
    fun onMultipleFileSelected(selectedCount: Int, selectedFiles: List<FileInfo>)
    fun onPreviewFileClick(file: FileInfo)
}
