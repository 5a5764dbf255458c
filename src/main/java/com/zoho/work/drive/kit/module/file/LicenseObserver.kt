/*
 * Handles the license result: stores it, marks the license fetch as done for the organization,
 * then either continues to the organization list or shows the expired-license dialog.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.License
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

internal class LicenseObserver(private val callback: LicenseObjectCallback):SingleObserver<License>{
    override fun onSuccess(licenseObject: License) {
        PrintLogUtils.getInstance() .printLog(3, this::class.java.name,"-----Check FilesActivity onSuccess getLicenseObject:"+licenseObject.displayPlanType+":"+licenseObject.displayStatus+":"+licenseObject.remainingDaysForLicenseExpiry+":"+licenseObject.planType)
        DbHandler.INSTANCE.insertLicense(callback.activity, licenseObject)
        // Records an API-fetch entry keyed by organization ID and "license" with value 1.
        DbHandler.INSTANCE.getFilesAppDataBaseInstance(callback.activity).apiFetchLoaderDao().insertApiFetchID(APIFetchLoaderDto(callback.organizationID,"license",1))
        // Organization type 1 skips the plan check; otherwise plan type 0 shows the expired dialog
        // and any other plan continues. Example: type 2 with plan 0 stops at the dialog.
        if (callback.activity.mOrganizationType == 1) {
            callback.activity.getOrganizationList(callback.organizationID)
        } else if (licenseObject.planType == 0) {
            callback.activity.showLicenseExpiredDialog()
        } else {
            callback.activity.getOrganizationList(callback.organizationID)
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Errors are only logged; the organization list is not requested.
     */
    override fun onError(e: Throwable) {
        PrintLogUtils.getInstance() .printLog(3, this::class.java.name,"-----Check FilesActivity onError getLicenseObject:"+e)
    }

}
