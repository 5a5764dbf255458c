/*
 * Receives the result of an org id lookup for home navigation. A non-null orgId is passed to the
 * view model's onHomeNavigationClick. Otherwise, a non-null error shows a dialog with the IAM
 * error message; its retry runs onRootFolderClick again and its cancel finishes the activity. When
 * both values are null, nothing happens.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.testlibrary.R
import kotlin.jvm.functions.Function2

class RootFolderClickHandler(
    val activity: FileListActivity
) : Function2<String?, String?, Unit> {

    override fun invoke(orgId: String?, error: String?) {
        if (orgId != null) {
            // Success
            activity.viewModel.onHomeNavigationClick(orgId)
        } else if (error != null) {
            // Error
            val builder = AppSnippet.showAlertDialog(
                activity,
                { dialog, which ->
                    activity.onRootFolderClick()
                },
                { dialog, which ->
                    activity.finish()
                },
                R.string.wd_error_title,
                AppSnippet.getIAMErrorMessage(error),
                R.string.wd_retry,
                R.string.wd_cancel,
                false
            )
            builder?.show()
        }
    }
}
