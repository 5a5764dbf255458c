/*
 * Binds a FiltersModel to one filter row and reports taps on the row to the listener. bindModel
 * stores the model and redraws the row, and onClick hands back the model from the most recent
 * bindModel call, so the listener receives the item currently shown. Each visual property is set
 * in both branches, so a recycled row keeps nothing from its previous item.
 */
package com.zoho.writer.editor.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.CommentsFilterAdapter
import com.zoho.writer.editor.model.FiltersModel

class ReviewFilterViewHolder(itemView: View, val listener: CommentsFilterAdapter.FilterItemClickListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val parentLayout: RelativeLayout = itemView.findViewById(R.id.filterParentLayout)
    private val filterText: TextView = itemView.findViewById(R.id.comments_list_filter_text)
    /**
     * Shows the model's iconText as text, colored by iconColor.
     */
    private val filterIcon: TextView = itemView.findViewById(R.id.comments_list_filter_tick)
    private val forwardIcon: TextView = itemView.findViewById(R.id.comments_list_filter_forward_icon)
    private val redIndicatorIcon: ImageView = itemView.findViewById(R.id.list_item_indicator_icon)
    var data: FiltersModel? = null;

    init {
        parentLayout.setOnClickListener(this);
    }

    fun bindModel(model: FiltersModel) {
        this.data = model;
        invalidateView(model);
    }

    private fun invalidateView(data: FiltersModel) {
        filterText.text = data.text;
        filterIcon.text = data.iconText;
        filterIcon.setTextColor(data.iconColor);
        // Disabled rows ignore taps and are drawn at half opacity.
        if (data.isLayoutDisabled) {
            parentLayout.isEnabled = false;
            parentLayout.alpha = 0.5F;
        } else {
            parentLayout.isEnabled = true;
            parentLayout.alpha = 1F;

        }
        if (data.forwardIconEnabled) {
            forwardIcon.visibility = View.VISIBLE;
        } else {
            forwardIcon.visibility = View.GONE;
        }
        if (data.redDotIndicator) {
            redIndicatorIcon.visibility = View.VISIBLE;
        } else {
            redIndicatorIcon.visibility = View.GONE;
        }
    }

    override fun onClick(v: View) {
        listener?.onItemClicked(data!!);
    }
}
