/*
 * Lists the organizations a user can switch to in a bottom sheet, one row per Organization in the
 * list given to the secondary constructor. That constructor must be used, since it sets the list,
 * context and OAuth token that binding reads. Organizations of type 1 show a fixed individual
 * label and a home icon loaded through Glide. Others show their name and an avatar built from the
 * logo map, the name's initials and a color derived from the name. A tapped row hands its
 * organization to the switch listener and then asks the close listener, if one was set, to dismiss
 * the sheet.
 */
package com.zoho.work.drive.kit.bottomsheets.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.work.drive.bottomsheets.OrganizationSwitchBottomSheet
import com.zoho.work.drive.kit.interfaces.IOrganizationSwitchListener
import com.zoho.work.drive.kit.utils.DocsUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.views.AvatarImageView
import com.zoho.work.drive.testlibrary.R
import java.util.HashMap

class OrganizationSwitchAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    lateinit private var mItemList: ArrayList<Organization>

    /**
     * Stores the list, listener, context and token that bindItems and the row clicks read later.
     */
    constructor(itemList: ArrayList<Organization>, bottomSheetListener: IOrganizationSwitchListener, context: Context, oauthToken: String) : this() {
        this.mItemList = itemList
        this.iOrganizationSwitchListener = bottomSheetListener
        this.mContext = context
        this.mOAuthToken = oauthToken
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check OrganizationSwitchAdapter constructor:"+mItemList.size)
    }

    /**
     * Create the Child View Holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.organization_bottom_sheet_child, parent, false)
        return ChildViewHolder(v)
    }
    
    /**
     * Logs each organization name as its row is bound, then passes the organization to the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentObject = mItemList[position]
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check OrganizationSwitchAdapter onBindViewHolder:"+currentObject.name)
        val viewholderChild = holder as ChildViewHolder
        viewholderChild.bindItems(currentObject)
    }

    override fun getItemCount(): Int {
        if (mItemList == null) {
            return 0
        }
        return mItemList.size
    }


    inner class ChildViewHolder(childView: View) : RecyclerView.ViewHolder(childView) {
        var item: View = childView
        fun bindItems(currentObject: Organization) {
            val itemName = item.findViewById<TextView>(R.id.item_name)!!
            val itemType = item.findViewById<TextView>(R.id.expired_text)!!
            val itemImage = item.findViewById<AvatarImageView>(R.id.item_image_view)!!

            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check OrganizationSwitchAdapter ChildViewHolder:"+currentObject.name)
            // The null check comes first, so an organization without a type takes the named branch
            // rather than the individual one.
            if (null!=currentObject.organizationType && currentObject.organizationType==1){
                itemName.text = mContext.resources.getString(R.string.wd_work_drive_individual)
                Glide.with(mContext)
                        .load(R.drawable.wd_ic_home_sub_icon)
                        .placeholder(R.drawable.wd_ic_home_sub_icon)
                        .into(itemImage)
            }else {
                itemName.text = currentObject.name
                // setMember receives the organization, a logo resolved from its logo map, and
                // initials and a text color both computed from the name. It also receives the
                // stored token. The cast requires the logo field to hold a HashMap.
                itemImage.setMember(
                        currentObject,
                        DocsUtil.getOrganizationLogo(currentObject.logo as HashMap<String, Any?>),
                        false,
                        DocsUtil.getInitialStrings(currentObject.name),
                        DocsUtil.avatarTextColorValue(currentObject.name),
                        false,
                        false,
                        mOAuthToken
                )
            }

            // The view with id expired_text is shown only when isPreferred is true. It is hidden
            // otherwise, so a recycled row does not keep it visible.
            if (currentObject.isPreferred){
                itemType.visibility = View.VISIBLE
            }else{
                itemType.visibility = View.GONE
            }

            // The listener captures currentObject at bind time, so a tap reports the organization
            // this row was last bound to; layoutPosition is only logged.
            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    PrintLogUtils.getInstance().printLog(1, this@ChildViewHolder.javaClass.name, "-----Check OrganizationSwitchAdapter ChildViewHolder OnClick:"+layoutPosition)
                    iOrganizationSwitchListener?.onOrganizationItemClicked(currentObject)
                    iDialogCloseListener?.closeWorkDriveBottomSheetDialog()
                }
            })
        }
    }

    /**
     * Optional; set through setCloseBottomSheetDialogListener, and a tap still reaches the switch
     * listener when it is null.
     */
    private var iDialogCloseListener: OrganizationSwitchBottomSheet.ICloseListener? = null
    private var iOrganizationSwitchListener: IOrganizationSwitchListener? = null
    /**
     * Passed unchanged to every non-individual avatar through setMember.
     */
    private lateinit var mOAuthToken:String
    fun setCloseBottomSheetDialogListener(iCloseListener: OrganizationSwitchBottomSheet.ICloseListener) {
        iDialogCloseListener = iCloseListener
    }
}
