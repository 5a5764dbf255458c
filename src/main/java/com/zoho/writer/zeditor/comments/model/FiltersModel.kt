/*
 * Base model for filter list rows, with a DiffUtil callback that RecyclerView list diffing can
 * use.
 */
package com.zoho.writer.zeditor.comments.model

import androidx.recyclerview.widget.DiffUtil

open class FiltersModel (
    val baseText: String,
    val text: String,
    val iconText: String,
    val iconColor: Int,
    val isLayoutDisabled: Boolean
) {
    companion object {
        val DIFF_CALLBACK : DiffUtil.ItemCallback<FiltersModel> = object : DiffUtil.ItemCallback<FiltersModel>() {

            override fun areItemsTheSame(oldItem: FiltersModel, newItem: FiltersModel): Boolean {
                // Two AuthorsFilterModel rows match by zuID; any other pair, mixed types included,
                // matches by baseText, so rows with equal baseText count as the same item.
                return if (oldItem is AuthorsFilterModel && newItem is AuthorsFilterModel) oldItem.zuID == newItem.zuID else oldItem.baseText == newItem.baseText
            }

            override fun areContentsTheSame(oldItem: FiltersModel, newItem: FiltersModel): Boolean {
                return oldItem.equals(newItem)
            }
        }
    }
}
