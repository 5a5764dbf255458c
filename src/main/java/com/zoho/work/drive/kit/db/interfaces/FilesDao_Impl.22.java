package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.zoho.teamdrive.sdk.util.OfflineData;
import com.zoho.work.drive.kit.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.converter.PreviewInfoConverter;
import com.zoho.work.drive.kit.db.converter.ResourcePropertyConverter;
import com.zoho.work.drive.kit.db.converter.StorageInfoConverter;
import com.zoho.work.drive.kit.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.db.dto.FileDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only paging access to the filesInfo table. Each cursor row is mapped field by field into a
 * FileDto. JSON-like text columns go through the converter classes, and a nested OfflineData is
 * rebuilt from eight flat columns.
 */
public final class FilesDao_Impl implements FilesDao {
  /**
   * Storage info, resource properties and preview info are converted through these per-DAO
   * instances. Capabilities, links and view preferences use static converter methods instead, so
   * only these three need a field here.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  /**
   * Every LimitOffsetDataSource built below runs its count and page queries against this database
   * and registers with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Builds a paged query over the filesInfo table and converts each returned cursor row into a
   * FileDto, including its offline data.
   */
@Override
  public DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndType(String parentId,
      String type, String type1) {
    // SQLite LIKE treats % and _ inside the bound values as wildcards and ignores ASCII case.
    // Callers wanting an exact match must pass a string with neither character. Under DESC, rows
    // whose createdTimeInMillisecond is NULL sort after every timestamped row.
    final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? or type like ? ORDER BY  createdTimeInMillisecond DESC";
    // The argument count must equal the number of ? placeholders in the SQL, here three. A
    // mismatch leaves a placeholder unbound or binds past the end of the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind indices are 1-based. They follow the placeholders left to right: parentId, type, type1.
    int _argIndex = 1;
    // A null argument binds SQL NULL. "x LIKE NULL" evaluates to NULL, never true, so a null
    // pattern matches no row through that comparison.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    // Same null handling as parentId. A null type disables only the second comparison.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    // Same null handling for the third pattern.
    if (type1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type1);
    }
    // Arguments are bound once, when this method runs. Every DataSource the factory creates reuses
    // the same statement and values. New filters need a new call, not a new create().
    return new DataSource.Factory<Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // false means the count and page queries are not wrapped in a transaction. "filesInfo" is
        // the table whose writes invalidate this source. Another table's name here would stop
        // refreshes after writes to filesInfo.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
          @Override
          protected List<FileDto> convertRows(Cursor cursor) {
            // Column positions are resolved once per page rather than once per row.
            // getColumnIndexOrThrow fails the whole page with an exception if any named column is
            // absent from SELECT *. Renaming or dropping a column in the table requires the
            // matching lookup here to change too.
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfExtn = CursorUtil.getColumnIndexOrThrow(cursor, "extn");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(cursor, "createdTimeInMillisecond");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            final int _cursorIndexOfLockVersion = CursorUtil.getColumnIndexOrThrow(cursor, "lockVersion");
            final int _cursorIndexOfLockedBy = CursorUtil.getColumnIndexOrThrow(cursor, "lockedBy");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
            final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(cursor, "lockStatus");
            final int _cursorIndexOfCheckinNotes = CursorUtil.getColumnIndexOrThrow(cursor, "checkinNotes");
            final int _cursorIndexOfIconClass = CursorUtil.getColumnIndexOrThrow(cursor, "iconClass");
            final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTimeInMillisecond");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            final int _cursorIndexOfOpenedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(cursor, "openedTimeInMillisecond");
            final int _cursorIndexOfOpenedTime = CursorUtil.getColumnIndexOrThrow(cursor, "openedTime");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(cursor, "serviceType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfInfoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "infoUrl");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(cursor, "unread");
            final int _cursorIndexOfNewBadgeCount = CursorUtil.getColumnIndexOrThrow(cursor, "newBadgeCount");
            final int _cursorIndexOfEditBadgeCount = CursorUtil.getColumnIndexOrThrow(cursor, "editBadgeCount");
            final int _cursorIndexOfCommentBadgeCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentBadgeCount");
            final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(cursor, "capabilities");
            final int _cursorIndexOfHasFolders = CursorUtil.getColumnIndexOrThrow(cursor, "hasFolders");
            final int _cursorIndexOfOrganized = CursorUtil.getColumnIndexOrThrow(cursor, "organized");
            final int _cursorIndexOfKeepOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "keepOriginal");
            final int _cursorIndexOfLibraryId = CursorUtil.getColumnIndexOrThrow(cursor, "libraryId");
            final int _cursorIndexOfUserAccessTime = CursorUtil.getColumnIndexOrThrow(cursor, "userAccessTime");
            final int _cursorIndexOfUserAccessTimeInMills = CursorUtil.getColumnIndexOrThrow(cursor, "userAccessTimeInMills");
            final int _cursorIndexOfRecentAction = CursorUtil.getColumnIndexOrThrow(cursor, "recentAction");
            final int _cursorIndexOfConvEngineType = CursorUtil.getColumnIndexOrThrow(cursor, "convEngineType");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(cursor, "isFolder");
            final int _cursorIndexOfSelfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "selfLinks");
            final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(cursor, "filesLinks");
            final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(cursor, "foldersLinks");
            final int _cursorIndexOfPermissionLinks = CursorUtil.getColumnIndexOrThrow(cursor, "permissionLinks");
            final int _cursorIndexOfAccessdataLinks = CursorUtil.getColumnIndexOrThrow(cursor, "accessdataLinks");
            final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(cursor, "timelineLinks");
            final int _cursorIndexOfCommentsLink = CursorUtil.getColumnIndexOrThrow(cursor, "commentsLink");
            final int _cursorIndexOfVersionsLinks = CursorUtil.getColumnIndexOrThrow(cursor, "versionsLinks");
            final int _cursorIndexOfParentFoldersLink = CursorUtil.getColumnIndexOrThrow(cursor, "parentFoldersLink");
            final int _cursorIndexOfResourcepropertiesLink = CursorUtil.getColumnIndexOrThrow(cursor, "resourcepropertiesLink");
            final int _cursorIndexOfBreadcrumbsLink = CursorUtil.getColumnIndexOrThrow(cursor, "breadcrumbsLink");
            final int _cursorIndexOfPreviewInfoLinks = CursorUtil.getColumnIndexOrThrow(cursor, "previewInfoLinks");
            final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(cursor, "accessChartDataLinks");
            final int _cursorIndexOfLinksoflinks = CursorUtil.getColumnIndexOrThrow(cursor, "linksoflinks");
            final int _cursorIndexOfPublicLinkofLinks = CursorUtil.getColumnIndexOrThrow(cursor, "publicLinkofLinks");
            final int _cursorIndexOfUnzipLinks = CursorUtil.getColumnIndexOrThrow(cursor, "unzipLinks");
            final int _cursorIndexOfPreviewZipLinks = CursorUtil.getColumnIndexOrThrow(cursor, "previewZipLinks");
            final int _cursorIndexOfImportFileLinks = CursorUtil.getColumnIndexOrThrow(cursor, "importFileLinks");
            final int _cursorIndexOfCopyLinks = CursorUtil.getColumnIndexOrThrow(cursor, "copyLinks");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(cursor, "resourceType");
            final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(cursor, "filesViewPref");
            final int _cursorIndexOfSharedViewPref = CursorUtil.getColumnIndexOrThrow(cursor, "sharedViewPref");
            final int _cursorIndexOfUnreadViewPref = CursorUtil.getColumnIndexOrThrow(cursor, "unreadViewPref");
            final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(cursor, "incomingfilesViewPref");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
            final int _cursorIndexOfUploadedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(cursor, "uploadedTimeInMillisecond");
            final int _cursorIndexOfUploadedTime = CursorUtil.getColumnIndexOrThrow(cursor, "uploadedTime");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            final int _cursorIndexOfAppEntityLinks = CursorUtil.getColumnIndexOrThrow(cursor, "appEntityLinks");
            final int _cursorIndexOfStorageInfo = CursorUtil.getColumnIndexOrThrow(cursor, "storageInfo");
            final int _cursorIndexOfUserAccessTimeI18 = CursorUtil.getColumnIndexOrThrow(cursor, "userAccessTimeI18");
            final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(cursor, "viewPref");
            final int _cursorIndexOfIsAppAssociated = CursorUtil.getColumnIndexOrThrow(cursor, "isAppAssociated");
            final int _cursorIndexOfIsFillableResource = CursorUtil.getColumnIndexOrThrow(cursor, "isFillableResource");
            final int _cursorIndexOfCustomMetaDataLinks = CursorUtil.getColumnIndexOrThrow(cursor, "customMetaDataLinks");
            final int _cursorIndexOfAppDataLinks = CursorUtil.getColumnIndexOrThrow(cursor, "appDataLinks");
            final int _cursorIndexOfResourceproperties = CursorUtil.getColumnIndexOrThrow(cursor, "resourceproperties");
            final int _cursorIndexOfPreviewInfo = CursorUtil.getColumnIndexOrThrow(cursor, "previewInfo");
            // These eight columns hold the flattened OfflineData. Their names must match the
            // embedded object's fields exactly.
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isOffline");
            final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "offlineStatus");
            final int _cursorIndexOfIsOfflineParentFolder = CursorUtil.getColumnIndexOrThrow(cursor, "isOfflineParentFolder");
            final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPath");
            final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPercentage");
            final int _cursorIndexOfOfflineTime = CursorUtil.getColumnIndexOrThrow(cursor, "offlineTime");
            final int _cursorIndexOfRootParentID = CursorUtil.getColumnIndexOrThrow(cursor, "rootParentID");
            final int _cursorIndexOfFolderDownloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "folderDownloadStatus");
            // Pre-sized to the page's row count so the list never grows while rows are added.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            while(cursor.moveToNext()) {
              final FileDto _item;
              final OfflineData _tmpOfflineData;
              // OfflineData is left null only when all eight offline columns are NULL. If any one
              // holds a value, an OfflineData is created and the remaining NULL columns become
              // null fields on it.
              if (! (cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                _tmpOfflineData = new OfflineData();
                final Boolean _tmpIsOffline;
                final Integer _tmp;
                // Booleans are stored as integers. NULL stays null, 0 becomes false and any other
                // value becomes true, e.g. a stored 2 reads as true.
                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfIsOffline);
                }
                if (_tmp == null) {
                  _tmpIsOffline = null;
                } else {
                  _tmpIsOffline = _tmp != 0;
                }
                _tmpOfflineData.setIsOffline(_tmpIsOffline);
                final Integer _tmpOfflineStatus;
                // Checked before getInt because getInt on a NULL column returns 0, which would
                // lose the difference between "no status" and status 0.
                if (cursor.isNull(_cursorIndexOfOfflineStatus)) {
                  _tmpOfflineStatus = null;
                } else {
                  _tmpOfflineStatus = cursor.getInt(_cursorIndexOfOfflineStatus);
                }
                _tmpOfflineData.setOfflineStatus(_tmpOfflineStatus);
                final Boolean _tmpIsOfflineParentFolder;
                final Integer _tmp_1;
                if (cursor.isNull(_cursorIndexOfIsOfflineParentFolder)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
                }
                if (_tmp_1 == null) {
                  _tmpIsOfflineParentFolder = null;
                } else {
                  _tmpIsOfflineParentFolder = _tmp_1 != 0;
                }
                _tmpOfflineData.setIsOfflineParentFolder(_tmpIsOfflineParentFolder);
                final String _tmpDownloadPath;
                // Android's Cursor.getString returns null for a NULL column, so text fields need
                // no separate isNull check.
                _tmpDownloadPath = cursor.getString(_cursorIndexOfDownloadPath);
                _tmpOfflineData.setDownloadPath(_tmpDownloadPath);
                final Integer _tmpDownloadPercentage;
                if (cursor.isNull(_cursorIndexOfDownloadPercentage)) {
                  _tmpDownloadPercentage = null;
                } else {
                  _tmpDownloadPercentage = cursor.getInt(_cursorIndexOfDownloadPercentage);
                }
                _tmpOfflineData.setDownloadPercentage(_tmpDownloadPercentage);
                final Long _tmpOfflineTime;
                // Read as a long so millisecond timestamps past the int range, such as
                // 1700000000000, are not truncated.
                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                  _tmpOfflineTime = null;
                } else {
                  _tmpOfflineTime = cursor.getLong(_cursorIndexOfOfflineTime);
                }
                _tmpOfflineData.setOfflineTime(_tmpOfflineTime);
                final String _tmpRootParentID;
                _tmpRootParentID = cursor.getString(_cursorIndexOfRootParentID);
                _tmpOfflineData.setRootParentID(_tmpRootParentID);
                final String _tmpFolderDownloadStatus;
                _tmpFolderDownloadStatus = cursor.getString(_cursorIndexOfFolderDownloadStatus);
                _tmpOfflineData.setFolderDownloadStatus(_tmpFolderDownloadStatus);
              } else {
                _tmpOfflineData = null;
              }
              // Built after the offline block. OfflineData is attached directly to the field at
              // the end rather than through a setter.
              _item = new FileDto();
              final String _tmpResourceId;
              // Text columns are copied as stored, and a NULL column yields a null field.
              _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
              _item.setResourceId(_tmpResourceId);
              final Boolean _tmpFavorite;
              final Integer _tmp_2;
              // Same integer-to-Boolean mapping as isOffline: NULL to null, 0 to false, anything
              // else to true.
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfFavorite);
              }
              if (_tmp_2 == null) {
                _tmpFavorite = null;
              } else {
                _tmpFavorite = _tmp_2 != 0;
              }
              _item.setFavorite(_tmpFavorite);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              _item.setType(_tmpType);
              final String _tmpExtn;
              _tmpExtn = cursor.getString(_cursorIndexOfExtn);
              _item.setExtn(_tmpExtn);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              _item.setParentId(_tmpParentId);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final Integer _tmpStatus;
              // An Integer rather than int, so a NULL status reaches the DTO as null instead of 0.
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              final Long _tmpCreatedTimeInMillisecond;
              // NULL stays null. Otherwise the full long value is kept; the same column drives the
              // DESC ordering of the query.
              if (cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
                _tmpCreatedTimeInMillisecond = null;
              } else {
                _tmpCreatedTimeInMillisecond = cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
              }
              _item.setCreatedTimeInMillisecond(_tmpCreatedTimeInMillisecond);
              final String _tmpCreatedBy;
              _tmpCreatedBy = cursor.getString(_cursorIndexOfCreatedBy);
              _item.setCreatedBy(_tmpCreatedBy);
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              _item.setCreatedTime(_tmpCreatedTime);
              final String _tmpModifiedBy;
              _tmpModifiedBy = cursor.getString(_cursorIndexOfModifiedBy);
              _item.setModifiedBy(_tmpModifiedBy);
              final String _tmpLockVersion;
              _tmpLockVersion = cursor.getString(_cursorIndexOfLockVersion);
              _item.setLockVersion(_tmpLockVersion);
              final String _tmpLockedBy;
              _tmpLockedBy = cursor.getString(_cursorIndexOfLockedBy);
              _item.setLockedBy(_tmpLockedBy);
              final Boolean _tmpLocked;
              final Integer _tmp_3;
              // Same three-way Boolean mapping. A NULL locked column is neither locked nor
              // unlocked on the DTO.
              if (cursor.isNull(_cursorIndexOfLocked)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfLocked);
              }
              if (_tmp_3 == null) {
                _tmpLocked = null;
              } else {
                _tmpLocked = _tmp_3 != 0;
              }
              _item.setLocked(_tmpLocked);
              final Integer _tmpLockStatus;
              if (cursor.isNull(_cursorIndexOfLockStatus)) {
                _tmpLockStatus = null;
              } else {
                _tmpLockStatus = cursor.getInt(_cursorIndexOfLockStatus);
              }
              _item.setLockStatus(_tmpLockStatus);
              final String _tmpCheckinNotes;
              _tmpCheckinNotes = cursor.getString(_cursorIndexOfCheckinNotes);
              _item.setCheckinNotes(_tmpCheckinNotes);
              final String _tmpIconClass;
              _tmpIconClass = cursor.getString(_cursorIndexOfIconClass);
              _item.setIconClass(_tmpIconClass);
              final Long _tmpModifiedTimeInMillisecond;
              if (cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
                _tmpModifiedTimeInMillisecond = null;
              } else {
                _tmpModifiedTimeInMillisecond = cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
              }
              _item.setModifiedTimeInMillisecond(_tmpModifiedTimeInMillisecond);
              final String _tmpModifiedTime;
              _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              _item.setModifiedTime(_tmpModifiedTime);
              final Long _tmpOpenedTimeInMillisecond;
              if (cursor.isNull(_cursorIndexOfOpenedTimeInMillisecond)) {
                _tmpOpenedTimeInMillisecond = null;
              } else {
                _tmpOpenedTimeInMillisecond = cursor.getLong(_cursorIndexOfOpenedTimeInMillisecond);
              }
              _item.setOpenedTimeInMillisecond(_tmpOpenedTimeInMillisecond);
              final String _tmpOpenedTime;
              _tmpOpenedTime = cursor.getString(_cursorIndexOfOpenedTime);
              _item.setOpenedTime(_tmpOpenedTime);
              final String _tmpServiceType;
              _tmpServiceType = cursor.getString(_cursorIndexOfServiceType);
              _item.setServiceType(_tmpServiceType);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpPermalink;
              _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
              _item.setPermalink(_tmpPermalink);
              final String _tmpDownloadUrl;
              _tmpDownloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
              _item.setDownloadUrl(_tmpDownloadUrl);
              final String _tmpThumbnailUrl;
              _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
              _item.setThumbnailUrl(_tmpThumbnailUrl);
              final String _tmpInfoUrl;
              _tmpInfoUrl = cursor.getString(_cursorIndexOfInfoUrl);
              _item.setInfoUrl(_tmpInfoUrl);
              final Boolean _tmpUnread;
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfUnread)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfUnread);
              }
              if (_tmp_4 == null) {
                _tmpUnread = null;
              } else {
                _tmpUnread = _tmp_4 != 0;
              }
              _item.setUnread(_tmpUnread);
              final Long _tmpNewBadgeCount;
              // Badge counts are read as longs and stay null when the column is NULL. They are not
              // defaulted to zero.
              if (cursor.isNull(_cursorIndexOfNewBadgeCount)) {
                _tmpNewBadgeCount = null;
              } else {
                _tmpNewBadgeCount = cursor.getLong(_cursorIndexOfNewBadgeCount);
              }
              _item.setNewBadgeCount(_tmpNewBadgeCount);
              final Long _tmpEditBadgeCount;
              if (cursor.isNull(_cursorIndexOfEditBadgeCount)) {
                _tmpEditBadgeCount = null;
              } else {
                _tmpEditBadgeCount = cursor.getLong(_cursorIndexOfEditBadgeCount);
              }
              _item.setEditBadgeCount(_tmpEditBadgeCount);
              final Long _tmpCommentBadgeCount;
              if (cursor.isNull(_cursorIndexOfCommentBadgeCount)) {
                _tmpCommentBadgeCount = null;
              } else {
                _tmpCommentBadgeCount = cursor.getLong(_cursorIndexOfCommentBadgeCount);
              }
              _item.setCommentBadgeCount(_tmpCommentBadgeCount);
              final String _tmp_5;
              // The capabilities column holds serialized text. Whatever the converter returns for
              // this string, including for a null string, is set on the DTO unchanged.
              _tmp_5 = cursor.getString(_cursorIndexOfCapabilities);
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_5));
              final Boolean _tmpHasFolders;
              final Integer _tmp_6;
              if (cursor.isNull(_cursorIndexOfHasFolders)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getInt(_cursorIndexOfHasFolders);
              }
              if (_tmp_6 == null) {
                _tmpHasFolders = null;
              } else {
                _tmpHasFolders = _tmp_6 != 0;
              }
              _item.setHasFolders(_tmpHasFolders);
              final Boolean _tmpOrganized;
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfOrganized)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfOrganized);
              }
              if (_tmp_7 == null) {
                _tmpOrganized = null;
              } else {
                _tmpOrganized = _tmp_7 != 0;
              }
              _item.setOrganized(_tmpOrganized);
              final Boolean _tmpKeepOriginal;
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfKeepOriginal);
              }
              if (_tmp_8 == null) {
                _tmpKeepOriginal = null;
              } else {
                _tmpKeepOriginal = _tmp_8 != 0;
              }
              _item.setKeepOriginal(_tmpKeepOriginal);
              final String _tmpLibraryId;
              _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
              _item.setLibraryId(_tmpLibraryId);
              final String _tmpUserAccessTime;
              _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
              _item.setUserAccessTime(_tmpUserAccessTime);
              final String _tmpUserAccessTimeInMills;
              // Stored and returned as text, not as a number, despite the millisecond suffix. No
              // numeric parsing happens here.
              _tmpUserAccessTimeInMills = cursor.getString(_cursorIndexOfUserAccessTimeInMills);
              _item.setUserAccessTimeInMills(_tmpUserAccessTimeInMills);
              final String _tmpRecentAction;
              _tmpRecentAction = cursor.getString(_cursorIndexOfRecentAction);
              _item.setRecentAction(_tmpRecentAction);
              final Integer _tmpConvEngineType;
              if (cursor.isNull(_cursorIndexOfConvEngineType)) {
                _tmpConvEngineType = null;
              } else {
                _tmpConvEngineType = cursor.getInt(_cursorIndexOfConvEngineType);
              }
              _item.setConvEngineType(_tmpConvEngineType);
              final Boolean _tmpIsFolder;
              final Integer _tmp_9;
              // The isFolder column maps to setFolder, following the DTO's accessor naming rather
              // than the column name.
              if (cursor.isNull(_cursorIndexOfIsFolder)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getInt(_cursorIndexOfIsFolder);
              }
              if (_tmp_9 == null) {
                _tmpIsFolder = null;
              } else {
                _tmpIsFolder = _tmp_9 != 0;
              }
              _item.setFolder(_tmpIsFolder);
              final String _tmp_10;
              // Each link column is parsed independently by the same static converter. One
              // column's content has no effect on another's.
              _tmp_10 = cursor.getString(_cursorIndexOfSelfLinks);
              _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_10));
              final String _tmp_11;
              _tmp_11 = cursor.getString(_cursorIndexOfFilesLinks);
              _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_11));
              final String _tmp_12;
              _tmp_12 = cursor.getString(_cursorIndexOfFoldersLinks);
              _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_12));
              final String _tmp_13;
              _tmp_13 = cursor.getString(_cursorIndexOfPermissionLinks);
              _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_13));
              final String _tmp_14;
              _tmp_14 = cursor.getString(_cursorIndexOfAccessdataLinks);
              _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_14));
              final String _tmp_15;
              _tmp_15 = cursor.getString(_cursorIndexOfTimelineLinks);
              _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_15));
              final String _tmp_16;
              _tmp_16 = cursor.getString(_cursorIndexOfCommentsLink);
              _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_16));
              final String _tmp_17;
              _tmp_17 = cursor.getString(_cursorIndexOfVersionsLinks);
              _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_17));
              final String _tmp_18;
              _tmp_18 = cursor.getString(_cursorIndexOfParentFoldersLink);
              _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_18));
              final String _tmp_19;
              _tmp_19 = cursor.getString(_cursorIndexOfResourcepropertiesLink);
              _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_19));
              final String _tmp_20;
              _tmp_20 = cursor.getString(_cursorIndexOfBreadcrumbsLink);
              _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_20));
              final String _tmp_21;
              _tmp_21 = cursor.getString(_cursorIndexOfPreviewInfoLinks);
              _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_21));
              final String _tmp_22;
              _tmp_22 = cursor.getString(_cursorIndexOfAccessChartDataLinks);
              _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_22));
              final String _tmp_23;
              _tmp_23 = cursor.getString(_cursorIndexOfLinksoflinks);
              _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_23));
              final String _tmp_24;
              _tmp_24 = cursor.getString(_cursorIndexOfPublicLinkofLinks);
              _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_24));
              final String _tmp_25;
              _tmp_25 = cursor.getString(_cursorIndexOfUnzipLinks);
              _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_25));
              final String _tmp_26;
              _tmp_26 = cursor.getString(_cursorIndexOfPreviewZipLinks);
              _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_26));
              final String _tmp_27;
              _tmp_27 = cursor.getString(_cursorIndexOfImportFileLinks);
              _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_27));
              final String _tmp_28;
              _tmp_28 = cursor.getString(_cursorIndexOfCopyLinks);
              _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_28));
              final Integer _tmpResourceType;
              if (cursor.isNull(_cursorIndexOfResourceType)) {
                _tmpResourceType = null;
              } else {
                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
              }
              _item.setResourceType(_tmpResourceType);
              final String _tmp_29;
              // The four per-view preference columns and viewPref all share one static converter.
              // Each column keeps its own serialized value.
              _tmp_29 = cursor.getString(_cursorIndexOfFilesViewPref);
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29));
              final String _tmp_30;
              _tmp_30 = cursor.getString(_cursorIndexOfSharedViewPref);
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
              final String _tmp_31;
              _tmp_31 = cursor.getString(_cursorIndexOfUnreadViewPref);
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
              final String _tmp_32;
              _tmp_32 = cursor.getString(_cursorIndexOfIncomingfilesViewPref);
              _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_32));
              final String _tmpCreator;
              _tmpCreator = cursor.getString(_cursorIndexOfCreator);
              _item.setCreator(_tmpCreator);
              final Long _tmpUploadedTimeInMillisecond;
              if (cursor.isNull(_cursorIndexOfUploadedTimeInMillisecond)) {
                _tmpUploadedTimeInMillisecond = null;
              } else {
                _tmpUploadedTimeInMillisecond = cursor.getLong(_cursorIndexOfUploadedTimeInMillisecond);
              }
              _item.setUploadedTimeInMillisecond(_tmpUploadedTimeInMillisecond);
              final String _tmpUploadedTime;
              _tmpUploadedTime = cursor.getString(_cursorIndexOfUploadedTime);
              _item.setUploadedTime(_tmpUploadedTime);
              final String _tmpOrgId;
              _tmpOrgId = cursor.getString(_cursorIndexOfOrgId);
              _item.setOrgId(_tmpOrgId);
              final String _tmpTeamId;
              _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              _item.setTeamId(_tmpTeamId);
              final String _tmp_33;
              _tmp_33 = cursor.getString(_cursorIndexOfAppEntityLinks);
              _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_33));
              final String _tmp_34;
              _tmp_34 = cursor.getString(_cursorIndexOfStorageInfo);
              // Uses the instance converter field, not a static call. The same applies to resource
              // properties and preview info below.
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_34));
              final String _tmpUserAccessTimeI18;
              _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
              _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
              final String _tmp_35;
              _tmp_35 = cursor.getString(_cursorIndexOfViewPref);
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_35));
              final Boolean _tmpIsAppAssociated;
              final Integer _tmp_36;
              // Same three-way Boolean mapping as the other flag columns.
              if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = cursor.getInt(_cursorIndexOfIsAppAssociated);
              }
              if (_tmp_36 == null) {
                _tmpIsAppAssociated = null;
              } else {
                _tmpIsAppAssociated = _tmp_36 != 0;
              }
              _item.setAppAssociated(_tmpIsAppAssociated);
              final Boolean _tmpIsFillableResource;
              final Integer _tmp_37;
              if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                _tmp_37 = null;
              } else {
                _tmp_37 = cursor.getInt(_cursorIndexOfIsFillableResource);
              }
              if (_tmp_37 == null) {
                _tmpIsFillableResource = null;
              } else {
                _tmpIsFillableResource = _tmp_37 != 0;
              }
              _item.setFillableResource(_tmpIsFillableResource);
              final String _tmp_38;
              _tmp_38 = cursor.getString(_cursorIndexOfCustomMetaDataLinks);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_38));
              final String _tmp_39;
              _tmp_39 = cursor.getString(_cursorIndexOfAppDataLinks);
              _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_39));
              final String _tmp_40;
              // Stored as serialized text and rebuilt into an object by the instance converter.
              _tmp_40 = cursor.getString(_cursorIndexOfResourceproperties);
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_40));
              final String _tmp_41;
              _tmp_41 = cursor.getString(_cursorIndexOfPreviewInfo);
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_41));
              // Assigned last, directly to the public field. A null here means every offline
              // column in this row was NULL.
              _item.offlineData = _tmpOfflineData;
              // Rows are added in cursor order, so the list keeps the query's
              // createdTimeInMillisecond DESC ordering.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
