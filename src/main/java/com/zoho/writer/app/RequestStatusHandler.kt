/*
 * Shows a progress indicator on the current WriterBaseActivity while the accounts manager's
 * request-status relay holds true. It first clears any existing progress dialog, then stores the
 * chosen indicator in controller.progressView. The indicator is the activity's dimmed progress
 * bar, or DashboardActivity's own progressBar when that is set.
 */
package com.zoho.writer.app

import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.fragment.LicenseExpiryFragment
import com.zoho.writer.fragment.WDTeamSetupFragment
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zutils.general.Logger

class RequestStatusHandler(private val controller: AppController) {
    fun run() {
        // The relay is read again because this runs later on the main thread, and a null value
        // throws here.
        val show = controller.accountsManager.requestStatusRelay.value
        if (show!!) {
            if (controller.currentActivity is WriterBaseActivity) {
                controller.dismissProgressDialog()
                // With no account details the indicator starts at once, and the later start check
                // skips it.
                if (controller.preferenceAPI.accountDetails == null) {
                    controller.progressView = (controller.currentActivity as WriterBaseActivity).mProgressDialogAPI.getProgressBarDimmed(false)
                    try {
                        controller.progressView!!.onStarted()
                    } catch (e: Exception) {
                        Logger.printLog(e)
                    }
                } else if (WDTeamSetupFragment.isFragmentActive(controller.currentActivity as WriterBaseActivity) || LicenseExpiryFragment.isFragmentActive(controller.currentActivity as WriterBaseActivity)) {
                    controller.progressView = (controller.currentActivity as WriterBaseActivity).mProgressDialogAPI.getProgressBarDimmed(false)
                } else if (controller.currentActivity is DashboardActivity) {
                    controller.progressView = (controller.currentActivity as DashboardActivity).progressBar
                    // Falls back to the dimmed progress bar when the dashboard has no progressBar.
                    if (controller.progressView == null) {
                        controller.progressView = (controller.currentActivity as WriterBaseActivity).mProgressDialogAPI.getProgressBarDimmed(false)
                    }
                } else {
                    controller.progressView = (controller.currentActivity as WriterBaseActivity).mProgressDialogAPI.getProgressBarDimmed(false)
                }
                // All branches except the no-details one start here, and start failures are only
                // logged.
                if (controller.preferenceAPI.accountDetails != null) {
                    try {
                        controller.progressView!!.onStarted()
                    } catch (e: Exception) {
                        Logger.printLog(e)
                    }
                }
            }
        }
    }
}
