package com.zoho.work.drive.kit.db.interfaces;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.teamdrive.sdk.util.OfflineData;
import com.zoho.work.drive.kit.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.converter.PreviewInfoConverter;
import com.zoho.work.drive.kit.db.converter.ResourcePropertyConverter;
import com.zoho.work.drive.kit.db.converter.StorageInfoConverter;
import com.zoho.work.drive.kit.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.db.dto.FileDto;

// Room-generated implementation of FilesDao.
// The constructor sets up the insertion adapter that binds each FileDto field to its statement
// parameter, and the prepared statement that deletes rows by parent id.
public final class FilesDao_Impl implements FilesDao {
  /**
   * Unlike the static converters called in bind, these three converters are instances. Each is
   * created once per DAO and reused for every row bound.
   */
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileDto> __insertionAdapterOfFileDto;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleFile;

  /**
   * Both statements are only defined here; no SQL runs during construction. They compile on first
   * use and are then shared by every call made through this DAO.
   */
  public FilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room calls bind once per entity it inserts, on the same compiled statement, so a batch of N
    // entities is N executions of one statement.
    this.__insertionAdapterOfFileDto = new EntityInsertionAdapter<FileDto>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 89 placeholders are positional: the nth column takes bind index
        // n. For example, parentId is the 6th column and index 6, and isOffline is the 82nd column
        // and index 82. Adding, removing or reordering a column means shifting every later index
        // in bind to match.
        return "INSERT OR REPLACE INTO `filesInfo` (`resourceId`,`favorite`,`name`,`type`,`extn`,`parentId`,`path`,`status`,`createdTimeInMillisecond`,`createdBy`,`createdTime`,`modifiedBy`,`lockVersion`,`lockedBy`,`locked`,`lockStatus`,`checkinNotes`,`iconClass`,`modifiedTimeInMillisecond`,`modifiedTime`,`openedTimeInMillisecond`,`openedTime`,`serviceType`,`description`,`permalink`,`downloadUrl`,`thumbnailUrl`,`infoUrl`,`unread`,`newBadgeCount`,`editBadgeCount`,`commentBadgeCount`,`capabilities`,`hasFolders`,`organized`,`keepOriginal`,`libraryId`,`userAccessTime`,`userAccessTimeInMills`,`recentAction`,`convEngineType`,`isFolder`,`selfLinks`,`filesLinks`,`foldersLinks`,`permissionLinks`,`accessdataLinks`,`timelineLinks`,`commentsLink`,`versionsLinks`,`parentFoldersLink`,`resourcepropertiesLink`,`breadcrumbsLink`,`previewInfoLinks`,`accessChartDataLinks`,`linksoflinks`,`publicLinkofLinks`,`unzipLinks`,`previewZipLinks`,`importFileLinks`,`copyLinks`,`resourceType`,`filesViewPref`,`sharedViewPref`,`unreadViewPref`,`incomingfilesViewPref`,`creator`,`uploadedTimeInMillisecond`,`uploadedTime`,`orgId`,`teamId`,`appEntityLinks`,`storageInfo`,`userAccessTimeI18`,`viewPref`,`isAppAssociated`,`isFillableResource`,`customMetaDataLinks`,`appDataLinks`,`resourceproperties`,`previewInfo`,`isOffline`,`offlineStatus`,`isOfflineParentFolder`,`downloadPath`,`downloadPercentage`,`offlineTime`,`rootParentID`,`folderDownloadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileDto value) {
        // resourceId, the first column, is written as NULL when it is null. No other check on it
        // happens here.
        if (value.getResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResourceId());
        }
        // Nullable Boolean fields are stored as INTEGER with three states: null stays NULL, true
        // becomes 1 and false becomes 0. The same pattern repeats for favorite, locked, unread,
        // hasFolders, organized, keepOriginal, isFolder, isAppAssociated and isFillableResource,
        // and for the two offline flags.
        final Integer _tmp;
        if (value.getFavorite() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFavorite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getExtn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtn());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          // Wrapper numbers are bound with bindLong, so Integer and Long values are stored as
          // 64-bit integers without loss. Null is written as NULL, never as 0.
          stmt.bindLong(8, value.getStatus());
        }
        if (value.getCreatedTimeInMillisecond() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCreatedTimeInMillisecond());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedTime());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedBy());
        }
        if (value.getLockVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLockVersion());
        }
        if (value.getLockedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLockedBy());
        }
        final Integer _tmp_1;
        if (value.getLocked() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getLocked() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getLockStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLockStatus());
        }
        if (value.getCheckinNotes() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCheckinNotes());
        }
        if (value.getIconClass() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIconClass());
        }
        if (value.getModifiedTimeInMillisecond() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getModifiedTimeInMillisecond());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getModifiedTime());
        }
        if (value.getOpenedTimeInMillisecond() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getOpenedTimeInMillisecond());
        }
        if (value.getOpenedTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOpenedTime());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getServiceType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDescription());
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPermalink());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDownloadUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getThumbnailUrl());
        }
        if (value.getInfoUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getInfoUrl());
        }
        final Integer _tmp_2;
        if (value.getUnread() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_2);
        }
        if (value.getNewBadgeCount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getNewBadgeCount());
        }
        if (value.getEditBadgeCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getEditBadgeCount());
        }
        if (value.getCommentBadgeCount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getCommentBadgeCount());
        }
        final String _tmp_3;
        // Composite fields are stored as TEXT produced by a converter. Whatever the converter
        // returns is written as-is, and a null result becomes NULL rather than an empty string.
        _tmp_3 = CapabilitiesConverters.createCapabilitiesJson(value.getCapabilities());
        if (_tmp_3 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getHasFolders() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasFolders() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getOrganized() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getOrganized() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getKeepOriginal() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getKeepOriginal() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_6);
        }
        if (value.getLibraryId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLibraryId());
        }
        if (value.getUserAccessTime() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getUserAccessTime());
        }
        if (value.getUserAccessTimeInMills() == null) {
          stmt.bindNull(39);
        } else {
          // userAccessTimeInMills is bound with bindString, so this column holds text. Values read
          // back from it come out as a String, not a number.
          stmt.bindString(39, value.getUserAccessTimeInMills());
        }
        if (value.getRecentAction() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getRecentAction());
        }
        if (value.getConvEngineType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getConvEngineType());
        }
        final Integer _tmp_7;
        if (value.isFolder() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isFolder() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_7);
        }
        final String _tmp_8;
        // All link columns from 43 to 61, plus 72, 78 and 79, go through the same links converter.
        // Each one is independent, so one null link set does not affect the others.
        _tmp_8 = LinksConverters.createLinksJsonString(value.getSelfLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = LinksConverters.createLinksJsonString(value.getFilesLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = LinksConverters.createLinksJsonString(value.getFoldersLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = LinksConverters.createLinksJsonString(value.getPermissionLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = LinksConverters.createLinksJsonString(value.getAccessdataLinks());
        if (_tmp_12 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = LinksConverters.createLinksJsonString(value.getTimelineLinks());
        if (_tmp_13 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = LinksConverters.createLinksJsonString(value.getCommentsLink());
        if (_tmp_14 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = LinksConverters.createLinksJsonString(value.getVersionsLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = LinksConverters.createLinksJsonString(value.getParentFoldersLink());
        if (_tmp_16 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = LinksConverters.createLinksJsonString(value.getResourcepropertiesLink());
        if (_tmp_17 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = LinksConverters.createLinksJsonString(value.getBreadcrumbsLink());
        if (_tmp_18 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = LinksConverters.createLinksJsonString(value.getPreviewInfoLinks());
        if (_tmp_19 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = LinksConverters.createLinksJsonString(value.getAccessChartDataLinks());
        if (_tmp_20 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = LinksConverters.createLinksJsonString(value.getLinksoflinks());
        if (_tmp_21 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = LinksConverters.createLinksJsonString(value.getPublicLinkofLinks());
        if (_tmp_22 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = LinksConverters.createLinksJsonString(value.getUnzipLinks());
        if (_tmp_23 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = LinksConverters.createLinksJsonString(value.getPreviewZipLinks());
        if (_tmp_24 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = LinksConverters.createLinksJsonString(value.getImportFileLinks());
        if (_tmp_25 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = LinksConverters.createLinksJsonString(value.getCopyLinks());
        if (_tmp_26 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp_26);
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.getResourceType());
        }
        final String _tmp_27;
        _tmp_27 = ViewPreferenceConverter.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_27 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_27);
        }
        final String _tmp_28;
        _tmp_28 = ViewPreferenceConverter.createViewPreferenceJson(value.getSharedViewPref());
        if (_tmp_28 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_28);
        }
        final String _tmp_29;
        _tmp_29 = ViewPreferenceConverter.createViewPreferenceJson(value.getUnreadViewPref());
        if (_tmp_29 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _tmp_29);
        }
        final String _tmp_30;
        _tmp_30 = ViewPreferenceConverter.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_30 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_30);
        }
        if (value.getCreator() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getCreator());
        }
        if (value.getUploadedTimeInMillisecond() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, value.getUploadedTimeInMillisecond());
        }
        if (value.getUploadedTime() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getUploadedTime());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getOrgId());
        }
        if (value.getTeamId() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getTeamId());
        }
        final String _tmp_31;
        _tmp_31 = LinksConverters.createLinksJsonString(value.getAppEntityLinks());
        if (_tmp_31 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_31);
        }
        final String _tmp_32;
        _tmp_32 = __storageInfoConverter.createStorageInfoJson(value.getStorageInfo());
        if (_tmp_32 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_32);
        }
        if (value.getUserAccessTimeI18() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getUserAccessTimeI18());
        }
        final String _tmp_33;
        _tmp_33 = ViewPreferenceConverter.createViewPreferenceJson(value.getViewPref());
        if (_tmp_33 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_33);
        }
        final Integer _tmp_34;
        if (value.isAppAssociated() == null) {
          _tmp_34 = null;
        } else {
          _tmp_34 = value.isAppAssociated() ? 1 : 0;
        }
        if (_tmp_34 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindLong(76, _tmp_34);
        }
        final Integer _tmp_35;
        if (value.isFillableResource() == null) {
          _tmp_35 = null;
        } else {
          _tmp_35 = value.isFillableResource() ? 1 : 0;
        }
        if (_tmp_35 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, _tmp_35);
        }
        final String _tmp_36;
        _tmp_36 = LinksConverters.createLinksJsonString(value.getCustomMetaDataLinks());
        if (_tmp_36 == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, _tmp_36);
        }
        final String _tmp_37;
        _tmp_37 = LinksConverters.createLinksJsonString(value.getAppDataLinks());
        if (_tmp_37 == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, _tmp_37);
        }
        final String _tmp_38;
        _tmp_38 = __resourcePropertyConverter.createResourcePropertyJson(value.getResourceproperties());
        if (_tmp_38 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, _tmp_38);
        }
        final String _tmp_39;
        _tmp_39 = __previewInfoConverter.createPreviewInfoJson(value.getPreviewInfo());
        if (_tmp_39 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_39);
        }
        // The embedded OfflineData fills columns 82 to 89. When the object is null, all eight
        // columns are written as NULL. Because the insert replaces the whole row, saving a FileDto
        // without offlineData clears any offline state stored for that row.
        final OfflineData _tmpOfflineData = value.offlineData;
        if (_tmpOfflineData != null) {
          final Integer _tmp_40;
          if (_tmpOfflineData.getIsOffline() == null) {
            _tmp_40 = null;
          } else {
            _tmp_40 = _tmpOfflineData.getIsOffline() ? 1 : 0;
          }
          if (_tmp_40 == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindLong(82, _tmp_40);
          }
          if (_tmpOfflineData.getOfflineStatus() == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindLong(83, _tmpOfflineData.getOfflineStatus());
          }
          final Integer _tmp_41;
          if (_tmpOfflineData.getIsOfflineParentFolder() == null) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _tmpOfflineData.getIsOfflineParentFolder() ? 1 : 0;
          }
          if (_tmp_41 == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindLong(84, _tmp_41);
          }
          if (_tmpOfflineData.getDownloadPath() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindString(85, _tmpOfflineData.getDownloadPath());
          }
          if (_tmpOfflineData.getDownloadPercentage() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindLong(86, _tmpOfflineData.getDownloadPercentage());
          }
          if (_tmpOfflineData.getOfflineTime() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindLong(87, _tmpOfflineData.getOfflineTime());
          }
          if (_tmpOfflineData.getRootParentID() == null) {
            stmt.bindNull(88);
          } else {
            stmt.bindString(88, _tmpOfflineData.getRootParentID());
          }
          if (_tmpOfflineData.getFolderDownloadStatus() == null) {
            stmt.bindNull(89);
          } else {
            stmt.bindString(89, _tmpOfflineData.getFolderDownloadStatus());
          }
        } else {
          // These eight indices must match the ones bound in the non-null branch above. If a
          // column is added to OfflineData, it needs a bind there and a bindNull here.
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
          stmt.bindNull(89);
        }
      }
    };
    // This statement is shared and reused across calls, so each call binds the parentId again
    // before it runs.
    this.__preparedStmtOfDeleteSingleFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS is used instead of = so that a null argument matches rows whose parentId is NULL;
        // with = a null would match nothing. Every row with the given parentId is removed, not
        // just one, and zero matches is not an error.
        final String _query = "delete from filesInfo where parentId is ?";
        return _query;
      }
    };
  }

}
