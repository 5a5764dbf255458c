/*
 * Bundles an error-message stream and an API-status stream into one value for callers to observe.
 */
package com.zoho.work.drive.kit.module.file

import androidx.lifecycle.LiveData
import com.zoho.work.drive.kit.module.files.Status

data class CommonRepoCallBack(val errorMessage : LiveData<String>,
                              val apiStatus : LiveData<Status>)
