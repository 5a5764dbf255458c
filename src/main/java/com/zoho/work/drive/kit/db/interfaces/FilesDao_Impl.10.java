package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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
 * Reads rows of the filesInfo table into FileDto objects, one object per row. Every column the
 * table holds is copied, including the link, view preference and offline columns.
 */
public final class FilesDao_Impl implements FilesDao {
  private final RoomDatabase __db;

  /**
   * The storage info, resource property and preview info converters are called through instances,
   * so one of each is kept for the life of this object. The links, capabilities and view
   * preference converters are called statically.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  @Override
  public List<FileDto> queryFilesList(String parentId, String type) {
    // AND binds tighter than OR in SQL, so this filter reads as "type like ?1 OR (type like
    // 'folder' AND parentId is ?2)". Rows whose type matches the pattern come back whatever their
    // parent is. Only rows whose type is 'folder' are limited to the given parentId. "is" rather
    // than "=" lets a null parentId match rows whose parentId is null. The type argument is a LIKE
    // pattern, so % and _ in it act as wildcards. SQLite's LIKE ignores ASCII case by default.
    final String _sql = "select * from filesInfo where type like ? or type like 'folder' and parentId is ?";
    // The statement comes from Room's shared pool and is sized for exactly two arguments. That
    // count must match the placeholders in the SQL, and the statement has to be released when the
    // query ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding indices start at 1 and follow the order of the placeholders in the SQL, not the
    // parameter order. So type goes to slot 1 and parentId to slot 2, although the method takes
    // parentId first.
    int _argIndex = 1;
    // A null type binds SQL NULL, and "type like NULL" is never true, so the first branch then
    // matches no rows.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Room throws here if the calling thread is inside a suspending transaction. This query blocks
    // the calling thread, so it would otherwise deadlock or bypass that transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread. The null argument means it cannot be
    // cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before any row is read, instead of on every row. Each
      // lookup throws IllegalArgumentException if the column is absent, so a table that lacks any
      // mapped column fails before a partial list is built.
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtn = CursorUtil.getColumnIndexOrThrow(_cursor, "extn");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillisecond");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfLockVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lockVersion");
      final int _cursorIndexOfLockedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedBy");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lockStatus");
      final int _cursorIndexOfCheckinNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinNotes");
      final int _cursorIndexOfIconClass = CursorUtil.getColumnIndexOrThrow(_cursor, "iconClass");
      final int _cursorIndexOfModifiedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillisecond");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfOpenedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "openedTimeInMillisecond");
      final int _cursorIndexOfOpenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openedTime");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfInfoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "infoUrl");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfNewBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newBadgeCount");
      final int _cursorIndexOfEditBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "editBadgeCount");
      final int _cursorIndexOfCommentBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentBadgeCount");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfHasFolders = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFolders");
      final int _cursorIndexOfOrganized = CursorUtil.getColumnIndexOrThrow(_cursor, "organized");
      final int _cursorIndexOfKeepOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "keepOriginal");
      final int _cursorIndexOfLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "libraryId");
      final int _cursorIndexOfUserAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccessTime");
      final int _cursorIndexOfUserAccessTimeInMills = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccessTimeInMills");
      final int _cursorIndexOfRecentAction = CursorUtil.getColumnIndexOrThrow(_cursor, "recentAction");
      final int _cursorIndexOfConvEngineType = CursorUtil.getColumnIndexOrThrow(_cursor, "convEngineType");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfSelfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLinks");
      final int _cursorIndexOfFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "filesLinks");
      final int _cursorIndexOfFoldersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "foldersLinks");
      final int _cursorIndexOfPermissionLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLinks");
      final int _cursorIndexOfAccessdataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessdataLinks");
      final int _cursorIndexOfTimelineLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineLinks");
      final int _cursorIndexOfCommentsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsLink");
      final int _cursorIndexOfVersionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "versionsLinks");
      final int _cursorIndexOfParentFoldersLink = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFoldersLink");
      final int _cursorIndexOfResourcepropertiesLink = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcepropertiesLink");
      final int _cursorIndexOfBreadcrumbsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbsLink");
      final int _cursorIndexOfPreviewInfoLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "previewInfoLinks");
      final int _cursorIndexOfAccessChartDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "accessChartDataLinks");
      final int _cursorIndexOfLinksoflinks = CursorUtil.getColumnIndexOrThrow(_cursor, "linksoflinks");
      final int _cursorIndexOfPublicLinkofLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLinkofLinks");
      final int _cursorIndexOfUnzipLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unzipLinks");
      final int _cursorIndexOfPreviewZipLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "previewZipLinks");
      final int _cursorIndexOfImportFileLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "importFileLinks");
      final int _cursorIndexOfCopyLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "copyLinks");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfSharedViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedViewPref");
      final int _cursorIndexOfUnreadViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfUploadedTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedTimeInMillisecond");
      final int _cursorIndexOfUploadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedTime");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfAppEntityLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "appEntityLinks");
      final int _cursorIndexOfStorageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "storageInfo");
      final int _cursorIndexOfUserAccessTimeI18 = CursorUtil.getColumnIndexOrThrow(_cursor, "userAccessTimeI18");
      final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPref");
      final int _cursorIndexOfIsAppAssociated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppAssociated");
      final int _cursorIndexOfIsFillableResource = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillableResource");
      final int _cursorIndexOfCustomMetaDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "customMetaDataLinks");
      final int _cursorIndexOfAppDataLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "appDataLinks");
      final int _cursorIndexOfResourceproperties = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceproperties");
      final int _cursorIndexOfPreviewInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "previewInfo");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
      final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineStatus");
      final int _cursorIndexOfIsOfflineParentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfflineParentFolder");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPercentage");
      final int _cursorIndexOfOfflineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineTime");
      final int _cursorIndexOfRootParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "rootParentID");
      final int _cursorIndexOfFolderDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "folderDownloadStatus");
      // The list is presized to the row count. When nothing matches, an empty list is returned,
      // never null.
      final List<FileDto> _result = new ArrayList<FileDto>(_cursor.getCount());
      // Rows are added in cursor order. The SQL has no ORDER BY, so callers should not rely on any
      // particular ordering.
      while(_cursor.moveToNext()) {
        final OfflineData _tmpOfflineData;
        // The offline data is left null only when all eight of its columns are null. If even one
        // of them holds a value, an OfflineData is built and its other fields stay null.
        if (_cursor.isNull(_cursorIndexOfIsOffline) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && _cursor.isNull(_cursorIndexOfDownloadPath) && _cursor.isNull(_cursorIndexOfDownloadPercentage) && _cursor.isNull(_cursorIndexOfOfflineTime) && _cursor.isNull(_cursorIndexOfRootParentID) && _cursor.isNull(_cursorIndexOfFolderDownloadStatus)) {
          _tmpOfflineData = null;
        } else {
          _tmpOfflineData = new OfflineData();
          // isOffline and isOfflineParentFolder go through an Integer first, so that a null column
          // can stay null instead of becoming false.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsOffline)) {
            _tmp = null;
          } else {
            // Numeric columns are checked with isNull before reading, because an SQLite cursor
            // returns 0 from getInt or getLong on a null column. Without the check, a missing
            // value would look the same as a stored 0.
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
          }
          final Boolean _tmp_1;
          if (_tmp == null) {
            _tmp_1 = null;
          } else {
            // Booleans are stored as integers. Null stays null, 0 becomes false, and any other
            // value becomes true, so 1, 2 and -1 all read as true.
            _tmp_1 = _tmp != 0;
          }
          _tmpOfflineData.setIsOffline(_tmp_1);
          final Integer _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            // offlineStatus and downloadPercentage keep their raw integers, and offlineTime is
            // read as a long. None of them is range-checked here, so values outside 0..100 pass
            // through for the percentage.
            _tmpOfflineStatus = _cursor.getInt(_cursorIndexOfOfflineStatus);
          }
          _tmpOfflineData.setOfflineStatus(_tmpOfflineStatus);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsOfflineParentFolder)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
          }
          final Boolean _tmp_3;
          if (_tmp_2 == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmp_2 != 0;
          }
          _tmpOfflineData.setIsOfflineParentFolder(_tmp_3);
          final String _tmpDownloadPath;
          // Strings are read without an isNull check, because an SQLite cursor returns null for a
          // null column.
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
          _tmpOfflineData.setDownloadPath(_tmpDownloadPath);
          final Integer _tmpDownloadPercentage;
          if (_cursor.isNull(_cursorIndexOfDownloadPercentage)) {
            _tmpDownloadPercentage = null;
          } else {
            _tmpDownloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          }
          _tmpOfflineData.setDownloadPercentage(_tmpDownloadPercentage);
          final Long _tmpOfflineTime;
          if (_cursor.isNull(_cursorIndexOfOfflineTime)) {
            _tmpOfflineTime = null;
          } else {
            _tmpOfflineTime = _cursor.getLong(_cursorIndexOfOfflineTime);
          }
          _tmpOfflineData.setOfflineTime(_tmpOfflineTime);
          final String _tmpRootParentID;
          _tmpRootParentID = _cursor.getString(_cursorIndexOfRootParentID);
          _tmpOfflineData.setRootParentID(_tmpRootParentID);
          final String _tmpFolderDownloadStatus;
          _tmpFolderDownloadStatus = _cursor.getString(_cursorIndexOfFolderDownloadStatus);
          _tmpOfflineData.setFolderDownloadStatus(_tmpFolderDownloadStatus);
        }
        final FileDto _item;
        _item = new FileDto();
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final Boolean _tmpFavorite;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
        }
        if (_tmp_4 == null) {
          _tmpFavorite = null;
        } else {
          _tmpFavorite = _tmp_4 != 0;
        }
        _item.setFavorite(_tmpFavorite);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpExtn;
        _tmpExtn = _cursor.getString(_cursorIndexOfExtn);
        _item.setExtn(_tmpExtn);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmpCreatedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _item.setCreatedTimeInMillisecond(_tmpCreatedTimeInMillisecond);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpModifiedBy;
        _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpLockVersion;
        _tmpLockVersion = _cursor.getString(_cursorIndexOfLockVersion);
        _item.setLockVersion(_tmpLockVersion);
        final String _tmpLockedBy;
        _tmpLockedBy = _cursor.getString(_cursorIndexOfLockedBy);
        _item.setLockedBy(_tmpLockedBy);
        final Boolean _tmpLocked;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocked)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfLocked);
        }
        if (_tmp_5 == null) {
          _tmpLocked = null;
        } else {
          _tmpLocked = _tmp_5 != 0;
        }
        _item.setLocked(_tmpLocked);
        final Integer _tmpLockStatus;
        if (_cursor.isNull(_cursorIndexOfLockStatus)) {
          _tmpLockStatus = null;
        } else {
          _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        }
        _item.setLockStatus(_tmpLockStatus);
        final String _tmpCheckinNotes;
        _tmpCheckinNotes = _cursor.getString(_cursorIndexOfCheckinNotes);
        _item.setCheckinNotes(_tmpCheckinNotes);
        final String _tmpIconClass;
        _tmpIconClass = _cursor.getString(_cursorIndexOfIconClass);
        _item.setIconClass(_tmpIconClass);
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _item.setModifiedTimeInMillisecond(_tmpModifiedTimeInMillisecond);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final Long _tmpOpenedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfOpenedTimeInMillisecond)) {
          _tmpOpenedTimeInMillisecond = null;
        } else {
          _tmpOpenedTimeInMillisecond = _cursor.getLong(_cursorIndexOfOpenedTimeInMillisecond);
        }
        _item.setOpenedTimeInMillisecond(_tmpOpenedTimeInMillisecond);
        final String _tmpOpenedTime;
        _tmpOpenedTime = _cursor.getString(_cursorIndexOfOpenedTime);
        _item.setOpenedTime(_tmpOpenedTime);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        _item.setServiceType(_tmpServiceType);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpPermalink;
        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        _item.setPermalink(_tmpPermalink);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpInfoUrl;
        _tmpInfoUrl = _cursor.getString(_cursorIndexOfInfoUrl);
        _item.setInfoUrl(_tmpInfoUrl);
        final Boolean _tmpUnread;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_6 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_6 != 0;
        }
        _item.setUnread(_tmpUnread);
        final Long _tmpNewBadgeCount;
        // The badge counts are read as 64-bit longs, while status, lockStatus, convEngineType and
        // resourceType are read as 32-bit ints. A value too large for an int would be cut if one
        // of those columns changed to getInt.
        if (_cursor.isNull(_cursorIndexOfNewBadgeCount)) {
          _tmpNewBadgeCount = null;
        } else {
          _tmpNewBadgeCount = _cursor.getLong(_cursorIndexOfNewBadgeCount);
        }
        _item.setNewBadgeCount(_tmpNewBadgeCount);
        final Long _tmpEditBadgeCount;
        if (_cursor.isNull(_cursorIndexOfEditBadgeCount)) {
          _tmpEditBadgeCount = null;
        } else {
          _tmpEditBadgeCount = _cursor.getLong(_cursorIndexOfEditBadgeCount);
        }
        _item.setEditBadgeCount(_tmpEditBadgeCount);
        final Long _tmpCommentBadgeCount;
        if (_cursor.isNull(_cursorIndexOfCommentBadgeCount)) {
          _tmpCommentBadgeCount = null;
        } else {
          _tmpCommentBadgeCount = _cursor.getLong(_cursorIndexOfCommentBadgeCount);
        }
        _item.setCommentBadgeCount(_tmpCommentBadgeCount);
        // Serialized columns hand their raw text, possibly null, to the converter. What a null or
        // malformed value turns into is up to that converter.
        _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_cursor.getString(_cursorIndexOfCapabilities)));
        final Boolean _tmpHasFolders;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHasFolders)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfHasFolders);
        }
        if (_tmp_7 == null) {
          _tmpHasFolders = null;
        } else {
          _tmpHasFolders = _tmp_7 != 0;
        }
        _item.setHasFolders(_tmpHasFolders);
        final Boolean _tmpOrganized;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfOrganized)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfOrganized);
        }
        if (_tmp_8 == null) {
          _tmpOrganized = null;
        } else {
          _tmpOrganized = _tmp_8 != 0;
        }
        _item.setOrganized(_tmpOrganized);
        final Boolean _tmpKeepOriginal;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfKeepOriginal)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfKeepOriginal);
        }
        if (_tmp_9 == null) {
          _tmpKeepOriginal = null;
        } else {
          _tmpKeepOriginal = _tmp_9 != 0;
        }
        _item.setKeepOriginal(_tmpKeepOriginal);
        final String _tmpLibraryId;
        _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        _item.setLibraryId(_tmpLibraryId);
        final String _tmpUserAccessTime;
        _tmpUserAccessTime = _cursor.getString(_cursorIndexOfUserAccessTime);
        _item.setUserAccessTime(_tmpUserAccessTime);
        final String _tmpUserAccessTimeInMills;
        // userAccessTimeInMills is read as text, unlike the other millisecond columns, which are
        // read as nullable longs.
        _tmpUserAccessTimeInMills = _cursor.getString(_cursorIndexOfUserAccessTimeInMills);
        _item.setUserAccessTimeInMills(_tmpUserAccessTimeInMills);
        final String _tmpRecentAction;
        _tmpRecentAction = _cursor.getString(_cursorIndexOfRecentAction);
        _item.setRecentAction(_tmpRecentAction);
        final Integer _tmpConvEngineType;
        if (_cursor.isNull(_cursorIndexOfConvEngineType)) {
          _tmpConvEngineType = null;
        } else {
          _tmpConvEngineType = _cursor.getInt(_cursorIndexOfConvEngineType);
        }
        _item.setConvEngineType(_tmpConvEngineType);
        final Boolean _tmpIsFolder;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsFolder);
        }
        if (_tmp_10 == null) {
          _tmpIsFolder = null;
        } else {
          _tmpIsFolder = _tmp_10 != 0;
        }
        // The isFolder column is stored through setFolder. The same pattern applies to
        // isAppAssociated with setAppAssociated and isFillableResource with setFillableResource.
        _item.setFolder(_tmpIsFolder);
        // Each link column is decoded on its own, so a row with many link columns parses that many
        // strings. Parsing one link column does not affect the others.
        _item.setSelfLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfSelfLinks)));
        _item.setFilesLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfFilesLinks)));
        _item.setFoldersLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfFoldersLinks)));
        _item.setPermissionLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPermissionLinks)));
        _item.setAccessdataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAccessdataLinks)));
        _item.setTimelineLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfTimelineLinks)));
        _item.setCommentsLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfCommentsLink)));
        _item.setVersionsLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfVersionsLinks)));
        _item.setParentFoldersLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfParentFoldersLink)));
        _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfResourcepropertiesLink)));
        _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfBreadcrumbsLink)));
        _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPreviewInfoLinks)));
        _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAccessChartDataLinks)));
        _item.setLinksoflinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfLinksoflinks)));
        _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPublicLinkofLinks)));
        _item.setUnzipLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfUnzipLinks)));
        _item.setPreviewZipLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPreviewZipLinks)));
        _item.setImportFileLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfImportFileLinks)));
        _item.setCopyLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfCopyLinks)));
        final Integer _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        }
        _item.setResourceType(_tmpResourceType);
        // The four scoped view preferences and the general viewPref all pass through the same
        // static converter.
        _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfFilesViewPref)));
        _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfSharedViewPref)));
        _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfUnreadViewPref)));
        _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfIncomingfilesViewPref)));
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        _item.setCreator(_tmpCreator);
        final Long _tmpUploadedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfUploadedTimeInMillisecond)) {
          _tmpUploadedTimeInMillisecond = null;
        } else {
          _tmpUploadedTimeInMillisecond = _cursor.getLong(_cursorIndexOfUploadedTimeInMillisecond);
        }
        _item.setUploadedTimeInMillisecond(_tmpUploadedTimeInMillisecond);
        final String _tmpUploadedTime;
        _tmpUploadedTime = _cursor.getString(_cursorIndexOfUploadedTime);
        _item.setUploadedTime(_tmpUploadedTime);
        final String _tmpOrgId;
        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpTeamId;
        _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        _item.setTeamId(_tmpTeamId);
        _item.setAppEntityLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAppEntityLinks)));
        final String _tmp_11;
        // The storage info is handed over as raw text and parsed by the instance converter for
        // each row.
        _tmp_11 = _cursor.getString(_cursorIndexOfStorageInfo);
        _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_11));
        final String _tmpUserAccessTimeI18;
        _tmpUserAccessTimeI18 = _cursor.getString(_cursorIndexOfUserAccessTimeI18);
        _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
        _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfViewPref)));
        final Boolean _tmpIsAppAssociated;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsAppAssociated)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsAppAssociated);
        }
        if (_tmp_12 == null) {
          _tmpIsAppAssociated = null;
        } else {
          _tmpIsAppAssociated = _tmp_12 != 0;
        }
        _item.setAppAssociated(_tmpIsAppAssociated);
        final Boolean _tmpIsFillableResource;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsFillableResource)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsFillableResource);
        }
        if (_tmp_13 == null) {
          _tmpIsFillableResource = null;
        } else {
          _tmpIsFillableResource = _tmp_13 != 0;
        }
        _item.setFillableResource(_tmpIsFillableResource);
        _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfCustomMetaDataLinks)));
        _item.setAppDataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAppDataLinks)));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfResourceproperties);
        // The resource properties and preview info are parsed by the instance converters held on
        // this object, in the same way as the storage info.
        _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfPreviewInfo);
        _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_15));
        // The offline data is set directly on the field rather than through a setter, and only
        // after every other column has been read. It is null under the all-columns-null rule
        // above.
        _item.offlineData = _tmpOfflineData;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
