/*
 * Shows a file's name and icon above a list of file actions, and keeps its constructor values
 * across recreation. onCreate restores those values and reads userEditionPlanType from SharedPref.
 * onViewCreated fills the header and gives the list a layout manager, and onActivityCreated then
 * builds the rows and attaches the adapter. The row list, click listener, context and file all go
 * to one adapter, made once. That adapter is also given a close listener that dismisses the sheet,
 * so setISortByClickListener must be called before onActivityCreated for the adapter to see the
 * listener.
 */
package com.zoho.work.drive.kit.bottomsheets

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.bottomsheets.adapter.FileOptionsBottomSheetAdapter
import com.zoho.work.drive.kit.interfaces.IFileOptionsListener
import com.zoho.work.drive.kit.interfaces.IPermissionListener
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.core.widgets.RoundedBottomSheetDialogFragment
import com.zoho.work.drive.testlibrary.R

/**
 * Bottom sheet with a header showing the file's name and icon, above a list of options built from
 * listItemArray. Only the move, copy and download strings produce rows; any other entry is
 * skipped. The parameters are kept in the saved state so that a sheet the fragment manager makes
 * again (through the no-argument constructor the defaults give) shows them too; such a sheet has
 * no listener, and a tap on it only dismisses it.
 */
class FileOptionsBottomSheet<T>(
    var oAuthToken: String = "",
    var fileObject: Files = Files(),
    var listItemArray: Array<String> = emptyArray()
) : RoundedBottomSheetDialogFragment() {

    /**
     * Handed to the adapter when sortByAdapter creates it, so a later call to
     * setISortByClickListener does not reach that adapter.
     */
    private var iSortByListener: IFileOptionsListener? = null
    /**
     * Set in onCreate from the attached activity and passed to the adapter as its context.
     */
    private lateinit var mActivity: Context

    /**
     * Created at most once, by the null check in sortByAdapter, and kept for the life of this
     * fragment.
     */
    private var mFileBottomSheetOptionsAdapter: FileOptionsBottomSheetAdapter? = null

    /**
     * The same list object the adapter is built with, so rows added here are the rows it shows;
     * the capacity of 2 only sizes the start, and up to three kinds of row can be added.
     */
    private var mFileOptionsList: ArrayList<Parcelable> = ArrayList(2)

    private var mUserEdition = 0

    private var iPermissionListener: IPermissionListener? = null


    /**
     * On first creation savedInstanceState is null and the constructor values stand; on recreation
     * they are replaced by the ones written in onSaveInstanceState under the same three keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            oAuthToken = it.getString("OAuth_token", oAuthToken)
            fileObject = it.getSerializable("files_object") as Files
            listItemArray = it.getStringArray("list_item_array")!!
        }
        mActivity = activity!!
        // SharedPref must already hold an edition plan type when the sheet is created, because
        // both the instance and the value are forced non-null here.
        mUserEdition = SharedPref.getInstance()?.userEditionPlanType!!
    }

    /**
     * The keys written here must match the ones onCreate reads, or a recreated sheet would keep
     * its empty defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("OAuth_token", oAuthToken)
        outState.putSerializable("files_object", fileObject)
        outState.putStringArray("list_item_array", listItemArray)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wd_file_options_bottom_sheet, container, false)
    }

    /**
     * The header is filled here and the layout manager set, but the adapter is attached later in
     * sortByAdapter, once onActivityCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var fileName: String?
        if (fileObject != null) {
            fileName = fileObject.name
            val headerText = requireView().findViewById<TextView>(R.id.sort_by_header_text)!!
            headerText.text = fileName

            val fileIcon = requireView().findViewById<ImageView>(R.id.file_type_image_view)!!
            setListImageResource(fileIcon!!, fileObject)
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.sort_by_recycler_view)!!
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        requireView().findViewById<RecyclerView>(R.id.sort_by_recycler_view)!!.layoutManager =
            linearLayoutManager
    }

    /**
     * Loads the remote thumbnail with the OAuth token when configureFileThumbnailUrl returns a
     * URL, and otherwise shows the icon chosen from the file's extension and type.
     */
    private fun setListImageResource(avatarImage: ImageView, fileObject: Files) {
        val fileThumbUrl = ImageUtils.configureFileThumbnailUrl(fileObject.thumbnailUrl,1)
        var documentIcon = ImageUtils.getDocumentImageResource(fileObject.extn, fileObject.type)
        if (fileThumbUrl != null) {
            avatarImage.visibility = View.VISIBLE
            PrintLogUtils.getInstance().printLog(1,"","-----Check PropertiesOptionsFragment setListImageResource1:"+fileObject.name+":"+fileThumbUrl+":"+fileObject.extn+":"+fileObject.type+":"+fileObject.iconClass)
            ImageUtils.setImageViewWithGlideUrl(
                oAuthToken,
                fileThumbUrl,
                avatarImage,
                context,
                5
            )
        } else {
            PrintLogUtils.getInstance().printLog(1,"","-----Check PropertiesOptionsFragment setListImageResource2:"+fileObject.name+":"+fileObject.extn+":"+fileObject.type+":"+fileObject.iconClass)
            // The icon is given to Glide both as the image and as the placeholder, and is also set
            // directly on the next lines with CENTER_INSIDE scaling.
            Glide.with(context!!).load(documentIcon).placeholder(documentIcon).into(avatarImage)
            avatarImage.visibility = View.VISIBLE
            avatarImage.setImageResource(
                ImageUtils.getDocumentImageResource(
                    fileObject.extn,
                    fileObject.type
                )
            )
            avatarImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    /**
     * Runs after onViewCreated, so the recycler view already has its layout manager when the
     * adapter is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sortByAdapter()

    }

    /**
     * Sets the listener notified when an option is clicked
     * */
    fun setISortByClickListener(listener: IFileOptionsListener) {
        this.iSortByListener = listener
    }


    /**
     * Sort By Adapter
     * text - Title of list item
     * icon - Icon of list item for text
     * */
    private fun sortByAdapter() {

        // Each entry is compared with the localized resource strings, so an entry must equal one
        // of them exactly to produce a row; a duplicate entry gives a duplicate row, and any other
        // text is skipped.
        for (sortListItem in listItemArray) {

            // For example, an entry equal to the move-to string adds one row carrying that text,
            // the key "move", the move-to icon and the number 1221; copy and download rows are
            // built the same way with their own key, icon and number.
            if (sortListItem.equals(getString(R.string.wd_bottom_sheet_move_to))) {
                mFileOptionsList.add(
                    HeaderItemModel<Any>(
                        sortListItem,
                        "move",
                        R.drawable.wd_ic_moveto,
                        1221,
                        -1,
                        true
                    )
                )
            } else if (sortListItem.equals(getString(R.string.wd_bottom_sheet_make_a_copy))) {
                mFileOptionsList.add(
                    HeaderItemModel<Any>(
                        sortListItem,
                        "copy",
                        R.drawable.wd_ic_copy,
                        1222,
                        -1,
                        true
                    )
                )
            } else if (sortListItem.equals(getString(R.string.wd_menu_download))) {
                mFileOptionsList.add(
                    HeaderItemModel<Any>(
                        sortListItem,
                        "download",
                        R.drawable.wd_ic_new_download,
                        1226,
                        -1,
                        true
                    )
                )
            }
        }
        if (mFileBottomSheetOptionsAdapter == null) {
            mFileBottomSheetOptionsAdapter =
                FileOptionsBottomSheetAdapter(mFileOptionsList, iSortByListener,mActivity,fileObject)
        }
        // The adapter is attached only while the view exists and the fragment is added.
        if (requireView().findViewById<RecyclerView>(R.id.sort_by_recycler_view) != null && isAdded) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.sort_by_recycler_view)!!
            recyclerView.adapter = mFileBottomSheetOptionsAdapter
        }

        // The only action here is to log and then dismiss this sheet.
        var mCloseListener : ICloseListener = object : ICloseListener{
            override fun closeSortByBottomSheetDialog() {
                PrintLogUtils.getInstance().printLog(1,javaClass.name,"----Check FileOptionsBottomSheet ICloseListener closeWorkDriveBottomSheetDialog--------")
                this@FileOptionsBottomSheet.dismiss()
            }
        }
        // Always true at this point, since the adapter was created above if it was missing.
        if (mFileBottomSheetOptionsAdapter != null) {
            mFileBottomSheetOptionsAdapter!!.setCloseBottomSheetDialogListener(mCloseListener)
        }
    }

    /**
     * Implemented inside sortByAdapter and passed to the adapter through
     * setCloseBottomSheetDialogListener.
     */
    interface ICloseListener {
        fun closeSortByBottomSheetDialog()
    }

    fun setPermissionListener(listener: IPermissionListener?) {
        this.iPermissionListener = listener
    }
}
