/*
 * Shows one track change as RecyclerView rows: a TCFillableFieldValueUpdate expands into one row
 * per entry of its ffUpdateInfo, and any other node gives a single row. Construction injects the
 * dependencies and then caches the collaborator map from CoreData, which supplies each row's
 * author name and color. Binding loads the author's avatar through Picasso and fills the change
 * text from TrackChangeAPI on the main dispatcher. For fillable-field rows, selectedIndex picks
 * the expanded row: tapping a row moves the selection and rebinds every row, and tapping accept
 * clears it and passes that entry to TrackChangeAPI.
 */
package com.zoho.writer.editor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.R
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.tc.TCFFUpdateValue
import com.zoho.writer.editor.model.tc.TCFillableFieldValueUpdate
import com.zoho.writer.editor.model.tc.TcNode
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.view.CircularImageView

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TCPagerAdapter(val context: Context, val editorComponent: EditorComponent, val tcNode: TcNode) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by editorComponent.inject in init, like the other injected fields, so none of them can
     * be read before construction finishes.
     */
    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var trackChangeAPI: TrackChangeAPI

    @Inject
    lateinit var pageViewAPI: PageViewAPI

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var privateURLApi: EditorNetworkAPI

    /**
     * Position of the expanded fillable-field row; starting at 0 opens the first row, and -1
     * matches no position, so every row collapses.
     */
    private var selectedIndex = 0

    /**
     * Assigned once in init, after injection, so later lookups use the map reference held at
     * construction.
     */
    private val collaboratorInfo: HashMap<String, CollaboratorInfo>

    inner class TrackChangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userImage: CircularImageView = itemView.findViewById(R.id.tc_list_image)
        var userName: TextView = itemView.findViewById(R.id.tc_list_name)
        var time: TextView = itemView.findViewById(R.id.tc_list_time)
        var tcText: TextView = itemView.findViewById(R.id.tc_list_text)
        var userColor: View = itemView.findViewById(R.id.tc_list_userColor)
        var actionText: TextView = itemView.findViewById(R.id.tc_list_userActionText)
        var accept: LinearLayout = itemView.findViewById(R.id.tc_pager_accept_layout)

        // Listeners are set again on every bind, so each captures the item and position currently
        // shown by this recycled holder.
        fun bind(item: TcNode, index: Int) {
            itemView.setOnClickListener {
                selectedIndex = index
                // Rebinding all rows collapses the previously selected row and expands the tapped
                // one.
                notifyDataSetChanged()
            }
            accept.setOnClickListener {
                selectedIndex = -1
                trackChangeAPI.acceptChange(item)
            }
        }
    }

    init {
        // Must run before coreData is read on the next line, or the lateinit access throws.
        editorComponent.inject(this)
        collaboratorInfo = coreData.collaboratorsInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.tc_components_new, parent, false)
        return TrackChangeViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An update with three ffUpdateInfo entries yields 3 rows, an empty one yields 0, and any
        // other node yields 1.
        return when (tcNode is TCFillableFieldValueUpdate) {
            true -> {
                (tcNode as TCFillableFieldValueUpdate).ffUpdateInfo.size;
            }
            else -> {
                1;
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val trackChangeHolder = holder as TrackChangeViewHolder

        // The ic_user drawable shows while the profile image loads.
        picasso.load(privateURLApi.getEditorURLApi().getProfileImageURL(item.zuID)).placeholder(R.drawable.ic_user).into(trackChangeHolder.userImage)

        // Unknown authors fall back to "#222222"; the parsed color is reused for the avatar
        // border, action label and color strip.
        val color = Color.parseColor(getUserColor(item))
        trackChangeHolder.userImage.setBorderColor(color)
        trackChangeHolder.userName.text = getUserName(item)
        trackChangeHolder.time.text = AndroidUtils.getRelativeTime(item.time)

        // Reset because holders are recycled and another path may have limited the line count.
        trackChangeHolder.tcText.maxLines = Integer.MAX_VALUE
        // The text is set later on the main thread, once getTCSpannable returns.
        GlobalScope.launch(Dispatchers.Main) {
            trackChangeHolder.tcText.text = trackChangeAPI.getTCSpannable(context, item, pageViewAPI.imageCache, true)
        }

        // Both branches set the visibility of actionText and userColor, so a recycled holder never
        // keeps the other branch's state.
        if (item is TCFFUpdateValue) {
            handleFFUpdateUI(item, trackChangeHolder, position)
        } else {
            trackChangeHolder.actionText.visibility = View.VISIBLE
            trackChangeHolder.userColor.visibility = View.VISIBLE

            val actionText = trackChangeAPI.getActionText(context, item.action)
            trackChangeHolder.actionText.text = actionText
            trackChangeHolder.actionText.setTextColor(color)
            trackChangeHolder.userColor.setBackgroundColor(color)
        }
    }

    // The selected fillable-field update shows its accept action and time with a larger avatar.
    private fun handleFFUpdateUI(tcNode: TCFFUpdateValue, holder: TrackChangeViewHolder, position: Int) {
        holder.actionText.visibility = View.INVISIBLE
        holder.userColor.visibility = View.INVISIBLE

        val params: ViewGroup.LayoutParams
        if (selectedIndex == position) {
            holder.accept.visibility = View.VISIBLE
            holder.time.visibility = View.VISIBLE
            // getDimension returns pixels as a float; ceil rounds up, so 40.5 becomes 41.
            val size = Math.ceil(context.resources.getDimension(R.dimen.tc_user_image_large).toDouble()).toFloat().toInt()
            params = holder.userImage.layoutParams.apply { width = size; height = size }

        } else {
            holder.accept.visibility = View.GONE
            holder.time.visibility = View.GONE
            val size = Math.ceil(context.resources.getDimension(R.dimen.tc_user_image_small).toDouble()).toFloat().toInt()
            params = holder.userImage.layoutParams.apply { width = size; height = size }
        }
        // Assigning layoutParams back makes the view apply the new width and height.
        holder.userImage.layoutParams = params

        holder.bind(tcNode, position)
    }

    private fun getUserName(tcNode: TcNode): String {
        // An author missing from the map gets an empty name.
        return collaboratorInfo[tcNode.zuID]?.name ?: ""
    }

    private fun getUserColor(tcNode: TcNode): String {
        return collaboratorInfo[tcNode.zuID]?.color ?: "#222222"
    }

    private fun getItem(position: Int): TcNode {
        // For a fillable-field update the position indexes ffUpdateInfo; otherwise the only row,
        // at position 0, is the node itself.
        return when (tcNode is TCFillableFieldValueUpdate) {
            true -> {
                (tcNode as TCFillableFieldValueUpdate).ffUpdateInfo[position];
            }
            else -> {
                tcNode;
            }
        }
    }

}
