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
 * Room DAO implementation that loads FileDto rows from the filesInfo table as a paged list. Every
 * column of the row is copied into the DTO, and JSON-like text columns go through the converters.
 */
public final class FilesDao_Impl implements FilesDao {
    /**
     * Database handle that each LimitOffsetDataSource uses to run the page queries and to watch
     * the filesInfo table for changes.
     */
    private final RoomDatabase __db;

    /**
     * One converter instance per DAO, shared by every row of every page this DAO loads. The other
     * converters are called through static methods and need no instance.
     */
    private final StorageInfoConverter __storageInfoConverter = new StorageInfoConverter();

    private final ResourcePropertyConverter __resourcePropertyConverter = new ResourcePropertyConverter();

    private final PreviewInfoConverter __previewInfoConverter = new PreviewInfoConverter();

    /**
     * Returns a factory of paged sources for filesInfo rows sorted by name. The three arguments
     * are bound once, here, and every data source the factory creates reuses that same bound
     * statement. To query with different arguments, call this method again rather than reusing the
     * old factory.
     */
    @Override
    public DataSource.Factory<Integer, FileDto> getFilesWithNameAndTypeASC(final String parentID,
                                                                           final String type1,
                                                                           final String type2) {
        // The three arguments are LIKE patterns, so '%' and '_' inside them act as wildcards. A
        // null argument binds SQL NULL, and a LIKE test against NULL is never a match. The
        // argument count (3) passed to acquire below must match the number of '?' placeholders in
        // this string.
        final String _sql = "SELECT * from filesInfo where parentId like ? and type like ? or type like ? ORDER BY  name ASC";
        // Takes a pooled statement with room for exactly three bound arguments. If a placeholder
        // is added to the SQL and this count is not raised, binding the new index fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Bind indexes are 1-based and follow the order of the '?' marks: 1 is parentID, 2 is
        // type1 and 3 is type2.
        int _argIndex = 1;
        // Null is bound as SQL NULL instead of being passed to bindString.
        if (parentID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentID);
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
        // The Integer key of the factory is a row position, because the source pages by LIMIT and
        // OFFSET over the sorted result.
        return new DataSource.Factory<Integer, FileDto>() {
            @Override
            public LimitOffsetDataSource<FileDto> create() {
                // The false argument means a page query is not wrapped in a transaction. Passing
                // "filesInfo" makes the source invalidate itself whenever that table changes, so
                // the pager then builds a fresh source from create().
                return new LimitOffsetDataSource<FileDto>(__db, _statement, false, "filesInfo") {
                    // Maps one page of rows to DTOs. It is called once per page load, so the
                    // column lookups below run once per page rather than once per row.
                    @Override
                    protected List<FileDto> convertRows(Cursor cursor) {
                        // Columns are looked up by name because the query uses SELECT *, which
                        // gives no fixed column order. If any of these columns is missing from
                        // filesInfo, the lookup throws and the whole page fails to load. Renaming
                        // a column therefore means changing its name here as well.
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
                        // The column name keeps its "is" prefix while the local name drops it. The
                        // same holds for isOffline and isOfflineParentFolder below.
                        final int _cursorIndexOfFillableResource = CursorUtil.getColumnIndexOrThrow(cursor, "isFillableResource");
                        final int _cursorIndexOfCustomMetaDataLinks = CursorUtil.getColumnIndexOrThrow(cursor, "customMetaDataLinks");
                        final int _cursorIndexOfAppDataLinks = CursorUtil.getColumnIndexOrThrow(cursor, "appDataLinks");
                        final int _cursorIndexOfResourceproperties = CursorUtil.getColumnIndexOrThrow(cursor, "resourceproperties");
                        final int _cursorIndexOfPreviewInfo = CursorUtil.getColumnIndexOrThrow(cursor, "previewInfo");
                        final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "isOffline");
                        final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "offlineStatus");
                        final int _cursorIndexOfOfflineParentFolder = CursorUtil.getColumnIndexOrThrow(cursor, "isOfflineParentFolder");
                        final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPath");
                        final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "downloadPercentage");
                        final int _cursorIndexOfOfflineTime = CursorUtil.getColumnIndexOrThrow(cursor, "offlineTime");
                        final int _cursorIndexOfRootParentID = CursorUtil.getColumnIndexOrThrow(cursor, "rootParentID");
                        final int _cursorIndexOfFolderDownloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "folderDownloadStatus");
                        // The list is sized to the page's row count, so it never has to grow while
                        // rows are added.
                        final List<FileDto> _result = new ArrayList<FileDto>(cursor.getCount());
                        // The cursor starts before the first row, so moveToNext both advances and
                        // stops the loop after the last row. An empty page gives an empty list,
                        // never null.
                        while(cursor.moveToNext()) {
                            // The embedded offline data stays null when all of its columns are null
                            final OfflineData _tmpOfflineData;
                            // A new column added to OfflineData must also be added to this
                            // all-null test. If it is left out, a row whose only offline value
                            // sits in that column would still map to a null offlineData.
                            if (! (cursor.isNull(_cursorIndexOfOffline) && cursor.isNull(_cursorIndexOfOfflineStatus) && cursor.isNull(_cursorIndexOfOfflineParentFolder) && cursor.isNull(_cursorIndexOfDownloadPath) && cursor.isNull(_cursorIndexOfDownloadPercentage) && cursor.isNull(_cursorIndexOfOfflineTime) && cursor.isNull(_cursorIndexOfRootParentID) && cursor.isNull(_cursorIndexOfFolderDownloadStatus))) {
                                _tmpOfflineData = new OfflineData();
                                final Integer _tmpOffline;
                                // isNull is checked first because getInt would read a NULL column
                                // as 0. That would turn "unknown" into "false" after the boolean
                                // step.
                                if (cursor.isNull(_cursorIndexOfOffline)) {
                                    _tmpOffline = null;
                                } else {
                                    _tmpOffline = cursor.getInt(_cursorIndexOfOffline);
                                }
                                // The flag is stored as an INTEGER and kept three-valued. NULL
                                // stays null, 0 becomes false, and any other value becomes true,
                                // so 1 and 2 both give true.
                                final Boolean _tmp_1;
                                if (_tmpOffline == null) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _tmpOffline != 0;
                                }
                                _tmpOfflineData.setIsOffline(_tmp_1);
                                final Integer _tmpOfflineStatus;
                                if (cursor.isNull(_cursorIndexOfOfflineStatus)) {
                                    _tmpOfflineStatus = null;
                                } else {
                                    _tmpOfflineStatus = cursor.getInt(_cursorIndexOfOfflineStatus);
                                }
                                _tmpOfflineData.setOfflineStatus(_tmpOfflineStatus);
                                final Integer _tmpOfflineParentFolder;
                                if (cursor.isNull(_cursorIndexOfOfflineParentFolder)) {
                                    _tmpOfflineParentFolder = null;
                                } else {
                                    _tmpOfflineParentFolder = cursor.getInt(_cursorIndexOfOfflineParentFolder);
                                }
                                final Boolean _tmp_2;
                                if (_tmpOfflineParentFolder == null) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _tmpOfflineParentFolder != 0;
                                }
                                _tmpOfflineData.setIsOfflineParentFolder(_tmp_2);
                                // getString returns null for a NULL column, so no separate isNull
                                // check is needed for text columns.
                                _tmpOfflineData.setDownloadPath(cursor.getString(_cursorIndexOfDownloadPath));
                                final Integer _tmpDownloadPercentage;
                                if (cursor.isNull(_cursorIndexOfDownloadPercentage)) {
                                    _tmpDownloadPercentage = null;
                                } else {
                                    _tmpDownloadPercentage = cursor.getInt(_cursorIndexOfDownloadPercentage);
                                }
                                _tmpOfflineData.setDownloadPercentage(_tmpDownloadPercentage);
                                // Read as a Long to keep the full 64-bit value. getInt would cut
                                // off millisecond-sized numbers.
                                final Long _tmpOfflineTime;
                                if (cursor.isNull(_cursorIndexOfOfflineTime)) {
                                    _tmpOfflineTime = null;
                                } else {
                                    _tmpOfflineTime = cursor.getLong(_cursorIndexOfOfflineTime);
                                }
                                _tmpOfflineData.setOfflineTime(_tmpOfflineTime);
                                _tmpOfflineData.setRootParentID(cursor.getString(_cursorIndexOfRootParentID));
                                _tmpOfflineData.setFolderDownloadStatus(cursor.getString(_cursorIndexOfFolderDownloadStatus));
                            }  else  {
                                _tmpOfflineData = null;
                            }
                            final FileDto _item;
                            // A new DTO is built for each row. Every field is set from its column,
                            // and unlike the embedded offline data, the DTO is never skipped when
                            // its columns are null.
                            _item = new FileDto();
                            final String _tmpResourceId;
                            // Text columns are copied as-is, and a NULL column leaves the field
                            // null.
                            _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
                            _item.setResourceId(_tmpResourceId);
                            // Same NULL/0/non-zero to null/false/true mapping as the offline
                            // flags. It is repeated below for locked, unread, hasFolders,
                            // organized, keepOriginal, isFolder, isAppAssociated and
                            // isFillableResource.
                            final Boolean _tmpFavorite;
                            final Integer _tmp_3;
                            if (cursor.isNull(_cursorIndexOfFavorite)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = cursor.getInt(_cursorIndexOfFavorite);
                            }
                            if (_tmp_3 == null) {
                                _tmpFavorite = null;
                            } else {
                                _tmpFavorite = _tmp_3 != 0;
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
                            // Integer columns read through isNull first, so NULL stays null
                            // instead of becoming 0.
                            final Integer _tmpStatus;
                            if (cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            }
                            _item.setStatus(_tmpStatus);
                            // Millisecond timestamps and badge counts are read as Long, so values
                            // beyond the int range survive. The matching createdTime, modifiedTime
                            // and openedTime columns are separate text fields and are copied as
                            // strings.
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
                            final Integer _tmp_4;
                            if (cursor.isNull(_cursorIndexOfLocked)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = cursor.getInt(_cursorIndexOfLocked);
                            }
                            if (_tmp_4 == null) {
                                _tmpLocked = null;
                            } else {
                                _tmpLocked = _tmp_4 != 0;
                            }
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
                            final Integer _tmp_5;
                            if (cursor.isNull(_cursorIndexOfUnread)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = cursor.getInt(_cursorIndexOfUnread);
                            }
                            if (_tmp_5 == null) {
                                _tmpUnread = null;
                            } else {
                                _tmpUnread = _tmp_5 != 0;
                            }
                            _item.setUnread(_tmpUnread);
                            // Badge counts keep NULL as null, so a missing count can be told apart
                            // from a count of zero.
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
                            // Capabilities are stored as one text column and rebuilt into an
                            // object by the converter. The column is read with getString, so the
                            // converter receives null for a NULL column.
                            final String _tmp_6;
                            _tmp_6 = cursor.getString(_cursorIndexOfCapabilities);
                            _item.setCapabilities(CapabilitiesConverters.setCapabilitiesObject(_tmp_6));
                            final Boolean _tmpHasFolders;
                            final Integer _tmp_7;
                            if (cursor.isNull(_cursorIndexOfHasFolders)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = cursor.getInt(_cursorIndexOfHasFolders);
                            }
                            if (_tmp_7 == null) {
                                _tmpHasFolders = null;
                            } else {
                                _tmpHasFolders = _tmp_7 != 0;
                            }
                            _item.setHasFolders(_tmpHasFolders);
                            final Boolean _tmpOrganized;
                            final Integer _tmp_8;
                            if (cursor.isNull(_cursorIndexOfOrganized)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = cursor.getInt(_cursorIndexOfOrganized);
                            }
                            if (_tmp_8 == null) {
                                _tmpOrganized = null;
                            } else {
                                _tmpOrganized = _tmp_8 != 0;
                            }
                            _item.setOrganized(_tmpOrganized);
                            final Boolean _tmpKeepOriginal;
                            final Integer _tmp_9;
                            if (cursor.isNull(_cursorIndexOfKeepOriginal)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = cursor.getInt(_cursorIndexOfKeepOriginal);
                            }
                            if (_tmp_9 == null) {
                                _tmpKeepOriginal = null;
                            } else {
                                _tmpKeepOriginal = _tmp_9 != 0;
                            }
                            _item.setKeepOriginal(_tmpKeepOriginal);
                            final String _tmpLibraryId;
                            _tmpLibraryId = cursor.getString(_cursorIndexOfLibraryId);
                            _item.setLibraryId(_tmpLibraryId);
                            final String _tmpUserAccessTime;
                            _tmpUserAccessTime = cursor.getString(_cursorIndexOfUserAccessTime);
                            _item.setUserAccessTime(_tmpUserAccessTime);
                            // This column is read as text, unlike the other millisecond columns,
                            // which are read as Long.
                            final String _tmpUserAccessTimeInMills;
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
                            final Integer _tmp_10;
                            if (cursor.isNull(_cursorIndexOfIsFolder)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = cursor.getInt(_cursorIndexOfIsFolder);
                            }
                            if (_tmp_10 == null) {
                                _tmpIsFolder = null;
                            } else {
                                _tmpIsFolder = _tmp_10 != 0;
                            }
                            // The column is isFolder but the setter is setFolder. The same pattern
                            // applies to setAppAssociated and setFillableResource further down.
                            _item.setFolder(_tmpIsFolder);
                            // Each links column is a separate text column decoded by the same
                            // static links converter. The order of these reads does not matter,
                            // because each uses its own looked-up index.
                            final String _tmp_11;
                            _tmp_11 = cursor.getString(_cursorIndexOfSelfLinks);
                            _item.setSelfLinks(LinksConverters.setLinksObject(_tmp_11));
                            final String _tmp_12;
                            _tmp_12 = cursor.getString(_cursorIndexOfFilesLinks);
                            _item.setFilesLinks(LinksConverters.setLinksObject(_tmp_12));
                            final String _tmp_13;
                            _tmp_13 = cursor.getString(_cursorIndexOfFoldersLinks);
                            _item.setFoldersLinks(LinksConverters.setLinksObject(_tmp_13));
                            final String _tmp_14;
                            _tmp_14 = cursor.getString(_cursorIndexOfPermissionLinks);
                            _item.setPermissionLinks(LinksConverters.setLinksObject(_tmp_14));
                            final String _tmp_15;
                            _tmp_15 = cursor.getString(_cursorIndexOfAccessdataLinks);
                            _item.setAccessdataLinks(LinksConverters.setLinksObject(_tmp_15));
                            final String _tmp_16;
                            _tmp_16 = cursor.getString(_cursorIndexOfTimelineLinks);
                            _item.setTimelineLinks(LinksConverters.setLinksObject(_tmp_16));
                            final String _tmp_17;
                            _tmp_17 = cursor.getString(_cursorIndexOfCommentsLink);
                            _item.setCommentsLink(LinksConverters.setLinksObject(_tmp_17));
                            final String _tmp_18;
                            _tmp_18 = cursor.getString(_cursorIndexOfVersionsLinks);
                            _item.setVersionsLinks(LinksConverters.setLinksObject(_tmp_18));
                            final String _tmp_19;
                            _tmp_19 = cursor.getString(_cursorIndexOfParentFoldersLink);
                            _item.setParentFoldersLink(LinksConverters.setLinksObject(_tmp_19));
                            final String _tmp_20;
                            _tmp_20 = cursor.getString(_cursorIndexOfResourcepropertiesLink);
                            _item.setResourcepropertiesLink(LinksConverters.setLinksObject(_tmp_20));
                            final String _tmp_21;
                            _tmp_21 = cursor.getString(_cursorIndexOfBreadcrumbsLink);
                            _item.setBreadcrumbsLink(LinksConverters.setLinksObject(_tmp_21));
                            final String _tmp_22;
                            _tmp_22 = cursor.getString(_cursorIndexOfPreviewInfoLinks);
                            _item.setPreviewInfoLinks(LinksConverters.setLinksObject(_tmp_22));
                            final String _tmp_23;
                            _tmp_23 = cursor.getString(_cursorIndexOfAccessChartDataLinks);
                            _item.setAccessChartDataLinks(LinksConverters.setLinksObject(_tmp_23));
                            final String _tmp_24;
                            _tmp_24 = cursor.getString(_cursorIndexOfLinksoflinks);
                            _item.setLinksoflinks(LinksConverters.setLinksObject(_tmp_24));
                            final String _tmp_25;
                            _tmp_25 = cursor.getString(_cursorIndexOfPublicLinkofLinks);
                            _item.setPublicLinkofLinks(LinksConverters.setLinksObject(_tmp_25));
                            final String _tmp_26;
                            _tmp_26 = cursor.getString(_cursorIndexOfUnzipLinks);
                            _item.setUnzipLinks(LinksConverters.setLinksObject(_tmp_26));
                            final String _tmp_27;
                            _tmp_27 = cursor.getString(_cursorIndexOfPreviewZipLinks);
                            _item.setPreviewZipLinks(LinksConverters.setLinksObject(_tmp_27));
                            final String _tmp_28;
                            _tmp_28 = cursor.getString(_cursorIndexOfImportFileLinks);
                            _item.setImportFileLinks(LinksConverters.setLinksObject(_tmp_28));
                            final String _tmp_29;
                            _tmp_29 = cursor.getString(_cursorIndexOfCopyLinks);
                            _item.setCopyLinks(LinksConverters.setLinksObject(_tmp_29));
                            // The resource type is an Integer that keeps NULL as null, not a
                            // Boolean, so values other than 0 and 1 are passed through unchanged.
                            final Integer _tmpResourceType;
                            if (cursor.isNull(_cursorIndexOfResourceType)) {
                                _tmpResourceType = null;
                            } else {
                                _tmpResourceType = cursor.getInt(_cursorIndexOfResourceType);
                            }
                            _item.setResourceType(_tmpResourceType);
                            // The four view-preference columns, and viewPref below, all share one
                            // static converter and are decoded independently of each other.
                            final String _tmp_30;
                            _tmp_30 = cursor.getString(_cursorIndexOfFilesViewPref);
                            _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
                            final String _tmp_31;
                            _tmp_31 = cursor.getString(_cursorIndexOfSharedViewPref);
                            _item.setSharedViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
                            final String _tmp_32;
                            _tmp_32 = cursor.getString(_cursorIndexOfUnreadViewPref);
                            _item.setUnreadViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_32));
                            final String _tmp_33;
                            _tmp_33 = cursor.getString(_cursorIndexOfIncomingfilesViewPref);
                            _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_33));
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
                            final String _tmp_34;
                            _tmp_34 = cursor.getString(_cursorIndexOfAppEntityLinks);
                            _item.setAppEntityLinks(LinksConverters.setLinksObject(_tmp_34));
                            // Decoded through this DAO's own converter instance, which every row
                            // shares. The same holds for resourceproperties and previewInfo below.
                            final String _tmp_35;
                            _tmp_35 = cursor.getString(_cursorIndexOfStorageInfo);
                            _item.setStorageInfo(__storageInfoConverter.setStorageInfoObject(_tmp_35));
                            final String _tmpUserAccessTimeI18;
                            _tmpUserAccessTimeI18 = cursor.getString(_cursorIndexOfUserAccessTimeI18);
                            _item.setUserAccessTimeI18(_tmpUserAccessTimeI18);
                            final String _tmp_36;
                            _tmp_36 = cursor.getString(_cursorIndexOfViewPref);
                            _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_36));
                            final Boolean _tmpIsAppAssociated;
                            final Integer _tmp_37;
                            if (cursor.isNull(_cursorIndexOfIsAppAssociated)) {
                                _tmp_37 = null;
                            } else {
                                _tmp_37 = cursor.getInt(_cursorIndexOfIsAppAssociated);
                            }
                            if (_tmp_37 == null) {
                                _tmpIsAppAssociated = null;
                            } else {
                                _tmpIsAppAssociated = _tmp_37 != 0;
                            }
                            _item.setAppAssociated(_tmpIsAppAssociated);
                            final Boolean _tmpFillableResource;
                            final Integer _tmp_38;
                            if (cursor.isNull(_cursorIndexOfFillableResource)) {
                                _tmp_38 = null;
                            } else {
                                _tmp_38 = cursor.getInt(_cursorIndexOfFillableResource);
                            }
                            if (_tmp_38 == null) {
                                _tmpFillableResource = null;
                            } else {
                                _tmpFillableResource = _tmp_38 != 0;
                            }
                            _item.setFillableResource(_tmpFillableResource);
                            final String _tmp_39;
                            _tmp_39 = cursor.getString(_cursorIndexOfCustomMetaDataLinks);
                            _item.setCustomMetaDataLinks(LinksConverters.setLinksObject(_tmp_39));
                            final String _tmp_40;
                            _tmp_40 = cursor.getString(_cursorIndexOfAppDataLinks);
                            _item.setAppDataLinks(LinksConverters.setLinksObject(_tmp_40));
                            final String _tmp_41;
                            // Resource properties and preview info go through instance converters,
                            // while the links and view preferences go through static ones.
                            _tmp_41 = cursor.getString(_cursorIndexOfResourceproperties);
                            _item.setResourceproperties(__resourcePropertyConverter.setResourcePropertyObject(_tmp_41));
                            final String _tmp_42;
                            _tmp_42 = cursor.getString(_cursorIndexOfPreviewInfo);
                            _item.setPreviewInfo(__previewInfoConverter.setPreviewInfoObject(_tmp_42));
                            // The embedded offline object is attached last. It is null for rows
                            // whose eight offline columns are all NULL, so callers must check it
                            // before use.
                            _item.offlineData = _tmpOfflineData;
                            _result.add(_item);
                        }
                        // The list holds only the rows of this page, in the cursor's order, which
                        // follows the query's ORDER BY on name.
                        return _result;
                    }
                };
            }
        };
    }
    
}
