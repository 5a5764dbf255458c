/*
 * Shows one track-change node as swipeable pages in a RecyclerView: a TCFillableFieldValueUpdate
 * gives one page per entry in its ffUpdateInfo list, and any other node gives a single page for
 * itself. Each page shows the author's profile image, name, color, relative time and a spannable
 * rendering of the change, with author details looked up in the injected document data by zuID.
 * Field-update pages share selectedIndex: tapping one selects it and rebinds every page, so only
 * the selected page shows its time, its accept control and a large image. Accepting clears the
 * selection and passes that entry to the track change API.
 */
package com.zoho.writer.zeditor.trackchange.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.dagger.EditorComponent
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.trackchange.model.js.TCFFUpdateValue
import com.zoho.writer.zeditor.trackchange.model.js.TCFillableFieldValueUpdate
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zutils.network.EditorNetworkAPI

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TCPagerAdapter(val context: Context,val editorComponent: EditorComponent, val tcNode: TcNode) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.tc_components, parent, false)
        return TrackChangeViewHolder(v)
    }
    @Inject
    lateinit var documentData: DocumentData
    /**
     * The init block sits above collaboratorInfo because Kotlin runs initializers in declaration
     * order. documentData must be injected before that property reads it, or the lateinit access
     * throws.
     */
    init {
        editorComponent.inject(this)
    }
    private val collaboratorInfo = documentData.collaboratorInfo;
    @Inject
    @Named("contextual_tc_api")
    lateinit var trackChangeAPI: TrackChangeAPI
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var privateURLApi: EditorNetworkAPI
    /**
     * Position of the expanded field-update page, starting at the first page; -1 means no page is
     * expanded.
     */
    private var selectedIndex=0

    override fun getItemCount(): Int {
        // For example, a TCFillableFieldValueUpdate with three entries gives 3 pages, and any
        // other node gives 1.
        var size= 1
        if(tcNode is TCFillableFieldValueUpdate){
            size= (tcNode as TCFillableFieldValueUpdate).ffUpdateInfo.size
        }
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item=getItem(position)
        var holderItem = (holder as TrackChangeViewHolder)

        picasso.load(privateURLApi.getEditorURLApi().getProfileImageURL(item.zuID))
                .placeholder(R.drawable.ic_user)
                .into(holderItem.userImage)

        // Falls back to #222222 when the collaborator or its color is missing; a color string that
        // Color.parseColor cannot read throws here.
        var color = Color.parseColor(getUserColor(item))
        holderItem.userImage.borderColor = color
        holderItem.userName.text = getUserName(item)
        holderItem.time.text = AndroidUtils.getRelativeTime(item.time)
        holderItem.tcText.maxLines = Int.MAX_VALUE
        // Dispatchers.Main queues this block, so the change text is set after the rest of this
        // bind has returned.
        GlobalScope.launch(Dispatchers.Main) {
            holderItem.tcText.text = trackChangeAPI.getTCSpannable(context, item, documentData.documentImages, true)
        }
        // Field-update entries hide the action label and color bar. Other nodes show them tinted
        // with the author's color.
        if(item is TCFFUpdateValue){
            handleFFUpdateUI(item, holderItem, position)
        }else{
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden by
            // handleFFUpdateUI.
            holderItem.actionText.visibility=View.VISIBLE
            holderItem.userColor.visibility=View.VISIBLE

            var actionText= trackChangeAPI.getActionText(context, item.action)
            holderItem.actionText.text = actionText
            holderItem.actionText.setTextColor(color)
            holderItem.userColor.setBackgroundColor(color)

        }
    }

    private fun handleFFUpdateUI(tcNode: TCFFUpdateValue, holder: TrackChangeViewHolder, position: Int) {
        holder.actionText.visibility=View.INVISIBLE
        holder.userColor.visibility=View.INVISIBLE

        val layoutParams: ViewGroup.LayoutParams

        // Only the page matching selectedIndex gets the large image and a visible time and accept
        // layout. The rest collapse both with GONE and use the small image size.
        if(selectedIndex==position){
            holder.accept.visibility=View.VISIBLE
            holder.time.visibility=View.VISIBLE

            // ceil rounds a fractional pixel dimension up, so 40.5 px becomes 41.
            val size = ceil(context.resources.getDimension(R.dimen.tc_user_image_large)).toInt()
            layoutParams = holder.userImage.layoutParams.apply { width = size; height = size }
        }else{
            holder.accept.visibility=View.GONE
            holder.time.visibility=View.GONE

            val size = ceil(context.resources.getDimension(R.dimen.tc_user_image_small)).toInt()
            layoutParams = holder.userImage.layoutParams.apply { width = size; height = size }

        }

        // Assigning layoutParams back makes the view lay out again at the new size.
        holder.userImage.layoutParams = layoutParams


        holder.bind(tcNode,position)

    }

    /**
     * Maps a page position to its node: the entry at that index for a field update, otherwise the
     * adapter's single node for every position.
     */
    private fun getItem(position: Int): TcNode {
        var item=tcNode
        if(item is TCFillableFieldValueUpdate){
            item= item.ffUpdateInfo[position]
        }

        return item
    }

    /**
     * Returns an empty string when the collaborator is unknown or has no name.
     */
    private fun getUserName(tcNode: TcNode): String {
        return if(collaboratorInfo.get(tcNode.zuID) != null){
            collaboratorInfo.get(tcNode.zuID)!!.name ?: ""
        } else {
            ""
        }
    }

    private fun getUserColor(tcNode: TcNode): String {
        return if(collaboratorInfo.get(tcNode.zuID) != null){
            collaboratorInfo.get(tcNode.zuID)!!.color?:"#222222"
        } else {
            "#222222"
        }
    }

    inner class TrackChangeViewHolder : RecyclerView.ViewHolder {
        var userImage: CircularImageView
        var userName: TextView
        var time: TextView
        var tcText: TextView
        var userColor: View
        var actionText: TextView
        var accept:LinearLayout

        constructor(itemView: View) : super(itemView) {
            userImage = itemView.findViewById(R.id.tc_list_image)
            userName = itemView.findViewById(R.id.tc_list_name)
            time = itemView.findViewById(R.id.tc_list_time)
            tcText = itemView.findViewById(R.id.tc_list_text)
            userColor = itemView.findViewById(R.id.tc_list_userColor)
            actionText = itemView.findViewById(R.id.tc_list_userActionText)
            accept=itemView.findViewById(R.id.tc_pager_accept_layout)
        }

        /**
         * Both listeners capture this page's index and entry. A page tap rebinds every page so the
         * expanded state moves to it. Accept sets selectedIndex to -1 so no page matches it at the
         * next bind, then sends the entry to acceptChange.
         */
        fun bind(item: TcNode,index: Int){
            itemView.setOnClickListener{
                selectedIndex=index
                notifyDataSetChanged()
            }
            accept.setOnClickListener {
                selectedIndex=-1
                trackChangeAPI.acceptChange(item)
            }
        }
    }
}
