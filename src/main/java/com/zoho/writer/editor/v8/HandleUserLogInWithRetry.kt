/*
 * Drives the offline database login with bounded retries and reports progress through
 * dbUpdateFlow. Success or failure is judged afterwards by the isOfflineDBUpdated preference, not
 * by whether an attempt threw. On failure it shows a forced retry dialog. If shouldWait is set, it
 * polls until the flag turns true.
 */
package com.zoho.writer.editor.v8

import com.afollestad.materialdialogs.DialogAction
import com.eclipsesource.v8.V8
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.delay

suspend fun DashboardV8Manager.handleUserLogInWithRetry(v8: V8, teamID: String?, shouldWait: Boolean) {
    dbUpdateFlow.tryEmit(DashboardV8API.DbUpdateStatus.STARTED)
    // retryCount is shared manager state, counted before each attempt. With retryCount at 0 and
    // maxRetry 3, the first try makes it 1, and the loop tries at 2 and 3, for three attempts at
    // most.
    retryCount++
    try {
        handleUserLoginInternal(v8, teamID)
    } catch (throwable: Exception) {
        ZWLogger.printLog(throwable)
        while (retryCount < maxRetry) {
            retryCount++
            try {
                handleUserLoginInternal(v8, teamID)
                break
            } catch (throwable: Exception) {
                ZWLogger.printLog(throwable)
            }
        }
    }
    // The count is reset so that the next call starts from zero.
    retryCount = 0

    if (preferenceAPI.isOfflineDBUpdated) {
        dbUpdateFlow.tryEmit(DashboardV8API.DbUpdateStatus.SUCCESS)
        ZWLogger.i("handleUserLogIn success")
    } else {
        ZWLogger.i("handleUserLogIn error.")
        dbUpdateFlow.tryEmit(DashboardV8API.DbUpdateStatus.ERROR)
        // Let the user retry the login from a forced retry dialog.
        launchInV8Scope {
            alertDialogStream.tryEmit(AlertDialogData.getNotConnectedRetryDialogForced(resourceAPI, { dialog, which ->
                if (which == DialogAction.POSITIVE) {
                    launchInV8Scope {
                        handleUserLogIn(false, teamID)
                    }
                }
            }, false))
        }
        if (shouldWait) {
            // This polls every 2000 ms. The caller stays suspended until another path sets the
            // flag.
            while (!preferenceAPI.isOfflineDBUpdated) {
                delay(2000)
            }
        }
    }
}
