/*
 * Shows a paged list of FileDto rows in a RecyclerView, with an optional header row and a trailing
 * loader row. getItemCount adds those extra rows to the paged count, and getItemViewType gives the
 * last position to the loader while the network state is neither null nor LOADED. onBindViewHolder
 * maps adapter positions back to paged items by stepping one back past the header. Callers set the
 * header through setTitlePosition or uploadCount and the loader through setNetworkState, which
 * sends the matching insert, remove or change notice. Row clicks, checkbox taps and thumbnail
 * token requests go to the FilesListAdapterListener passed in.
 */
package com.zoho.work.drive.kit.adapters

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.signature.ObjectKey
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.kit.utils.DisplayUtils
import com.zoho.work.drive.kit.utils.DocsUtil
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.TimeUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdItemFilesListBinding
import com.zoho.work.drive.testlibrary.databinding.WdItemPageLoaderBinding

@Suppress("UNCHECKED_CAST")
class FilesListAdapter(private val mFilesListAdapterListener: FilesListAdapterListener,private val mZohoFilesType: Int) : PagedListAdapter<FileDto, RecyclerView.ViewHolder>(FilesListDiffCallback()){

    private val TAG = FilesListAdapter::class.java.simpleName
    /**
     * Starts at 4001, the same value getItemViewType returns for file rows; the getter and setter
     * only store and return it.
     */
    private var mViewMode : Int = 4001
    /**
     * Null or LOADED means no loader row; any other state adds one row at the end of the list.
     */
    private var mNetworkState : NetworkState? = null
    /**
     * -1 means no title header; otherwise it is the adapter position that shows a title instead of
     * a file card.
     */
    private var mTitlePosition: Int = -1
    /**
     * -1 or 0 means no upload header; a positive value is both the count and the adapter position
     * of the header that follows the uploaded items.
     */
    private var mUploadCount:Int = -1

    var viewMode : Int
        set(viewType) {
            mViewMode = viewType
        }
        get() {
            return mViewMode
        }

    var uploadCount : Int
        set(uploadCount) {
            mUploadCount = uploadCount
        }
        get() {
            return mUploadCount
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var itemPosition: Int = position
        // Positions after a header step one back, so the header and the row after it read the same
        // paged item. With mTitlePosition 0, position 0 binds item 0 as a title and position 1
        // also binds item 0 as a file. The title check wins, so at most one step back is applied.
        if (mTitlePosition != -1 && mTitlePosition < itemPosition && itemCount > mTitlePosition) {
            itemPosition--
        } else if (mUploadCount != -1 && mUploadCount != 0 && mUploadCount < itemPosition && itemCount > mUploadCount) {
            itemPosition--
        }
        when (holder) {
            is FilesListViewHolder -> {
                val filesListItem: FileDto? = getItem(itemPosition)
                if (filesListItem != null) {
                    // The title flag is true only at the title position itself. The upload flag is
                    // true only at position mUploadCount, so with mUploadCount 2 the third row
                    // becomes the header and position 3 reads item 2.
                    holder.bind(createOnClickListener(), filesListItem, mFilesListAdapterListener,(mTitlePosition == position) ,(mUploadCount > 0 && mUploadCount == position), mZohoFilesType)
                }
            }
            else -> (holder as NetworkStateItemViewHolder).bind(mNetworkState, itemCount)
        }
    }

