/*
 * Defines the Room database for the SDK's cached files, records, remote paging keys and labels,
 * and exposes one DAO per area. A single process-wide instance is created lazily on first call to
 * WorkDriveDatabase() and then reused. Building it needs the Android context held by
 * WorkDriveSdk.zWOAuthHelper, so that helper must be set before the first call.
 */
package com.zoho.workdrive.webservice.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.data.FileLabel
import com.zoho.workdrive.webservice.data.RemoteKeys
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.workdrive.webservice.data.model.FileRecord
import com.zoho.workdrive.webservice.data.model.Label
import com.zoho.workdrive.webservice.database.dao.FileDao
import com.zoho.workdrive.webservice.database.dao.LabelDao
import com.zoho.workdrive.webservice.database.dao.RemoteKeysDao

/**
 * With exportSchema off and fallbackToDestructiveMigration below, raising this version wipes the
 * stored tables instead of migrating them.
 */
@Database(entities = [FileInfo::class, FileRecord::class, RemoteKeys::class,FileLabel::class, Label::class], version = 1, exportSchema = false)
@TypeConverters(WorkDriveConverters::class)
abstract class WorkDriveDatabase : RoomDatabase() {

    abstract fun fileDao(): FileDao
    abstract fun remoteKeysDao(): RemoteKeysDao
    abstract fun labelDao() : LabelDao

    companion object {
        @Volatile
        private var instance: WorkDriveDatabase? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the first check avoids locking once built, and the second check
         * inside the lock stops two threads that both saw null from building two databases.
         */
        operator fun invoke() = instance ?: synchronized(LOCK) {
            // Throws a NullPointerException if zWOAuthHelper has not been set yet.
            instance ?: buildDatabase(context = WorkDriveSdk.zWOAuthHelper!!.context).also {
                instance = it
            }
        }

        /**
         * allowMainThreadQueries lets the DAOs' non-suspend methods run on the main thread without
         * Room rejecting them.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context, WorkDriveDatabase::class.java,
                "work_drive_sdk.db"
            ).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }
}
