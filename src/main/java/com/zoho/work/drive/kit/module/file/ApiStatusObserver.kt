/*
 * Connects a repository callback to the file list screen's first-load UI. Each non-null
 * CommonRepoCallBack that arrives gets an observer on its apiStatus, with the activity as
 * lifecycle owner. RUNNING shows the loader animation. SUCCESS hides it, records the success in
 * SharedPref and calls onInitialLoadSuccess, and FAILED hides it and shows a failure message.
 */
package com.zoho.work.drive.kit.module.file

import androidx.lifecycle.Observer
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.kit.utils.PrintLogUtils

class ApiStatusObserver(
    val activity: FileListActivity
) : Observer<CommonRepoCallBack?> {

    override fun onChanged(it: CommonRepoCallBack?) {
        if (it != null) {
            it.apiStatus?.observe(activity, object : Observer<Status?> {
                override fun onChanged(status: Status?) {
                    // A null status is ignored and leaves the loader as it is.
                    if (status != null) {
                        when (status) {
                            Status.RUNNING -> {
                                PrintLogUtils.getInstance().printLog(
                                    1, activity.javaClass.name,
                                    "-----Check FileListActivity setObservers RUNNING----"
                                )
                                activity.showInitialLoadAnimation()
                            }
                            Status.SUCCESS -> {
                                PrintLogUtils.getInstance().printLog(
                                    1, activity.javaClass.name,
                                    "-----Check FileListActivity setObservers SUCCESS-----"
                                )
                                activity.dismissInitialLoadAnimation()
                                // The flag is written before onInitialLoadSuccess runs, so that
                                // callback can already read it as true.
                                SharedPref.getInstance(activity.application.baseContext)
                                    .setInitialLoadSuccess(true)
                                activity.onInitialLoadSuccess()
                            }
                            Status.FAILED -> {
                                PrintLogUtils.getInstance().printLog(
                                    1, activity.javaClass.name,
                                    "-----Check FileListActivity setObservers FAILED----"
                                )
                                // The loader is hidden before the message is shown, so the message
                                // does not appear over a running animation.
                                activity.dismissInitialLoadAnimation()
                                activity.showMessage("Failed")
                            }
                            else -> {}
                        }
                    }
                }
            })
        }
    }
}
