/*
 * Groups shared string constants under nested interfaces, each read through a companion object,
 * such as Constants.ApiKey.AUTHORIZATION.
 */
package com.zoho.workdrive.webservice

interface Constants {
    interface ApiKey{
        companion object{
            const val AUTHORIZATION = "Authorization"
        }
    }
    interface QueryCriteria {
        companion object {
            const val QUERY_CRITERIA_FILE_SHARED_TO_ME = "sharedtome"
            const val QUERY_CRITERIA_FILE_SHARED_TYPE = "sharedtype"

        }
    }
}
