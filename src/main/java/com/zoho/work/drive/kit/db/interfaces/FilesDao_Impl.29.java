package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
 * Maps rows of the filesInfo table to FileDto objects for paged lists. Columns are matched by
 * name, and nullable INTEGER columns become Boolean, Integer or Long with SQL NULL kept as null
 * rather than turned into 0 or false.
 */
public final class FilesDao_Impl implements FilesDao {
  private final RoomDatabase __db;

  /**
   * This converter instance lives as long as the DAO and is shared by every data source and page
   * that the DAO produces.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  /**
   * Returns a paging factory over files that match the parent and type patterns, oldest
   * modification first. No query runs until a data source is created and a page is loaded. Pages
   * are read by LIMIT and OFFSET, so rows inserted or deleted before the current offset shift
   * later pages until invalidation replaces the source.
   */
  @Override
  public DataSource.Factory<Integer, FileDto> getFilesWithModifiedAndTypeASC(final String parentID,
      final String Type, final String addFolderType) {
    // All three parameters are LIKE patterns, so % and _ inside them match any run of characters
    // or any single character. A null argument binds SQL NULL, and LIKE against NULL is never
    // true, so that term matches no row. In an ascending sort SQLite places rows with a NULL
    // modifiedTimeInMillisecond first.
    final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? or type like ? ORDER BY  modifiedTimeInMillisecond ASC";
    // The count 3 must equal the number of ? placeholders in the text. Bind indexes below are
    // 1-based and follow placeholder order: parentID fills the first, Type the second and
    // addFolderType the third.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Null arguments are bound as SQL NULL rather than skipped, so all three placeholders are
    // always filled.
    if (parentID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentID);
    }
    if (Type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, Type);
    }
    if (addFolderType == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, addFolderType);
    }
    // The single statement bound above is shared by every data source this factory creates, so the
    // parameter values are fixed when the method is called. Querying with other values needs
    // another call to the method.
    return new DataSource.Factory<Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // The data source re-runs this bound statement for every page and watches "filesInfo". Any
        // write to that table invalidates it, and the factory's create() then builds a fresh
        // source. The false flag means pages are not read inside a transaction.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
          @Override
          @NonNull
          protected List<FileDto> convertRows(@NonNull final Cursor cursor) {
            // Columns are looked up by name, so the order in which SELECT * returns them does not
            // matter. Every name listed here must exist in filesInfo, or the lookup throws
            // IllegalArgumentException before any row is read.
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
            // The cursor holds only the current page, so its count sizes the list exactly. An
            // empty page yields an empty list, never null.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            // The cursor starts before its first row, so moveToNext visits each row of this page
            // once and stops after the last.
            while(cursor.moveToNext()) {
              final OfflineData offlineData;
              final Integer _tmp_2;
              // The embedded offline data is only built when at least one of its columns is set
              if (!(cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                // A row whose eight offline columns are all NULL gets null offlineData rather than
                // an empty object. Saving an OfflineData with every field null therefore reads
                // back as null.
                offlineData = new OfflineData();
                final Boolean _tmp;
                // Booleans are stored as INTEGER. NULL stays null, 0 gives false, and any other
                // value, such as 1 or 2, gives true.
                _tmp_2 = cursor.isNull(_cursorIndexOfIsOffline) ? null : cursor.getInt(_cursorIndexOfIsOffline);
                if (_tmp_2 == null) {
                  _tmp = null;
                } else {
                  _tmp = _tmp_2 != 0;
                }
                offlineData.setIsOffline(_tmp);
                // The status is checked for NULL first because getInt returns 0 for a NULL column,
                // which would be indistinguishable from a stored 0.
                offlineData.setOfflineStatus(cursor.isNull(_cursorIndexOfOfflineStatus) ? null : cursor.getInt(_cursorIndexOfOfflineStatus));
                final Boolean _tmp_1;
                final Integer _tmp_3;
                _tmp_3 = cursor.isNull(_cursorIndexOfIsOfflineParentFolder) ? null : cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
                if (_tmp_3 == null) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _tmp_3 != 0;
                }
                offlineData.setIsOfflineParentFolder(_tmp_1);
                // getString yields null for a NULL column, so text fields need no separate isNull
                // check.
                offlineData.setDownloadPath(cursor.getString(_cursorIndexOfDownloadPath));
                offlineData.setDownloadPercentage(cursor.isNull(_cursorIndexOfDownloadPercentage) ? null : cursor.getInt(_cursorIndexOfDownloadPercentage));
                // offlineTime is read as a long, so values above 2147483647 are kept intact.
                offlineData.setOfflineTime(cursor.isNull(_cursorIndexOfOfflineTime) ? null : cursor.getLong(_cursorIndexOfOfflineTime));
                offlineData.setRootParentID(cursor.getString(_cursorIndexOfRootParentID));
                offlineData.setFolderDownloadStatus(cursor.getString(_cursorIndexOfFolderDownloadStatus));
              } else {
                offlineData = null;
              }
              final FileDto _item = new FileDto();
              final String _tmpResourceId;
              _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
              _item.setResourceId(_tmpResourceId);
              final Boolean _tmpFavorite;
              final Integer _tmp_4;
              // Same three-way mapping as the offline flags: NULL gives null, 0 gives false,
              // anything else gives true.
              _tmp_4 = cursor.isNull(_cursorIndexOfFavorite) ? null : cursor.getInt(_cursorIndexOfFavorite);
              if (_tmp_4 == null) {
                _tmpFavorite = null;
              } else {
                _tmpFavorite = _tmp_4 != 0;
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
              // isNull is checked first because getInt returns 0 for NULL. Without the check, a
              // missing status would look like status 0.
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
              final Integer _tmp_5;
              _tmp_5 = cursor.isNull(_cursorIndexOfLocked) ? null : cursor.getInt(_cursorIndexOfLocked);
              if (_tmp_5 == null) {
                _tmpLocked = null;
              } else {
                _tmpLocked = _tmp_5 != 0;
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
              final Integer _tmp_6;
              _tmp_6 = cursor.isNull(_cursorIndexOfUnread) ? null : cursor.getInt(_cursorIndexOfUnread);
              if (_tmp_6 == null) {
                _tmpUnread = null;
              } else {
                _tmpUnread = _tmp_6 != 0;
              }
              _item.setUnread(_tmpUnread);
              // Badge counts are read as 64-bit longs and stay null when the column is NULL, so 0
              // means a stored zero rather than a missing count.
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
              final String _tmp_7;
              _tmp_7 = cursor.getString(_cursorIndexOfCapabilities);
              // The raw column text, null included, goes straight to the converter. How a null or
              // malformed value is handled depends on CapabilitiesConverters.
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_7));
              final Boolean _tmpHasFolders;
              final Integer _tmp_8;
              _tmp_8 = cursor.isNull(_cursorIndexOfHasFolders) ? null : cursor.getInt(_cursorIndexOfHasFolders);
              if (_tmp_8 == null) {
                _tmpHasFolders = null;
              } else {
                _tmpHasFolders = _tmp_8 != 0;
              }
              _item.setHasFolders(_tmpHasFolders);
              final Boolean _tmpOrganized;
              final Integer _tmp_9;
              _tmp_9 = cursor.isNull(_cursorIndexOfOrganized) ? null : cursor.getInt(_cursorIndexOfOrganized);
              if (_tmp_9 == null) {
                _tmpOrganized = null;
              } else {
                _tmpOrganized = _tmp_9 != 0;
              }
              _item.setOrganized(_tmpOrganized);
              final Boolean _tmpKeepOriginal;
              final Integer _tmp_10;
              _tmp_10 = cursor.isNull(_cursorIndexOfKeepOriginal) ? null : cursor.getInt(_cursorIndexOfKeepOriginal);
              if (_tmp_10 == null) {
                _tmpKeepOriginal = null;
              } else {
                _tmpKeepOriginal = _tmp_10 != 0;
              }
              _item.setKeepOriginal(_tmpKeepOriginal);
              final String _tmpLibraryId;
              _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
              _item.setLibraryId(_tmpLibraryId);
              final String _tmpUserAccessTime;
              _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
              _item.setUserAccessTime(_tmpUserAccessTime);
              final String _tmpUserAccessTimeInMills;
              // userAccessTimeInMills is read as text, not as a number. Sorting on it or doing
              // arithmetic with it requires parsing the string first.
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
              final Integer _tmp_11;
              _tmp_11 = cursor.isNull(_cursorIndexOfIsFolder) ? null : cursor.getInt(_cursorIndexOfIsFolder);
              if (_tmp_11 == null) {
                _tmpIsFolder = null;
              } else {
                _tmpIsFolder = _tmp_11 != 0;
              }
              // The isFolder column feeds setFolder, and isAppAssociated and isFillableResource
              // below feed setAppAssociated and setFillableResource. These setter names drop the
              // "is" prefix, so searching by column name alone will not find them.
              _item.setFolder(_tmpIsFolder);
              final String _tmp_12;
              _tmp_12 = cursor.getString(_cursorIndexOfSelfLinks);
              // Each links column is a separate text value decoded with the same converter.
              // Columns are paired with setters only by name here, so renaming either side means
              // updating both the lookup above and this pairing.
              _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_12));
              final String _tmp_13;
              _tmp_13 = cursor.getString(_cursorIndexOfFilesLinks);
              _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_13));
              final String _tmp_14;
              _tmp_14 = cursor.getString(_cursorIndexOfFoldersLinks);
              _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_14));
              final String _tmp_15;
              _tmp_15 = cursor.getString(_cursorIndexOfPermissionLinks);
              _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_15));
              final String _tmp_16;
              _tmp_16 = cursor.getString(_cursorIndexOfAccessdataLinks);
              _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_16));
              final String _tmp_17;
              _tmp_17 = cursor.getString(_cursorIndexOfTimelineLinks);
              _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_17));
              final String _tmp_18;
              _tmp_18 = cursor.getString(_cursorIndexOfCommentsLink);
              _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_18));
              final String _tmp_19;
              _tmp_19 = cursor.getString(_cursorIndexOfVersionsLinks);
              _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_19));
              final String _tmp_20;
              _tmp_20 = cursor.getString(_cursorIndexOfParentFoldersLink);
              _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_20));
              final String _tmp_21;
              _tmp_21 = cursor.getString(_cursorIndexOfResourcepropertiesLink);
              _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_21));
              final String _tmp_22;
              _tmp_22 = cursor.getString(_cursorIndexOfBreadcrumbsLink);
              _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_22));
              final String _tmp_23;
              _tmp_23 = cursor.getString(_cursorIndexOfPreviewInfoLinks);
              _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_23));
              final String _tmp_24;
              _tmp_24 = cursor.getString(_cursorIndexOfAccessChartDataLinks);
              _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_24));
              final String _tmp_25;
              _tmp_25 = cursor.getString(_cursorIndexOfLinksoflinks);
              _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_25));
              final String _tmp_26;
              _tmp_26 = cursor.getString(_cursorIndexOfPublicLinkofLinks);
              _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_26));
              final String _tmp_27;
              _tmp_27 = cursor.getString(_cursorIndexOfUnzipLinks);
              _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_27));
              final String _tmp_28;
              _tmp_28 = cursor.getString(_cursorIndexOfPreviewZipLinks);
              _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_28));
              final String _tmp_29;
              _tmp_29 = cursor.getString(_cursorIndexOfImportFileLinks);
              _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_29));
              final String _tmp_30;
              _tmp_30 = cursor.getString(_cursorIndexOfCopyLinks);
              _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_30));
              final Integer _tmpResourceType;
              // resourceType is a nullable Integer, so a NULL column stays null instead of
              // becoming 0.
              if (cursor.isNull(_cursorIndexOfResourceType)) {
                _tmpResourceType = null;
              } else {
                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
              }
              _item.setResourceType(_tmpResourceType);
              final String _tmp_31;
              _tmp_31 = cursor.getString(_cursorIndexOfFilesViewPref);
              // The four view-preference columns, and viewPref further down, share one static
              // converter and are decoded independently of each other.
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
              final String _tmp_32;
              _tmp_32 = cursor.getString(_cursorIndexOfSharedViewPref);
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_32));
              final String _tmp_33;
              _tmp_33 = cursor.getString(_cursorIndexOfUnreadViewPref);
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_33));
              final String _tmp_34;
              _tmp_34 = cursor.getString(_cursorIndexOfIncomingfilesViewPref);
              _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_34));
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
              final String _tmp_35;
              _tmp_35 = cursor.getString(_cursorIndexOfAppEntityLinks);
              _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_35));
              final String _tmp_36;
              _tmp_36 = cursor.getString(_cursorIndexOfStorageInfo);
              // Storage info, resource properties and preview info go through converter instances
              // held in fields. Each instance is created once per DAO and reused for every row and
              // page, while the other converters are called statically.
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_36));
              final String _tmpUserAccessTimeI18;
              _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
              _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
              final String _tmp_37;
              _tmp_37 = cursor.getString(_cursorIndexOfViewPref);
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_37));
              final Boolean _tmpIsAppAssociated;
              final Integer _tmp_38;
              _tmp_38 = cursor.isNull(_cursorIndexOfIsAppAssociated) ? null : cursor.getInt(_cursorIndexOfIsAppAssociated);
              if (_tmp_38 == null) {
                _tmpIsAppAssociated = null;
              } else {
                _tmpIsAppAssociated = _tmp_38 != 0;
              }
              _item.setAppAssociated(_tmpIsAppAssociated);
              final Boolean _tmpIsFillableResource;
              final Integer _tmp_39;
              _tmp_39 = cursor.isNull(_cursorIndexOfIsFillableResource) ? null : cursor.getInt(_cursorIndexOfIsFillableResource);
              if (_tmp_39 == null) {
                _tmpIsFillableResource = null;
              } else {
                _tmpIsFillableResource = _tmp_39 != 0;
              }
              _item.setFillableResource(_tmpIsFillableResource);
              final String _tmp_40;
              _tmp_40 = cursor.getString(_cursorIndexOfCustomMetaDataLinks);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_40));
              final String _tmp_41;
              _tmp_41 = cursor.getString(_cursorIndexOfAppDataLinks);
              _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_41));
              final String _tmp_42;
              _tmp_42 = cursor.getString(_cursorIndexOfResourceproperties);
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_42));
              final String _tmp_43;
              _tmp_43 = cursor.getString(_cursorIndexOfPreviewInfo);
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_43));
              // offlineData is assigned to the field directly rather than through a setter, after
              // all other columns. It is null when the check above found every offline column
              // NULL.
              _item.offlineData = offlineData;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
