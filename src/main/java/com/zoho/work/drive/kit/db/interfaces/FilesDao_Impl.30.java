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
 * Room DAO implementation for the filesInfo table. It maps every column of a row onto a FileDto,
 * and it groups the eight offline columns into one nullable OfflineData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDao_Impl implements FilesDao {

    // These three converters are per-instance fields, so one instance serves every query on this
    // DAO. The Links, Capabilities and ViewPreference conversions are called statically instead.
    private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();
    private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();
    private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

    // Database the paged sources run against. It is also where they register their invalidation
    // observer for filesInfo.
    private final RoomDatabase __db;

    // Returns a paging factory over the children of one parent, filtered by type and ordered
    // oldest-created first. Both arguments are bound once here, so every data source this factory
    // creates reuses the same id and type.
    @Override
    public DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndTypeASC(final String id, final String type) {
        // Both filters use LIKE, not =, so % and _ inside id or type act as wildcards. SQLite's
        // LIKE also ignores ASCII case, so "Folder" matches "folder". In SQLite ascending order,
        // rows with a NULL createdTimeInMillisecond sort ahead of all timed rows.
        final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? ORDER BY  createdTimeInMillisecond ASC";
        // The statement comes from Room's shared pool and is sized for exactly the two
        // placeholders above. Adding a placeholder to the SQL without raising this count breaks
        // binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null id is bound as SQL NULL. "parentId LIKE NULL" evaluates to NULL, never true, so a
        // null id makes the query return no rows at all, not every row.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Bind indexes are 1-based and must follow the placeholder order in the SQL: parentId
        // first, then type.
        _argIndex = 2;
        // As with id, a null type makes the LIKE test fail for every row, so the page comes back
        // empty.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The paging library calls create() again whenever the current source is invalidated. Each
        // new source runs the same bound statement and re-reads the table.
        return new DataSource.Factory<Integer, FileDto>() {
            @Override
            public LimitOffsetDataSource<FileDto> create() {
                // The table name is what ties invalidation to writes. Any insert, update or delete
                // on filesInfo invalidates this source, and the list reloads through a fresh
                // create(). The false flag means page queries are not wrapped in a transaction.
                return new LimitOffsetDataSource<FileDto>(__db, _statement, false,"filesInfo") {
                    @Override
                    protected List<FileDto> convertRows(Cursor cursor) {
                        // Column positions are looked up by name once per page, not once per row.
                        // getColumnIndexOrThrow throws if a column is missing, so the filesInfo
                        // schema must contain every name listed here. Because the query is SELECT
                        // *, dropping or renaming any of these columns fails every page load.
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
                        // Pre-sized to the page's row count so adding rows never reallocates.
                        final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
                        // Walks the page from its first row. Each pass builds exactly one FileDto,
                        // so the list length always equals the cursor's row count.
                        while(cursor.moveToNext()) {
                            // offline block
                            final OfflineData _tmpOfflineData;
                            final Integer _tmpIsOffline;
                            // OfflineData stays null only when all eight offline columns are NULL.
                            // If any single one holds a value, the object is created, and its
                            // other fields may still be null. For example, a row with only
                            // downloadPercentage = 40 gets an OfflineData whose isOffline is null.
                            if ((cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath)
                                    && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID)
                                    && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                                _tmpOfflineData = null;
                            } else {
                                // A fresh object per row, so no two FileDto instances share
                                // offline state.
                                final OfflineData _offlineData = new OfflineData();
                                // The isNull check must come before getInt. getInt returns 0 for a
                                // NULL column, so without the check "unknown" would turn into
                                // false.
                                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                                    _tmpIsOffline = null;
                                } else {
                                    _tmpIsOffline = cursor.getInt(_cursorIndexOfIsOffline);
                                }
                                final Boolean _tmp;
                                // This gives a three-state flag. NULL maps to null, 0 maps to
                                // false, and any other integer maps to true. A stored 2 or -1
                                // therefore reads back as true.
                                if (_tmpIsOffline == null) {
                                    _tmp = null;
                                } else {
                                    _tmp = _tmpIsOffline != 0;
                                }
                                _offlineData.setIsOffline(_tmp);
                                final Integer _tmpOfflineStatus;
                                // Kept as a nullable Integer with no range check, so the stored
                                // value passes through unchanged.
                                if (cursor.isNull(_cursorIndexOfOfflineStatus)) {
                                    _tmpOfflineStatus = null;
                                } else {
                                    _tmpOfflineStatus = cursor.getInt(_cursorIndexOfOfflineStatus);
                                }
                                _offlineData.setOfflineStatus(_tmpOfflineStatus);
                                final Integer _tmpIsOfflineParentFolder;
                                // Same three-state mapping as isOffline: NULL, 0 and non-zero map
                                // to null, false and true.
                                if (cursor.isNull(_cursorIndexOfIsOfflineParentFolder)) {
                                    _tmpIsOfflineParentFolder = null;
                                } else {
                                    _tmpIsOfflineParentFolder = cursor.getInt(_cursorIndexOfIsOfflineParentFolder);
                                }
                                final Boolean _tmp_1;
                                if (_tmpIsOfflineParentFolder == null) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _tmpIsOfflineParentFolder != 0;
                                }
                                _offlineData.setIsOfflineParentFolder(_tmp_1);
                                final String _tmpDownloadPath;
                                // Text columns skip the isNull test because getString already
                                // returns null for a NULL column.
                                _tmpDownloadPath = cursor.getString(_cursorIndexOfDownloadPath);
                                _offlineData.setDownloadPath(_tmpDownloadPath);
                                final Integer _tmpDownloadPercentage;
                                // Passed through as stored. Nothing here clamps it to 0–100.
                                if (cursor.isNull(_cursorIndexOfDownloadPercentage)) {
                                    _tmpDownloadPercentage = null;
                                } else {
                                    _tmpDownloadPercentage = cursor.getInt(_cursorIndexOfDownloadPercentage);
                                }
                                _offlineData.setDownloadPercentage(_tmpDownloadPercentage);
                                final Long _tmpOfflineTime;
                                // Read as a 64-bit long, so millisecond timestamps do not overflow
                                // the way they could in an int.
                                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                                    _tmpOfflineTime = null;
                                } else {
                                    _tmpOfflineTime = cursor.getLong(_cursorIndexOfOfflineTime);
                                }
                                _offlineData.setOfflineTime(_tmpOfflineTime);
                                final String _tmpRootParentID;
                                _tmpRootParentID = cursor.getString(_cursorIndexOfRootParentID);
                                _offlineData.setRootParentID(_tmpRootParentID);
                                final String _tmpFolderDownloadStatus;
                                _tmpFolderDownloadStatus = cursor.getString(_cursorIndexOfFolderDownloadStatus);
                                _offlineData.setFolderDownloadStatus(_tmpFolderDownloadStatus);
                                _tmpOfflineData = _offlineData;
                            }

                            // Main block
                            final FileDto _item = new FileDto();
                            final String _tmpResourceId;
                            _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
                            _item.setResourceId(_tmpResourceId);
                            final Integer _tmpFavorite;
                            // Favorite uses the same null/0/non-zero mapping. A missing value
                            // stays null and is not treated as "not a favorite".
                            if (cursor.isNull(_cursorIndexOfFavorite)) {
                                _tmpFavorite = null;
                            } else {
                                _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
                            }
                            final Boolean _tmp_2;
                            if (_tmpFavorite == null) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _tmpFavorite != 0;
                            }
                            _item.setFavorite(_tmp_2);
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
                            // Status is a plain nullable Integer. No boolean mapping is applied,
                            // so every stored number is kept.
                            if (cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            }
                            _item.setStatus(_tmpStatus);
                            // The millisecond time columns are read as Long, and NULL is kept as
                            // null rather than 0. This matters because the ORDER BY runs on this
                            // column.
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
                            // The display form of the created time is stored separately as text.
                            // Nothing here checks that it agrees with createdTimeInMillisecond.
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
                            final Integer _tmpLocked;
                            // Locked goes through the null/0/non-zero mapping. lockStatus below is
                            // kept as a raw Integer, so the two can disagree without any check.
                            if (cursor.isNull(_cursorIndexOfLocked)) {
                                _tmpLocked = null;
                            } else {
                                _tmpLocked = cursor.getInt(_cursorIndexOfLocked);
                            }
                            final Boolean _tmp_3;
                            if (_tmpLocked == null) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _tmpLocked != 0;
                            }
                            _item.setLocked(_tmp_3);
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
                            final Integer _tmpUnread;
                            // Unread is a three-state flag. A NULL column stays null, not false.
                            if (cursor.isNull(_cursorIndexOfUnread)) {
                                _tmpUnread = null;
                            } else {
                                _tmpUnread = cursor.getInt(_cursorIndexOfUnread);
                            }
                            final Boolean _tmp_4;
                            if (_tmpUnread == null) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _tmpUnread != 0;
                            }
                            _item.setUnread(_tmp_4);
                            final Long _tmpNewBadgeCount;
                            // Badge counts are read as Long, and NULL stays null, so a missing
                            // count can be told apart from a count of zero.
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
                            // The capabilities column holds serialized text, which is turned back
                            // into an object here. The raw string goes straight to the converter,
                            // even when the column is NULL.
                            _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(cursor.getString(_cursorIndexOfCapabilities)));
                            final Integer _tmpHasFolders;
                            if (cursor.isNull(_cursorIndexOfHasFolders)) {
                                _tmpHasFolders = null;
                            } else {
                                _tmpHasFolders = cursor.getInt(_cursorIndexOfHasFolders);
                            }
                            final Boolean _tmp_5;
                            if (_tmpHasFolders == null) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _tmpHasFolders != 0;
                            }
                            _item.setHasFolders(_tmp_5);
                            final Integer _tmpOrganized;
                            if (cursor.isNull(_cursorIndexOfOrganized)) {
                                _tmpOrganized = null;
                            } else {
                                _tmpOrganized = cursor.getInt(_cursorIndexOfOrganized);
                            }
                            final Boolean _tmp_6;
                            if (_tmpOrganized == null) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _tmpOrganized != 0;
                            }
                            _item.setOrganized(_tmp_6);
                            final Integer _tmpKeepOriginal;
                            // KeepOriginal uses the same three-state mapping as the other flag
                            // columns.
                            if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                                _tmpKeepOriginal = null;
                            } else {
                                _tmpKeepOriginal = cursor.getInt(_cursorIndexOfKeepOriginal);
                            }
                            final Boolean _tmp_7;
                            if (_tmpKeepOriginal == null) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _tmpKeepOriginal != 0;
                            }
                            _item.setKeepOriginal(_tmp_7);
                            final String _tmpLibraryId;
                            _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
                            _item.setLibraryId(_tmpLibraryId);
                            final String _tmpUserAccessTime;
                            _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
                            _item.setUserAccessTime(_tmpUserAccessTime);
                            final String _tmpUserAccessTimeInMills;
                            // Unlike the other millisecond columns, userAccessTimeInMills is read
                            // and stored as text. It is never parsed as a number here, so the
                            // value is kept exactly as written.
                            _tmpUserAccessTimeInMills = cursor.getString(_cursorIndexOfUserAccessTimeInMills);
                            _item.setUserAccessTimeInMills(_tmpUserAccessTimeInMills);
                            final String _tmpRecentAction;
                            _tmpRecentAction = cursor.getString(_cursorIndexOfRecentAction);
                            _item.setRecentAction(_tmpRecentAction);
                            final Integer _tmpConvEngineType;
                            // Kept as the raw stored integer. Values are not mapped to any named
                            // type here.
                            if (cursor.isNull(_cursorIndexOfConvEngineType)) {
                                _tmpConvEngineType = null;
                            } else {
                                _tmpConvEngineType = cursor.getInt(_cursorIndexOfConvEngineType);
                            }
                            _item.setConvEngineType(_tmpConvEngineType);
                            final Integer _tmpIsFolder;
                            // The isFolder column feeds setFolder. The column name and the setter
                            // name differ, and both must stay in step with the entity.
                            if (cursor.isNull(_cursorIndexOfIsFolder)) {
                                _tmpIsFolder = null;
                            } else {
                                _tmpIsFolder = cursor.getInt(_cursorIndexOfIsFolder);
                            }
                            final Boolean _tmp_8;
                            if (_tmpIsFolder == null) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _tmpIsFolder != 0;
                            }
                            _item.setFolder(_tmp_8);
                            // Each link column is its own serialized string, converted
                            // independently. Adding a link column means adding a lookup above and
                            // a conversion line here, or the field silently stays unset.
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
                            // ResourceType is a nullable Integer passed through as stored. It is
                            // separate from the text type column the query filters on.
                            if (cursor.isNull(_cursorIndexOfResourceType)) {
                                _tmpResourceType = null;
                            } else {
                                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
                            }
                            _item.setResourceType(_tmpResourceType);
                            // Four view-preference columns, plus viewPref further down, share one
                            // static converter. Each column is decoded on its own.
                            _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfFilesViewPref)));
                            _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfSharedViewPref)));
                            _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfUnreadViewPref)));
                            _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfIncomingfilesViewPref)));
                            final String _tmpCreator;
                            _tmpCreator = cursor.getString(_cursorIndexOfCreator);
                            _item.setCreator(_tmpCreator);
                            final Long _tmpUploadedTimeInMillisecond;
                            // Upload time follows the created/modified pattern: a nullable Long
                            // plus a separate text form in uploadedTime.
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
                            final String _tmp_9;
                            _tmp_9 = cursor.getString(_cursorIndexOfStorageInfo);
                            // Storage info is decoded by this DAO's own converter instance, not a
                            // static call. The same applies to resourceproperties and previewInfo
                            // below.
                            _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_9));
                            final String _tmpUserAccessTimeI18;
                            _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
                            _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
                            _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfViewPref)));
                            final Integer _tmpIsAppAssociated;
                            // App association uses the null/0/non-zero mapping, so an unset column
                            // reads back as null.
                            if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                                _tmpIsAppAssociated = null;
                            } else {
                                _tmpIsAppAssociated = cursor.getInt(_cursorIndexOfIsAppAssociated);
                            }
                            final Boolean _tmp_10;
                            if (_tmpIsAppAssociated == null) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _tmpIsAppAssociated != 0;
                            }
                            _item.setAppAssociated(_tmp_10);
                            final Integer _tmpIsFillableResource;
                            // Same three-state flag mapping as the other boolean columns.
                            if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                                _tmpIsFillableResource = null;
                            } else {
                                _tmpIsFillableResource = cursor.getInt(_cursorIndexOfIsFillableResource);
                            }
                            final Boolean _tmp_11;
                            if (_tmpIsFillableResource == null) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _tmpIsFillableResource != 0;
                            }
                            _item.setFillableResource(_tmp_11);
                            // These two link columns sit apart from the main link group but are
                            // decoded the same way.
                            _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfCustomMetaDataLinks)));
                            _item.setAppDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppDataLinks)));
                            final String _tmp_12;
                            _tmp_12 = cursor.getString(_cursorIndexOfResourceproperties);
                            _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_12));
                            final String _tmp_13;
                            _tmp_13 = cursor.getString(_cursorIndexOfPreviewInfo);
                            _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_13));
                            // The offline object built at the top of the loop is attached last,
                            // through the field rather than a setter. It is null exactly when all
                            // eight offline columns were NULL.
                            _item.offlineData = _tmpOfflineData;
                            _result.add(_item);
                        }
                        // An empty page yields an empty list, never null.
                        return _result;
                    }
                };
            }
        };
    }
}
