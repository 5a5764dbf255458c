package com.zoho.writer.adapter

import com.zoho.writer.activity.callbacks.FlipCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.utils.WriterUtils

/**
 * The grid card's share button, run once the card's swipe has closed: the file is read then, so
 * it is the one the card shows at that moment.
 */
class ShareFlipCallback(private val adapter: GridViewAdapter, private val holder: GridViewAdapter.GridViewHolder) : FlipCallback() {
    override fun onClosed() {
        val zohoFile = holder.zohoFile ?: return
        adapter.itemClickHandler.onShare(WriterUtils.getDocInfo(holder.itemView.context, zohoFile, AppController.instance.authenticatorAPI))
    }
}
