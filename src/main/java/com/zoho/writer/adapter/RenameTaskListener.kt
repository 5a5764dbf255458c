package com.zoho.writer.adapter

import android.view.View
import com.zoho.writer.callbacks.TaskListener

/**
 * Ends the grid card's in-place rename: on success the card shows the new name (the list then
 * rebinds from the renamed row); on failure it goes back to oldFileName.
 */
class RenameTaskListener(private val holder: GridViewAdapter.GridViewHolder, private val oldFileName: String) : TaskListener<Any> {

    override fun onTaskSuccess(extras: Any?) {
        show(holder.docNameEditText.text.toString().trim())
    }

    override fun onTaskFailure(extras: Any?) {
        holder.docNameEditText.setText(oldFileName)
        show(oldFileName)
    }

    private fun show(name: String) {
        holder.docNameTextView.text = name
        holder.docNameEditText.visibility = View.GONE
        holder.docNameTextView.visibility = View.VISIBLE
    }
}
