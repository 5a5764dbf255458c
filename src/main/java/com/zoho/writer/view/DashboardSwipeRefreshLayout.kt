/*
 * Pull-to-refresh container that also serves as a network progress view: the network start and
 * finish callbacks show and hide the refresh spinner, and the current dashboard activity decides
 * whether a pull may begin.
 */
package com.zoho.writer.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zutils.network.NetworkProgressView

class DashboardSwipeRefreshLayout: SwipeRefreshLayout, NetworkProgressView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * A pull can start only when this returns false: it is true just when the current activity is
     * a DashboardActivity whose content can still scroll up, so a pull is always allowed under any
     * other activity.
     */
    override fun canChildScrollUp() : Boolean {
        val activity = ActivityHolder.currentActivity
        return activity is DashboardActivity && activity.canChildScrollUp()
    }

    fun showRefresh() {
        isRefreshing = true
    }

    fun hideRefresh() {
        isRefreshing = false
    }

    override fun onProgress() {
    }

    override fun onStarted() {
        showRefresh()
    }

    override fun onFinished() {
        hideRefresh()
    }

    override fun dismissDialogOnSuccess(): Boolean {
        return true
    }
}
