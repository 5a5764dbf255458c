/*
 * Fills each row of a two-line system layout from the notifications list by position. The first
 * line is a message whose format depends on the action, filled with the originator and the
 * document name. Its typeface shows whether the notification has been read. The second line gives
 * the time relative to now.
 */
package com.zoho.writer.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zoho.writer.R
import com.zoho.writer.model.Notifications
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zutils.network.PrivateNetworkAPI

/**
 * The notification list: each row tells who did what in which document, and when; unread rows
 * are bold.
 */
class NotificationAdapter(context: Context, private val notifications: List<Notifications>,
                          private val urlManager: PrivateNetworkAPI) :
    ArrayAdapter<Notifications>(context, android.R.layout.simple_list_item_2, notifications) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val notification = notifications[position]
        val message = view.findViewById<TextView>(android.R.id.text1)
        val time = view.findViewById<TextView>(android.R.id.text2)
        // An action other than the three comment actions, including an unknown or null one, is
        // shown as a document edit.
        val format = when (notification.action) {
            "addComment" -> R.string.ui_noti_added_comment
            "addReplyComment" -> R.string.ui_noti_replied_comment
            "likeComment" -> R.string.ui_noti_liked_comment
            else -> R.string.ui_noti_modified_doc
        }
        // The originator and the document name go into the chosen format as its first and second
        // arguments.
        message.text = context.getString(format, notification.getOriginator(), notification.getDocName())
        // The typeface is set in both cases because a recycled view may still carry the last row's
        // bold.
        message.setTypeface(null, if (notification.isRead()) Typeface.NORMAL else Typeface.BOLD)
        time.text = AndroidUtils.getRelativeTime(notification.getTime())
        return view
    }
}
