/*
 * Maps FileInfo objects to and from SQLite rows of the cached-file tables, and runs the fixed and
 * caller-built queries that FileDao declares. Whole-object writes go through three statement
 * adapters built once in the constructor. They flatten FileInfo and its nested attribute, watch,
 * offline and share objects into the 94 positional columns of `file`. Targeted updates and deletes
 * compile their own statements. Every read that returns FileInfo sends each cursor row through
 * __entityCursorConverter_FileInfo, which rebuilds the nested objects by column name. Each write
 * runs in its own transaction, so a failing statement leaves nothing half written.
 */
package com.zoho.workdrive.webservice.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.workdrive.webservice.data.*;
import com.zoho.workdrive.webservice.data.attributes.*;
import com.zoho.workdrive.webservice.data.model.*;
import com.zoho.workdrive.webservice.database.WorkDriveConverters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FileDao, written in the shape room-compiler 2.4 gives (table `file`).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl implements FileDao {
  // Shared database handle. Every statement here is compiled, queried and wrapped in a transaction
  // through it, and writes made through it reach the invalidation tracker that the paging sources
  // below listen to.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its 94-slot binder. insertFile and insertFileList
  // both use it, and the adapter reuses its compiled statement whenever that statement is free.
  private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

  // Rewrites every column of an existing row, matched by the same resourceId in a 95th slot.
  // updateFile is its only user.
  private final EntityDeletionOrUpdateAdapter<FileInfo> __updateAdapterOfFileInfo;

  // Deletes by primary key alone. delete(FileInfo) uses it, and only the resourceId of the passed
  // object matters.
  private final EntityDeletionOrUpdateAdapter<FileInfo> __deletionAdapterOfFileInfo;

  // Used on both the write side (from methods) and the read side (to methods). JSON text written
  // for a nested object is therefore parsed back with the same mapper settings.
  private final WorkDriveConverters __workDriveConverters = new WorkDriveConverters();

  // Builds the three adapters eagerly. An adapter compiles its SQL only when first acquired, so
  // constructing the DAO does no database work.
  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the slot numbers that bind uses. Slots 1 to 4 come from FileInfo,
        // 5 to 75 from FileAttributes (73 to 75 from its WatchPreference), 76 to 80 from FileInfo
        // again, 81 to 88 from Offline and 89 to 94 from the flat share object. OR REPLACE means
        // that inserting a resourceId that already exists deletes the old row first, so nothing of
        // the old row survives. A re-inserted file keeps local flags such as isOffline only if the
        // new object carries them.
        return "INSERT OR REPLACE INTO `file` (`resourceId`,`type`,`relationships`,`links`,`libraryId`,`destinationId`,`orgId`,`favorite`,`isLocked`,`createdTime`,`modifiedTime`,`fileLabel`,`extn`,`creator`,`storageInfo`,`userAccessTimeInMillisecond`,`status`,`file_type`,`convEngineType`,`uploadedTimeI18`,`modifiedTimeInMillisecond`,`createdTimeInMillisecond`,`owner`,`capabilities`,`isPublished`,`uploadedTime`,`downloadUrl`,`createdTimeI18`,`isFolder`,`shareData`,`hasFolders`,`thumbnailUrl`,`displayUrlName`,`displayHtmlName`,`parentId`,`permalink`,`modifiedTimeI18`,`iconClass`,`shortcut_link`,`title`,`serviceType`,`editBadgeCount`,`embedProps`,`filesViewPref`,`isFillableResource`,`isAppAssociated`,`commentBadgeCount`,`isUnread`,`collaboratorId`,`openedTimeI18`,`statusChangeTimeInMillisecond`,`uploadedTimeInMillisecond`,`openedTimeInMillisecond`,`statusChangeTimeI18`,`lockStatus`,`resourceType`,`name`,`newBadgeCount`,`openedTime`,`shortcutInfo`,`isEmailInUpload`,`description`,`statusChangeTime`,`recentAction`,`modifiedByZuid`,`modifiedBy`,`viewPref`,`isExternalUpload`,`displayAttrName`,`createdBy`,`uploadData`,`isUploadFile`,`watch`,`notifyemail`,`notifybell`,`isSelected`,`position`,`offset`,`filteredLabelId`,`isLabeled`,`isOffline`,`offlineStatus`,`isOfflineParentFolder`,`downloadPath`,`downloadPercentage`,`offlineTime`,`rootParentID`,`folderDownloadStatus`,`sharedBy`,`sharedTime`,`sharedTimeI18`,`sharedTimeInMillis`,`sharedTo`,`sharedById`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 94 slots in column order. Strings bind as TEXT, numbers through bindLong, and
      // Booleans become 1, 0 or NULL. The converter-backed fields are written as JSON text. A null
      // value, or a null holder object, binds an explicit NULL in each of its slots.
      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        // resourceId is the NOT NULL primary key of `file`. A FileInfo without one makes this
        // insert fail with a constraint error; the NULL branch only passes that case on to SQLite.
        if (value.getResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResourceId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // relationships and links are stored whole as JSON text. A null object stays SQL NULL; for
        // example, a FileInfo with no links binds NULL at slot 4.
        final String _tmp_3 = __workDriveConverters.fromRelationships(value.getRelationships());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __workDriveConverters.fromLinks(value.getLinks());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_4);
        }
        // FileAttributes is flattened rather than stored as JSON. Each of its fields gets its own
        // column from 5 to 75, which lets the SQL in this class filter and sort on fields such as
        // parentId, libraryId and modifiedTimeInMillisecond.
        final FileAttributes _tmpFileAttributes = value.getFileAttributes();
        if(_tmpFileAttributes != null) {
          if (_tmpFileAttributes.getLibraryId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpFileAttributes.getLibraryId());
          }
          if (_tmpFileAttributes.getDestinationId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpFileAttributes.getDestinationId());
          }
          if (_tmpFileAttributes.getOrgId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpFileAttributes.getOrgId());
          }
          // Tri-state Boolean to INTEGER: true binds 1, false binds 0 and null binds NULL. A
          // favourite flag that was never set therefore stays different from false, and the reader
          // turns any non-zero value back into true.
          final Integer _tmp_8 = _tmpFileAttributes.getFavorite() == null ? null : (_tmpFileAttributes.getFavorite() ? 1 : 0);
          if (_tmp_8 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_8);
          }
          final Integer _tmp_9 = _tmpFileAttributes.isLocked() == null ? null : (_tmpFileAttributes.isLocked() ? 1 : 0);
          if (_tmp_9 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_9);
          }
          if (_tmpFileAttributes.getCreatedTime() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpFileAttributes.getCreatedTime());
          }
          if (_tmpFileAttributes.getModifiedTime() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpFileAttributes.getModifiedTime());
          }
          // The whole label list becomes one JSON array in fileLabel. updateLabelField later
          // rewrites only this column through the same converter, so both paths store text of the
          // same shape.
          final String _tmp_12 = __workDriveConverters.fromFileLabelList(_tmpFileAttributes.getFileLabel());
          if (_tmp_12 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_12);
          }
          if (_tmpFileAttributes.getExtn() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpFileAttributes.getExtn());
          }
          if (_tmpFileAttributes.getCreator() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpFileAttributes.getCreator());
          }
          final String _tmp_15 = __workDriveConverters.fromStorageInfo(_tmpFileAttributes.getStorageInfo());
          if (_tmp_15 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_15);
          }
          if (_tmpFileAttributes.getUserAccessTimeInMillisecond() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpFileAttributes.getUserAccessTimeInMillisecond());
          }
          if (_tmpFileAttributes.getStatus() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpFileAttributes.getStatus());
          }
          // FileAttributes.type goes to the column file_type, not to slot 2, which holds
          // FileInfo's own type. The reader restores each from its own column, so the two values
          // never collide.
          if (_tmpFileAttributes.getType() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpFileAttributes.getType());
          }
          if (_tmpFileAttributes.getConvEngineType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpFileAttributes.getConvEngineType());
          }
          if (_tmpFileAttributes.getUploadedTimeI18() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFileAttributes.getUploadedTimeI18());
          }
          if (_tmpFileAttributes.getModifiedTimeInMillisecond() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpFileAttributes.getModifiedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getCreatedTimeInMillisecond() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpFileAttributes.getCreatedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getOwner() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpFileAttributes.getOwner());
          }
          final String _tmp_24 = __workDriveConverters.fromCapabilities(_tmpFileAttributes.getCapabilities());
          if (_tmp_24 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_24);
          }
          final Integer _tmp_25 = _tmpFileAttributes.isPublished() == null ? null : (_tmpFileAttributes.isPublished() ? 1 : 0);
          if (_tmp_25 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_25);
          }
          if (_tmpFileAttributes.getUploadedTime() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpFileAttributes.getUploadedTime());
          }
          if (_tmpFileAttributes.getDownloadUrl() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpFileAttributes.getDownloadUrl());
          }
          if (_tmpFileAttributes.getCreatedTimeI18() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpFileAttributes.getCreatedTimeI18());
          }
          final Integer _tmp_29 = _tmpFileAttributes.isFolder() == null ? null : (_tmpFileAttributes.isFolder() ? 1 : 0);
          if (_tmp_29 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_29);
          }
          // shareData at slot 30 is the attributes' list of share entries, stored as JSON. It is
          // separate from the six flat share columns 89 to 94, which come from
          // FileInfo.sharedData.
          final String _tmp_30 = __workDriveConverters.fromShareDataList(_tmpFileAttributes.getShareData());
          if (_tmp_30 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_30);
          }
          final Integer _tmp_31 = _tmpFileAttributes.getHasFolders() == null ? null : (_tmpFileAttributes.getHasFolders() ? 1 : 0);
          if (_tmp_31 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmp_31);
          }
          if (_tmpFileAttributes.getThumbnailUrl() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpFileAttributes.getThumbnailUrl());
          }
          if (_tmpFileAttributes.getDisplayUrlName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpFileAttributes.getDisplayUrlName());
          }
          if (_tmpFileAttributes.getDisplayHtmlName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpFileAttributes.getDisplayHtmlName());
          }
          if (_tmpFileAttributes.getParentId() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpFileAttributes.getParentId());
          }
          if (_tmpFileAttributes.getPermalink() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpFileAttributes.getPermalink());
          }
          if (_tmpFileAttributes.getModifiedTimeI18() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpFileAttributes.getModifiedTimeI18());
          }
          if (_tmpFileAttributes.getIconClass() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpFileAttributes.getIconClass());
          }
          if (_tmpFileAttributes.getShortcut_link() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpFileAttributes.getShortcut_link());
          }
          if (_tmpFileAttributes.getTitle() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpFileAttributes.getTitle());
          }
          if (_tmpFileAttributes.getServiceType() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpFileAttributes.getServiceType());
          }
          if (_tmpFileAttributes.getEditBadgeCount() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpFileAttributes.getEditBadgeCount());
          }
          final String _tmp_43 = __workDriveConverters.fromEmbedProps(_tmpFileAttributes.getEmbedProps());
          if (_tmp_43 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_43);
          }
          final String _tmp_44 = __workDriveConverters.fromViewPreference(_tmpFileAttributes.getFilesViewPref());
          if (_tmp_44 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_44);
          }
          final Integer _tmp_45 = _tmpFileAttributes.isFillableResource() == null ? null : (_tmpFileAttributes.isFillableResource() ? 1 : 0);
          if (_tmp_45 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_45);
          }
          final Integer _tmp_46 = _tmpFileAttributes.isAppAssociated() == null ? null : (_tmpFileAttributes.isAppAssociated() ? 1 : 0);
          if (_tmp_46 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmp_46);
          }
          if (_tmpFileAttributes.getCommentBadgeCount() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmpFileAttributes.getCommentBadgeCount());
          }
          final Integer _tmp_48 = _tmpFileAttributes.isUnread() == null ? null : (_tmpFileAttributes.isUnread() ? 1 : 0);
          if (_tmp_48 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmp_48);
          }
          if (_tmpFileAttributes.getCollaboratorId() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpFileAttributes.getCollaboratorId());
          }
          if (_tmpFileAttributes.getOpenedTimeI18() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpFileAttributes.getOpenedTimeI18());
          }
          if (_tmpFileAttributes.getStatusChangeTimeInMillisecond() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindLong(51, _tmpFileAttributes.getStatusChangeTimeInMillisecond());
          }
          if (_tmpFileAttributes.getUploadedTimeInMillisecond() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmpFileAttributes.getUploadedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getOpenedTimeInMillisecond() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmpFileAttributes.getOpenedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getStatusChangeTimeI18() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpFileAttributes.getStatusChangeTimeI18());
          }
          if (_tmpFileAttributes.getLockStatus() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmpFileAttributes.getLockStatus());
          }
          if (_tmpFileAttributes.getResourceType() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmpFileAttributes.getResourceType());
          }
          if (_tmpFileAttributes.getName() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpFileAttributes.getName());
          }
          if (_tmpFileAttributes.getNewBadgeCount() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindLong(58, _tmpFileAttributes.getNewBadgeCount());
          }
          if (_tmpFileAttributes.getOpenedTime() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpFileAttributes.getOpenedTime());
          }
          final String _tmp_60 = __workDriveConverters.fromShortcutInfo(_tmpFileAttributes.getShortcutInfo());
          if (_tmp_60 == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmp_60);
          }
          final Integer _tmp_61 = _tmpFileAttributes.isEmailInUpload() == null ? null : (_tmpFileAttributes.isEmailInUpload() ? 1 : 0);
          if (_tmp_61 == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindLong(61, _tmp_61);
          }
          if (_tmpFileAttributes.getDescription() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpFileAttributes.getDescription());
          }
          if (_tmpFileAttributes.getStatusChangeTime() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpFileAttributes.getStatusChangeTime());
          }
          if (_tmpFileAttributes.getRecentAction() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpFileAttributes.getRecentAction());
          }
          if (_tmpFileAttributes.getModifiedByZuid() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpFileAttributes.getModifiedByZuid());
          }
          if (_tmpFileAttributes.getModifiedBy() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmpFileAttributes.getModifiedBy());
          }
          final String _tmp_67 = __workDriveConverters.fromViewPreference(_tmpFileAttributes.getViewPref());
          if (_tmp_67 == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmp_67);
          }
          final Integer _tmp_68 = _tmpFileAttributes.isExternalUpload() == null ? null : (_tmpFileAttributes.isExternalUpload() ? 1 : 0);
          if (_tmp_68 == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindLong(68, _tmp_68);
          }
          if (_tmpFileAttributes.getDisplayAttrName() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpFileAttributes.getDisplayAttrName());
          }
          if (_tmpFileAttributes.getCreatedBy() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindString(70, _tmpFileAttributes.getCreatedBy());
          }
          final String _tmp_71 = __workDriveConverters.fromUploadData(_tmpFileAttributes.getUploadData());
          if (_tmp_71 == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmp_71);
          }
          final Integer _tmp_72 = _tmpFileAttributes.isUploadFile() == null ? null : (_tmpFileAttributes.isUploadFile() ? 1 : 0);
          if (_tmp_72 == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindLong(72, _tmp_72);
          }
          // WatchPreference is flattened one level deeper, into watch, notifyemail and notifybell.
          // A null preference binds all three as NULL, and updateWatchPreference can later set
          // them without rewriting the row.
          final WatchPreference _tmpWatchPreference = _tmpFileAttributes.getWatchPreference();
          if(_tmpWatchPreference != null) {
            final Integer _tmp_73 = _tmpWatchPreference.getWatch() == null ? null : (_tmpWatchPreference.getWatch() ? 1 : 0);
            if (_tmp_73 == null) {
              stmt.bindNull(73);
            } else {
              stmt.bindLong(73, _tmp_73);
            }
            final Integer _tmp_74 = _tmpWatchPreference.getNotifyemail() == null ? null : (_tmpWatchPreference.getNotifyemail() ? 1 : 0);
            if (_tmp_74 == null) {
              stmt.bindNull(74);
            } else {
              stmt.bindLong(74, _tmp_74);
            }
            final Integer _tmp_75 = _tmpWatchPreference.getNotifybell() == null ? null : (_tmpWatchPreference.getNotifybell() ? 1 : 0);
            if (_tmp_75 == null) {
              stmt.bindNull(75);
            } else {
              stmt.bindLong(75, _tmp_75);
            }
          } else {
            stmt.bindNull(73);
            stmt.bindNull(74);
            stmt.bindNull(75);
          }
        } else {
          // With no FileAttributes, all 71 slots from 5 to 75, the watch trio included, are bound
          // NULL. When such a row is read back, setFileAttributes is never called, because every
          // attribute column is NULL.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
        }
        // isSelected, position, offset, filteredLabelId and isLabeled live on FileInfo itself,
        // outside any nested object, so they bind even when the attributes holder is null.
        // getFileList(parentID) and getLabeledFileList filter on isLabeled.
        final Integer _tmp_76 = value.isSelected() == null ? null : (value.isSelected() ? 1 : 0);
        if (_tmp_76 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindLong(76, _tmp_76);
        }
        if (value.getPosition() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, value.getPosition());
        }
        if (value.getOffset() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindLong(78, value.getOffset());
        }
        if (value.getFilteredLabelId() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getFilteredLabelId());
        }
        final Integer _tmp_80 = value.isLabeled() == null ? null : (value.isLabeled() ? 1 : 0);
        if (_tmp_80 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindLong(80, _tmp_80);
        }
        // Offline data fills slots 81 to 88 in this order: isOffline, offlineStatus,
        // isOfflineParentFolder, downloadPath, downloadPercentage, offlineTime, rootParentID,
        // folderDownloadStatus. delete(parentID) keys on isOffline, so a file inserted with
        // offline true survives that folder purge.
        final Offline _tmpOfflineData = value.getOfflineData();
        if(_tmpOfflineData != null) {
          final Integer _tmp_81 = _tmpOfflineData.isOffline() == null ? null : (_tmpOfflineData.isOffline() ? 1 : 0);
          if (_tmp_81 == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindLong(81, _tmp_81);
          }
          if (_tmpOfflineData.getOfflineStatus() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindLong(82, _tmpOfflineData.getOfflineStatus());
          }
          final Integer _tmp_83 = _tmpOfflineData.isOfflineParentFolder() == null ? null : (_tmpOfflineData.isOfflineParentFolder() ? 1 : 0);
          if (_tmp_83 == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindLong(83, _tmp_83);
          }
          if (_tmpOfflineData.getDownloadPath() == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindString(84, _tmpOfflineData.getDownloadPath());
          }
          if (_tmpOfflineData.getDownloadPercentage() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindLong(85, _tmpOfflineData.getDownloadPercentage());
          }
          if (_tmpOfflineData.getOfflineTime() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindLong(86, _tmpOfflineData.getOfflineTime());
          }
          if (_tmpOfflineData.getRootParentID() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindString(87, _tmpOfflineData.getRootParentID());
          }
          if (_tmpOfflineData.getFolderDownloadStatus() == null) {
            stmt.bindNull(88);
          } else {
            stmt.bindString(88, _tmpOfflineData.getFolderDownloadStatus());
          }
        } else {
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
        }
        // Flat share fields. sharedTimeInMillis binds as an integer, while sharedTime and
        // sharedTimeI18 bind as text, so only the millisecond column sorts numerically.
        final ShareData _tmpSharedData = value.getSharedData();
        if(_tmpSharedData != null) {
          if (_tmpSharedData.getSharedBy() == null) {
            stmt.bindNull(89);
          } else {
            stmt.bindString(89, _tmpSharedData.getSharedBy());
          }
          if (_tmpSharedData.getSharedTime() == null) {
            stmt.bindNull(90);
          } else {
            stmt.bindString(90, _tmpSharedData.getSharedTime());
          }
          if (_tmpSharedData.getSharedTimeI18() == null) {
            stmt.bindNull(91);
          } else {
            stmt.bindString(91, _tmpSharedData.getSharedTimeI18());
          }
          if (_tmpSharedData.getSharedTimeInMillis() == null) {
            stmt.bindNull(92);
          } else {
            stmt.bindLong(92, _tmpSharedData.getSharedTimeInMillis());
          }
          if (_tmpSharedData.getSharedTo() == null) {
            stmt.bindNull(93);
          } else {
            stmt.bindString(93, _tmpSharedData.getSharedTo());
          }
          if (_tmpSharedData.getSharedById() == null) {
            stmt.bindNull(94);
          } else {
            stmt.bindString(94, _tmpSharedData.getSharedById());
          }
        } else {
          stmt.bindNull(89);
          stmt.bindNull(90);
          stmt.bindNull(91);
          stmt.bindNull(92);
          stmt.bindNull(93);
          stmt.bindNull(94);
        }
      }
    };
    this.__updateAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all 94 columns of the row whose resourceId equals slot 95. If
        // no row has that id, nothing changes and no error is raised. If a constraint fails, this
        // statement's changes are undone and the exception reaches updateFile, whose transaction
        // then rolls back.
        return "UPDATE OR ABORT `file` SET `resourceId` = ?,`type` = ?,`relationships` = ?,`links` = ?,`libraryId` = ?,`destinationId` = ?,`orgId` = ?,`favorite` = ?,`isLocked` = ?,`createdTime` = ?,`modifiedTime` = ?,`fileLabel` = ?,`extn` = ?,`creator` = ?,`storageInfo` = ?,`userAccessTimeInMillisecond` = ?,`status` = ?,`file_type` = ?,`convEngineType` = ?,`uploadedTimeI18` = ?,`modifiedTimeInMillisecond` = ?,`createdTimeInMillisecond` = ?,`owner` = ?,`capabilities` = ?,`isPublished` = ?,`uploadedTime` = ?,`downloadUrl` = ?,`createdTimeI18` = ?,`isFolder` = ?,`shareData` = ?,`hasFolders` = ?,`thumbnailUrl` = ?,`displayUrlName` = ?,`displayHtmlName` = ?,`parentId` = ?,`permalink` = ?,`modifiedTimeI18` = ?,`iconClass` = ?,`shortcut_link` = ?,`title` = ?,`serviceType` = ?,`editBadgeCount` = ?,`embedProps` = ?,`filesViewPref` = ?,`isFillableResource` = ?,`isAppAssociated` = ?,`commentBadgeCount` = ?,`isUnread` = ?,`collaboratorId` = ?,`openedTimeI18` = ?,`statusChangeTimeInMillisecond` = ?,`uploadedTimeInMillisecond` = ?,`openedTimeInMillisecond` = ?,`statusChangeTimeI18` = ?,`lockStatus` = ?,`resourceType` = ?,`name` = ?,`newBadgeCount` = ?,`openedTime` = ?,`shortcutInfo` = ?,`isEmailInUpload` = ?,`description` = ?,`statusChangeTime` = ?,`recentAction` = ?,`modifiedByZuid` = ?,`modifiedBy` = ?,`viewPref` = ?,`isExternalUpload` = ?,`displayAttrName` = ?,`createdBy` = ?,`uploadData` = ?,`isUploadFile` = ?,`watch` = ?,`notifyemail` = ?,`notifybell` = ?,`isSelected` = ?,`position` = ?,`offset` = ?,`filteredLabelId` = ?,`isLabeled` = ?,`isOffline` = ?,`offlineStatus` = ?,`isOfflineParentFolder` = ?,`downloadPath` = ?,`downloadPercentage` = ?,`offlineTime` = ?,`rootParentID` = ?,`folderDownloadStatus` = ?,`sharedBy` = ?,`sharedTime` = ?,`sharedTimeI18` = ?,`sharedTimeInMillis` = ?,`sharedTo` = ?,`sharedById` = ? WHERE `resourceId` = ?";
      }

      // Slots 1 to 94 are filled exactly as the insert binder fills them; the only addition is the
      // key at 95.
      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        if (value.getResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResourceId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        final String _tmp_3 = __workDriveConverters.fromRelationships(value.getRelationships());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
        final String _tmp_4 = __workDriveConverters.fromLinks(value.getLinks());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_4);
        }
        // Unlike the targeted update methods below, a FileInfo with null attributes sets all 71
        // attribute columns to NULL here, clearing name, parentId and the watch flags together. A
        // caller that wants to change one field must pass a fully populated object.
        final FileAttributes _tmpFileAttributes = value.getFileAttributes();
        if(_tmpFileAttributes != null) {
          if (_tmpFileAttributes.getLibraryId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpFileAttributes.getLibraryId());
          }
          if (_tmpFileAttributes.getDestinationId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpFileAttributes.getDestinationId());
          }
          if (_tmpFileAttributes.getOrgId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpFileAttributes.getOrgId());
          }
          final Integer _tmp_8 = _tmpFileAttributes.getFavorite() == null ? null : (_tmpFileAttributes.getFavorite() ? 1 : 0);
          if (_tmp_8 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_8);
          }
          final Integer _tmp_9 = _tmpFileAttributes.isLocked() == null ? null : (_tmpFileAttributes.isLocked() ? 1 : 0);
          if (_tmp_9 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_9);
          }
          if (_tmpFileAttributes.getCreatedTime() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpFileAttributes.getCreatedTime());
          }
          if (_tmpFileAttributes.getModifiedTime() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpFileAttributes.getModifiedTime());
          }
          final String _tmp_12 = __workDriveConverters.fromFileLabelList(_tmpFileAttributes.getFileLabel());
          if (_tmp_12 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_12);
          }
          if (_tmpFileAttributes.getExtn() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpFileAttributes.getExtn());
          }
          if (_tmpFileAttributes.getCreator() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpFileAttributes.getCreator());
          }
          final String _tmp_15 = __workDriveConverters.fromStorageInfo(_tmpFileAttributes.getStorageInfo());
          if (_tmp_15 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_15);
          }
          if (_tmpFileAttributes.getUserAccessTimeInMillisecond() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpFileAttributes.getUserAccessTimeInMillisecond());
          }
          if (_tmpFileAttributes.getStatus() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpFileAttributes.getStatus());
          }
          if (_tmpFileAttributes.getType() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpFileAttributes.getType());
          }
          if (_tmpFileAttributes.getConvEngineType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpFileAttributes.getConvEngineType());
          }
          if (_tmpFileAttributes.getUploadedTimeI18() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFileAttributes.getUploadedTimeI18());
          }
          if (_tmpFileAttributes.getModifiedTimeInMillisecond() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpFileAttributes.getModifiedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getCreatedTimeInMillisecond() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpFileAttributes.getCreatedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getOwner() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpFileAttributes.getOwner());
          }
          final String _tmp_24 = __workDriveConverters.fromCapabilities(_tmpFileAttributes.getCapabilities());
          if (_tmp_24 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_24);
          }
          final Integer _tmp_25 = _tmpFileAttributes.isPublished() == null ? null : (_tmpFileAttributes.isPublished() ? 1 : 0);
          if (_tmp_25 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_25);
          }
          if (_tmpFileAttributes.getUploadedTime() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpFileAttributes.getUploadedTime());
          }
          if (_tmpFileAttributes.getDownloadUrl() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpFileAttributes.getDownloadUrl());
          }
          if (_tmpFileAttributes.getCreatedTimeI18() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpFileAttributes.getCreatedTimeI18());
          }
          final Integer _tmp_29 = _tmpFileAttributes.isFolder() == null ? null : (_tmpFileAttributes.isFolder() ? 1 : 0);
          if (_tmp_29 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_29);
          }
          final String _tmp_30 = __workDriveConverters.fromShareDataList(_tmpFileAttributes.getShareData());
          if (_tmp_30 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_30);
          }
          final Integer _tmp_31 = _tmpFileAttributes.getHasFolders() == null ? null : (_tmpFileAttributes.getHasFolders() ? 1 : 0);
          if (_tmp_31 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmp_31);
          }
          if (_tmpFileAttributes.getThumbnailUrl() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpFileAttributes.getThumbnailUrl());
          }
          if (_tmpFileAttributes.getDisplayUrlName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpFileAttributes.getDisplayUrlName());
          }
          if (_tmpFileAttributes.getDisplayHtmlName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpFileAttributes.getDisplayHtmlName());
          }
          if (_tmpFileAttributes.getParentId() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpFileAttributes.getParentId());
          }
          if (_tmpFileAttributes.getPermalink() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpFileAttributes.getPermalink());
          }
          if (_tmpFileAttributes.getModifiedTimeI18() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpFileAttributes.getModifiedTimeI18());
          }
          if (_tmpFileAttributes.getIconClass() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpFileAttributes.getIconClass());
          }
          if (_tmpFileAttributes.getShortcut_link() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpFileAttributes.getShortcut_link());
          }
          if (_tmpFileAttributes.getTitle() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpFileAttributes.getTitle());
          }
          if (_tmpFileAttributes.getServiceType() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpFileAttributes.getServiceType());
          }
          if (_tmpFileAttributes.getEditBadgeCount() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpFileAttributes.getEditBadgeCount());
          }
          final String _tmp_43 = __workDriveConverters.fromEmbedProps(_tmpFileAttributes.getEmbedProps());
          if (_tmp_43 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_43);
          }
          final String _tmp_44 = __workDriveConverters.fromViewPreference(_tmpFileAttributes.getFilesViewPref());
          if (_tmp_44 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_44);
          }
          final Integer _tmp_45 = _tmpFileAttributes.isFillableResource() == null ? null : (_tmpFileAttributes.isFillableResource() ? 1 : 0);
          if (_tmp_45 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_45);
          }
          final Integer _tmp_46 = _tmpFileAttributes.isAppAssociated() == null ? null : (_tmpFileAttributes.isAppAssociated() ? 1 : 0);
          if (_tmp_46 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmp_46);
          }
          if (_tmpFileAttributes.getCommentBadgeCount() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmpFileAttributes.getCommentBadgeCount());
          }
          final Integer _tmp_48 = _tmpFileAttributes.isUnread() == null ? null : (_tmpFileAttributes.isUnread() ? 1 : 0);
          if (_tmp_48 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmp_48);
          }
          if (_tmpFileAttributes.getCollaboratorId() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpFileAttributes.getCollaboratorId());
          }
          if (_tmpFileAttributes.getOpenedTimeI18() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpFileAttributes.getOpenedTimeI18());
          }
          if (_tmpFileAttributes.getStatusChangeTimeInMillisecond() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindLong(51, _tmpFileAttributes.getStatusChangeTimeInMillisecond());
          }
          if (_tmpFileAttributes.getUploadedTimeInMillisecond() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmpFileAttributes.getUploadedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getOpenedTimeInMillisecond() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmpFileAttributes.getOpenedTimeInMillisecond());
          }
          if (_tmpFileAttributes.getStatusChangeTimeI18() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpFileAttributes.getStatusChangeTimeI18());
          }
          if (_tmpFileAttributes.getLockStatus() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmpFileAttributes.getLockStatus());
          }
          if (_tmpFileAttributes.getResourceType() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmpFileAttributes.getResourceType());
          }
          if (_tmpFileAttributes.getName() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpFileAttributes.getName());
          }
          if (_tmpFileAttributes.getNewBadgeCount() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindLong(58, _tmpFileAttributes.getNewBadgeCount());
          }
          if (_tmpFileAttributes.getOpenedTime() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpFileAttributes.getOpenedTime());
          }
          final String _tmp_60 = __workDriveConverters.fromShortcutInfo(_tmpFileAttributes.getShortcutInfo());
          if (_tmp_60 == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmp_60);
          }
          final Integer _tmp_61 = _tmpFileAttributes.isEmailInUpload() == null ? null : (_tmpFileAttributes.isEmailInUpload() ? 1 : 0);
          if (_tmp_61 == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindLong(61, _tmp_61);
          }
          if (_tmpFileAttributes.getDescription() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpFileAttributes.getDescription());
          }
          if (_tmpFileAttributes.getStatusChangeTime() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpFileAttributes.getStatusChangeTime());
          }
          if (_tmpFileAttributes.getRecentAction() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpFileAttributes.getRecentAction());
          }
          if (_tmpFileAttributes.getModifiedByZuid() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpFileAttributes.getModifiedByZuid());
          }
          if (_tmpFileAttributes.getModifiedBy() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmpFileAttributes.getModifiedBy());
          }
          final String _tmp_67 = __workDriveConverters.fromViewPreference(_tmpFileAttributes.getViewPref());
          if (_tmp_67 == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmp_67);
          }
          final Integer _tmp_68 = _tmpFileAttributes.isExternalUpload() == null ? null : (_tmpFileAttributes.isExternalUpload() ? 1 : 0);
          if (_tmp_68 == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindLong(68, _tmp_68);
          }
          if (_tmpFileAttributes.getDisplayAttrName() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpFileAttributes.getDisplayAttrName());
          }
          if (_tmpFileAttributes.getCreatedBy() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindString(70, _tmpFileAttributes.getCreatedBy());
          }
          final String _tmp_71 = __workDriveConverters.fromUploadData(_tmpFileAttributes.getUploadData());
          if (_tmp_71 == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmp_71);
          }
          final Integer _tmp_72 = _tmpFileAttributes.isUploadFile() == null ? null : (_tmpFileAttributes.isUploadFile() ? 1 : 0);
          if (_tmp_72 == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindLong(72, _tmp_72);
          }
          final WatchPreference _tmpWatchPreference = _tmpFileAttributes.getWatchPreference();
          if(_tmpWatchPreference != null) {
            final Integer _tmp_73 = _tmpWatchPreference.getWatch() == null ? null : (_tmpWatchPreference.getWatch() ? 1 : 0);
            if (_tmp_73 == null) {
              stmt.bindNull(73);
            } else {
              stmt.bindLong(73, _tmp_73);
            }
            final Integer _tmp_74 = _tmpWatchPreference.getNotifyemail() == null ? null : (_tmpWatchPreference.getNotifyemail() ? 1 : 0);
            if (_tmp_74 == null) {
              stmt.bindNull(74);
            } else {
              stmt.bindLong(74, _tmp_74);
            }
            final Integer _tmp_75 = _tmpWatchPreference.getNotifybell() == null ? null : (_tmpWatchPreference.getNotifybell() ? 1 : 0);
            if (_tmp_75 == null) {
              stmt.bindNull(75);
            } else {
              stmt.bindLong(75, _tmp_75);
            }
          } else {
            stmt.bindNull(73);
            stmt.bindNull(74);
            stmt.bindNull(75);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
        }
        final Integer _tmp_76 = value.isSelected() == null ? null : (value.isSelected() ? 1 : 0);
        if (_tmp_76 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindLong(76, _tmp_76);
        }
        if (value.getPosition() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, value.getPosition());
        }
        if (value.getOffset() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindLong(78, value.getOffset());
        }
        if (value.getFilteredLabelId() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getFilteredLabelId());
        }
        final Integer _tmp_80 = value.isLabeled() == null ? null : (value.isLabeled() ? 1 : 0);
        if (_tmp_80 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindLong(80, _tmp_80);
        }
        // Offline columns are overwritten as well. An update built from an object with null
        // offlineData resets isOffline, downloadPath and the other offline columns of that row to
        // NULL.
        final Offline _tmpOfflineData = value.getOfflineData();
        if(_tmpOfflineData != null) {
          final Integer _tmp_81 = _tmpOfflineData.isOffline() == null ? null : (_tmpOfflineData.isOffline() ? 1 : 0);
          if (_tmp_81 == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindLong(81, _tmp_81);
          }
          if (_tmpOfflineData.getOfflineStatus() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindLong(82, _tmpOfflineData.getOfflineStatus());
          }
          final Integer _tmp_83 = _tmpOfflineData.isOfflineParentFolder() == null ? null : (_tmpOfflineData.isOfflineParentFolder() ? 1 : 0);
          if (_tmp_83 == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindLong(83, _tmp_83);
          }
          if (_tmpOfflineData.getDownloadPath() == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindString(84, _tmpOfflineData.getDownloadPath());
          }
          if (_tmpOfflineData.getDownloadPercentage() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindLong(85, _tmpOfflineData.getDownloadPercentage());
          }
          if (_tmpOfflineData.getOfflineTime() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindLong(86, _tmpOfflineData.getOfflineTime());
          }
          if (_tmpOfflineData.getRootParentID() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindString(87, _tmpOfflineData.getRootParentID());
          }
          if (_tmpOfflineData.getFolderDownloadStatus() == null) {
            stmt.bindNull(88);
          } else {
            stmt.bindString(88, _tmpOfflineData.getFolderDownloadStatus());
          }
        } else {
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
        }
        final ShareData _tmpSharedData = value.getSharedData();
        if(_tmpSharedData != null) {
          if (_tmpSharedData.getSharedBy() == null) {
            stmt.bindNull(89);
          } else {
            stmt.bindString(89, _tmpSharedData.getSharedBy());
          }
          if (_tmpSharedData.getSharedTime() == null) {
            stmt.bindNull(90);
          } else {
            stmt.bindString(90, _tmpSharedData.getSharedTime());
          }
          if (_tmpSharedData.getSharedTimeI18() == null) {
            stmt.bindNull(91);
          } else {
            stmt.bindString(91, _tmpSharedData.getSharedTimeI18());
          }
          if (_tmpSharedData.getSharedTimeInMillis() == null) {
            stmt.bindNull(92);
          } else {
            stmt.bindLong(92, _tmpSharedData.getSharedTimeInMillis());
          }
          if (_tmpSharedData.getSharedTo() == null) {
            stmt.bindNull(93);
          } else {
            stmt.bindString(93, _tmpSharedData.getSharedTo());
          }
          if (_tmpSharedData.getSharedById() == null) {
            stmt.bindNull(94);
          } else {
            stmt.bindString(94, _tmpSharedData.getSharedById());
          }
        } else {
          stmt.bindNull(89);
          stmt.bindNull(90);
          stmt.bindNull(91);
          stmt.bindNull(92);
          stmt.bindNull(93);
          stmt.bindNull(94);
        }
        // Slot 95 is the WHERE key, filled from the object's current resourceId. An update can
        // change any column but cannot move a row to a new id, and a null id matches no row.
        if (value.getResourceId() == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindString(95, value.getResourceId());
        }
      }
    };
    this.__deletionAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a FileInfo that carries just its resourceId deletes the whole
        // row.
        return "DELETE FROM `file` WHERE `resourceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        if (value.getResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResourceId());
        }
      }
    };
  }

  // Blocking insert of one row. The assert stops a call made from a coroutine that inherited a
  // suspending Room transaction but runs on another thread, where the write would escape that
  // transaction. The write runs inside beginTransaction; if the adapter throws,
  // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back.
  @Override
  public void insertFile(final FileInfo file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileInfo.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending batch insert. Passing true makes Room run the callable as a transaction on its
  // transaction executor, and the explicit begin/end nests inside it, so either all rows of
  // fileList land or none do. Each row is an INSERT OR REPLACE, so when the list holds duplicates,
  // the last copy with a given resourceId wins; an empty list writes nothing.
  @Override
  public Object insertFileList(final List<FileInfo> fileList, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFileInfo.insert(fileList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending whole-row update through the update adapter. handle returns the number of changed
  // rows, which is dropped, so updating a file that is not cached completes silently and writes
  // nothing.
  @Override
  public Object updateFile(final FileInfo file, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFileInfo.handle(file);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking lookup by primary key, so at most one row can match, and moveToFirst decides between
  // the rebuilt FileInfo and null. A null id binds NULL, and resourceId = NULL is never true in
  // SQL, so the result is null.
  @Override
  public FileInfo getFileWithId(final String resourceId) {
    final String _sql = "select * from file where resourceId=?";
    // acquire takes a pooled statement sized for one argument. release in the finally block
    // returns it to the pool even when row conversion throws, after the cursor has been closed.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      if(cursor.moveToFirst()) {
        return __entityCursorConverter_FileInfo(cursor);
      } else {
        return null;
      }
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Reads every row of the `files` table in storage order. The list is pre-sized from getCount,
  // and an empty table gives an empty list, never null.
  @Override
  public List<FileInfo> getAllFilesList() {
    final String _sql = "select * from files";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Overload that writes only the offline columns of one `files` row and leaves the others
  // untouched. Boolean arguments follow the tri-state rule, so null stores NULL. In this class's
  // filters, NULL behaves differently from 0: the is_offline = 0 deletes skip it.
  @Override
  public void updateFavouriteField(final String resourceId, final Boolean offline, final Integer offlineStatus, final Boolean offlineParentFolder, final String downloadPath, final Integer downloadPercentage, final Long offlineTime, final String rootParentID, final String folderDownloadStatus) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update files set is_offline =?,offline_status =?,offline_parent_folder =?,downloadpath= ?,download_percentage =?,offline_time =?,folder_download_status =?,root_parentid = ? where resource_id=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    final Integer _tmp_offline = offline == null ? null : (offline ? 1 : 0);
    if (_tmp_offline == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindLong(_argIndex_0, _tmp_offline);
    }
    int _argIndex_1 = 2;
    if (offlineStatus == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindLong(_argIndex_1, offlineStatus);
    }
    int _argIndex_2 = 3;
    final Integer _tmp_offlineParentFolder = offlineParentFolder == null ? null : (offlineParentFolder ? 1 : 0);
    if (_tmp_offlineParentFolder == null) {
      _stmt.bindNull(_argIndex_2);
    } else {
      _stmt.bindLong(_argIndex_2, _tmp_offlineParentFolder);
    }
    int _argIndex_3 = 4;
    if (downloadPath == null) {
      _stmt.bindNull(_argIndex_3);
    } else {
      _stmt.bindString(_argIndex_3, downloadPath);
    }
    int _argIndex_4 = 5;
    if (downloadPercentage == null) {
      _stmt.bindNull(_argIndex_4);
    } else {
      _stmt.bindLong(_argIndex_4, downloadPercentage);
    }
    int _argIndex_5 = 6;
    if (offlineTime == null) {
      _stmt.bindNull(_argIndex_5);
    } else {
      _stmt.bindLong(_argIndex_5, offlineTime);
    }
    // The SQL lists folder_download_status as placeholder 7 and root_parentid as placeholder 8,
    // the reverse of the parameter list, so folderDownloadStatus binds at 7 and rootParentID at 8.
    // Reordering only the SQL or only these binds would swap the two stored values.
    int _argIndex_6 = 7;
    if (folderDownloadStatus == null) {
      _stmt.bindNull(_argIndex_6);
    } else {
      _stmt.bindString(_argIndex_6, folderDownloadStatus);
    }
    int _argIndex_7 = 8;
    if (rootParentID == null) {
      _stmt.bindNull(_argIndex_7);
    } else {
      _stmt.bindString(_argIndex_7, rootParentID);
    }
    int _argIndex_8 = 9;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_8);
    } else {
      _stmt.bindString(_argIndex_8, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the favorite column of one `file` row. A primitive boolean cannot be NULL, so true
  // stores 1 and false stores 0; an id that is not cached changes nothing.
  @Override
  public void updateFavouriteField(final String resourceId, final boolean favourite) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update file set favorite =? where resourceId=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    final int _tmp_favourite = favourite ? 1 : 0;
    _stmt.bindLong(_argIndex_0, _tmp_favourite);
    int _argIndex_1 = 2;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindString(_argIndex_1, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The IN list is built at call time because its length varies. For ids [a, b, c] the SQL becomes
  // update files set is_favourite =? where resource_id in (?,?,?), with the flag at slot 1 and the
  // ids at slots 2 to 4. _argIndex advances after the flag and after each id, so the id loop must
  // come after the flag bind.
  @Override
  public void updateFavouriteListField(final List<String> resourceId, final boolean favourite) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update files set is_favourite =");
    _stringBuilder.append("?");
    _stringBuilder.append(" where resource_id in (");
    // The list size sets the placeholder count. An empty list gives in (), which SQLite accepts
    // and which matches no row; a null list throws before any SQL runs. The flag and all the ids
    // together must fit SQLite's limit on parameters per statement.
    final int _inputSize_resourceId = resourceId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_resourceId);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp_favourite = favourite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_favourite);
    _argIndex ++;
    // A null entry binds NULL. resource_id IN (NULL) is never true, so that entry neither fails
    // nor updates a row.
    for (String _item : resourceId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Renames a file by writing only the name column of `file`. A null name stores NULL, which
  // getFileName then reports as null, just as it does for a missing row.
  @Override
  public void updateField(final String resourceId, final String name) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update file set name =? where resourceId=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, name);
    }
    int _argIndex_1 = 2;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindString(_argIndex_1, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads only the name column and skips the row converter. No row and a NULL name both give null,
  // so the result cannot tell the two apart.
  @Override
  public String getFileName(final String resourceId) {
    final String _sql = "select name from file where resourceId =?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // moveToFirst must succeed before isNull is checked, because an empty cursor has no column 0
      // to test.
      if(cursor.moveToFirst() && !cursor.isNull(0)) {
        return cursor.getString(0);
      } else {
        return null;
      }
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Has the same dynamic IN-list shape as updateFavouriteListField, but sets download_status on
  // `files`. The status is a primitive int, so slot 1 is always a number. getPendingUploads reads
  // back rows with the value 2, and updateUploadProgress writes the same column for one row.
  @Override
  public void updateFileListStatus(final List<String> resourceIds, final int status) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update files set download_status =");
    _stringBuilder.append("?");
    _stringBuilder.append(" where resource_id in (");
    final int _inputSize_resourceIds = resourceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_resourceIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex ++;
    for (String _item : resourceIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces the whole label list of one `file` row with its JSON form. Two labels become a
  // two-element array and an empty list becomes an empty array. Null writes NULL, which reads back
  // as a null list, not an empty one.
  @Override
  public void updateLabelField(final String resourceId, final List<FileLabel> fileLabels) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update file set fileLabel =? where resourceId=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    final String _tmp_fileLabels = __workDriveConverters.fromFileLabelList(fileLabels);
    if (_tmp_fileLabels == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, _tmp_fileLabels);
    }
    int _argIndex_1 = 2;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindString(_argIndex_1, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Lists every `files` row whose download_status equals 2, in storage order. The comparison is
  // numeric against the values bound by updateFileListStatus and updateUploadProgress, and no
  // matching row gives an empty list.
  @Override
  public List<FileInfo> getPendingUploads() {
    final String _sql = "select * from files where download_status =2";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Sets upload_progress and download_status of one `files` row in a single statement, so the two
  // never disagree mid-write. Both are primitive ints; for example, (id, 40, 2) stores 40 and 2
  // and keeps the row in getPendingUploads.
  @Override
  public void updateUploadProgress(final String resourceId, final int completedRatio, final int uploadStatus) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update files set upload_progress =? , download_status =? where resource_id=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    _stmt.bindLong(_argIndex_0, completedRatio);
    int _argIndex_1 = 2;
    _stmt.bindLong(_argIndex_1, uploadStatus);
    int _argIndex_2 = 3;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_2);
    } else {
      _stmt.bindString(_argIndex_2, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Resets the offline state of one `files` row to fixed values instead of NULL: is_offline 0,
  // offline_status -1, download_percentage 0, last_modified_time 0, and empty text in downloadpath
  // and folder_download_status. Because is_offline becomes 0 rather than NULL, the is_offline = 0
  // deletes such as deleteRecentFiles can remove the row afterwards.
  @Override
  public void removeOffline(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update files set is_offline = 0, offline_status =-1, downloadpath = '' , download_percentage = 0, folder_download_status = '', last_modified_time = 0  where resource_id=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The parameter named resourceId is matched against parent_id. The method therefore returns the
  // offline children of that folder, not the folder itself, and rows whose is_offline is NULL or 0
  // are left out.
  @Override
  public List<FileInfo> getOfflineFiles(final String resourceId) {
    final String _sql = "select * from files where is_offline =1 and parent_id =?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Empties only the `file` table; `files`, remote_keys and the label tables keep their rows.
  // PagingSources watching `file` are invalidated by this write.
  @Override
  public void clearFiles() {
    __db.assertNotSuspendingTransaction();
    final String _sql = "delete from file ";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Pages the unread rows of one library, newest first by modified_time. LimitOffsetPagingSource
  // runs the query with LIMIT and OFFSET for each page; after a first page of 20, the next load
  // reads from offset 20. The source invalidates itself when the `files` table named in its
  // constructor changes.
  @Override
  public PagingSource<Integer, FileInfo> getUnReadFilesPagingList(final String libraryId) {
    final String _sql = "select * from files where is_unread = 1 and library_id =? order by modified_time desc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (libraryId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, libraryId);
    }
    // convertRows receives the cursor for one page, and the shared converter rebuilds each row, so
    // a page holds exactly as many items as its cursor has rows.
    return new LimitOffsetPagingSource<FileInfo>(_stmt, __db, "files") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Suspending purge of one folder's cached children from `file`. ifnull(isOffline, 0) = 0 keeps
  // rows saved for offline use: a child with isOffline 1 survives, while one with isOffline 0 or
  // NULL is deleted.
  @Override
  public Object delete(final String parentID, final Continuation<? super Unit> continuation) {
    // false means Room runs the callable without wrapping it in a transaction, so the begin/end
    // pair inside supplies the transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "delete from file where parentId=? and ifnull(isOffline, 0) =0";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex_0 = 1;
        if (parentID == null) {
          _stmt.bindNull(_argIndex_0);
        } else {
          _stmt.bindString(_argIndex_0, parentID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes recent `files` rows that are not offline. The plain is_offline = 0 test keeps rows
  // whose is_offline is NULL, because NULL = 0 is not true in SQL. Rows reset by removeOffline
  // hold 0 and are removed.
  @Override
  public Object deleteRecentFiles(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "delete from files where is_offline =0 and recent=1";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the same is_offline rule to labelled = 1. A row that is both recent and labelled is
  // removed by whichever of this method and deleteRecentFiles runs first.
  @Override
  public Object deleteLabeledFiles(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "delete from files where is_offline =0 and labelled=1";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the same rule to shared_workspace = 1. A shared row whose shared_workspace is NULL or
  // 0 stays.
  @Override
  public Object deleteSharedWithMeFiles(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "delete from files where is_offline =0 and shared_workspace=1";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the same rule to is_favourite = 1, the column updateFavouriteListField writes.
  // updateFavouriteField(id, boolean) writes favorite in `file` instead, which this delete never
  // reads.
  @Override
  public Object deleteFavouriteFiles(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "delete from files where is_offline =0 and is_favourite=1";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking delete through the key-only adapter. A FileInfo whose id is not cached deletes
  // nothing and raises no error.
  @Override
  public void delete(final FileInfo file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileInfo.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Has the same effect as delete(FileInfo) without needing an object. A null id matches no row.
  @Override
  public void deleteWithResId(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "delete from file where resourceId=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // IN-list delete of `file` rows by id. With no leading flag, the ids take slots 1 to n; [x, y]
  // gives delete from file where resourceId in (?,?) with x at 1 and y at 2. An empty list deletes
  // nothing.
  @Override
  public void deleteWithResIds(final List<String> resourceIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from file where resourceId in (");
    final int _inputSize_resourceIds = resourceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_resourceIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : resourceIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isUnread on every `file` row of one library in one statement. The stored value is the
  // unread argument: true stores 1 and false stores 0.
  @Override
  public void updateWorkspaceAsRead(final String workspaceId, final boolean unread) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update file set isUnread =? where libraryId =?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    final int _tmp_unread = unread ? 1 : 0;
    _stmt.bindLong(_argIndex_0, _tmp_unread);
    int _argIndex_1 = 2;
    if (workspaceId == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindString(_argIndex_1, workspaceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row counterpart of updateWorkspaceAsRead, matched on resourceId instead of libraryId.
  @Override
  public void updateFileAsRead(final String resourceId, final boolean unread) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "update file set isUnread =? where resourceId=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    final int _tmp_unread = unread ? 1 : 0;
    _stmt.bindLong(_argIndex_0, _tmp_unread);
    int _argIndex_1 = 2;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindString(_argIndex_1, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the three watch columns of one `file` row. The SQL order is watch, notifybell,
  // notifyemail, and slots 1 to 3 follow it, unlike the insert's column order, which puts
  // notifyemail before notifybell. Null Booleans write NULL; once any of the three is non-NULL,
  // the reader builds a WatchPreference for the row.
  @Override
  public void updateWatchPreference(final String resourceId, final Boolean watch, final Boolean notifybell, final Boolean notifyemail) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "Update file set watch =? , notifybell =? , notifyemail =? where resourceId=?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex_0 = 1;
    final Integer _tmp_watch = watch == null ? null : (watch ? 1 : 0);
    if (_tmp_watch == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindLong(_argIndex_0, _tmp_watch);
    }
    int _argIndex_1 = 2;
    final Integer _tmp_notifybell = notifybell == null ? null : (notifybell ? 1 : 0);
    if (_tmp_notifybell == null) {
      _stmt.bindNull(_argIndex_1);
    } else {
      _stmt.bindLong(_argIndex_1, _tmp_notifybell);
    }
    int _argIndex_2 = 3;
    final Integer _tmp_notifyemail = notifyemail == null ? null : (notifyemail ? 1 : 0);
    if (_tmp_notifyemail == null) {
      _stmt.bindNull(_argIndex_2);
    } else {
      _stmt.bindLong(_argIndex_2, _tmp_notifyemail);
    }
    int _argIndex_3 = 4;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_3);
    } else {
      _stmt.bindString(_argIndex_3, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list of `files` rows whose library_id is the literal 'top', newest first. Both
  // is_offline != 0 and labelled != 1 drop rows that hold NULL in those columns, because
  // comparisons with NULL are never true.
  @Override
  public List<FileInfo> getSharedWithMePagerFileList() {
    final String _sql = "select * from files where library_id = 'top' and is_offline != 0 and labelled != 1 order by modified_time desc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Lists one parent's children in `files`, newest first, without labelled rows. labelled != 1
  // also excludes rows whose labelled is NULL, unlike the ifnull form in getFileList(parentID).
  @Override
  public List<FileInfo> getPagerFileList(final String parentID) {
    final String _sql = "select * from files where parent_id = ? and labelled != 1 order by modified_time desc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (parentID == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, parentID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Runs a caller-built query as given. The caller owns the query object, so only the cursor is
  // closed here and nothing is released. The query must select columns named as in `file` for the
  // converter to fill those fields.
  @Override
  public List<FileInfo> getFileList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  // Lists one parent's children in `file`, newest first by modifiedTimeInMillisecond.
  // ifnull(isLabeled, 0) != 1 keeps rows whose isLabeled is NULL and excludes only rows flagged 1.
  // Rows with a NULL timestamp come last, because SQLite sorts NULL lowest and the order is
  // descending.
  @Override
  public List<FileInfo> getFileList(final String parentID) {
    final String _sql = "select * from file where parentId = ? and ifnull(isLabeled, 0) != 1 order by modifiedTimeInMillisecond desc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (parentID == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, parentID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // PagingSource over one folder's `files` rows, newest first. No offline or label filter is
  // applied, and any write to `files` invalidates the source.
  @Override
  public PagingSource<Integer, FileInfo> getFilePagingList(final String parentID) {
    final String _sql = "select * from files where parent_id = ? order by modified_time desc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (parentID == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, parentID);
    }
    return new LimitOffsetPagingSource<FileInfo>(_stmt, __db, "files") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Blocking window over one folder's `file` rows. With limit 20 and offset 40 it returns the 41st
  // to 60th newest rows; an offset past the end gives an empty list. SQLite treats a negative
  // limit as no limit.
  @Override
  public List<FileInfo> getFileListWithLimit(final String parentID, final int limit, final int offset) {
    final String _sql = "select * from file where parentId =? order by modifiedTimeInMillisecond desc LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex_0 = 1;
    if (parentID == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, parentID);
    }
    int _argIndex_1 = 2;
    _stmt.bindLong(_argIndex_1, limit);
    int _argIndex_2 = 3;
    _stmt.bindLong(_argIndex_2, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Pages a caller-built query. RoomSQLiteQuery.copyFrom copies its SQL and bound arguments at
  // call time into a Room-owned query, so the source can re-run it for each page. Only writes to
  // the `file` table invalidate it.
  @Override
  public PagingSource<Integer, FileInfo> getFilePagingList(final SupportSQLiteQuery query) {
    return new LimitOffsetPagingSource<FileInfo>(RoomSQLiteQuery.copyFrom(query), __db, "file") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Works like getFilePagingList(query). Any label condition comes from the caller's SQL, because
  // this method adds none.
  @Override
  public PagingSource<Integer, FileInfo> getLabeledFilePagingList(final SupportSQLiteQuery query) {
    return new LimitOffsetPagingSource<FileInfo>(RoomSQLiteQuery.copyFrom(query), __db, "file") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Recent listing from a caller-built query. The method adds no condition and watches only
  // `file`, so the query passed in decides the result.
  @Override
  public PagingSource<Integer, FileInfo> getRecentFilePagingList(final SupportSQLiteQuery query) {
    return new LimitOffsetPagingSource<FileInfo>(RoomSQLiteQuery.copyFrom(query), __db, "file") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Favourite listing from a caller-built query. The arguments were copied when this was called,
  // so later changes to the caller's object do not reach pages loaded afterwards.
  @Override
  public PagingSource<Integer, FileInfo> getFavouriteFilePagingList(final SupportSQLiteQuery query) {
    return new LimitOffsetPagingSource<FileInfo>(RoomSQLiteQuery.copyFrom(query), __db, "file") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Shared-with-me listing from a caller-built query. As with the other sources, an invalidated
  // instance cannot load again, and Paging needs a new one from this method.
  @Override
  public PagingSource<Integer, FileInfo> getSharedWithMePagingList(final SupportSQLiteQuery query) {
    return new LimitOffsetPagingSource<FileInfo>(RoomSQLiteQuery.copyFrom(query), __db, "file") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Pages favourite `files` rows whose is_offline is non-zero and not NULL, oldest first, the
  // reverse of the folder listings. Any write to `files` invalidates it.
  @Override
  public PagingSource<Integer, FileInfo> getFavouriteFilePagingList() {
    final String _sql = "select * from files where is_offline !=0 and is_favourite = 1 order by modified_time asc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<FileInfo>(_stmt, __db, "files") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Uses the same filter with recent = 1, oldest modified_time first. In this ascending order,
  // rows with a NULL modified_time come first.
  @Override
  public PagingSource<Integer, FileInfo> getRecentFilePagingList() {
    final String _sql = "select * from files where is_offline !=0 and recent = 1 order by modified_time asc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<FileInfo>(_stmt, __db, "files") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Uses the same filter with shared_workspace = 1. deleteSharedWithMeFiles never removes these
  // rows, because it requires is_offline = 0.
  @Override
  public PagingSource<Integer, FileInfo> getSharedWithMePagingList() {
    final String _sql = "select * from files where is_offline !=0 and shared_workspace = 1 order by modified_time asc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<FileInfo>(_stmt, __db, "files") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Lists labelled `files` rows with a non-zero is_offline, oldest first. Among labelled rows,
  // these are the ones deleteLabeledFiles spares; rows with is_offline NULL are neither listed nor
  // deleted.
  @Override
  public PagingSource<Integer, FileInfo> getLabeledFilePagingList() {
    final String _sql = "select * from files where is_offline !=0 and labelled = 1 order by modified_time asc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<FileInfo>(_stmt, __db, "files") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Returns every `file` row with a non-zero isLabeled. Rows with a NULL isLabeled are left out,
  // because NULL != 0 is not true.
  @Override
  public List<FileInfo> getLabeledFileList() {
    final String _sql = "select * from file where isLabeled != 0";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Returns `file` rows that have neither a libraryId nor a parentId. The query uses is null
  // because = NULL would match nothing.
  @Override
  public List<FileInfo> getSharedWithMeList() {
    final String _sql = "select * from file where libraryId is null and parentId is null";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Lists one folder's `files` rows whose type_category is anything but 'Document', newest first.
  // A row with a NULL type_category is excluded too, because NULL != 'Document' is not true.
  @Override
  public List<FileInfo> getPreviewableFilesList(final String parentID) {
    final String _sql = "select * from files where type_category != 'Document' and parent_id = ? order by modified_time desc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (parentID == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, parentID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_FileInfo(cursor));
      }
      return _result;
    } finally {
      cursor.close();
      _stmt.release();
    }
  }

  // Runs the same folder query as getFilePagingList(parentID), but oldest first. The folder id
  // alone decides which rows appear.
  @Override
  public PagingSource<Integer, FileInfo> getTrashFilePagingList(final String parentID) {
    final String _sql = "select * from files where parent_id = ? order by modified_time asc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (parentID == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, parentID);
    }
    return new LimitOffsetPagingSource<FileInfo>(_stmt, __db, "files") {
      @Override
      protected List<FileInfo> convertRows(Cursor cursor) {
        final List<FileInfo> _result = new ArrayList<FileInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_FileInfo(cursor));
        }
        return _result;
      }
    };
  }

  // Suspending primary-key lookup. The statement is acquired and bound on the calling thread and
  // then run on Room's query executor, with false asking for no transaction. The cursor and the
  // pooled statement are released inside the callable, and a missing row resumes the caller with
  // null.
  @Override
  public Object getFile(final String resourceId, final Continuation<? super FileInfo> continuation) {
    final String _sql = "select * from file where resourceId = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex_0 = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex_0);
    } else {
      _stmt.bindString(_argIndex_0, resourceId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<FileInfo>() {
      @Override
      public FileInfo call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          if(cursor.moveToFirst()) {
            return __entityCursorConverter_FileInfo(cursor);
          } else {
            return null;
          }
        } finally {
          cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  // Rebuilds one FileInfo from the current cursor row by column name. It works for SELECT * on
  // `file` and for any caller query that selects some of those names. A name the cursor lacks
  // gives index -1, and its setter is never called, so that field keeps the FileInfo default. TEXT
  // is read as String and INTEGER through getInt or getLong.
  private FileInfo __entityCursorConverter_FileInfo(Cursor cursor) {
    final FileInfo _entity = new FileInfo();
    final int _ci_resourceId = cursor.getColumnIndex("resourceId");
    if (_ci_resourceId != -1) {
      _entity.setResourceId(cursor.isNull(_ci_resourceId) ? null : cursor.getString(_ci_resourceId));
    }
    final int _ci_type = cursor.getColumnIndex("type");
    if (_ci_type != -1) {
      _entity.setType(cursor.isNull(_ci_type) ? null : cursor.getString(_ci_type));
    }
    final int _ci_relationships = cursor.getColumnIndex("relationships");
    if (_ci_relationships != -1) {
      _entity.setRelationships(__workDriveConverters.toRelationships(cursor.isNull(_ci_relationships) ? null : cursor.getString(_ci_relationships)));
    }
    final int _ci_links = cursor.getColumnIndex("links");
    if (_ci_links != -1) {
      _entity.setLinks(__workDriveConverters.toLinks(cursor.isNull(_ci_links) ? null : cursor.getString(_ci_links)));
    }
    // FileAttributes is created only when at least one of its 71 columns, the watch trio included,
    // is present and non-NULL. A row whose attribute columns are all NULL gets no attributes
    // object, mirroring how the binder writes a null one. A row with only name set gets an object
    // whose other present fields are set to null.
    if ((cursor.getColumnIndex("libraryId") != -1 && !cursor.isNull(cursor.getColumnIndex("libraryId"))) || (cursor.getColumnIndex("destinationId") != -1 && !cursor.isNull(cursor.getColumnIndex("destinationId"))) || (cursor.getColumnIndex("orgId") != -1 && !cursor.isNull(cursor.getColumnIndex("orgId"))) || (cursor.getColumnIndex("favorite") != -1 && !cursor.isNull(cursor.getColumnIndex("favorite"))) || (cursor.getColumnIndex("isLocked") != -1 && !cursor.isNull(cursor.getColumnIndex("isLocked"))) || (cursor.getColumnIndex("createdTime") != -1 && !cursor.isNull(cursor.getColumnIndex("createdTime"))) || (cursor.getColumnIndex("modifiedTime") != -1 && !cursor.isNull(cursor.getColumnIndex("modifiedTime"))) || (cursor.getColumnIndex("fileLabel") != -1 && !cursor.isNull(cursor.getColumnIndex("fileLabel"))) || (cursor.getColumnIndex("extn") != -1 && !cursor.isNull(cursor.getColumnIndex("extn"))) || (cursor.getColumnIndex("creator") != -1 && !cursor.isNull(cursor.getColumnIndex("creator"))) || (cursor.getColumnIndex("storageInfo") != -1 && !cursor.isNull(cursor.getColumnIndex("storageInfo"))) || (cursor.getColumnIndex("userAccessTimeInMillisecond") != -1 && !cursor.isNull(cursor.getColumnIndex("userAccessTimeInMillisecond"))) || (cursor.getColumnIndex("status") != -1 && !cursor.isNull(cursor.getColumnIndex("status"))) || (cursor.getColumnIndex("file_type") != -1 && !cursor.isNull(cursor.getColumnIndex("file_type"))) || (cursor.getColumnIndex("convEngineType") != -1 && !cursor.isNull(cursor.getColumnIndex("convEngineType"))) || (cursor.getColumnIndex("uploadedTimeI18") != -1 && !cursor.isNull(cursor.getColumnIndex("uploadedTimeI18"))) || (cursor.getColumnIndex("modifiedTimeInMillisecond") != -1 && !cursor.isNull(cursor.getColumnIndex("modifiedTimeInMillisecond"))) || (cursor.getColumnIndex("createdTimeInMillisecond") != -1 && !cursor.isNull(cursor.getColumnIndex("createdTimeInMillisecond"))) || (cursor.getColumnIndex("owner") != -1 && !cursor.isNull(cursor.getColumnIndex("owner"))) || (cursor.getColumnIndex("capabilities") != -1 && !cursor.isNull(cursor.getColumnIndex("capabilities"))) || (cursor.getColumnIndex("isPublished") != -1 && !cursor.isNull(cursor.getColumnIndex("isPublished"))) || (cursor.getColumnIndex("uploadedTime") != -1 && !cursor.isNull(cursor.getColumnIndex("uploadedTime"))) || (cursor.getColumnIndex("downloadUrl") != -1 && !cursor.isNull(cursor.getColumnIndex("downloadUrl"))) || (cursor.getColumnIndex("createdTimeI18") != -1 && !cursor.isNull(cursor.getColumnIndex("createdTimeI18"))) || (cursor.getColumnIndex("isFolder") != -1 && !cursor.isNull(cursor.getColumnIndex("isFolder"))) || (cursor.getColumnIndex("shareData") != -1 && !cursor.isNull(cursor.getColumnIndex("shareData"))) || (cursor.getColumnIndex("hasFolders") != -1 && !cursor.isNull(cursor.getColumnIndex("hasFolders"))) || (cursor.getColumnIndex("thumbnailUrl") != -1 && !cursor.isNull(cursor.getColumnIndex("thumbnailUrl"))) || (cursor.getColumnIndex("displayUrlName") != -1 && !cursor.isNull(cursor.getColumnIndex("displayUrlName"))) || (cursor.getColumnIndex("displayHtmlName") != -1 && !cursor.isNull(cursor.getColumnIndex("displayHtmlName"))) || (cursor.getColumnIndex("parentId") != -1 && !cursor.isNull(cursor.getColumnIndex("parentId"))) || (cursor.getColumnIndex("permalink") != -1 && !cursor.isNull(cursor.getColumnIndex("permalink"))) || (cursor.getColumnIndex("modifiedTimeI18") != -1 && !cursor.isNull(cursor.getColumnIndex("modifiedTimeI18"))) || (cursor.getColumnIndex("iconClass") != -1 && !cursor.isNull(cursor.getColumnIndex("iconClass"))) || (cursor.getColumnIndex("shortcut_link") != -1 && !cursor.isNull(cursor.getColumnIndex("shortcut_link"))) || (cursor.getColumnIndex("title") != -1 && !cursor.isNull(cursor.getColumnIndex("title"))) || (cursor.getColumnIndex("serviceType") != -1 && !cursor.isNull(cursor.getColumnIndex("serviceType"))) || (cursor.getColumnIndex("editBadgeCount") != -1 && !cursor.isNull(cursor.getColumnIndex("editBadgeCount"))) || (cursor.getColumnIndex("embedProps") != -1 && !cursor.isNull(cursor.getColumnIndex("embedProps"))) || (cursor.getColumnIndex("filesViewPref") != -1 && !cursor.isNull(cursor.getColumnIndex("filesViewPref"))) || (cursor.getColumnIndex("isFillableResource") != -1 && !cursor.isNull(cursor.getColumnIndex("isFillableResource"))) || (cursor.getColumnIndex("isAppAssociated") != -1 && !cursor.isNull(cursor.getColumnIndex("isAppAssociated"))) || (cursor.getColumnIndex("commentBadgeCount") != -1 && !cursor.isNull(cursor.getColumnIndex("commentBadgeCount"))) || (cursor.getColumnIndex("isUnread") != -1 && !cursor.isNull(cursor.getColumnIndex("isUnread"))) || (cursor.getColumnIndex("collaboratorId") != -1 && !cursor.isNull(cursor.getColumnIndex("collaboratorId"))) || (cursor.getColumnIndex("openedTimeI18") != -1 && !cursor.isNull(cursor.getColumnIndex("openedTimeI18"))) || (cursor.getColumnIndex("statusChangeTimeInMillisecond") != -1 && !cursor.isNull(cursor.getColumnIndex("statusChangeTimeInMillisecond"))) || (cursor.getColumnIndex("uploadedTimeInMillisecond") != -1 && !cursor.isNull(cursor.getColumnIndex("uploadedTimeInMillisecond"))) || (cursor.getColumnIndex("openedTimeInMillisecond") != -1 && !cursor.isNull(cursor.getColumnIndex("openedTimeInMillisecond"))) || (cursor.getColumnIndex("statusChangeTimeI18") != -1 && !cursor.isNull(cursor.getColumnIndex("statusChangeTimeI18"))) || (cursor.getColumnIndex("lockStatus") != -1 && !cursor.isNull(cursor.getColumnIndex("lockStatus"))) || (cursor.getColumnIndex("resourceType") != -1 && !cursor.isNull(cursor.getColumnIndex("resourceType"))) || (cursor.getColumnIndex("name") != -1 && !cursor.isNull(cursor.getColumnIndex("name"))) || (cursor.getColumnIndex("newBadgeCount") != -1 && !cursor.isNull(cursor.getColumnIndex("newBadgeCount"))) || (cursor.getColumnIndex("openedTime") != -1 && !cursor.isNull(cursor.getColumnIndex("openedTime"))) || (cursor.getColumnIndex("shortcutInfo") != -1 && !cursor.isNull(cursor.getColumnIndex("shortcutInfo"))) || (cursor.getColumnIndex("isEmailInUpload") != -1 && !cursor.isNull(cursor.getColumnIndex("isEmailInUpload"))) || (cursor.getColumnIndex("description") != -1 && !cursor.isNull(cursor.getColumnIndex("description"))) || (cursor.getColumnIndex("statusChangeTime") != -1 && !cursor.isNull(cursor.getColumnIndex("statusChangeTime"))) || (cursor.getColumnIndex("recentAction") != -1 && !cursor.isNull(cursor.getColumnIndex("recentAction"))) || (cursor.getColumnIndex("modifiedByZuid") != -1 && !cursor.isNull(cursor.getColumnIndex("modifiedByZuid"))) || (cursor.getColumnIndex("modifiedBy") != -1 && !cursor.isNull(cursor.getColumnIndex("modifiedBy"))) || (cursor.getColumnIndex("viewPref") != -1 && !cursor.isNull(cursor.getColumnIndex("viewPref"))) || (cursor.getColumnIndex("isExternalUpload") != -1 && !cursor.isNull(cursor.getColumnIndex("isExternalUpload"))) || (cursor.getColumnIndex("displayAttrName") != -1 && !cursor.isNull(cursor.getColumnIndex("displayAttrName"))) || (cursor.getColumnIndex("createdBy") != -1 && !cursor.isNull(cursor.getColumnIndex("createdBy"))) || (cursor.getColumnIndex("uploadData") != -1 && !cursor.isNull(cursor.getColumnIndex("uploadData"))) || (cursor.getColumnIndex("isUploadFile") != -1 && !cursor.isNull(cursor.getColumnIndex("isUploadFile"))) || (cursor.getColumnIndex("watch") != -1 && !cursor.isNull(cursor.getColumnIndex("watch"))) || (cursor.getColumnIndex("notifyemail") != -1 && !cursor.isNull(cursor.getColumnIndex("notifyemail"))) || (cursor.getColumnIndex("notifybell") != -1 && !cursor.isNull(cursor.getColumnIndex("notifybell")))) {
      final FileAttributes _tmpFileAttributes = new FileAttributes();
      final int _ci_libraryId = cursor.getColumnIndex("libraryId");
      if (_ci_libraryId != -1) {
        _tmpFileAttributes.setLibraryId(cursor.isNull(_ci_libraryId) ? null : cursor.getString(_ci_libraryId));
      }
      final int _ci_destinationId = cursor.getColumnIndex("destinationId");
      if (_ci_destinationId != -1) {
        _tmpFileAttributes.setDestinationId(cursor.isNull(_ci_destinationId) ? null : cursor.getString(_ci_destinationId));
      }
      final int _ci_orgId = cursor.getColumnIndex("orgId");
      if (_ci_orgId != -1) {
        _tmpFileAttributes.setOrgId(cursor.isNull(_ci_orgId) ? null : cursor.getString(_ci_orgId));
      }
      final int _ci_favorite = cursor.getColumnIndex("favorite");
      if (_ci_favorite != -1) {
        // Booleans are read back as getInt != 0. 1 and any other non-zero integer read as true, 0
        // reads as false, and NULL stays null.
        _tmpFileAttributes.setFavorite(cursor.isNull(_ci_favorite) ? null : cursor.getInt(_ci_favorite) != 0);
      }
      final int _ci_isLocked = cursor.getColumnIndex("isLocked");
      if (_ci_isLocked != -1) {
        _tmpFileAttributes.setLocked(cursor.isNull(_ci_isLocked) ? null : cursor.getInt(_ci_isLocked) != 0);
      }
      final int _ci_createdTime = cursor.getColumnIndex("createdTime");
      if (_ci_createdTime != -1) {
        _tmpFileAttributes.setCreatedTime(cursor.isNull(_ci_createdTime) ? null : cursor.getString(_ci_createdTime));
      }
      final int _ci_modifiedTime = cursor.getColumnIndex("modifiedTime");
      if (_ci_modifiedTime != -1) {
        _tmpFileAttributes.setModifiedTime(cursor.isNull(_ci_modifiedTime) ? null : cursor.getString(_ci_modifiedTime));
      }
      final int _ci_fileLabel = cursor.getColumnIndex("fileLabel");
      if (_ci_fileLabel != -1) {
        // The JSON label array is parsed back into a list by the same converter that wrote it; a
        // NULL column gives a null list.
        _tmpFileAttributes.setFileLabel(__workDriveConverters.toFileLabelList(cursor.isNull(_ci_fileLabel) ? null : cursor.getString(_ci_fileLabel)));
      }
      final int _ci_extn = cursor.getColumnIndex("extn");
      if (_ci_extn != -1) {
        _tmpFileAttributes.setExtn(cursor.isNull(_ci_extn) ? null : cursor.getString(_ci_extn));
      }
      final int _ci_creator = cursor.getColumnIndex("creator");
      if (_ci_creator != -1) {
        _tmpFileAttributes.setCreator(cursor.isNull(_ci_creator) ? null : cursor.getString(_ci_creator));
      }
      final int _ci_storageInfo = cursor.getColumnIndex("storageInfo");
      if (_ci_storageInfo != -1) {
        _tmpFileAttributes.setStorageInfo(__workDriveConverters.toStorageInfo(cursor.isNull(_ci_storageInfo) ? null : cursor.getString(_ci_storageInfo)));
      }
      final int _ci_userAccessTimeInMillisecond = cursor.getColumnIndex("userAccessTimeInMillisecond");
      if (_ci_userAccessTimeInMillisecond != -1) {
        _tmpFileAttributes.setUserAccessTimeInMillisecond(cursor.isNull(_ci_userAccessTimeInMillisecond) ? null : cursor.getLong(_ci_userAccessTimeInMillisecond));
      }
      final int _ci_status = cursor.getColumnIndex("status");
      if (_ci_status != -1) {
        _tmpFileAttributes.setStatus(cursor.isNull(_ci_status) ? null : cursor.getInt(_ci_status));
      }
      final int _ci_file_type = cursor.getColumnIndex("file_type");
      if (_ci_file_type != -1) {
        // file_type fills FileAttributes.setType, mirroring slot 18 of the binder. The top-level
        // type column has already been read into FileInfo itself.
        _tmpFileAttributes.setType(cursor.isNull(_ci_file_type) ? null : cursor.getString(_ci_file_type));
      }
      final int _ci_convEngineType = cursor.getColumnIndex("convEngineType");
      if (_ci_convEngineType != -1) {
        _tmpFileAttributes.setConvEngineType(cursor.isNull(_ci_convEngineType) ? null : cursor.getInt(_ci_convEngineType));
      }
      final int _ci_uploadedTimeI18 = cursor.getColumnIndex("uploadedTimeI18");
      if (_ci_uploadedTimeI18 != -1) {
        _tmpFileAttributes.setUploadedTimeI18(cursor.isNull(_ci_uploadedTimeI18) ? null : cursor.getString(_ci_uploadedTimeI18));
      }
      final int _ci_modifiedTimeInMillisecond = cursor.getColumnIndex("modifiedTimeInMillisecond");
      if (_ci_modifiedTimeInMillisecond != -1) {
        _tmpFileAttributes.setModifiedTimeInMillisecond(cursor.isNull(_ci_modifiedTimeInMillisecond) ? null : cursor.getLong(_ci_modifiedTimeInMillisecond));
      }
      final int _ci_createdTimeInMillisecond = cursor.getColumnIndex("createdTimeInMillisecond");
      if (_ci_createdTimeInMillisecond != -1) {
        _tmpFileAttributes.setCreatedTimeInMillisecond(cursor.isNull(_ci_createdTimeInMillisecond) ? null : cursor.getLong(_ci_createdTimeInMillisecond));
      }
      final int _ci_owner = cursor.getColumnIndex("owner");
      if (_ci_owner != -1) {
        _tmpFileAttributes.setOwner(cursor.isNull(_ci_owner) ? null : cursor.getString(_ci_owner));
      }
      final int _ci_capabilities = cursor.getColumnIndex("capabilities");
      if (_ci_capabilities != -1) {
        _tmpFileAttributes.setCapabilities(__workDriveConverters.toCapabilities(cursor.isNull(_ci_capabilities) ? null : cursor.getString(_ci_capabilities)));
      }
      final int _ci_isPublished = cursor.getColumnIndex("isPublished");
      if (_ci_isPublished != -1) {
        _tmpFileAttributes.setPublished(cursor.isNull(_ci_isPublished) ? null : cursor.getInt(_ci_isPublished) != 0);
      }
      final int _ci_uploadedTime = cursor.getColumnIndex("uploadedTime");
      if (_ci_uploadedTime != -1) {
        _tmpFileAttributes.setUploadedTime(cursor.isNull(_ci_uploadedTime) ? null : cursor.getString(_ci_uploadedTime));
      }
      final int _ci_downloadUrl = cursor.getColumnIndex("downloadUrl");
      if (_ci_downloadUrl != -1) {
        _tmpFileAttributes.setDownloadUrl(cursor.isNull(_ci_downloadUrl) ? null : cursor.getString(_ci_downloadUrl));
      }
      final int _ci_createdTimeI18 = cursor.getColumnIndex("createdTimeI18");
      if (_ci_createdTimeI18 != -1) {
        _tmpFileAttributes.setCreatedTimeI18(cursor.isNull(_ci_createdTimeI18) ? null : cursor.getString(_ci_createdTimeI18));
      }
      final int _ci_isFolder = cursor.getColumnIndex("isFolder");
      if (_ci_isFolder != -1) {
        _tmpFileAttributes.setFolder(cursor.isNull(_ci_isFolder) ? null : cursor.getInt(_ci_isFolder) != 0);
      }
      final int _ci_shareData = cursor.getColumnIndex("shareData");
      if (_ci_shareData != -1) {
        _tmpFileAttributes.setShareData(__workDriveConverters.toShareDataList(cursor.isNull(_ci_shareData) ? null : cursor.getString(_ci_shareData)));
      }
      final int _ci_hasFolders = cursor.getColumnIndex("hasFolders");
      if (_ci_hasFolders != -1) {
        _tmpFileAttributes.setHasFolders(cursor.isNull(_ci_hasFolders) ? null : cursor.getInt(_ci_hasFolders) != 0);
      }
      final int _ci_thumbnailUrl = cursor.getColumnIndex("thumbnailUrl");
      if (_ci_thumbnailUrl != -1) {
        _tmpFileAttributes.setThumbnailUrl(cursor.isNull(_ci_thumbnailUrl) ? null : cursor.getString(_ci_thumbnailUrl));
      }
      final int _ci_displayUrlName = cursor.getColumnIndex("displayUrlName");
      if (_ci_displayUrlName != -1) {
        _tmpFileAttributes.setDisplayUrlName(cursor.isNull(_ci_displayUrlName) ? null : cursor.getString(_ci_displayUrlName));
      }
      final int _ci_displayHtmlName = cursor.getColumnIndex("displayHtmlName");
      if (_ci_displayHtmlName != -1) {
        _tmpFileAttributes.setDisplayHtmlName(cursor.isNull(_ci_displayHtmlName) ? null : cursor.getString(_ci_displayHtmlName));
      }
      final int _ci_parentId = cursor.getColumnIndex("parentId");
      if (_ci_parentId != -1) {
        _tmpFileAttributes.setParentId(cursor.isNull(_ci_parentId) ? null : cursor.getString(_ci_parentId));
      }
      final int _ci_permalink = cursor.getColumnIndex("permalink");
      if (_ci_permalink != -1) {
        _tmpFileAttributes.setPermalink(cursor.isNull(_ci_permalink) ? null : cursor.getString(_ci_permalink));
      }
      final int _ci_modifiedTimeI18 = cursor.getColumnIndex("modifiedTimeI18");
      if (_ci_modifiedTimeI18 != -1) {
        _tmpFileAttributes.setModifiedTimeI18(cursor.isNull(_ci_modifiedTimeI18) ? null : cursor.getString(_ci_modifiedTimeI18));
      }
      final int _ci_iconClass = cursor.getColumnIndex("iconClass");
      if (_ci_iconClass != -1) {
        _tmpFileAttributes.setIconClass(cursor.isNull(_ci_iconClass) ? null : cursor.getString(_ci_iconClass));
      }
      final int _ci_shortcut_link = cursor.getColumnIndex("shortcut_link");
      if (_ci_shortcut_link != -1) {
        _tmpFileAttributes.setShortcut_link(cursor.isNull(_ci_shortcut_link) ? null : cursor.getString(_ci_shortcut_link));
      }
      final int _ci_title = cursor.getColumnIndex("title");
      if (_ci_title != -1) {
        _tmpFileAttributes.setTitle(cursor.isNull(_ci_title) ? null : cursor.getString(_ci_title));
      }
      final int _ci_serviceType = cursor.getColumnIndex("serviceType");
      if (_ci_serviceType != -1) {
        _tmpFileAttributes.setServiceType(cursor.isNull(_ci_serviceType) ? null : cursor.getString(_ci_serviceType));
      }
      final int _ci_editBadgeCount = cursor.getColumnIndex("editBadgeCount");
      if (_ci_editBadgeCount != -1) {
        _tmpFileAttributes.setEditBadgeCount(cursor.isNull(_ci_editBadgeCount) ? null : cursor.getInt(_ci_editBadgeCount));
      }
      final int _ci_embedProps = cursor.getColumnIndex("embedProps");
      if (_ci_embedProps != -1) {
        _tmpFileAttributes.setEmbedProps(__workDriveConverters.toEmbedProps(cursor.isNull(_ci_embedProps) ? null : cursor.getString(_ci_embedProps)));
      }
      final int _ci_filesViewPref = cursor.getColumnIndex("filesViewPref");
      if (_ci_filesViewPref != -1) {
        _tmpFileAttributes.setFilesViewPref(__workDriveConverters.toViewPreference(cursor.isNull(_ci_filesViewPref) ? null : cursor.getString(_ci_filesViewPref)));
      }
      final int _ci_isFillableResource = cursor.getColumnIndex("isFillableResource");
      if (_ci_isFillableResource != -1) {
        _tmpFileAttributes.setFillableResource(cursor.isNull(_ci_isFillableResource) ? null : cursor.getInt(_ci_isFillableResource) != 0);
      }
      final int _ci_isAppAssociated = cursor.getColumnIndex("isAppAssociated");
      if (_ci_isAppAssociated != -1) {
        _tmpFileAttributes.setAppAssociated(cursor.isNull(_ci_isAppAssociated) ? null : cursor.getInt(_ci_isAppAssociated) != 0);
      }
      final int _ci_commentBadgeCount = cursor.getColumnIndex("commentBadgeCount");
      if (_ci_commentBadgeCount != -1) {
        _tmpFileAttributes.setCommentBadgeCount(cursor.isNull(_ci_commentBadgeCount) ? null : cursor.getInt(_ci_commentBadgeCount));
      }
      final int _ci_isUnread = cursor.getColumnIndex("isUnread");
      if (_ci_isUnread != -1) {
        _tmpFileAttributes.setUnread(cursor.isNull(_ci_isUnread) ? null : cursor.getInt(_ci_isUnread) != 0);
      }
      final int _ci_collaboratorId = cursor.getColumnIndex("collaboratorId");
      if (_ci_collaboratorId != -1) {
        _tmpFileAttributes.setCollaboratorId(cursor.isNull(_ci_collaboratorId) ? null : cursor.getString(_ci_collaboratorId));
      }
      final int _ci_openedTimeI18 = cursor.getColumnIndex("openedTimeI18");
      if (_ci_openedTimeI18 != -1) {
        _tmpFileAttributes.setOpenedTimeI18(cursor.isNull(_ci_openedTimeI18) ? null : cursor.getString(_ci_openedTimeI18));
      }
      final int _ci_statusChangeTimeInMillisecond = cursor.getColumnIndex("statusChangeTimeInMillisecond");
      if (_ci_statusChangeTimeInMillisecond != -1) {
        _tmpFileAttributes.setStatusChangeTimeInMillisecond(cursor.isNull(_ci_statusChangeTimeInMillisecond) ? null : cursor.getLong(_ci_statusChangeTimeInMillisecond));
      }
      final int _ci_uploadedTimeInMillisecond = cursor.getColumnIndex("uploadedTimeInMillisecond");
      if (_ci_uploadedTimeInMillisecond != -1) {
        _tmpFileAttributes.setUploadedTimeInMillisecond(cursor.isNull(_ci_uploadedTimeInMillisecond) ? null : cursor.getLong(_ci_uploadedTimeInMillisecond));
      }
      final int _ci_openedTimeInMillisecond = cursor.getColumnIndex("openedTimeInMillisecond");
      if (_ci_openedTimeInMillisecond != -1) {
        _tmpFileAttributes.setOpenedTimeInMillisecond(cursor.isNull(_ci_openedTimeInMillisecond) ? null : cursor.getLong(_ci_openedTimeInMillisecond));
      }
      final int _ci_statusChangeTimeI18 = cursor.getColumnIndex("statusChangeTimeI18");
      if (_ci_statusChangeTimeI18 != -1) {
        _tmpFileAttributes.setStatusChangeTimeI18(cursor.isNull(_ci_statusChangeTimeI18) ? null : cursor.getString(_ci_statusChangeTimeI18));
      }
      final int _ci_lockStatus = cursor.getColumnIndex("lockStatus");
      if (_ci_lockStatus != -1) {
        _tmpFileAttributes.setLockStatus(cursor.isNull(_ci_lockStatus) ? null : cursor.getInt(_ci_lockStatus));
      }
      final int _ci_resourceType = cursor.getColumnIndex("resourceType");
      if (_ci_resourceType != -1) {
        _tmpFileAttributes.setResourceType(cursor.isNull(_ci_resourceType) ? null : cursor.getInt(_ci_resourceType));
      }
      final int _ci_name = cursor.getColumnIndex("name");
      if (_ci_name != -1) {
        _tmpFileAttributes.setName(cursor.isNull(_ci_name) ? null : cursor.getString(_ci_name));
      }
      final int _ci_newBadgeCount = cursor.getColumnIndex("newBadgeCount");
      if (_ci_newBadgeCount != -1) {
        _tmpFileAttributes.setNewBadgeCount(cursor.isNull(_ci_newBadgeCount) ? null : cursor.getInt(_ci_newBadgeCount));
      }
      final int _ci_openedTime = cursor.getColumnIndex("openedTime");
      if (_ci_openedTime != -1) {
        _tmpFileAttributes.setOpenedTime(cursor.isNull(_ci_openedTime) ? null : cursor.getString(_ci_openedTime));
      }
      final int _ci_shortcutInfo = cursor.getColumnIndex("shortcutInfo");
      if (_ci_shortcutInfo != -1) {
        _tmpFileAttributes.setShortcutInfo(__workDriveConverters.toShortcutInfo(cursor.isNull(_ci_shortcutInfo) ? null : cursor.getString(_ci_shortcutInfo)));
      }
      final int _ci_isEmailInUpload = cursor.getColumnIndex("isEmailInUpload");
      if (_ci_isEmailInUpload != -1) {
        _tmpFileAttributes.setEmailInUpload(cursor.isNull(_ci_isEmailInUpload) ? null : cursor.getInt(_ci_isEmailInUpload) != 0);
      }
      final int _ci_description = cursor.getColumnIndex("description");
      if (_ci_description != -1) {
        _tmpFileAttributes.setDescription(cursor.isNull(_ci_description) ? null : cursor.getString(_ci_description));
      }
      final int _ci_statusChangeTime = cursor.getColumnIndex("statusChangeTime");
      if (_ci_statusChangeTime != -1) {
        _tmpFileAttributes.setStatusChangeTime(cursor.isNull(_ci_statusChangeTime) ? null : cursor.getString(_ci_statusChangeTime));
      }
      final int _ci_recentAction = cursor.getColumnIndex("recentAction");
      if (_ci_recentAction != -1) {
        _tmpFileAttributes.setRecentAction(cursor.isNull(_ci_recentAction) ? null : cursor.getString(_ci_recentAction));
      }
      final int _ci_modifiedByZuid = cursor.getColumnIndex("modifiedByZuid");
      if (_ci_modifiedByZuid != -1) {
        _tmpFileAttributes.setModifiedByZuid(cursor.isNull(_ci_modifiedByZuid) ? null : cursor.getString(_ci_modifiedByZuid));
      }
      final int _ci_modifiedBy = cursor.getColumnIndex("modifiedBy");
      if (_ci_modifiedBy != -1) {
        _tmpFileAttributes.setModifiedBy(cursor.isNull(_ci_modifiedBy) ? null : cursor.getString(_ci_modifiedBy));
      }
      final int _ci_viewPref = cursor.getColumnIndex("viewPref");
      if (_ci_viewPref != -1) {
        _tmpFileAttributes.setViewPref(__workDriveConverters.toViewPreference(cursor.isNull(_ci_viewPref) ? null : cursor.getString(_ci_viewPref)));
      }
      final int _ci_isExternalUpload = cursor.getColumnIndex("isExternalUpload");
      if (_ci_isExternalUpload != -1) {
        _tmpFileAttributes.setExternalUpload(cursor.isNull(_ci_isExternalUpload) ? null : cursor.getInt(_ci_isExternalUpload) != 0);
      }
      final int _ci_displayAttrName = cursor.getColumnIndex("displayAttrName");
      if (_ci_displayAttrName != -1) {
        _tmpFileAttributes.setDisplayAttrName(cursor.isNull(_ci_displayAttrName) ? null : cursor.getString(_ci_displayAttrName));
      }
      final int _ci_createdBy = cursor.getColumnIndex("createdBy");
      if (_ci_createdBy != -1) {
        _tmpFileAttributes.setCreatedBy(cursor.isNull(_ci_createdBy) ? null : cursor.getString(_ci_createdBy));
      }
      final int _ci_uploadData = cursor.getColumnIndex("uploadData");
      if (_ci_uploadData != -1) {
        _tmpFileAttributes.setUploadData(__workDriveConverters.toUploadData(cursor.isNull(_ci_uploadData) ? null : cursor.getString(_ci_uploadData)));
      }
      final int _ci_isUploadFile = cursor.getColumnIndex("isUploadFile");
      if (_ci_isUploadFile != -1) {
        _tmpFileAttributes.setUploadFile(cursor.isNull(_ci_isUploadFile) ? null : cursor.getInt(_ci_isUploadFile) != 0);
      }
      // WatchPreference is created only when watch, notifyemail or notifybell is non-NULL. A row
      // inserted with a null preference keeps none.
      if ((cursor.getColumnIndex("watch") != -1 && !cursor.isNull(cursor.getColumnIndex("watch"))) || (cursor.getColumnIndex("notifyemail") != -1 && !cursor.isNull(cursor.getColumnIndex("notifyemail"))) || (cursor.getColumnIndex("notifybell") != -1 && !cursor.isNull(cursor.getColumnIndex("notifybell")))) {
        final WatchPreference _tmpWatchPreference = new WatchPreference();
        final int _ci_watch = cursor.getColumnIndex("watch");
        if (_ci_watch != -1) {
          _tmpWatchPreference.setWatch(cursor.isNull(_ci_watch) ? null : cursor.getInt(_ci_watch) != 0);
        }
        final int _ci_notifyemail = cursor.getColumnIndex("notifyemail");
        if (_ci_notifyemail != -1) {
          _tmpWatchPreference.setNotifyemail(cursor.isNull(_ci_notifyemail) ? null : cursor.getInt(_ci_notifyemail) != 0);
        }
        final int _ci_notifybell = cursor.getColumnIndex("notifybell");
        if (_ci_notifybell != -1) {
          _tmpWatchPreference.setNotifybell(cursor.isNull(_ci_notifybell) ? null : cursor.getInt(_ci_notifybell) != 0);
        }
        _tmpFileAttributes.setWatchPreference(_tmpWatchPreference);
      }
      // The attributes object is attached only after every one of its fields, the watch preference
      // included, has been read.
      _entity.setFileAttributes(_tmpFileAttributes);
    }
    // These five FileInfo fields are read whatever the attribute check decided, because they live
    // outside any nested object.
    final int _ci_isSelected = cursor.getColumnIndex("isSelected");
    if (_ci_isSelected != -1) {
      _entity.setSelected(cursor.isNull(_ci_isSelected) ? null : cursor.getInt(_ci_isSelected) != 0);
    }
    final int _ci_position = cursor.getColumnIndex("position");
    if (_ci_position != -1) {
      _entity.setPosition(cursor.isNull(_ci_position) ? null : cursor.getInt(_ci_position));
    }
    final int _ci_offset = cursor.getColumnIndex("offset");
    if (_ci_offset != -1) {
      _entity.setOffset(cursor.isNull(_ci_offset) ? null : cursor.getInt(_ci_offset));
    }
    final int _ci_filteredLabelId = cursor.getColumnIndex("filteredLabelId");
    if (_ci_filteredLabelId != -1) {
      _entity.setFilteredLabelId(cursor.isNull(_ci_filteredLabelId) ? null : cursor.getString(_ci_filteredLabelId));
    }
    final int _ci_isLabeled = cursor.getColumnIndex("isLabeled");
    if (_ci_isLabeled != -1) {
      _entity.setLabeled(cursor.isNull(_ci_isLabeled) ? null : cursor.getInt(_ci_isLabeled) != 0);
    }
    // Offline data follows the same rule: it is built only if one of its eight columns holds a
    // value. For a row with isOffline 1 and everything else NULL, the result has offline true and
    // the other seven offline fields null.
    if ((cursor.getColumnIndex("isOffline") != -1 && !cursor.isNull(cursor.getColumnIndex("isOffline"))) || (cursor.getColumnIndex("offlineStatus") != -1 && !cursor.isNull(cursor.getColumnIndex("offlineStatus"))) || (cursor.getColumnIndex("isOfflineParentFolder") != -1 && !cursor.isNull(cursor.getColumnIndex("isOfflineParentFolder"))) || (cursor.getColumnIndex("downloadPath") != -1 && !cursor.isNull(cursor.getColumnIndex("downloadPath"))) || (cursor.getColumnIndex("downloadPercentage") != -1 && !cursor.isNull(cursor.getColumnIndex("downloadPercentage"))) || (cursor.getColumnIndex("offlineTime") != -1 && !cursor.isNull(cursor.getColumnIndex("offlineTime"))) || (cursor.getColumnIndex("rootParentID") != -1 && !cursor.isNull(cursor.getColumnIndex("rootParentID"))) || (cursor.getColumnIndex("folderDownloadStatus") != -1 && !cursor.isNull(cursor.getColumnIndex("folderDownloadStatus")))) {
      final Offline _tmpOfflineData = new Offline();
      final int _ci_isOffline = cursor.getColumnIndex("isOffline");
      if (_ci_isOffline != -1) {
        _tmpOfflineData.setOffline(cursor.isNull(_ci_isOffline) ? null : cursor.getInt(_ci_isOffline) != 0);
      }
      final int _ci_offlineStatus = cursor.getColumnIndex("offlineStatus");
      if (_ci_offlineStatus != -1) {
        _tmpOfflineData.setOfflineStatus(cursor.isNull(_ci_offlineStatus) ? null : cursor.getInt(_ci_offlineStatus));
      }
      final int _ci_isOfflineParentFolder = cursor.getColumnIndex("isOfflineParentFolder");
      if (_ci_isOfflineParentFolder != -1) {
        _tmpOfflineData.setOfflineParentFolder(cursor.isNull(_ci_isOfflineParentFolder) ? null : cursor.getInt(_ci_isOfflineParentFolder) != 0);
      }
      final int _ci_downloadPath = cursor.getColumnIndex("downloadPath");
      if (_ci_downloadPath != -1) {
        _tmpOfflineData.setDownloadPath(cursor.isNull(_ci_downloadPath) ? null : cursor.getString(_ci_downloadPath));
      }
      final int _ci_downloadPercentage = cursor.getColumnIndex("downloadPercentage");
      if (_ci_downloadPercentage != -1) {
        _tmpOfflineData.setDownloadPercentage(cursor.isNull(_ci_downloadPercentage) ? null : cursor.getInt(_ci_downloadPercentage));
      }
      final int _ci_offlineTime = cursor.getColumnIndex("offlineTime");
      if (_ci_offlineTime != -1) {
        _tmpOfflineData.setOfflineTime(cursor.isNull(_ci_offlineTime) ? null : cursor.getLong(_ci_offlineTime));
      }
      final int _ci_rootParentID = cursor.getColumnIndex("rootParentID");
      if (_ci_rootParentID != -1) {
        _tmpOfflineData.setRootParentID(cursor.isNull(_ci_rootParentID) ? null : cursor.getString(_ci_rootParentID));
      }
      final int _ci_folderDownloadStatus = cursor.getColumnIndex("folderDownloadStatus");
      if (_ci_folderDownloadStatus != -1) {
        _tmpOfflineData.setFolderDownloadStatus(cursor.isNull(_ci_folderDownloadStatus) ? null : cursor.getString(_ci_folderDownloadStatus));
      }
      _entity.setOfflineData(_tmpOfflineData);
    }
    // Share data is rebuilt from the six flat columns under the same rule. The JSON list in
    // shareData has already been parsed into the attributes.
    if ((cursor.getColumnIndex("sharedBy") != -1 && !cursor.isNull(cursor.getColumnIndex("sharedBy"))) || (cursor.getColumnIndex("sharedTime") != -1 && !cursor.isNull(cursor.getColumnIndex("sharedTime"))) || (cursor.getColumnIndex("sharedTimeI18") != -1 && !cursor.isNull(cursor.getColumnIndex("sharedTimeI18"))) || (cursor.getColumnIndex("sharedTimeInMillis") != -1 && !cursor.isNull(cursor.getColumnIndex("sharedTimeInMillis"))) || (cursor.getColumnIndex("sharedTo") != -1 && !cursor.isNull(cursor.getColumnIndex("sharedTo"))) || (cursor.getColumnIndex("sharedById") != -1 && !cursor.isNull(cursor.getColumnIndex("sharedById")))) {
      final ShareData _tmpSharedData = new ShareData();
      final int _ci_sharedBy = cursor.getColumnIndex("sharedBy");
      if (_ci_sharedBy != -1) {
        _tmpSharedData.setSharedBy(cursor.isNull(_ci_sharedBy) ? null : cursor.getString(_ci_sharedBy));
      }
      final int _ci_sharedTime = cursor.getColumnIndex("sharedTime");
      if (_ci_sharedTime != -1) {
        _tmpSharedData.setSharedTime(cursor.isNull(_ci_sharedTime) ? null : cursor.getString(_ci_sharedTime));
      }
      final int _ci_sharedTimeI18 = cursor.getColumnIndex("sharedTimeI18");
      if (_ci_sharedTimeI18 != -1) {
        _tmpSharedData.setSharedTimeI18(cursor.isNull(_ci_sharedTimeI18) ? null : cursor.getString(_ci_sharedTimeI18));
      }
      final int _ci_sharedTimeInMillis = cursor.getColumnIndex("sharedTimeInMillis");
      if (_ci_sharedTimeInMillis != -1) {
        _tmpSharedData.setSharedTimeInMillis(cursor.isNull(_ci_sharedTimeInMillis) ? null : cursor.getLong(_ci_sharedTimeInMillis));
      }
      final int _ci_sharedTo = cursor.getColumnIndex("sharedTo");
      if (_ci_sharedTo != -1) {
        _tmpSharedData.setSharedTo(cursor.isNull(_ci_sharedTo) ? null : cursor.getString(_ci_sharedTo));
      }
      final int _ci_sharedById = cursor.getColumnIndex("sharedById");
      if (_ci_sharedById != -1) {
        _tmpSharedData.setSharedById(cursor.isNull(_ci_sharedById) ? null : cursor.getString(_ci_sharedById));
      }
      _entity.setSharedData(_tmpSharedData);
    }
    return _entity;
  }

  // Reports no type converters that must be supplied from outside. WorkDriveConverters is created
  // directly in a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
