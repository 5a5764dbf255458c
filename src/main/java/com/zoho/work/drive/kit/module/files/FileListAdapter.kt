/*
 * Feeds a paged list of file, separator and placeholder rows into a RecyclerView, picking a list
 * or grid row layout for files from mViewMode, and tracks which files the user has picked. Both
 * file row holders share one click listener and one long-click listener, and each clickable view
 * carries its FileInfo and bound position as tags so the listeners can find the item. A pick
 * toggles FileInfo.isSelected, updates mSelectedFiles and requests a SELECTED payload rebind, so
 * the holder refreshes only its selection visuals. It then reports the count and list to
 * FilesListAdapterListener. When mMaxFileAttachmentCount is positive, picks beyond it are refused
 * with a toast.
 */
package com.zoho.work.drive.kit.module.files

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.module.files.filelist.FileUiModel
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.ItemFileGridBinding
import com.zoho.work.drive.testlibrary.databinding.ItemFileListBinding
import com.zoho.workdrive.webservice.data.model.FileInfo

/**
 * A mMaxFileAttachmentCount of zero or less turns the selection limit off, because every limit
 * check first requires it to be greater than zero.
 */
class FileListAdapter(private val mFilesListAdapterListener: FilesListAdapterListener, private val mFileType: Int, private val mMaxFileAttachmentCount: Int) : PagingDataAdapter<FileUiModel, RecyclerView.ViewHolder>(
    FilesListDiffCallback()
) {

    /**
     * Picked files are matched to rows by resourceId rather than by object identity, so a freshly
     * loaded FileInfo for the same resource still shows as picked. clearSelected replaces this
     * list with a new one, so a list returned earlier by getSelectedFiles keeps its old contents.
     */
    private var mSelectedFiles = mutableListOf<FileInfo>()
    // 4001 is the list view mode; any other value shows the grid layout
    private var mViewMode: Int = 4001
    /**
     * Passed into every grid row at bind time, where onItemSelected uses it to choose how a
     * folder's selection is shown.
     */
    private var isSharedWithMe: Boolean = false

    /**
     * RecyclerView calls this overload for each bind. With no payload the row is fully bound, with
     * its selection state taken from mSelectedFiles. With a payload only the first entry is
     * checked, and a SELECTED payload on a file row just refreshes selection visuals, leaving
     * listeners and tags from the last full bind in place.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        if (payloads.isEmpty()) {
            // The casts rely on getItemViewType having mapped FileItem to a list or grid holder
            // and SeparatorItem to SeparatorViewHolder, so holder type and item type agree.
            when (holder) {
                is FilesListViewHolder -> {
                    holder.bind(
                        createOnClickListener(),
                        createOnLongClickListener(),
                        (item as FileUiModel.FileItem).file,
                        isSelected(item.file),
                        mFileType
                    )
                }

                is FilesGridViewHolder -> {
                    holder.bind(
                        createOnClickListener(),
                        createOnLongClickListener(),
                        (item as FileUiModel.FileItem).file,
                        isSelected(item.file),
                        isSharedWithMe()
                    )
                }

                is SeparatorViewHolder -> {
                    holder.bind((item as FileUiModel.SeparatorItem).title)
                }
                is PlaceHolderViewHolder -> {
                    holder.bind()
                }
            }
        } else if (item is FileUiModel.FileItem && payloads[0] == FilesListDiffCallback.FilesListDiff.SELECTED) {
            when(holder) {
                is FilesListViewHolder -> {
                    holder.onItemSelected()
                }

                is FilesGridViewHolder -> {
                    holder.onItemSelected()
                }
            }
        }
    }

    /**
     * Handles only file and separator items, always treats a file row as a list row, and binds
     * nothing for null items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is FileUiModel.FileItem -> {
                (holder as FilesListViewHolder).bind(
                    createOnClickListener(),
                    createOnLongClickListener(),
                    item.file,
                    isSelected(item.file),
                    mFileType
                )
            }

            is FileUiModel.SeparatorItem -> {
                (holder as SeparatorViewHolder).bind(item.title)
            }

            null -> {}
        }
    }

    /**
     * Linear scan by resourceId, so with n picked files each bind costs up to n comparisons. It
     * returns false when nothing is picked.
     */
    private fun isSelected(file: FileInfo): Boolean {
        mSelectedFiles.forEach { selectedFile ->
            if (selectedFile.resourceId == file.resourceId) {
                return true
            }
        }
        return false
    }

    private fun isSharedWithMe(): Boolean {
        return isSharedWithMe
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the layout resource id returned by getItemViewType. Any id not matched here,
        // including the shimmer layout, gets a placeholder row.
        return if (viewType == R.layout.item_file_list) {
            val binding = ItemFileListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FilesListViewHolder(binding)
        } else if (viewType == R.layout.item_file_grid) {
            val binding = ItemFileGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FilesGridViewHolder(binding)
        } else if (viewType == R.layout.separator_view_item) {
            SeparatorViewHolder.create(parent)
        } else  {
            PlaceHolderViewHolder.create(parent)
        }
    }

    /**
     * File rows switch layout on mViewMode, so a mode change only affects rows whose type is
     * queried afterwards.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FileUiModel.FileItem -> if (mViewMode == 4001) R.layout.item_file_list else R.layout.item_file_grid
            is FileUiModel.SeparatorItem -> R.layout.separator_view_item
            // PagingDataAdapter yields null for positions whose data has not loaded yet, and these
            // show as placeholder rows.
            null -> R.layout.item_file_simmer_layout
        }
    }

    class FilesListViewHolder(private val binding: ItemFileListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            listener: View.OnClickListener,
            longClickListener: View.OnLongClickListener,
            file: FileInfo,
            isSelected: Boolean,
            fileType: Int
        ) {
            binding.apply {
                // Writes the adapter's selection into the model before handing it to the binding,
                // so a recycled row never keeps another item's selection.
                file.isSelected = isSelected
                clickListener = listener
                // the selection check box is only shown for file type 11104
                if(ZWorkDriveKitInitializer.fileType != 11104) {
                    itemFileListViewChildMoreIv.visibility = View.GONE
                } else {
                    itemFileListViewChildMoreIv.visibility = View.VISIBLE
                }
                itemFileListCardView.setOnLongClickListener(longClickListener)
                itemFileListCardView.setTag(R.string.file, file)
                // The position is captured at bind time, and the listeners read it back to aim
                // notifyItemChanged at this row.
                itemFileListCardView.setTag(R.string.tag, absoluteAdapterPosition)
                itemFileListViewChildMoreIv.setTag(R.string.file, file)
                itemFileListViewChildMoreIv.setTag(R.string.tag, absoluteAdapterPosition)
                this.file = file
                executePendingBindings()
            }
        }

        /**
         * Called only for SELECTED payloads. It passes the file stored by the last full bind,
         * together with the card and check box views, to setSelected and setCheckBoxSelected.
         */
        fun onItemSelected() {
            binding.apply {
                setSelected(itemFileListCardView, this.file)
                setCheckBoxSelected(itemFileListViewChildMoreIv, this.file)
            }
        }

    }

    class FilesGridViewHolder(private val binding: ItemFileGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listener: View.OnClickListener,
            longClickListener: View.OnLongClickListener,
            file: FileInfo,
            isSelected: Boolean,
            isSharedWithMe: Boolean
        ) {
            binding.apply {
                file.isSelected = isSelected
                clickListener = listener
                this.file = file
                // Stored in the binding so onItemSelected can read it back later without the
                // adapter.
                this.isSharedWithMe = isSharedWithMe
                // the selection check boxes are only shown for file type 11104
                if(ZWorkDriveKitInitializer.fileType != 11104) {
                    itemFileGridFileMoreIv.visibility = View.GONE
                    itemFileGridFolderMoreIv.visibility = View.GONE
                } else {
                    itemFileGridFileMoreIv.visibility = View.VISIBLE
                    itemFileGridFolderMoreIv.visibility = View.VISIBLE
                }
                // Both cards receive identical listeners and tags, so whichever card is touched
                // resolves to the same item and position.
                itemFileGridFolderCv.setOnLongClickListener(longClickListener)
                itemFileGridFileCv.setOnLongClickListener(longClickListener)
                itemFileGridFolderCv.setTag(R.string.file, file)
                itemFileGridFolderCv.setTag(R.string.tag, absoluteAdapterPosition)
                itemFileGridFileCv.setTag(R.string.file, file)
                itemFileGridFileCv.setTag(R.string.tag, absoluteAdapterPosition)
                itemFileGridFolderMoreIv.setTag(R.string.file, file)
                itemFileGridFolderMoreIv.setTag(R.string.tag, absoluteAdapterPosition)
                itemFileGridFileMoreIv.setTag(R.string.file, file)
                itemFileGridFileMoreIv.setTag(R.string.tag, absoluteAdapterPosition)
                executePendingBindings()
            }
        }

        fun onItemSelected() {
            binding.apply {
                // Plain files, and any item when isSharedWithMe is set, toggle the selection
                // overlay from file.isSelected. Other folders go through setSelected and have
                // their image rebound with bindImageFromUrl.
                if (!file!!.fileAttributes?.isFolder!! || isSharedWithMe!!) {
                    itemFileGridSelectionLayout.visibility = if (file!!.isSelected!!) View.VISIBLE else View.GONE
                } else {
                    setSelected(itemFileGridFolderCl, file)
                    bindImageFromUrl(itemFileGridFolderIv, file)
                }
            }
        }

    }

    private fun createOnClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                // Dispatches on the clicked view's id, since one listener instance serves the
                // cards and check boxes of both layouts.
                when (view.id) {
                    //Both list and grid view file item click will use the same listener id's
                    R.id.item_file_list_card_view, R.id.item_file_grid_folder_cv, R.id.item_file_grid_file_cv -> {
                        val file = view.getTag(R.string.file) as FileInfo
                        val position = view.getTag(R.string.tag) as Int
                        // With a limit of 3 and 3 files already picked, tapping an unpicked file
                        // shows the toast and rebinds the row to its unchanged state. Folders are
                        // exempt so they can still be opened, and an already-picked file always
                        // passes so it can be unpicked.
                        if(mMaxFileAttachmentCount > 0 && mSelectedFiles.size >= mMaxFileAttachmentCount && !file.isSelected!! && file.fileAttributes?.isFolder != true) {
                            Toast.makeText(
                                view.context,
                                String.format(view.context.getString(R.string.wd_maximum_selected), mMaxFileAttachmentCount),
                                Toast.LENGTH_LONG).show()
                            notifyItemChanged(position, FilesListDiffCallback.FilesListDiff.SELECTED)
                            return
                        }
                        // Folder taps open the folder through onItemClick and never change the
                        // selection.
                        if(file.fileAttributes?.isFolder!!) {
                            mFilesListAdapterListener.onItemClick(file, false)
                            return
                        }
                        if(!file.isSelected!!) {
                            file.isSelected = !file.isSelected!!
                            mSelectedFiles.add(file)
                        } else {
                            var pos = -1
                            // return@forEachIndexed only skips to the next element, so the scan
                            // runs to the end and pos ends at the last matching index.
                            mSelectedFiles.forEachIndexed { index, wdFilesListModel ->
                                if(wdFilesListModel.resourceId == file.resourceId) {
                                    pos = index
                                    return@forEachIndexed
                                }
                            }
                            if(pos != -1) {
                                mSelectedFiles.removeAt(pos)
                            }
                            file.isSelected = !file.isSelected!!
                        }
                        // The row is refreshed first, then the listener gets the updated count and
                        // list, and finally onFileItemClick receives the toggled file.
                        notifyItemChanged(position, FilesListDiffCallback.FilesListDiff.SELECTED)
                        mFilesListAdapterListener.onMultipleFileSelected(mSelectedFiles.size, mSelectedFiles)
                        mFilesListAdapterListener.onFileItemClick(file)
                    }
                    // Check boxes toggle selection like the cards but without the folder
                    // exemption, so folders can be picked here and count against the limit. No
                    // onFileItemClick is sent.
                    R.id.item_file_list_view_child_more_iv, R.id.item_file_grid_folder_more_iv, R.id.item_file_grid_file_more_iv -> {
                        val file = view.getTag(R.string.file) as FileInfo
                        val position = view.getTag(R.string.tag) as Int
                        if (mMaxFileAttachmentCount > 0 && mSelectedFiles.size >= mMaxFileAttachmentCount && !file.isSelected!!) {
                            Toast.makeText(
                                view.context,
                                String.format(view.context.getString(R.string.wd_maximum_selected), mMaxFileAttachmentCount),
                                Toast.LENGTH_LONG
                            ).show()
                            notifyItemChanged(position, FilesListDiffCallback.FilesListDiff.SELECTED)
                            return
                        }
                        if (!file.isSelected!!) {
                            file.isSelected = !file.isSelected!!
                            mSelectedFiles.add(file)
                        } else {
                            var pos = -1
                            mSelectedFiles.forEachIndexed { index, wdFilesListModel ->
                                if(wdFilesListModel.resourceId == file.resourceId) {
                                    pos = index
                                    return@forEachIndexed
                                }
                            }
                            if(pos != -1) {
                                mSelectedFiles.removeAt(pos)
                            }
                            file.isSelected = !file.isSelected!!
                        }
                        notifyItemChanged(
                            position,
                            FilesListDiffCallback.FilesListDiff.SELECTED
                        )
                        mFilesListAdapterListener.onMultipleFileSelected(
                            mSelectedFiles.size,
                            mSelectedFiles
                        )
                    }
                }

            }
        }
    }


    /**
     * A long press only ever adds to the selection. Every branch returns true, which consumes the
     * event so the click listener does not also fire for the same press.
     */
    private fun createOnLongClickListener(): View.OnLongClickListener {
        return object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                when (view.id) {
                    //Both list and grid view file item long click will use the same listener id's
                    R.id.item_file_list_card_view, R.id.item_file_grid_folder_cv, R.id.item_file_grid_file_cv -> {
                        val file = view.getTag(R.string.file) as FileInfo
                        val position = view.getTag(R.string.tag) as Int
                        // Unlike a card tap, folders are not exempt from the limit here.
                        if(mMaxFileAttachmentCount > 0 && mSelectedFiles.size >= mMaxFileAttachmentCount && !file.isSelected!!) {
                            Toast.makeText(
                                view.context,
                                String.format(view.context.getString(R.string.wd_maximum_selected), mMaxFileAttachmentCount),
                                Toast.LENGTH_LONG
                            ).show()
                            notifyItemChanged(
                                position,
                                FilesListDiffCallback.FilesListDiff.SELECTED
                            )
                            return true
                        }
                        // Rows flagged as uploads ignore a long press entirely.
                        if(file.fileAttributes?.isUploadFile!!) {
                            return true
                        }
                        if(!file.isSelected!!) {
                            file.isSelected = true
                            mSelectedFiles.add(file)
                            notifyItemChanged(position, FilesListDiffCallback.FilesListDiff.SELECTED)
                            mFilesListAdapterListener.onMultipleFileSelected(mSelectedFiles.size, mSelectedFiles)
                            // Haptic feedback is given only when a file was newly picked, not when
                            // it was already selected.
                            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        }
                        return true
                    }
                }
                return true
            }
        }
    }

    /**
     * notifyDataSetChanged makes every row rebind, and because isSelected then returns false for
     * all of them, the visuals are cleared too.
     */
    private fun clearSelected() {
        mSelectedFiles = mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * Appends to the current selection instead of replacing it, filters no duplicates and notifies
     * no rows, so rows already on screen keep their old state until they are rebound.
     */
    fun setSelectedFiles(selectedFiles: MutableList<FileInfo>) {
        this.mSelectedFiles.addAll(selectedFiles)
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect the adapter's own selection
     * checks.
     */
    fun getSelectedFiles(): MutableList<FileInfo> {
        return mSelectedFiles
    }

    /**
     * Clears the selection and tells the listener nothing is picked, passing a fresh empty list
     * rather than mSelectedFiles.
     */
    fun sendMultipleFileSelectedCallback() {
        clearSelected()
        mFilesListAdapterListener.onMultipleFileSelected(0, ArrayList())
    }

    /**
     * Issues no notify, so rows already bound keep their layout until the adapter rebinds them.
     */
    fun setViewMode(viewMode: Int) {
        mViewMode = viewMode
    }

    /**
     * Takes effect only for grid rows bound after the call, because the value is copied into each
     * binding during bind.
     */
    fun setIsSharedWithMe(isSharedWithMe: Boolean) {
        this.isSharedWithMe = isSharedWithMe
    }

}
