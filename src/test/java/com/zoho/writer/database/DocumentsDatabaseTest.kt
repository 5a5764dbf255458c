/*
 * Checks DocumentsDatabase's file and sync queries against an in-memory Room database that setUp
 * seeds with six files, each differing from "owned" in one field. Each file test reads a paged
 * query's first rows through ids and compares the resource ids in order, so both filtering and the
 * modified-time ordering are asserted.
 */
package com.zoho.writer.database

import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import androidx.paging.DataSource
import com.zoho.writer.model.SyncFile
import com.zoho.writer.model.ZohoFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.RuntimeEnvironment

/**
 * The dashboard's lists as DocumentsRepository reads them from the document database.
 */
@RunWith(AppHostRunner::class)
class DocumentsDatabaseTest {
    private lateinit var db: DocumentsDatabase
    private lateinit var dao: ZohoFileDao

    @Before
    fun setUp() {
        // Main-thread queries are allowed so DAO calls and page loads run synchronously on the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DocumentsDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.zohoFileDao()
        dao.addNewFiles(arrayListOf(
            file("owned", "OWNED", modified = 300),
            file("shared", "SHARED_READONLY", modified = 200),
            file("offline", "OWNED", modified = 100, availableOffline = 1),
            file("trashed", "OWNED", modified = 400, status = 2),
            file("otherTeam", "OWNED", modified = 500, team = "team2"),
            file("subfolder", "OWNED", modified = 600, type = "FOLDER")
        ))
    }

    @After
    fun tearDown() = db.close()

    private fun file(id: String, shareType: String, modified: Long, availableOffline: Int = 0, status: Int = 1,
                     team: String = "team1", type: String = "FILE") =
        ZohoFile(id, "folder", id, "1", modified.toString(), "-1", "c-$id", type, "10000001", shareType,
            0, availableOffline, status, 0, id, team)

    /**
     * Loads rows 0 to 19 directly from the limit-offset source, enough for all six seeded rows.
     */
    private fun ids(factory: DataSource.Factory<Int, ZohoFile>) =
        (factory.create() as LimitOffsetDataSource<ZohoFile>).loadRange(0, 20).map { it.resID }

    @Test
    fun listsAllOwnedSharedAndOfflineDocumentsOfTheTeam() {
        // Excludes the trashed row (status 2), the team2 row and the folder, then orders by
        // modified time: 300, 200, 100.
        assertEquals(listOf("owned", "shared", "offline"), ids(dao.getAllDocumentsLazyByModifiedTimeDESC(100, "team1")))
        // The OWNED folder listing keeps the subfolder (600) first and leaves out the shared row.
        assertEquals(listOf("subfolder", "owned", "offline"), ids(dao.getDocumentsLazyByModifiedTimeDESC("folder", arrayOf("OWNED"), "team1")))
        assertEquals(listOf("shared"), ids(dao.getDocumentsLazyByModifiedTimeDESC("folder",
            arrayOf("SHARED_READONLY", "SHARED_READWRITE", "SHARED_READCOMMENT", "SHARED_COOWNER"), "team1")))
        // Only the row with availableOffline = 1 qualifies.
        assertEquals(listOf("offline"), ids(dao.getOfflineDocumentsLazyByModifiedTimeDESC("team1")))
    }

    @Test
    fun pendingSyncKeepsOneRowPerDocument() {
        val syncDao = db.syncFileDao()
        syncDao.addNewSyncFile(SyncFile("owned", 1, 1))
        // A second SyncFile for the same document leaves one row, holding the later status 2.
        syncDao.addNewSyncFile(SyncFile("owned", 1, 2))
        assertEquals(listOf(2), syncDao.getAllSyncPendingFiles().map { it.status })
    }
}
