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
 * Reads rows of the filesInfo table into FileDto objects. Every selected column is copied by name
 * into a matching setter. Nested values stored as text are turned back into objects through the
 * converter classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDao_Impl implements FilesDao {
  private final RoomDatabase __db;

  // These converters are held per DAO instance and called through the instance. The links,
  // capabilities and view-preference converters are called statically instead.
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  @Override
  public List<FileDto> getFolderOnlyList(String parentId) {
    // The filter uses IS rather than = so that a null parentId matches rows whose parentId column
    // is NULL. With =, a NULL bind compares as unknown and the query would return no rows. Folders
    // with no parent are therefore reachable by passing null.
    final String _sql = "select * from filesInfo where parentId is ? and isFolder = 1";
    // The statement is taken from a shared pool and sized for exactly one bind argument. It must
    // be released once the cursor is done; the finally block below does this.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null case must go through bindNull because bindString takes no null. Together with the
    // IS in the filter, this lets one query serve both a real parent and the missing-parent case.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // This fails fast if the call is made from inside a suspending transaction. A blocking query
    // issued there could wait on a connection that the transaction already holds.
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor as returned rather than copying it into memory. The
    // null means the query takes no cancellation signal, so once started it runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from the
      // result. If a column is renamed or dropped in the table, this query fails here instead of
      // filling fields from the wrong column.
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
      // The list is sized to the row count up front so it does not grow while rows are added. With
      // no matching rows the method returns an empty list, never null.
      final List<FileDto> _result = new ArrayList<FileDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineData _tmpOfflineData;
        // The eight offline columns fill one OfflineData object. That object stays null only when
        // all eight columns are NULL. If any one of them holds a value, an object is built and the
        // remaining fields are left null. A check that offlineData is non-null therefore does not
        // mean isOffline is set.
        if (_cursor.isNull(_cursorIndexOfIsOffline) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && _cursor.isNull(_cursorIndexOfDownloadPath) && _cursor.isNull(_cursorIndexOfDownloadPercentage) && _cursor.isNull(_cursorIndexOfOfflineTime) && _cursor.isNull(_cursorIndexOfRootParentID) && _cursor.isNull(_cursorIndexOfFolderDownloadStatus)) {
          _tmpOfflineData = null;
        } else {
          // This branch runs when at least one offline column holds a value. Fields whose columns
          // are NULL stay null on the new object.
          _tmpOfflineData = new OfflineData();
          final Integer _tmp;
          // Booleans are stored as integers and read back in two steps. A NULL column stays a null
          // Boolean, so "unknown" is kept apart from false. Any non-zero value counts as true, for
          // example 1 or 2 become true and 0 becomes false.
          if (_cursor.isNull(_cursorIndexOfIsOffline)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
          }
          final Boolean _tmp_1;
          if(_tmp == null) {
            _tmp_1 = null;
          } else {
            // Any non-zero integer maps to true, not just 1. A stored 5 therefore reads back as
            // true.
            _tmp_1 = _tmp != 0;
          }
          _tmpOfflineData.setIsOffline(_tmp_1);
          final Integer _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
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
          if(_tmp_2 == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmp_2 != 0;
          }
          _tmpOfflineData.setIsOfflineParentFolder(_tmp_3);
          final String _tmpDownloadPath;
          // getString already returns null for a NULL column, so string fields need no isNull
          // check. Only numeric columns need one, because getInt and getLong would turn NULL into
          // 0.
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
        // A fresh FileDto is built per row, so objects in the returned list share no state. Its
        // offlineData is attached only after the other fields are set.
        final FileDto _item = new FileDto();
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
        }
        final Boolean _tmpFavorite;
        if(_tmp_4 == null) {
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
        // For every returned row this equals the parentId argument, including null, because of the
        // IS match in the filter.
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocked)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfLocked);
        }
        final Boolean _tmpLocked;
        if(_tmp_5 == null) {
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
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfUnread);
        }
        final Boolean _tmpUnread;
        if(_tmp_6 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_6 != 0;
        }
        _item.setUnread(_tmpUnread);
        // Badge counts are read as Long, so values beyond the int range are kept intact. A NULL
        // count stays null rather than becoming 0.
        final Long _tmpNewBadgeCount;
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
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCapabilities);
        // The raw column text, which may be null, is passed to the converter unchanged. What a
        // null or malformed value turns into is decided by the converter.
        _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_7));
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHasFolders)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfHasFolders);
        }
        final Boolean _tmpHasFolders;
        if(_tmp_8 == null) {
          _tmpHasFolders = null;
        } else {
          _tmpHasFolders = _tmp_8 != 0;
        }
        _item.setHasFolders(_tmpHasFolders);
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfOrganized)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfOrganized);
        }
        final Boolean _tmpOrganized;
        if(_tmp_9 == null) {
          _tmpOrganized = null;
        } else {
          _tmpOrganized = _tmp_9 != 0;
        }
        _item.setOrganized(_tmpOrganized);
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfKeepOriginal)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfKeepOriginal);
        }
        final Boolean _tmpKeepOriginal;
        if(_tmp_10 == null) {
          _tmpKeepOriginal = null;
        } else {
          _tmpKeepOriginal = _tmp_10 != 0;
        }
        _item.setKeepOriginal(_tmpKeepOriginal);
        final String _tmpLibraryId;
        _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        _item.setLibraryId(_tmpLibraryId);
        final String _tmpUserAccessTime;
        _tmpUserAccessTime = _cursor.getString(_cursorIndexOfUserAccessTime);
        _item.setUserAccessTime(_tmpUserAccessTime);
        final String _tmpUserAccessTimeInMills;
        // This column is read as a String even though its name suggests milliseconds. The other
        // millisecond columns are read as Long, so the stored text is passed through without
        // parsing.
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
        // The WHERE clause only admits rows with isFolder = 1, so every row returned here reads as
        // a non-null true. The null and false branches below can only be hit if the filter
        // changes.
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFolder);
        }
        final Boolean _tmpIsFolder;
        if(_tmp_11 == null) {
          _tmpIsFolder = null;
        } else {
          _tmpIsFolder = _tmp_11 != 0;
        }
        _item.setFolder(_tmpIsFolder);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfSelfLinks);
        // Each links column is stored as text and rebuilt through the same converter. A column
        // added to the table also needs an index lookup above and a read here, or it stays unset
        // on the returned object.
        _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfFilesLinks);
        _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfPermissionLinks);
        _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfAccessdataLinks);
        _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfCommentsLink);
        _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfVersionsLinks);
        _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfParentFoldersLink);
        _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfResourcepropertiesLink);
        _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_21));
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfBreadcrumbsLink);
        _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_22));
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfPreviewInfoLinks);
        _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_23));
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_24));
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfLinksoflinks);
        _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_25));
        final String _tmp_26;
        _tmp_26 = _cursor.getString(_cursorIndexOfPublicLinkofLinks);
        _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_26));
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfUnzipLinks);
        _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfPreviewZipLinks);
        _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_28));
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfImportFileLinks);
        _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_29));
        final String _tmp_30;
        _tmp_30 = _cursor.getString(_cursorIndexOfCopyLinks);
        _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_30));
        final Integer _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        }
        _item.setResourceType(_tmpResourceType);
        final String _tmp_31;
        _tmp_31 = _cursor.getString(_cursorIndexOfFilesViewPref);
        _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
        final String _tmp_32;
        _tmp_32 = _cursor.getString(_cursorIndexOfSharedViewPref);
        _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_32));
        final String _tmp_33;
        _tmp_33 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_33));
        final String _tmp_34;
        _tmp_34 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_34));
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
        final String _tmp_35;
        _tmp_35 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_35));
        final String _tmp_36;
        _tmp_36 = _cursor.getString(_cursorIndexOfStorageInfo);
        // The storage, resource-property and preview-info values are rebuilt through the instance
        // converters declared at the top of the class.
        _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_36));
        final String _tmpUserAccessTimeI18;
        _tmpUserAccessTimeI18 = _cursor.getString(_cursorIndexOfUserAccessTimeI18);
        _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
        final String _tmp_37;
        _tmp_37 = _cursor.getString(_cursorIndexOfViewPref);
        _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_37));
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfIsAppAssociated)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsAppAssociated);
        }
        final Boolean _tmpIsAppAssociated;
        if(_tmp_38 == null) {
          _tmpIsAppAssociated = null;
        } else {
          _tmpIsAppAssociated = _tmp_38 != 0;
        }
        _item.setAppAssociated(_tmpIsAppAssociated);
        final Integer _tmp_39;
        if (_cursor.isNull(_cursorIndexOfIsFillableResource)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getInt(_cursorIndexOfIsFillableResource);
        }
        final Boolean _tmpIsFillableResource;
        if(_tmp_39 == null) {
          _tmpIsFillableResource = null;
        } else {
          _tmpIsFillableResource = _tmp_39 != 0;
        }
        _item.setFillableResource(_tmpIsFillableResource);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfCustomMetaDataLinks);
        _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_40));
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfAppDataLinks);
        _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_41));
        final String _tmp_42;
        _tmp_42 = _cursor.getString(_cursorIndexOfResourceproperties);
        _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_42));
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfPreviewInfo);
        _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_43));
        // offlineData is assigned straight to the field rather than through a setter. It is
        // assigned after all other fields, so it is null exactly when the all-NULL check above
        // held.
        _item.offlineData = _tmpOfflineData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading a row throws. The
      // statement is released last, and _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
