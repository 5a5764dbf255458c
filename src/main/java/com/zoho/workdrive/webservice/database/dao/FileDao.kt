/*
 * Declares the Room queries for cached file rows. Callers insert and replace server listings,
 * patch single columns such as name, favourite, read state, upload progress and offline state, and
 * delete cached listings while keeping rows kept for offline use. Listings come back either as
 * plain lists or as Paging PagingSources that Room invalidates when the table changes. Some
 * listings take a caller-built SupportSQLiteQuery instead of a fixed statement.
 */
package com.zoho.workdrive.webservice.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

import com.zoho.workdrive.webservice.data.FileLabel
import com.zoho.workdrive.webservice.data.model.FileInfo

@Dao
interface FileDao {

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so a re-fetched
     * file overwrites the cached copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFile(file: FileInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFileList(fileList: List<FileInfo>)

    /**
     * Matches the row by primary key and changes nothing if no such row exists.
     */
    @Update
    suspend fun updateFile(file: FileInfo)

    /**
     * Returns null when no row has this resourceId.
     */
    @Query("select * from file where resourceId=:resourceId")
    fun getFileWithId(resourceId: String): FileInfo?

    @Query("select * from files")
    fun getAllFilesList(): List<FileInfo>

    /**
     * Writes all eight offline-related columns in one statement. A null argument stores NULL in
     * its column rather than leaving it unchanged.
     */
    @Query("update files set is_offline =:offline," +
            "offline_status =:offlineStatus," +
            "offline_parent_folder =:offlineParentFolder," +
            "downloadpath= :downloadPath," +
            "download_percentage =:downloadPercentage," +
            "offline_time =:offlineTime," +
            "folder_download_status =:folderDownloadStatus," +
            "root_parentid = :rootParentID where resource_id=:resourceId")
    /**
     * Despite the name, this overload sets only offline state; the two-argument overload below
     * sets the favourite flag.
     */
    fun updateFavouriteField(resourceId: String?, offline: Boolean?,
                             offlineStatus: Int?, offlineParentFolder: Boolean?,
                             downloadPath: String?, downloadPercentage: Int?,
                             offlineTime: Long?, rootParentID: String?, folderDownloadStatus: String?)

    @Query("update file set favorite =:favourite where resourceId=:resourceId")
    fun updateFavouriteField(resourceId: String?, favourite: Boolean)

    /**
     * Room expands the list into one bind argument per id; an empty list matches no rows.
     */
    @Query("update files set is_favourite =:favourite where resource_id in (:resourceId)")
    fun updateFavouriteListField(resourceId: List<String>, favourite: Boolean)

    @Query("update file set name =:name where resourceId=:resourceId")
    fun updateField(resourceId: String, name: String)

    @Query("select name from file where resourceId =:resourceId")
    fun getFileName(resourceId: String?): String?

    @Query("update files set download_status =:status where resource_id in (:resourceIds)")
    fun updateFileListStatus(resourceIds:List<String>, status: Int)

    /**
     * Storing a List<FileLabel> in one column relies on a converter from the database's
     * WorkDriveConverters.
     */
    @Query("update file set fileLabel =:fileLabels where resourceId=:resourceId")
    fun updateLabelField(resourceId: String, fileLabels: List<FileLabel>)

    @Query("select * from files where download_status =2")
    fun getPendingUploads(): List<FileInfo>

    /**
     * Progress and status are set in the same statement, so a reader never sees one updated
     * without the other.
     */
    @Query("update files set upload_progress =:completedRatio , download_status =:uploadStatus where resource_id=:resourceId")
    fun updateUploadProgress(resourceId: String, completedRatio: Int, uploadStatus: Int)

    /**
     * Resets the offline columns to fixed defaults and zeroes last_modified_time, but keeps the
     * row itself.
     */
    @Query("update files set is_offline = 0, offline_status =-1, downloadpath = '' , download_percentage = 0, folder_download_status = '', last_modified_time = 0  where resource_id=:resourceId")
    fun removeOffline(resourceId: String)

    @Query("select * from files where is_offline =1 and parent_id =:resourceId")
    fun getOfflineFiles(resourceId: String): List<FileInfo>

    @Query("delete from file ")
    fun clearFiles()

    /**
     * Newest first, and Room invalidates the source when the table changes, so the pager reloads.
     */
    @Query("select * from files where is_unread = 1 and library_id =:libraryId order by modified_time desc")
    fun getUnReadFilesPagingList(libraryId: String?): PagingSource<Int, FileInfo>

    /**
     * ifnull counts a NULL offline flag as 0, so those rows are deleted too; only rows marked
     * offline stay.
     */
    @Query("delete from file where parentId=:parentID and ifnull(isOffline, 0) =0")
    suspend fun delete(parentID: String)

    /**
     * This and the next three deletes each clear one cached listing while keeping rows marked
     * offline.
     */
    @Query("delete from files where is_offline =0 and recent=1")
    suspend fun deleteRecentFiles()

    @Query("delete from files where is_offline =0 and labelled=1")
    suspend fun deleteLabeledFiles()

    @Query("delete from files where is_offline =0 and shared_workspace=1")
    suspend fun deleteSharedWithMeFiles()

    @Query("delete from files where is_offline =0 and is_favourite=1")
    suspend fun deleteFavouriteFiles()

    /**
     * Matches the row to delete by primary key only.
     */
    @Delete
    fun delete(file: FileInfo)

    @Query("delete from file where resourceId=:resourceId")
    fun deleteWithResId(resourceId: String)

    /**
     * An empty list deletes nothing.
     */
    @Query("delete from file where resourceId in (:resourceIds)")
    fun deleteWithResIds(resourceIds: List<String>)

    /**
     * Sets the flag on every file in the workspace, not just one.
     */
    @Query("update file set isUnread =:unread where libraryId =:workspaceId")
    fun updateWorkspaceAsRead(workspaceId: String, unread: Boolean)

    @Query("update file set isUnread =:unread where resourceId=:resourceId")
    fun updateFileAsRead(resourceId: String, unread: Boolean)

    /**
     * Null arguments store NULL in the matching columns.
     */
    @Query("Update file set watch =:watch , notifybell =:notifybell , notifyemail =:notifyemail where resourceId=:resourceId")
    fun updateWatchPreference(resourceId: String, watch: Boolean?, notifybell: Boolean?, notifyemail: Boolean?)

    @Query("select * from files where library_id = 'top' and is_offline != 0 and labelled != 1 order by modified_time desc")
    fun getSharedWithMePagerFileList(): List<FileInfo>

    @Query("select * from files where parent_id = :parentID and labelled != 1 order by modified_time desc")
    fun getPagerFileList(parentID: String): List<FileInfo>

    /**
     * The caller builds the SQL and must select columns that map to FileInfo.
     */
    @RawQuery
    fun getFileList(query: SupportSQLiteQuery): List<FileInfo>

    /**
     * A NULL label flag counts as not labelled, so such rows are included.
     */
    @Query("select * from file where parentId = :parentID and ifnull(isLabeled, 0) != 1 order by modifiedTimeInMillisecond desc")
    fun getFileList(parentID: String): List<FileInfo>

    /**
     * Room rewrites "select *" to fetch only the columns FileInfo uses.
     */
    @Query("select * from files where parent_id = :parentID order by modified_time desc")
    @RewriteQueriesToDropUnusedColumns
    fun getFilePagingList(parentID: String): PagingSource<Int, FileInfo>



    /**
     * Example: limit 20 with offset 40 returns the 41st to 60th rows, newest first.
     */
    @Query("select * from file where parentId =:parentID order by modifiedTimeInMillisecond desc LIMIT :limit OFFSET :offset")
    fun getFileListWithLimit(parentID: String, limit: Int, offset: Int): List<FileInfo>

    /**
     * Room cannot tell which tables a raw query reads, so observedEntities is what makes this
     * source invalidate when the table changes.
     */
    @RawQuery(observedEntities = [FileInfo::class])
    fun getFilePagingList(query: SupportSQLiteQuery): PagingSource<Int, FileInfo>

    @RawQuery(observedEntities = [FileInfo::class])
    fun getLabeledFilePagingList(query: SupportSQLiteQuery): PagingSource<Int, FileInfo>

    @RawQuery(observedEntities = [FileInfo::class])
    fun getRecentFilePagingList(query: SupportSQLiteQuery): PagingSource<Int, FileInfo>

    @RawQuery(observedEntities = [FileInfo::class])
    fun getFavouriteFilePagingList(query: SupportSQLiteQuery): PagingSource<Int, FileInfo>

    @RawQuery(observedEntities = [FileInfo::class])
    fun getSharedWithMePagingList(query: SupportSQLiteQuery): PagingSource<Int, FileInfo>

    /**
     * Sorted oldest first, unlike the folder listings above.
     */
    @Query("select * from files where is_offline !=0 and is_favourite = 1 order by modified_time asc")
    fun getFavouriteFilePagingList(): PagingSource<Int, FileInfo>

    @Query("select * from files where is_offline !=0 and recent = 1 order by modified_time asc")
    fun getRecentFilePagingList(): PagingSource<Int, FileInfo>

    @Query("select * from files where is_offline !=0 and shared_workspace = 1 order by modified_time asc")
    fun getSharedWithMePagingList(): PagingSource<Int, FileInfo>

    @Query("select * from files where is_offline !=0 and labelled = 1 order by modified_time asc")
    fun getLabeledFilePagingList(): PagingSource<Int, FileInfo>

    /**
     * Rows with a NULL label flag are left out, because NULL != 0 is not true in SQL.
     */
    @Query("select * from file where isLabeled != 0")
    fun getLabeledFileList(): List<FileInfo>

    /**
     * Returns only rows where both libraryId and parentId are NULL.
     */
    @Query("select * from file where libraryId is null and parentId is null")
    fun getSharedWithMeList(): List<FileInfo>

    /**
     * Rows with a NULL type_category are also left out, since the comparison is not true for NULL.
     */
    @Query("select * from files where type_category != 'Document' and parent_id = :parentID order by modified_time desc")
    fun getPreviewableFilesList(parentID: String): List<FileInfo>

    /**
     * Sorted oldest first, unlike the other per-folder listings.
     */
    @Query("select * from files where parent_id = :parentID order by modified_time asc")
    fun getTrashFilePagingList(parentID: String): PagingSource<Int, FileInfo>

    /**
     * Suspending lookup; returns null when the row is absent.
     */
    @Query("select * from file where resourceId = :resourceId")
    suspend fun getFile(resourceId: String): FileInfo?

}
