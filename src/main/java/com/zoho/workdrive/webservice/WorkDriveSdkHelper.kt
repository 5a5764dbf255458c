package com.zoho.workdrive.webservice

import android.content.Context

/**
 * this interface is used to get the oAuth token and Domain Url to make all the API calls
 *
 */
interface WorkDriveSdkHelper {
    val context: Context

    /**
     * When this is null, WorkDriveSdk never builds the Retrofit client.
     */
    val domainUrl:String?

    fun getOAuthToken(callBack: (oAuthToken: String) -> Unit)
}
