/*
 * Declares the app's Room database and hands out one shared instance of it. Callers get the
 * instance from getDatabase and then call one of the abstract accessors, whose DAO implementations
 * Room generates, to read and write the cached tables. The static INSTANCE is the only shared
 * state; it is built lazily on first call and reused after that. Two Migration objects hold the
 * ALTER TABLE steps that bring older on-disk schemas forward, and the builder in getDatabase
 * decides how a version change is handled.
 */
package com.zoho.work.drive.kit.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.work.drive.kit.db.interfaces.APIFetchLoaderDao;
import com.zoho.work.drive.kit.db.interfaces.DocsUserRoleDao;
import com.zoho.work.drive.kit.db.interfaces.EnterpriseDao;
import com.zoho.work.drive.kit.db.interfaces.FileIdEntryDao;
import com.zoho.work.drive.kit.db.interfaces.FilesDao;
import com.zoho.work.drive.kit.db.interfaces.LicenseDao;
import com.zoho.work.drive.kit.db.interfaces.OrganizationDao;
import com.zoho.work.drive.kit.db.interfaces.PermissionDao;
import com.zoho.work.drive.kit.db.interfaces.PrivateSpaceDao;
import com.zoho.work.drive.kit.db.interfaces.TeamDao;
import com.zoho.work.drive.kit.db.interfaces.UserDao;
import com.zoho.work.drive.kit.db.interfaces.WorkSpaceDao;

/**
 * Room generates the concrete subclass and the bodies of these accessors, so DAOs should be taken
 * from the instance that getDatabase returns and not built separately.
 */
public abstract class FilesAppDataBase extends RoomDatabase {
    public abstract FilesDao filesDao();
    public abstract TeamDao teamDao();
    public abstract FileIdEntryDao fileIdEntryDao();
    public abstract UserDao userDao();
    public abstract LicenseDao licenseDao();
    public abstract OrganizationDao organizationDao();
    public abstract PermissionDao permissionDao();
    public abstract PrivateSpaceDao privateSpaceDao();
    public abstract EnterpriseDao enterpriseDao();
    public abstract APIFetchLoaderDao apiFetchLoaderDao();
    public abstract DocsUserRoleDao docsUserRoleDao();
    public abstract WorkSpaceDao workSpaceDao();


    /**
     * volatile makes a fully built database, published by one thread inside the synchronized
     * block, visible to threads doing the unlocked null check in getDatabase.
     */
    private static volatile FilesAppDataBase INSTANCE;

    /**
     * Runs when a version 3 database file is opened by a build that expects version 4. Each column
     * is added by its own statement because SQLite's ALTER TABLE ADD COLUMN takes one column at a
     * time. No DEFAULT or NOT NULL is given, so rows that already exist read NULL in every new
     * column until they are rewritten.
     */
    private final static Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE teamInfo ADD COLUMN productType INTEGER");
            database.execSQL("ALTER TABLE teamInfo ADD COLUMN owner TEXT");
            database.execSQL("ALTER TABLE workspace ADD COLUMN isOrgTeamFolder INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN size TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN storageUsed TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN filesCount TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN foldersCount TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN sizeInBytes INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN storageUsedInBytes INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN isOffline INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN offlineStatus INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN isOfflineParentFolder INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN downloadPath TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN downloadPercentage INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN offlineTime INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN rootParentID TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN folderDownloadStatus TEXT");
        }
    };

    /**
     * Adds further columns to six tables: filesInfo, licenseInfo, permissionInfo,
     * privateSpaceInfo, teamInfo and userInfo. The sortBy, sortOrder, filteredy and layout group
     * repeats on filesInfo, privateSpaceInfo and userInfo. As in the 3 to 4 step, existing rows
     * get NULL in each added column.
     */
    private final static Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN userAccessTimeI18 TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN isAppAssociated INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN isFillableResource INTEGER");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN sortBy TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN sortOrder TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN filteredy TEXT");
            database.execSQL("ALTER TABLE filesInfo ADD COLUMN layout TEXT");

            database.execSQL("ALTER TABLE licenseInfo ADD COLUMN servicePlan TEXT");
            database.execSQL("ALTER TABLE licenseInfo ADD COLUMN integPlanType TEXT");
            database.execSQL("ALTER TABLE licenseInfo ADD COLUMN allowedExternalLinkCreation TEXT");
            database.execSQL("ALTER TABLE licenseInfo ADD COLUMN noOfPurchasedGuestUsers TEXT");
            database.execSQL("ALTER TABLE licenseInfo ADD COLUMN remainingGuestUsers TEXT");
            database.execSQL("ALTER TABLE licenseInfo ADD COLUMN display_total_purchased_addon_storage TEXT");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN allowSharingOutside INTEGER");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN permalink INTEGER");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN sharedToMemberType INTEGER");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN appData TEXT");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN association_id TEXT");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN entity_id TEXT");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN entity_label TEXT");
            database.execSQL("ALTER TABLE permissionInfo ADD COLUMN entity_value TEXT");
            database.execSQL("ALTER TABLE privateSpaceInfo ADD COLUMN sortBy TEXT");
            database.execSQL("ALTER TABLE privateSpaceInfo ADD COLUMN sortOrder TEXT");
            database.execSQL("ALTER TABLE privateSpaceInfo ADD COLUMN filteredy TEXT");
            database.execSQL("ALTER TABLE privateSpaceInfo ADD COLUMN layout TEXT");

            database.execSQL("ALTER TABLE teamInfo ADD COLUMN isGuestUser INTEGER");

            database.execSQL("ALTER TABLE userInfo ADD COLUMN invitedTime LONG");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN memberType INTEGER");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN expiryDateInMillis LONG");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN hasMyfolder INTEGER");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN isForceAdd INTEGER");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN sortBy TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN sortOrder TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN filteredy TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN layout TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN labeledFilesLinks TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN labelsLinks TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN licenseLinks TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN workspacesLinks TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN incomingfilesLinks TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN incomingFolderLinks TEXT");
            database.execSQL("ALTER TABLE userInfo ADD COLUMN organizationLink TEXT");
        }
    };

    /**
     * Uses double-checked locking. The first null check skips the lock once the instance exists,
     * and the second check, inside the lock, stops two threads that both saw null from each
     * building a database. Only the first caller's context is used; later contexts are ignored.
     */
    public static FilesAppDataBase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (FilesAppDataBase.class) {
                if (INSTANCE == null) {
                    // The application context is passed so that the singleton never holds on to an
                    // Activity. addMigrations supplies the 3 to 4 path. For any version change
                    // with no supplied path, fallbackToDestructiveMigration makes Room drop and
                    // recreate the tables, so cached rows are lost instead of the open failing.
                    // allowMainThreadQueries turns off Room's main-thread check, so DAO calls made
                    // on the UI thread block it instead of throwing.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            FilesAppDataBase.class, "wd_files_kit_db").addMigrations(MIGRATION_3_4).allowMainThreadQueries().fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        // Every call returns the same object, so it must not be closed by one caller while others
        // still use it.
        return INSTANCE;
    }

}
