package com.zoho.writer.activity

import android.widget.TextView
import com.zoho.writer.app.AppController
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.zeditor.utils.NetworkUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * The teams category shows which documents are listed: Docs or the current team.
 */
suspend fun openCategoryCoroutine(teamsText: TextView, activity: DashboardActivity) {
    teamsText.text = activity.viewModel.accountsManager.getDisplayText()
}

/**
 * Follows the repository's loading signals: the toolbar's progress runs while documents or a
 * folder load, and the empty view then says why the list is empty (loading, no network, an
 * empty search, shared or owned list, or nothing yet).
 */
fun emptyViewStateCollector(activity: DashboardActivity): FlowCollector<Int?> = FlowCollector { state ->
    when (state) {
        DashboardViewModel.EMPTY_VIEW_DOCUMENT_LOADING_STARTED, DashboardViewModel.EMPTY_VIEW_FOLDER_FETCHING_STARTED -> {
            activity.emptyViewNetworkStatus = 0
            activity.progressBar.onStarted()
        }
        DashboardViewModel.EMPTY_VIEW_DOCUMENT_LOADING_ENDED, DashboardViewModel.EMPTY_VIEW_FOLDER_FETCHING_ENDED -> {
            activity.progressBar.onFinished()
            val tab = activity.viewModel.currentTab.value
            activity.emptyViewNetworkStatus = when {
                !NetworkUtils.isConnected() -> 6
                activity.isInSearchView() -> 4
                tab == AppController.instance.shared -> 5
                tab == AppController.instance.owned -> 7
                else -> 1
            }
        }
        else -> return@FlowCollector
    }
    activity.configureEmptyViewNew()
}
