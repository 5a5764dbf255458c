/*
 * Builds the Room database named zohowriter and holds the SQL migrations that bring older
 * on-device schemas up to version 10. Each Migration object hands off to a performMigration
 * method. The methods for versions 1 to 6 each call the next one, so a move from any of those
 * versions runs every later step up to 7. The 7→8, 8→9 and 9→10 moves are single steps. A creation
 * callback, the version-3 step and the notifications rebuild each install a trigger that caps the
 * notifications table, and the built database is read through documentsDatabase.
 */
package com.zoho.writer.database

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.editor.constant.WriterConstants

import java.io.File

class DatabaseProvider(val context: Context) {
    val migration_1_7: Migration = object : Migration(1, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration1to7(database)
        }
    }

    val migration_2_7: Migration = object : Migration(2, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration2to7(database)
        }
    }

    val migration_3_7: Migration = object : Migration(3, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration3to7(database)
        }
    }

    val migration_4_7: Migration = object : Migration(4, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration4to7(database)
        }
    }

    val migration_5_7: Migration = object : Migration(5, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration5to7(database)
        }
    }

    val migration_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration6to7(database)
        }
    }

    val migration_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration7to8(database)
        }
    }
    val migration_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration8to9(database)
        }
    }
    val migration_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            performMigration9to10(database)
        }
    }

    /**
     * After each insert, this deletes every notification row except the 100 with the greatest
     * time. Because time is TEXT, greatest means last in text order.
     */
    val TRIGGER_DELETE_NOTIFICATION: String = ("CREATE TRIGGER IF NOT EXISTS delete_notification "
            + "AFTER INSERT ON notifications"
            + " BEGIN DELETE FROM notifications"
            + " WHERE ROWID NOT IN (SELECT ROWID FROM notifications"
            + " ORDER BY time DESC LIMIT 100); END")

    private val callback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // A fresh install runs none of the migrations, so the trigger must be created here as
            // well.
            db.execSQL(TRIGGER_DELETE_NOTIFICATION)
        }
    }
    private var database: DocumentsDatabase? = null

    var documentsDatabase: DocumentsDatabase?
        get() {
            if (database != null) {
                return database
            } else {
                // This only throws if null was assigned later, because init sets the value during
                // construction.
                throw RuntimeException("Document database not yet initialized")
            }
        }
        set(documentsDatabase) {
            this.database = documentsDatabase
        }

    init {
        // The application context is passed so the database does not keep the caller's Context
        // alive.
        this.documentsDatabase = Room
            .databaseBuilder(
                context.applicationContext,
                DocumentsDatabase::class.java, "zohowriter"
            )
            .addMigrations(
                migration_1_7,
                migration_2_7,
                migration_3_7,
                migration_4_7,
                migration_5_7,
                migration_6_7,
                migration_7_8,
                migration_8_9,
                migration_9_10
            )
            .addCallback(callback)
            .build()
    }

    fun performMigration1to7(database: SupportSQLiteDatabase) {
        // Version 1 first converts the legacy ewfile data into main and cloudsync, then runs the
        // same chain as version 2.
        migrateOldTable(database)
        performMigration2to7(database)
    }

    fun performMigration2to7(database: SupportSQLiteDatabase) {
        // Version 2 needs nothing beyond the version-3 steps and everything after them.
        performMigration3to7(database)
    }

    fun performMigration3to7(database: SupportSQLiteDatabase) {
        // Adds the column that availableOfflineColumnMigration fills later, and creates
        // notifications with its trigger so the later rebuild has a table to copy.
        database.execSQL("ALTER TABLE main ADD COLUMN isAvailableOffline INT default 0")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS notifications("
                    + "notification_id INTEGER PRIMARY KEY,"
                    + "resid TEXT,"
                    + "zuid TEXT,"
                    + "action TEXT,"
                    + "action_id TEXT,"
                    + "action_obj TEXT,"
                    + "time TEXT,"
                    + "read INTEGER)"
        )
        database.execSQL(TRIGGER_DELETE_NOTIFICATION)
        performMigration4to7(database)
    }

    fun performMigration4to7(database: SupportSQLiteDatabase) {
        // Every row's deletedtime is reset to -1, and every existing row gets status 1, which the
        // offline scan later filters on.
        database.execSQL("UPDATE main SET deletedtime = -1 ")
        database.execSQL("ALTER TABLE main ADD COLUMN status INT default 1")
        performMigration5to7(database)
    }

    fun performMigration5to7(database: SupportSQLiteDatabase) {
        // The order matters here: main must be rebuilt before the offline scan, which reads main
        // by column position, and notifications must already exist before it is rebuilt.
        dropOldTable(database)
        migrateMainTableColumns(database)
        migrateSyncTable(database)
        migrateNotificationsTable(database)
        availableOfflineColumnMigration(database)
        performMigration6to7(database)
    }

    fun performMigration6to7(database: SupportSQLiteDatabase) {
        // SQLite requires a non-null default when adding a NOT NULL column, so existing rows get
        // 0.
        database.execSQL("ALTER TABLE main ADD COLUMN service_type INT NOT NULL default 0")
    }

    fun performMigration7to8(database: SupportSQLiteDatabase) {
        // The placeholder default only satisfies NOT NULL, and the next statement overwrites it
        // with each row's own resid.
        database.execSQL("ALTER TABLE main ADD COLUMN oldResId TEXT NOT NULL default '" + "RESID" + "'")
        database.execSQL("UPDATE main SET oldResId = resid")
        database.execSQL("ALTER TABLE cloudsync ADD COLUMN type INT NOT NULL default 1")
        database.execSQL("ALTER TABLE cloudsync ADD COLUMN status INT NOT NULL default 1")
    }

    fun performMigration8to9(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE main ADD COLUMN teamId TEXT NOT NULL default default_team")
    }

    fun performMigration9to10(database: SupportSQLiteDatabase) {
        // Only rows whose teamId is empty are changed, and they are set to default_team.
        database.execSQL("UPDATE main SET teamId = 'default_team' WHERE teamId = ''")
    }

    fun migrateOldTable(database: SupportSQLiteDatabase) {
        // Creates the target tables if they are missing. It then copies every ewfile row into main
        // with fixed parentid, deletedtime, collabid, document type and isoffline values, plus the
        // ZUID read from preferences.
        database.execSQL("CREATE TABLE IF NOT EXISTS main(resid TEXT PRIMARY KEY NOT NULL,parentid TEXT,filename TEXT,createdtime TEXT,modifiedtime TEXT,deletedtime TEXT,collabid TEXT,filetype TEXT,userzuid TEXT,documenttype TEXT,isoffline INT)")
        database.execSQL("CREATE TABLE IF NOT EXISTS cloudsync(resid TEXT NOT NULL UNIQUE)")
        database.execSQL(
            "INSERT INTO "
                    + "main (resid, parentid, filename, createdtime, modifiedtime, deletedtime, collabid, filetype, userzuid, documenttype, isoffline) "
                    + "SELECT RESOURCE_ID, 'folder', FILE_NAME, CREATED_TIME, MODIFIED_TIME, '-1', '12345', FILE_TYPE, " + "'" + AuthTokenUtils.getZUIDFromPref(
                context
            ) + "', '" + WriterConstants.documentType[0] + "', '1' "
                    + "FROM ewfile"
        )
        database.execSQL("DROP TABLE ewfile")
        // Templates and folders are discarded and every remaining row becomes FILE, so the
        // cloudsync inserts and the file renames below see only documents.
        database.delete(
            "main",
            "filetype = ?" + " OR " + "filetype = ?",
            arrayOf<String>("WRITER_TEMPLATE", "FOLDER")
        )
        database.execSQL("UPDATE main SET filetype = 'FILE'")
        val cursor = database.query("SELECT  * FROM main")
        val documentNames = HashMap<String, String>()
        // Column 0 is resid and column 2 is filename, following the CREATE TABLE order above.
        if (cursor.moveToFirst()) {
            do {
                val resID = cursor.getString(0)
                val fileName = cursor.getString(2)
                documentNames.put(resID, fileName)
            } while (cursor.moveToNext())
        }
        cursor.close()

        val cloudSyncTable = ContentValues()
        // All cloudsync inserts commit together. On SQLException the error is printed,
        // endTransaction rolls the inserts back, and the migration carries on. The same
        // ContentValues is reused because each put overwrites resid.
        try {
            database.beginTransaction()
            for ((key) in documentNames.entries) {
                cloudSyncTable.put("resid", key)
                database.insert("cloudsync", SQLiteDatabase.CONFLICT_REPLACE, cloudSyncTable)
            }
            database.setTransactionSuccessful()
        } catch (e: SQLException) {
            e.printStackTrace()
        } finally {
            database.endTransaction()
        }

        // Old documents were stored by name; rename them to their resource-id based path
        for ((key, value) in documentNames.entries) {
            // For example, resid abc named Report moves from Report.zw, in the directory of
            // getFilePath("abc"), to that path itself.
            val oldZwPath = FileAPIImpl(context).getFilePath(key)
            val directory = File(oldZwPath).getParentFile()
            val newFileName = "$value.zw"
            val oldDocument = File(directory, newFileName)
            val newDocument = File(oldZwPath)
            oldDocument.renameTo(newDocument)
        }
    }

    fun dropOldTable(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS ewfile")
    }

    fun migrateMainTableColumns(database: SupportSQLiteDatabase) {
        val tempTableName = "temp_" + "main"
        // The table is renamed, recreated with the listed columns, refilled and the old copy
        // dropped, so any column not listed is lost. The old main must already have
        // isAvailableOffline and status.
        database.execSQL("ALTER TABLE main RENAME TO " + tempTableName)
        database.execSQL("CREATE TABLE main (resid TEXT PRIMARY KEY NOT NULL,parentid TEXT,filename TEXT,createdtime TEXT,modifiedtime TEXT,deletedtime TEXT,collabid TEXT,filetype TEXT,userzuid TEXT,documenttype TEXT,isoffline INTEGER,isAvailableOffline INTEGER,status INTEGER)")
        database.execSQL("INSERT INTO main (resid, parentid, filename, createdtime, modifiedtime, deletedtime, collabid, filetype, userzuid, documenttype, isoffline, isAvailableOffline, status) "
                + "SELECT resid, parentid, filename, createdtime, modifiedtime, deletedtime, collabid, filetype, userzuid, documenttype, isoffline, isAvailableOffline, status " + "FROM " + tempTableName)
        database.execSQL("DROP TABLE " + tempTableName)
    }

    fun migrateSyncTable(database: SupportSQLiteDatabase) {
        val tempTableName = "temp_" + "cloudsync"
        database.execSQL("ALTER TABLE cloudsync RENAME TO " + tempTableName)
        // Recreates cloudsync with resid as PRIMARY KEY NOT NULL in place of the earlier UNIQUE
        // column, copying every resid across.
        database.execSQL("CREATE TABLE IF NOT EXISTS cloudsync(resid TEXT PRIMARY KEY NOT NULL)")
        database.execSQL("INSERT INTO cloudsync (resid) "
                + "SELECT resid " + "FROM " + tempTableName)
        database.execSQL("DROP TABLE " + tempTableName)
    }

    fun migrateNotificationsTable(database: SupportSQLiteDatabase) {
        val tempTableName = "temp_" + "notifications"
        database.execSQL("ALTER TABLE notifications RENAME TO " + tempTableName)
        database.execSQL("CREATE TABLE IF NOT EXISTS notifications("
                + "notification_id INTEGER PRIMARY KEY NOT NULL,"
                + "resid TEXT,"
                + "zuid TEXT,"
                + "action TEXT,"
                + "action_id TEXT,"
                + "action_obj TEXT,"
                + "time TEXT,"
                + "read INTEGER)")
        database.execSQL("INSERT INTO notifications (notification_id, resid, zuid, action, action_id, action_obj, time, read) "
                + "SELECT notification_id, resid, zuid, action, action_id, action_obj, time, read " + "FROM " + tempTableName)
        database.execSQL("DROP TABLE " + tempTableName)
        // Dropping the renamed table also dropped the trigger that moved with it during the
        // rename, so the trigger is created again on the new table.
        database.execSQL(TRIGGER_DELETE_NOTIFICATION)
    }

    fun availableOfflineColumnMigration(database: SupportSQLiteDatabase) {
        val files = ArrayList<ZohoFile>()
        // Only FILE rows with status 1 are read, newest modification first.
        val query = "SELECT * FROM main where status = 1 AND " + "filetype = 'FILE' ORDER BY modifiedtime DESC"

        val cursor = database.query(query)

        if (cursor.moveToPosition(0)) {
            do {
                val file: ZohoFile? = if ("FILE" == cursor.getString(7)) {
                    // Indices 0 to 12 follow the column order set by migrateMainTableColumns. The
                    // last three arguments are fixed values, with resid passed a second time.
                    ZohoFile(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getInt(10),
                        cursor.getInt(11),
                        cursor.getInt(12),
                        0,
                        cursor.getString(0),
                        "default_team"
                    )
                } else
                    null

                if (file != null) {
                    files.add(file)
                }
            } while (cursor.moveToNext())
        }

        cursor.close()

        for (file in files) {
            // A file already flagged as available offline keeps its value. One that exists on disk
            // as a regular file but is unflagged is set to 2.
            if (!file.isFolder) {
                val localPath = file.getLocalPath(context)
                val localFile = File(localPath)

                if (localFile.exists() && localFile.isFile && !file.isAvailableOffline) {
                    updateFileInfo(database, file.resID, "isAvailableOffline", 2)
                }
            }
        }
    }

    /**
     * Sets one integer column on the main row matching resourceId and returns the number of rows
     * updated.
     */
    protected fun updateFileInfo(database: SupportSQLiteDatabase, resourceId: String, column: String, value: Int): Int {
        val values = ContentValues()
        values.put(column, value)

        val whereQuery = "resid = ?"
        val whereCols = arrayOf(resourceId)

        return database.update("main", SQLiteDatabase.CONFLICT_REPLACE, values, whereQuery, whereCols)
    }
}
