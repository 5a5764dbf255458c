/*
 * Tells a list differ how to pair file rows and separator headers across two lists and whether a
 * paired row changed. Files pair by resourceId and separators by title, and a file never pairs
 * with a separator. A changed selection state is reported as a SELECTED payload so the row can be
 * updated without a full rebind.
 */
package com.zoho.work.drive.kit.module.files

import androidx.recyclerview.widget.DiffUtil
import com.zoho.work.drive.kit.module.files.filelist.FileUiModel

class FilesListDiffCallback : DiffUtil.ItemCallback<FileUiModel>() {

    /**
     * Both items must be the same subtype; a FileItem and a SeparatorItem with any values give
     * false.
     */
    override fun areItemsTheSame(oldItem: FileUiModel, newItem: FileUiModel) =
        (oldItem is FileUiModel.FileItem && newItem is FileUiModel.FileItem && oldItem.file.resourceId == newItem.file.resourceId)
                || (oldItem is FileUiModel.SeparatorItem && newItem is FileUiModel.SeparatorItem && oldItem.title == newItem.title)

    override fun areContentsTheSame(oldItem: FileUiModel, newItem: FileUiModel): Boolean {
        // Besides name, modified time, favorite and modifiedBy, both files need a non-null,
        // non-empty shareData, and only its first entry is compared. The short-circuiting && reads
        // index 0 only after both lists pass the null and empty checks. For example, two identical
        // files whose shareData is empty compare as different, so the row is bound again on every
        // diff.
        val isFileItemsTheSame = oldItem is FileUiModel.FileItem && newItem is FileUiModel.FileItem &&
                (oldItem.file.fileAttributes?.name == newItem.file.fileAttributes?.name
                        && oldItem.file.fileAttributes?.modifiedTimeInMillisecond == newItem.file.fileAttributes?.modifiedTimeInMillisecond
                        && oldItem.file.fileAttributes?.favorite == newItem.file.fileAttributes?.favorite
                        && oldItem.file.fileAttributes?.modifiedBy == newItem.file.fileAttributes?.modifiedBy
                        && ((oldItem.file.fileAttributes?.shareData != null)&&(newItem.file.fileAttributes?.shareData != null))
                        && (oldItem.file.fileAttributes?.shareData!!.isNotEmpty()&&newItem.file.fileAttributes?.shareData!!.isNotEmpty())
                        && oldItem.file.fileAttributes?.shareData!![0].sharedBy == newItem.file.fileAttributes?.shareData!![0].sharedBy
                        && oldItem.file.fileAttributes?.shareData!![0].sharedTimeInMillis == newItem.file.fileAttributes?.shareData!![0].sharedTimeInMillis)
        val isSeparatorItemsTheSame = oldItem is FileUiModel.SeparatorItem && newItem is FileUiModel.SeparatorItem && oldItem.title == newItem.title
        return isFileItemsTheSame || isSeparatorItemsTheSame
    }

    override fun getChangePayload(oldItem: FileUiModel, newItem: FileUiModel): Any? {
        // Only isSelected is checked, and SELECTED is the one value this method returns; any other
        // difference gives null.
        return if (oldItem is FileUiModel.FileItem &&  newItem is FileUiModel.FileItem && oldItem.file.isSelected != newItem.file.isSelected) FilesListDiff.SELECTED
        else null
    }

    enum class FilesListDiff {
        OFFLINE, UPLOAD, SELECTED
    }
}
