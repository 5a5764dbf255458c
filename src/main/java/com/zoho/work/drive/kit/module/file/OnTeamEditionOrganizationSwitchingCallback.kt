/*
 * Handles the result of an OAuth token request and uses it to switch the team edition
 * organization. When a token is given and a WorkDrive connector can be built from it, it shows a
 * loader and starts a Single with the organization ID. OrganizationSwitchSaveFunction saves the
 * switch on an IO thread, and OrganizationSwitchObserver handles the saved Organization on the
 * main thread. Otherwise, an error message opens a retry or cancel alert dialog.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.testlibrary.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class OnTeamEditionOrganizationSwitchingCallback(val activity: FilesActivity,val organizationID:String) : Function3<String?, String?, HashMap<String, String>?, Unit> {
    override fun invoke(oAuthToken: String?, errorMessage: String?, iamHashMap: HashMap<String, String>?) {
        if (oAuthToken != null) {
            val workDriveConnector = GetSDKConnector().getWorkDriveConnector(oAuthToken, iamHashMap)
            if (workDriveConnector != null) {
                activity.showSimpleLoader()
                Single.just(organizationID)
                    .flatMap(OrganizationSwitchSaveFunction(workDriveConnector,this,oAuthToken,iamHashMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OrganizationSwitchObserver(this,oAuthToken,iamHashMap))
                // Returning here stops the error dialog from also showing once the switch has
                // started.
                return
            }
        }
        // If the token or connector is null and there is no error message, the call ends with no
        // loader and no dialog.
        if (errorMessage != null) {
            val dialog = AppSnippet.showAlertDialog(
                activity,
                OrganizationSwitchRetryListener(this, errorMessage),
                OrganizationSwitchCancelListener(this, errorMessage),
                R.string.wd_error_title,
                AppSnippet.getIAMErrorMessage(errorMessage),
                R.string.wd_retry,
                R.string.wd_cancel,
                false
            )
            dialog?.show()
        }
    }
}
