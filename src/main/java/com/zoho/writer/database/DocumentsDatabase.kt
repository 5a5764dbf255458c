package com.zoho.writer.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.zoho.writer.model.Notifications
import com.zoho.writer.model.SyncFile
import com.zoho.writer.model.ZohoFile

/**
 * The app's document database "zohowriter" (schema version 10, see DatabaseProvider's migrations):
 * tables main (documents and folders), cloudsync (pending uploads) and notifications.
 */
@Database(entities = [ZohoFile::class, SyncFile::class, Notifications::class], version = 10, exportSchema = false)
abstract class DocumentsDatabase : RoomDatabase() {
    abstract fun zohoFileDao(): ZohoFileDao

    abstract fun syncFileDao(): SyncFileDao

    abstract fun notificationsDao(): NotificationsDao
}
