package com.zoho.writer.adapter

import com.zoho.writer.activity.callbacks.FlipCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.utils.WriterUtils

/**
 * The grid card's share button, run once the card's swipe has closed: the file is read when the
 * button is tapped, so a rebind during the delay does not change it.
 */
class ShareFlipCallback(private val adapter: GridViewAdapter, private val holder: GridViewAdapter.GridViewHolder) : FlipCallback() {
    private val file = holder.zohoFile
    override fun onClosed() {
        val zohoFile = file ?: return
        adapter.itemClickHandler.onShare(WriterUtils.getDocInfo(holder.itemView.context, zohoFile, AppController.instance.authenticatorAPI))
    }
}
