/*
 * An abstract RecyclerView adapter base that holds a list of EditorModel items and a map of
 * CollaboratorInfo keyed by ID. Subclasses supply the view holders and binding; this class gives
 * item lookup, count, whole-list replacement and collaborator lookup.
 */
package com.zoho.writer.editor.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.EditorModel

abstract class ReviewAdapter(
    val context: Context,
    var adapterItems: List<EditorModel>,
    private val collaboratorInfo: HashMap<String, CollaboratorInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: EditorModel)
    }

    /**
     * Swaps the whole list and redraws every row.
     */
    fun notifyDataChanged(newItems: List<EditorModel>) {
        this.adapterItems = newItems
        notifyDataSetChanged()
    }

    fun getItem(position: Int): EditorModel {
        return adapterItems[position]
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    /**
     * Returns null when the map given at construction has no entry for this ID.
     */
    fun getUserInfo(zuID: String): CollaboratorInfo? {
        return collaboratorInfo[zuID]
    }

}
