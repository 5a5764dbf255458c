/*
 * Binds paged ZohoFile items to swipeable dashboard list rows. onCreateViewHolder inflates a row,
 * and onBindViewHolder passes the item to the holder's bindTo, which stores it and redraws the
 * name, timestamp, icon, swipe state and offline overlay. Tapping the share, delete or properties
 * button first dismisses the open swipe through the dashboard activity, then runs the matching
 * DashboardItemClickHandler action 300 ms later. Tapping the row body opens the folder or
 * document, unless the tap only dismissed an open swipe. Each row's swipe layout is bound to this
 * adapter, whose base class tracks the open and animating rows.
 */
package com.zoho.writer.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.DashboardItemClickHandler
import com.zoho.writer.DirectoryOpener
import com.zoho.writer.DocumentOpener
import com.zoho.writer.ListSwipeRevealLayout
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.DashboardConnectivityReceiver
import com.zoho.writer.activity.callbacks.FlipCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.view.DisableOverlay
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zutils.general.Logger

/**
 * List View implementation of Dashboard
 */
class ListViewAdapter(private val context: Context,
                      diff: DiffUtil.ItemCallback<ZohoFile>, val viewModel: DashboardViewModel) : RecyclerViewBaseAdapter(diff) {

    /**
     * One handler instance serves every row of this adapter.
     */
    val itemClickHandler = DashboardItemClickHandler()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.component_list, parent, false)
        return ListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ListViewHolder).apply {
            // getItem returns null for a paged placeholder that is not loaded yet, and then
            // nothing is bound, so the row keeps whatever it showed before.
            getItem(position)?.let { bindTo(it) }
        }
    }

    inner class ListViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener {

        val imageView: ImageView
        val name: TextView
        val time: TextView
        val disableOverlay: DisableOverlay
        val optionsLayout: LinearLayout
        private val share: TextAwesome = itemView.findViewById(R.id.dashboard_list_share)
        private val delete: TextAwesome = itemView.findViewById(R.id.dashboard_list_delete)
        private val more: TextAwesome = itemView.findViewById(R.id.dashboard_list_more)
        val swipeLayout: ListSwipeRevealLayout
        val listLayout: LinearLayout
        /**
         * Set only by bindTo, and must be set before invalidate or onClick reads it.
         */
        lateinit var zohoFile: ZohoFile

        init {
            imageView = view.findViewById(R.id.dashboard_list_thumbnail)
            name = view.findViewById(R.id.dashboard_list_name)
            time = view.findViewById(R.id.dashboard_list_time)
            disableOverlay = view.findViewById(R.id.dashboard_list_overlay)
            optionsLayout = view.findViewById(R.id.dashboard_list_options_layout)
            swipeLayout = view.findViewById<View>(R.id.dashboard_list_swipe_layout) as ListSwipeRevealLayout
            swipeLayout.bindAdapter(this@ListViewAdapter)
            listLayout = view.findViewById<View>(R.id.dashboard_list_layout) as LinearLayout
            share.setOnClickListener(this)
            delete.setOnClickListener(this)
            more.setOnClickListener(this)
            listLayout.setOnClickListener(this)
        }

        fun bindTo(zohoFile: ZohoFile) {
            this.zohoFile = zohoFile
            invalidate()
        }

        fun invalidate() {
            name.text = zohoFile.fileName
            // Sort orders 5 and 2 show the creation time, all others the modification time
            time.text = when(viewModel.sortBy.value) {
                // modifiedTime and createdTime are asserted non-null and parsed with toLong, so a
                // missing or non-numeric value throws while binding. sortBy is read at bind time,
                // so a new sort order shows only on rows bound after the change.
                4, 1, 6, 3 -> {
                    String.format(context.resources.getString(R.string.modified_at), getCustomRelativeTime(zohoFile.modifiedTime!!.toLong()))
                }
                5, 2 -> {
                    String.format(context.resources.getString(R.string.created_at), getCustomRelativeTime(zohoFile.createdTime!!.toLong()))
                }
                else -> {
                    String.format(context.resources.getString(R.string.modified_at), getCustomRelativeTime(zohoFile.modifiedTime!!.toLong()))
                }
            }

            // Folders get the folder icon and pass false to processTouch. Files get the splash
            // image and pass true.
            val isAllowAnimation = if(zohoFile.isFolder) {
                imageView.setImageResource(R.drawable.ic_folder)
                false
            } else {
                imageView.setImageResource(R.drawable.splash)
                true
            }

            swipeLayout.processTouch(isAllowAnimation)
            // Runs on every bind so that a recycled row does not carry the swipe state it had
            // while showing a previous item.
            swipeLayout.resetProperties()

            // The dimming overlay is on only when the file is not available offline (status 0) and
            // there is no network. The tag keeps the same state as a Boolean for code that reads
            // the overlay.
            if(zohoFile.getAvailableOfflineStatus() == 0 && !DashboardConnectivityReceiver.getNetworkStatus()) {
                disableOverlay.foreground = ColorDrawable(context.resources.getColor(R.color.overlay_enabled))
                disableOverlay.tag = true
            } else {
                disableOverlay.foreground = ColorDrawable(context.resources.getColor(R.color.overlay_disabled))
                disableOverlay.tag = false
            }
        }

        /**
         * Uses the AndroidUtils text unchanged, except that the literal "moments ago" is replaced
         * with the app's string resource.
         */
        fun getCustomRelativeTime(time: Long): String {
            val relativeTime = AndroidUtils.getRelativeTime(time)
            return if("moments ago" == relativeTime) {
                context.resources.getString(R.string.ui_few_moments_ago)
            } else {
                relativeTime
            }
        }

        override fun onClick(v: View?) {
            // Every click listener set in init is this holder, so the id tells which of the four
            // views was tapped.
            when(v!!.id) {
                R.id.dashboard_list_share -> {
                    Logger.addEvent("More Options : SHARE")
                    val file = zohoFile

                    flipCard(object : FlipCallback() {
                        override fun onClosed() {
                            // The file is captured at click time, so a rebind during the delay
                            // does not change which file is acted on.
                            itemClickHandler.onShare(WriterUtils.getDocInfo(context, file, AppController.getInstance().authenticatorAPI))
                        }
                    })
                }

                R.id.dashboard_list_delete -> {
                    Logger.addEvent("More Options : DELETE")
                    val file = zohoFile

                    flipCard(object : FlipCallback() {
                        override fun onClosed() {
                            itemClickHandler.onDelete(WriterUtils.getDocInfo(context, file, AppController.getInstance().authenticatorAPI))
                        }
                    })
                }

                R.id.dashboard_list_more -> {
                    Logger.addEvent("More Options : Properties")
                    val file = zohoFile

                    flipCard(object : FlipCallback() {
                        override fun onClosed() {
                            itemClickHandler.onProperties(WriterUtils.getDocInfo(context, file, AppController.getInstance().authenticatorAPI))
                        }
                    })
                }

                // If the dashboard had a swipe open, dismissSwipe returns true and this tap only
                // closes it without opening anything.
                R.id.dashboard_list_layout -> {
                    val currentActivity = ActivityHolder.currentActivity
                    if(currentActivity is DashboardActivity) {
                        if(currentActivity.dismissSwipe()) {
                            return
                        }
                    }
                    if(zohoFile.isFolder) {
                        // A folder opens only from a DashboardActivity, because of the cast. A
                        // document opens from any non-null current activity.
                        DirectoryOpener(currentActivity as DashboardActivity).open(zohoFile)
                    } else {
                        DocumentOpener(currentActivity!!).open(zohoFile)
                    }
                }
            }
        }

        /**
         * Dismisses any open swipe, then waits 300 ms before calling onClosed so the row can close
         * before the action runs. The action runs whether or not a swipe was open.
         */
        private fun flipCard(callback: FlipCallback) {
            val currentActivity = ActivityHolder.currentActivity
            if(currentActivity is DashboardActivity) {
                currentActivity.dismissSwipe()
            }
            // Handler() uses the calling thread's looper. Clicks arrive on the main thread, so
            // onClosed runs there too.
            Handler().postDelayed({
                callback.onClosed()
            }, 300)
        }
    }
}
