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
 * The unchecked and deprecation warnings come from the raw generic paging types and the deprecated
 * DataSource API used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDao_Impl implements FilesDao {
  // This converter instance is created once with the DAO and reused for every row of every page
  // this DAO loads.
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  // Shared by all pages and data sources created from this DAO, like the other converter fields.
  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  // Used on every row to turn the previewInfo column text into an object. One instance serves the
  // whole DAO.
  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  // This database runs the count and page queries and delivers the filesInfo invalidation that
  // makes paging reload.
  private final RoomDatabase __db;

  // Returns a paging factory over files whose parentId and type match the given LIKE patterns,
  // newest modification first. Nothing is read until a data source is created and a page is
  // requested.
  @Override
  public DataSource.Factory<java.lang.Integer, FileDto> getFilesWithModifiedAndType(String parentId,
      String type) {
    // parentId and type are matched with LIKE, not '=', so '%' and '_' inside either value act as
    // wildcards. For example, a parentId of "ab_1" also matches "abX1". SQLite's LIKE also ignores
    // ASCII letter case.
    final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? ORDER BY modifiedTimeInMillisecond DESC";
    // The argument count 2 must equal the number of '?' placeholders in the SQL. Placeholders are
    // numbered from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. "x like NULL" is never true, so a null parentId or
    // type gives an empty list rather than matching every row.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // The index must stay in step with the order of the '?' placeholders: parentId first, then
    // type.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Every data source this factory creates reuses the same bound statement.
    // LimitOffsetDataSource wraps it as a subquery and appends LIMIT and OFFSET per page. For
    // example, a page size of 20 reads the second page with LIMIT 20 OFFSET 20.
    return new DataSource.Factory<java.lang.Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // The tables array {"filesInfo"} is what the data source watches. Any write to filesInfo
        // invalidates it, and paging then calls create() again for fresh data. If the query ever
        // reads another table, that table must be added here or its changes will not refresh the
        // list.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, new String[]{"filesInfo"}) {
          @Override
          protected List<FileDto> convertRows(Cursor cursor) {
            // Column indexes are looked up once per page, not once per row. getColumnIndexOrThrow
            // throws IllegalArgumentException if a name is missing, so renaming a column on the
            // entity without changing the table makes every page load fail here.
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
            // The list is sized to the page's row count, so adding rows never needs to grow it.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            // The cursor starts before the first row. moveToNext visits each row once and stops
            // after the last one.
            while(cursor.moveToNext()) {
              final FileDto _item;
              // The embedded offline data stays null when all of its columns are null.
              final OfflineData _tmpOfflineData;
              // If any one of the eight offline columns is non-null, an OfflineData is built. The
              // remaining columns are then copied as nulls into its fields, so callers cannot tell
              // "absent" from "null field" by the object's presence alone.
              if (!(cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus)
                  && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath)
                  && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime)
                  && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                _tmpOfflineData = new OfflineData();
                final Boolean _tmpIsOffline;
                // Booleans are stored as integers. A NULL column stays null, 0 becomes false, and
                // any other value becomes true; for example, a stored 2 reads as true.
                final Integer _tmp_40;
                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                  _tmp_40 = null;
                } else {
                  _tmp_40 = cursor.getInt(_cursorIndexOfIsOffline);
                }
                // The null check before getInt is needed because getInt returns 0 for NULL.
                // Without it, a missing value would turn into false instead of null.
                _tmpIsOffline = _tmp_40 == null ? null : _tmp_40 != 0;
                _tmpOfflineData.setIsOffline(_tmpIsOffline);
                final Integer _tmpOfflineStatus;
                if (cursor.isNull(_cursorIndexOfOfflineStatus)) {
                  _tmpOfflineStatus = null;
                } else {
                  // Integer and Long columns are checked with isNull first, so a NULL comes back
                  // as null and not as 0.
                  _tmpOfflineStatus = cursor.getInt(_cursorIndexOfOfflineStatus);
                }
                _tmpOfflineData.setOfflineStatus(_tmpOfflineStatus);
                final Boolean _tmpIsOfflineParentFolder;
                final Integer _tmp_41;
                if (cursor.isNull(_cursorIndexOfIsOfflineParentFolder)) {
                  _tmp_41 = null;
                } else {
                  _tmp_41 = cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
                }
                _tmpIsOfflineParentFolder = _tmp_41 == null ? null : _tmp_41 != 0;
                _tmpOfflineData.setIsOfflineParentFolder(_tmpIsOfflineParentFolder);
                final String _tmpDownloadPath;
                // Text columns need no isNull check, because getString already returns null for a
                // NULL column.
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
                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                  _tmpOfflineTime = null;
                } else {
                  // offlineTime is read with getLong, so values beyond the int range are kept
                  // whole.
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
              // A new FileDto is made for every row. No object is shared between rows or pages.
              _item = new FileDto();
              final String _tmpResourceId;
              _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
              // resourceId can come back null if the column holds NULL; nothing here rejects such
              // a row.
              _item.setResourceId(_tmpResourceId);
              final Boolean _tmpFavorite;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfFavorite);
              }
              _tmpFavorite = _tmp == null ? null : _tmp != 0;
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
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfLocked)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfLocked);
              }
              _tmpLocked = _tmp_1 == null ? null : _tmp_1 != 0;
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
              final Integer _tmp_2;
              if (cursor.isNull(_cursorIndexOfUnread)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfUnread);
              }
              _tmpUnread = _tmp_2 == null ? null : _tmp_2 != 0;
              _item.setUnread(_tmpUnread);
              final Long _tmpNewBadgeCount;
              if (cursor.isNull(_cursorIndexOfNewBadgeCount)) {
                _tmpNewBadgeCount = null;
              } else {
                // The three badge counts are read as Long, not Integer, to match the setter types
                // on FileDto.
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
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCapabilities);
              // The raw column text, possibly null, goes straight to the converter. Whatever the
              // converter returns for null or malformed text is what the item holds.
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_3));
              final Boolean _tmpHasFolders;
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfHasFolders)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfHasFolders);
              }
              _tmpHasFolders = _tmp_4 == null ? null : _tmp_4 != 0;
              _item.setHasFolders(_tmpHasFolders);
              final Boolean _tmpOrganized;
              final Integer _tmp_5;
              if (cursor.isNull(_cursorIndexOfOrganized)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getInt(_cursorIndexOfOrganized);
              }
              _tmpOrganized = _tmp_5 == null ? null : _tmp_5 != 0;
              _item.setOrganized(_tmpOrganized);
              final Boolean _tmpKeepOriginal;
              final Integer _tmp_6;
              if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getInt(_cursorIndexOfKeepOriginal);
              }
              _tmpKeepOriginal = _tmp_6 == null ? null : _tmp_6 != 0;
              _item.setKeepOriginal(_tmpKeepOriginal);
              final String _tmpLibraryId;
              _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
              _item.setLibraryId(_tmpLibraryId);
              final String _tmpUserAccessTime;
              _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
              _item.setUserAccessTime(_tmpUserAccessTime);
              final String _tmpUserAccessTimeInMills;
              // userAccessTimeInMills is read and kept as a String, unlike the other millisecond
              // columns, which are read as Long. No numeric parsing happens here.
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
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfIsFolder)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfIsFolder);
              }
              _tmpIsFolder = _tmp_7 == null ? null : _tmp_7 != 0;
              // The isFolder column is stored through setFolder. isAppAssociated and
              // isFillableResource follow the same pattern further down.
              _item.setFolder(_tmpIsFolder);
              final String _tmp_8;
              _tmp_8 = cursor.getString(_cursorIndexOfSelfLinks);
              // Every links column goes through the same converter, one call per column per row. A
              // row with many link columns parses many strings on each page load.
              _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_8));
              final String _tmp_9;
              _tmp_9 = cursor.getString(_cursorIndexOfFilesLinks);
              _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_9));
              final String _tmp_10;
              _tmp_10 = cursor.getString(_cursorIndexOfFoldersLinks);
              _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_10));
              final String _tmp_11;
              _tmp_11 = cursor.getString(_cursorIndexOfPermissionLinks);
              _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_11));
              final String _tmp_12;
              _tmp_12 = cursor.getString(_cursorIndexOfAccessdataLinks);
              _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_12));
              final String _tmp_13;
              _tmp_13 = cursor.getString(_cursorIndexOfTimelineLinks);
              _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_13));
              final String _tmp_14;
              _tmp_14 = cursor.getString(_cursorIndexOfCommentsLink);
              _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_14));
              final String _tmp_15;
              _tmp_15 = cursor.getString(_cursorIndexOfVersionsLinks);
              _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_15));
              final String _tmp_16;
              _tmp_16 = cursor.getString(_cursorIndexOfParentFoldersLink);
              _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_16));
              final String _tmp_17;
              _tmp_17 = cursor.getString(_cursorIndexOfResourcepropertiesLink);
              _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_17));
              final String _tmp_18;
              _tmp_18 = cursor.getString(_cursorIndexOfBreadcrumbsLink);
              _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_18));
              final String _tmp_19;
              _tmp_19 = cursor.getString(_cursorIndexOfPreviewInfoLinks);
              _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_19));
              final String _tmp_20;
              _tmp_20 = cursor.getString(_cursorIndexOfAccessChartDataLinks);
              _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_20));
              final String _tmp_21;
              _tmp_21 = cursor.getString(_cursorIndexOfLinksoflinks);
              _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_21));
              final String _tmp_22;
              _tmp_22 = cursor.getString(_cursorIndexOfPublicLinkofLinks);
              _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_22));
              final String _tmp_23;
              _tmp_23 = cursor.getString(_cursorIndexOfUnzipLinks);
              _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_23));
              final String _tmp_24;
              _tmp_24 = cursor.getString(_cursorIndexOfPreviewZipLinks);
              _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_24));
              final String _tmp_25;
              _tmp_25 = cursor.getString(_cursorIndexOfImportFileLinks);
              _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_25));
              final String _tmp_26;
              _tmp_26 = cursor.getString(_cursorIndexOfCopyLinks);
              _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_26));
              final Integer _tmpResourceType;
              if (cursor.isNull(_cursorIndexOfResourceType)) {
                _tmpResourceType = null;
              } else {
                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
              }
              _item.setResourceType(_tmpResourceType);
              final String _tmp_27;
              _tmp_27 = cursor.getString(_cursorIndexOfFilesViewPref);
              // All five view-preference columns, including viewPref, use the same static
              // converter.
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_27));
              final String _tmp_28;
              _tmp_28 = cursor.getString(_cursorIndexOfSharedViewPref);
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_28));
              final String _tmp_29;
              _tmp_29 = cursor.getString(_cursorIndexOfUnreadViewPref);
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29));
              final String _tmp_30;
              _tmp_30 = cursor.getString(_cursorIndexOfIncomingfilesViewPref);
              _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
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
              final String _tmp_31;
              _tmp_31 = cursor.getString(_cursorIndexOfAppEntityLinks);
              _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_31));
              final String _tmp_32;
              _tmp_32 = cursor.getString(_cursorIndexOfStorageInfo);
              // Storage info, resource properties and preview info use per-DAO converter
              // instances. The other converters are called statically.
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_32));
              final String _tmpUserAccessTimeI18;
              _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
              _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
              final String _tmp_33;
              _tmp_33 = cursor.getString(_cursorIndexOfViewPref);
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_33));
              final Boolean _tmpIsAppAssociated;
              final Integer _tmp_34;
              if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                _tmp_34 = null;
              } else {
                _tmp_34 = cursor.getInt(_cursorIndexOfIsAppAssociated);
              }
              _tmpIsAppAssociated = _tmp_34 == null ? null : _tmp_34 != 0;
              _item.setAppAssociated(_tmpIsAppAssociated);
              final Boolean _tmpIsFillableResource;
              final Integer _tmp_35;
              if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                _tmp_35 = null;
              } else {
                _tmp_35 = cursor.getInt(_cursorIndexOfIsFillableResource);
              }
              _tmpIsFillableResource = _tmp_35 == null ? null : _tmp_35 != 0;
              _item.setFillableResource(_tmpIsFillableResource);
              final String _tmp_36;
              _tmp_36 = cursor.getString(_cursorIndexOfCustomMetaDataLinks);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_36));
              final String _tmp_37;
              _tmp_37 = cursor.getString(_cursorIndexOfAppDataLinks);
              _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_37));
              final String _tmp_38;
              _tmp_38 = cursor.getString(_cursorIndexOfResourceproperties);
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_38));
              final String _tmp_39;
              _tmp_39 = cursor.getString(_cursorIndexOfPreviewInfo);
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_39));
              // The offline data is assigned straight to the field and not through a setter. It is
              // done last, after every other column has been read for this row.
              _item.offlineData = _tmpOfflineData;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

}
