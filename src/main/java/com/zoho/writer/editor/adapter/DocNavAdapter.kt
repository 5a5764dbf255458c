/*
 * A RecyclerView adapter for document navigation entries, drawn in one of three layouts chosen by
 * each item's filterType: 1 is a heading row, 3 is a section row, and any other value is a plain
 * tick-and-text row. The current selection lives in selectedItemPosition, which both the adapter
 * and the click handler installed by the holder's bind read and write. A tap and a call to
 * selectItem follow the same path: keep the old position, store the new one, then report the list
 * and both positions to the OnItemClickListener. Disabled items get no click handler.
 */
package com.zoho.writer.editor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.DocNavigationModel

class DocNavAdapter(
    private var itemList: List<DocNavigationModel>,
    private val itemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<DocNavAdapter.DocumentNavigationViewHolder>() {

    /**
     * Null until the first tap or selectItem call; after that it is the index of the latest
     * selection, and the next selection passes it on as the previous position.
     */
    var selectedItemPosition: Int? = null

    /**
     * The returned filterType becomes the viewType that onCreateViewHolder switches on; for
     * example, filterType 3 gives a section row and filterType 2 falls through to the default row.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList.get(position).filterType
    }

    /**
     * The previous position is null on the first selection; the selected position is never null.
     */
    interface OnItemClickListener {
        fun onItemClick(
            itemList: List<DocNavigationModel>,
            previousSelectedItemPosition: Int?,
            selectedItemPosition: Int
        )
    }

    /**
     * Replaces the list reference and redraws every row; selectedItemPosition is left as it was.
     */
    fun notifyDataChanged(newItems: List<DocNavigationModel>) {
        this.itemList = newItems
        notifyDataSetChanged()
    }

    /**
     * Any viewType other than 1 or 3, including 0 or an unknown code, inflates the plain row
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentNavigationViewHolder {
        return when (viewType) {
            1 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.doc_nav_model_heading_layout, parent, false)
                DocumentNavigationViewHolder.DocNavHeadingViewHolder(itemView)
            }
            3 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.doc_nav_model_section_layout, parent, false)
                DocumentNavigationViewHolder.DocNavSectionViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.comment_list_filter_list_item_new, parent, false)
                DocumentNavigationViewHolder.DocNavViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: DocumentNavigationViewHolder, position: Int) {
        val item = itemList[position]


        // Each branch writes only the views its holder type owns, and the sealed holder class lets
        // the when cover every subclass.
        when (viewHolder) {
            is DocumentNavigationViewHolder.DocNavViewHolder -> {
                viewHolder.content.text = item.content
                // The tick shows only when the item is both clicked and enabled; INVISIBLE keeps
                // its space, so the text does not move when the selection changes.
                viewHolder.icon.visibility = if (item.isClicked && item.isEnabled) View.VISIBLE else View.INVISIBLE
            }
            is DocumentNavigationViewHolder.DocNavSectionViewHolder -> {
                viewHolder.icon.visibility = if (item.isClicked && item.isEnabled) View.VISIBLE else View.INVISIBLE
                viewHolder.content.text = item.content
                // Pages and extraData are written only when present; a null value clears the
                // view's text.
                if(item.pages != null) {viewHolder.pages.text = item.pages} else {viewHolder.pages.text = ""}
                if(item.extraData != null) {
                    viewHolder.extraData.text = item.extraData
                } else {
                    viewHolder.extraData.text = ""
                }
            }
            is DocumentNavigationViewHolder.DocNavHeadingViewHolder -> {
                viewHolder.icon.visibility = if (item.isClicked && item.isEnabled) View.VISIBLE else View.INVISIBLE
                viewHolder.content.text = item.content
                // Unlike the section row, extraData is assigned here without a null branch.
                viewHolder.headingType.text = item.extraData
            }


        }
        // Holders are recycled, so a disabled item must clear any click handler left by an enabled
        // item that was bound to the same holder earlier.
        if (item.isEnabled) {
            viewHolder.bind(position, itemClickListener, this)
        } else {
            viewHolder.itemView.setOnClickListener(null)
        }
    }




    sealed class DocumentNavigationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The position is captured when the row is bound. On a tap the handler stores it in the
         * shared selectedItemPosition and reports the adapter's current list. The !! cannot fail
         * because the field was assigned just before.
         */
        fun bind(position: Int, clickListener: OnItemClickListener, docNavAdapter: DocNavAdapter) {
            itemView.setOnClickListener {
                val previousSelected = docNavAdapter.selectedItemPosition
                docNavAdapter.selectedItemPosition = position
                clickListener.onItemClick(
                    docNavAdapter.itemList,
                    previousSelected,
                    docNavAdapter.selectedItemPosition!!
                )
            }
        }

        /**
         * The plain row reuses the comment filter list item layout and its view IDs.
         */
        class DocNavViewHolder(itemView: View) : DocumentNavigationViewHolder(itemView) {
            val icon: TextView = itemView.findViewById(R.id.comments_list_filter_tick)
            val content: TextView = itemView.findViewById(R.id.comments_list_filter_text)
        }

        class DocNavSectionViewHolder(itemView: View) : DocumentNavigationViewHolder(itemView) {
            val icon: TextView = itemView.findViewById(R.id.doc_nav_model_section_tick_icon)
            val content: TextView = itemView.findViewById(R.id.doc_nav_model_section_no)
            val pages: TextView = itemView.findViewById(R.id.doc_nav_model_section_page_data)
            val extraData: TextView = itemView.findViewById(R.id.doc_nav_model_section_type)
        }

        class DocNavHeadingViewHolder(itemView: View) : DocumentNavigationViewHolder(itemView) {
            val icon: TextView = itemView.findViewById(R.id.doc_nav_model_heading_tick_icon)
            val content: TextView = itemView.findViewById(R.id.doc_nav_model_heading_content)
            val headingType: TextView = itemView.findViewById(R.id.doc_nav_model_heading_type)
        }

    }

    override fun getItemCount(): Int = itemList.size


    /**
     * Selects a row in code: sets the new item's isClicked, redraws only that row, then notifies
     * the listener in the same way as a tap. This method does not change the previous item's flag.
     */
    fun selectItem(position: Int) {
        val previousSelected = selectedItemPosition
        selectedItemPosition = position
        itemList[position].isClicked = true
        notifyItemChanged(position)
        itemClickListener.onItemClick(itemList, previousSelected, selectedItemPosition!!)
    }
}
