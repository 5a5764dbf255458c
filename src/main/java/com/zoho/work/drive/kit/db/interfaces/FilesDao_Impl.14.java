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

/**
 * Room-backed implementation of FilesDao. It reads rows of the filesInfo table into FileDto
 * objects, turning text columns into objects through the converters held or called below.
 */
public final class FilesDao_Impl implements FilesDao {
  /**
   * Database against which every query in this class runs.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO and reused for every row read through it.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  /**
   * Fetches a single file from the database by its resourceId.
   */
  @Override
  public FileDto getFileFromFileID(String resourceId) {
    // LIKE makes this a pattern match, not an equality test. SQLite treats % and _ in resourceId
    // as wildcards and ignores ASCII letter case, so an id such as "ab_1" also matches a stored
    // "ABx1". With no ORDER BY, which of several matching rows comes first is not fixed.
    final String _sql = "SELECT * from filesInfo where resourceId like ?";
    // This acquires a pooled statement sized for one bound argument, which is returned in the
    // finally block. Argument indexes start at 1, matching the single ? in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resourceId is bound as SQL NULL. "resourceId LIKE NULL" is never true, so no row
    // matches and the method returns null rather than throwing.
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    // This fails fast if the blocking read is made from a coroutine context inherited from a
    // suspending Room transaction without running inside that transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. The cursor is read and closed inside this method and
    // is never handed to callers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved before the cursor moves. If any of these columns is missing
      // from filesInfo, the call throws IllegalArgumentException even when no row would have
      // matched. The indexes follow the column order of SELECT *, so they are looked up by name
      // and must not be hard-coded. A new column needs both a lookup here and a read below.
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
      final FileDto _result;
      // Only the first row is read, and any further matches are ignored.
      if (_cursor.moveToFirst()) {
        // Offline data stays null when every offline column is null
        final OfflineData _tmpOfflineData;
        // When at least one of the eight columns holds a value, an OfflineData is built and each
        // remaining null column becomes a null field. For example, a row with only
        // downloadPercentage = 40 yields an object whose percentage is 40 and whose other fields
        // are all null.
        if (_cursor.isNull(_cursorIndexOfIsOffline) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && _cursor.isNull(_cursorIndexOfDownloadPath) && _cursor.isNull(_cursorIndexOfDownloadPercentage) && _cursor.isNull(_cursorIndexOfOfflineTime) && _cursor.isNull(_cursorIndexOfRootParentID) && _cursor.isNull(_cursorIndexOfFolderDownloadStatus)) {
          _tmpOfflineData = null;
        } else {
          _tmpOfflineData = new OfflineData();
          final Integer _tmpIsOffline;
          if (_cursor.isNull(_cursorIndexOfIsOffline)) {
            _tmpIsOffline = null;
          } else {
            _tmpIsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
          }
          // Booleans are stored as integers and kept three-valued: NULL stays null, 0 becomes
          // false and any other value becomes true, so a stored 2 or -1 reads as true. The same
          // mapping is used for favorite, locked, unread, hasFolders, organized, keepOriginal,
          // isFolder, isAppAssociated and isFillableResource.
          final Boolean _tmp_isOffline;
          if (_tmpIsOffline == null) {
            _tmp_isOffline = null;
          } else {
            _tmp_isOffline = _tmpIsOffline != 0;
          }
          _tmpOfflineData.setIsOffline(_tmp_isOffline);
          final Integer _tmp_offlineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmp_offlineStatus = null;
          } else {
            _tmp_offlineStatus = _cursor.getInt(_cursorIndexOfOfflineStatus);
          }
          _tmpOfflineData.setOfflineStatus(_tmp_offlineStatus);
          final Integer _tmpIsOfflineParentFolder;
          if (_cursor.isNull(_cursorIndexOfIsOfflineParentFolder)) {
            _tmpIsOfflineParentFolder = null;
          } else {
            _tmpIsOfflineParentFolder = _cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
          }
          final Boolean _tmp_isOfflineParentFolder;
          if (_tmpIsOfflineParentFolder == null) {
            _tmp_isOfflineParentFolder = null;
          } else {
            _tmp_isOfflineParentFolder = _tmpIsOfflineParentFolder != 0;
          }
          _tmpOfflineData.setIsOfflineParentFolder(_tmp_isOfflineParentFolder);
          // getString returns null for a NULL column, so string fields need no separate isNull
          // check.
          _tmpOfflineData.setDownloadPath(_cursor.getString(_cursorIndexOfDownloadPath));
          final Integer _tmp_downloadPercentage;
          if (_cursor.isNull(_cursorIndexOfDownloadPercentage)) {
            _tmp_downloadPercentage = null;
          } else {
            _tmp_downloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          }
          _tmpOfflineData.setDownloadPercentage(_tmp_downloadPercentage);
          final Long _tmp_offlineTime;
          if (_cursor.isNull(_cursorIndexOfOfflineTime)) {
            _tmp_offlineTime = null;
          } else {
            _tmp_offlineTime = _cursor.getLong(_cursorIndexOfOfflineTime);
          }
          _tmpOfflineData.setOfflineTime(_tmp_offlineTime);
          _tmpOfflineData.setRootParentID(_cursor.getString(_cursorIndexOfRootParentID));
          _tmpOfflineData.setFolderDownloadStatus(_cursor.getString(_cursorIndexOfFolderDownloadStatus));
        }
        // The FileDto is created only after the offline columns have been read. The embedded
        // offline object is attached at the end of this block.
        _result = new FileDto();
        _result.setResourceId(_cursor.getString(_cursorIndexOfResourceId));
        final Boolean _tmpFavorite;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        }
        if (_tmp_1 == null) {
          _tmpFavorite = null;
        } else {
          _tmpFavorite = _tmp_1 != 0;
        }
        _result.setFavorite(_tmpFavorite);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setExtn(_cursor.getString(_cursorIndexOfExtn));
        _result.setParentId(_cursor.getString(_cursorIndexOfParentId));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        // Number columns are checked with isNull first, so a stored NULL stays null instead of
        // depending on what getInt or getLong return for a null column.
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Long _tmpCreatedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
          _tmpCreatedTimeInMillisecond = null;
        } else {
          _tmpCreatedTimeInMillisecond = _cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
        }
        _result.setCreatedTimeInMillisecond(_tmpCreatedTimeInMillisecond);
        _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _result.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
        _result.setLockVersion(_cursor.getString(_cursorIndexOfLockVersion));
        _result.setLockedBy(_cursor.getString(_cursorIndexOfLockedBy));
        final Boolean _tmpLocked;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocked)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
        }
        if (_tmp_2 == null) {
          _tmpLocked = null;
        } else {
          _tmpLocked = _tmp_2 != 0;
        }
        _result.setLocked(_tmpLocked);
        final Integer _tmpLockStatus;
        if (_cursor.isNull(_cursorIndexOfLockStatus)) {
          _tmpLockStatus = null;
        } else {
          _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        }
        _result.setLockStatus(_tmpLockStatus);
        _result.setCheckinNotes(_cursor.getString(_cursorIndexOfCheckinNotes));
        _result.setIconClass(_cursor.getString(_cursorIndexOfIconClass));
        final Long _tmpModifiedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
          _tmpModifiedTimeInMillisecond = null;
        } else {
          _tmpModifiedTimeInMillisecond = _cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
        }
        _result.setModifiedTimeInMillisecond(_tmpModifiedTimeInMillisecond);
        _result.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        final Long _tmpOpenedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfOpenedTimeInMillisecond)) {
          _tmpOpenedTimeInMillisecond = null;
        } else {
          _tmpOpenedTimeInMillisecond = _cursor.getLong(_cursorIndexOfOpenedTimeInMillisecond);
        }
        _result.setOpenedTimeInMillisecond(_tmpOpenedTimeInMillisecond);
        _result.setOpenedTime(_cursor.getString(_cursorIndexOfOpenedTime));
        _result.setServiceType(_cursor.getString(_cursorIndexOfServiceType));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _result.setInfoUrl(_cursor.getString(_cursorIndexOfInfoUrl));
        final Boolean _tmpUnread;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_3 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_3 != 0;
        }
        _result.setUnread(_tmpUnread);
        // Badge counts are read as Long, while status, lockStatus, convEngineType and resourceType
        // are read as Integer. Keep each read type in step with the matching setter.
        final Long _tmpNewBadgeCount;
        if (_cursor.isNull(_cursorIndexOfNewBadgeCount)) {
          _tmpNewBadgeCount = null;
        } else {
          _tmpNewBadgeCount = _cursor.getLong(_cursorIndexOfNewBadgeCount);
        }
        _result.setNewBadgeCount(_tmpNewBadgeCount);
        final Long _tmpEditBadgeCount;
        if (_cursor.isNull(_cursorIndexOfEditBadgeCount)) {
          _tmpEditBadgeCount = null;
        } else {
          _tmpEditBadgeCount = _cursor.getLong(_cursorIndexOfEditBadgeCount);
        }
        _result.setEditBadgeCount(_tmpEditBadgeCount);
        final Long _tmpCommentBadgeCount;
        if (_cursor.isNull(_cursorIndexOfCommentBadgeCount)) {
          _tmpCommentBadgeCount = null;
        } else {
          _tmpCommentBadgeCount = _cursor.getLong(_cursorIndexOfCommentBadgeCount);
        }
        _result.setCommentBadgeCount(_tmpCommentBadgeCount);
        // The raw column text, which may be null, goes to the converter unchanged. How a null or
        // unreadable value becomes an object is decided by CapabilitiesConverters.
        _result.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_cursor.getString(_cursorIndexOfCapabilities)));
        final Boolean _tmpHasFolders;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHasFolders)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasFolders);
        }
        if (_tmp_4 == null) {
          _tmpHasFolders = null;
        } else {
          _tmpHasFolders = _tmp_4 != 0;
        }
        _result.setHasFolders(_tmpHasFolders);
        final Boolean _tmpOrganized;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOrganized)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfOrganized);
        }
        if (_tmp_5 == null) {
          _tmpOrganized = null;
        } else {
          _tmpOrganized = _tmp_5 != 0;
        }
        _result.setOrganized(_tmpOrganized);
        final Boolean _tmpKeepOriginal;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfKeepOriginal)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfKeepOriginal);
        }
        if (_tmp_6 == null) {
          _tmpKeepOriginal = null;
        } else {
          _tmpKeepOriginal = _tmp_6 != 0;
        }
        _result.setKeepOriginal(_tmpKeepOriginal);
        _result.setLibraryId(_cursor.getString(_cursorIndexOfLibraryId));
        _result.setUserAccessTime(_cursor.getString(_cursorIndexOfUserAccessTime));
        // Unlike the other millisecond columns, userAccessTimeInMills is read as a String. No
        // number conversion happens here, and a stored integer arrives in its text form.
        _result.setUserAccessTimeInMills(_cursor.getString(_cursorIndexOfUserAccessTimeInMills));
        _result.setRecentAction(_cursor.getString(_cursorIndexOfRecentAction));
        final Integer _tmpConvEngineType;
        if (_cursor.isNull(_cursorIndexOfConvEngineType)) {
          _tmpConvEngineType = null;
        } else {
          _tmpConvEngineType = _cursor.getInt(_cursorIndexOfConvEngineType);
        }
        _result.setConvEngineType(_tmpConvEngineType);
        final Boolean _tmpIsFolder;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsFolder);
        }
        if (_tmp_7 == null) {
          _tmpIsFolder = null;
        } else {
          _tmpIsFolder = _tmp_7 != 0;
        }
        // The setter drops the "is" prefix of its column here, and likewise for isAppAssociated
        // and isFillableResource. Renaming either side must keep this pairing.
        _result.setFolder(_tmpIsFolder);
        // Each links column is decoded separately through the same static converter. A new links
        // column needs its own index lookup above and its own setter call here.
        _result.setSelfLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfSelfLinks)));
        _result.setFilesLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfFilesLinks)));
        _result.setFoldersLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfFoldersLinks)));
        _result.setPermissionLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPermissionLinks)));
        _result.setAccessdataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAccessdataLinks)));
        _result.setTimelineLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfTimelineLinks)));
        _result.setCommentsLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfCommentsLink)));
        _result.setVersionsLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfVersionsLinks)));
        _result.setParentFoldersLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfParentFoldersLink)));
        _result.setResourcepropertiesLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfResourcepropertiesLink)));
        _result.setBreadcrumbsLink(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfBreadcrumbsLink)));
        _result.setPreviewInfoLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPreviewInfoLinks)));
        _result.setAccessChartDataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAccessChartDataLinks)));
        _result.setLinksoflinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfLinksoflinks)));
        _result.setPublicLinkofLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPublicLinkofLinks)));
        _result.setUnzipLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfUnzipLinks)));
        _result.setPreviewZipLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfPreviewZipLinks)));
        _result.setImportFileLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfImportFileLinks)));
        _result.setCopyLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfCopyLinks)));
        final Integer _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        }
        _result.setResourceType(_tmpResourceType);
        // These four view-preference columns, plus viewPref further down, share one static
        // converter.
        _result.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfFilesViewPref)));
        _result.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfSharedViewPref)));
        _result.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfUnreadViewPref)));
        _result.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfIncomingfilesViewPref)));
        _result.setCreator(_cursor.getString(_cursorIndexOfCreator));
        final Long _tmpUploadedTimeInMillisecond;
        if (_cursor.isNull(_cursorIndexOfUploadedTimeInMillisecond)) {
          _tmpUploadedTimeInMillisecond = null;
        } else {
          _tmpUploadedTimeInMillisecond = _cursor.getLong(_cursorIndexOfUploadedTimeInMillisecond);
        }
        _result.setUploadedTimeInMillisecond(_tmpUploadedTimeInMillisecond);
        _result.setUploadedTime(_cursor.getString(_cursorIndexOfUploadedTime));
        _result.setOrgId(_cursor.getString(_cursorIndexOfOrgId));
        _result.setTeamId(_cursor.getString(_cursorIndexOfTeamId));
        _result.setAppEntityLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAppEntityLinks)));
        // Storage info, resource properties and preview info go through converter instances held
        // in fields. Links, capabilities and view preferences use static converter methods
        // instead.
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfStorageInfo);
        _result.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_8));
        _result.setUserAccessTimeI18(_cursor.getString(_cursorIndexOfUserAccessTimeI18));
        _result.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_cursor.getString(_cursorIndexOfViewPref)));
        final Boolean _tmpIsAppAssociated;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsAppAssociated)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsAppAssociated);
        }
        if (_tmp_9 == null) {
          _tmpIsAppAssociated = null;
        } else {
          _tmpIsAppAssociated = _tmp_9 != 0;
        }
        _result.setAppAssociated(_tmpIsAppAssociated);
        final Boolean _tmpIsFillableResource;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsFillableResource)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsFillableResource);
        }
        if (_tmp_10 == null) {
          _tmpIsFillableResource = null;
        } else {
          _tmpIsFillableResource = _tmp_10 != 0;
        }
        _result.setFillableResource(_tmpIsFillableResource);
        _result.setCustomMetaDataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfCustomMetaDataLinks)));
        _result.setAppDataLinks(LinksConverters.setLinksObject(_cursor.getString(_cursorIndexOfAppDataLinks)));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfResourceproperties);
        _result.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfPreviewInfo);
        _result.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_12));
        // The offline part is assigned straight to the field after every other column is read. It
        // is either null or the object built above from this same row.
        _result.offlineData = _tmpOfflineData;
      } else {
        // No matching row gives null, never an empty FileDto, so callers have to check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
