/*
 * Footer row of a paged file list that shows a progress bar while loading and an error message
 * with a retry button on failure. The retry button calls the callback passed in at construction.
 */
package com.zoho.work.drive.kit.module.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.NetworkStateItemBinding

class NetworkStateItemViewHolder(parent: ViewGroup,
                                 private val retryCallback: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.network_state_item, parent, false)) {

    private val binding = NetworkStateItemBinding.bind(itemView)
    private val progressBar = binding.networkStateProgressBar
    private val errorMsg = binding.errorMsg
    private val retry = binding.retryButton
    init {
        retry.setOnClickListener {
            retryCallback()
        }
    }
    fun bindTo(loadState: LoadState, adapter: FileListAdapter) {
        // The footer shows only when the adapter holds more than 20 items. For example, with 15
        // items it is GONE whatever the load state is.
        if (adapter.itemCount > 20) {
            binding.networkStateParentLayout.visibility = View.VISIBLE
            progressBar.isVisible = loadState is LoadState.Loading
            retry.isVisible = loadState is LoadState.Error
            val msg: String? = (loadState as? LoadState.Error)?.error?.message
            errorMsg.text = msg
            // A null or blank message hides the text view, so an error without a message shows
            // only the retry button.
            errorMsg.isVisible = !msg.isNullOrBlank()
        } else {
            binding.networkStateParentLayout.visibility = View.GONE
        }
    }
}
