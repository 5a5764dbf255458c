/*
 * Handles the result of an OAuth token request. With a token it builds a WorkDrive connector and
 * asks the sheet to load enterprise teams and organization folders. Otherwise, if an IAM error
 * message came back, it shows a retry-or-cancel dialog. The retry and finish listeners keep this
 * handler so they can reach the sheet again.
 */
package com.zoho.work.drive.kit.bottomsheets

import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.testlibrary.R

import java.util.HashMap


class LoadValuesConnectionHandler(val sheet: WorkDriveBottomSheet<*>, val isTeamExists: Boolean?, val organizationID: String?, val isOrgFolderExists: Boolean?) : Function3<String?, String?, HashMap<String, String>?, Unit> {
    override fun invoke(oAuthToken: String?, errorMessage: String?, iamHashMap: HashMap<String, String>?) {
        if (oAuthToken != null) {
            // A null connector skips both loads and falls through to the error check below.
            val workDriveConnector = GetSDKConnector().getWorkDriveConnector(oAuthToken, iamHashMap)
            if (workDriveConnector != null && isTeamExists != null)
                // Teams are requested whenever the flag is known, independent of the organization
                // values checked next.
                sheet.getEnterpriseTeamsList(workDriveConnector, isTeamExists)
            // The error dialog is only skipped once the organization folders were requested
            if (workDriveConnector != null && organizationID != null && isOrgFolderExists != null) {
                sheet.getOrgFoldersList(workDriveConnector, organizationID, isOrgFolderExists)
                return
            }
        }
        if (errorMessage != null) {
            // The dialog needs an attached fragment, so a detached sheet shows nothing and the
            // error is dropped.
            if (sheet.activity != null && sheet.context != null) {
                val alertDialog = AppSnippet.showAlertDialog(
                    sheet.requireContext(),
                    LoadValuesRetryListener(this, errorMessage),
                    LoadValuesFinishListener(this, errorMessage),
                    R.string.wd_error_title,
                    AppSnippet.getIAMErrorMessage(errorMessage),
                    R.string.wd_retry,
                    R.string.wd_cancel,
                    false
                )
                alertDialog?.show()
            }
        }

    }
}
