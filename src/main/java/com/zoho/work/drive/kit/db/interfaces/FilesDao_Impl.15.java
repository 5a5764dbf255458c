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

@SuppressWarnings("unchecked")
public final class FilesDao_Impl implements FilesDao {
  /**
   * These three converters are used through instances. The capabilities, links and view-preference
   * converters are called as static methods.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();
  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();
  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();
  private final RoomDatabase __db;

  /**
   * Returns a paging factory over filesInfo, newest modified first. The arguments are bound in the
   * order their placeholders appear in the SQL (type, type1, type2, thisFolderId), not in the
   * order of the Java parameters.
   */
  @Override
  public DataSource.Factory<Integer, FileDto> getFilesWithModifiedAndType(String thisFolderId,
      String type, String type1, String type2) {
    // The parentId test uses IS rather than =, so a null thisFolderId matches rows whose parentId
    // is NULL. A null type argument makes its LIKE test yield NULL, so that test matches no row.
    // SQLite sorts NULL below every value, so rows with a NULL modifiedTimeInMillisecond come last
    // under DESC.
    final String _sql = "select * from filesInfo where type like ? or type like ? or type like ? and parentId is ? ORDER BY modifiedTimeInMillisecond DESC";
    // The argument count of 4 must equal the number of ? placeholders in _sql. Adding a
    // placeholder without raising it leaves the new one unbound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Placeholder indexes start at 1, not 0.
    int _argIndex = 1;
    // A null argument is bound as SQL NULL instead of being passed to bindString.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (type1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type1);
    }
    _argIndex = 3;
    if (type2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type2);
    }
    // The folder id is bound last because its placeholder is the fourth one in _sql, even though
    // it is the first Java parameter.
    _argIndex = 4;
    if (thisFolderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thisFolderId);
    }
    // Each call to create() builds a new data source over the same bound statement. Paging calls
    // create() again after the data is invalidated, so every data source reruns the same filter.
    return new DataSource.Factory<Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // Naming "filesInfo" makes this source invalidate when that table changes. The false flag
        // means page reads do not run inside a transaction. LimitOffsetDataSource wraps _sql with
        // LIMIT and OFFSET, so pages rely on the ORDER BY for a stable row order.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
          @Override
          protected List<FileDto> convertRows(Cursor cursor) {
            // Columns are located by name once per page, not once per row. getColumnIndexOrThrow
            // fails the whole page if any listed column is missing, so renaming a column in the
            // entity must also change the name used here.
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
            // Presized to the page's row count. An empty page returns an empty list, not null.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            while(cursor.moveToNext()) {
              // The offline fields are stored as eight flat columns on the same row and rebuilt
              // into one OfflineData.
              final OfflineData _tmpOfflineData;
              // OfflineData is created only when at least one of its eight columns is non-NULL. A
              // row with all eight NULL gets a null offlineData, not an empty object.
              if (! (cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                _tmpOfflineData = new OfflineData();
                final Integer _tmp;
                // isNull is checked before getInt because getInt returns 0 for a NULL column.
                // Without the check, a missing value could not be told apart from a stored 0.
                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfIsOffline);
                }
                final Boolean _tmp_1;
                if (_tmp == null) {
                  _tmp_1 = null;
                } else {
                  // Any non-zero integer reads as true. For example, 1 or 2 gives true, 0 gives
                  // false, and NULL stays null.
                  _tmp_1 = _tmp != 0;
                }
                _tmpOfflineData.setIsOffline(_tmp_1);
                final Integer _tmp_2;
                if (cursor.isNull(_cursorIndexOfOfflineStatus)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getInt(_cursorIndexOfOfflineStatus);
                }
                _tmpOfflineData.setOfflineStatus(_tmp_2);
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
                _tmpOfflineData.setIsOfflineParentFolder(_tmp_4);
                // Text columns are passed straight from getString without an isNull check, unlike
                // the numeric columns.
                _tmpOfflineData.setDownloadPath(cursor.getString(_cursorIndexOfDownloadPath));
                final Integer _tmp_5;
                if (cursor.isNull(_cursorIndexOfDownloadPercentage)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = cursor.getInt(_cursorIndexOfDownloadPercentage);
                }
                _tmpOfflineData.setDownloadPercentage(_tmp_5);
                // offlineTime is read as a 64-bit long, so values above the int range are kept
                // whole.
                final Long _tmp_6;
                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = cursor.getLong(_cursorIndexOfOfflineTime);
                }
                _tmpOfflineData.setOfflineTime(_tmp_6);
                _tmpOfflineData.setRootParentID(cursor.getString(_cursorIndexOfRootParentID));
                _tmpOfflineData.setFolderDownloadStatus(cursor.getString(_cursorIndexOfFolderDownloadStatus));
              }  else  {
                _tmpOfflineData = null;
              }
              // The rest of the row fills a new FileDto. Every nullable numeric and boolean column
              // keeps null for NULL, following the same pattern as the offline fields.
              final FileDto _item;
              _item = new FileDto();
              _item.setResourceId(cursor.getString(_cursorIndexOfResourceId));
              // favorite is three-state: NULL gives null, 0 gives false, and any other integer
              // gives true.
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfFavorite);
              }
              final Boolean _tmp_8;
              if (_tmp_7 == null) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _tmp_7 != 0;
              }
              _item.setFavorite(_tmp_8);
              _item.setName(cursor.getString(_cursorIndexOfName));
              _item.setType(cursor.getString(_cursorIndexOfType));
              _item.setExtn(cursor.getString(_cursorIndexOfExtn));
              _item.setParentId(cursor.getString(_cursorIndexOfParentId));
              _item.setPath(cursor.getString(_cursorIndexOfPath));
              final Integer _tmp_9;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getInt(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmp_9);
              // Millisecond timestamps are read with getLong because epoch milliseconds do not fit
              // in an int.
              final Long _tmp_10;
              if (cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
              }
              _item.setCreatedTimeInMillisecond(_tmp_10);
              _item.setCreatedBy(cursor.getString(_cursorIndexOfCreatedBy));
              _item.setCreatedTime(cursor.getString(_cursorIndexOfCreatedTime));
              _item.setModifiedBy(cursor.getString(_cursorIndexOfModifiedBy));
              _item.setLockVersion(cursor.getString(_cursorIndexOfLockVersion));
              _item.setLockedBy(cursor.getString(_cursorIndexOfLockedBy));
              final Integer _tmp_11;
              if (cursor.isNull(_cursorIndexOfLocked)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getInt(_cursorIndexOfLocked);
              }
              final Boolean _tmp_12;
              if (_tmp_11 == null) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _tmp_11 != 0;
              }
              _item.setLocked(_tmp_12);
              final Integer _tmp_13;
              if (cursor.isNull(_cursorIndexOfLockStatus)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getInt(_cursorIndexOfLockStatus);
              }
              _item.setLockStatus(_tmp_13);
              _item.setCheckinNotes(cursor.getString(_cursorIndexOfCheckinNotes));
              _item.setIconClass(cursor.getString(_cursorIndexOfIconClass));
              final Long _tmp_14;
              if (cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
              }
              _item.setModifiedTimeInMillisecond(_tmp_14);
              _item.setModifiedTime(cursor.getString(_cursorIndexOfModifiedTime));
              final Long _tmp_15;
              if (cursor.isNull(_cursorIndexOfOpenedTimeInMillisecond)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = cursor.getLong(_cursorIndexOfOpenedTimeInMillisecond);
              }
              _item.setOpenedTimeInMillisecond(_tmp_15);
              _item.setOpenedTime(cursor.getString(_cursorIndexOfOpenedTime));
              _item.setServiceType(cursor.getString(_cursorIndexOfServiceType));
              _item.setDescription(cursor.getString(_cursorIndexOfDescription));
              _item.setPermalink(cursor.getString(_cursorIndexOfPermalink));
              _item.setDownloadUrl(cursor.getString(_cursorIndexOfDownloadUrl));
              _item.setThumbnailUrl(cursor.getString(_cursorIndexOfThumbnailUrl));
              _item.setInfoUrl(cursor.getString(_cursorIndexOfInfoUrl));
              final Integer _tmp_16;
              if (cursor.isNull(_cursorIndexOfUnread)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = cursor.getInt(_cursorIndexOfUnread);
              }
              final Boolean _tmp_17;
              if (_tmp_16 == null) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _tmp_16 != 0;
              }
              _item.setUnread(_tmp_17);
              // Badge counts are read as longs and keep null for NULL, so an unset count stays
              // distinct from zero.
              final Long _tmp_18;
              if (cursor.isNull(_cursorIndexOfNewBadgeCount)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = cursor.getLong(_cursorIndexOfNewBadgeCount);
              }
              _item.setNewBadgeCount(_tmp_18);
              final Long _tmp_19;
              if (cursor.isNull(_cursorIndexOfEditBadgeCount)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = cursor.getLong(_cursorIndexOfEditBadgeCount);
              }
              _item.setEditBadgeCount(_tmp_19);
              final Long _tmp_20;
              if (cursor.isNull(_cursorIndexOfCommentBadgeCount)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = cursor.getLong(_cursorIndexOfCommentBadgeCount);
              }
              _item.setCommentBadgeCount(_tmp_20);
              // capabilities is stored as text and turned back into an object by the converter.
              // What a NULL or malformed value yields depends on the converter.
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(cursor.getString(_cursorIndexOfCapabilities)));
              final Integer _tmp_21;
              if (cursor.isNull(_cursorIndexOfHasFolders)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = cursor.getInt(_cursorIndexOfHasFolders);
              }
              final Boolean _tmp_22;
              if (_tmp_21 == null) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _tmp_21 != 0;
              }
              _item.setHasFolders(_tmp_22);
              final Integer _tmp_23;
              if (cursor.isNull(_cursorIndexOfOrganized)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = cursor.getInt(_cursorIndexOfOrganized);
              }
              final Boolean _tmp_24;
              if (_tmp_23 == null) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _tmp_23 != 0;
              }
              _item.setOrganized(_tmp_24);
              final Integer _tmp_25;
              if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = cursor.getInt(_cursorIndexOfKeepOriginal);
              }
              final Boolean _tmp_26;
              if (_tmp_25 == null) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _tmp_25 != 0;
              }
              _item.setKeepOriginal(_tmp_26);
              _item.setLibraryId(cursor.getString(_cursorIndexOfLibraryId));
              _item.setUserAccessTime(cursor.getString(_cursorIndexOfUserAccessTime));
              _item.setUserAccessTimeInMills(cursor.getString(_cursorIndexOfUserAccessTimeInMills));
              _item.setRecentAction(cursor.getString(_cursorIndexOfRecentAction));
              final Integer _tmp_27;
              if (cursor.isNull(_cursorIndexOfConvEngineType)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = cursor.getInt(_cursorIndexOfConvEngineType);
              }
              _item.setConvEngineType(_tmp_27);
              final Integer _tmp_28;
              // The isFolder column goes to setFolder. The setter name differs from the column
              // name.
              if (cursor.isNull(_cursorIndexOfIsFolder)) {
                _tmp_28 = null;
              } else {
                _tmp_28 = cursor.getInt(_cursorIndexOfIsFolder);
              }
              final Boolean _tmp_29;
              if (_tmp_28 == null) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _tmp_28 != 0;
              }
              _item.setFolder(_tmp_29);
              // Each links column is stored as its own text value and parsed separately. An empty
              // value in one column does not affect the others.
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
              final Integer _tmp_30;
              if (cursor.isNull(_cursorIndexOfResourceType)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = cursor.getInt(_cursorIndexOfResourceType);
              }
              _item.setResourceType(_tmp_30);
              // The four per-section view preferences and viewPref below share one converter, and
              // each column is parsed on its own.
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfFilesViewPref)));
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfSharedViewPref)));
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfUnreadViewPref)));
              _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfIncomingfilesViewPref)));
              _item.setCreator(cursor.getString(_cursorIndexOfCreator));
              final Long _tmp_31;
              if (cursor.isNull(_cursorIndexOfUploadedTimeInMillisecond)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = cursor.getLong(_cursorIndexOfUploadedTimeInMillisecond);
              }
              _item.setUploadedTimeInMillisecond(_tmp_31);
              _item.setUploadedTime(cursor.getString(_cursorIndexOfUploadedTime));
              _item.setOrgId(cursor.getString(_cursorIndexOfOrgId));
              _item.setTeamId(cursor.getString(_cursorIndexOfTeamId));
              _item.setAppEntityLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppEntityLinks)));
              // storageInfo, resourceproperties and previewInfo go through the instance converters
              // held in the fields above.
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(cursor.getString(_cursorIndexOfStorageInfo)));
              _item.setUserAccessTimeI18(cursor.getString(_cursorIndexOfUserAccessTimeI18));
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfViewPref)));
              final Integer _tmp_32;
              if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                _tmp_32 = null;
              } else {
                _tmp_32 = cursor.getInt(_cursorIndexOfIsAppAssociated);
              }
              final Boolean _tmp_33;
              if (_tmp_32 == null) {
                _tmp_33 = null;
              } else {
                _tmp_33 = _tmp_32 != 0;
              }
              _item.setAppAssociated(_tmp_33);
              final Integer _tmp_34;
              if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                _tmp_34 = null;
              } else {
                _tmp_34 = cursor.getInt(_cursorIndexOfIsFillableResource);
              }
              final Boolean _tmp_35;
              if (_tmp_34 == null) {
                _tmp_35 = null;
              } else {
                _tmp_35 = _tmp_34 != 0;
              }
              _item.setFillableResource(_tmp_35);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfCustomMetaDataLinks)));
              _item.setAppDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppDataLinks)));
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(cursor.getString(_cursorIndexOfResourceproperties)));
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(cursor.getString(_cursorIndexOfPreviewInfo)));
              // offlineData is assigned directly as a field, not through a setter, and is null
              // when all eight offline columns were NULL.
              _item.offlineData = _tmpOfflineData;
              // Rows are added in cursor order, so the list keeps the ORDER BY order within the
              // page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
