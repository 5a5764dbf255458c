/*
 * Takes a device ID, token and IAM map and, when the device ID is non-null and GetSDKConnector
 * returns a connector, starts an asynchronous chain that fetches organizations for the activity.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.apis.GetSDKConnector
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrganizationListCallback(val activity: FilesActivity, val organizationID: String) : Function3<String?, String?, HashMap<String, String>?, Unit> {

    override fun invoke(tempDeviceID: String?, token: String?, iamHashMap: HashMap<String, String>?) {
        if (tempDeviceID != null) {
            val sdkConnector = GetSDKConnector().getWorkDriveConnector(tempDeviceID, iamHashMap)
            if (sdkConnector != null) {
                // The connector passes through UserFetcher and then OrganizationsFetcher on the io
                // scheduler. The result is delivered on the Android main thread to an
                // OrganizationListObserver that is given this callback.
                Single.just(sdkConnector).flatMap(UserFetcher).flatMap(OrganizationsFetcher(sdkConnector)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(OrganizationListObserver(this))
            }
        }
    }
}
