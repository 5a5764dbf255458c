/*
 * Handles the result of a token request for a workspace. With a token, it first sets the toolbar's
 * team-folder text to the workspace name and then runs the supplied action. With no token but an
 * error message, it shows a dialog whose retry button requests a token again and whose cancel
 * button finishes the activity.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.testlibrary.R

class FilesActivityUpdateParentIdWorkspaceFunction(
    val activity: FilesActivity,
    val workspace: Workspace,
    private val function: (Workspace, String) -> Any
) : Function3<String?, String?, HashMap<String, String>?, Unit> {

    override fun invoke(oAuth: String?, errorMessage: String?, map: HashMap<String, String>?) {
        if (oAuth != null) {
            activity.setTeamFolderText(5, true, true, workspace.name, null, -1)
            function.invoke(workspace, oAuth)
        } else {
            // With neither a token nor an error message, no dialog appears.
            errorMessage?.let {
                val alertDialog = AppSnippet.showAlertDialog(
                    activity, FilesActivityUpdateParentIdRetryClickListener(this), FilesActivityUpdateParentIdCancelClickListener(this), R.string.wd_error_title, AppSnippet.getIAMErrorMessage(it), R.string.wd_retry, R.string.wd_cancel, false
                )
                alertDialog?.show()
            }
        }
    }
}
