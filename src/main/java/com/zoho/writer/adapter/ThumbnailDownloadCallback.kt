package com.zoho.writer.adapter

import android.view.View
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.zoho.writer.model.ZohoFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A card's thumbnail has been downloaded: the placeholder goes and the thumbnail is stored, off
 * the main thread, so the next bind loads it from disk.
 */
class ThumbnailDownloadCallback(private val holder: GridViewAdapter.GridViewHolder, private val picasso: Picasso,
                                private val url: String, private val zohoFile: ZohoFile) : Callback {
    override fun onSuccess() {
        holder.placeHolder.visibility = View.GONE
        GlobalScope.launch(Dispatchers.IO) { saveThumbnail(picasso, url, zohoFile) }
    }

    override fun onError(e: Exception?) {
        holder.placeHolder.visibility = View.VISIBLE
    }
}
