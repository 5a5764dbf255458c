/*
 * Turns the status reports of a PagingRequestHelper into a LiveData that moves between LOADING,
 * LOADED and a FAILED state carrying the first available error message.
 */
package com.zoho.work.drive.kit.module.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.work.drive.kit.module.PagingRequestHelper

/**
 * Returns a [LiveData] of [NetworkState] for this [PagingRequestHelper].
 */
fun PagingRequestHelper.createStatusLiveData(): LiveData<NetworkState> {
    val liveData = MutableLiveData<NetworkState>()
    addListener { report ->
        when {
            // Running is checked before errors, so a report with one failed and one running
            // request still shows LOADING.
            report.hasRunning() -> liveData.postValue(NetworkState.LOADING)
            report.hasError() -> liveData.postValue(
                NetworkState.error(
                    msg = getErrorMessage(report)
                )
            )
            else -> liveData.postValue(NetworkState.LOADED)
        }
    }
    return liveData
}

private fun getErrorMessage(report: PagingRequestHelper.StatusReport): String {
    // Request types are tried in declaration order and the first non-null message wins. If no
    // error has a message, the result is an empty string.
    return PagingRequestHelper.RequestType.values().mapNotNull {
        report.getErrorFor(it)?.message
    }.firstOrNull() ?: ""
}
