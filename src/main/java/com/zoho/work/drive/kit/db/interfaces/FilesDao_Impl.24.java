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
 * Room DAO for the filesInfo table. It maps each row to a FileDto, decodes the text columns that
 * hold structured values, and builds an OfflineData from the offline columns when any of them is
 * set.
 */
public final class FilesDao_Impl implements FilesDao {
  /**
   * Converter instances are created once per DAO and reused for every row it reads.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  /**
   * The database is used by each data source to run page queries and to observe filesInfo for
   * invalidation.
   */
  private final RoomDatabase __db;

  /**
   * Returns a paging factory over filesInfo filtered by parentId and two type patterns. No query
   * runs until a data source is created and loads a page.
   */
  @Override
  public DataSource.Factory<Integer,FileDto> getFilesWithNameAndType(String parentId, String type,
      String type1) {
    // The filters use LIKE, so callers pass patterns and must add any % or _ wildcards themselves.
    // A plain value only matches that exact text, apart from ASCII case, which SQLite's LIKE
    // ignores by default. The ORDER BY gives every page the same row order, which the
    // limit-and-offset paging below depends on.
    final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? or type like ? ORDER BY  name DESC";
    // The 3 here must equal the number of ? placeholders in _sql. The one bound statement is
    // captured by the factory and shared by every data source it creates, so its arguments are
    // fixed once this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // A null argument binds SQL NULL rather than acting as "match anything". LIKE against NULL is
    // never true, so that condition then matches no rows.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Positions 2 and 3 bind the two type patterns in the order they appear in _sql.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (type1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type1);
    }
    // Each create() returns a new data source over the same bound statement. After the old source
    // is invalidated, the pager asks for a fresh one here.
    return new DataSource.Factory<Integer, FileDto>() {
      @Override
      public LimitOffsetDataSource<FileDto> create() {
        // The false argument runs page queries outside a transaction. "filesInfo" is the table
        // watched for invalidation: any write to it invalidates the current source, and the list
        // reloads.
        return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
          @Override
          protected List<FileDto> convertRows(Cursor cursor) {
            // The index lookups happen once per page, before the row loop, so each row only pays
            // for the reads themselves.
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
            // The list is pre-sized to the rows in this page's cursor. An empty cursor yields an
            // empty list, never null.
            final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row. The data source, not this method, closes the cursor.
            while(cursor.moveToNext()) {
              final FileDto _item;
              // offlineData is built before the FileDto, from columns that sit in the same row.
              final OfflineData _tmpOfflineData;
              // The embedded offline data is only created when at least one of its columns is set
              if (! (cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                _tmpOfflineData = new OfflineData();
                final Integer _tmp;
                // Booleans are stored as integers. NULL maps to null, 0 to false, and any other
                // value to true, so a stored 2 reads as true. The isNull check comes first because
                // getInt has no way to return NULL and would blur it with 0.
                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfIsOffline);
                }
                final Boolean _tmp_1;
                if (_tmp == null) {
                  _tmp_1 = null;
                } else {
                  // Any nonzero value counts as true, so only an exact 0 reads as false.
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
                String _tmp_5;
                // getString returns null for a NULL column, so string fields need no separate
                // isNull check.
                _tmp_5 = cursor.getString(_cursorIndexOfDownloadPath);
                _tmpOfflineData.setDownloadPath(_tmp_5);
                Integer _tmp_6;
                if (cursor.isNull(_cursorIndexOfDownloadPercentage)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = cursor.getInt(_cursorIndexOfDownloadPercentage);
                }
                _tmpOfflineData.setDownloadPercentage(_tmp_6);
                Long _tmp_7;
                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = cursor.getLong(_cursorIndexOfOfflineTime);
                }
                _tmpOfflineData.setOfflineTime(_tmp_7);
                String _tmp_8;
                _tmp_8 = cursor.getString(_cursorIndexOfRootParentID);
                _tmpOfflineData.setRootParentID(_tmp_8);
                String _tmp_9;
                _tmp_9 = cursor.getString(_cursorIndexOfFolderDownloadStatus);
                _tmpOfflineData.setFolderDownloadStatus(_tmp_9);
              } else {
                _tmpOfflineData = null;
              }
              // The row values are copied into a new FileDto through its setters. offlineData is
              // attached last, after every other field is set.
              _item = new FileDto();
              String _tmp_10;
              // resourceId is read as text and may be null if the stored column is NULL.
              _tmp_10 = cursor.getString(_cursorIndexOfResourceId);
              _item.setResourceId(_tmp_10);
              final Integer _tmp_11;
              if (cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getInt(_cursorIndexOfFavorite);
              }
              final Boolean _tmp_12;
              if (_tmp_11 == null) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _tmp_11 != 0;
              }
              _item.setFavorite(_tmp_12);
              String _tmp_13;
              _tmp_13 = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmp_13);
              String _tmp_14;
              _tmp_14 = cursor.getString(_cursorIndexOfType);
              _item.setType(_tmp_14);
              String _tmp_15;
              _tmp_15 = cursor.getString(_cursorIndexOfExtn);
              _item.setExtn(_tmp_15);
              String _tmp_16;
              _tmp_16 = cursor.getString(_cursorIndexOfParentId);
              _item.setParentId(_tmp_16);
              String _tmp_17;
              _tmp_17 = cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmp_17);
              Integer _tmp_18;
              // The status column may be NULL, and the isNull check keeps that as a null Integer
              // instead of 0. The other nullable Integer and Long columns below follow the same
              // pattern.
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = cursor.getInt(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmp_18);
              Long _tmp_19;
              if (cursor.isNull(_cursorIndexOfCreatedTimeInMillisecond)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = cursor.getLong(_cursorIndexOfCreatedTimeInMillisecond);
              }
              _item.setCreatedTimeInMillisecond(_tmp_19);
              String _tmp_20;
              _tmp_20 = cursor.getString(_cursorIndexOfCreatedBy);
              _item.setCreatedBy(_tmp_20);
              String _tmp_21;
              _tmp_21 = cursor.getString(_cursorIndexOfCreatedTime);
              _item.setCreatedTime(_tmp_21);
              String _tmp_22;
              _tmp_22 = cursor.getString(_cursorIndexOfModifiedBy);
              _item.setModifiedBy(_tmp_22);
              String _tmp_23;
              _tmp_23 = cursor.getString(_cursorIndexOfLockVersion);
              _item.setLockVersion(_tmp_23);
              String _tmp_24;
              _tmp_24 = cursor.getString(_cursorIndexOfLockedBy);
              _item.setLockedBy(_tmp_24);
              final Integer _tmp_25;
              if (cursor.isNull(_cursorIndexOfLocked)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = cursor.getInt(_cursorIndexOfLocked);
              }
              final Boolean _tmp_26;
              if (_tmp_25 == null) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _tmp_25 != 0;
              }
              _item.setLocked(_tmp_26);
              Integer _tmp_27;
              if (cursor.isNull(_cursorIndexOfLockStatus)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = cursor.getInt(_cursorIndexOfLockStatus);
              }
              _item.setLockStatus(_tmp_27);
              String _tmp_28;
              _tmp_28 = cursor.getString(_cursorIndexOfCheckinNotes);
              _item.setCheckinNotes(_tmp_28);
              String _tmp_29;
              _tmp_29 = cursor.getString(_cursorIndexOfIconClass);
              _item.setIconClass(_tmp_29);
              Long _tmp_30;
              if (cursor.isNull(_cursorIndexOfModifiedTimeInMillisecond)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = cursor.getLong(_cursorIndexOfModifiedTimeInMillisecond);
              }
              _item.setModifiedTimeInMillisecond(_tmp_30);
              String _tmp_31;
              _tmp_31 = cursor.getString(_cursorIndexOfModifiedTime);
              _item.setModifiedTime(_tmp_31);
              Long _tmp_32;
              if (cursor.isNull(_cursorIndexOfOpenedTimeInMillisecond)) {
                _tmp_32 = null;
              } else {
                _tmp_32 = cursor.getLong(_cursorIndexOfOpenedTimeInMillisecond);
              }
              _item.setOpenedTimeInMillisecond(_tmp_32);
              String _tmp_33;
              _tmp_33 = cursor.getString(_cursorIndexOfOpenedTime);
              _item.setOpenedTime(_tmp_33);
              String _tmp_34;
              _tmp_34 = cursor.getString(_cursorIndexOfServiceType);
              _item.setServiceType(_tmp_34);
              String _tmp_35;
              _tmp_35 = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmp_35);
              String _tmp_36;
              _tmp_36 = cursor.getString(_cursorIndexOfPermalink);
              _item.setPermalink(_tmp_36);
              String _tmp_37;
              _tmp_37 = cursor.getString(_cursorIndexOfDownloadUrl);
              _item.setDownloadUrl(_tmp_37);
              String _tmp_38;
              _tmp_38 = cursor.getString(_cursorIndexOfThumbnailUrl);
              _item.setThumbnailUrl(_tmp_38);
              String _tmp_39;
              _tmp_39 = cursor.getString(_cursorIndexOfInfoUrl);
              _item.setInfoUrl(_tmp_39);
              final Integer _tmp_40;
              if (cursor.isNull(_cursorIndexOfUnread)) {
                _tmp_40 = null;
              } else {
                _tmp_40 = cursor.getInt(_cursorIndexOfUnread);
              }
              final Boolean _tmp_41;
              if (_tmp_40 == null) {
                _tmp_41 = null;
              } else {
                _tmp_41 = _tmp_40 != 0;
              }
              _item.setUnread(_tmp_41);
              Long _tmp_42;
              // Badge counts are read as 64-bit values, so stored counts above Integer.MAX_VALUE
              // are not truncated.
              if (cursor.isNull(_cursorIndexOfNewBadgeCount)) {
                _tmp_42 = null;
              } else {
                _tmp_42 = cursor.getLong(_cursorIndexOfNewBadgeCount);
              }
              _item.setNewBadgeCount(_tmp_42);
              Long _tmp_43;
              if (cursor.isNull(_cursorIndexOfEditBadgeCount)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = cursor.getLong(_cursorIndexOfEditBadgeCount);
              }
              _item.setEditBadgeCount(_tmp_43);
              Long _tmp_44;
              if (cursor.isNull(_cursorIndexOfCommentBadgeCount)) {
                _tmp_44 = null;
              } else {
                _tmp_44 = cursor.getLong(_cursorIndexOfCommentBadgeCount);
              }
              _item.setCommentBadgeCount(_tmp_44);
              // Some numbered locals are skipped along the way. They are separate temporaries that
              // carry no meaning between fields.
              final String _tmp_46;
              _tmp_46 = cursor.getString(_cursorIndexOfCapabilities);
              // Capabilities are stored as one text column and rebuilt by a static converter. A
              // NULL column reaches the converter as a null string.
              _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_46));
              final Integer _tmp_47;
              if (cursor.isNull(_cursorIndexOfHasFolders)) {
                _tmp_47 = null;
              } else {
                _tmp_47 = cursor.getInt(_cursorIndexOfHasFolders);
              }
              final Boolean _tmp_48;
              if (_tmp_47 == null) {
                _tmp_48 = null;
              } else {
                _tmp_48 = _tmp_47 != 0;
              }
              _item.setHasFolders(_tmp_48);
              final Integer _tmp_49;
              if (cursor.isNull(_cursorIndexOfOrganized)) {
                _tmp_49 = null;
              } else {
                _tmp_49 = cursor.getInt(_cursorIndexOfOrganized);
              }
              final Boolean _tmp_50;
              if (_tmp_49 == null) {
                _tmp_50 = null;
              } else {
                _tmp_50 = _tmp_49 != 0;
              }
              _item.setOrganized(_tmp_50);
              final Integer _tmp_51;
              if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                _tmp_51 = null;
              } else {
                _tmp_51 = cursor.getInt(_cursorIndexOfKeepOriginal);
              }
              final Boolean _tmp_52;
              if (_tmp_51 == null) {
                _tmp_52 = null;
              } else {
                _tmp_52 = _tmp_51 != 0;
              }
              _item.setKeepOriginal(_tmp_52);
              String _tmp_53;
              _tmp_53 = cursor.getString(_cursorIndexOfLibraryId);
              _item.setLibraryId(_tmp_53);
              String _tmp_54;
              _tmp_54 = cursor.getString(_cursorIndexOfUserAccessTime);
              _item.setUserAccessTime(_tmp_54);
              String _tmp_55;
              // This column is read as text, unlike the *InMillisecond columns, which are read as
              // Long. Callers get exactly the stored string.
              _tmp_55 = cursor.getString(_cursorIndexOfUserAccessTimeInMills);
              _item.setUserAccessTimeInMills(_tmp_55);
              String _tmp_56;
              _tmp_56 = cursor.getString(_cursorIndexOfRecentAction);
              _item.setRecentAction(_tmp_56);
              Integer _tmp_57;
              if (cursor.isNull(_cursorIndexOfConvEngineType)) {
                _tmp_57 = null;
              } else {
                _tmp_57 = cursor.getInt(_cursorIndexOfConvEngineType);
              }
              _item.setConvEngineType(_tmp_57);
              final Integer _tmp_58;
              if (cursor.isNull(_cursorIndexOfIsFolder)) {
                _tmp_58 = null;
              } else {
                _tmp_58 = cursor.getInt(_cursorIndexOfIsFolder);
              }
              final Boolean _tmp_59;
              if (_tmp_58 == null) {
                _tmp_59 = null;
              } else {
                _tmp_59 = _tmp_58 != 0;
              }
              // The isFolder column goes through setFolder, and the same pattern applies to
              // isAppAssociated and isFillableResource below.
              _item.setFolder(_tmp_59);
              final String _tmp_61;
              _tmp_61 = cursor.getString(_cursorIndexOfSelfLinks);
              // Each links column holds its own serialized value and is decoded on its own. A NULL
              // column is passed to the converter as null.
              _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_61));
              final String _tmp_63;
              _tmp_63 = cursor.getString(_cursorIndexOfFilesLinks);
              _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_63));
              final String _tmp_65;
              _tmp_65 = cursor.getString(_cursorIndexOfFoldersLinks);
              _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_65));
              final String _tmp_67;
              _tmp_67 = cursor.getString(_cursorIndexOfPermissionLinks);
              _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_67));
              final String _tmp_69;
              _tmp_69 = cursor.getString(_cursorIndexOfAccessdataLinks);
              _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_69));
              final String _tmp_71;
              _tmp_71 = cursor.getString(_cursorIndexOfTimelineLinks);
              _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_71));
              final String _tmp_73;
              _tmp_73 = cursor.getString(_cursorIndexOfCommentsLink);
              _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_73));
              final String _tmp_75;
              _tmp_75 = cursor.getString(_cursorIndexOfVersionsLinks);
              _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_75));
              final String _tmp_77;
              _tmp_77 = cursor.getString(_cursorIndexOfParentFoldersLink);
              _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_77));
              final String _tmp_79;
              _tmp_79 = cursor.getString(_cursorIndexOfResourcepropertiesLink);
              _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_79));
              final String _tmp_81;
              _tmp_81 = cursor.getString(_cursorIndexOfBreadcrumbsLink);
              _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_81));
              final String _tmp_83;
              _tmp_83 = cursor.getString(_cursorIndexOfPreviewInfoLinks);
              _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_83));
              final String _tmp_85;
              _tmp_85 = cursor.getString(_cursorIndexOfAccessChartDataLinks);
              _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_85));
              final String _tmp_87;
              _tmp_87 = cursor.getString(_cursorIndexOfLinksoflinks);
              _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_87));
              final String _tmp_89;
              _tmp_89 = cursor.getString(_cursorIndexOfPublicLinkofLinks);
              _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_89));
              final String _tmp_91;
              _tmp_91 = cursor.getString(_cursorIndexOfUnzipLinks);
              _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_91));
              final String _tmp_93;
              _tmp_93 = cursor.getString(_cursorIndexOfPreviewZipLinks);
              _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_93));
              final String _tmp_95;
              _tmp_95 = cursor.getString(_cursorIndexOfImportFileLinks);
              _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_95));
              final String _tmp_97;
              _tmp_97 = cursor.getString(_cursorIndexOfCopyLinks);
              _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_97));
              Integer _tmp_98;
              if (cursor.isNull(_cursorIndexOfResourceType)) {
                _tmp_98 = null;
              } else {
                _tmp_98 = cursor.getInt(_cursorIndexOfResourceType);
              }
              _item.setResourceType(_tmp_98);
              final String _tmp_100;
              _tmp_100 = cursor.getString(_cursorIndexOfFilesViewPref);
              // View preference columns use the static ViewPreferenceConverter. viewPref further
              // down is decoded the same way.
              _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_100));
              final String _tmp_102;
              _tmp_102 = cursor.getString(_cursorIndexOfSharedViewPref);
              _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_102));
              final String _tmp_104;
              _tmp_104 = cursor.getString(_cursorIndexOfUnreadViewPref);
              _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_104));
              final String _tmp_106;
              _tmp_106 = cursor.getString(_cursorIndexOfIncomingfilesViewPref);
              _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_106));
              String _tmp_107;
              _tmp_107 = cursor.getString(_cursorIndexOfCreator);
              _item.setCreator(_tmp_107);
              Long _tmp_108;
              if (cursor.isNull(_cursorIndexOfUploadedTimeInMillisecond)) {
                _tmp_108 = null;
              } else {
                _tmp_108 = cursor.getLong(_cursorIndexOfUploadedTimeInMillisecond);
              }
              _item.setUploadedTimeInMillisecond(_tmp_108);
              String _tmp_109;
              _tmp_109 = cursor.getString(_cursorIndexOfUploadedTime);
              _item.setUploadedTime(_tmp_109);
              String _tmp_110;
              _tmp_110 = cursor.getString(_cursorIndexOfOrgId);
              _item.setOrgId(_tmp_110);
              String _tmp_111;
              _tmp_111 = cursor.getString(_cursorIndexOfTeamId);
              _item.setTeamId(_tmp_111);
              final String _tmp_113;
              _tmp_113 = cursor.getString(_cursorIndexOfAppEntityLinks);
              _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_113));
              final String _tmp_115;
              _tmp_115 = cursor.getString(_cursorIndexOfStorageInfo);
              // storageInfo, resourceproperties and previewInfo use the converter instances held
              // in this DAO's fields. These instances are shared by all rows and all data sources
              // this DAO creates, so they must not keep state from one row to the next.
              _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_115));
              String _tmp_116;
              _tmp_116 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
              _item.setUserAccessTimeI18(_tmp_116);
              final String _tmp_118;
              _tmp_118 = cursor.getString(_cursorIndexOfViewPref);
              _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_118));
              final Integer _tmp_119;
              if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                _tmp_119 = null;
              } else {
                _tmp_119 = cursor.getInt(_cursorIndexOfIsAppAssociated);
              }
              final Boolean _tmp_120;
              if (_tmp_119 == null) {
                _tmp_120 = null;
              } else {
                _tmp_120 = _tmp_119 != 0;
              }
              _item.setAppAssociated(_tmp_120);
              final Integer _tmp_121;
              if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                _tmp_121 = null;
              } else {
                _tmp_121 = cursor.getInt(_cursorIndexOfIsFillableResource);
              }
              final Boolean _tmp_122;
              if (_tmp_121 == null) {
                _tmp_122 = null;
              } else {
                _tmp_122 = _tmp_121 != 0;
              }
              _item.setFillableResource(_tmp_122);
              final String _tmp_124;
              _tmp_124 = cursor.getString(_cursorIndexOfCustomMetaDataLinks);
              _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_124));
              final String _tmp_126;
              _tmp_126 = cursor.getString(_cursorIndexOfAppDataLinks);
              _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_126));
              final String _tmp_128;
              _tmp_128 = cursor.getString(_cursorIndexOfResourceproperties);
              _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_128));
              final String _tmp_130;
              _tmp_130 = cursor.getString(_cursorIndexOfPreviewInfo);
              _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_130));
              // offlineData is assigned straight to the field, with no setter, and may be null as
              // described above.
              _item.offlineData = _tmpOfflineData;
              _result.add(_item);
            }
            // The returned list holds the rows in the query's name-descending order.
            return _result;
          }
        };
      }
    };
  }
}
