package com.zoho.writer.editor.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.editor.model.EditorModel

/**
 * Told of a click on a view inside a list item, with the item's holder and model.
 */
interface ViewElementClickListener {
    fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel)
}
