/*
 * Binds track-change entries to RecyclerView rows showing each change's author avatar, name,
 * colour, relative time, action label and change text. Rows come through ListAdapter, which diffs
 * submitted lists with TcNode.DIFF_CALLBACK. Author details are looked up by zuID in the shared
 * collaboratorInfo map, and avatars are loaded with Picasso from a URL that privateURLApi builds.
 * Taps on a row are passed to the listener along with that row's TcNode.
 */
package com.zoho.writer.editor.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.R
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.EditorModel
import com.zoho.writer.editor.model.tc.TcNode
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.view.CircularImageView
import com.zoho.writer.zutils.network.PrivateURLApi

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TcAdapter(
    var trackChangeAPI: TrackChangeAPI,
    var imageCache: ZWImageCache,
    val collaboratorInfo: HashMap<String, CollaboratorInfo?>,
    var privateURLApi: PrivateURLApi,
    var picasso: Picasso,
    private val listener: OnItemClickListener
) : ListAdapter<TcNode, TcAdapter.TrackChangeViewHolder>(TcNode.DIFF_CALLBACK) {

    fun getUserInfo(zuID: String) : CollaboratorInfo? {
        return collaboratorInfo[zuID]
    }

    /**
     * Unknown authors, or entries whose info is null, show an empty name.
     */
    private fun getName(zuID: String): String {
        return getUserInfo(zuID)?.name ?: ""
    }

    /**
     * Falls back to a dark grey when the author is missing or has no colour. Any value returned
     * here goes through Color.parseColor, which throws on strings it cannot parse.
     */
    private fun getBorderColor(zuID: String): String {
        return getUserInfo(zuID)?.color ?: "#222222"
    }

    interface OnItemClickListener {
        fun onItemClick(item: EditorModel)
    }

    inner class TrackChangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage: CircularImageView = itemView.findViewById(R.id.tc_list_image)
        var userName: TextView = itemView.findViewById(R.id.tc_list_name)
        var time: TextView = itemView.findViewById(R.id.tc_list_time)
        var tcText: TextView = itemView.findViewById(R.id.tc_list_text)
        var userColor: View = itemView.findViewById(R.id.tc_list_userColor)
        var actionText: TextView = itemView.findViewById(R.id.tc_list_userActionText)
        fun bind(item: TcNode, listener: OnItemClickListener) {
            // The click handler is replaced on every bind, so a recycled holder reports the item
            // it currently shows rather than an earlier one.
            itemView.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackChangeViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(R.layout.tc_component_view_new, parent, false).apply {
                // Each inflated row gets its own bordered ripple background built from the
                // parent's context.
                background = AndroidUtils.getBorderedRippleBackgroundDrawable(parent.context)
            }
        return TrackChangeViewHolder(holder)
    }
 
    override fun onBindViewHolder(holder: TrackChangeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
        val url = privateURLApi.getProfileImageURL(item.zuID)
        val context = holder.tcText.context
        // Picasso shows the user placeholder until the image arrives, and fit() waits for the view
        // to be measured before resizing.
        picasso.load(url).centerCrop().fit().placeholder(R.drawable.ic_user)
            .into(holder.userImage)
        holder.userImage.setBorderColor(Color.parseColor(getBorderColor(item.zuID)))
        holder.userName.text = getName(item.zuID)
        holder.time.text = AndroidUtils.getRelativeTime(item.time)
        // Limits the change text to three lines, however long the spannable is.
        holder.tcText.maxLines = 3
        // Build the change text on the main thread after binding
        GlobalScope.launch(Dispatchers.Main) {
            holder.tcText.text =
                trackChangeAPI.getTCSpannable(context, item, imageCache, false)
        }
        // One parsed author colour tints both the colour strip and the action label, so they
        // always match the avatar border.
        val userColor = Color.parseColor(getBorderColor(item.zuID))
        holder.userColor.setBackgroundColor(userColor)
        val actionText = trackChangeAPI.getActionText(context = context, action = item.action)
        holder.actionText.text = actionText
        holder.actionText.setTextColor(userColor)
    }
}
