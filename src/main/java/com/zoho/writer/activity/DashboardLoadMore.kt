package com.zoho.writer.activity

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.adapter.LoadingAdapter
import kotlinx.coroutines.launch

/**
 * Loading more documents when the list is scrolled to its end: the footer's progress row goes
 * once a load has ended, and not while a card's name field is open (its going rebinds every row,
 * which would end the rename): then once the field has lost focus.
 */
fun DashboardActivity.showBottomLoading() {
    val field = currentFocusedView ?: return unloadProgress()
    field.viewTreeObserver.addOnGlobalFocusChangeListener(object : ViewTreeObserver.OnGlobalFocusChangeListener {
        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            field.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
            recyclerView.post { showBottomLoading() }
        }
    })
}

/**
 * The list has been scrolled to position: at its end the documents are refreshed from the
 * server, and resultCallback hears how it went (a signed-out user needs a new sign-in). Not while
 * a card's name field is open: the reload's rebinding would end the rename.
 */
suspend fun loadItemsAfter(activity: DashboardActivity, position: Int, resultCallback: LoadingResultCallback) {
    val shown = activity.recyclerView.adapter?.itemCount ?: 0
    if (position < shown || activity.currentFocusedView != null) return
    if (!activity.isUserSigned()) {
        resultCallback.needLogout()
        return
    }
    resultCallback.loading(true)
    try {
        if (activity.viewModel.refreshDocuments(activity.progressBar)) {
            resultCallback.onSuccess(1, "")
        } else {
            resultCallback.hideProgressBar(false)
        }
    } catch (e: Exception) {
        resultCallback.onFailure(0, e.message ?: "")
    }
}

/**
 * A failed load: the footer shows the error, and the network error dialog's retry hands on to
 * callback.
 */
fun DashboardActivity.handleFailureCallback(status: Int, message: String, callback: AlertDialogClickCallback,
                                            adapter: LoadingAdapter, retry: Boolean) {
    adapter.loadState = org.zoho.livedataadapter.LoadingAdapter.State.Error(message)
    if (retry) {
        mAlertDialogAPI.showNetworkErrorRetryDialog(MaterialDialog.SingleButtonCallback { _, _ -> callback.onPositive() })
    }
}

/**
 * The server no longer accepts the session: the user is signed out.
 */
fun DashboardActivity.handleNeedLogout() {
    lifecycleScope.launch { DashboardActivity.performLogout(this@handleNeedLogout) }
}
