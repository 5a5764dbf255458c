/*
 * Base RecyclerView adapter for review items. It holds the item list and a collaborator-info map
 * keyed by ID, and leaves view holder creation and binding to subclasses.
 */
package com.zoho.writer.zeditor.comments.adapter

import android.content.Context
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.comments.EditorModel
import java.util.HashMap

abstract class ReviewAdapter(val context: Context, var adapterItems: List<EditorModel>, private val collaboratorInfo: HashMap<String, CollaboratorInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: EditorModel)
    }

    @UiThread
    fun notifyDataChanged(newItems: List<EditorModel>) {
        // Swapping the list and then calling notifyDataSetChanged redraws every row. This must run
        // on the UI thread.
        adapterItems = newItems
        notifyDataSetChanged()
    }

    fun getItem(position: Int): EditorModel {
        return adapterItems[position]
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    /**
     * Returns null for an ID that is not in the map.
     */
    fun getUserInfo(zuID: String) = collaboratorInfo[zuID]
}
