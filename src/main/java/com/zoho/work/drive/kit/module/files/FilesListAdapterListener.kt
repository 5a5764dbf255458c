/*
 * Callbacks a file list sends to its host: row, subfolder, more-button and multi-select taps,
 * selection count changes, and a request for an OAuth token answered through a callback.
 */
package com.zoho.work.drive.kit.module.files

import com.zoho.workdrive.webservice.data.model.FileInfo

interface FilesListAdapterListener {


    fun onMoreButtonClick(file: FileInfo)

    fun getOAuthToken(callBack: ((oAuthToken: String) -> Unit))

    fun onItemClick(file: FileInfo, isChecked: Boolean)

    fun onSubFolderClick(file: FileInfo)

    fun onFileItemClick(file: FileInfo)

    fun onMultipleFileSelected(selectedFileCount: Int, selectedFiles: List<FileInfo>)

    fun onMultiSelectItemClick(file: FileInfo)

}
