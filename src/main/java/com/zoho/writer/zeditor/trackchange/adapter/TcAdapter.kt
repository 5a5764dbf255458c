/*
 * Binds track-change entries (TcNode) to list rows, using ListAdapter with TcNode.DIFF_CALLBACK to
 * work out which rows change when a new list is submitted. Each row shows the author's avatar,
 * loaded through Picasso from the profile URL for the entry's zuID, and the author's name and
 * color from the collaboratorInfo map. It also shows a relative timestamp, an action label tinted
 * with the author's color and up to three lines of change text. Taps on a row go to the supplied
 * OnItemClickListener.
 */
package com.zoho.writer.zeditor.trackchange.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.comments.EditorModel
import com.zoho.writer.zeditor.render.ZWImageCache
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zutils.network.PrivateURLApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TcAdapter(
    var trackChangeAPI: TrackChangeAPI,
    var imageCache: ZWImageCache,
    val collaboratorInfo: HashMap<String, CollaboratorInfo>,
    var privateURLApi: PrivateURLApi,
    var picasso: Picasso,
    private val listener: OnItemClickListener
) : ListAdapter<TcNode, TcAdapter.TrackChangeViewHolder>(TcNode.DIFF_CALLBACK) {

    inner class TrackChangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage: CircularImageView = itemView.findViewById(R.id.tc_list_image)
        var userName: TextView = itemView.findViewById(R.id.tc_list_name)!!
        var time: TextView = itemView.findViewById(R.id.tc_list_time)!!
        var tcText: TextView = itemView.findViewById(R.id.tc_list_text)!!
        var userColor: View = itemView.findViewById(R.id.tc_list_userColor)!!
        var actionText: TextView = itemView.findViewById(R.id.tc_list_userActionText)!!


        /**
         * Sets a new click handler on every bind, so a recycled row always reports the item it
         * currently shows.
         */
        fun bind(item: TcNode, listener: OnItemClickListener) {
            itemView.setOnClickListener {
                listener.onItemClick(item as EditorModel)
            }
        }
    }

    private fun getName(zuID: String): String {
        return getUserInfo(zuID)?.name ?: ""
    }

    /**
     * Falls back to "#222222" when the zuID is unknown or has no color. The result is passed to
     * Color.parseColor, so stored colors must be strings it accepts, such as "#RRGGBB".
     */
    private fun getBorderColor(zuID: String): String {
        val color = getUserInfo(zuID)?.color
        if (color == null) {
            return "#222222"
        }
        return color
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackChangeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.tc_component_view, parent, false
        )
        // Each inflated row gets its own bordered ripple drawable, so rows do not share one
        // background instance.
        view.background =
            AndroidUtils.getBorderedRippleBackgroundDrawable(parent.context)
        return TrackChangeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrackChangeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
        val avatarURL = privateURLApi.getProfileImageURL(item.zuID)
        val context = holder.tcText.context

        picasso.load(avatarURL)
            .centerCrop().fit()
            .placeholder(R.drawable.ic_user)
            .into(holder.userImage);

        holder.userImage.setBorderColor(getBorderColor(item.zuID))
        holder.userName.text = getName(item.zuID)
        holder.time.text = AndroidUtils.getRelativeTime(item.time)

        holder.tcText.maxLines = 3

        // The spannable is built inside a coroutine started on the main dispatcher, so the
        // TextView is written on the UI thread. This assignment is separate from the other fields,
        // which are set before the coroutine body runs.
        GlobalScope.launch(Dispatchers.Main) {
            holder.tcText.text = trackChangeAPI.getTCSpannable(context, item, imageCache, false)
        }
        // One parsed color fills the color bar and tints the action text, so both match the avatar
        // border.
        val color = Color.parseColor(getBorderColor(item.zuID))
        holder.userColor.setBackgroundColor(color)
        val actionObj =
            trackChangeAPI.getActionText(context, item.action)
        holder.actionText.text = actionObj
        holder.actionText.setTextColor(color)

    }

    /**
     * Returns null when the zuID is absent from the map. Callers then use an empty name and the
     * default border color.
     */
    fun getUserInfo(zuID: String): CollaboratorInfo? {
        return collaboratorInfo[zuID]
    }

    interface OnItemClickListener {
        fun onItemClick(item: EditorModel)
    }

}
