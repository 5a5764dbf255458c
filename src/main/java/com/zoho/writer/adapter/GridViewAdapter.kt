/*
 * Binds dashboard files to grid cards in a RecyclerView, each card showing a rounded thumbnail,
 * the file name and share, delete and more buttons. onCreateViewHolder inflates a GridViewHolder,
 * and onBindViewHolder passes the item to bindTo, which stores the file and calls invalidateLayout
 * to reset the thumbnail, swipe layout, name fields and enabled overlay. Button taps close any
 * open swipe on the dashboard and run a FlipCallback after a short delay. Tapping the name swaps
 * it for an editable field, and when that field loses focus the rename is sent through the shared
 * itemClickHandler. The holder reaches the current screen through AppController and casts it to
 * DashboardActivity when handling focus.
 */
package com.zoho.writer.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.zoho.writer.DashboardItemClickHandler
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.DashboardConnectivityReceiver
import com.zoho.writer.activity.callbacks.FlipCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.EditorDialogUtils
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.view.DisableOverlay
import com.zoho.writer.view.GridSwipeLayout
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.editor.view.RenameEditText
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.EditorURLAPIImpl

class GridViewAdapter(private val context: Context, diffCallback: DiffUtil.ItemCallback<ZohoFile>) : RecyclerViewBaseAdapter(diffCallback) {
    /**
     * Loads cached thumbnail files from disk through ThumbnailRequestHandler, which uses the app
     * file API; downloads use the app-wide Picasso instead, so folder binds cancel requests on
     * both instances.
     */
    private val thumbnailPicasso = Picasso.Builder(context).addRequestHandler(ThumbnailRequestHandler(AppController.instance.fileApi)).build()
    /**
     * One handler is shared by every holder and receives all rename requests from the cards.
     */
    internal val itemClickHandler = DashboardItemClickHandler()

    /**
     * The cast holds because onCreateViewHolder only returns GridViewHolder. A null item is
     * skipped, so the holder keeps whatever it last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gridViewHolder = holder as GridViewHolder
        val zohoFile = this.getItem(position)
        if (zohoFile != null) {
            gridViewHolder.bindTo(zohoFile, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_grid, parent, false)
        return GridViewHolder(view)
    }

    /**
     * Every card uses the same layout, so the type is always 0.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {
        /**
         * invalidateLayout tags this overlay false when the card is enabled and true when it is
         * dimmed.
         */
        private val rootOverlay: DisableOverlay = itemView.findViewById<View>(R.id.dashboard_grid_overlay) as DisableOverlay
        val thumbLayout: GridSwipeLayout = itemView.findViewById<View>(R.id.dashboard_grid_thumb_layout) as GridSwipeLayout
        private val optionsLayout: LinearLayout = itemView.findViewById<View>(R.id.dashboard_options_layout) as LinearLayout
        private val thumbnail: ImageView = itemView.findViewById<View>(R.id.dashboard_grid_thumbnail) as ImageView
        internal val docNameEditText: RenameEditText = itemView.findViewById<View>(R.id.dashboard_grid_editText) as RenameEditText
        internal val docNameTextView: TextView = itemView.findViewById<View>(R.id.dashboard_grid_textView) as TextView
        private val share: TextAwesome = itemView.findViewById<View>(R.id.dashboard_grid_share) as TextAwesome
        private val delete: TextAwesome = itemView.findViewById<View>(R.id.dashboard_grid_delete) as TextAwesome
        private val more: TextAwesome = itemView.findViewById<View>(R.id.dashboard_grid_more) as TextAwesome
        private val thumbParent: RelativeLayout = itemView.findViewById<View>(R.id.thumb_parent) as RelativeLayout
        val placeHolder: ImageView = itemView.findViewById<View>(R.id.placeholder) as ImageView
        /**
         * Set only by bindTo; onClick and onFocusChange return early while it is still null.
         */
        var zohoFile: ZohoFile? = null

