/*
 * Row types for a file list: either a file entry or a titled separator.
 */
package com.zoho.work.drive.kit.module.files.filelist

import com.zoho.workdrive.webservice.data.model.FileInfo

sealed class FileUiModel {
    data class FileItem(val file: FileInfo) : FileUiModel()
    data class SeparatorItem(val title: String) : FileUiModel()
}
