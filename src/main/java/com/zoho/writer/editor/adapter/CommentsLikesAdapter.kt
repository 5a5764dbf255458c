/*
 * Lists user ids, showing each user's profile photo and, from the collaborator info in CoreData,
 * their name and border colour. Dependencies are injected in the constructor. Each row's views are
 * cached in a holder kept in the row's tag, so recycled rows skip findViewById.
 */
package com.zoho.writer.editor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.R
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.view.CircularImageView

import javax.inject.Inject

class CommentsLikesAdapter
(context: Context, editorComponent: EditorComponent, zuIDs: List<String>) : ArrayAdapter<String>(context, 0, zuIDs) {

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var editorNetworkAPI: EditorNetworkAPI

    @Inject
    lateinit var picasso: Picasso

    // Must run before getView, which uses all three injected fields.
    init {
        editorComponent.inject(this)
    }

    private fun getZuID(position: Int): String {
        val zuID = getItem(position)
        return zuID!!
    }

    // View lookup cache
    private inner class LikesViewHolder {
        lateinit var userName: TextView
        lateinit var userImage: CircularImageView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        var view: View
        val holder: LikesViewHolder

        // A fresh row is inflated without attaching it to the parent, and its holder is stored in
        // the tag; a recycled row must carry a LikesViewHolder tag from this adapter.
        if (convertView == null) {

            holder = LikesViewHolder()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.comments_like_list_items_new, parent, false)
            holder.userImage = view.findViewById<View>(R.id.comments_list_like_imageView) as CircularImageView
            holder.userName = view.findViewById<View>(R.id.comments_list_like_textView) as TextView
            view.tag = holder

        } else {
            view = convertView
            holder = convertView.tag as LikesViewHolder
        }

        // The placeholder shows while the image loads, and Picasso replaces any load still pending
        // on a reused image view.
        picasso.load(editorNetworkAPI.editorURLApi.getProfileImageURL(getZuID(position))).placeholder(R.drawable.ic_user).into(holder.userImage)

        // An id with no entry in collaboratorsInfo gets an empty name and the default white border here.
        val collaboratorInfo = coreData.collaboratorsInfo[getZuID(position)]

        if (collaboratorInfo != null) {
            holder.userImage.setBorderColor(collaboratorInfo.color)
            holder.userName.text = collaboratorInfo.name
        } else {
            holder.userImage.setBorderColor(Color.WHITE)
            holder.userName.text = ""
        }

        return view
    }
}
