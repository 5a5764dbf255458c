/*
 * Handles the result of a root-folder lookup. A non-null first argument starts home navigation for
 * the activity's current list type. Otherwise an IAM error message is shown in a retry/cancel
 * dialog, and when both values are null nothing happens.
 */
package com.zoho.work.drive.kit.module.file

import androidx.appcompat.app.AlertDialog
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.testlibrary.R

class FilesActivityRootFolderClick(val activity: FilesActivity) :
    (String?, String?, HashMap<String, String>?) -> Unit {
    override fun invoke(p1: String?, iamException: String?, p3: HashMap<String, String>?) {
        if (p1 != null) {
            activity.viewModel.onHomeNavigationClick(p1, activity.currentFileListType)
        } else if (iamException != null) {
            var iamErrorMessage = AppSnippet.getIAMErrorMessage(iamException)
            val iamErrorDialog: AlertDialog? = AppSnippet.showAlertDialog(
                activity,
                { _, _ ->
                    activity.onRootFolderClick()
                },
                { _, _ ->
                    activity.finish()
                },
                R.string.wd_error_title,
                iamErrorMessage,
                R.string.wd_retry,
                R.string.wd_cancel,
                false
            )
            // The dialog is shown only while the activity is not finishing. Retry runs
            // onRootFolderClick again, and Cancel finishes the activity.
            if (!activity.isFinishing && iamErrorDialog != null) {
                iamErrorDialog.show()
            }
        }
    }

}
