/*
 * A RecyclerView paging adapter that shows team folder members as rows, with a page-loader row in
 * the last position. The number of rows comes from the Permission list passed in or set through
 * setNewTeamFolderMembersList. The row contents come from the PermissionDto paged list that
 * PagedListAdapter holds. PermissionDiffUtilCallback tells the paging diff which entries are the
 * same member and whether a row needs rebinding. The loader's spinner reads mNetworkState and the
 * row count when it is bound.
 */
package com.zoho.work.drive.kit.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.db.dto.PermissionDto
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdItemPageLoaderBinding
import com.zoho.work.drive.testlibrary.databinding.WdTeamFolderMembersListChildBinding

class TeamFolderMembersListAdapter constructor(private var mPermissionList: List<Permission>) : PagedListAdapter<PermissionDto, RecyclerView.ViewHolder>(PermissionDiffUtilCallback()) {
    private var mNetworkState: NetworkState? = null
    /**
     * This is the view type returned for every row except the last one. In onCreateViewHolder, any
     * value other than 3 inflates the member row layout.
     */
    var viewMode = 4001

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding falls through to the loader check when currentList is null or when position is
        // at or past its size. This can happen because getItemCount counts mPermissionList, not
        // currentList.
        currentList?.let {
            if (position < it.size && holder is ViewHolder) {
                it[position]?.let { permissionDto ->
                    (holder as ViewHolder).bind(permissionDto)
                }
                // The early return skips the loader branch once a member row is handled, even when
                // the paged entry is a null placeholder and nothing is bound.
                return
            }
        }
        // Positions past the paged data show the page loader
        if (getItemViewType(position) == 3)
            (holder as NetworkStateItemViewHolder).bind(mNetworkState, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4001 -> {
                val viewHolderBinding = WdTeamFolderMembersListChildBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(viewHolderBinding)
            }

            3 -> {
                val viewHolderBinding = WdItemPageLoaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NetworkStateItemViewHolder(viewHolderBinding)
            }
            else -> {
                val viewHolderBinding = WdTeamFolderMembersListChildBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(viewHolderBinding)
            }
        }
    }

    /**
     * With 10 rows, position 9 gives 3 (the loader) and positions 0 to 8 give viewMode. The branch
     * that returns 1 applies only when the count is zero.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            3
        } else {
            if (getItemCount() != 0) {
                viewMode
            } else {
                1
            }
        }
    }

    override fun getItemCount(): Int {
        return mPermissionList.size
    }

    class ViewHolder(private val binding: WdTeamFolderMembersListChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the DTO as the root view's tag and as the binding variable, and writes the three
         * text fields directly. executePendingBindings then applies the binding expressions at
         * once instead of on the next frame.
         */
        fun bind(permissionDto: PermissionDto) {
            binding.root.tag = permissionDto
            binding.permission = permissionDto
            binding.memberEmailId.text = permissionDto.emailId
            binding.memberName.text = permissionDto.displayName
            binding.memberRole.text = permissionDto.role
            binding.executePendingBindings()
        }
    }

    class NetworkStateItemViewHolder(private val binding: WdItemPageLoaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The spinner shows only while loading is running with at least 50 rows. For example,
         * RUNNING with 49 rows hides it and RUNNING with 50 shows it; a null state hides it.
         */
        fun bind(status: NetworkState?, itemCount: Int) {
            binding.root.findViewById<ProgressBar>(R.id.item_page_loader_progress_bar).visibility =
                toVisibility(status?.status == Status.RUNNING && itemCount >= 50)
        }

        companion object {
            fun toVisibility(constraint: Boolean): Int =
                if (constraint) View.VISIBLE else View.GONE
        }
    }

    class PermissionDiffUtilCallback : DiffUtil.ItemCallback<PermissionDto>() {
        override fun areItemsTheSame(oldItem: PermissionDto, newItem: PermissionDto): Boolean {
            // Rows match by resourceId.
            return (oldItem.resourceId == newItem.resourceId)
        }

        /**
         * If any of these displayed fields differ, the row counts as changed and the paging diff
         * rebinds it.
         */
        override fun areContentsTheSame(oldItem: PermissionDto, newItem: PermissionDto): Boolean {
            return oldItem.roleId == newItem.roleId && oldItem.role == newItem.role && oldItem.permissionid == newItem.permissionid && oldItem.emailId == newItem.emailId && oldItem.avatarUrl == newItem.avatarUrl && oldItem.displayName == newItem.displayName
        }
    }

    /**
     * This only swaps the list that supplies getItemCount. It calls no notify method, so
     * RecyclerView learns of the new count only after the caller notifies it or submits a list.
     */
    fun setNewTeamFolderMembersList(permissionList: List<Permission>) {
        mPermissionList = permissionList
    }
}
