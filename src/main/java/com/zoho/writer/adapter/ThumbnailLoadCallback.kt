package com.zoho.writer.adapter

import android.view.View
import com.squareup.picasso.Callback

/**
 * A card's stored thumbnail has loaded: the placeholder goes; on error it stays.
 */
class ThumbnailLoadCallback(private val holder: GridViewAdapter.GridViewHolder) : Callback {
    override fun onSuccess() {
        holder.placeHolder.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        holder.placeHolder.visibility = View.VISIBLE
    }
}
