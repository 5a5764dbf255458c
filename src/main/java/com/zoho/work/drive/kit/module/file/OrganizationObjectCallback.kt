/*
 * Fetches one organization by organizationID, using a connector built from the callback's device
 * ID and IAM map. On the main thread, it shows an alert dialog when that organization's
 * isLastViewed flag is set. The find call is synchronous but runs inside flatMap on the io
 * scheduler, so it stays off the main thread. Anything it throws goes to onError, which only logs.
 * Nothing starts when the device ID or the connector is null.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrganizationObjectCallback(val activity: FilesActivity, val organizationID: String) : Function3<String?, String?, HashMap<String, String>?, Unit> {

    override fun invoke(tempDeviceID: String?, authToken: String?, iamHashMap: HashMap<String, String>?) {
        if (tempDeviceID != null) {
            val sdkConnector = GetSDKConnector().getWorkDriveConnector(tempDeviceID, iamHashMap)
            if (sdkConnector != null) {
                Single.just(sdkConnector)
                        .flatMap { sdkConnector ->
                            val organizationData: Organization = sdkConnector.organizationStore.find(organizationID).response
                            Single.just(organizationData)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<Organization> {
                            override fun onSubscribe(disposable: Disposable) {

                            }

                            override fun onSuccess(organizationObject: Organization) {
                                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FilesActivity onSuccess getOrganizationObject:" + organizationObject.name + ":" + organizationObject.isLastViewed)
                                // Only an organization flagged as last viewed leads to a dialog;
                                // otherwise onSuccess just logs.
                                if (organizationObject.isLastViewed) {
                                    val dialogBox = AppSnippet.showAlertDialog(activity,
                                            DialogInterface.OnClickListener { _, _ ->
                                                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FilesActivity onSuccess getOrganizationObject Dialog Click:" + organizationObject.name + ":" + organizationObject.isLastViewed)
                                            },
                                            R.string.wd_cancel,
                                            R.string.wd_team_changed,
                                            R.string.wd_ok,
                                            false)
                                    // The result arrives asynchronously, so the activity may
                                    // already be finishing. Showing a dialog on a finishing
                                    // activity fails on Android, and showAlertDialog may return
                                    // null; in either case nothing is shown.
                                    if (!activity.isFinishing && dialogBox != null) {
                                        dialogBox.show()
                                    }
                                }
                            }

                            // Lookup failures and the null check above end up here and are only
                            // logged; no dialog appears.
                            override fun onError(e: Throwable) {
                                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FilesActivity onError getOrganizationObject:" + e)
                            }

                        })
            }
        }
    }
}
