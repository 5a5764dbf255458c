/*
 * Handles the result of a token request for a workspace. On success, it updates the activity's
 * team-folder text with the workspace name and then passes the workspace and token to the supplied
 * function. On error, it shows a dialog with a retry button, which requests a token again and
 * sends the result to the view model, and a cancel button, which finishes the activity.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.testlibrary.R

class WorkspaceUpdateCallback(private val activity: FileListActivity, private val workspace: Workspace,private val function : (Workspace,String)->Unit):(String?,String?)->Unit{
    override fun invoke(oauthToken: String?,error : String?) {
        if(oauthToken!=null) {
            activity.setTeamFolderText(12, true, true, workspace.name, null, -1)
            function.invoke(workspace,oauthToken)
        }else{
            // If both the token and the error are null, no dialog is shown.
            error?.let { s ->
                AppSnippet.showAlertDialog(
                    activity,
                    DialogInterface.OnClickListener { _, _ ->
                        // Retry: fetch a fresh token and update the parent id through the view model
                        activity.updateParentId(workspace) { retryWorkspace: Workspace, oAuth: String ->
                            activity.viewModel.updateParentId(retryWorkspace, oAuth)
                        }
                    },
                    DialogInterface.OnClickListener { _, _ ->
                        activity.finish()
                    },
                    R.string.wd_error_title,
                    AppSnippet.getIAMErrorMessage(s),
                    R.string.wd_retry,
                    R.string.wd_cancel,
                    false
                )?.show()
            }
        }
    }
}