    /**
     * View type 3 builds the loader row; 4001 and any other value build a file row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            4001 -> {
                var binding = WdItemFilesListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FilesListViewHolder(binding)
            }
            3 -> {
                var binding = WdItemPageLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NetworkStateItemViewHolder(binding)
            }
            else -> {
                var binding = WdItemFilesListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FilesListViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int
    {
        var viewType = 4001
        // The loader is always the last position, and only while hasExtraRow holds; with 10 paged
        // items, one header and a RUNNING state, position 11 is the loader.
        if (hasExtraRow() && position == itemCount - 1) {
            viewType = 3
        } else{
            viewType = 4001
        }
        return viewType
    }

    override fun getItemCount(): Int {
        // Counts the paged items, the header row while one is set, and the trailing loader row
        // while one is shown.
        return super.getItemCount() + headerRows() + if (hasExtraRow()) 1 else 0
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        // Both the old state and the old row flag are read before the new state is stored, so the
        // change can be compared.
        val previousState = this.mNetworkState
        val previousExtraRow = hasExtraRow()
        this.mNetworkState = newNetworkState
        val newExtraRow = hasExtraRow()
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // The loader row sits just past the paged items and the header row, so that sum
                // is its index both before removal and after insertion.
                notifyItemRemoved(super.getItemCount() + headerRows())
            } else {
                notifyItemInserted(super.getItemCount() + headerRows())
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // When the loader row stays but its state changes, only that last row is rebound so
            // its progress bar follows the new status.
            notifyItemChanged(itemCount - 1)
        }
    }

    // A title or upload header takes one adapter position of its own, as onBindViewHolder shifts
    // the positions after it one back into the paged list.
    private fun headerRows(): Int = if (mTitlePosition != -1 || (mUploadCount != -1 && mUploadCount != 0)) 1 else 0

    private fun hasExtraRow(): Boolean {
        return mNetworkState != null && mNetworkState != NetworkState.LOADED
    }

    /**
     * A new listener is made for each bind. It finds the clicked file through the view tag that
     * bind sets, so a tag that is not a FileDto would fail the cast.
     */
    private fun createOnClickListener(): View.OnClickListener {
        return object : View.OnClickListener{
            override fun onClick(view: View) {
                when(view.id) {
                    R.id.item_files_list_parent_layout, R.id.item_files_list_multi_select_layout -> {
                        val fileObject: FileDto = view.tag as FileDto
                        println("FileFolder" + fileObject.isFolder)
                        // A null isFolder counts as a file, so only rows known to be folders open
                        // a subfolder; a file row click is only logged.
                        if (fileObject.isFolder != null && fileObject.isFolder!!){
                            mFilesListAdapterListener.onSubFolderClick(fileObject)
                        }else{
                            PrintLogUtils.getInstance().printLog(3, this@FilesListAdapter::class.java.getName(), "-----Check FilesListAdapter createOnClickListener item_files_list_parent_layout------")
                        }
                    }
                    R.id.item_files_list_view_check_box -> {
                        val fileObject: FileDto = view.tag as FileDto
                        PrintLogUtils.getInstance().printLog(3, this@FilesListAdapter::class.java.getName(), "-----Check FilesListAdapter createOnClickListener item_files_list_view_check_box----")
                        // Sends the checkbox state as it is after the tap, so the listener gets
                        // the new selection.
                        mFilesListAdapterListener.onItemClick(fileObject, (view as CheckBox).isChecked)
                    }
                    R.id.item_files_list_view_child_more_iv -> {
                        val fileObject: FileDto = view.tag as FileDto
                        PrintLogUtils.getInstance().printLog(3, this@FilesListAdapter::class.java.getName(), "-----Check FilesListAdapter createOnClickListener item_files_list_view_child_more_iv------")
                    }
                    else -> {
                        PrintLogUtils.getInstance().printLog(3, this@FilesListAdapter::class.java.getName(), "-----Check FilesListAdapter createOnClickListener else------")
                    }
                }
            }
        }
    }

    fun setTitlePosition(position: Int) {
        mTitlePosition = position
    }

    class FilesListViewHolder(private val binding: WdItemFilesListBinding): RecyclerView.ViewHolder(binding.root), View.OnLongClickListener {
        /**
         * Must be set before setListImageResource runs, as the thumbnail path asks this listener
         * for a token.
         */
        var filesListAdapterListenr: FilesListAdapterListener? = null
        /**
         * Returning true consumes the long press, so no click follows it.
         */
        override fun onLongClick(view: View?): Boolean {
            view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            return true
        }

