/*
 * Lists a path as breadcrumb rows, one resource id per row, and reports taps through
 * FileBreadCrumbAdapterListener. ListAdapter diffs each submitted id list with
 * BreadCrumbDiffCallBack. Each bound row receives its id and a click listener that passes the
 * tapped row's id to onNavigationItemClick.
 */
package com.zoho.work.drive.kit.module.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.ItemBreadCrumbBinding

internal class FileBreadCrumbAdapter(val mListener: FileBreadCrumbAdapterListener) :
    ListAdapter<String, FileBreadCrumbAdapter.BreadCrumbViewHolder>(BreadCrumbDiffCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbViewHolder {
        val binding = DataBindingUtil.inflate<ItemBreadCrumbBinding>(
            LayoutInflater.from(
                parent.context
            ), R.layout.item_bread_crumb, parent, false
        )
        return BreadCrumbViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, position: Int) {
        val resourceId: String? = getItem(position)
        val listener = createOnClickListener()
        // Items must be non-null ids. Position 0 passes true, which hides the arrow, so only the
        // first crumb is drawn without one.
        holder.bind(listener, resourceId!!, position == 0)
    }

    /**
     * A fresh listener is built on every bind. It reacts only to the row layout id and casts the
     * view's tag to String, so that tag must hold the row's resource id.
     */
    private fun createOnClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            if (v.id == R.id.item_bread_crumb_layout) {
                val resourceId = v.tag as String
                mListener.onNavigationItemClick(resourceId)
            }
        }
    }

    internal class BreadCrumbViewHolder(private val binding: ItemBreadCrumbBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listener: View.OnClickListener,
            resourceId: String,
            canShowArrow: Boolean
        ) {
            binding.resourceId = resourceId
            binding.clickListener = listener
            binding.itemBreadCrumbFolderArrowIv.visibility = if(!canShowArrow) View.VISIBLE else View.GONE
            // Bindings are applied at once so a recycled row does not briefly show the previous
            // id.
            binding.executePendingBindings()
        }
    }

    /**
     * Ids are compared by plain equality for both checks, so a crumb whose id is unchanged needs
     * no change notification and duplicate ids count as the same item.
     */
    private class BreadCrumbDiffCallBack : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
