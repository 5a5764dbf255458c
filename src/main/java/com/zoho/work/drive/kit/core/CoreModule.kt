package com.zoho.work.drive.kit.core

import android.content.Context
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.module.ZWorkDriveKit

/**
 * The kit core's entry as its callers use it. The application context is the one the host app
 * hands the kit (ZWorkDriveKit.setZWKOAuthHelper); clearData removes what the kit stored.
 */
object CoreModule {

    @get:JvmName("applicationContextValue")
    val applicationContext: Context get() = ZWorkDriveKit.getApplicationContext()!!

    @JvmStatic
    fun getApplicationContext(): Context? = ZWorkDriveKit.getApplicationContext()

    /** On sign-out: the kit's tables, preferences and paged file lists. */
    fun clearData() = ZWorkDriveKitInitializer.clearWDKitValuesUsingContext(applicationContext, 0)
}
