/*
 * Keeps the upload queue in cloudsync, one row per resid. Rows are added or replaced, updated,
 * removed, and read as a list, as a single row, or as LiveData that re-emits when the table
 * changes.
 */
package com.zoho.writer.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.zoho.writer.model.SyncFile

/**
 * Documents waiting to be synced to the cloud, one row per resid in table cloudsync.
 */
@Dao
interface SyncFileDao {
    /**
     * REPLACE means re-adding a queued resid overwrites its type and status instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewSyncFile(syncFile: SyncFile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewSyncFiles(syncFiles: ArrayList<SyncFile>)

    @Delete
    fun deleteSyncPendingFile(syncFile: SyncFile)

    @Update
    fun updateInfo(syncFile: SyncFile)

    @Query("delete from cloudsync")
    fun nukeTable()

    @Query("SELECT  * FROM cloudsync")
    fun getAllSyncPendingFiles(): List<SyncFile>

    /**
     * Returns null when the resid is not queued.
     */
    @Query("Select * from cloudsync where resid = :resID")
    fun getSyncFile(resID: String): SyncFile?

    @Query("Select * from cloudsync where resid = :resID")
    fun getSyncFileLiveData(resID: String): LiveData<SyncFile>
}
