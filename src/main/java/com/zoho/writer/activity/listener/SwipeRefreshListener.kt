/*
 * Handles pull-to-refresh on the dashboard by resetting the list header and then, when online,
 * starting a sync of queued documents and asking the view model to reload the list. The refresh
 * indicator is hidden here only when there is no connection or when no load was started. Otherwise
 * it stays shown, and the layout is handed to refreshDocuments.
 */
package com.zoho.writer.activity.listener

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.view.DashboardSwipeRefreshLayout
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * Swipe refresh listener, which performs pull to refresh action.
 */
class SwipeRefreshListener(activity: DashboardActivity, attachedLayout: DashboardSwipeRefreshLayout): SwipeRefreshLayout.OnRefreshListener {

    val activity : DashboardActivity
    private val attachedLayout: DashboardSwipeRefreshLayout

    init {
        this.activity = activity
        this.attachedLayout = attachedLayout
    }

    override fun onRefresh() {

        activity.recyclerView.resetHeader()
        if (NetworkUtils.isConnected()) {
            val documentSyncExecutor = DocumentSyncExecutor()
            // Sync queued documents to the server before refreshing the documents list
            documentSyncExecutor.syncAllDocuments(null)

            // The coroutine is bound to the activity's lifecycle, so it is cancelled if the
            // activity is destroyed before the reload finishes.
            activity.lifecycleScope.launch {
                val isDocumentsLoadTasked = activity.viewModel.refreshDocuments(attachedLayout)
                if (!isDocumentsLoadTasked) {
                    attachedLayout.hideRefresh()
                }
            }
        } else {
            attachedLayout.hideRefresh()
            ToastUtils.makeToastShort(activity, activity.resources.getString(R.string.toast_no_internet_error))
        }
    }

}
