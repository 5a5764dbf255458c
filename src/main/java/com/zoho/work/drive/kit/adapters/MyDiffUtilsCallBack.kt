/*
 * Compares an old and a new list of Files for RecyclerView's DiffUtil. Two entries are the same
 * item when their resource ids match, and unchanged only when their name, modifier, parent, times,
 * favorite flag and status all match. DiffUtil reads both list sizes and then calls the two
 * comparisons with positions inside those sizes.
 */
package com.zoho.work.drive.kit.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zoho.teamdrive.sdk.model.Files

class MyDiffUtilsCallBack(
    var oldFiles: List<Files>,
    var newFiles: List<Files>
) :
    DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Equal ids across different positions let DiffUtil report a move instead of a removal
        // plus an insertion.
        return oldFiles[oldItemPosition]?.getResourceId() == newFiles[newItemPosition]?.getResourceId()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, and any single field
        // that differs makes it rebind that row.
        return (oldFiles[oldItemPosition]?.name == newFiles[newItemPosition].name
                && oldFiles[oldItemPosition]?.getModifiedBy() == newFiles[newItemPosition].getModifiedBy()
                && oldFiles[oldItemPosition]?.getParentId() == newFiles[newItemPosition].getParentId()
                && oldFiles[oldItemPosition]?.getModifiedTime() == newFiles[newItemPosition].getModifiedTime()
                && oldFiles[oldItemPosition]?.getModifiedTimeInMillisecond() == newFiles[newItemPosition].getModifiedTimeInMillisecond()
                && oldFiles[oldItemPosition]?.favorite == newFiles[newItemPosition].favorite
                && oldFiles[oldItemPosition]?.getCreatedTime() == newFiles[newItemPosition].getCreatedTime()
                && oldFiles[oldItemPosition]?.getCreatedTimeInMillisecond() == newFiles[newItemPosition].getCreatedTimeInMillisecond()
                && oldFiles[oldItemPosition]?.status == newFiles[newItemPosition].status)
    }

    /**
     * The old and new sizes set the valid position range for each list's index.
     */
    override fun getOldListSize(): Int {
        return oldFiles.size
    }

    override fun getNewListSize(): Int {
        return newFiles.size
    }
}
