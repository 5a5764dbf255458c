package com.zoho.work.drive.kit.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zoho.work.drive.kit.db.dto.FileDto

/** Rows are the same file when their resource ids match; their content when the DTOs are equal. */
class FilesListDiffCallback : DiffUtil.ItemCallback<FileDto>() {
    override fun areItemsTheSame(oldItem: FileDto, newItem: FileDto) = oldItem.resourceId == newItem.resourceId

    override fun areContentsTheSame(oldItem: FileDto, newItem: FileDto) = oldItem == newItem
}
