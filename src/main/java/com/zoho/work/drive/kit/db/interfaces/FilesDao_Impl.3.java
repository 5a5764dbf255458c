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
 * Reads rows of the filesInfo table into FileDto objects, column by column, including the embedded
 * offline fields and the JSON-like text columns decoded through converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDao_Impl implements FilesDao {
  // These three converters are called through instances held for the life of this object and
  // reused for every row; the other converters are called statically.
  private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

  private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

  private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

  private final RoomDatabase __db;

  // Returns every filesInfo row whose parentId equals the argument, with a null argument matching
  // rows whose parentId is NULL. An empty list, never null, comes back when nothing matches.
  @Override
  public List<FileDto> getFilesList(final String parentId) {
    // "is ?" rather than "= ?" makes the comparison null-safe in SQLite: NULL = NULL is not true,
    // but NULL IS NULL is. Switching to "=" would silently return nothing for a null parentId.
    final String _sql = "select * from filesInfo where parentId is ?";
    // The statement comes from Room's shared pool, sized for one bind argument, and must go back
    // through release() once the cursor is done. The finally block below guarantees that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions are 1-based in SQLite.
    int _argIndex = 1;
    // bindString does not accept null, so a null parentId has to be bound as SQL NULL explicitly.
    // Together with "is ?", this lets the query find root-level rows.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Throws if this blocking call runs inside a suspending Room transaction, where it could
    // deadlock on the transaction's thread.
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, so each row is read by index. Any
      // name here missing from the table throws IllegalArgumentException, so renaming a column in
      // the entity requires the matching string here to change too.
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      // The column is "favorite" even though the local name says FavText; only the string has to
      // match the schema.
      final int _cursorIndexOfFavText = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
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
      final int _cursorIndexOfLockedText = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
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
      // The column carries the "is" prefix while the setter below does not; the two are matched
      // only through this index.
      final int _cursorIndexOfAppAssociated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppAssociated");
      final int _cursorIndexOfFillableResource = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillableResource");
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
      // Sized from the row count so the list does not regrow while filling. A count of zero gives
      // an empty list and the loop never runs.
      final List<FileDto> _result = new ArrayList<FileDto>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so every row is
      // visited exactly once.
      while (_cursor.moveToNext()) {
        final OfflineData _tmp;
        final Integer _tmpIsOffline;
        // The embedded OfflineData is left null only when all eight of its columns are NULL. A
        // single non-null column is enough to build it. For example, a row with only
        // downloadPercentage = 40 yields an OfflineData with percentage 40 and every other field
        // null.
        if (_cursor.isNull(_cursorIndexOfIsOffline) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && _cursor.isNull(_cursorIndexOfDownloadPath) && _cursor.isNull(_cursorIndexOfDownloadPercentage) && _cursor.isNull(_cursorIndexOfOfflineTime) && _cursor.isNull(_cursorIndexOfRootParentID) && _cursor.isNull(_cursorIndexOfFolderDownloadStatus)) {
          _tmp = null;
        } else {
          // Once created, each offline field keeps its own NULL as null instead of falling back to
          // a default.
          _tmp = new OfflineData();
          // isNull is checked first because getInt returns 0 for NULL, which would turn a missing
          // value into false.
          if (_cursor.isNull(_cursorIndexOfIsOffline)) {
            _tmpIsOffline = null;
          } else {
            _tmpIsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
          }
          final Boolean _tmpIsOffline1;
          if (_tmpIsOffline == null) {
            _tmpIsOffline1 = null;
          } else {
            // Booleans are stored as integers: 0 maps to false and any other value maps to true,
            // so 2 and -1 both read as true. NULL stays null.
            _tmpIsOffline1 = _tmpIsOffline != 0;
          }
          _tmp.setIsOffline(_tmpIsOffline1);
          final Integer _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getInt(_cursorIndexOfOfflineStatus);
          }
          _tmp.setOfflineStatus(_tmpOfflineStatus);
          final Integer _tmpIsOfflineParentFolder;
          if (_cursor.isNull(_cursorIndexOfIsOfflineParentFolder)) {
            _tmpIsOfflineParentFolder = null;
          } else {
            _tmpIsOfflineParentFolder = _cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
          }
          final Boolean _tmpIsOfflineParentFolder1;
          if (_tmpIsOfflineParentFolder == null) {
            _tmpIsOfflineParentFolder1 = null;
          } else {
            _tmpIsOfflineParentFolder1 = _tmpIsOfflineParentFolder != 0;
          }
          _tmp.setIsOfflineParentFolder(_tmpIsOfflineParentFolder1);
          final String _tmpDownloadPath;
          // String columns skip the isNull check because getString already returns null for a NULL
          // column.
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
          _tmp.setDownloadPath(_tmpDownloadPath);
          final Integer _tmpDownloadPercentage;
          if (_cursor.isNull(_cursorIndexOfDownloadPercentage)) {
            _tmpDownloadPercentage = null;
          } else {
            _tmpDownloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          }
          _tmp.setDownloadPercentage(_tmpDownloadPercentage);
          final Long _tmpOfflineTime;
          if (_cursor.isNull(_cursorIndexOfOfflineTime)) {
            _tmpOfflineTime = null;
          } else {
            // Offline time is read as a 64-bit value. getInt would truncate millisecond timestamps
            // past 2,147,483,647.
            _tmpOfflineTime = _cursor.getLong(_cursorIndexOfOfflineTime);
          }
          _tmp.setOfflineTime(_tmpOfflineTime);
          final String _tmpRootParentID;
          _tmpRootParentID = _cursor.getString(_cursorIndexOfRootParentID);
          _tmp.setRootParentID(_tmpRootParentID);
          final String _tmpFolderDownloadStatus;
          _tmpFolderDownloadStatus = _cursor.getString(_cursorIndexOfFolderDownloadStatus);
          _tmp.setFolderDownloadStatus(_tmpFolderDownloadStatus);
        }
        final FileDto _item;
        // A fresh FileDto is built for each row. No instance is shared between list entries.
        _item = new FileDto();
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final Integer _tmpFavText;
        // The same three-state rule applies to every boolean column in the row: NULL becomes null,
        // 0 becomes false, and anything else becomes true.
        if (_cursor.isNull(_cursorIndexOfFavText)) {
          _tmpFavText = null;
        } else {
          _tmpFavText = _cursor.getInt(_cursorIndexOfFavText);
        }
        final Boolean _tmpFavorite;
        if (_tmpFavText == null) {
          _tmpFavorite = null;
        } else {
          _tmpFavorite = _tmpFavText != 0;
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
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final Integer _tmpStatus;
        // Numeric columns are boxed so that a NULL in the table can be told apart from a stored 0.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmpCreatedTimeInMillisecond;
        // Millisecond timestamps use getLong for the same reason as offlineTime. The matching text
        // columns, such as createdTime, are read as separate strings and are not derived from
        // these values.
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
        final Integer _tmpLockedText;
        if (_cursor.isNull(_cursorIndexOfLockedText)) {
          _tmpLockedText = null;
        } else {
          _tmpLockedText = _cursor.getInt(_cursorIndexOfLockedText);
        }
        final Boolean _tmpLocked;
        if (_tmpLockedText == null) {
          _tmpLocked = null;
        } else {
          _tmpLocked = _tmpLockedText != 0;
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
        final Integer _tmpUnread;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        }
        final Boolean _tmpUnread1;
        if (_tmpUnread == null) {
          _tmpUnread1 = null;
        } else {
          _tmpUnread1 = _tmpUnread != 0;
        }
        _item.setUnread(_tmpUnread1);
        final Long _tmpNewBadgeCount;
        // Badge counts are read as Long rather than Integer, so the DTO setters must take Long.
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
        final String _tmp_1;
        // The raw text, possibly null, is handed to the converter as stored. Whatever the
        // converter returns for null or malformed text becomes the capabilities value.
        _tmp_1 = _cursor.getString(_cursorIndexOfCapabilities);
        _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_1));
        final Integer _tmpHasFolders;
        if (_cursor.isNull(_cursorIndexOfHasFolders)) {
          _tmpHasFolders = null;
        } else {
          _tmpHasFolders = _cursor.getInt(_cursorIndexOfHasFolders);
        }
        final Boolean _tmpHasFolders1;
        if (_tmpHasFolders == null) {
          _tmpHasFolders1 = null;
        } else {
          _tmpHasFolders1 = _tmpHasFolders != 0;
        }
        _item.setHasFolders(_tmpHasFolders1);
        final Integer _tmpOrganized;
        if (_cursor.isNull(_cursorIndexOfOrganized)) {
          _tmpOrganized = null;
        } else {
          _tmpOrganized = _cursor.getInt(_cursorIndexOfOrganized);
        }
        final Boolean _tmpOrganized1;
        if (_tmpOrganized == null) {
          _tmpOrganized1 = null;
        } else {
          _tmpOrganized1 = _tmpOrganized != 0;
        }
        _item.setOrganized(_tmpOrganized1);
        final Integer _tmpKeepOriginal;
        if (_cursor.isNull(_cursorIndexOfKeepOriginal)) {
          _tmpKeepOriginal = null;
        } else {
          _tmpKeepOriginal = _cursor.getInt(_cursorIndexOfKeepOriginal);
        }
        final Boolean _tmpKeepOriginal1;
        if (_tmpKeepOriginal == null) {
          _tmpKeepOriginal1 = null;
        } else {
          _tmpKeepOriginal1 = _tmpKeepOriginal != 0;
        }
        _item.setKeepOriginal(_tmpKeepOriginal1);
        final String _tmpLibraryId;
        _tmpLibraryId = _cursor.getString(_cursorIndexOfLibraryId);
        _item.setLibraryId(_tmpLibraryId);
        final String _tmpUserAccessTime;
        _tmpUserAccessTime = _cursor.getString(_cursorIndexOfUserAccessTime);
        _item.setUserAccessTime(_tmpUserAccessTime);
        // Despite its name, this column is read as text, not as a number, so callers receive the
        // stored string unchanged.
        final String _tmpUserAccessTimeInMills;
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
        // Stored under "isFolder" but set through setFolder. The value follows the same 0 /
        // non-zero / NULL rule.
        final Integer _tmpIsFolder;
        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
          _tmpIsFolder = null;
        } else {
          _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder);
        }
        final Boolean _tmpIsFolder1;
        if (_tmpIsFolder == null) {
          _tmpIsFolder1 = null;
        } else {
          _tmpIsFolder1 = _tmpIsFolder != 0;
        }
        _item.setFolder(_tmpIsFolder1);
        final String _tmp_2;
        // Each links column is decoded independently through the same converter. A NULL or
        // unreadable value in one column does not affect the others.
        _tmp_2 = _cursor.getString(_cursorIndexOfSelfLinks);
        _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFilesLinks);
        _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfFoldersLinks);
        _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPermissionLinks);
        _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAccessdataLinks);
        _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfTimelineLinks);
        _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCommentsLink);
        _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfVersionsLinks);
        _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfParentFoldersLink);
        _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfResourcepropertiesLink);
        _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfBreadcrumbsLink);
        _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfPreviewInfoLinks);
        _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfAccessChartDataLinks);
        _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfLinksoflinks);
        _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfPublicLinkofLinks);
        _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfUnzipLinks);
        _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfPreviewZipLinks);
        _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfImportFileLinks);
        _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfCopyLinks);
        _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_20));
        final Integer _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        }
        _item.setResourceType(_tmpResourceType);
        final String _tmp_21;
        // The four view-preference columns, and viewPref further down, share one converter. Each
        // column's text is decoded on its own.
        _tmp_21 = _cursor.getString(_cursorIndexOfFilesViewPref);
        _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_21));
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfSharedViewPref);
        _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_22));
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfUnreadViewPref);
        _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23));
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24));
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
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfAppEntityLinks);
        _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_25));
        final String _tmp_26;
        _tmp_26 = _cursor.getString(_cursorIndexOfStorageInfo);
        // Storage info, resource properties and preview info go through the instance converters
        // declared at the top of the class.
        _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_26));
        final String _tmpUserAccessTimeI18;
        _tmpUserAccessTimeI18 = _cursor.getString(_cursorIndexOfUserAccessTimeI18);
        _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
        final String _tmp_27;
        // viewPref is decoded separately from the four list-specific preferences above, even
        // though it uses the same converter.
        _tmp_27 = _cursor.getString(_cursorIndexOfViewPref);
        _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_27));
        final Integer _tmpAppAssociated;
        if (_cursor.isNull(_cursorIndexOfAppAssociated)) {
          _tmpAppAssociated = null;
        } else {
          _tmpAppAssociated = _cursor.getInt(_cursorIndexOfAppAssociated);
        }
        final Boolean _tmpAppAssociated1;
        if (_tmpAppAssociated == null) {
          _tmpAppAssociated1 = null;
        } else {
          _tmpAppAssociated1 = _tmpAppAssociated != 0;
        }
        _item.setAppAssociated(_tmpAppAssociated1);
        final Integer _tmpFillableResource;
        if (_cursor.isNull(_cursorIndexOfFillableResource)) {
          _tmpFillableResource = null;
        } else {
          _tmpFillableResource = _cursor.getInt(_cursorIndexOfFillableResource);
        }
        final Boolean _tmpFillableResource1;
        if (_tmpFillableResource == null) {
          _tmpFillableResource1 = null;
        } else {
          _tmpFillableResource1 = _tmpFillableResource != 0;
        }
        _item.setFillableResource(_tmpFillableResource1);
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfCustomMetaDataLinks);
        _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_28));
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfAppDataLinks);
        _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_29));
        final String _tmp_30;
        _tmp_30 = _cursor.getString(_cursorIndexOfResourceproperties);
        _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_30));
        final String _tmp_31;
        _tmp_31 = _cursor.getString(_cursorIndexOfPreviewInfo);
        _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_31));
        // The offline object is assigned directly to the field after all setters have run. It is
        // null when all eight offline columns were NULL, so readers of offlineData must handle
        // null.
        _item.offlineData = _tmp;
        // Rows are appended in cursor order. The query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even when a
      // column lookup or converter throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
