package com.zoho.work.drive.kit.core.data.db

import android.app.Application
import com.zoho.teamdrive.sdk.model.User
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * FeaturesModule decides whether the kit's initial load is done from the users cached in
 * WorkDriveDataBase.database: they must be the ones the initial load stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkDriveDataBaseTest {

    @Test
    fun featuresReadTheUsersTheInitialLoadStoredAndClearThem() {
        val context = RuntimeEnvironment.getApplication()
        ZWorkDriveKit.setZWKOAuthHelper(null, context)
        // the kit database is one per process: start from what the kit's own clear leaves
        DbHandler.INSTANCE.clearAllValues(context)
        // as InitialLoadRepository stores the signed-in user
        DbHandler.INSTANCE.insertUser(context, User().apply { id = "7"; zuid = "u1" })

        assertEquals(listOf("7"), WorkDriveDataBase.database?.userDao()?.getUsers()?.map { it.id })

        WorkDriveDataBase.database?.clearAllTables()
        assertEquals(0, WorkDriveDataBase.database?.userDao()?.getUsers()?.size)
    }
}
