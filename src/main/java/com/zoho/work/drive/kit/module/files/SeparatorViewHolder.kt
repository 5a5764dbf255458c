/*
 * Header row between groups of files, inflated from the separator layout, that shows the given
 * title text.
 */
package com.zoho.work.drive.kit.module.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.testlibrary.R

class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val description: TextView = view.findViewById(R.id.separator_description)!!

    fun bind(separatorText: String) {
        // Only the first character is upper-cased, so "recent files" becomes "Recent files".
        description.text = separatorText.capitalize()
    }

    companion object {
        fun create(parent: ViewGroup): SeparatorViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.separator_view_item, parent, false)
            return SeparatorViewHolder(view)
        }
    }
}
