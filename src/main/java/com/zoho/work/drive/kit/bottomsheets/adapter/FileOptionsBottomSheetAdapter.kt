/*
 * Shows a list of file actions in a bottom sheet, one row per entry of a list of Parcelable items,
 * and reports a tapped row to a listener together with the file the sheet was opened for. The
 * secondary constructor must be used, since it sets the list, context and file that binding and
 * clicks read. Only HeaderItemModel entries get a label and click handling. A row marked default
 * also gets a "move" or "copy" icon, is shown selected and is stored as the selected object. A tap
 * is forwarded only once some default row has been bound, and the close listener then dismisses
 * the sheet.
 */
package com.zoho.work.drive.kit.bottomsheets.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.bottomsheets.FileOptionsBottomSheet
import com.zoho.work.drive.kit.interfaces.IFileOptionsListener
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

class FileOptionsBottomSheetAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    /**
     * Fills the lateinit fields that item counting, binding and clicks read later. The listener
     * may be null, in which case a tap reaches only the close listener.
     */
    constructor(itemList: ArrayList<Parcelable>, bottomSheetListener: IFileOptionsListener?, context: Context,filesObject: Files) : this() {
        this.mItemList = itemList
        this.iSortByListener = bottomSheetListener
        this.mContext = context
        this.mFilesObject = filesObject
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileOptionsBottomSheetAdapter constructor:"+mItemList.size)
    }

    /**
     * Bind the Child View Holder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row uses the same view type, so each holder created here is a ChildViewHolder.
        val viewholderChild = holder as ChildViewHolder
        val currentSortByModel = mItemList[position]
        viewholderChild.bindItems(currentSortByModel)
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    /**
     * Create the Child View Holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.wd_file_options_bottom_sheet_child, parent, false)
        return ChildViewHolder(v)
    }

    inner class ChildViewHolder(childView: View) : RecyclerView.ViewHolder(childView) {
        var item: View = childView
        /**
         * Entries that are not HeaderItemModel get no text, icon or click listener from this
         * method.
         */
        fun bindItems(mSortByModel: Parcelable) {
            val itemName = item.findViewById<TextView>(R.id.sort_by_item_name)!!
            val imageIcon = item.findViewById<ImageView>(R.id.sort_by_image_view)!!
            val containerSortby: View = item.findViewById(R.id.sort_by_child_layout)!!

            if (mSortByModel is HeaderItemModel<*>) {
                itemName.text = mSortByModel.headerName
                // Only the ids "move" and "copy" choose a drawable, but the icon is shown,
                // selected and tinted for any default entry.
                if (mSortByModel.isDefault) {

                    if (mSortByModel.headerID == "move") {
                        imageIcon.setImageDrawable(mContext.getDrawable(R.drawable.wd_ic_moveto))
                    } else if (mSortByModel.headerID == "copy") {
                        imageIcon.setImageDrawable(mContext.getDrawable(R.drawable.wd_ic_copy))
                    }
                    imageIcon.visibility = View.VISIBLE
                    containerSortby.isSelected = true
                    // The last default entry bound becomes mSelectedObject, and the click check
                    // below depends on it being set.
                    mSelectedObject = mSortByModel
                    setImageViewLint(imageIcon, R.color.wd_color_mariner)
                } else {
                    imageIcon.visibility = View.GONE
                }

                item.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {

                            // adapterPosition is read when the tap happens, so the entry matches
                            // the row's current place in the list rather than the place it was
                            // bound at.
                            val fileOptionsType= mItemList[adapterPosition]

                            // Both checks must pass: some default row has been bound and the
                            // tapped entry is a HeaderItemModel. Otherwise the tap does nothing.
                            // The listener gets the position, the entry and the file from the
                            // constructor.
                            if(mSelectedObject is HeaderItemModel<*> && fileOptionsType is HeaderItemModel<*>){
                                iSortByListener?.onFileOptionsItemClicked(adapterPosition,fileOptionsType,mFilesObject)
                                iDialogCloseListener?.closeSortByBottomSheetDialog()
                            }
                    }
                })
            }
        }
    }

    /**
     * Resolves the color resource id against mContext and applies it as a color filter over the
     * icon's drawable.
     */
    private fun setImageViewLint(imageIcon: ImageView, lintColor: Int) {
        imageIcon.setColorFilter(ContextCompat.getColor(mContext, lintColor))
    }



    /**
     * StateListDrawable uses the first state set that matches the view, so pressed is checked
     * before selected, and the empty set added last matches every remaining state with the white
     * default.
     */
    private fun getLayoutSelection(): StateListDrawable {
        val states = StateListDrawable()

        //Pressed
        states.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(ContextCompat.getColor(mContext,R.color.wd_color_black_light)))

        //Selected
        states.addState(intArrayOf(android.R.attr.state_selected), mContext.getDrawable(R.drawable.wd_item_bottom_sheet_selection))

        //Default
        states.addState(intArrayOf(), ColorDrawable(ContextCompat.getColor(mContext,R.color.wd_color_white)))

        return states
    }

    private lateinit var mItemList: ArrayList<Parcelable>

    /**
     * Null until a default row is bound, and taps are ignored while it stays null.
     */
    private var mSelectedObject: Parcelable? = null
    /**
     * Optional; it is set after construction through setCloseBottomSheetDialogListener.
     */
    private var iDialogCloseListener: FileOptionsBottomSheet.ICloseListener? = null
    private var iSortByListener: IFileOptionsListener? = null
    private lateinit var mFilesObject: Files

    fun setCloseBottomSheetDialogListener(iCloseListener: FileOptionsBottomSheet.ICloseListener) {
        iDialogCloseListener = iCloseListener
    }
}
