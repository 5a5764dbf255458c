/*
 * Fills a list with one row per ZUID, showing that user's profile image loaded through Picasso
 * and, when the document's collaborator info has the ZUID, their name and border color. Picasso,
 * document data and the network API are injected by the EditorComponent while the adapter is
 * built, before any row is drawn; rows reuse inflated views through a tag-held view holder.
 */
package com.zoho.writer.zeditor.comments.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.dagger.EditorComponent
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zutils.network.EditorNetworkAPI

import javax.inject.Inject

class CommentsLikesAdapter @Inject constructor(context: Context, editorComponent: EditorComponent, zuIDs: List<String>) :
    ArrayAdapter<String>(context, 0, zuIDs) {
    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    lateinit var editorNetworkAPI: EditorNetworkAPI

    init {
        // Must run during construction so the lateinit fields are set before getView reads them.
        editorComponent.inject(this)
    }

    private fun getZuID(position: Int): String {
        // Asserts non-null; positions come from the adapter's own range of ZUIDs.
        return getItem(position)!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: LikesViewHolder

        if (convertView == null) {

            holder = LikesViewHolder()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.comments_like_list_items, parent, false)
            holder.userImage = view.findViewById(R.id.comments_list_like_imageView)
            holder.userName = view.findViewById(R.id.comments_list_like_textView)
            view.tag = holder

        } else {

            view = convertView
            // A recycled row already carries its holder in the tag, so the findViewById lookups
            // are not repeated.
            holder = convertView.tag as LikesViewHolder
        }

        val url = editorNetworkAPI.getEditorURLApi().getProfileImageURL(getZuID(position))
        // The placeholder icon shows while the image loads.
        picasso.load(url).placeholder(R.drawable.ic_user).into(holder.userImage)

        val collaboratorInfo = documentData.collaboratorInfo[getZuID(position)]
        // Border color and name come from the collaborator info; without it they are reset.
        collaboratorInfo?.apply {
            holder.userImage.setBorderColor(color)
            holder.userName.text = name
        } ?: run {
            // Resetting matters because a recycled row would otherwise keep the previous user's
            // color and name.
            holder.userImage.borderColor = Color.WHITE
            holder.userName.text = ""
        }

        return view
    }

    private inner class LikesViewHolder {
        lateinit var userImage: CircularImageView
        lateinit var userName: TextView
    }
}
