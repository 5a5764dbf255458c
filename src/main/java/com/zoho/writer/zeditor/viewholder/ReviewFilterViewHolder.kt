/*
 * Shows one filter entry in a RecyclerView list. init looks up the three views and registers the
 * holder as click handler on the parent layout. bindModel stores the model and writes its text and
 * icon, dimming the row when the model is disabled. A click hands the stored model to the optional
 * listener, so bindModel must run first.
 */
package com.zoho.writer.zeditor.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.adapter.CommentsFilterAdapter
import com.zoho.writer.zeditor.comments.model.FiltersModel

class ReviewFilterViewHolder(
    itemView: View,
    val listener: CommentsFilterAdapter.FilterItemClickListener?
) : RecyclerView.ViewHolder(
    itemView
), View.OnClickListener {

    private var parentLayout: RelativeLayout
    private var filterText: TextView
    private var filterIcon: TextView
    var data: FiltersModel? = null

    fun bindModel(model: FiltersModel) {
        data = model
        invalidateView(model)
    }

    private fun invalidateView(data: FiltersModel) {
        filterText.text = data.text
        filterIcon.text = data.iconText
        filterIcon.setTextColor(data.iconColor)
        // Both branches set enabled and alpha, because a reused holder may still carry a previous
        // row's disabled look.
        if (data.isLayoutDisabled) {
            parentLayout.isEnabled = false
            parentLayout.alpha = 0.5f
        } else {
            parentLayout.isEnabled = true
            parentLayout.alpha = 1f
        }
    }

    override fun onClick(v: View) {
        // data is null until bindModel runs, so the !! throws on a click before binding. With no
        // listener the click does nothing.
        listener?.onItemClicked(data!!)
    }

    init {
        // Each !! fails at construction if the item layout lacks that id.
        parentLayout = itemView.findViewById<RelativeLayout>(R.id.filterParentLayout)!!
        filterText = itemView.findViewById<TextView>(R.id.comments_list_filter_text)!!
        filterIcon = itemView.findViewById<TextView>(R.id.comments_list_filter_tick)!!
        parentLayout.setOnClickListener(this)
    }
}
