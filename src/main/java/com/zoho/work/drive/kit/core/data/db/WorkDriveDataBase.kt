/*
 * Declares the Room database for the core cache in the file wd_core_db and hands out one shared
 * instance of it. getDatabase builds it on first call. If SharedPref holds a database key, it
 * first converts an existing plain file to SQLCipher, then opens the file through a SQLCipher
 * factory using that same key; otherwise it opens plain SQLite. Version 3 reaches version 4
 * through an explicit migration, and any other older version is dropped and recreated. The
 * companion's database property returns the separate FilesAppDataBase instead.
 */
package com.zoho.work.drive.kit.core.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.work.drive.kit.core.CoreModule
import com.zoho.work.drive.kit.core.data.SharedPref
import com.zoho.work.drive.kit.core.data.db.dao.APIFetchLoaderDao
import com.zoho.work.drive.kit.core.data.db.dao.FileIdEntryDao
import com.zoho.work.drive.kit.core.data.db.dao.LicenseDao
import com.zoho.work.drive.kit.core.data.db.dao.OrganizationDao
import com.zoho.work.drive.kit.core.data.db.dao.PermissionDao
import com.zoho.work.drive.kit.core.data.db.dao.PrivateSpaceDao
import com.zoho.work.drive.kit.core.data.db.dao.ResourceShareInfoDao
import com.zoho.work.drive.kit.core.data.db.dao.TeamDao
import com.zoho.work.drive.kit.core.data.db.dao.UserDao
import com.zoho.work.drive.kit.core.data.db.dao.WorkSpaceDao
import com.zoho.work.drive.kit.core.data.db.dto.APIFetchLoaderDto
import com.zoho.work.drive.kit.core.data.db.dto.FileIdEntry
import com.zoho.work.drive.kit.core.data.db.dto.LicenseDto
import com.zoho.work.drive.kit.core.data.db.dto.OrganizationDto
import com.zoho.work.drive.kit.core.data.db.dto.PermissionDto
import com.zoho.work.drive.kit.core.data.db.dto.PrivateSpaceDto
import com.zoho.work.drive.kit.core.data.db.dto.ResourceShareInfoDto
import com.zoho.work.drive.kit.core.data.db.dto.TeamDto
import com.zoho.work.drive.kit.core.data.db.dto.UserDto
import com.zoho.work.drive.kit.core.data.db.dto.WorkspaceDto
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.writer.workmanager.SQLCipherUtils
import net.sqlcipher.database.SupportFactory
import java.nio.charset.StandardCharsets

/**
 * Changing any entity's columns requires raising the version and usually adding a migration, or
 * Room's schema check fails when it opens the file.
 */
@Database(
    entities = [
        FileIdEntry::class,
        WorkspaceDto::class,
        OrganizationDto::class,
        PrivateSpaceDto::class,
        TeamDto::class,
        LicenseDto::class,
        UserDto::class,
        PermissionDto::class,
        ResourceShareInfoDto::class,
        APIFetchLoaderDto::class
    ],
    version = 4
)
abstract class WorkDriveDataBase : RoomDatabase() {

    abstract fun fileIdEntryDao(): FileIdEntryDao
    abstract fun organizationDao(): OrganizationDao
    abstract fun privateSpaceDao(): PrivateSpaceDao
    abstract fun teamDao(): TeamDao
    abstract fun licenseDao(): LicenseDao
    abstract fun userDao(): UserDao
    abstract fun permissionDao(): PermissionDao
    abstract fun resourceShareInfoDao(): ResourceShareInfoDao
    abstract fun apiFetchLoaderDao(): APIFetchLoaderDao
    abstract fun workSpaceDao(): WorkSpaceDao
    companion object {

        /**
         * The added columns are nullable and have no default, so existing rows get NULL; Room's
         * schema validation then requires the matching entity fields to be nullable.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE teamInfo ADD COLUMN productType INTEGER")
                db.execSQL("ALTER TABLE teamInfo ADD COLUMN owner TEXT")
                db.execSQL("ALTER TABLE workspace ADD COLUMN isOrgTeamFolder INTEGER")
            }
        }

        /**
         * The kit's cache database, in the same file (wd_files_kit_db): the kit's start, initial
         * load and screens fill it, so FeaturesModule's cache checks read and clear it here.
         * This class's own database (getDatabase) keeps a file of its own, wd_core_db: the two
         * differ in version and schema, and each would drop the other's tables on that one file.
         */
        @get:JvmName("database")
        val database: FilesAppDataBase?
            get() = FilesAppDataBase.getDatabase(CoreModule.applicationContext)

        /**
         * Volatile lets the unsynchronized null check below see a fully built instance published
         * by another thread.
         */
        @Volatile
        private var instance: WorkDriveDataBase? = null

        /**
         * The first build happens under both the method lock and the class lock; later calls just
         * return the cached instance.
         */
        @Synchronized
        fun getDatabase(): WorkDriveDataBase {
            if (instance == null) {
                synchronized(WorkDriveDataBase::class.java) {
                    if (instance == null) {
                        // Encrypt an existing plain database before opening it with SQLCipher
                        CoreModule.encryptionKey.value?.let {
                            // The same UTF-8 bytes go to SupportFactory below, so the file is
                            // encrypted with the passphrase it is later opened with.
                            SQLCipherUtils.encryptIfNot(CoreModule.applicationContext, "wd_core_db", it.toByteArray(StandardCharsets.UTF_8))
                        }
                        // With allowMainThreadQueries, DAO calls may run on the UI thread. Only
                        // 3→4 has a migration: a file at version 3 keeps its rows, while one at
                        // version 2 is dropped and rebuilt empty by
                        // fallbackToDestructiveMigration.
                        instance = Room.databaseBuilder(
                            CoreModule.applicationContext,
                            WorkDriveDataBase::class.java,
                            "wd_core_db"
                        ).addMigrations(MIGRATION_3_4).allowMainThreadQueries()
                            .openHelperFactory(CoreModule.encryptionKey.value?.let { passphrase ->
                                val byteArray = passphrase.toByteArray(StandardCharsets.UTF_8)
                                // With no key, the factory argument is null and Room uses its
                                // default, unencrypted helper.
                                SupportFactory(byteArray)
                            }).fallbackToDestructiveMigration().build()
                    }
                }
            }
            // Non-null here, because the block above assigns instance whenever it was null.
            return instance!!
        }
    }

}

/**
 * The key the core database is encrypted with: the one SharedPref keeps (setDbEncryptionKey), or
 * null, for a plain SQLite file, while none is stored.
 */
internal val CoreModule.encryptionKey: Lazy<String?>
    get() = lazyOf(SharedPref.getDbEncryptionKey()?.takeIf { it.isNotEmpty() })
