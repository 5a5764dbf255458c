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
 * Room implementation of FilesDao over __db. Its one query pages rows of filesInfo into FileDto
 * objects and gathers the offline columns into an embedded OfflineData.
 */
public final class FilesDao_Impl implements FilesDao {
  private final RoomDatabase __db;

  /**
   * Only the storage-info, resource-property and preview-info converters are held as instances.
   * The capabilities, links and view-preference converters are called through static methods.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  @Override
  public DataSource.Factory<Integer, FileDto> getRecentFilesList() {
    // Folders come first. "type like 'folder'" gives 1 for a folder row and 0 otherwise, and LIKE
    // with no wildcard matches the whole value while ignoring ASCII case, so "Folder" also counts.
    // A row with a NULL type gives NULL, which SQLite sorts below 0, so under DESC it lands after
    // the files. Within each group the newest modification time comes first, and rows with a NULL
    // time come last.
    final String _sql = "select * from filesInfo ORDER BY type like 'folder' DESC, modifiedTimeInMillisecond DESC";
    // The query has no bind arguments, hence 0. This one statement object is shared by every data
    // source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create() returns a new data source over the same statement. Nothing is queried until
    // the paging library loads a page.
    return new DataSource.Factory<Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // This data source watches the filesInfo table. A write to that table invalidates it, and
        // the paging library then calls create() for a fresh one. The false flag means page
        // queries are not wrapped in a transaction. Pages are cut by LIMIT/OFFSET over the ordered
        // query, so a row inserted, or moved by the sort between two page loads, can push others
        // across a page edge.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
          @Override
          protected List<FileDto> convertRows(Cursor cursor) {
            // Column positions are looked up by name for every page, so the column order of select
            // * does not matter. Every name listed here must still exist in filesInfo, though: a
            // missing one throws IllegalArgumentException and that page fails to load.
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
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isOffline");
            final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "offlineStatus");
            final int _cursorIndexOfIsOfflineParentFolder = CursorUtil.getColumnIndexOrThrow(cursor, "isOfflineParentFolder");
            final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPath");
            final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPercentage");
            final int _cursorIndexOfOfflineTime = CursorUtil.getColumnIndexOrThrow(cursor, "offlineTime");
            final int _cursorIndexOfRootParentID = CursorUtil.getColumnIndexOrThrow(cursor, "rootParentID");
            final int _cursorIndexOfFolderDownloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "folderDownloadStatus");
            // The list is sized to the page's row count, since exactly one FileDto is added per
            // cursor row and none are skipped.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            while(cursor.moveToNext()) {
              // This is built before the FileDto exists, but it is attached only at the end of the
              // row.
              final OfflineData _tmpOffline_info;
              // OfflineData is built only when at least one of its eight columns is non-NULL. When
              // all eight are NULL the row gets a null offlineData rather than an empty object. If
              // just one is set, for example only offlineTime, the object exists and the other
              // seven fields stay null. A column added to OfflineData must also join this check,
              // or a row holding only that value reads back with no offline data at all.
              if (! (cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                _tmpOffline_info = new OfflineData();
                final Integer _tmp;
                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfIsOffline);
                }
                final Boolean _tmp_1;
                if (_tmp == null) {
                  _tmp_1 = null;
                } else {
                  // The Integer to Boolean mapping keeps NULL as null, turns 0 into false and
                  // turns any other value into true, so a stored 2 or -1 also reads as true. Every
                  // Boolean column below follows the same rule.
                  _tmp_1 = _tmp != 0;
                }
                _tmpOffline_info.setIsOffline(_tmp_1);
                final Integer _tmp_2;
                if (cursor.isNull(_cursorIndexOfOfflineStatus)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getInt(_cursorIndexOfOfflineStatus);
                }
                _tmpOffline_info.setOfflineStatus(_tmp_2);
                final Integer _tmp_3;
                if (cursor.isNull(_cursorIndexOfIsOfflineParentFolder)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
                }
                final Boolean _tmp_4;
                if (_tmp_3 == null) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _tmp_3 != 0;
                }
                _tmpOffline_info.setIsOfflineParentFolder(_tmp_4);
                final String _tmp_5;
                _tmp_5 = cursor.getString(_cursorIndexOfDownloadPath);
                _tmpOffline_info.setDownloadPath(_tmp_5);
                final Integer _tmp_6;
                if (cursor.isNull(_cursorIndexOfDownloadPercentage)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = cursor.getInt(_cursorIndexOfDownloadPercentage);
                }
                _tmpOffline_info.setDownloadPercentage(_tmp_6);
                final Long _tmp_7;
                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = cursor.getLong(_cursorIndexOfOfflineTime);
                }
                _tmpOffline_info.setOfflineTime(_tmp_7);
                final String _tmp_8;
                _tmp_8 = cursor.getString(_cursorIndexOfRootParentID);
                _tmpOffline_info.setRootParentID(_tmp_8);
                final String _tmp_9;
                _tmp_9 = cursor.getString(_cursorIndexOfFolderDownloadStatus);
                _tmpOffline_info.setFolderDownloadStatus(_tmp_9);
              }  else  {
                _tmpOffline_info = null;
              }
              // A new FileDto is made for every row. Rows never share an instance.
              final FileDto _item = new FileDto();
              final String _tmpResourceId;
              _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
              _item.setResourceId(_tmpResourceId);
              final Boolean _tmpFavorite;
              final Integer _tmp_10;
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getInt(_cursorIndexOfFavorite);
              }
              if (_tmp_10 == null) {
                _tmpFavorite = null;
              } else {
                _tmpFavorite = _tmp_10 != 0;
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
              // For every Integer and Long column a NULL stays null instead of becoming 0. Callers
              // must handle null for status, lock status, times and badge counts.
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              final Long _tmpCreatedTimeInMillisecond;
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
              final Integer _tmp_11;
              if (cursor.isNull(_cursorIndexOfLocked)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getInt(_cursorIndexOfLocked);
              }
              if (_tmp_11 == null) {
                _tmpLocked = null;
              } else {
                _tmpLocked = _tmp_11 != 0;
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
              final Integer _tmp_12;
              if (cursor.isNull(_cursorIndexOfUnread)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getInt(_cursorIndexOfUnread);
              }
              if (_tmp_12 == null) {
                _tmpUnread = null;
              } else {
                _tmpUnread = _tmp_12 != 0;
              }
              _item.setUnread(_tmpUnread);
              // Badge counts are read as Long. NULL stays null rather than being counted as zero.
              final Long _tmpNewBadgeCount;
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
              // The capabilities column holds text, and CapabilitiesConverters turns it into the
              // capabilities object. The raw string is passed on exactly as read.
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(cursor.getString(_cursorIndexOfCapabilities)));
              final Boolean _tmpHasFolders;
              final Integer _tmp_13;
              if (cursor.isNull(_cursorIndexOfHasFolders)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getInt(_cursorIndexOfHasFolders);
              }
              if (_tmp_13 == null) {
                _tmpHasFolders = null;
              } else {
                _tmpHasFolders = _tmp_13 != 0;
              }
              _item.setHasFolders(_tmpHasFolders);
              final Boolean _tmpOrganized;
              final Integer _tmp_14;
              if (cursor.isNull(_cursorIndexOfOrganized)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = cursor.getInt(_cursorIndexOfOrganized);
              }
              if (_tmp_14 == null) {
                _tmpOrganized = null;
              } else {
                _tmpOrganized = _tmp_14 != 0;
              }
              _item.setOrganized(_tmpOrganized);
              final Boolean _tmpKeepOriginal;
              final Integer _tmp_15;
              if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = cursor.getInt(_cursorIndexOfKeepOriginal);
              }
              if (_tmp_15 == null) {
                _tmpKeepOriginal = null;
              } else {
                _tmpKeepOriginal = _tmp_15 != 0;
              }
              _item.setKeepOriginal(_tmpKeepOriginal);
              final String _tmpLibraryId;
              _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
              _item.setLibraryId(_tmpLibraryId);
              final String _tmpUserAccessTime;
              _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
              _item.setUserAccessTime(_tmpUserAccessTime);
              // This is read as text, unlike the ...InMillisecond columns, which are read as Long.
              final String _tmpUserAccessTimeInMills;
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
              final Integer _tmp_16;
              if (cursor.isNull(_cursorIndexOfIsFolder)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = cursor.getInt(_cursorIndexOfIsFolder);
              }
              if (_tmp_16 == null) {
                _tmpIsFolder = null;
              } else {
                _tmpIsFolder = _tmp_16 != 0;
              }
              // The isFolder column feeds setFolder. isAppAssociated and isFillableResource below
              // map to setAppAssociated and setFillableResource in the same way.
              _item.setFolder(_tmpIsFolder);
              // Each links column is parsed on its own by the same static converter. That is
              // nineteen columns in this run and three more further down, all per row.
              _item.setSelfLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfSelfLinks)));
              _item.setFilesLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfFilesLinks)));
              _item.setFoldersLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfFoldersLinks)));
              _item.setPermissionLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfPermissionLinks)));
              _item.setAccessdataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAccessdataLinks)));
              _item.setTimelineLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfTimelineLinks)));
              _item.setCommentsLink(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfCommentsLink)));
              _item.setVersionsLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfVersionsLinks)));
              _item.setParentFoldersLink(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfParentFoldersLink)));
              _item.setResourcepropertiesLink(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfResourcepropertiesLink)));
              _item.setBreadcrumbsLink(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfBreadcrumbsLink)));
              _item.setPreviewInfoLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfPreviewInfoLinks)));
              _item.setAccessChartDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAccessChartDataLinks)));
              _item.setLinksoflinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfLinksoflinks)));
              _item.setPublicLinkofLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfPublicLinkofLinks)));
              _item.setUnzipLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfUnzipLinks)));
              _item.setPreviewZipLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfPreviewZipLinks)));
              _item.setImportFileLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfImportFileLinks)));
              _item.setCopyLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfCopyLinks)));
              final Integer _tmpResourceType;
              if (cursor.isNull(_cursorIndexOfResourceType)) {
                _tmpResourceType = null;
              } else {
                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
              }
              _item.setResourceType(_tmpResourceType);
              // The four view-preference columns, and viewPref below, are each turned into an
              // object by the same static converter.
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfFilesViewPref)));
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfSharedViewPref)));
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfUnreadViewPref)));
              _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfIncomingfilesViewPref)));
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
              _item.setAppEntityLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppEntityLinks)));
              final String _tmp_17;
              _tmp_17 = cursor.getString(_cursorIndexOfStorageInfo);
              // The raw storageInfo text is read first and handed unchanged to the converter
              // instance held in the field.
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_17));
              final String _tmpUserAccessTimeI18;
              _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
              _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfViewPref)));
              final Boolean _tmpIsAppAssociated;
              final Integer _tmp_18;
              if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = cursor.getInt(_cursorIndexOfIsAppAssociated);
              }
              if (_tmp_18 == null) {
                _tmpIsAppAssociated = null;
              } else {
                _tmpIsAppAssociated = _tmp_18 != 0;
              }
              _item.setAppAssociated(_tmpIsAppAssociated);
              final Boolean _tmpIsFillableResource;
              final Integer _tmp_19;
              if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = cursor.getInt(_cursorIndexOfIsFillableResource);
              }
              if (_tmp_19 == null) {
                _tmpIsFillableResource = null;
              } else {
                _tmpIsFillableResource = _tmp_19 != 0;
              }
              _item.setFillableResource(_tmpIsFillableResource);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfCustomMetaDataLinks)));
              _item.setAppDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppDataLinks)));
              final String _tmp_20;
              _tmp_20 = cursor.getString(_cursorIndexOfResourceproperties);
              // Resource properties and preview info follow the same pattern: the text is read,
              // then converted by the field's converter instance.
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_20));
              final String _tmp_21;
              _tmp_21 = cursor.getString(_cursorIndexOfPreviewInfo);
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_21));
              // This is assigned straight to the field, not through a setter, after all other
              // fields are set. It is null whenever all eight offline columns were NULL.
              _item.offlineData = _tmpOffline_info;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
