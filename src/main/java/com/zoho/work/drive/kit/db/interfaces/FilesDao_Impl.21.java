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
 * Maps rows of the filesInfo table onto FileDto objects for paged lists. Every column is read by
 * name, so this class must stay in step with the table schema and with FileDto's setters.
 */
public final class FilesDao_Impl implements FilesDao {
    /**
     * The database that page queries run against and whose invalidation tracker the data sources
     * register with.
     */
    private final RoomDatabase __db;

    /**
     * One instance per DAO, reused for every row decoded by every data source this DAO creates.
     */
    private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

    private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

    private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

    /**
     * Returns a paging factory over rows whose parentId and type match the given LIKE patterns,
     * newest created first. Nothing is read until a data source loads a page, and each page reruns
     * the query with its own LIMIT and OFFSET.
     */
    @Override
    public DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndType(String parentId, String type) {
        // Both filters use LIKE, not equality, so callers may pass % or _ wildcards. Plain values
        // match ASCII letters case-insensitively in SQLite. A null argument binds SQL NULL, and "x
        // LIKE NULL" is never true, so a null parentId or type yields no rows. Rows with a NULL
        // createdTimeInMillisecond sort after all dated rows under DESC.
        final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? ORDER BY  createdTimeInMillisecond DESC";
        // The argument count passed to acquire must equal the number of ? placeholders. Binding
        // indexes are 1-based, so the two filters go to 1 and 2 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null parentId binds SQL NULL instead of throwing; under LIKE this matches nothing.
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // Arguments are bound once, before the factory is returned, and every data source this
        // factory creates reuses the same bound statement. The filter cannot change after this
        // call returns, so a different parentId or type needs a new call.
        return new DataSource.Factory<Integer, FileDto>() {
            @Override
            public LimitOffsetDataSource<FileDto> create() {
                // The false flag runs each page query outside a transaction. Naming "filesInfo"
                // registers this source with the database's invalidation tracker. Any write to
                // that table invalidates the source, and the paging library then asks the factory
                // for a fresh one. Writes to other tables are not observed.
                return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
                    @Override
                    protected List<FileDto> convertRows(Cursor cursor) {
                        // Column indexes are looked up once per page, not once per row. The query
                        // is SELECT *, so if a column is renamed or dropped from filesInfo without
                        // updating this mapping, getColumnIndexOrThrow throws
                        // IllegalArgumentException on the first page load.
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
                        // convertRows receives a cursor holding one LIMIT/OFFSET page, so its
                        // count is at most the page size and presizes the list. An empty page
                        // returns an empty list, never null.
                        final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
                        // The cursor starts before its first row, so moveToNext both advances and
                        // tests. Each row of the page is visited once, in the query's descending
                        // order.
                        while (cursor.moveToNext()) {
                            final FileDto _item;
                            final OfflineData _tmpOfflineData;
                            // The embedded OfflineData is built only when at least one of its
                            // eight columns is non-null. A row where all eight are NULL leaves
                            // offlineData null rather than an object with every field unset. If a
                            // column is added to OfflineData, add it to this check too, or a row
                            // holding only that value would lose it.
                            if (!(cursor.isNull(_cursorIndexOfIsOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfIsOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                                _tmpOfflineData = new OfflineData();
                                final Integer _tmp;
                                // SQLite has no boolean type, so flags are stored as integers. The
                                // isNull check keeps NULL apart from 0, because Cursor.getInt
                                // returns 0 for a NULL cell. NULL stays null, 0 becomes false and
                                // any other value becomes true; for example 2 becomes true.
                                if (cursor.isNull(_cursorIndexOfIsOffline)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsOffline);
                                }
                                final Boolean _tmp_1;
                                if (_tmp == null) {
                                    _tmp_1 = null;
                                } else {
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
                                // This applies the same nullable int-to-Boolean rule as isOffline,
                                // written inline: NULL gives null, 0 gives false, any non-zero
                                // value gives true.
                                _tmpOfflineData.setIsOfflineParentFolder(_tmp_3 == null ? null : _tmp_3 != 0);
                                // Text columns need no isNull check, since getString already
                                // returns null for a NULL cell.
                                _tmpOfflineData.setDownloadPath(cursor.getString(_cursorIndexOfDownloadPath));
                                final Integer _tmp_4;
                                if (cursor.isNull(_cursorIndexOfDownloadPercentage)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = cursor.getInt(_cursorIndexOfDownloadPercentage);
                                }
                                _tmpOfflineData.setDownloadPercentage(_tmp_4);
                                final Long _tmp_5;
                                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = cursor.getLong(_cursorIndexOfOfflineTime);
                                }
                                _tmpOfflineData.setOfflineTime(_tmp_5);
                                _tmpOfflineData.setRootParentID(cursor.getString(_cursorIndexOfRootParentID));
                                _tmpOfflineData.setFolderDownloadStatus(cursor.getString(_cursorIndexOfFolderDownloadStatus));
                            } else {
                                _tmpOfflineData = null;
                            }
                            // Each row gets a new FileDto, so no values carry over from one row to
                            // the next.
                            _item = new FileDto();
                            final String _tmpResourceId;
                            _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
                            _item.setResourceId(_tmpResourceId);
                            final Integer _tmp_6;
                            // favorite follows the same nullable flag rule: NULL gives null, 0
                            // gives false, non-zero gives true.
                            if (cursor.isNull(_cursorIndexOfFavorite)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = cursor.getInt(_cursorIndexOfFavorite);
                            }
                            final Boolean _tmpFavorite;
                            if (_tmp_6 == null) {
                                _tmpFavorite = null;
                            } else {
                                _tmpFavorite = _tmp_6 != 0;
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
                            if (cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            }
                            _item.setStatus(_tmpStatus);
                            final Long _tmpCreatedTimeInMillisecond;
                            // Numeric columns are read into a boxed Long or Integer behind an
                            // isNull check. Without the check, a missing time would arrive as 0
                            // and look the same as a stored zero.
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
                            final Integer _tmp_7;
                            if (cursor.isNull(_cursorIndexOfLocked)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = cursor.getInt(_cursorIndexOfLocked);
                            }
                            final Boolean _tmpLocked;
                            if (_tmp_7 == null) {
                                _tmpLocked = null;
                            } else {
                                _tmpLocked = _tmp_7 != 0;
                            }
                            _item.setLocked(_tmpLocked);
                            // lockStatus stays a nullable Integer, unlike the boolean locked flag
                            // above, so any stored number passes through unchanged.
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
                            final Integer _tmp_8;
                            if (cursor.isNull(_cursorIndexOfUnread)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = cursor.getInt(_cursorIndexOfUnread);
                            }
                            final Boolean _tmpUnread;
                            if (_tmp_8 == null) {
                                _tmpUnread = null;
                            } else {
                                _tmpUnread = _tmp_8 != 0;
                            }
                            _item.setUnread(_tmpUnread);
                            // The three badge counts are read as Long, so values beyond the int
                            // range are kept.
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
                            // The converter receives the raw column string, which is null when the
                            // cell is NULL. What comes back for null is decided by
                            // CapabilitiesConverters.
                            _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(cursor.getString(_cursorIndexOfCapabilities)));
                            final Integer _tmp_9;
                            if (cursor.isNull(_cursorIndexOfHasFolders)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = cursor.getInt(_cursorIndexOfHasFolders);
                            }
                            final Boolean _tmpHasFolders;
                            if (_tmp_9 == null) {
                                _tmpHasFolders = null;
                            } else {
                                _tmpHasFolders = _tmp_9 != 0;
                            }
                            _item.setHasFolders(_tmpHasFolders);
                            final Integer _tmp_10;
                            if (cursor.isNull(_cursorIndexOfOrganized)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = cursor.getInt(_cursorIndexOfOrganized);
                            }
                            final Boolean _tmpOrganized;
                            if (_tmp_10 == null) {
                                _tmpOrganized = null;
                            } else {
                                _tmpOrganized = _tmp_10 != 0;
                            }
                            _item.setOrganized(_tmpOrganized);
                            final Integer _tmp_11;
                            if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = cursor.getInt(_cursorIndexOfKeepOriginal);
                            }
                            final Boolean _tmpKeepOriginal;
                            if (_tmp_11 == null) {
                                _tmpKeepOriginal = null;
                            } else {
                                _tmpKeepOriginal = _tmp_11 != 0;
                            }
                            _item.setKeepOriginal(_tmpKeepOriginal);
                            final String _tmpLibraryId;
                            _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
                            _item.setLibraryId(_tmpLibraryId);
                            final String _tmpUserAccessTime;
                            _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
                            _item.setUserAccessTime(_tmpUserAccessTime);
                            final String _tmpUserAccessTimeInMills;
                            // userAccessTimeInMills is read as a String, unlike the other
                            // millisecond columns, so the DTO receives it as text.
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
                            final Integer _tmp_12;
                            if (cursor.isNull(_cursorIndexOfIsFolder)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = cursor.getInt(_cursorIndexOfIsFolder);
                            }
                            final Boolean _tmpIsFolder;
                            if (_tmp_12 == null) {
                                _tmpIsFolder = null;
                            } else {
                                _tmpIsFolder = _tmp_12 != 0;
                            }
                            // The isFolder column feeds setFolder. isAppAssociated and
                            // isFillableResource below likewise map to setters without the "is"
                            // prefix.
                            _item.setFolder(_tmpIsFolder);
                            // Each links column holds one text value decoded by the same
                            // LinksConverters call. All these setters accept the same type, so
                            // swapping a column and a setter would still compile; keep each line's
                            // column and setter matched by name.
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
                            // resourceType is kept as a nullable Integer; NULL reaches the DTO as
                            // null, not 0.
                            final Integer _tmpResourceType;
                            if (cursor.isNull(_cursorIndexOfResourceType)) {
                                _tmpResourceType = null;
                            } else {
                                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
                            }
                            _item.setResourceType(_tmpResourceType);
                            // The four view-preference columns share one converter and one value
                            // type. As with the links, only the names tie each column to its
                            // setter.
                            _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfFilesViewPref)));
                            _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfSharedViewPref)));
                            _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfUnreadViewPref)));
                            _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfIncomingfilesViewPref)));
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
                            _item.setAppEntityLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppEntityLinks)));
                            final String _tmp_13;
                            _tmp_13 = cursor.getString(_cursorIndexOfStorageInfo);
                            // storageInfo, resourceproperties and previewInfo are decoded through
                            // converter instances held in fields of this DAO, while the other
                            // converters are called statically. These instances are shared by
                            // every row of every page.
                            _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_13));
                            final String _tmpUserAccessTimeI18;
                            _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
                            _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
                            _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(cursor.getString(_cursorIndexOfViewPref)));
                            final Integer _tmp_14;
                            if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = cursor.getInt(_cursorIndexOfIsAppAssociated);
                            }
                            final Boolean _tmpIsAppAssociated;
                            if (_tmp_14 == null) {
                                _tmpIsAppAssociated = null;
                            } else {
                                _tmpIsAppAssociated = _tmp_14 != 0;
                            }
                            _item.setAppAssociated(_tmpIsAppAssociated);
                            final Integer _tmp_15;
                            if (cursor.isNull(_cursorIndexOfIsFillableResource)) {
                                _tmp_15 = null;
                            } else {
                                _tmp_15 = cursor.getInt(_cursorIndexOfIsFillableResource);
                            }
                            final Boolean _tmpIsFillableResource;
                            if (_tmp_15 == null) {
                                _tmpIsFillableResource = null;
                            } else {
                                _tmpIsFillableResource = _tmp_15 != 0;
                            }
                            _item.setFillableResource(_tmpIsFillableResource);
                            _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfCustomMetaDataLinks)));
                            _item.setAppDataLinks(LinksConverters.setLinksObject(cursor.getString(_cursorIndexOfAppDataLinks)));
                            final String _tmp_16;
                            _tmp_16 = cursor.getString(_cursorIndexOfResourceproperties);
                            _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_16));
                            final String _tmp_17;
                            _tmp_17 = cursor.getString(_cursorIndexOfPreviewInfo);
                            _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_17));
                            // offlineData is assigned to the field directly, not through a setter,
                            // and after every other field. It was built before the FileDto because
                            // it depends only on the cursor. It is null when all of its columns
                            // were NULL.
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