        fun bind(listener: View.OnClickListener, file: FileDto, filesListAdapterListener: FilesListAdapterListener,titlePosition: Boolean,folderTitle: Boolean, fileItemType: Int) {
            filesListAdapterListenr = filesListAdapterListener
            binding.root.tag = file
            // The checkbox and the more icon both carry the file, whatever the item type, as the
            // click listener resolves either one by its tag.
            binding.root.findViewById<CheckBox>(R.id.item_files_list_view_check_box)!!.tag = file
            binding.root.findViewById<ImageView>(R.id.item_files_list_view_child_more_iv)!!.tag = file
            binding.root.findViewById<RelativeLayout>(R.id.item_files_list_multi_select_layout)!!.tag = file
            binding.setClickListener(listener)
            binding.setFile(file)
            binding.root.setOnLongClickListener(this)
            // If formatting the modified time throws, the time falls back to DocsUtil.getFileDate
            // with type 4005.
            try {
                var fileLastModifiedTime = file.modifiedTimeInMillisecond
                binding.root.findViewById<TextView>(R.id.item_files_list_time_tv)!!.text = TimeUtils.displayDocsDateFormat(fileLastModifiedTime,binding.root.context)
            } catch(e:Exception){
                e.printStackTrace()
                binding.root.findViewById<TextView>(R.id.item_files_list_time_tv)!!.text = DocsUtil.getFileDate(file,4005)
            }
            // Upload rows name the creator. Other rows show the created-by label when creator and
            // modifier match and the modified-by label otherwise, each followed by
            // DocsUtil.getFileDate with type 4001.
            if (file.serviceType != null && file.serviceType == "upload"){
                binding.root.findViewById<TextView>(R.id.item_files_list_footer_tv)!!.text = binding.root.resources.getString(R.string.wd_uploaded_by)+file.createdBy
            }
            else if (file.createdBy == file.modifiedBy){
                binding.root.findViewById<TextView>(R.id.item_files_list_footer_tv)!!.text = binding.root.resources.getString(R.string.wd_created_by) + DocsUtil.getFileDate(file,4001)
            }else{
                binding.root.findViewById<TextView>(R.id.item_files_list_footer_tv)!!.text = binding.root.resources.getString(R.string.wd_modified_by) + DocsUtil.getFileDate(file,4001)
            }

            setListImageResource(binding.root.findViewById<ImageView>(R.id.item_files_list_avatar_icon)!!,binding.root.findViewById<ImageView>(R.id.item_files_list_file_icon)!!,file,binding.root.context)
            // Set on every bind because recycled holders would otherwise keep the previous file's
            // check state.
            binding.itemFilesListViewCheckBox.setChecked(file.isSelected)

            // Header rows hide the card and show the title; the upload header replaces its text
            // with "Folder". Regular rows restore the card, time and more icon that a recycled
            // header row may have hidden.
            if (titlePosition || folderTitle){
                binding.itemFilesListTitleTv.visibility = View.VISIBLE
                binding.itemFilesListCardView.visibility = View.GONE
                if (folderTitle){
                    binding.itemFilesListTitleTv.setText("Folder")
                }
            }else{
                binding.itemFilesListViewChildUploadProgress.visibility = View.GONE
                binding.itemFilesListTitleTv.visibility = View.GONE
                binding.itemFilesListCardView.visibility = View.VISIBLE
                binding.itemFilesListViewChildMoreIv.setImageResource(R.drawable.wd_ic_more_vert)
                binding.itemFilesListTimeTv.visibility = View.VISIBLE
                var url = ImageUtils.configureFileThumbnailUrl(file.thumbnailUrl, 4)
                var resource = ImageUtils.getDocumentImageResource(file.extn, file.type)
            }

            // Applies the file and listener bindings at once, so the row is complete before it is
            // drawn.
            binding.executePendingBindings()
        }
        /**
         * Uses a 20 dp icon size. If the thumbnail URL resolves, the avatar view shows the
         * thumbnail and the file icon is hidden. If it does not, the file-type drawable goes into
         * the icon view and the avatar is hidden.
         */
        private fun setListImageResource(avatarImage: ImageView, fileDocumentImage: ImageView, fileObject: FileDto, context:Context) {
            val url: String? = ImageUtils.configureFileThumbnailUrl(fileObject.thumbnailUrl, 4)
            val fileImageResourceId = ImageUtils.getImageThumbnailIconFromFileDto(fileObject)
            var dimen = DisplayUtils.dpToPx(20)
            var layoutParams = fileDocumentImage.layoutParams
            layoutParams.width = dimen
            layoutParams.height = dimen
            fileDocumentImage.layoutParams = layoutParams
            if(url != null){
                avatarImage.visibility = View.VISIBLE
                fileDocumentImage.visibility = View.GONE
                // The thumbnail needs an authorized request, so it is loaded once the token is available
                filesListAdapterListenr!!.getOAuthToken { token ->
                    val glideUrl = GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", "Zoho-oauthtoken $token").build())
                    // Runs when the listener hands back the token. The file-type icon serves as
                    // placeholder and as error image, so a failed or slow request still shows an
                    // icon.
                    Glide.with(context)
                            .load(glideUrl)
                            .placeholder(fileImageResourceId)
                            .error(fileImageResourceId)
                            .into(avatarImage)
                }
            }else{
                var dimen = DisplayUtils.dpToPx(20)
                var layoutParams = fileDocumentImage.layoutParams
                layoutParams.width = dimen
                layoutParams.height = dimen
                fileDocumentImage.layoutParams = layoutParams
                // The signature adds the file's resourceId to Glide's cache key, so each file's
                // icon is cached under its own entry.
                Glide.with(context)
                        .load(fileImageResourceId)
                        .skipMemoryCache(false)
                        .placeholder(fileImageResourceId)
                        .error(fileImageResourceId)
                        .dontAnimate()
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .signature(ObjectKey(fileObject.resourceId))
                        .fitCenter()
                        .into(fileDocumentImage)
                avatarImage.visibility = View.GONE
                fileDocumentImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the loader row shown at the end of the list while more pages are being fetched or the
     * state is not LOADED.
     */
    class NetworkStateItemViewHolder(private val binding: WdItemPageLoaderBinding): RecyclerView.ViewHolder(binding.root) {
        private val TAG = NetworkStateItemViewHolder::class.java.getSimpleName()

        fun bind(networkState: NetworkState?, itemCount: Int) {
            // The progress bar is visible only while the status is RUNNING; any other state leaves
            // the row in place with the bar gone.
            binding.root.findViewById<ProgressBar>(R.id.item_page_loader_progress_bar)!!.visibility = toVisibility(networkState?.status == Status.RUNNING)
        }

        companion object {

            /**
             * Maps a flag to VISIBLE or GONE, so a hidden bar takes no layout space.
             */
            fun toVisibility(constraint: Boolean): Int {
                return if (constraint) View.VISIBLE else View.GONE
            }
        }
    }
}
