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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDao_Impl implements FilesDao {
  private final RoomDatabase __db;

  // Converter instances are created once per DAO and reused for every row of every page. Whatever
  // state they keep is shared across calls.
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  /**
   * Pages through the favourite files, folders first, newest modification first.
   */
  @Override
  public DataSource.Factory<Integer, FileDto> getFavouriteFilesList() {
    // LIKE yields 1 for a match and 0 otherwise, so DESC puts folders ahead of files. SQLite's
    // LIKE ignores ASCII case, so a type of 'Folder' also sorts first. A NULL type makes the LIKE
    // result NULL, and SQLite sorts NULL lowest, so those rows come last under DESC. Rows with a
    // NULL modifiedTimeInMillisecond also fall to the end of their group.
    final String _sql = "select * from filesInfo where favorite=1 ORDER BY type like 'folder' DESC, modifiedTimeInMillisecond DESC";
    // The 0 is the number of bind arguments. The query has no '?' placeholders, so nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create() builds a new data source around the same acquired statement. The statement has
    // no bind arguments, so sharing it across invalidations yields the same SQL every time.
    return new DataSource.Factory<Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // Paging wraps _statement with LIMIT and OFFSET and registers an observer on "filesInfo".
        // Any write to that table invalidates this source, and the list reloads through a fresh
        // create(). Because pages are positional, rows inserted or removed between loads can shift
        // items across page boundaries. For example, with page size 20, a new favourite folder
        // pushes the old item 20 onto the second page.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
          @Override
          protected List<FileDto> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page, not once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent. Renaming
            // a column in the entity without matching this list therefore fails on the first page
            // load, not at startup.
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
            // The capacity comes from the rows in this page's cursor, so the list is sized for one
            // page, not the whole favourites set.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            // moveToNext starts before the first row. An empty page skips the loop and returns an
            // empty list, never null.
            while(cursor.moveToNext()) {
              final OfflineData _tmpOfflineData;
              // The offline columns form one nested object. It stays null only when all eight of
              // these columns are NULL. A single non-null column, such as a downloadPercentage of
              // 0, creates an OfflineData whose other fields are null. Writers that clear offline
              // state must null every column, or readers still get an object.
              if (! (cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                _tmpOfflineData = new OfflineData();
                final Boolean _tmpIsOffline;
                final Integer _tmp;
                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfIsOffline);
                }
                // Booleans are stored as SQLite integers. Any non-zero value reads as true, so 2
                // or -1 also mean true. A NULL column stays null rather than false, which keeps
                // three states: unknown, true and false.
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
                final String _tmpDownloadPath;
                // getString returns null for a NULL column, so String columns need no isNull
                // check. Only the integer and long reads below need one, because getInt and
                // getLong would turn NULL into 0.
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
                  // The offline time is read as a 64-bit long. A 32-bit read would overflow
                  // millisecond timestamps.
                  _tmpOfflineTime = cursor.getLong(_cursorIndexOfOfflineTime);
                }
                _tmpOfflineData.setOfflineTime(_tmpOfflineTime);
                final String _tmpRootParentID;
                _tmpRootParentID = cursor.getString(_cursorIndexOfRootParentID);
                _tmpOfflineData.setRootParentID(_tmpRootParentID);
                final String _tmpFolderDownloadStatus;
                _tmpFolderDownloadStatus = cursor.getString(_cursorIndexOfFolderDownloadStatus);
                _tmpOfflineData.setFolderDownloadStatus(_tmpFolderDownloadStatus);
              }  else  {
                _tmpOfflineData = null;
              }
              final FileDto _item;
              _item = new FileDto();
              final String _tmpResourceId;
              _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
              _item.setResourceId(_tmpResourceId);
              final Boolean _tmpFavorite;
              final Integer _tmp_2;
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfFavorite);
              }
              // favorite is read back as a nullable Boolean. The WHERE clause already limits rows
              // to favorite=1, so in this query it is always true.
              _tmpFavorite = _tmp_2 == null ? null : _tmp_2 != 0;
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
              // status keeps NULL as null rather than 0, so callers can tell a missing status from
              // a zero one.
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
              final Integer _tmp_3;
              if (cursor.isNull(_cursorIndexOfLocked)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfLocked);
              }
              // The locked flag uses the same non-zero rule, kept apart from lockStatus, which is
              // read below as a plain nullable Integer.
              _tmpLocked = _tmp_3 == null ? null : _tmp_3 != 0;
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
              _tmpUnread = _tmp_4 == null ? null : _tmp_4 != 0;
              _item.setUnread(_tmpUnread);
              // The badge counts are read as Long, so counts beyond the int range survive the
              // read. NULL stays null rather than becoming 0.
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
              String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfCapabilities);
              // Capabilities, links and view preferences go through static converter methods.
              // Storage info, resource properties and preview info go through the instance
              // converters held in fields. The raw text is passed through even when it is null, so
              // each converter decides what a NULL column becomes.
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_5));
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
              final String _tmpLibraryId;
              _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
              _item.setLibraryId(_tmpLibraryId);
              final String _tmpUserAccessTime;
              _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
              _item.setUserAccessTime(_tmpUserAccessTime);
              final String _tmpUserAccessTimeInMills;
              // userAccessTimeInMills is read as text, not as a number, so callers parse it
              // themselves.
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
              // convEngineType keeps NULL as null in the same way.
              _item.setConvEngineType(_tmpConvEngineType);
              final Boolean _tmpIsFolder;
              final Integer _tmp_9;
              if (cursor.isNull(_cursorIndexOfIsFolder)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getInt(_cursorIndexOfIsFolder);
              }
              _tmpIsFolder = _tmp_9 == null ? null : _tmp_9 != 0;
              // The isFolder column feeds setFolder. The ORDER BY above sorts on the type text,
              // not on this flag, so the two can disagree about which rows come first.
              _item.setFolder(_tmpIsFolder);
              String _tmp_10;
              _tmp_10 = cursor.getString(_cursorIndexOfSelfLinks);
              // Every link column is stored as text and rebuilt with the same LinksConverters
              // method. Adding a link column means adding both the index lookup above and a read
              // here.
              _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_10));
              String _tmp_11;
              _tmp_11 = cursor.getString(_cursorIndexOfFilesLinks);
              _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_11));
              String _tmp_12;
              _tmp_12 = cursor.getString(_cursorIndexOfFoldersLinks);
              _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_12));
              String _tmp_13;
              _tmp_13 = cursor.getString(_cursorIndexOfPermissionLinks);
              _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_13));
              String _tmp_14;
              _tmp_14 = cursor.getString(_cursorIndexOfAccessdataLinks);
              _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_14));
              String _tmp_15;
              _tmp_15 = cursor.getString(_cursorIndexOfTimelineLinks);
              _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_15));
              String _tmp_16;
              _tmp_16 = cursor.getString(_cursorIndexOfCommentsLink);
              _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_16));
              String _tmp_17;
              _tmp_17 = cursor.getString(_cursorIndexOfVersionsLinks);
              _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_17));
              String _tmp_18;
              _tmp_18 = cursor.getString(_cursorIndexOfParentFoldersLink);
              _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_18));
              String _tmp_19;
              _tmp_19 = cursor.getString(_cursorIndexOfResourcepropertiesLink);
              _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_19));
              String _tmp_20;
              _tmp_20 = cursor.getString(_cursorIndexOfBreadcrumbsLink);
              _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_20));
              String _tmp_21;
              _tmp_21 = cursor.getString(_cursorIndexOfPreviewInfoLinks);
              _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_21));
              String _tmp_22;
              _tmp_22 = cursor.getString(_cursorIndexOfAccessChartDataLinks);
              _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_22));
              String _tmp_23;
              _tmp_23 = cursor.getString(_cursorIndexOfLinksoflinks);
              _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_23));
              String _tmp_24;
              _tmp_24 = cursor.getString(_cursorIndexOfPublicLinkofLinks);
              _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_24));
              String _tmp_25;
              _tmp_25 = cursor.getString(_cursorIndexOfUnzipLinks);
              _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_25));
              String _tmp_26;
              _tmp_26 = cursor.getString(_cursorIndexOfPreviewZipLinks);
              _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_26));
              String _tmp_27;
              _tmp_27 = cursor.getString(_cursorIndexOfImportFileLinks);
              _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_27));
              String _tmp_28;
              _tmp_28 = cursor.getString(_cursorIndexOfCopyLinks);
              _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_28));
              final Integer _tmpResourceType;
              if (cursor.isNull(_cursorIndexOfResourceType)) {
                _tmpResourceType = null;
              } else {
                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
              }
              // resourceType is a nullable Integer. It is independent of the type text used for
              // sorting.
              _item.setResourceType(_tmpResourceType);
              String _tmp_29;
              _tmp_29 = cursor.getString(_cursorIndexOfFilesViewPref);
              // All five view-preference columns, including viewPref below, share one converter. A
              // change to its text format affects every one of them.
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29));
              String _tmp_30;
              _tmp_30 = cursor.getString(_cursorIndexOfSharedViewPref);
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
              String _tmp_31;
              _tmp_31 = cursor.getString(_cursorIndexOfUnreadViewPref);
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
              String _tmp_32;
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
              String _tmp_33;
              _tmp_33 = cursor.getString(_cursorIndexOfAppEntityLinks);
              _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_33));
              final String _tmp_34;
              _tmp_34 = cursor.getString(_cursorIndexOfStorageInfo);
              // Storage info is decoded by this DAO's own converter instance, not by a static
              // method.
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_34));
              final String _tmpUserAccessTimeI18;
              _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
              _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
              String _tmp_35;
              _tmp_35 = cursor.getString(_cursorIndexOfViewPref);
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_35));
              final Boolean _tmpIsAppAssociated;
              final Integer _tmp_36;
              if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = cursor.getInt(_cursorIndexOfIsAppAssociated);
              }
              _tmpIsAppAssociated = _tmp_36 == null ? null : _tmp_36 != 0;
              // isAppAssociated and isFillableResource map to setAppAssociated and
              // setFillableResource. They follow the same NULL-stays-null rule as the other flags.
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
              String _tmp_38;
              _tmp_38 = cursor.getString(_cursorIndexOfCustomMetaDataLinks);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_38));
              String _tmp_39;
              _tmp_39 = cursor.getString(_cursorIndexOfAppDataLinks);
              _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_39));
              final String _tmp_40;
              _tmp_40 = cursor.getString(_cursorIndexOfResourceproperties);
              // Resource properties and preview info are decoded by the instance converters
              // created with the DAO, in the same way as storage info.
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_40));
              final String _tmp_41;
              _tmp_41 = cursor.getString(_cursorIndexOfPreviewInfo);
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_41));
              // offlineData is assigned directly to the field, not through a setter. It holds
              // whatever the all-NULL check above decided, so callers must handle null.
              _item.offlineData = _tmpOfflineData;
              _result.add(_item);
            }
            // One list covers one page. Paging joins the pages and starts over from create() after
            // an invalidation.
            return _result;
          }
        };
      }
    };
  }

}
