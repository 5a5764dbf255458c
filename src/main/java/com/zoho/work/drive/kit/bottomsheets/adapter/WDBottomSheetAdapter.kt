/*
 * Shows a bottom-sheet list that mixes workspaces, teams, organizations, private-space entries,
 * search filters and header rows, and reports a tapped row back to the caller. getItemViewType
 * picks type 1 (child) or 2 (header) from each item's runtime class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder hands the item to that holder's bindItems. Child rows
 * are highlighted when they match mSelectedObject, using a state-list background built per row. A
 * tap first calls the IWDBottomSheetListener with position, item type and object, then asks the
 * close listener to dismiss the dialog.
 */
package com.zoho.work.drive.kit.bottomsheets.adapter

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.Model.WDSearchFilterModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

class WDBottomSheetAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional replacement for the file-type filter icon array; when null, the child holder falls
     * back to the bundled file filter images.
     */
    private var mFileImages: TypedArray? = null
    /**
     * Holds the caller's own list object, not a copy, so setNewListValues clears and refills that
     * same list; lateinit means the no-argument constructor leaves it unset and any later read
     * throws until it is assigned.
     */
    private lateinit var mItemList: ArrayList<T>
    private var mOrgFoldersList = ArrayList<T>()
    private var mTeamFoldersList = ArrayList<T>()
    private var mDateFilterList = ArrayList<T>()
    private var mFileTypeFilterList = ArrayList<T>()
    private var iWDBottomSheetListener: IWDBottomSheetListener<T>? = null
    private lateinit var mContext: Context
    private var mSelectedObject: T? = null
    private var mTeamList: ArrayList<T>? = null
    private var iDialogCloseListener : WorkDriveBottomSheet.ICloseListener? = null
    /**
     * Passed through to the click listener and used to choose the icon set for search filters; -1
     * until the full constructor sets it.
     */
    private var mItemType = -1

    /**
     * Leaves mItemList and mContext unassigned, so getItemCount, binding and the set methods that
     * log mItemList.size throw if used on an adapter built this way.
     */
    constructor()

    constructor(
        itemList: ArrayList<T>,
        itemType: Int,
        bottomSheetListener: IWDBottomSheetListener<T>?,
        context: Context,
        selectedObject: T?,
        fromPos: Int
    ) {
        mItemList = itemList
        this.iWDBottomSheetListener = bottomSheetListener
        mContext = context
        mSelectedObject = selectedObject
        mItemType = itemType
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter constructor:$mItemType:$fromPos:"+mItemList.size)

    }

    /**
     * Swaps in a fresh list before comparing, so isSame is true only when newItemList is empty,
     * and only then is notifyDataSetChanged called.
     */
    fun setNewOrgFoldersList(newItemList: List<T>) {
        mOrgFoldersList = ArrayList()
        val isSame = newItemList == mOrgFoldersList
        mOrgFoldersList.clear()
        mOrgFoldersList.addAll(newItemList)
        if (isSame) notifyDataSetChanged()
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter setNewOrgFoldersList:"+mItemList.size+":"+newItemList.size)
    }

    /**
     * Creates the team list on first use and then refills it in place; the comparison runs before
     * the clear, so notifyDataSetChanged fires only when the incoming teams equal the ones already
     * stored.
     */
    fun setNewTeamList(newItemList: List<T>) {
        if (mTeamList == null) {
            mTeamList = ArrayList()
        }
        val isSame = newItemList == mTeamList
        mTeamList?.clear()
        mTeamList?.addAll(newItemList)
        if (isSame) notifyDataSetChanged()
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter setNewTeamList:"+mItemList.size+":"+newItemList.size)
    }
    fun setNewTeamFoldersList(newItemList: List<T>) {
        mTeamFoldersList = ArrayList()
        val isSame = newItemList == mTeamFoldersList
        mTeamFoldersList.clear()
        mTeamFoldersList.addAll(newItemList)
        if (isSame) notifyDataSetChanged()
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter setNewTeamFoldersList:"+mItemList.size+":"+newItemList.size)
    }

    /**
     * Refills the stored list without notifying the RecyclerView, so visible rows are not redrawn
     * by this call alone.
     */
    fun setFileTypeFilterList(newItemList: List<T>){
        mFileTypeFilterList.clear()
        mFileTypeFilterList.addAll(newItemList)
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter mFileTypeFilterList:"+mItemList.size+":"+newItemList.size)

    }

    fun setDateFilterList(newItemList: List<T>){
        mDateFilterList.clear()
        mDateFilterList.addAll(newItemList)
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter setDateFilterList:"+mItemList.size+":"+newItemList.size)
    }

    /**
     * The only setter here that changes what is displayed, since mItemList backs getItemCount and
     * binding; it always triggers a full redraw.
     */
    fun setNewListValues(newItemList: List<T>) {
        mItemList.clear()
        mItemList.addAll(newItemList)
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter setNewListValues:"+mItemList.size+":"+newItemList.size)
        notifyDataSetChanged()
    }


    /**
     * Dispatches on the item's runtime class, which must agree with getItemViewType; a workspace
     * can arrive in either holder because getItemViewType can mark it as a header. Items of any
     * other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val currentObject: T = mItemList[position]
        if (currentObject is Workspace) {
            if (holder is HeaderViewHolder<*>) {
                (holder as HeaderViewHolder<T>).bindItems(currentObject)
            } else {
                (holder as ChildViewHolder<T>).bindItems(currentObject)
            }
        } else if (currentObject is Team) {
            (holder as ChildViewHolder<T>).bindItems(currentObject)
        } else if(currentObject is Organization){
            (holder as ChildViewHolder<T>).bindItems(currentObject)
        }else if (currentObject is PrivateSpaceObjectModel) {
            (holder as ChildViewHolder<T>).bindItems(currentObject)
        } else if (currentObject is HeaderItemModel<*>) {
            (holder as HeaderViewHolder<T>).bindItems(currentObject)
        } else if (currentObject is WDSearchFilterModel){
            (holder as ChildViewHolder<T>).bindItems(currentObject)
        }

    }

    override fun getItemCount(): Int = mItemList.size

    // View type 1 is a child row, 2 is a header row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder{
        val viewHolder: RecyclerView.ViewHolder
        viewHolder = when (viewType) {
            1 -> {
                val child = LayoutInflater.from(parent.context).inflate(R.layout.work_drive_bottom_sheet_child, parent, false)
                ChildViewHolder<T>(child)
            }
            2 -> {
                val header = LayoutInflater.from(parent.context).inflate(R.layout.work_drive_bottom_sheet_header, parent, false)
                HeaderViewHolder<T>(header)
            }
            else -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.work_drive_bottom_sheet_child, parent, false)
                ChildViewHolder<T>(item)
            }
        }
        return viewHolder
    }

    /**
     * Workspaces are the only class whose type depends on data. Example: with organizationID
     * "org1", a workspace whose parentId is "ORG1" is type 1, because the match ignores case; one
     * with another parent but workspaceId "TeamSpecific" is type 2; any other workspace is type 1.
     */
    override fun getItemViewType(position: Int):Int{
        val currentObject = mItemList[position]

        if (currentObject is Workspace) {
            return if (SharedPref.getInstance()?.organizationID != null && currentObject.parentId.equals(SharedPref.getInstance()?.organizationID, true)) {
                1
            } else if (currentObject.workspaceId.equals("teamSpecific", true)) {
                2
            } else {
                1
            }
        } else if (currentObject is PrivateSpaceObjectModel) {
            return 1
        } else if (currentObject is Team) {
            return 1
        } else if(currentObject is Organization){
            return 1
        }else if (currentObject is HeaderItemModel<*>) {
            return 2
        }else if (currentObject is WDSearchFilterModel){
            return 1
        }
        return 1

    }

    /**
     * Binds one non-header row; every findViewById uses !!, so the child layout must contain all
     * five ids or binding throws.
     */
    inner class ChildViewHolder<T>(childView: View) : RecyclerView.ViewHolder(childView) {
        var item: View = childView
        fun bindItems(currentObject: T) {

            val itemName: TextView = item.findViewById(R.id.item_name)!!
            val privateImage: ImageView = item.findViewById(R.id.private_image)!!
            val itemImage: ImageView = item.findViewById(R.id.item_image_view)!!
            val mainLayout = item.findViewById<LinearLayout>(R.id.bottom_sheet_child_main_layout)!!
            val childLayout = item.findViewById<View>(R.id.bottom_sheet_child_layout)!!

            if (currentObject is Workspace) {
                val currentWorkspace: Workspace = currentObject
                itemName.text = currentWorkspace.name
                itemImage.setImageDrawable(mContext.getDrawable(R.drawable.wd_ic_team_folder_icon))
                setImageViewLint(itemImage, R.color.wd_color_mariner)

               // The lock icon is hidden when the workspace is public within its team or sits
               // directly under the organization stored in SharedPref, and shown otherwise.
               if(currentWorkspace.isPublicWithinTeam){
                    privateImage.visibility = View.GONE
                } else if (SharedPref.getInstance()?.organizationID != null && currentWorkspace.parentId != null && currentWorkspace.parentId == SharedPref.getInstance()?.organizationID) {
                    privateImage.visibility = View.GONE
                } else {
                    privateImage.visibility = View.VISIBLE
                }
                // Each row gets its own StateListDrawable from layoutSelection, and isSelected
                // picks the selected state from it.
                childLayout.background = layoutSelection
                childLayout.isSelected = mSelectedObject != null && mSelectedObject == currentObject
            } else if (currentObject is PrivateSpaceObjectModel) {
                val privateSpace: PrivateSpaceObjectModel = currentObject
                itemName.text = privateSpace.privateSpaceName
                privateImage.visibility = View.GONE
                itemImage.setImageDrawable(mContext.getDrawable(privateSpace.imageResource))
                setImageViewLint(itemImage, R.color.wd_color_mariner)
                childLayout.background = layoutSelection
                // Besides an exact match, a private-space row is also selected when the selected
                // object is a private-space model with the same intItemType, so an equal-type
                // entry is highlighted even if it is a different instance.
                if(mSelectedObject != null && mSelectedObject == currentObject){
                    childLayout.isSelected = true
                } else if(mSelectedObject != null && mSelectedObject is PrivateSpaceObjectModel && (mSelectedObject as PrivateSpaceObjectModel).intItemType == privateSpace.intItemType){
                    childLayout.isSelected = true
                } else {
                    childLayout.isSelected = false
                }

            } else if (currentObject is Team) {
                val currentTeam: Team = currentObject
                itemName.text = currentTeam.name
                privateImage.visibility = View.GONE
                itemImage.setImageDrawable(mContext.getDrawable(R.drawable.wd_ic_team))
                setImageViewLint(itemImage, R.color.wd_color_mariner)
                childLayout.background = layoutSelection
                childLayout.isSelected = mSelectedObject != null && mSelectedObject == currentObject
            } else if(currentObject is Organization){
                val organization = currentObject
                // The literal name "MYSPACE_ROOT" is replaced by a localized label; every other
                // organization shows its own name.
                if (organization.name.equals("MYSPACE_ROOT")) {
                    itemName.text = mContext.resources.getString(R.string.wd_work_drive_individual)
                } else {
                    itemName.text = organization.name
                }
                privateImage.visibility = View.GONE
                itemImage.setImageDrawable(mContext.getDrawable(R.drawable.wd_ic_team))
                setImageViewLint(itemImage, R.color.wd_color_mariner)
                childLayout.background = layoutSelection
                childLayout.isSelected = mSelectedObject != null && mSelectedObject == currentObject
            }else if (currentObject is WDSearchFilterModel){
                val searchFilter: WDSearchFilterModel = currentObject
                itemName.text = searchFilter.filterName
                PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check WDBottomSheetAdapter ChildViewHolder:"+searchFilter.filterName+":"+searchFilter.isToShowDivider)
                privateImage.visibility = View.GONE
                // The icon is chosen by row position inside a resource array. Example: the filter
                // at position 2 gets the third entry; if the array has fewer entries,
                // getResourceId returns -1.
                var dateImages = mContext.resources.obtainTypedArray(R.array.search_date_filter_images)
                var fileTypeImages = mContext.resources.obtainTypedArray(R.array.search_file_filter_images)
                // A caller-supplied array from setFileImages overrides only the file-type icons,
                // never the date icons.
                if (mFileImages != null) {
                    fileTypeImages = mFileImages as TypedArray
                }

                // Item type 1205 shows the date filter icons
                if(mItemType == 1205) {
                    itemImage.setImageResource(dateImages.getResourceId(adapterPosition, -1))
                }else{
                    itemImage.setImageResource(fileTypeImages.getResourceId(adapterPosition, -1))
                }
                val divider = item.findViewById<FrameLayout>(R.id.bottom_sheet_divider)!!
                if(searchFilter.isToShowDivider){
                    divider.visibility = View.VISIBLE
                } else {
                    divider.visibility = View.GONE
                }


                childLayout.background = layoutSelection
                childLayout.isSelected = mSelectedObject != null && mSelectedObject == currentObject
            }

            // A new listener is set on every bind and replaces the previous one; currentObject is
            // captured at bind time, while adapterPosition is read at tap time.
            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    PrintLogUtils.getInstance().printLog(1,this@ChildViewHolder.javaClass.name,"-----Check WDBottomSheetAdapter ChildViewHolder OnClick:"+adapterPosition)
                    if(iWDBottomSheetListener != null){
                        iWDBottomSheetListener?.onBottomSheetItemClicked(adapterPosition, mItemType, currentObject)
                    }
                    // Runs after the item listener, so the caller sees the click before the dialog
                    // is asked to close.
                    if(iDialogCloseListener != null){
                        iDialogCloseListener!!.closeWorkDriveBottomSheetDialog()
                    }
                }
            })
        }
    }

    /**
     * Binds a header row from a workspace name or a HeaderItemModel's headerName; any other class
     * reaching this holder fails the cast and throws ClassCastException.
     */
    inner class HeaderViewHolder<T>(childView: View) : RecyclerView.ViewHolder(childView) {
        var item: View = childView

        fun bindItems(currentObject: T) {
            val itemName: TextView = item.findViewById(R.id.header_item_name)!!
            // A header row shows the model's headerName, or the workspace name for a workspace.
            if (currentObject is Workspace) {
                itemName.text = currentObject.name
                return
            }
            var header = currentObject as HeaderItemModel<T>
            itemName.text = header.headerName
        }
    }

    /**
     * Tints the icon with a color filter in the color resolved from the given resource id in
     * mContext.
     */
    private fun setImageViewLint(imageIcon: ImageView, lintColor: Int) {
        imageIcon.setColorFilter(ContextCompat.getColor(mContext, lintColor))
    }

    /**
     * A getter, so each read builds a new drawable and rows never share background state.
     */
    private val layoutSelection: StateListDrawable
        get() {
            val stateListDrawable = StateListDrawable()
            val pressed = intArrayOf(android.R.attr.state_pressed)
            // StateListDrawable uses the first state that matches, so pressed is added first and
            // wins over selected.
            stateListDrawable.addState(
                pressed,
                ColorDrawable(
                    ContextCompat.getColor(
                        mContext,
                        R.color.wd_darktheme_selection_color
                    )
                )
            )
            val selected = intArrayOf(android.R.attr.state_selected)
            stateListDrawable.addState(selected, mContext.getDrawable(R.drawable.wd_item_bottom_sheet_selection))
            // The empty state set matches any state, so it has to be added last to act as the
            // default background.
            val defaultState = intArrayOf()
            stateListDrawable.addState(defaultState, ColorDrawable(
                ContextCompat.getColor(mContext, R.color.wd_darktheme_popup_background)
            ))
            return stateListDrawable
        }

    /**
     * After this is set, every child-row tap closes the bottom sheet once the item listener has
     * been called.
     */
    fun setCloseBottomSheetDialogListener(iCloseListener: WorkDriveBottomSheet.ICloseListener){
        iDialogCloseListener = iCloseListener
    }

    /**
     * Passing null restores the bundled file-type icons on the next bind.
     */
    fun setFileImages(iconList: TypedArray?) {
        mFileImages = iconList
    }
}
