package com.zoho.writer.activity

import androidx.recyclerview.widget.DiffUtil
import com.zoho.writer.model.ZohoFile

/**
 * How the dashboard's grid and list tell rows apart: the same resource is the same row, redrawn
 * when any of its fields changed.
 */
fun switchListingDiffCallback(): DiffUtil.ItemCallback<ZohoFile> = object : DiffUtil.ItemCallback<ZohoFile>() {
    override fun areItemsTheSame(oldItem: ZohoFile, newItem: ZohoFile): Boolean = oldItem.resID == newItem.resID

    override fun areContentsTheSame(oldItem: ZohoFile, newItem: ZohoFile): Boolean = oldItem == newItem
}
