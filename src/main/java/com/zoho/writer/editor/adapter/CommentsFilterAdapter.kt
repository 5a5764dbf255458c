/*
 * Shows FiltersModel rows in a RecyclerView, each bound by a ReviewFilterViewHolder that receives
 * the click listener; the whole row list is swapped at once through updateItems.
 */
package com.zoho.writer.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.FiltersModel
import com.zoho.writer.editor.view.holder.ReviewFilterViewHolder

class CommentsFilterAdapter constructor(
    private val context: Context,
    private var listItems: List<FiltersModel>,
    private val listener: FilterItemClickListener?
) : RecyclerView.Adapter<ReviewFilterViewHolder?>() {

    /**
     * Replaces the list reference and redraws every row without diffing, so even an unchanged list
     * rebinds all rows.
     */
    fun updateItems(commentFilterModelList: List<FiltersModel>) {
        listItems = commentFilterModelList
        notifyDataSetChanged()
    }

    /**
     * Indexes the list directly, so a position past its end throws.
     */
    private fun getItem(position: Int): FiltersModel? {
        return listItems[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewFilterViewHolder {
        // The last argument is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        val v = LayoutInflater.from(context).inflate(R.layout.comment_list_filter_list_item, parent, false)
        return ReviewFilterViewHolder(v, listener)
    }

    override fun onBindViewHolder(holder: ReviewFilterViewHolder, position: Int) {
        getItem(position)?.let { holder.bindModel(it) }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    interface FilterItemClickListener {
        fun onItemClicked(data: FiltersModel)
    }

}
