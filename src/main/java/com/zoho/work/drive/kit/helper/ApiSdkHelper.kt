package com.zoho.work.drive.kit.helper

import android.content.Context
import android.os.Looper
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The kit's context and OAuth token, from what the host app handed ZWorkDriveKit. */
object ApiSdkHelper {
    @JvmStatic
    fun getContext(): Context = ZWorkDriveKit.getApplicationContext()!!

    /**
     * Hands the token to the callback when the host app has one. Off the main thread it waits (at most 30 s) for
     * the host's answer, which may come later on the main thread: the paging mediator reads the token once this returns.
     */
    @JvmStatic
    fun getOAuthToken(callBack: (String) -> Unit) {
        val handed = CountDownLatch(1)
        ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken { token, _, _ -> token?.let(callBack); handed.countDown() } ?: return
        if (Looper.myLooper() != Looper.getMainLooper()) handed.await(30, TimeUnit.SECONDS)
    }
}
