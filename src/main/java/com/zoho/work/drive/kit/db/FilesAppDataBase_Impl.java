/*
 * Defines the concrete local database behind twelve cache tables. It creates, drops, checks and
 * empties those tables, and it hands out one lazily built data-access object per DAO interface.
 * createOpenHelper wraps a RoomOpenHelper. Its delegate holds the schema SQL, the drop path, the
 * callback fan-out and a column-by-column schema check, and Room calls these when the file is
 * created, opened or upgraded. The same twelve table names recur in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means editing every one of those places in step.
 */
package com.zoho.work.drive.kit.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.work.drive.kit.db.interfaces.APIFetchLoaderDao;
import com.zoho.work.drive.kit.db.interfaces.APIFetchLoaderDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.DocsUserRoleDao;
import com.zoho.work.drive.kit.db.interfaces.DocsUserRoleDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.EnterpriseDao;
import com.zoho.work.drive.kit.db.interfaces.EnterpriseDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.FileIdEntryDao;
import com.zoho.work.drive.kit.db.interfaces.FileIdEntryDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.FilesDao;
import com.zoho.work.drive.kit.db.interfaces.FilesDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.LicenseDao;
import com.zoho.work.drive.kit.db.interfaces.LicenseDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.OrganizationDao;
import com.zoho.work.drive.kit.db.interfaces.OrganizationDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.PermissionDao;
import com.zoho.work.drive.kit.db.interfaces.PermissionDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.PrivateSpaceDao;
import com.zoho.work.drive.kit.db.interfaces.PrivateSpaceDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.TeamDao;
import com.zoho.work.drive.kit.db.interfaces.TeamDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.UserDao;
import com.zoho.work.drive.kit.db.interfaces.UserDao_Impl;
import com.zoho.work.drive.kit.db.interfaces.WorkSpaceDao;
import com.zoho.work.drive.kit.db.interfaces.WorkSpaceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of FilesAppDataBase that the Room runtime builds through the database builder.
 * It holds no table data itself, only twelve cached DAO references and the schema knowledge passed
 * to the open helper. The whole class shares one monitor, this instance, for DAO creation, so the
 * accessors below never build two DAOs of the same kind for one database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesAppDataBase_Impl extends FilesAppDataBase {
  // Cache for userDao(). It is null until the first call and is never reset to null in this class.
  // The field is volatile so that the unlocked first read in the accessor sees a fully constructed
  // object published inside the synchronized block, and not a half-initialised one.
  private volatile UserDao _userDao;

  // Cache for enterpriseDao(), filled once on first request under the instance lock. Being
  // volatile lets the fast path read it without locking.
  private volatile EnterpriseDao _enterpriseDao;

  // Cache for teamDao(). It follows the same volatile double-checked pattern as the other DAO
  // fields, so it is written at most once per database instance.
  private volatile TeamDao _teamDao;

  // Cache for workSpaceDao(). It stays null until requested, then holds the same instance for the
  // life of this database object.
  private volatile WorkSpaceDao _workSpaceDao;

  // Cache for filesDao(). It is filled lazily and read without the lock once set, which relies on
  // the volatile modifier.
  private volatile FilesDao _filesDao;

  // Cache for fileIdEntryDao(). It is written once inside the synchronized block and read freely
  // afterwards.
  private volatile FileIdEntryDao _fileIdEntryDao;

  // Cache for privateSpaceDao(). It follows the same lazily published pattern as the fields above.
  private volatile PrivateSpaceDao _privateSpaceDao;

  // Cache for licenseDao(). It is null until first use and set once under the shared lock.
  private volatile LicenseDao _licenseDao;

  // Cache for docsUserRoleDao(). It is volatile so that readers outside the lock see the finished
  // object.
  private volatile DocsUserRoleDao _docsUserRoleDao;

  // Cache for apiFetchLoaderDao(). The field keeps its odd capitalisation; only the accessor below
  // refers to it.
  private volatile APIFetchLoaderDao _aPIFetchLoaderDao;

  // Cache for permissionDao(). It is written at most once per database instance.
  private volatile PermissionDao _permissionDao;

  // Cache for organizationDao(), the last of the twelve lazily built DAOs that share the instance
  // lock.
  private volatile OrganizationDao _organizationDao;

  // The RoomDatabase base class calls this once while it initialises from the builder's
  // configuration, and the helper returned becomes what getOpenHelper() yields from then on.
  // Building the helper does not open the file; the create, upgrade, validate and open steps in
  // the delegate run only when a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 6. When an existing file reports a lower version,
    // RoomOpenHelper applies the migrations found in the configuration. If none fit and
    // destructive fallback is allowed, it calls dropAllTables and then createAllTables; otherwise
    // it throws. The two hash strings passed after the delegate are what RoomOpenHelper checks
    // against the value stored in room_master_table on open. The first must equal the one inserted
    // in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // RoomOpenHelper calls this for a brand-new file and again right after dropAllTables in a
      // destructive upgrade. Every statement uses IF NOT EXISTS, so running it over existing
      // tables leaves them untouched and does not alter their columns. Each column's type, NOT
      // NULL flag and primary key written here must agree exactly with the expectations in
      // onValidateSchema, or the first validation after an upgrade fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In userInfo, id is the TEXT primary key. Of the other 58 columns, only
        // unreadCountMyspace and lastLoginTimeInMillisecond are NOT NULL. An insert that leaves
        // either of those NULL is rejected by SQLite with a constraint error, while every other
        // column accepts NULL. Columns ending in Links and ViewPref are plain TEXT here; any
        // conversion to richer types happens outside this file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userInfo` (`id` TEXT NOT NULL, `preferredView` TEXT, `edition` TEXT, `isPersonalExist` TEXT, `zuid` TEXT, `emailId` TEXT, `displayName` TEXT, `preferredTeamId` TEXT, `roleId` INTEGER, `sharedTo` TEXT, `avatarUrl` TEXT, `enterpriseZsoid` TEXT, `status` TEXT, `categoryId` TEXT, `isUnreadMyspace` INTEGER, `unreadCountMyspace` INTEGER NOT NULL, `userType` INTEGER, `isNewuiEnable` INTEGER, `lastLoginTimeInMillisecond` INTEGER NOT NULL, `lastLoginTime` TEXT, `reinvite` INTEGER, `notify` INTEGER, `capability` TEXT, `userLinks` TEXT, `teamLinks` TEXT, `enterpriseLinks` TEXT, `currentusersLinks` TEXT, `contactsLinks` TEXT, `favoritedLinks` TEXT, `unreadLinks` TEXT, `collaboratorsLinks` TEXT, `recordsLinks` TEXT, `recentLinks` TEXT, `privateSpaceLinks` TEXT, `recordsuggestionsLinks` TEXT, `groupsLinks` TEXT, `notificationLinks` TEXT, `isSyncEnabled` INTEGER, `isMobileEnabled` INTEGER, `connectedDevices` INTEGER, `filesViewPref` TEXT, `favoritedfilesViewPref` TEXT, `incomingfilesViewPref` TEXT, `outgoingfilesViewPref` TEXT, `trashedfilesViewPref` TEXT, `devicesLinks` TEXT, `invitedTime` INTEGER, `memberType` INTEGER, `expiryDateInMillis` INTEGER, `hasMyfolder` INTEGER, `isForceAdd` INTEGER, `viewPref` TEXT, `labeledFilesLinks` TEXT, `labelsLinks` TEXT, `licenseLinks` TEXT, `workspacesLinks` TEXT, `incomingfilesLinks` TEXT, `incomingFolderLinks` TEXT, `organizationLink` TEXT, PRIMARY KEY(`id`))");
        // Unlike userInfo, every one of the 17 EnterpriseInfo columns is NOT NULL, including all
        // the TEXT link columns and both INTEGER notification fields. A row can only be written
        // when each field carries a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnterpriseInfo` (`id` TEXT NOT NULL, `orgName` TEXT NOT NULL, `description` TEXT NOT NULL, `superadminContact` TEXT NOT NULL, `isNewNotification` INTEGER NOT NULL, `notificationCount` INTEGER NOT NULL, `selfLinks` TEXT NOT NULL, `teamsLinks` TEXT NOT NULL, `recordsLinks` TEXT NOT NULL, `recordsuggestionsLinks` TEXT NOT NULL, `settingsLinks` TEXT NOT NULL, `usersLinks` TEXT NOT NULL, `workspacesLinks` TEXT NOT NULL, `currentusersLinks` TEXT NOT NULL, `accesschartdataLinks` TEXT NOT NULL, `timelineLinks` TEXT NOT NULL, `licenseLinks` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In teamInfo, only the id key is NOT NULL; the other 45 columns accept NULL. Boolean-like
        // fields such as isPreferred and isGuestUser are stored as nullable INTEGER, so three
        // states (NULL, 0, non-zero) can appear in the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teamInfo` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `createdTime` TEXT, `modifiedTime` TEXT, `createdTimeInMillisecond` INTEGER, `modifiedTimeInMillisecond` INTEGER, `color` TEXT, `sharedStatus` TEXT, `isPreferred` INTEGER, `capabilities` TEXT, `isCurrentUserAdmin` INTEGER, `roleId` INTEGER, `memberStatus` INTEGER, `superadminContact` TEXT, `isCurrentUserSuperAdmin` INTEGER, `isNewNotification` INTEGER, `notificationCount` INTEGER, `planType` INTEGER, `license_status` INTEGER, `linkStartCharacters` TEXT, `createdTimeI18` TEXT, `modifiedTimeI18` TEXT, `unreadCount` INTEGER, `isPartof` INTEGER, `isDiscoverable` INTEGER, `userCount` INTEGER, `isDirectoryEnabled` INTEGER, `isUnread` INTEGER, `invitedBy` TEXT, `parentId` TEXT, `teamLinks` TEXT, `workspacesLinks` TEXT, `usersLinks` TEXT, `eventsLinks` TEXT, `currentuserLinks` TEXT, `recordsLinks` TEXT, `recordsuggestionsLinks` TEXT, `productType` INTEGER, `owner` TEXT, `timelineLinks` TEXT, `accessChartDataLinks` TEXT, `settingsLinks` TEXT, `groupsLinks` TEXT, `licenseLinks` TEXT, `isGuestUser` INTEGER, PRIMARY KEY(`id`))");
        // The workspace table is keyed by workspaceId rather than id. Besides the key, only status
        // and groupsCount are NOT NULL. Note that unreadCount is declared TEXT here but INTEGER in
        // teamInfo and OrganizationInfo. Each table is validated on its own, so changing one
        // declaration does not affect the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workspace` (`workspaceId` TEXT NOT NULL, `name` TEXT, `parentId` TEXT, `isPublicWithinTeam` INTEGER, `createdBy` TEXT, `createdByZuid` TEXT, `createdTime` TEXT, `createdTimeInMilliseconds` INTEGER, `description` TEXT, `isBuiltIn` INTEGER, `lastAccessedTime` TEXT, `lastAccessedTimeInMilliseconds` INTEGER, `lastAccessedBy` TEXT, `isPartof` INTEGER, `collaboratorsCount` INTEGER, `isUnread` INTEGER, `roleId` INTEGER, `unreadCount` TEXT, `isDefault` INTEGER, `capabilities` TEXT, `isCurrentUserAdmin` INTEGER, `isShareAllowed` INTEGER, `status` INTEGER NOT NULL, `groupsCount` INTEGER NOT NULL, `workspaceLinks` TEXT, `permissionsLinks` TEXT, `filesLinks` TEXT, `trashedfilesLinks` TEXT, `incomingfoldersLinks` TEXT, `mydraftsLinks` TEXT, `unreadfilesLinks` TEXT, `foldersLinks` TEXT, `timelineLinks` TEXT, `incomingfileslinks` TEXT, `outgoingfileslinks` TEXT, `settingsLinks` TEXT, `deletedFilesLinks` TEXT, `copyLinks` TEXT, `isOrgTeamFolder` INTEGER, `resourceId` TEXT, `filesViewPref` TEXT, `sharedViewPref` TEXT, `unreadViewPref` TEXT, `incomingfilesViewPref` TEXT, `linksoflinks` TEXT, `appEntityLinks` TEXT, PRIMARY KEY(`workspaceId`))");
        // filesInfo is the widest table, with 89 columns, and only the resourceId key is NOT NULL.
        // The trailing columns from isOffline to folderDownloadStatus form a group of download and
        // offline state stored on the same row as the file's other data. Clearing or replacing a
        // row therefore also discards that state.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filesInfo` (`resourceId` TEXT NOT NULL, `favorite` INTEGER, `name` TEXT, `type` TEXT, `extn` TEXT, `parentId` TEXT, `path` TEXT, `status` INTEGER, `createdTimeInMillisecond` INTEGER, `createdBy` TEXT, `createdTime` TEXT, `modifiedBy` TEXT, `lockVersion` TEXT, `lockedBy` TEXT, `locked` INTEGER, `lockStatus` INTEGER, `checkinNotes` TEXT, `iconClass` TEXT, `modifiedTimeInMillisecond` INTEGER, `modifiedTime` TEXT, `openedTimeInMillisecond` INTEGER, `openedTime` TEXT, `serviceType` TEXT, `description` TEXT, `permalink` TEXT, `downloadUrl` TEXT, `thumbnailUrl` TEXT, `infoUrl` TEXT, `unread` INTEGER, `newBadgeCount` INTEGER, `editBadgeCount` INTEGER, `commentBadgeCount` INTEGER, `capabilities` TEXT, `hasFolders` INTEGER, `organized` INTEGER, `keepOriginal` INTEGER, `libraryId` TEXT, `userAccessTime` TEXT, `userAccessTimeInMills` TEXT, `recentAction` TEXT, `convEngineType` INTEGER, `isFolder` INTEGER, `selfLinks` TEXT, `filesLinks` TEXT, `foldersLinks` TEXT, `permissionLinks` TEXT, `accessdataLinks` TEXT, `timelineLinks` TEXT, `commentsLink` TEXT, `versionsLinks` TEXT, `parentFoldersLink` TEXT, `resourcepropertiesLink` TEXT, `breadcrumbsLink` TEXT, `previewInfoLinks` TEXT, `accessChartDataLinks` TEXT, `linksoflinks` TEXT, `publicLinkofLinks` TEXT, `unzipLinks` TEXT, `previewZipLinks` TEXT, `importFileLinks` TEXT, `copyLinks` TEXT, `resourceType` INTEGER, `filesViewPref` TEXT, `sharedViewPref` TEXT, `unreadViewPref` TEXT, `incomingfilesViewPref` TEXT, `creator` TEXT, `uploadedTimeInMillisecond` INTEGER, `uploadedTime` TEXT, `orgId` TEXT, `teamId` TEXT, `appEntityLinks` TEXT, `storageInfo` TEXT, `userAccessTimeI18` TEXT, `viewPref` TEXT, `isAppAssociated` INTEGER, `isFillableResource` INTEGER, `customMetaDataLinks` TEXT, `appDataLinks` TEXT, `resourceproperties` TEXT, `previewInfo` TEXT, `isOffline` INTEGER, `offlineStatus` INTEGER, `isOfflineParentFolder` INTEGER, `downloadPath` TEXT, `downloadPercentage` INTEGER, `offlineTime` INTEGER, `rootParentID` TEXT, `folderDownloadStatus` TEXT, PRIMARY KEY(`resourceId`))");
        // fileIdEntry pairs a resourceID key with a nullable parentID and a NOT NULL pagingCount.
        // Writing the same resourceID twice replaces or conflicts with the existing row, depending
        // on the DAO's conflict strategy, since the key is unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fileIdEntry` (`resourceID` TEXT NOT NULL, `parentID` TEXT, `pagingCount` INTEGER NOT NULL, PRIMARY KEY(`resourceID`))");
        // Every one of the 14 privateSpaceInfo columns is NOT NULL, so a row needs all of its view
        // preference and link fields filled before it can be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `privateSpaceInfo` (`privatespaceId` TEXT NOT NULL, `isUnreadMyspace` INTEGER NOT NULL, `unreadCountMyspace` INTEGER NOT NULL, `filesViewPref` TEXT NOT NULL, `incomingfilesViewPref` TEXT NOT NULL, `outgoingfilesViewPref` TEXT NOT NULL, `trashedfilesViewPref` TEXT NOT NULL, `filesLinks` TEXT NOT NULL, `foldersLinks` TEXT NOT NULL, `incomingfilesLinks` TEXT NOT NULL, `incomingFolderLinks` TEXT NOT NULL, `outgoingLinks` TEXT NOT NULL, `trashedLinks` TEXT NOT NULL, `viewPref` TEXT NOT NULL, PRIMARY KEY(`privatespaceId`))");
        // In licenseInfo, all 36 columns are NOT NULL except servicePlan and integPlanType. That
        // includes many INTEGER quantities such as allowedSpaceBytes and the user counts, so
        // absent values must be supplied as numbers rather than left NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `licenseInfo` (`licenseId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `status` INTEGER NOT NULL, `displayStatus` TEXT NOT NULL, `planType` INTEGER NOT NULL, `displayPlanType` TEXT NOT NULL, `payPeriod` INTEGER NOT NULL, `displayPayPeriod` TEXT NOT NULL, `noOfPurchasedUsers` INTEGER NOT NULL, `serviceType` INTEGER NOT NULL, `displayServiceType` TEXT NOT NULL, `purchasedFor` INTEGER NOT NULL, `purchasedBy` INTEGER NOT NULL, `policyInfoId` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `displayStartDate` TEXT NOT NULL, `billingDate` INTEGER NOT NULL, `displayBillingDate` TEXT NOT NULL, `allowedSpace` INTEGER NOT NULL, `allowedSpaceBytes` INTEGER NOT NULL, `displayAllowedSpace` TEXT NOT NULL, `bundleId` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `remainingDaysForLicenseExpiry` INTEGER NOT NULL, `licenseMode` INTEGER NOT NULL, `i18nLabelPlanName` TEXT NOT NULL, `additionalStorage` INTEGER NOT NULL, `remainingLicenseUsers` INTEGER NOT NULL, `selfLinks` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `servicePlan` TEXT, `integPlanType` TEXT, `allowedExternalLinkCreation` INTEGER NOT NULL, `noOfPurchasedGuestUsers` INTEGER NOT NULL, `remainingGuestUsers` INTEGER NOT NULL, `display_total_purchased_addon_storage` TEXT NOT NULL, PRIMARY KEY(`licenseId`))");
        // roleInfo is keyed by primary_id, declared INTEGER with a PRIMARY KEY table constraint;
        // in SQLite that makes it an alias of the rowid. The separate id column is nullable TEXT
        // with no unique index, so several rows may share the same id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roleInfo` (`primary_id` INTEGER NOT NULL, `edition_id` TEXT, `type` TEXT, `name` TEXT, `id` TEXT, `i18_label_name` TEXT, `is_default` TEXT, `link` TEXT, `description` TEXT, PRIMARY KEY(`primary_id`))");
        // TABLE_API_FETCH uses upper-case names and has three columns, all NOT NULL: API_FETCH_ID
        // as the TEXT key, DOC_PARENT_ID, and the INTEGER PAGING_OFFSET.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_API_FETCH` (`API_FETCH_ID` TEXT NOT NULL, `DOC_PARENT_ID` TEXT NOT NULL, `PAGING_OFFSET` INTEGER NOT NULL, PRIMARY KEY(`API_FETCH_ID`))");
        // In permissionInfo, only permissionid is NOT NULL. The resourceId column is plain TEXT
        // with no foreign key to filesInfo, so SQLite does not stop a permission row from
        // outliving its file row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `permissionInfo` (`permissionid` TEXT NOT NULL, `role` TEXT, `resourceId` TEXT, `shareTypeConstant` INTEGER, `sharedType` TEXT, `sharedByZuid` TEXT, `sharedBy` TEXT, `sharedToEntity` TEXT, `sharedStatus` TEXT, `emailId` TEXT, `displayName` TEXT, `roleId` INTEGER, `avatarUrl` TEXT, `isPasswordProtected` INTEGER, `allowDownload` INTEGER, `password` TEXT, `expirationDate` TEXT, `sendNotificationMail` INTEGER, `canLinkToDocs` INTEGER, `message` TEXT, `libraryId` TEXT, `shareTo` TEXT, `permissionLinks` TEXT, `allowSharingOutside` INTEGER, `permalink` TEXT, `sharedToMemberType` INTEGER, `appShareData` TEXT, PRIMARY KEY(`permissionid`))");
        // OrganizationInfo repeats most of teamInfo's columns and adds fields such as
        // isLastViewed, storageInfo, organizationType and orgLogo. Only id is NOT NULL across its
        // 55 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationInfo` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `createdTime` TEXT, `modifiedTime` TEXT, `createdTimeInMillisecond` INTEGER, `modifiedTimeInMillisecond` INTEGER, `color` TEXT, `sharedStatus` TEXT, `isPreferred` INTEGER, `isLastViewed` INTEGER, `capabilities` TEXT, `isCurrentUserAdmin` INTEGER, `roleId` INTEGER, `storageInfo` TEXT, `memberStatus` INTEGER, `superadminContact` TEXT, `isCurrentUserSuperAdmin` INTEGER, `isNewNotification` INTEGER, `notificationCount` INTEGER, `planType` INTEGER, `license_status` INTEGER, `linkStartCharacters` TEXT, `createdTimeI18` TEXT, `modifiedTimeI18` TEXT, `unreadCount` INTEGER, `isPartof` INTEGER, `isDiscoverable` INTEGER, `userCount` INTEGER, `isDirectoryEnabled` INTEGER, `isUnread` INTEGER, `invitedBy` TEXT, `parentId` TEXT, `productType` INTEGER, `owner` TEXT, `allow_create_builtin_ws` INTEGER, `enableMyspaceStorageRestriction` INTEGER, `isGuestUser` INTEGER, `memberType` INTEGER, `organizationType` INTEGER, `workspacesLinks` TEXT, `usersLinks` TEXT, `eventsLinks` TEXT, `currentuserLinks` TEXT, `recordsLinks` TEXT, `recordsuggestionsLinks` TEXT, `timelineLinks` TEXT, `accessChartDataLinks` TEXT, `settingsLinks` TEXT, `groupsLinks` TEXT, `licenseLinks` TEXT, `dataTemplatesLinks` TEXT, `teamsLink` TEXT, `librariesLink` TEXT, `orgLogo` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is Room's own bookkeeping table, not one of the entity tables. It is
        // not named in dropAllTables, clearAllTables or the invalidation tracker, so it survives a
        // destructive drop and a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row under key 42 stores the identity hash that RoomOpenHelper compares
        // against on each open. INSERT OR REPLACE overwrites that row instead of failing or adding
        // a second one, which matters when this method runs again after a destructive drop.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd610e98ef7ef51b06e29363e9953ae71')");
      }

      // Called on the destructive upgrade path. It removes the twelve entity tables with IF
      // EXISTS, so a table that is already missing does not raise an error. createAllTables then
      // runs immediately afterwards, so all cached rows are lost and the schema is rebuilt empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `userInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `EnterpriseInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `teamInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `workspace`");
        _db.execSQL("DROP TABLE IF EXISTS `filesInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `fileIdEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `privateSpaceInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `licenseInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `roleInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_API_FETCH`");
        _db.execSQL("DROP TABLE IF EXISTS `permissionInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationInfo`");
        // mCallbacks is the base class's list of callbacks registered on the builder, and it may
        // be null when none were added. The check avoids a NullPointerException in that case.
        if (mCallbacks != null) {
          // An index loop with the size read once calls the callbacks in registration order. Each
          // one is told about the destructive migration after the drops and before createAllTables
          // rebuilds the tables.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a newly created file, never on later opens of an existing
      // one. Registered callbacks can use it to seed rows, because the tables already exist at
      // this point.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The same null guard as in dropAllTables: with no callbacks registered, creation finishes
        // without any extra work.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after any create or upgrade steps and after the identity
      // hash check. The order of the three steps below matters.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in the base class first. Code reached from the tracker set-up
        // or from the callbacks that goes through the database object then uses this connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection. Without it, writes to the tables
        // listed in createInvalidationTracker would not be reported to observers such as LiveData
        // or Flow queries.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see a database that is open, stored and already tracked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes Room's FTS content-sync triggers so that
      // migrations can alter or recreate tables without old triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // None of the twelve tables is declared as an FTS table here, so this call has no trigger
        // of its own to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is done after migrations. The check that a migrated file really matches the
      // expected schema is left to onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations have run. It compares each table's expected shape with what
      // TableInfo.read finds in the live file, in a fixed order starting with userInfo and ending
      // with OrganizationInfo. The first mismatch returns at once, so the failure message
      // describes only that table even if later ones also differ. RoomOpenHelper then refuses to
      // open the database and throws with this message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 59 equals the number of userInfo columns put below. When adding a column
        // to the CREATE statement, also add a matching entry here, or validation reports a missing
        // or extra column.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(59);
        // The Column arguments are: name, declared type, whether NOT NULL, primary-key position (1
        // for the single key column, 0 for all others), expected default value (none here), and
        // the origin marker. The declared type is compared by its SQLite affinity rather than as
        // raw text.
        _columnsUserInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("preferredView", new TableInfo.Column("preferredView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("edition", new TableInfo.Column("edition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isPersonalExist", new TableInfo.Column("isPersonalExist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("zuid", new TableInfo.Column("zuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("preferredTeamId", new TableInfo.Column("preferredTeamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sharedTo", new TableInfo.Column("sharedTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("enterpriseZsoid", new TableInfo.Column("enterpriseZsoid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isUnreadMyspace", new TableInfo.Column("isUnreadMyspace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The true flag here mirrors unreadCountMyspace's NOT NULL in createAllTables. If the two
        // disagree, validation fails even though the table would otherwise work.
        _columnsUserInfo.put("unreadCountMyspace", new TableInfo.Column("unreadCountMyspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isNewuiEnable", new TableInfo.Column("isNewuiEnable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Likewise, lastLoginTimeInMillisecond must be flagged NOT NULL here to match the CREATE
        // statement.
        _columnsUserInfo.put("lastLoginTimeInMillisecond", new TableInfo.Column("lastLoginTimeInMillisecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("reinvite", new TableInfo.Column("reinvite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("notify", new TableInfo.Column("notify", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("capability", new TableInfo.Column("capability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userLinks", new TableInfo.Column("userLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("teamLinks", new TableInfo.Column("teamLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("enterpriseLinks", new TableInfo.Column("enterpriseLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("currentusersLinks", new TableInfo.Column("currentusersLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("contactsLinks", new TableInfo.Column("contactsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("favoritedLinks", new TableInfo.Column("favoritedLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("unreadLinks", new TableInfo.Column("unreadLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("collaboratorsLinks", new TableInfo.Column("collaboratorsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("recordsLinks", new TableInfo.Column("recordsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("recentLinks", new TableInfo.Column("recentLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("privateSpaceLinks", new TableInfo.Column("privateSpaceLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("recordsuggestionsLinks", new TableInfo.Column("recordsuggestionsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("groupsLinks", new TableInfo.Column("groupsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("notificationLinks", new TableInfo.Column("notificationLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isSyncEnabled", new TableInfo.Column("isSyncEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isMobileEnabled", new TableInfo.Column("isMobileEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("connectedDevices", new TableInfo.Column("connectedDevices", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("filesViewPref", new TableInfo.Column("filesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("favoritedfilesViewPref", new TableInfo.Column("favoritedfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("incomingfilesViewPref", new TableInfo.Column("incomingfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("outgoingfilesViewPref", new TableInfo.Column("outgoingfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("trashedfilesViewPref", new TableInfo.Column("trashedfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("devicesLinks", new TableInfo.Column("devicesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("invitedTime", new TableInfo.Column("invitedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("memberType", new TableInfo.Column("memberType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("expiryDateInMillis", new TableInfo.Column("expiryDateInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("hasMyfolder", new TableInfo.Column("hasMyfolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isForceAdd", new TableInfo.Column("isForceAdd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("viewPref", new TableInfo.Column("viewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("labeledFilesLinks", new TableInfo.Column("labeledFilesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("labelsLinks", new TableInfo.Column("labelsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("licenseLinks", new TableInfo.Column("licenseLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("workspacesLinks", new TableInfo.Column("workspacesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("incomingfilesLinks", new TableInfo.Column("incomingfilesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("incomingFolderLinks", new TableInfo.Column("incomingFolderLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("organizationLink", new TableInfo.Column("organizationLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so userInfo is expected to have no foreign keys and no indices.
        // TableInfo equality also compares these sets, not only the columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("userInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // Reads the actual columns, foreign keys and indices of userInfo from the open file. If
        // the table does not exist, the result has no columns and cannot equal the expected info.
        final TableInfo _existingUserInfo = TableInfo.read(_db, "userInfo");
        // A mismatch in any column name, affinity, NOT NULL flag or key position makes the two
        // objects unequal and stops validation here.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          // The message names the table and its entity class, then prints both descriptions, so a
          // failed migration shows exactly which columns differ.
          return new RoomOpenHelper.ValidationResult(false, "userInfo(com.zoho.work.drive.kit.db.dto.UserDto).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Seventeen entries follow, and every one is flagged NOT NULL, matching the EnterpriseInfo
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEnterpriseInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsEnterpriseInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("orgName", new TableInfo.Column("orgName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("superadminContact", new TableInfo.Column("superadminContact", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("isNewNotification", new TableInfo.Column("isNewNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("notificationCount", new TableInfo.Column("notificationCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("selfLinks", new TableInfo.Column("selfLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("teamsLinks", new TableInfo.Column("teamsLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("recordsLinks", new TableInfo.Column("recordsLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("recordsuggestionsLinks", new TableInfo.Column("recordsuggestionsLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("settingsLinks", new TableInfo.Column("settingsLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("usersLinks", new TableInfo.Column("usersLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("workspacesLinks", new TableInfo.Column("workspacesLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("currentusersLinks", new TableInfo.Column("currentusersLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("accesschartdataLinks", new TableInfo.Column("accesschartdataLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("timelineLinks", new TableInfo.Column("timelineLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseInfo.put("licenseLinks", new TableInfo.Column("licenseLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnterpriseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnterpriseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnterpriseInfo = new TableInfo("EnterpriseInfo", _columnsEnterpriseInfo, _foreignKeysEnterpriseInfo, _indicesEnterpriseInfo);
        // EnterpriseInfo is read and compared only if userInfo already matched, because any
        // earlier mismatch has returned.
        final TableInfo _existingEnterpriseInfo = TableInfo.read(_db, "EnterpriseInfo");
        if (! _infoEnterpriseInfo.equals(_existingEnterpriseInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "EnterpriseInfo(com.zoho.work.drive.kit.db.dto.EnterpriseDto).\n"
                  + " Expected:\n" + _infoEnterpriseInfo + "\n"
                  + " Found:\n" + _existingEnterpriseInfo);
        }
        // Capacity 46 matches the teamInfo column count. Apart from id, every column is expected
        // to be nullable.
        final HashMap<String, TableInfo.Column> _columnsTeamInfo = new HashMap<String, TableInfo.Column>(46);
        _columnsTeamInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("createdTimeInMillisecond", new TableInfo.Column("createdTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("modifiedTimeInMillisecond", new TableInfo.Column("modifiedTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("sharedStatus", new TableInfo.Column("sharedStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isPreferred", new TableInfo.Column("isPreferred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isCurrentUserAdmin", new TableInfo.Column("isCurrentUserAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("memberStatus", new TableInfo.Column("memberStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("superadminContact", new TableInfo.Column("superadminContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isCurrentUserSuperAdmin", new TableInfo.Column("isCurrentUserSuperAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isNewNotification", new TableInfo.Column("isNewNotification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("notificationCount", new TableInfo.Column("notificationCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("planType", new TableInfo.Column("planType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("license_status", new TableInfo.Column("license_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("linkStartCharacters", new TableInfo.Column("linkStartCharacters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("createdTimeI18", new TableInfo.Column("createdTimeI18", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("modifiedTimeI18", new TableInfo.Column("modifiedTimeI18", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isPartof", new TableInfo.Column("isPartof", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isDiscoverable", new TableInfo.Column("isDiscoverable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("userCount", new TableInfo.Column("userCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isDirectoryEnabled", new TableInfo.Column("isDirectoryEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("invitedBy", new TableInfo.Column("invitedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("teamLinks", new TableInfo.Column("teamLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("workspacesLinks", new TableInfo.Column("workspacesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("usersLinks", new TableInfo.Column("usersLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("eventsLinks", new TableInfo.Column("eventsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("currentuserLinks", new TableInfo.Column("currentuserLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("recordsLinks", new TableInfo.Column("recordsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("recordsuggestionsLinks", new TableInfo.Column("recordsuggestionsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("productType", new TableInfo.Column("productType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("timelineLinks", new TableInfo.Column("timelineLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("accessChartDataLinks", new TableInfo.Column("accessChartDataLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("settingsLinks", new TableInfo.Column("settingsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("groupsLinks", new TableInfo.Column("groupsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("licenseLinks", new TableInfo.Column("licenseLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isGuestUser is the last teamInfo column in both the CREATE statement and this map. The
        // order does not matter to the comparison, which matches columns by name.
        _columnsTeamInfo.put("isGuestUser", new TableInfo.Column("isGuestUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamInfo = new TableInfo("teamInfo", _columnsTeamInfo, _foreignKeysTeamInfo, _indicesTeamInfo);
        // teamInfo is compared by the same rules as the tables before it; a missing or reshaped
        // table ends validation here.
        final TableInfo _existingTeamInfo = TableInfo.read(_db, "teamInfo");
        if (! _infoTeamInfo.equals(_existingTeamInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "teamInfo(com.zoho.work.drive.kit.db.dto.TeamDto).\n"
                  + " Expected:\n" + _infoTeamInfo + "\n"
                  + " Found:\n" + _existingTeamInfo);
        }
        // Capacity 46 matches the workspace column count. The key column is workspaceId, so its
        // entry carries primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsWorkspace = new HashMap<String, TableInfo.Column>(46);
        _columnsWorkspace.put("workspaceId", new TableInfo.Column("workspaceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isPublicWithinTeam", new TableInfo.Column("isPublicWithinTeam", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdByZuid", new TableInfo.Column("createdByZuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdTimeInMilliseconds", new TableInfo.Column("createdTimeInMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isBuiltIn", new TableInfo.Column("isBuiltIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("lastAccessedTime", new TableInfo.Column("lastAccessedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("lastAccessedTimeInMilliseconds", new TableInfo.Column("lastAccessedTimeInMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("lastAccessedBy", new TableInfo.Column("lastAccessedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isPartof", new TableInfo.Column("isPartof", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("collaboratorsCount", new TableInfo.Column("collaboratorsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected affinity for unreadCount in this table is TEXT, matching the workspace
        // CREATE statement, even though other tables declare a column of that name as INTEGER.
        _columnsWorkspace.put("unreadCount", new TableInfo.Column("unreadCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isCurrentUserAdmin", new TableInfo.Column("isCurrentUserAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isShareAllowed", new TableInfo.Column("isShareAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status and groupsCount are the only NOT NULL workspace columns besides the key, in line
        // with createAllTables.
        _columnsWorkspace.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("groupsCount", new TableInfo.Column("groupsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("workspaceLinks", new TableInfo.Column("workspaceLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("permissionsLinks", new TableInfo.Column("permissionsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("filesLinks", new TableInfo.Column("filesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("trashedfilesLinks", new TableInfo.Column("trashedfilesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("incomingfoldersLinks", new TableInfo.Column("incomingfoldersLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("mydraftsLinks", new TableInfo.Column("mydraftsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("unreadfilesLinks", new TableInfo.Column("unreadfilesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("foldersLinks", new TableInfo.Column("foldersLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("timelineLinks", new TableInfo.Column("timelineLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("incomingfileslinks", new TableInfo.Column("incomingfileslinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("outgoingfileslinks", new TableInfo.Column("outgoingfileslinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("settingsLinks", new TableInfo.Column("settingsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("deletedFilesLinks", new TableInfo.Column("deletedFilesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("copyLinks", new TableInfo.Column("copyLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isOrgTeamFolder", new TableInfo.Column("isOrgTeamFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("filesViewPref", new TableInfo.Column("filesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("sharedViewPref", new TableInfo.Column("sharedViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("unreadViewPref", new TableInfo.Column("unreadViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("incomingfilesViewPref", new TableInfo.Column("incomingfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("linksoflinks", new TableInfo.Column("linksoflinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("appEntityLinks", new TableInfo.Column("appEntityLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkspace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkspace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkspace = new TableInfo("workspace", _columnsWorkspace, _foreignKeysWorkspace, _indicesWorkspace);
        // If a migration left workspace with an extra or renamed column, the read result differs
        // and the message lists both shapes.
        final TableInfo _existingWorkspace = TableInfo.read(_db, "workspace");
        if (! _infoWorkspace.equals(_existingWorkspace)) {
          return new RoomOpenHelper.ValidationResult(false, "workspace(com.zoho.work.drive.kit.db.dto.WorkspaceDto).\n"
                  + " Expected:\n" + _infoWorkspace + "\n"
                  + " Found:\n" + _existingWorkspace);
        }
        // Capacity 89 matches the filesInfo column count, the largest map in this method.
        final HashMap<String, TableInfo.Column> _columnsFilesInfo = new HashMap<String, TableInfo.Column>(89);
        // resourceId is the sole NOT NULL column and the primary key of filesInfo. Every later
        // entry passes false for NOT NULL.
        _columnsFilesInfo.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("extn", new TableInfo.Column("extn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("createdTimeInMillisecond", new TableInfo.Column("createdTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("lockVersion", new TableInfo.Column("lockVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("lockedBy", new TableInfo.Column("lockedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("locked", new TableInfo.Column("locked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("lockStatus", new TableInfo.Column("lockStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("checkinNotes", new TableInfo.Column("checkinNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("iconClass", new TableInfo.Column("iconClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("modifiedTimeInMillisecond", new TableInfo.Column("modifiedTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("openedTimeInMillisecond", new TableInfo.Column("openedTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("openedTime", new TableInfo.Column("openedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("infoUrl", new TableInfo.Column("infoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("newBadgeCount", new TableInfo.Column("newBadgeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("editBadgeCount", new TableInfo.Column("editBadgeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("commentBadgeCount", new TableInfo.Column("commentBadgeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("hasFolders", new TableInfo.Column("hasFolders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("organized", new TableInfo.Column("organized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("keepOriginal", new TableInfo.Column("keepOriginal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("libraryId", new TableInfo.Column("libraryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("userAccessTime", new TableInfo.Column("userAccessTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("userAccessTimeInMills", new TableInfo.Column("userAccessTimeInMills", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("recentAction", new TableInfo.Column("recentAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("convEngineType", new TableInfo.Column("convEngineType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("selfLinks", new TableInfo.Column("selfLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("filesLinks", new TableInfo.Column("filesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("foldersLinks", new TableInfo.Column("foldersLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("permissionLinks", new TableInfo.Column("permissionLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("accessdataLinks", new TableInfo.Column("accessdataLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("timelineLinks", new TableInfo.Column("timelineLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("commentsLink", new TableInfo.Column("commentsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("versionsLinks", new TableInfo.Column("versionsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("parentFoldersLink", new TableInfo.Column("parentFoldersLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("resourcepropertiesLink", new TableInfo.Column("resourcepropertiesLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("breadcrumbsLink", new TableInfo.Column("breadcrumbsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("previewInfoLinks", new TableInfo.Column("previewInfoLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("accessChartDataLinks", new TableInfo.Column("accessChartDataLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("linksoflinks", new TableInfo.Column("linksoflinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("publicLinkofLinks", new TableInfo.Column("publicLinkofLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("unzipLinks", new TableInfo.Column("unzipLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("previewZipLinks", new TableInfo.Column("previewZipLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("importFileLinks", new TableInfo.Column("importFileLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("copyLinks", new TableInfo.Column("copyLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("filesViewPref", new TableInfo.Column("filesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("sharedViewPref", new TableInfo.Column("sharedViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("unreadViewPref", new TableInfo.Column("unreadViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("incomingfilesViewPref", new TableInfo.Column("incomingfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("uploadedTimeInMillisecond", new TableInfo.Column("uploadedTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("uploadedTime", new TableInfo.Column("uploadedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("teamId", new TableInfo.Column("teamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("appEntityLinks", new TableInfo.Column("appEntityLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("storageInfo", new TableInfo.Column("storageInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("userAccessTimeI18", new TableInfo.Column("userAccessTimeI18", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("viewPref", new TableInfo.Column("viewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("isAppAssociated", new TableInfo.Column("isAppAssociated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("isFillableResource", new TableInfo.Column("isFillableResource", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("customMetaDataLinks", new TableInfo.Column("customMetaDataLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("appDataLinks", new TableInfo.Column("appDataLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("resourceproperties", new TableInfo.Column("resourceproperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("previewInfo", new TableInfo.Column("previewInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The offline and download state columns are validated like any other, so adding a new
        // offline field needs both a CREATE change and a migration that adds the column.
        _columnsFilesInfo.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("offlineStatus", new TableInfo.Column("offlineStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("isOfflineParentFolder", new TableInfo.Column("isOfflineParentFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("downloadPercentage", new TableInfo.Column("downloadPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("offlineTime", new TableInfo.Column("offlineTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("rootParentID", new TableInfo.Column("rootParentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilesInfo.put("folderDownloadStatus", new TableInfo.Column("folderDownloadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilesInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilesInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilesInfo = new TableInfo("filesInfo", _columnsFilesInfo, _foreignKeysFilesInfo, _indicesFilesInfo);
        // filesInfo is read only after the four earlier tables matched.
        final TableInfo _existingFilesInfo = TableInfo.read(_db, "filesInfo");
        if (! _infoFilesInfo.equals(_existingFilesInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "filesInfo(com.zoho.work.drive.kit.db.dto.FileDto).\n"
                  + " Expected:\n" + _infoFilesInfo + "\n"
                  + " Found:\n" + _existingFilesInfo);
        }
        // Capacity 3 matches the three fileIdEntry columns. Both resourceID and pagingCount are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFileIdEntry = new HashMap<String, TableInfo.Column>(3);
        _columnsFileIdEntry.put("resourceID", new TableInfo.Column("resourceID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileIdEntry.put("parentID", new TableInfo.Column("parentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileIdEntry.put("pagingCount", new TableInfo.Column("pagingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileIdEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileIdEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileIdEntry = new TableInfo("fileIdEntry", _columnsFileIdEntry, _foreignKeysFileIdEntry, _indicesFileIdEntry);
        final TableInfo _existingFileIdEntry = TableInfo.read(_db, "fileIdEntry");
        if (! _infoFileIdEntry.equals(_existingFileIdEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "fileIdEntry(com.zoho.work.drive.kit.db.dto.FileIdEntry).\n"
                  + " Expected:\n" + _infoFileIdEntry + "\n"
                  + " Found:\n" + _existingFileIdEntry);
        }
        // Capacity 14 matches privateSpaceInfo, whose entries are all flagged NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPrivateSpaceInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsPrivateSpaceInfo.put("privatespaceId", new TableInfo.Column("privatespaceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("isUnreadMyspace", new TableInfo.Column("isUnreadMyspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("unreadCountMyspace", new TableInfo.Column("unreadCountMyspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("filesViewPref", new TableInfo.Column("filesViewPref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("incomingfilesViewPref", new TableInfo.Column("incomingfilesViewPref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("outgoingfilesViewPref", new TableInfo.Column("outgoingfilesViewPref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("trashedfilesViewPref", new TableInfo.Column("trashedfilesViewPref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("filesLinks", new TableInfo.Column("filesLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("foldersLinks", new TableInfo.Column("foldersLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("incomingfilesLinks", new TableInfo.Column("incomingfilesLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("incomingFolderLinks", new TableInfo.Column("incomingFolderLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("outgoingLinks", new TableInfo.Column("outgoingLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("trashedLinks", new TableInfo.Column("trashedLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("viewPref", new TableInfo.Column("viewPref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivateSpaceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivateSpaceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateSpaceInfo = new TableInfo("privateSpaceInfo", _columnsPrivateSpaceInfo, _foreignKeysPrivateSpaceInfo, _indicesPrivateSpaceInfo);
        final TableInfo _existingPrivateSpaceInfo = TableInfo.read(_db, "privateSpaceInfo");
        if (! _infoPrivateSpaceInfo.equals(_existingPrivateSpaceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "privateSpaceInfo(com.zoho.work.drive.kit.db.dto.PrivateSpaceDto).\n"
                  + " Expected:\n" + _infoPrivateSpaceInfo + "\n"
                  + " Found:\n" + _existingPrivateSpaceInfo);
        }
        // Capacity 36 matches licenseInfo. Only two entries below pass false for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLicenseInfo = new HashMap<String, TableInfo.Column>(36);
        _columnsLicenseInfo.put("licenseId", new TableInfo.Column("licenseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("displayStatus", new TableInfo.Column("displayStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("planType", new TableInfo.Column("planType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("displayPlanType", new TableInfo.Column("displayPlanType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("payPeriod", new TableInfo.Column("payPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("displayPayPeriod", new TableInfo.Column("displayPayPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("noOfPurchasedUsers", new TableInfo.Column("noOfPurchasedUsers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("serviceType", new TableInfo.Column("serviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("displayServiceType", new TableInfo.Column("displayServiceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("purchasedFor", new TableInfo.Column("purchasedFor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("purchasedBy", new TableInfo.Column("purchasedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("policyInfoId", new TableInfo.Column("policyInfoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("displayStartDate", new TableInfo.Column("displayStartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("billingDate", new TableInfo.Column("billingDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("displayBillingDate", new TableInfo.Column("displayBillingDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("allowedSpace", new TableInfo.Column("allowedSpace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("allowedSpaceBytes", new TableInfo.Column("allowedSpaceBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("displayAllowedSpace", new TableInfo.Column("displayAllowedSpace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("bundleId", new TableInfo.Column("bundleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("remainingDaysForLicenseExpiry", new TableInfo.Column("remainingDaysForLicenseExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("licenseMode", new TableInfo.Column("licenseMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("i18nLabelPlanName", new TableInfo.Column("i18nLabelPlanName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("additionalStorage", new TableInfo.Column("additionalStorage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("remainingLicenseUsers", new TableInfo.Column("remainingLicenseUsers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("selfLinks", new TableInfo.Column("selfLinks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("capabilities", new TableInfo.Column("capabilities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // servicePlan and integPlanType are the nullable exceptions in licenseInfo, matching the
        // CREATE statement.
        _columnsLicenseInfo.put("servicePlan", new TableInfo.Column("servicePlan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("integPlanType", new TableInfo.Column("integPlanType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("allowedExternalLinkCreation", new TableInfo.Column("allowedExternalLinkCreation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("noOfPurchasedGuestUsers", new TableInfo.Column("noOfPurchasedGuestUsers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("remainingGuestUsers", new TableInfo.Column("remainingGuestUsers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicenseInfo.put("display_total_purchased_addon_storage", new TableInfo.Column("display_total_purchased_addon_storage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLicenseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLicenseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLicenseInfo = new TableInfo("licenseInfo", _columnsLicenseInfo, _foreignKeysLicenseInfo, _indicesLicenseInfo);
        final TableInfo _existingLicenseInfo = TableInfo.read(_db, "licenseInfo");
        if (! _infoLicenseInfo.equals(_existingLicenseInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "licenseInfo(com.zoho.work.drive.kit.db.dto.LicenseDto).\n"
                  + " Expected:\n" + _infoLicenseInfo + "\n"
                  + " Found:\n" + _existingLicenseInfo);
        }
        // Capacity 9 matches roleInfo. Its key, primary_id, is the only INTEGER column.
        final HashMap<String, TableInfo.Column> _columnsRoleInfo = new HashMap<String, TableInfo.Column>(9);
        // primary_id is INTEGER with key position 1. The separate TEXT id column further down is
        // expected to be nullable and not part of the key.
        _columnsRoleInfo.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("edition_id", new TableInfo.Column("edition_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("i18_label_name", new TableInfo.Column("i18_label_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("is_default", new TableInfo.Column("is_default", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoleInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoleInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoleInfo = new TableInfo("roleInfo", _columnsRoleInfo, _foreignKeysRoleInfo, _indicesRoleInfo);
        final TableInfo _existingRoleInfo = TableInfo.read(_db, "roleInfo");
        if (! _infoRoleInfo.equals(_existingRoleInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "roleInfo(com.zoho.work.drive.kit.db.dto.DocsUserRoleDto).\n"
                  + " Expected:\n" + _infoRoleInfo + "\n"
                  + " Found:\n" + _existingRoleInfo);
        }
        // The variable names drop the underscores of TABLE_API_FETCH, but the strings passed to
        // TableInfo keep the exact table and column names. The strings are what is compared.
        final HashMap<String, TableInfo.Column> _columnsTABLEAPIFETCH = new HashMap<String, TableInfo.Column>(3);
        _columnsTABLEAPIFETCH.put("API_FETCH_ID", new TableInfo.Column("API_FETCH_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTABLEAPIFETCH.put("DOC_PARENT_ID", new TableInfo.Column("DOC_PARENT_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTABLEAPIFETCH.put("PAGING_OFFSET", new TableInfo.Column("PAGING_OFFSET", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEAPIFETCH = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTABLEAPIFETCH = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEAPIFETCH = new TableInfo("TABLE_API_FETCH", _columnsTABLEAPIFETCH, _foreignKeysTABLEAPIFETCH, _indicesTABLEAPIFETCH);
        final TableInfo _existingTABLEAPIFETCH = TableInfo.read(_db, "TABLE_API_FETCH");
        if (! _infoTABLEAPIFETCH.equals(_existingTABLEAPIFETCH)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_API_FETCH(com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto).\n"
                  + " Expected:\n" + _infoTABLEAPIFETCH + "\n"
                  + " Found:\n" + _existingTABLEAPIFETCH);
        }
        // Capacity 27 matches permissionInfo. Only permissionid is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPermissionInfo = new HashMap<String, TableInfo.Column>(27);
        _columnsPermissionInfo.put("permissionid", new TableInfo.Column("permissionid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("shareTypeConstant", new TableInfo.Column("shareTypeConstant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("sharedType", new TableInfo.Column("sharedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("sharedByZuid", new TableInfo.Column("sharedByZuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("sharedBy", new TableInfo.Column("sharedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("sharedToEntity", new TableInfo.Column("sharedToEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("sharedStatus", new TableInfo.Column("sharedStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("isPasswordProtected", new TableInfo.Column("isPasswordProtected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("allowDownload", new TableInfo.Column("allowDownload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("sendNotificationMail", new TableInfo.Column("sendNotificationMail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("canLinkToDocs", new TableInfo.Column("canLinkToDocs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("libraryId", new TableInfo.Column("libraryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("shareTo", new TableInfo.Column("shareTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("permissionLinks", new TableInfo.Column("permissionLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("allowSharingOutside", new TableInfo.Column("allowSharingOutside", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("sharedToMemberType", new TableInfo.Column("sharedToMemberType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissionInfo.put("appShareData", new TableInfo.Column("appShareData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPermissionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPermissionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPermissionInfo = new TableInfo("permissionInfo", _columnsPermissionInfo, _foreignKeysPermissionInfo, _indicesPermissionInfo);
        final TableInfo _existingPermissionInfo = TableInfo.read(_db, "permissionInfo");
        if (! _infoPermissionInfo.equals(_existingPermissionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "permissionInfo(com.zoho.work.drive.kit.db.dto.PermissionDto).\n"
                  + " Expected:\n" + _infoPermissionInfo + "\n"
                  + " Found:\n" + _existingPermissionInfo);
        }
        // Capacity 55 matches OrganizationInfo, the last table checked.
        final HashMap<String, TableInfo.Column> _columnsOrganizationInfo = new HashMap<String, TableInfo.Column>(55);
        _columnsOrganizationInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("createdTimeInMillisecond", new TableInfo.Column("createdTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("modifiedTimeInMillisecond", new TableInfo.Column("modifiedTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("sharedStatus", new TableInfo.Column("sharedStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isPreferred", new TableInfo.Column("isPreferred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isLastViewed", new TableInfo.Column("isLastViewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isCurrentUserAdmin", new TableInfo.Column("isCurrentUserAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("storageInfo", new TableInfo.Column("storageInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("memberStatus", new TableInfo.Column("memberStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("superadminContact", new TableInfo.Column("superadminContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isCurrentUserSuperAdmin", new TableInfo.Column("isCurrentUserSuperAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isNewNotification", new TableInfo.Column("isNewNotification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("notificationCount", new TableInfo.Column("notificationCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("planType", new TableInfo.Column("planType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("license_status", new TableInfo.Column("license_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("linkStartCharacters", new TableInfo.Column("linkStartCharacters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("createdTimeI18", new TableInfo.Column("createdTimeI18", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("modifiedTimeI18", new TableInfo.Column("modifiedTimeI18", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isPartof", new TableInfo.Column("isPartof", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isDiscoverable", new TableInfo.Column("isDiscoverable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("userCount", new TableInfo.Column("userCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isDirectoryEnabled", new TableInfo.Column("isDirectoryEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("invitedBy", new TableInfo.Column("invitedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("productType", new TableInfo.Column("productType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("allow_create_builtin_ws", new TableInfo.Column("allow_create_builtin_ws", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("enableMyspaceStorageRestriction", new TableInfo.Column("enableMyspaceStorageRestriction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("isGuestUser", new TableInfo.Column("isGuestUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("memberType", new TableInfo.Column("memberType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("organizationType", new TableInfo.Column("organizationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("workspacesLinks", new TableInfo.Column("workspacesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("usersLinks", new TableInfo.Column("usersLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("eventsLinks", new TableInfo.Column("eventsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("currentuserLinks", new TableInfo.Column("currentuserLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("recordsLinks", new TableInfo.Column("recordsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("recordsuggestionsLinks", new TableInfo.Column("recordsuggestionsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("timelineLinks", new TableInfo.Column("timelineLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("accessChartDataLinks", new TableInfo.Column("accessChartDataLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("settingsLinks", new TableInfo.Column("settingsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("groupsLinks", new TableInfo.Column("groupsLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("licenseLinks", new TableInfo.Column("licenseLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("dataTemplatesLinks", new TableInfo.Column("dataTemplatesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("teamsLink", new TableInfo.Column("teamsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("librariesLink", new TableInfo.Column("librariesLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("orgLogo", new TableInfo.Column("orgLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationInfo = new TableInfo("OrganizationInfo", _columnsOrganizationInfo, _foreignKeysOrganizationInfo, _indicesOrganizationInfo);
        // OrganizationInfo is reached only when all eleven earlier tables matched their expected
        // shapes.
        final TableInfo _existingOrganizationInfo = TableInfo.read(_db, "OrganizationInfo");
        if (! _infoOrganizationInfo.equals(_existingOrganizationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationInfo(com.zoho.work.drive.kit.db.dto.OrganizationDto).\n"
                  + " Expected:\n" + _infoOrganizationInfo + "\n"
                  + " Found:\n" + _existingOrganizationInfo);
        }
        // All twelve tables matched, so validation succeeds with no message and RoomOpenHelper
        // carries on opening the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d610e98ef7ef51b06e29363e9953ae71", "8b514d0ed983ca89003b9eb8cb3ed35c");
    // The helper configuration carries the app context, the file name from the builder and the
    // RoomOpenHelper callback above. A null name gives an in-memory database that disappears when
    // closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; the platform SQLite helper factory is used
    // unless another was supplied. The returned helper routes its create, upgrade and open events
    // to _openCallback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // The file is not opened yet. The first getWritableDatabase or getReadableDatabase call
    // triggers the create, migrate, validate and open sequence.
    return _helper;
  }

  // Builds the tracker that onOpen later initialises. Observers can only watch tables named in
  // this list.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped because none of the tables is an FTS table with content in
    // another table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view is mapped to the tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The twelve names must match the table names in createAllTables exactly. A table left out
    // here would still accept writes, but queries observing it would not refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userInfo","EnterpriseInfo","teamInfo","workspace","filesInfo","fileIdEntry","privateSpaceInfo","licenseInfo","roleInfo","TABLE_API_FETCH","permissionInfo","OrganizationInfo");
  }

  // Empties every entity table in one transaction, then compacts the file. The schema, the
  // identity hash row and the cached DAO objects all remain, so the database stays usable
  // afterwards.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    // Clearing twelve tables and running VACUUM can take noticeable time.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file if needed, which may itself run the create or
    // migrate steps before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the base class rather than on _db directly, so Room's
      // own bookkeeping, including syncing the invalidation tracker, takes part.
      super.beginTransaction();
      // DELETE without WHERE removes all rows but keeps the table. No foreign keys are declared
      // among these tables, so the order of the twelve deletes cannot cause a constraint failure.
      _db.execSQL("DELETE FROM `userInfo`");
      _db.execSQL("DELETE FROM `EnterpriseInfo`");
      _db.execSQL("DELETE FROM `teamInfo`");
      _db.execSQL("DELETE FROM `workspace`");
      _db.execSQL("DELETE FROM `filesInfo`");
      _db.execSQL("DELETE FROM `fileIdEntry`");
      _db.execSQL("DELETE FROM `privateSpaceInfo`");
      _db.execSQL("DELETE FROM `licenseInfo`");
      _db.execSQL("DELETE FROM `roleInfo`");
      _db.execSQL("DELETE FROM `TABLE_API_FETCH`");
      _db.execSQL("DELETE FROM `permissionInfo`");
      _db.execSQL("DELETE FROM `OrganizationInfo`");
      // Reached only if all twelve deletes succeeded. If any DELETE throws, this is skipped and
      // endTransaction rolls back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the transaction was marked successful. Going
      // through the base class lets observers of the changed tables be notified after a commit.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had wrapped clearAllTables in an
      // outer transaction, that transaction is still open here, so compaction is skipped instead
      // of failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes, so the file shrinks after
        // a clear instead of keeping empty pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one shared UserDao per database instance, built on first call. It uses double-checked
  // locking: an unlocked read on the fast path, then a locked re-check so that two threads racing
  // on the first call still end up with the same object.
  @Override
  public UserDao userDao() {
    // Once the field is set, callers return here without taking any lock. The volatile field makes
    // this read safe.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is this database object, shared by all twelve accessors, so first-time creation
      // of different DAOs is serialised against each other.
      synchronized(this) {
        // The re-check inside the lock covers the case where another thread built the DAO while
        // this one waited.
        if(_userDao == null) {
          // Each DAO is constructed with this database, so it runs its queries through the same
          // open helper and transactions.
          _userDao = new UserDao_Impl(this);
        }
        // Returning inside the block hands back whichever instance won the race.
        return _userDao;
      }
    }
  }

  // Lazily builds and caches the EnterpriseDao in the same way as userDao, so repeated calls
  // return the same object.
  @Override
  public EnterpriseDao enterpriseDao() {
    // Fast path without locking once the DAO exists.
    if (_enterpriseDao != null) {
      return _enterpriseDao;
    } else {
      synchronized(this) {
        // Checked again under the shared lock before construction, so at most one
        // EnterpriseDao_Impl is made per database instance.
        if(_enterpriseDao == null) {
          _enterpriseDao = new EnterpriseDao_Impl(this);
        }
        return _enterpriseDao;
      }
    }
  }

  // Returns the single cached TeamDao, creating it under the instance lock on first use.
  @Override
  public TeamDao teamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        // The second null check prevents a duplicate TeamDao_Impl when two threads enter together.
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  // Returns the cached WorkSpaceDao; the first call builds it while holding the lock shared with
  // the other accessors.
  @Override
  public WorkSpaceDao workSpaceDao() {
    if (_workSpaceDao != null) {
      return _workSpaceDao;
    } else {
      synchronized(this) {
        // Only the first thread through the lock constructs the DAO; later ones find it already
        // set.
        if(_workSpaceDao == null) {
          _workSpaceDao = new WorkSpaceDao_Impl(this);
        }
        return _workSpaceDao;
      }
    }
  }

  // Returns the cached FilesDao, built once per database instance with double-checked locking.
  @Override
  public FilesDao filesDao() {
    if (_filesDao != null) {
      return _filesDao;
    } else {
      synchronized(this) {
        // Construction happens only while the field is still null under the lock.
        if(_filesDao == null) {
          _filesDao = new FilesDao_Impl(this);
        }
        return _filesDao;
      }
    }
  }

  // Returns the cached FileIdEntryDao, creating it on the first request.
  @Override
  public FileIdEntryDao fileIdEntryDao() {
    if (_fileIdEntryDao != null) {
      return _fileIdEntryDao;
    } else {
      synchronized(this) {
        // The re-check under the lock keeps this DAO a single instance even under concurrent first
        // calls.
        if(_fileIdEntryDao == null) {
          _fileIdEntryDao = new FileIdEntryDao_Impl(this);
        }
        return _fileIdEntryDao;
      }
    }
  }

  // Returns the cached PrivateSpaceDao, lazily built like the other DAOs.
  @Override
  public PrivateSpaceDao privateSpaceDao() {
    if (_privateSpaceDao != null) {
      return _privateSpaceDao;
    } else {
      synchronized(this) {
        // Built at most once; later calls return the stored instance without locking.
        if(_privateSpaceDao == null) {
          _privateSpaceDao = new PrivateSpaceDao_Impl(this);
        }
        return _privateSpaceDao;
      }
    }
  }

  // Returns the cached LicenseDao, built under the instance lock on first demand.
  @Override
  public LicenseDao licenseDao() {
    if (_licenseDao != null) {
      return _licenseDao;
    } else {
      synchronized(this) {
        // The null test inside the lock guards against a second construction by a thread that was
        // waiting.
        if(_licenseDao == null) {
          _licenseDao = new LicenseDao_Impl(this);
        }
        return _licenseDao;
      }
    }
  }

  // Returns the cached DocsUserRoleDao, lazily created with the same double-checked pattern.
  @Override
  public DocsUserRoleDao docsUserRoleDao() {
    if (_docsUserRoleDao != null) {
      return _docsUserRoleDao;
    } else {
      synchronized(this) {
        // Constructed with this database only when no other thread has already stored one.
        if(_docsUserRoleDao == null) {
          _docsUserRoleDao = new DocsUserRoleDao_Impl(this);
        }
        return _docsUserRoleDao;
      }
    }
  }

  // Returns the cached APIFetchLoaderDao, stored in the differently capitalised field above.
  @Override
  public APIFetchLoaderDao apiFetchLoaderDao() {
    if (_aPIFetchLoaderDao != null) {
      return _aPIFetchLoaderDao;
    } else {
      synchronized(this) {
        // The re-check under the shared lock keeps a single instance per database object.
        if(_aPIFetchLoaderDao == null) {
          _aPIFetchLoaderDao = new APIFetchLoaderDao_Impl(this);
        }
        return _aPIFetchLoaderDao;
      }
    }
  }

  // Returns the cached PermissionDao, built once and then read without locking.
  @Override
  public PermissionDao permissionDao() {
    if (_permissionDao != null) {
      return _permissionDao;
    } else {
      synchronized(this) {
        // Created only if still null after acquiring the lock.
        if(_permissionDao == null) {
          _permissionDao = new PermissionDao_Impl(this);
        }
        return _permissionDao;
      }
    }
  }

  // Returns the cached OrganizationDao, the last of the twelve accessors, using the same lazy,
  // lock-guarded creation.
  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        // The final re-check inside the lock ensures one OrganizationDao_Impl per database
        // instance, whichever thread gets there first.
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }
}
