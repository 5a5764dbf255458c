package com.zoho.workdrive.webservice

import com.zoho.workdrive.webservice.api.ApiHandler

/**
 * Singleton holding the WorkDriveSdkHelper and setting up the API client from its domain URL.
 */

object WorkDriveSdk {

    private var mWorkDriveSdkHelper: WorkDriveSdkHelper? = null

    /**
     * A null helper is stored first, then the !! throws NullPointerException.
     */
    fun setZWOAuthHelper(workDriveOauthHelper: WorkDriveSdkHelper?) {
        this.mWorkDriveSdkHelper = workDriveOauthHelper
        // With a null domainUrl, the earlier Retrofit instance, if any, stays in use.
        if (workDriveOauthHelper!!.domainUrl != null) {
            ApiHandler.buildRetrofit(this.mWorkDriveSdkHelper!!.domainUrl!!)
        }
    }

    val zWOAuthHelper: WorkDriveSdkHelper? get() = this.mWorkDriveSdkHelper
}
