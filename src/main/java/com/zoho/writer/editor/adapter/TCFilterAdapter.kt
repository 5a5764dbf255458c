package com.zoho.writer.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.FiltersModel
import com.zoho.writer.editor.view.holder.ReviewFilterViewHolder

/**
 * Filter list of the track changes panel. Rows come through submitList and are diffed with
 * FiltersModel.DIFF_CALLBACK; a click goes to the listener.
 */
class TCFilterAdapter(private val listener: CommentsFilterAdapter.FilterItemClickListener?) :
        ListAdapter<FiltersModel, ReviewFilterViewHolder>(FiltersModel.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewFilterViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.comment_list_filter_list_item, parent, false)
        return ReviewFilterViewHolder(v, listener)
    }

    override fun onBindViewHolder(holder: ReviewFilterViewHolder, position: Int) {
        holder.bindModel(getItem(position))
    }
}
