package com.zoho.writer.editor.model

import androidx.recyclerview.widget.DiffUtil

open class FiltersModel(
    val baseText: String,
    val text: String,
    val iconText: String,
    val iconColor: Int,
    val isLayoutDisabled: Boolean,
    val forwardIconEnabled: Boolean = false,
    val redDotIndicator: Boolean = false
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<FiltersModel> = object : DiffUtil.ItemCallback<FiltersModel>() {

            // Called by the DiffUtil to decide whether two object represent the same Item.
            override fun areItemsTheSame(oldItem: FiltersModel, newItem: FiltersModel): Boolean {
                // Two authors filters match by zuID; any other pairing, including an author
                // against a plain filter, falls back to baseText.
                return if (oldItem is AuthorsFilterModel && newItem is AuthorsFilterModel) {
                    oldItem.zuID == newItem.zuID
                } else {
                    oldItem.baseText == newItem.baseText
                }
            }


            // Called by the DiffUtil when the list of items needs to be refreshed
            override fun areContentsTheSame(oldItem: FiltersModel, newItem: FiltersModel): Boolean {
                // FiltersModel is open and does not override equals, so this is reference equality
                // unless a subclass overrides it.
                return oldItem == newItem
            }
        }
    }

}
