/*
 * Checks that opening and querying WorkDriveDataBase in the same process leaves a user already
 * cached in FilesAppDataBase readable, and still the only user in that cache.
 */
package com.zoho.work.drive.kit.core.data.db

import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.UserDto
import com.zoho.writer.host.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The kit's core database beside the kit's cache database (FilesAppDataBase), in one app process. */
@RunWith(AppHostRunner::class)
class WorkDriveDataBaseTest {

    @Test
    fun theCoreDatabaseOpenedLeavesTheKitsCachedUsers() {
        val kit = FilesAppDataBase.getDatabase(RuntimeEnvironment.getApplication())
        kit.userDao().insertUser(UserDto().apply { id = "u1" })
        // The query makes the core database actually open; its result is ignored.
        WorkDriveDataBase.getDatabase().userDao().getUsers()
        assertEquals(listOf("u1"), kit.userDao().getUsers().map { it.id })
    }
}
