/*
 * Callback for a token request that, once a connector exists, loads the organization license on an
 * io thread and delivers it to LicenseObserver on the main thread. LicenseFetcher and
 * LicenseObserver both read the activity and organization ID from this callback.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.apis.GetSDKConnector

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class LicenseObjectCallback(val activity:FilesActivity, val organizationID:String):(String?, String?, HashMap<String, String>?)->Unit{

    override fun invoke(currentOauthToken: String?, setNewTokenErrorMessage: String?, iamHashMap: HashMap<String, String>?) {
        // With no token or no connector, nothing runs and the error message is ignored.
        if (currentOauthToken != null) {
            val connector = GetSDKConnector().getWorkDriveConnector(currentOauthToken,iamHashMap)
            if (connector != null) {
                Single.just(connector).flatMap(
                        LicenseFetcher(
                                this
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        LicenseObserver(this)
                    )
            }
        }
    }
}
