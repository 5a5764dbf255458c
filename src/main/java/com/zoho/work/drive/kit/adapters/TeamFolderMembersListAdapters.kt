/*
 * A plain RecyclerView adapter that binds each Permission in an ArrayList to one member row, with
 * no paging or diffing. A row shows the email, a role name looked up from roleId, the display
 * name, and an avatar. Group-member shares get a fixed group icon and a hidden email. Other shares
 * get an avatar loaded from a URL built from shareTo, using the OAuth token.
 * setNewTeamFolderMembersList replaces the contents and redraws every row.
 */
package com.zoho.work.drive.kit.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.apis.ZDocsURL
import com.zoho.work.drive.kit.utils.DocsUserRolesLoader
import com.zoho.work.drive.kit.utils.DocsUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.views.AvatarImageView
import com.zoho.work.drive.testlibrary.R

class TeamFolderMembersListAdapters : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var mPermissionList = ArrayList<Permission>()
    private lateinit var mContext: Context
    private lateinit var mOAuthToken: String

    /**
     * Only the three-argument constructor sets mContext and mOAuthToken. After this one, bindItems
     * throws on its first access to either field.
     */
    constructor() : super()

    constructor(itemList: ArrayList<Permission>, context: Context, oauth: String):this() {
        // The caller's list is kept by reference, so a later setNewTeamFolderMembersList clears
        // and refills that same list.
        mPermissionList = itemList
        mContext = context
        mOAuthToken = oauth
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry leaves the recycled row showing whatever it last displayed.
        val item: Permission? = mPermissionList.get(position)
        if(item != null) {
            val itemHolder: MemberViewHolder = holder as MemberViewHolder
            itemHolder.bindItems(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type inflates the same member row layout, so the cast in onBindViewHolder
        // always holds.
        val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.wd_team_folder_members_list_child, parent, false)
        return MemberViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return mPermissionList.size
    }

    inner class MemberViewHolder(childView: View) : RecyclerView.ViewHolder(childView) {

        /**
         * The row view is kept so bindItems can look up its children again on every bind.
         */
        var item = childView

        fun bindItems(permissionObject: Permission) {

            // The !! makes binding throw at once if the layout lacks one of these ids.
            val memberEmailId = item.findViewById<TextView>(R.id.member_email_id)!!
            val memberRole = item.findViewById<TextView>(R.id.member_role)!!
            val memberName = item.findViewById<TextView>(R.id.member_name)!!
            val avatarImage = item.findViewById<AvatarImageView>(R.id.member_avatar_image)!!

            memberEmailId.text = permissionObject.emailId
            val role = permissionObject.roleId
            memberRole.text = DocsUserRolesLoader.getWorkSpaceRoles(role).toString()
            memberName.text = permissionObject.displayName

            val avatarText = DocsUtil.getInitialStrings(permissionObject.displayName)

            // The match ignores case, so "GroupMembers" takes the group branch too.
            if (permissionObject.sharedType.equals("groupmembers", ignoreCase = true)) {
                memberEmailId.visibility = View.GONE
                Glide.with(mContext).load(R.drawable.wd_ic_groups_logo_used_in_web).placeholder(R.drawable.wd_ic_groups_logo_used_in_web).into(avatarImage)
            } else {
                // Non-group shares build the avatar URL from shareTo. The avatar view receives it
                // together with the initials, a text colour derived from displayName, and the
                // OAuth token.
                val url = ZDocsURL.getRequiredURL(123, permissionObject.shareTo, false, -1, false, 0, false)
                val avatarTextColor = DocsUtil.avatarTextColorValue(permissionObject.displayName)
                avatarImage.setMember(permissionObject,url,false,avatarText,avatarTextColor,false,true,mOAuthToken)
            }
        }
    }

    fun setNewTeamFolderMembersList(permissionList: ArrayList<Permission>) {
        mPermissionList.clear()
        mPermissionList.addAll(permissionList)
        PrintLogUtils.getInstance().printLog(1, this.javaClass.name, "-----Check WDBottomSheetAdapter setNewListValues:"+mPermissionList.size+":"+permissionList.size)
        // With no diffing, every visible row is rebound after the swap.
        notifyDataSetChanged()
    }

    fun setViewMode(viewMode: Int) {
        // This adapter has a single view mode
    }


}
