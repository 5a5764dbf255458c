package com.zoho.writer.zeditor.comments

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A click on a view inside a list row, with the row's holder and item. */
interface ViewElementClickListener {
    fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel)
}
