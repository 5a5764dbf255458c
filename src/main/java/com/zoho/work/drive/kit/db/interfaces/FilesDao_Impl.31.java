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
 * Implements FilesDao on top of a RoomDatabase. The storage, resource-property and preview
 * converters are held as instances. The capabilities, links and view-preference converters are
 * called statically.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDao_Impl implements FilesDao {
  // One converter instance per DAO, reused for every row of every page this DAO reads.
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  // The database that each paged source queries, and that it watches for changes to the filesInfo
  // table.
  private final RoomDatabase __db;

  // Returns a paging factory over filesInfo, oldest created first. All three arguments are matched
  // with LIKE, so any % or _ they contain acts as a wildcard. A null argument binds SQL NULL, and
  // LIKE against NULL is never true, so that term matches no row.
  @Override
  public DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndTypeASC(final String parentId,
      final String type, final String recentType) {
    // The ORDER BY is what keeps LIMIT/OFFSET pages consistent from one page to the next. In
    // SQLite, rows whose createdTimeInMillisecond is NULL sort first in ascending order.
    final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? or type like ? ORDER BY  createdTimeInMillisecond ASC";
    // The argument count of 3 must equal the number of ? placeholders. Arguments bind by position:
    // 1 is parentId, 2 is the first type pattern, 3 is recentType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null value is bound explicitly as NULL rather than passed to bindString.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Index 2 feeds the first "type like ?" term.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Index 3 feeds the second "type like ?" term, which receives recentType.
    _argIndex = 3;
    if (recentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recentType);
    }
    // Every create() builds a new data source, but all of them share the single statement bound
    // above. The arguments therefore stay fixed for the life of the factory.
    return new DataSource.Factory<Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // The false flag means pages are not read inside a transaction. Listing "filesInfo" makes
        // any write to that table invalidate the source, and paging then calls create() again.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, new String[]{"filesInfo"}) {
          @Override
          protected List<FileDto> convertRows(Cursor cursor) {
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
            // The column is named isFolder, but its value goes to setFolder.
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(cursor, "isFolder");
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
            // The isAppAssociated and isFillableResource columns feed setAppAssociated and
            // setFillableResource.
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
            // The list is presized to the page's row count. An empty cursor yields an empty list,
            // never null.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            // Rows are appended in cursor order, so the list keeps the ascending
            // createdTimeInMillisecond order.
            while(cursor.moveToNext()) {
              final OfflineData _tmpOfflineData;
              // the embedded offline data stays null when all of its columns are null
              if (! (cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                // A single non-null offline column is enough to build the object. Its other
                // offline fields then stay null instead of taking defaults.
                _tmpOfflineData = new OfflineData();
                final Boolean _tmpIsOffline;
                // Booleans are stored as integers. The Integer holder keeps NULL distinct from 0
                // until the conversion below.
                final Integer _tmp;
                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfIsOffline);
                }
                // 0 becomes false, any other value (1, 2, -1) becomes true, and NULL stays null.
                _tmpIsOffline = _tmp == null ? null : _tmp != 0;
                _tmpOfflineData.setIsOffline(_tmpIsOffline);
                final Integer _tmpOfflineStatus;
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
                _tmpIsOfflineParentFolder = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpOfflineData.setIsOfflineParentFolder(_tmpIsOfflineParentFolder);
                // getString returns null for a NULL column, so string fields need no isNull check.
                final String _tmpDownloadPath = cursor.getString(_cursorIndexOfDownloadPath);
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
                  // Read with getLong so the full 64-bit value survives.
                  _tmpOfflineTime = cursor.getLong(_cursorIndexOfOfflineTime);
                }
                _tmpOfflineData.setOfflineTime(_tmpOfflineTime);
                final String _tmpRootParentID = cursor.getString(_cursorIndexOfRootParentID);
                _tmpOfflineData.setRootParentID(_tmpRootParentID);
                final String _tmpFolderDownloadStatus = cursor.getString(_cursorIndexOfFolderDownloadStatus);
                _tmpOfflineData.setFolderDownloadStatus(_tmpFolderDownloadStatus);
              } else {
                _tmpOfflineData = null;
              }
              // Each row gets a fresh FileDto, so no state carries over between rows.
              final FileDto _item;
              _item = new FileDto();
              final String _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
              _item.setResourceId(_tmpResourceId);
              // Same three-way mapping as for isOffline: NULL gives null, 0 gives false, anything
              // else gives true.
              final Boolean _tmpFavorite;
              final Integer _tmp_2;
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfFavorite);
              }
              _tmpFavorite = _tmp_2 == null ? null : _tmp_2 != 0;
              _item.setFavorite(_tmpFavorite);
              final String _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpType = cursor.getString(_cursorIndexOfType);
              _item.setType(_tmpType);
              final String _tmpExtn = cursor.getString(_cursorIndexOfExtn);
              _item.setExtn(_tmpExtn);
              final String _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              _item.setParentId(_tmpParentId);
              final String _tmpPath = cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              // Millisecond timestamps need getLong. A value such as 1,700,000,000,000 exceeds the
              // int maximum of 2,147,483,647 and would not fit if read with getInt.
              final Long _tmpCreatedTimeInMillisecond;
              if (cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
                _tmpCreatedTimeInMillisecond = null;
              } else {
                _tmpCreatedTimeInMillisecond = cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
              }
              _item.setCreatedTimeInMillisecond(_tmpCreatedTimeInMillisecond);
              final String _tmpCreatedBy = cursor.getString(_cursorIndexOfCreatedBy);
              _item.setCreatedBy(_tmpCreatedBy);
              final String _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              _item.setCreatedTime(_tmpCreatedTime);
              final String _tmpModifiedBy = cursor.getString(_cursorIndexOfModifiedBy);
              _item.setModifiedBy(_tmpModifiedBy);
              final String _tmpLockVersion = cursor.getString(_cursorIndexOfLockVersion);
              _item.setLockVersion(_tmpLockVersion);
              final String _tmpLockedBy = cursor.getString(_cursorIndexOfLockedBy);
              _item.setLockedBy(_tmpLockedBy);
              final Boolean _tmpLocked;
              final Integer _tmp_3;
              if (cursor.isNull(_cursorIndexOfLocked)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfLocked);
              }
              _tmpLocked = _tmp_3 == null ? null : _tmp_3 != 0;
              _item.setLocked(_tmpLocked);
              // lockStatus is an integer code and is passed through unchanged. It is separate from
              // the locked boolean above.
              final Integer _tmpLockStatus;
              if (cursor.isNull(_cursorIndexOfLockStatus)) {
                _tmpLockStatus = null;
              } else {
                _tmpLockStatus = cursor.getInt(_cursorIndexOfLockStatus);
              }
              _item.setLockStatus(_tmpLockStatus);
              final String _tmpCheckinNotes = cursor.getString(_cursorIndexOfCheckinNotes);
              _item.setCheckinNotes(_tmpCheckinNotes);
              final String _tmpIconClass = cursor.getString(_cursorIndexOfIconClass);
              _item.setIconClass(_tmpIconClass);
              final Long _tmpModifiedTimeInMillisecond;
              if (cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
                _tmpModifiedTimeInMillisecond = null;
              } else {
                _tmpModifiedTimeInMillisecond = cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
              }
              _item.setModifiedTimeInMillisecond(_tmpModifiedTimeInMillisecond);
              final String _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
              _item.setModifiedTime(_tmpModifiedTime);
              final Long _tmpOpenedTimeInMillisecond;
              if (cursor.isNull(_cursorIndexOfOpenedTimeInMillisecond)) {
                _tmpOpenedTimeInMillisecond = null;
              } else {
                _tmpOpenedTimeInMillisecond = cursor.getLong(_cursorIndexOfOpenedTimeInMillisecond);
              }
              _item.setOpenedTimeInMillisecond(_tmpOpenedTimeInMillisecond);
              final String _tmpOpenedTime = cursor.getString(_cursorIndexOfOpenedTime);
              _item.setOpenedTime(_tmpOpenedTime);
              final String _tmpServiceType = cursor.getString(_cursorIndexOfServiceType);
              _item.setServiceType(_tmpServiceType);
              final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
              _item.setPermalink(_tmpPermalink);
              final String _tmpDownloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
              _item.setDownloadUrl(_tmpDownloadUrl);
              final String _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
              _item.setThumbnailUrl(_tmpThumbnailUrl);
              final String _tmpInfoUrl = cursor.getString(_cursorIndexOfInfoUrl);
              _item.setInfoUrl(_tmpInfoUrl);
              final Boolean _tmpUnread;
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfUnread)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfUnread);
              }
              _tmpUnread = _tmp_4 == null ? null : _tmp_4 != 0;
              _item.setUnread(_tmpUnread);
              // Badge counts are read as Long, and NULL stays null rather than becoming 0.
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
              // capabilities is stored as a single string column and turned into an object by
              // CapabilitiesConverters. The raw string is passed even when the column is NULL.
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(cursor.getString(_cursorIndexOfCapabilities)));
              final Boolean _tmpHasFolders;
              final Integer _tmp_6;
              if (cursor.isNull(_cursorIndexOfHasFolders)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getInt(_cursorIndexOfHasFolders);
              }
              _tmpHasFolders = _tmp_6 == null ? null : _tmp_6 != 0;
              _item.setHasFolders(_tmpHasFolders);
              final Boolean _tmpOrganized;
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfOrganized)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfOrganized);
              }
              _tmpOrganized = _tmp_7 == null ? null : _tmp_7 != 0;
              _item.setOrganized(_tmpOrganized);
              final Boolean _tmpKeepOriginal;
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfKeepOriginal);
              }
              _tmpKeepOriginal = _tmp_8 == null ? null : _tmp_8 != 0;
              _item.setKeepOriginal(_tmpKeepOriginal);
              final String _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
              _item.setLibraryId(_tmpLibraryId);
              // userAccessTime and userAccessTimeInMills are both stored as text and copied as
              // strings. No numeric parsing happens here, unlike the Long millisecond columns.
              final String _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
              _item.setUserAccessTime(_tmpUserAccessTime);
              final String _tmpUserAccessTimeInMills = cursor.getString(_cursorIndexOfUserAccessTimeInMills);
              _item.setUserAccessTimeInMills(_tmpUserAccessTimeInMills);
              final String _tmpRecentAction = cursor.getString(_cursorIndexOfRecentAction);
              _item.setRecentAction(_tmpRecentAction);
              // convEngineType and resourceType are integer codes copied as is, with NULL kept as
              // null.
              final Integer _tmpConvEngineType;
              if (cursor.isNull(_cursorIndexOfConvEngineType)) {
                _tmpConvEngineType = null;
              } else {
                _tmpConvEngineType = cursor.getInt(_cursorIndexOfConvEngineType);
              }
              _item.setConvEngineType(_tmpConvEngineType);
              final Boolean _tmpFolder;
              final Integer _tmp_9;
              if (cursor.isNull(_cursorIndexOfFolder)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getInt(_cursorIndexOfFolder);
              }
              _tmpFolder = _tmp_9 == null ? null : _tmp_9 != 0;
              _item.setFolder(_tmpFolder);
              // Each links column holds its own string and is converted independently. A NULL in
              // one column does not affect the others.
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
              // The four list-specific view preferences and viewPref each come from their own
              // column through the same converter.
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfFilesViewPref)));
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfSharedViewPref)));
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfUnreadViewPref)));
              _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfIncomingfilesViewPref)));
              final String _tmpCreator = cursor.getString(_cursorIndexOfCreator);
              _item.setCreator(_tmpCreator);
              final Long _tmpUploadedTimeInMillisecond;
              if (cursor.isNull(_cursorIndexOfUploadedTimeInMillisecond)) {
                _tmpUploadedTimeInMillisecond = null;
              } else {
                _tmpUploadedTimeInMillisecond = cursor.getLong(_cursorIndexOfUploadedTimeInMillisecond);
              }
              _item.setUploadedTimeInMillisecond(_tmpUploadedTimeInMillisecond);
              final String _tmpUploadedTime = cursor.getString(_cursorIndexOfUploadedTime);
              _item.setUploadedTime(_tmpUploadedTime);
              final String _tmpOrgId = cursor.getString(_cursorIndexOfOrgId);
              _item.setOrgId(_tmpOrgId);
              final String _tmpTeamId = cursor.getString(_cursorIndexOfTeamId);
              _item.setTeamId(_tmpTeamId);
              _item.setAppEntityLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppEntityLinks)));
              // storageInfo, resourceproperties and previewInfo go through the instance converters
              // declared on the class rather than static ones.
              final String _tmp_34 = cursor.getString(_cursorIndexOfStorageInfo);
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_34));
              final String _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
              _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfViewPref)));
              final Boolean _tmpIsAppAssociated;
              final Integer _tmp_36;
              if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = cursor.getInt(_cursorIndexOfIsAppAssociated);
              }
              _tmpIsAppAssociated = _tmp_36 == null ? null : _tmp_36 != 0;
              _item.setAppAssociated(_tmpIsAppAssociated);
              final Boolean _tmpIsFillableResource;
              final Integer _tmp_37;
              if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                _tmp_37 = null;
              } else {
                _tmp_37 = cursor.getInt(_cursorIndexOfIsFillableResource);
              }
              _tmpIsFillableResource = _tmp_37 == null ? null : _tmp_37 != 0;
              _item.setFillableResource(_tmpIsFillableResource);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfCustomMetaDataLinks)));
              _item.setAppDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppDataLinks)));
              final String _tmp_40 = cursor.getString(_cursorIndexOfResourceproperties);
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_40));
              final String _tmp_41 = cursor.getString(_cursorIndexOfPreviewInfo);
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_41));
              // The offline data is written straight to the field, with no setter. It is null when
              // every offline column was NULL.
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
