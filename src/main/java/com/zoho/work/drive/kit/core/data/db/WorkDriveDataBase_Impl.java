/*
 * Backs the kit's Room database with ten tables: it creates them, checks that an opened file
 * matches the expected schema, empties them on request and hands out DAO objects, each built once
 * and then cached. RoomOpenHelper drives the open: a new file gets createAllTables and then
 * onCreate; a file at another version gets migrations or, with destructive fallback, dropAllTables
 * followed by createAllTables; onValidateSchema checks the result and onOpen runs last. The CREATE
 * statements, the expected TableInfo in onValidateSchema, the DROP and DELETE lists and the
 * invalidation tracker's table names must all change together.
 */
package com.zoho.work.drive.kit.core.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.zoho.work.drive.kit.core.data.db.dao.APIFetchLoaderDao;
import com.zoho.work.drive.kit.core.data.db.dao.APIFetchLoaderDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.FileIdEntryDao;
import com.zoho.work.drive.kit.core.data.db.dao.FileIdEntryDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.LicenseDao;
import com.zoho.work.drive.kit.core.data.db.dao.LicenseDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.OrganizationDao;
import com.zoho.work.drive.kit.core.data.db.dao.OrganizationDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.PermissionDao;
import com.zoho.work.drive.kit.core.data.db.dao.PermissionDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.PrivateSpaceDao;
import com.zoho.work.drive.kit.core.data.db.dao.PrivateSpaceDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.ResourceShareInfoDao;
import com.zoho.work.drive.kit.core.data.db.dao.ResourceShareInfoDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.TeamDao;
import com.zoho.work.drive.kit.core.data.db.dao.TeamDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.UserDao;
import com.zoho.work.drive.kit.core.data.db.dao.UserDao_Impl;
import com.zoho.work.drive.kit.core.data.db.dao.WorkSpaceDao;
import com.zoho.work.drive.kit.core.data.db.dao.WorkSpaceDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDriveDataBase_Impl extends WorkDriveDataBase {
  // Each DAO field is volatile so that the unlocked null check in its accessor sees a DAO that
  // another thread has fully built. The field stays null until that accessor is first called.
  private volatile FileIdEntryDao _fileIdEntryDao;

  private volatile OrganizationDao _organizationDao;

  private volatile PrivateSpaceDao _privateSpaceDao;

  private volatile TeamDao _teamDao;

  private volatile LicenseDao _licenseDao;

  private volatile UserDao _userDao;

  private volatile PermissionDao _permissionDao;

  private volatile ResourceShareInfoDao _resourceShareInfoDao;

  private volatile APIFetchLoaderDao _aPIFetchLoaderDao;

  // This is the last of the ten cached DAO fields. Every one has a matching accessor at the end of
  // the class and an entry in getRequiredTypeConverters, so a new DAO needs all three.
  private volatile WorkSpaceDao _workSpaceDao;

  // Room calls this when the database object is built. It wires the schema callbacks below into a
  // SupportSQLiteOpenHelper made by the configuration's factory, so the file name and the SQLite
  // implementation come from the configuration rather than from this class.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) fixes the schema version at 4: RoomOpenHelper compares it with the version
    // stored in the file to choose between creating, migrating or simply opening. The two hex
    // strings passed after the delegate are the identity hashes that RoomOpenHelper checks against
    // room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs on a file that has no tables yet, and again after dropAllTables. IF NOT EXISTS makes
      // each statement do nothing if its table is already there. Each table gets a single-column
      // primary key and no foreign keys or indices, which matches the empty sets expected in
      // onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per resourceID, the primary key. pagingCount is NOT NULL, so every insert must
        // give it a number (0 included), while parentID may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fileIdEntry` (`resourceID` TEXT NOT NULL, `parentID` TEXT, `pagingCount` INTEGER NOT NULL, PRIMARY KEY(`resourceID`))");
        // Keyed by workspaceId. Apart from the key, only status and groupsCount are NOT NULL, so
        // those must be present on every row, while all the link and view-preference text columns
        // are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workspace` (`name` TEXT, `isPublicWithinTeam` INTEGER, `description` TEXT, `isPartof` INTEGER, `workspaceId` TEXT NOT NULL, `parentId` TEXT, `createdBy` TEXT, `createdByZuid` TEXT, `createdTime` TEXT, `createdTimeInMilliseconds` INTEGER, `isBuiltIn` INTEGER, `lastAccessedTime` TEXT, `lastAccessedTimeInMilliseconds` INTEGER, `lastAccessedBy` TEXT, `collaboratorsCount` INTEGER, `isUnread` INTEGER, `roleId` INTEGER, `unreadCount` TEXT, `isDefault` INTEGER, `capabilities` TEXT, `isCurrentUserAdmin` INTEGER, `isShareAllowed` INTEGER, `status` INTEGER NOT NULL, `groupsCount` INTEGER NOT NULL, `workspaceLinks` TEXT, `permissionsLinks` TEXT, `filesLinks` TEXT, `trashedfilesLinks` TEXT, `incomingfoldersLinks` TEXT, `mydraftsLinks` TEXT, `unreadfilesLinks` TEXT, `foldersLinks` TEXT, `timelineLinks` TEXT, `incomingfileslinks` TEXT, `outgoingfileslinks` TEXT, `settingsLinks` TEXT, `deletedFilesLinks` TEXT, `copyLinks` TEXT, `isOrgTeamFolder` INTEGER, `resourceId` TEXT, `filesViewPref` TEXT, `sharedViewPref` TEXT, `unreadViewPref` TEXT, `incomingfilesViewPref` TEXT, `linksoflinks` TEXT, `appEntityLinks` TEXT, PRIMARY KEY(`workspaceId`))");
        // Keyed by id, with every other column nullable, so an organization row with only its id
        // still inserts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationInfo` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `createdTime` TEXT, `modifiedTime` TEXT, `createdTimeInMillisecond` INTEGER, `modifiedTimeInMillisecond` INTEGER, `color` TEXT, `sharedStatus` TEXT, `isPreferred` INTEGER, `isLastViewed` INTEGER, `capabilities` TEXT, `isCurrentUserAdmin` INTEGER, `roleId` INTEGER, `storageInfo` TEXT, `memberStatus` INTEGER, `superadminContact` TEXT, `isCurrentUserSuperAdmin` INTEGER, `isNewNotification` INTEGER, `notificationCount` INTEGER, `planType` INTEGER, `license_status` INTEGER, `linkStartCharacters` TEXT, `createdTimeI18` TEXT, `modifiedTimeI18` TEXT, `unreadCount` INTEGER, `isPartof` INTEGER, `isDiscoverable` INTEGER, `userCount` INTEGER, `isDirectoryEnabled` INTEGER, `isUnread` INTEGER, `invitedBy` TEXT, `parentId` TEXT, `productType` INTEGER, `owner` TEXT, `allow_create_builtin_ws` INTEGER, `enableMyspaceStorageRestriction` INTEGER, `isGuestUser` INTEGER, `memberType` INTEGER, `organizationType` INTEGER, `workspacesLinks` TEXT, `usersLinks` TEXT, `eventsLinks` TEXT, `currentuserLinks` TEXT, `recordsLinks` TEXT, `recordsuggestionsLinks` TEXT, `timelineLinks` TEXT, `accessChartDataLinks` TEXT, `settingsLinks` TEXT, `groupsLinks` TEXT, `licenseLinks` TEXT, `dataTemplatesLinks` TEXT, `teamsLink` TEXT, `librariesLink` TEXT, `orgLogo` TEXT, PRIMARY KEY(`id`))");
        // Besides the key, isUnreadMyspace and unreadCountMyspace are NOT NULL here, so a private
        // space row must carry both values even when they are zero.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `privateSpaceInfo` (`privatespaceId` TEXT NOT NULL, `zuid` TEXT, `isUnreadMyspace` INTEGER NOT NULL, `unreadCountMyspace` INTEGER NOT NULL, `filesViewPref` TEXT, `incomingfilesViewPref` TEXT, `outgoingfilesViewPref` TEXT, `trashedfilesViewPref` TEXT, `filesLinks` TEXT, `foldersLinks` TEXT, `incomingfilesLinks` TEXT, `incomingFolderLinks` TEXT, `outgoingLinks` TEXT, `trashedLinks` TEXT, `viewPref` TEXT, PRIMARY KEY(`privatespaceId`))");
        // Shares most column names with OrganizationInfo but is its own table with its own column
        // list; only id is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teamInfo` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `color` TEXT, `isPreferred` INTEGER, `createdTime` TEXT, `modifiedTime` TEXT, `createdTimeInMillisecond` INTEGER, `modifiedTimeInMillisecond` INTEGER, `sharedStatus` TEXT, `capabilities` TEXT, `isCurrentUserAdmin` INTEGER, `roleId` INTEGER, `memberStatus` INTEGER, `superadminContact` TEXT, `isCurrentUserSuperAdmin` INTEGER, `isNewNotification` INTEGER, `notificationCount` INTEGER, `planType` INTEGER, `license_status` INTEGER, `linkStartCharacters` TEXT, `createdTimeI18` TEXT, `modifiedTimeI18` TEXT, `unreadCount` INTEGER, `isPartof` INTEGER, `isDiscoverable` INTEGER, `userCount` INTEGER, `isDirectoryEnabled` INTEGER, `isUnread` INTEGER, `invitedBy` TEXT, `parentId` TEXT, `teamLinks` TEXT, `workspacesLinks` TEXT, `usersLinks` TEXT, `eventsLinks` TEXT, `currentuserLinks` TEXT, `recordsLinks` TEXT, `recordsuggestionsLinks` TEXT, `productType` INTEGER, `owner` TEXT, `timelineLinks` TEXT, `accessChartDataLinks` TEXT, `settingsLinks` TEXT, `groupsLinks` TEXT, `licenseLinks` TEXT, `isGuestUser` INTEGER, PRIMARY KEY(`id`))");
        // Unlike the other tables, almost every column here is NOT NULL; only servicePlan and
        // integPlanType may be null. An insert that leaves any other column null fails with a
        // constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `licenseInfo` (`licenseId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `status` INTEGER NOT NULL, `displayStatus` TEXT NOT NULL, `planType` INTEGER NOT NULL, `displayPlanType` TEXT NOT NULL, `payPeriod` INTEGER NOT NULL, `displayPayPeriod` TEXT NOT NULL, `noOfPurchasedUsers` INTEGER NOT NULL, `serviceType` INTEGER NOT NULL, `displayServiceType` TEXT NOT NULL, `purchasedFor` INTEGER NOT NULL, `purchasedBy` INTEGER NOT NULL, `policyInfoId` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `displayStartDate` TEXT NOT NULL, `billingDate` INTEGER NOT NULL, `displayBillingDate` TEXT NOT NULL, `allowedSpace` INTEGER NOT NULL, `allowedSpaceBytes` INTEGER NOT NULL, `displayAllowedSpace` TEXT NOT NULL, `bundleId` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `remainingDaysForLicenseExpiry` INTEGER NOT NULL, `licenseMode` INTEGER NOT NULL, `i18nLabelPlanName` TEXT NOT NULL, `additionalStorage` INTEGER NOT NULL, `remainingLicenseUsers` INTEGER NOT NULL, `selfLinks` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `servicePlan` TEXT, `integPlanType` TEXT, `allowedExternalLinkCreation` INTEGER NOT NULL, `noOfPurchasedGuestUsers` INTEGER NOT NULL, `remainingGuestUsers` INTEGER NOT NULL, `display_total_purchased_addon_storage` TEXT NOT NULL, PRIMARY KEY(`licenseId`))");
        // Keyed by id; unreadCountMyspace and lastLoginTimeInMillisecond are the only other NOT
        // NULL columns, and every link and preference column is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userInfo` (`status` TEXT, `id` TEXT NOT NULL, `preferredView` TEXT, `edition` TEXT, `isPersonalExist` TEXT, `zuid` TEXT, `emailId` TEXT, `displayName` TEXT, `preferredTeamId` TEXT, `roleId` INTEGER, `sharedTo` TEXT, `avatarUrl` TEXT, `enterpriseZsoid` TEXT, `categoryId` TEXT, `isUnreadMyspace` INTEGER, `unreadCountMyspace` INTEGER NOT NULL, `userType` INTEGER, `isNewuiEnable` INTEGER, `lastLoginTimeInMillisecond` INTEGER NOT NULL, `lastLoginTime` TEXT, `reinvite` INTEGER, `notify` INTEGER, `capability` TEXT, `userLinks` TEXT, `teamLinks` TEXT, `enterpriseLinks` TEXT, `currentusersLinks` TEXT, `contactsLinks` TEXT, `favoritedLinks` TEXT, `unreadLinks` TEXT, `collaboratorsLinks` TEXT, `recordsLinks` TEXT, `recentLinks` TEXT, `privateSpaceLinks` TEXT, `recordsuggestionsLinks` TEXT, `groupsLinks` TEXT, `notificationLinks` TEXT, `isSyncEnabled` INTEGER, `isMobileEnabled` INTEGER, `connectedDevices` INTEGER, `filesViewPref` TEXT, `favoritedfilesViewPref` TEXT, `incomingfilesViewPref` TEXT, `outgoingfilesViewPref` TEXT, `trashedfilesViewPref` TEXT, `devicesLinks` TEXT, `invitedTime` INTEGER, `memberType` INTEGER, `expiryDateInMillis` INTEGER, `hasMyfolder` INTEGER, `isForceAdd` INTEGER, `viewPref` TEXT, `labeledFilesLinks` TEXT, `labelsLinks` TEXT, `licenseLinks` TEXT, `workspacesLinks` TEXT, `incomingfilesLinks` TEXT, `incomingFolderLinks` TEXT, `organizationLink` TEXT, PRIMARY KEY(`id`))");
        // Keyed by permissionid. resourceId is a plain nullable column with no foreign key, so
        // nothing in the schema ties a permission row to a row of another table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `permissionInfo` (`permissionid` TEXT NOT NULL, `role` TEXT, `resourceId` TEXT, `shareTypeConstant` INTEGER, `sharedType` TEXT, `sharedByZuid` TEXT, `sharedBy` TEXT, `sharedToEntity` TEXT, `sharedStatus` TEXT, `emailId` TEXT, `displayName` TEXT, `roleId` INTEGER, `avatarUrl` TEXT, `isPasswordProtected` INTEGER, `allowDownload` INTEGER, `password` TEXT, `expirationDate` TEXT, `sendNotificationMail` INTEGER, `canLinkToDocs` INTEGER, `message` TEXT, `libraryId` TEXT, `shareTo` TEXT, `permissionLinks` TEXT, `allowSharingOutside` INTEGER, `permalink` TEXT, `sharedToMemberType` INTEGER, `appShareData` TEXT, PRIMARY KEY(`permissionid`))");
        // collaboratorsCount and groupsCount are NOT NULL integers, so they must be supplied even
        // when a resource has none.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resourceShareInfo` (`id` TEXT NOT NULL, `resourceName` TEXT, `collaboratorsCount` INTEGER NOT NULL, `resourceType` TEXT, `groupsCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // All three columns are required: each API_FETCH_ID holds exactly one parent id and one
        // paging offset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_API_FETCH` (`API_FETCH_ID` TEXT NOT NULL, `DOC_PARENT_ID` TEXT NOT NULL, `PAGING_OFFSET` INTEGER NOT NULL, PRIMARY KEY(`API_FETCH_ID`))");
        // Room's bookkeeping table is created together with the data tables, so the identity hash
        // can be written in the same pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id. The stored hash must equal
        // the first hash passed to RoomOpenHelper below, or a later open throws because the file's
        // schema cannot be verified.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7c7e09dda67d46d30a3d27fde11be42')");
      }

      // RoomOpenHelper calls this when it falls back to a destructive migration. It drops the ten
      // data tables but leaves room_master_table, then tells each registered callback;
      // createAllTables runs next, which recreates every table and rewrites the hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every data table in createAllTables needs a DROP here. A table left out would survive a
        // destructive migration with its old columns, because the CREATE ... IF NOT EXISTS would
        // skip it, and the schema check would then fail.
        _db.execSQL("DROP TABLE IF EXISTS `fileIdEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `workspace`");
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `privateSpaceInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `teamInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `licenseInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `userInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `permissionInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `resourceShareInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_API_FETCH`");
        // mCallbacks is the base class's list of registered RoomDatabase.Callback objects and is
        // null when none were added; the indexed loop visits them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback hears of the destructive migration after the drops and before the
            // tables are created again.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables. It does nothing itself except
      // forward to every registered callback, so those callbacks see the fresh, empty tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation, migration and schema check. The order matters: the
      // handle is stored in the base class first, the invalidation tracker is then prepared on it,
      // and user callbacks run last, once both are in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Prepares this connection for the tracker built in createInvalidationTracker, which
        // follows writes to the listed tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes triggers that Room
      // names as FTS sync triggers, so migrations work on plain tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: after migrations nothing runs here beyond RoomOpenHelper's own steps.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in the same order as createAllTables and
      // compares it with what TableInfo.read finds in the file. The first mismatch returns an
      // invalid result carrying both descriptions; RoomOpenHelper then throws with that text, so
      // later tables are not checked. RoomOpenHelper runs this after creating or migrating the
      // file.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's capacity equals the column count. Each Column gives, in order, the name, the
        // SQLite type, whether it is NOT NULL, its primary-key position (1 for the key, 0
        // otherwise), a default value (none here) and where the description came from.
        final HashMap<String, TableInfo.Column> _columnsFileIdEntry = new HashMap<String, TableInfo.Column>(3);
        _columnsFileIdEntry.put("resourceID", new TableInfo.Column("resourceID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileIdEntry.put("parentID", new TableInfo.Column("parentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pagingCount is expected to be NOT NULL, so a file whose column allows null fails this
        // check even though its type matches.
        _columnsFileIdEntry.put("pagingCount", new TableInfo.Column("pagingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, and these empty sets take part in
        // the comparison, so a file whose table gained an index would not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileIdEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileIdEntry = new HashSet<TableInfo.Index>(0);
        // The table name is compared as well, so renaming a table means changing createAllTables,
        // this name, the read below, the DROP and DELETE statements and the tracker list together.
        final TableInfo _infoFileIdEntry = new TableInfo("fileIdEntry", _columnsFileIdEntry, _foreignKeysFileIdEntry, _indicesFileIdEntry);
        // TableInfo.read describes the table as it exists in the open file. For a missing table
        // the result has no columns, so it never equals the expected description.
        final TableInfo _existingFileIdEntry = TableInfo.read(_db, "fileIdEntry");
        if (! _infoFileIdEntry.equals(_existingFileIdEntry)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions, so the thrown error shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "fileIdEntry(com.zoho.work.drive.kit.core.data.db.dto.FileIdEntry).\n"
                  + " Expected:\n" + _infoFileIdEntry + "\n"
                  + " Found:\n" + _existingFileIdEntry);
        }
        // The workspace table has 46 columns. The map is keyed by column name, so the column order
        // in the CREATE statement does not matter to the check; only names, types, NOT NULL flags
        // and key positions do.
        final HashMap<String, TableInfo.Column> _columnsWorkspace = new HashMap<String, TableInfo.Column>(46);
        _columnsWorkspace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isPublicWithinTeam", new TableInfo.Column("isPublicWithinTeam", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isPartof", new TableInfo.Column("isPartof", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // workspaceId, not the later resourceId column, is the primary key, so two workspace rows
        // may share a resourceId or both leave it null.
        _columnsWorkspace.put("workspaceId", new TableInfo.Column("workspaceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdByZuid", new TableInfo.Column("createdByZuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("createdTimeInMilliseconds", new TableInfo.Column("createdTimeInMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isBuiltIn", new TableInfo.Column("isBuiltIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("lastAccessedTime", new TableInfo.Column("lastAccessedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("lastAccessedTimeInMilliseconds", new TableInfo.Column("lastAccessedTimeInMilliseconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("lastAccessedBy", new TableInfo.Column("lastAccessedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("collaboratorsCount", new TableInfo.Column("collaboratorsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // unreadCount is TEXT in this table but INTEGER in OrganizationInfo and teamInfo; each
        // table is checked only against its own declaration.
        _columnsWorkspace.put("unreadCount", new TableInfo.Column("unreadCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isCurrentUserAdmin", new TableInfo.Column("isCurrentUserAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("isShareAllowed", new TableInfo.Column("isShareAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status and groupsCount are the two NOT NULL columns besides the key, and the file must
        // declare them NOT NULL as well, or the workspace check fails.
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
        final TableInfo _existingWorkspace = TableInfo.read(_db, "workspace");
        if (! _infoWorkspace.equals(_existingWorkspace)) {
          return new RoomOpenHelper.ValidationResult(false, "workspace(com.zoho.work.drive.kit.core.data.db.dto.WorkspaceDto).\n"
                  + " Expected:\n" + _infoWorkspace + "\n"
                  + " Found:\n" + _existingWorkspace);
        }
        // OrganizationInfo has 55 columns, and every one except id is nullable, matching its
        // CREATE statement.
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
        final TableInfo _existingOrganizationInfo = TableInfo.read(_db, "OrganizationInfo");
        if (! _infoOrganizationInfo.equals(_existingOrganizationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationInfo(com.zoho.work.drive.kit.core.data.db.dto.OrganizationDto).\n"
                  + " Expected:\n" + _infoOrganizationInfo + "\n"
                  + " Found:\n" + _existingOrganizationInfo);
        }
        // Fifteen columns. isUnreadMyspace and unreadCountMyspace are expected NOT NULL here,
        // matching the private space CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPrivateSpaceInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsPrivateSpaceInfo.put("privatespaceId", new TableInfo.Column("privatespaceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("zuid", new TableInfo.Column("zuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("isUnreadMyspace", new TableInfo.Column("isUnreadMyspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("unreadCountMyspace", new TableInfo.Column("unreadCountMyspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("filesViewPref", new TableInfo.Column("filesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("incomingfilesViewPref", new TableInfo.Column("incomingfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("outgoingfilesViewPref", new TableInfo.Column("outgoingfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("trashedfilesViewPref", new TableInfo.Column("trashedfilesViewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("filesLinks", new TableInfo.Column("filesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("foldersLinks", new TableInfo.Column("foldersLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("incomingfilesLinks", new TableInfo.Column("incomingfilesLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("incomingFolderLinks", new TableInfo.Column("incomingFolderLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("outgoingLinks", new TableInfo.Column("outgoingLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("trashedLinks", new TableInfo.Column("trashedLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateSpaceInfo.put("viewPref", new TableInfo.Column("viewPref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivateSpaceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivateSpaceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateSpaceInfo = new TableInfo("privateSpaceInfo", _columnsPrivateSpaceInfo, _foreignKeysPrivateSpaceInfo, _indicesPrivateSpaceInfo);
        final TableInfo _existingPrivateSpaceInfo = TableInfo.read(_db, "privateSpaceInfo");
        if (! _infoPrivateSpaceInfo.equals(_existingPrivateSpaceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "privateSpaceInfo(com.zoho.work.drive.kit.core.data.db.dto.PrivateSpaceDto).\n"
                  + " Expected:\n" + _infoPrivateSpaceInfo + "\n"
                  + " Found:\n" + _existingPrivateSpaceInfo);
        }
        // teamInfo repeats most OrganizationInfo columns but lacks isLastViewed, storageInfo,
        // organizationType, memberType, orgLogo and several link columns, and adds teamLinks, so
        // the two descriptions must be edited separately.
        final HashMap<String, TableInfo.Column> _columnsTeamInfo = new HashMap<String, TableInfo.Column>(46);
        _columnsTeamInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("isPreferred", new TableInfo.Column("isPreferred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("createdTimeInMillisecond", new TableInfo.Column("createdTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("modifiedTimeInMillisecond", new TableInfo.Column("modifiedTimeInMillisecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamInfo.put("sharedStatus", new TableInfo.Column("sharedStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        _columnsTeamInfo.put("isGuestUser", new TableInfo.Column("isGuestUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamInfo = new TableInfo("teamInfo", _columnsTeamInfo, _foreignKeysTeamInfo, _indicesTeamInfo);
        final TableInfo _existingTeamInfo = TableInfo.read(_db, "teamInfo");
        if (! _infoTeamInfo.equals(_existingTeamInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "teamInfo(com.zoho.work.drive.kit.core.data.db.dto.TeamDto).\n"
                  + " Expected:\n" + _infoTeamInfo + "\n"
                  + " Found:\n" + _existingTeamInfo);
        }
        // Of licenseInfo's 36 columns, 34 are expected NOT NULL, the key included. A file that
        // declares any of them without NOT NULL fails this check.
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
          return new RoomOpenHelper.ValidationResult(false, "licenseInfo(com.zoho.work.drive.kit.core.data.db.dto.LicenseDto).\n"
                  + " Expected:\n" + _infoLicenseInfo + "\n"
                  + " Found:\n" + _existingLicenseInfo);
        }
        // userInfo is the widest table at 59 columns; only id, unreadCountMyspace and
        // lastLoginTimeInMillisecond are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(59);
        _columnsUserInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        _columnsUserInfo.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isUnreadMyspace is nullable here but NOT NULL in privateSpaceInfo: the same column name
        // follows different rules in each table.
        _columnsUserInfo.put("isUnreadMyspace", new TableInfo.Column("isUnreadMyspace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("unreadCountMyspace", new TableInfo.Column("unreadCountMyspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isNewuiEnable", new TableInfo.Column("isNewuiEnable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("userInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "userInfo");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "userInfo(com.zoho.work.drive.kit.core.data.db.dto.UserDto).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Twenty-seven columns keyed by permissionid; every other column, resourceId and roleId
        // included, is nullable.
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
          return new RoomOpenHelper.ValidationResult(false, "permissionInfo(com.zoho.work.drive.kit.core.data.db.dto.PermissionDto).\n"
                  + " Expected:\n" + _infoPermissionInfo + "\n"
                  + " Found:\n" + _existingPermissionInfo);
        }
        // Five columns: the key and the two counts are NOT NULL, while resourceName and
        // resourceType may be null.
        final HashMap<String, TableInfo.Column> _columnsResourceShareInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsResourceShareInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShareInfo.put("resourceName", new TableInfo.Column("resourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShareInfo.put("collaboratorsCount", new TableInfo.Column("collaboratorsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShareInfo.put("resourceType", new TableInfo.Column("resourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceShareInfo.put("groupsCount", new TableInfo.Column("groupsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceShareInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceShareInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceShareInfo = new TableInfo("resourceShareInfo", _columnsResourceShareInfo, _foreignKeysResourceShareInfo, _indicesResourceShareInfo);
        final TableInfo _existingResourceShareInfo = TableInfo.read(_db, "resourceShareInfo");
        if (! _infoResourceShareInfo.equals(_existingResourceShareInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "resourceShareInfo(com.zoho.work.drive.kit.core.data.db.dto.ResourceShareInfoDto).\n"
                  + " Expected:\n" + _infoResourceShareInfo + "\n"
                  + " Found:\n" + _existingResourceShareInfo);
        }
        // The table and column names are upper case and must be spelled the same way in the
        // CREATE, DROP, DELETE and tracker lists; all three columns are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTABLEAPIFETCH = new HashMap<String, TableInfo.Column>(3);
        _columnsTABLEAPIFETCH.put("API_FETCH_ID", new TableInfo.Column("API_FETCH_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTABLEAPIFETCH.put("DOC_PARENT_ID", new TableInfo.Column("DOC_PARENT_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTABLEAPIFETCH.put("PAGING_OFFSET", new TableInfo.Column("PAGING_OFFSET", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEAPIFETCH = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTABLEAPIFETCH = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEAPIFETCH = new TableInfo("TABLE_API_FETCH", _columnsTABLEAPIFETCH, _foreignKeysTABLEAPIFETCH, _indicesTABLEAPIFETCH);
        final TableInfo _existingTABLEAPIFETCH = TableInfo.read(_db, "TABLE_API_FETCH");
        if (! _infoTABLEAPIFETCH.equals(_existingTABLEAPIFETCH)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_API_FETCH(com.zoho.work.drive.kit.core.data.db.dto.APIFetchLoaderDto).\n"
                  + " Expected:\n" + _infoTABLEAPIFETCH + "\n"
                  + " Found:\n" + _existingTABLEAPIFETCH);
        }
        // Reached only when all ten tables match their expected descriptions; RoomOpenHelper then
        // continues the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7c7e09dda67d46d30a3d27fde11be42", "b87dd8e37156a02d7c4858fe8af7f982");
    // The file name is taken from the configuration; with SupportSQLiteOpenHelper, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration creates the helper, so the SQLite implementation is
    // chosen by whoever built the database; the callbacks above run when the helper first opens
    // the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty, so there are no shadow tables and no views, and the tracker watches
  // exactly the ten tables named below.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table a DAO observes must be named here; observing a query on a table missing from
    // this list raises an error when the observer is added.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fileIdEntry","workspace","OrganizationInfo","privateSpaceInfo","teamInfo","licenseInfo","userInfo","permissionInfo","resourceShareInfo","TABLE_API_FETCH");
  }

  // Deletes every row but keeps the tables and room_master_table, so the stored hash and schema
  // stay valid for the next open.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction covers all ten deletes, so on failure none of the tables is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fileIdEntry`");
      _db.execSQL("DELETE FROM `workspace`");
      _db.execSQL("DELETE FROM `OrganizationInfo`");
      _db.execSQL("DELETE FROM `privateSpaceInfo`");
      _db.execSQL("DELETE FROM `teamInfo`");
      _db.execSQL("DELETE FROM `licenseInfo`");
      _db.execSQL("DELETE FROM `userInfo`");
      _db.execSQL("DELETE FROM `permissionInfo`");
      _db.execSQL("DELETE FROM `resourceShareInfo`");
      _db.execSQL("DELETE FROM `TABLE_API_FETCH`");
      // Without this mark, endTransaction in the finally block rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Being in finally, this runs even after an exception, so the transaction is closed before
      // the cleanup that follows.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when clearAllTables is called from inside
      // runInTransaction; the file then keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room uses this map to check that the converter classes each DAO declares were supplied when
  // the database was built; each of the ten DAOs contributes its own list.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FileIdEntryDao.class, FileIdEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrganizationDao.class, OrganizationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrivateSpaceDao.class, PrivateSpaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamDao.class, TeamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LicenseDao.class, LicenseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PermissionDao.class, PermissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceShareInfoDao.class, ResourceShareInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(APIFetchLoaderDao.class, APIFetchLoaderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkSpaceDao.class, WorkSpaceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list whatever map is passed, so no auto-migrations exist; a version change
    // relies on migrations registered on the builder or on destructive fallback.
    return Arrays.asList();
  }

  // Double-checked lazy creation: once the field is set, reads skip the lock. Inside the lock the
  // field is tested again, so two threads racing on the first call still share one
  // FileIdEntryDao_Impl. Every accessor below follows the same pattern on its own field.
  @Override
  public FileIdEntryDao fileIdEntryDao() {
    if (_fileIdEntryDao != null) {
      return _fileIdEntryDao;
    } else {
      // Locks on the database object itself, the same monitor that every DAO accessor uses, so
      // first calls to different DAOs wait for one another only briefly.
      synchronized(this) {
        if(_fileIdEntryDao == null) {
          _fileIdEntryDao = new FileIdEntryDao_Impl(this);
        }
        return _fileIdEntryDao;
      }
    }
  }

  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public PrivateSpaceDao privateSpaceDao() {
    if (_privateSpaceDao != null) {
      return _privateSpaceDao;
    } else {
      synchronized(this) {
        if(_privateSpaceDao == null) {
          _privateSpaceDao = new PrivateSpaceDao_Impl(this);
        }
        return _privateSpaceDao;
      }
    }
  }

  @Override
  public TeamDao teamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  @Override
  public LicenseDao licenseDao() {
    if (_licenseDao != null) {
      return _licenseDao;
    } else {
      synchronized(this) {
        if(_licenseDao == null) {
          _licenseDao = new LicenseDao_Impl(this);
        }
        return _licenseDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public PermissionDao permissionDao() {
    if (_permissionDao != null) {
      return _permissionDao;
    } else {
      synchronized(this) {
        if(_permissionDao == null) {
          _permissionDao = new PermissionDao_Impl(this);
        }
        return _permissionDao;
      }
    }
  }

  @Override
  public ResourceShareInfoDao resourceShareInfoDao() {
    if (_resourceShareInfoDao != null) {
      return _resourceShareInfoDao;
    } else {
      synchronized(this) {
        if(_resourceShareInfoDao == null) {
          _resourceShareInfoDao = new ResourceShareInfoDao_Impl(this);
        }
        return _resourceShareInfoDao;
      }
    }
  }

  @Override
  public APIFetchLoaderDao apiFetchLoaderDao() {
    if (_aPIFetchLoaderDao != null) {
      return _aPIFetchLoaderDao;
    } else {
      synchronized(this) {
        if(_aPIFetchLoaderDao == null) {
          _aPIFetchLoaderDao = new APIFetchLoaderDao_Impl(this);
        }
        return _aPIFetchLoaderDao;
      }
    }
  }

  // Like every DAO here, it is built with this database object and stays cached as long as that
  // object lives; a new database instance builds its own DAOs.
  @Override
  public WorkSpaceDao workSpaceDao() {
    if (_workSpaceDao != null) {
      return _workSpaceDao;
    } else {
      synchronized(this) {
        if(_workSpaceDao == null) {
          _workSpaceDao = new WorkSpaceDao_Impl(this);
        }
        return _workSpaceDao;
      }
    }
  }
}
