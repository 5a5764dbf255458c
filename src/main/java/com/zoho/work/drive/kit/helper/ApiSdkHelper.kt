package com.zoho.work.drive.kit.helper

import android.content.Context
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The kit's context and OAuth token, from what the host app handed ZWorkDriveKit. */
object ApiSdkHelper {
    @JvmStatic
    fun getContext(): Context = ZWorkDriveKit.getApplicationContext()!!

    /**
     * Hands the token to the callback when the host app has one, suspending until the host answers (which may come
     * later, on the main thread): the paging mediator reads the token once this returns.
     */
    @JvmStatic
    suspend fun getOAuthToken(callBack: (String) -> Unit) {
        val helper = ZWorkDriveKit.getZWKOAuthHelper() ?: return
        suspendCancellableCoroutine { answered -> helper.getOAuthToken { token, _, _ -> token?.let(callBack); answered.resume(Unit) } }
    }
}
