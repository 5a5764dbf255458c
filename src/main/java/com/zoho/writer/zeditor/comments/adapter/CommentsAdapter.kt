/*
 * Shows editor models in a RecyclerView and lets subclasses create the view holders.
 * notifyDataChanged swaps the whole list and then forces a full rebind. getItemViewType reads each
 * item's type after casting it to CommentModel. Collaborator details are looked up by id from the
 * map passed in.
 */
package com.zoho.writer.zeditor.comments.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.EditorModel

import java.util.HashMap

abstract class CommentsAdapter(
    val context: Context,
    var adapterItems: List<EditorModel>,
    private val collaboratorInfo: HashMap<String, CollaboratorInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: EditorModel)
    }

    /**
     * There is no diffing here, so every visible row is rebound, even rows that did not change.
     */
    fun notifyDataChanged(newItems: List<EditorModel>) {
        adapterItems = newItems
        notifyDataSetChanged()
    }

    /**
     * A position outside 0 until adapterItems.size throws instead of returning null.
     */
    fun getItem(position: Int): EditorModel {
        return adapterItems[position]
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    /**
     * The model's own type is the view type, so subclasses receive CommentModel.type in
     * onCreateViewHolder; every item is taken to be a CommentModel.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as CommentModel).type
    }

    /**
     * Returns null when the id has no entry in the collaborator map.
     */
    fun getUserInfo(zuID: String): CollaboratorInfo? {
        return collaboratorInfo[zuID]
    }
}