        init {
            // The custom callback suppresses the selection action mode of the rename field,
            // so the paste content option is not offered.
            this.docNameEditText.customSelectionActionModeCallback = RenameSelectionActionMode()

            // The cast requires the thumbnail parent to sit in a LinearLayout; the static thumb
            // sizes are truncated to whole pixels.
            val relativeParams = this.thumbParent.layoutParams as LinearLayout.LayoutParams
            relativeParams.width = DashboardActivity.thumbWidth.toInt()
            relativeParams.height = DashboardActivity.thumbHeight.toInt()

            val optionsParams = this.optionsLayout.layoutParams
            // The options strip is shorter than the thumbnail, e.g. a thumbHeight of 260 gives 260
            // / 1.3 = 200 px.
            optionsParams.height = (DashboardActivity.thumbHeight / 1.3).toInt()

            this.thumbLayout.bindAdapter(this@GridViewAdapter)

            // Clearing focus on Done fires onFocusChange with hasFocus false, which submits the
            // rename; returning false leaves the default IME handling in place.
            this.docNameEditText.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus()
                }
                false
            }

            this.share.setOnClickListener(this)
            this.delete.setOnClickListener(this)
            this.more.setOnClickListener(this)
            this.docNameTextView.setOnClickListener(this)

            // Focus on the name field drives the rename flow in onFocusChange.
            this.docNameEditText.onFocusChangeListener = this
        }

        /**
         * A file without collabID is replaced by a copy holding a placeholder collabID, and a
         * non-fatal report carries the original file's text; the adapter's own item is not
         * modified.
         */
        fun bindTo(zohoFile: ZohoFile, position: Int) {
            if (zohoFile.collabID == null) {
                this.zohoFile = zohoFile.copy(collabID = "12345")
                val user_scoped_logger = AppController.instance.nonFatalLoggerUserScoped
                user_scoped_logger.sendNonFatal("GridViewAdapter", ZWNonFatalData(Exception("CollabID is null. "), zohoFile.toString()))

            } else {
                this.zohoFile = zohoFile
            }
            invalidateLayout(position)
        }

        private fun invalidateLayout(position: Int) {
            // The assertion relies on bindTo having set zohoFile just before this call.
            val zohoFile = this.zohoFile!!

            this.thumbLayout.bindZohoFile(zohoFile)
            //Load the thumbnail
            val density = context.getResources()
            val cornerRadius = density.getDimension(R.dimen.thumb_corner_radius)

            val transformation = RoundedTransformationBuilder()
                    .cornerRadius(cornerRadius)
                    .oval(false)
                    .build()

            val isDocument: Boolean
            // For a folder, pending loads on both Picasso instances are cancelled for this
            // ImageView, so an earlier document request on a recycled card cannot overwrite the
            // folder icon.
            if (zohoFile.isFolder) {
                this.placeHolder.visibility = View.VISIBLE
                this.placeHolder.setImageResource(R.drawable.ic_folder)
                thumbnailPicasso.cancelRequest(this.thumbnail)
                AppController.instance.daggerAPI.appComponent.picasso.cancelRequest(this.thumbnail)
                this.thumbnail.setImageDrawable(ColorDrawable(0))
                isDocument = false
            } else {
                // Documents show the splash image until a thumbnail load finishes.
                this.placeHolder.visibility = View.VISIBLE
                this.placeHolder.setImageResource(R.drawable.splash)
                this.thumbnail.setImageDrawable(ColorDrawable(0))
                this.thumbnail.setBackgroundResource(R.drawable.rounded_corner_thumb)

                val docInfo = WriterUtils.getDocInfo(context, zohoFile, AppController.instance.authenticatorAPI)

                val thumbnailFile = AppController.instance.fileApi.getThumbnailFile(AppController.instance.authenticatorAPI.zuid, zohoFile.resID)
                // A cached file on disk is preferred. Offline documents use the temporary
                // background and are loaded without centerCrop and fit.
                if (thumbnailFile.isFile) {
                    val creator = thumbnailPicasso.load(thumbnailFile)
                    if (!zohoFile.isDocumentOffline) {
                        creator
                                .centerCrop()
                                .fit()
                                .transform(transformation)
                                .into(this.thumbnail, ThumbnailLoadCallback(this))
                    } else {
                        this.thumbnail.setBackgroundResource(R.drawable.rounded_corner_thumb_temp)
                        creator
                                .transform(transformation)
                                .into(this.thumbnail, ThumbnailLoadCallback(this))
                    }

                } else {
                    // Without a cached file the thumbnail is downloaded only when a user is signed
                    // in; otherwise the placeholder stays.
                    if (AuthTokenUtils.hasUserSignedIn(context)) {
                        val thumbnailURL = EditorURLAPIImpl(docInfo, AppController.instance.authenticatorAPI).getDocThumbURL()
                        val downloadPicasso = AppController.instance.daggerAPI.appComponent.picasso

                        downloadPicasso.load(thumbnailURL)
                                .centerCrop()
                                .fit()
                                .transform(transformation)
                                .into(this.thumbnail, ThumbnailDownloadCallback(this, downloadPicasso, thumbnailURL, zohoFile))
                    }
                }
                isDocument = true
            }
            // isDocument is true for documents and false for folders. Every bind then resets the
            // swipe layout and clears the animated-item record for this position, so a reused card
            // does not keep state from its previous item.
            this.thumbLayout.processTouch(isDocument)
            this.thumbLayout.resetProperties()
            removeCurrentAnimatedItem(position)

            // Centring the pivot makes scaling and rotation of the thumbnail happen around its
            // middle.
            this.thumbLayout.pivotY = DashboardActivity.thumbHeight / 2
            this.thumbLayout.pivotX = DashboardActivity.thumbWidth / 2

            val fileName = zohoFile.fileName

            // Both fields get the name, but only the text view is shown until the name is tapped.
            this.docNameEditText.setText(fileName)
            this.docNameEditText.visibility = View.GONE

            this.docNameTextView.text = fileName
            this.docNameTextView.visibility = View.VISIBLE

            // The card stays enabled when the offline status is 1 or 2 or the network is up. For
            // example, status 0 with no network gives the disable colour and tag true.
            if (zohoFile.getAvailableOfflineStatus() == 1 || zohoFile.getAvailableOfflineStatus() == 2 || DashboardConnectivityReceiver.getNetworkStatus()) {
                rootOverlay.setForeground(ColorDrawable(context.resources.getColor(R.color.thumbnailEnableColor)))
                rootOverlay.setTag(false)
            } else {
                rootOverlay.setForeground(ColorDrawable(context.resources.getColor(R.color.thumbnailDisableColor)))
                rootOverlay.setTag(true)
            }
        }

        override fun onClick(v: View?) {
            if (zohoFile == null) {
                return
            }
            // Flips run only for the three buttons, and each callback gets both this adapter and
            // this holder.
            when (v!!.id) {
                R.id.dashboard_grid_delete -> {
                    ZWLogger.addEvent("More Options : DELETE")
                    flipCard(DeleteFlipCallback(this@GridViewAdapter, this))
                }

                R.id.dashboard_grid_more -> {
                    ZWLogger.addEvent("More Options : Properties")
                    flipCard(PropertiesFlipCallback(this@GridViewAdapter, this))
                }

                R.id.dashboard_grid_share -> {
                    ZWLogger.addEvent("More Options : SHARE")
                    flipCard(ShareFlipCallback(this@GridViewAdapter, this))
                }

                // Folders are never renamed. Documents go into edit mode only for OWNED or
                // SHARED_COOWNER; any other type shows an error on the current activity.
                R.id.dashboard_grid_textView -> {
                    ZWLogger.addEvent("Dashboard rename")
                    if (this.zohoFile!!.isFolder) {
                        return
                    }
                    //Check for Rename permits
                    if (isRenamePermitted(zohoFile!!)) {
                        docNameTextView.visibility = View.GONE
                        docNameEditText.visibility = View.VISIBLE
                        // performClick and the shown keyboard put focus on the field, which starts
                        // the focus-gain branch of onFocusChange.
                        docNameEditText.performClick()
                        AndroidUtils.showSoftKeyboard(context, docNameEditText)
                    } else {
                        EditorDialogUtils.showRenameError(AppController.instance.currentActivity!! as Activity)
                    }
                }
            }
        }

        private fun isRenamePermitted(zohoFile: ZohoFile): Boolean {
            return "OWNED" == zohoFile.documentType || "SHARED_COOWNER" == zohoFile.documentType
        }

        /**
         * Any open swipe on the dashboard is closed first, and onClosed runs 120 ms later on the
         * looper of the calling thread.
         */
        private fun flipCard(callback: FlipCallback) {
            if (AppController.instance.currentActivity is DashboardActivity) {
                (AppController.instance.currentActivity as DashboardActivity).dismissSwipe()
            }
            Handler().postDelayed({ callback.onClosed() }, 120)
        }

        /**
         * A holder no longer tied to a position (adapterPosition below zero) ignores focus
         * changes.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (zohoFile == null) {
                return
            }
            if (adapterPosition < 0) {
                return
            }
            // When focus is lost, both trimmed names go to the handler without being compared
            // here. For example, " Report " and "Report" both arrive as "Report". The FAB and
            // keyboard are then restored.
            if (!hasFocus) {
                val newFileName = docNameEditText.text.toString().trim()
                val oldFileName = this.zohoFile!!.fileName!!.trim()
                val docInfo = WriterUtils.getDocInfo(context, this.zohoFile!!, AppController.instance.authenticatorAPI)
                itemClickHandler.onRename(docInfo, newFileName, RenameTaskListener(this, oldFileName))
                (AppController.instance.currentActivity!! as DashboardActivity).currentFocusedView = null
                (AppController.instance.currentActivity!! as DashboardActivity).showFAB()
                if (context is Activity) {
                    AndroidUtils.hideSoftKeyboard((context as Activity?)!!)
                }
            } else {
                if (AppController.instance.currentActivity is DashboardActivity) {
                    (AppController.instance.currentActivity as DashboardActivity).dismissSwipe()
                }
                // Select-all is posted so it runs after the focus change completes, and it is
                // skipped if the user already has a selection.
                if (!docNameEditText.hasSelection()) {
                    docNameEditText.post { docNameEditText.selectAll() }
                }
                (AppController.instance.currentActivity!! as DashboardActivity).currentFocusedView = docNameEditText
                (AppController.instance.currentActivity!! as DashboardActivity).hideFAB()
            }
        }
    }

    /**
     * Returning false from onCreateActionMode stops the selection mode from starting, so no text
     * action bar appears on the rename field.
     */
    inner class RenameSelectionActionMode : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {

        }
    }
}
