/*
 * Caches file rows in a Room database and builds the raw SQL behind each file listing view. The
 * object gets the database and its two DAOs once, on first use. The list methods turn a
 * view-preference Query (sort type, sort order and parallel filter lists) into a SimpleSQLiteQuery
 * and pass it to FileDao. Writes go through Room's withTransaction, so statements grouped in one
 * block commit or roll back together. insertPagingData is the write path for remote paging: on the
 * first page it clears the cached set it replaces, then stores the remote key and the page in the
 * same transaction. Label edits rebuild each file's label list from its stored row before writing
 * it back.
 */
package com.zoho.workdrive.webservice.handler.dbhandler

import android.util.Log
import androidx.paging.PagingSource
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.workdrive.webservice.data.FileLabel
import com.zoho.workdrive.webservice.data.Offline
import com.zoho.workdrive.webservice.data.Query
import com.zoho.workdrive.webservice.data.RemoteKeys
import com.zoho.workdrive.webservice.data.WatchPreference
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.workdrive.webservice.data.model.Label
import com.zoho.workdrive.webservice.database.WorkDriveDatabase
import com.zoho.workdrive.webservice.database.dao.FileDao
import com.zoho.workdrive.webservice.database.dao.RemoteKeysDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Singleton, so every caller shares the same database and DAO instances.
 */
object FileDbHandler {

    private val workDriveDatabase: WorkDriveDatabase
    private val fileDao: FileDao
    private val remoteKeyDao: RemoteKeysDao


    /**
     * Runs once, when the object is first accessed, so the database is obtained on that first
     * call.
     */
    init {
        workDriveDatabase = WorkDriveDatabase.invoke()
        fileDao = workDriveDatabase.fileDao()
        remoteKeyDao = workDriveDatabase.remoteKeysDao()
    }


    /**
     * Builds the folder listing for parentId. Example: sortType "last_modified", sortOrder "asc"
     * and the filter pair ("type","pdf") give WHERE parentId = ? and status < 51 and file_type IN
     * ('pdf'), ordered by upload rows first and then modifiedTimeInMillisecond COLLATE NOCASE ASC.
     */
    fun getPagedList(
        parentId: String,
        viewPrefQuery: Query?,
        doNotOrderBy: Boolean
    ): PagingSource<Int, FileInfo> {

        // Any value other than exactly "asc", including a null query, sorts descending.
        val sortOrder = if (viewPrefQuery?.sortOrder == "asc") "ASC" else "DESC"

        // Maps preference names to column names. Only these fixed strings are spliced into ORDER
        // BY, and an unknown or null type falls back to name.
        val orderBy = when (viewPrefQuery?.sortType) {
            "created_time" -> "createdTimeInMillisecond"
            "last_modified" -> "modifiedTimeInMillisecond"
            "shared_time" -> "sharedTimeInMillis"
            "name" -> "name"
            else -> "name"
        }

        var type: String? = null

        // filterType and filterValue are parallel lists matched by index. If several "type"
        // entries exist, the last one wins. filterValue must be non-null whenever a "type" entry
        // exists, or the !! throws.
        viewPrefQuery?.filterType?.forEachIndexed { index, value ->

            if (value == "type") {

                type = viewPrefQuery.filterValue!![index]

            }


        }



        // Turns a UI category into the quoted literal list placed inside IN (...). "all" and
        // unknown values give null, which turns type filtering off.
        val filter = when (type) {
            "pdf" -> "'pdf'"
            "images" -> "'image'"
            "audio" -> "'audio'"
            "videos" -> "'video'"
            "spreadsheets" -> "'zohosheet','spreadsheet'"
            "documents" -> "'docs', 'writer'"
            "presentations" -> "'zohoshow','presentation'"
            "folder" -> "'folder'"
            else -> null
        }



        // Unfiltered case. A LIKE comparison yields 1 or 0, so "file_type LIKE 'upload' DESC" puts
        // upload rows ahead of the rest. The second branch also lifts folders above files before
        // the chosen sort.
        val sqLiteQuery = if (filter == null || type == null || type == "all") {

            if (doNotOrderBy) {

                SimpleSQLiteQuery("SELECT * FROM file WHERE parentId = ? and status < 51 ORDER BY file_type LIKE 'upload' DESC, $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(parentId))

            } else {
                SimpleSQLiteQuery("SELECT * FROM file WHERE parentId = ? and status < 51 ORDER BY file_type LIKE 'upload' DESC, file_type LIKE 'folder' DESC, $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(parentId))
            }

        } else {
            // Filtered case: both branches produce the same SQL, which lifts only upload rows
            // ahead of the chosen sort.
            if (doNotOrderBy) {
                SimpleSQLiteQuery("SELECT * FROM file WHERE parentId = ? and status < 51 and file_type IN ($filter) ORDER BY file_type LIKE 'upload' DESC, $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(parentId)
                )

            } else {
                SimpleSQLiteQuery("SELECT * FROM file WHERE parentId = ? and status < 51 and file_type IN ($filter) ORDER BY file_type LIKE 'upload' DESC, $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(parentId)
                )
            }
        }

        // parentId is bound as a query argument. The sort and filter pieces come only from the
        // fixed mappings above.
        return workDriveDatabase.fileDao().getFilePagingList(sqLiteQuery)

    }

    fun getUnReadFilesList(libraryId: String): PagingSource<Int, FileInfo> {
        return workDriveDatabase.fileDao().getUnReadFilesPagingList(libraryId)
    }

    fun getTrashedPagedList(parentId: String): PagingSource<Int, FileInfo> {
        return workDriveDatabase.fileDao().getTrashFilePagingList(parentId)
    }

    /**
     * Shared-with-me rows are those with both libraryId and parentId NULL. Unlike the folder
     * listing, no status condition is applied.
     */
    fun getSharedWithMePagedList(viewPrefQuery: Query?): PagingSource<Int, FileInfo> {

        val sortOrder = if (viewPrefQuery?.sortOrder == "asc") "ASC" else "DESC"

        val orderBy = when (viewPrefQuery?.sortType) {
            "created_time" -> "createdTimeInMillisecond"
            "last_modified" -> "modifiedTimeInMillisecond"
            "shared_time" -> "sharedTimeInMillis"
            "name" -> "name"
            else -> "name"
        }

        var type: String? = null
        var sortedByUser: String? = null //Id of either the sharing user or the sharing group

        // Pairs other than "type", "user" and "group" are ignored. A later "user" or "group" pair
        // overrides an earlier one, because both write the same variable.
        viewPrefQuery?.filterType?.forEachIndexed { index, value ->
            when (value) {
                "type" -> {
                    type = viewPrefQuery.filterValue!![index]
                }
                "user","group" -> {
                    sortedByUser = viewPrefQuery.filterValue!![index]
                }
            }
        }

        val filter = when (type) {
            "pdf" -> "'pdf'"
            "images" -> "'image'"
            "audio" -> "'audio'"
            "videos" -> "'video'"
            "spreadsheets" -> "'zohosheet','spreadsheet'"
            "documents" -> "'docs', 'writer'"
            "presentations" -> "'zohoshow','presentation'"
            "folder" -> "'folder'"
            else -> null
        }


        // Covers four combinations: type filter on or off, crossed with sharer filter on or off.
        // Example: ("type","images") plus ("group","g1") gives file_type IN ('image') and
        // sharedById = ?, with g1 bound as the argument.
        var sqLiteQuery = if (filter == null || type == null || type == "all") {
            if (sortedByUser != null ) {
                SimpleSQLiteQuery("SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL and sharedById = ? ORDER BY $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(sortedByUser!!))
            } else {
                SimpleSQLiteQuery("SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL ORDER BY $orderBy COLLATE NOCASE $sortOrder")
            }
        } else {
            if (sortedByUser != null) {
                SimpleSQLiteQuery("SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL and file_type IN ($filter) and sharedById = ? ORDER BY $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(sortedByUser!!))
            } else {
                SimpleSQLiteQuery("SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL and file_type IN ($filter) ORDER BY $orderBy COLLATE NOCASE $sortOrder")
            }
        }

        return workDriveDatabase.fileDao().getSharedWithMePagingList(sqLiteQuery)

    }

    fun getRecentPagedList(): PagingSource<Int, FileInfo> {
        return workDriveDatabase.fileDao().getRecentFilePagingList()
    }

    /**
     * The viewPrefQuery argument is not used in the SQL. Recent rows are always non-folder rows
     * that have an access time and a status below 51, newest access first.
     */
    fun getRecentPagedList(viewPrefQuery: Query?): PagingSource<Int, FileInfo> {

        val sortType = "userAccessTimeInMillisecond"

       val query= SimpleSQLiteQuery("SELECT * FROM file WHERE file_type != 'folder' and userAccessTimeInMillisecond IS NOT NULL and status < 51 ORDER BY $sortType DESC")

        Log.e("FileDbHandler", "getRecentPagedList: ${query.sql}", )

        return workDriveDatabase.fileDao().getRecentFilePagingList(query)

    }

    fun getFavouritePagedList(): PagingSource<Int, FileInfo> {
        return workDriveDatabase.fileDao().getFavouriteFilePagingList()
    }

    /**
     * Uses the same sort and type mappings as the folder listing, limited to rows whose favorite
     * column is '1'. Folders, not uploads, are placed ahead of the rest.
     */
    fun getFavouritePagedList(viewPrefQuery: Query?): PagingSource<Int, FileInfo> {

        val sortOrder = if (viewPrefQuery?.sortOrder == "asc") "ASC" else "DESC"

        val orderBy = when (viewPrefQuery?.sortType) {
            "created_time" -> "createdTimeInMillisecond"
            "last_modified" -> "modifiedTimeInMillisecond"
            "shared_time" -> "sharedTimeInMillis"
            "name" -> "name"
            else -> "name"
        }

        var type: String? = null

        viewPrefQuery?.filterType?.forEachIndexed { index, value ->

            if (value == "type") {

                type = viewPrefQuery.filterValue!![index]

            }


        }



        val filter = when (type) {
            "pdf" -> "'pdf'"
            "images" -> "'image'"
            "audio" -> "'audio'"
            "videos" -> "'video'"
            "spreadsheets" -> "'zohosheet','spreadsheet'"
            "documents" -> "'docs', 'writer'"
            "presentations" -> "'zohoshow','presentation'"
            "folder" -> "'folder'"
            else -> null
        }



        val sqLiteQuery = if (filter == null || type == null || type == "all") {

            SimpleSQLiteQuery("SELECT * FROM file WHERE favorite IS '1' and status < 51 ORDER BY file_type LIKE 'folder' DESC, $orderBy COLLATE NOCASE $sortOrder")

        } else {
            SimpleSQLiteQuery("SELECT * FROM file WHERE favorite IS '1' and status < 51 and file_type IN ($filter) ORDER BY file_type LIKE 'folder' DESC, $orderBy COLLATE NOCASE $sortOrder")
        }

        return workDriveDatabase.fileDao().getFavouriteFilePagingList(sqLiteQuery)

    }

    fun getLabeledPagedList(): PagingSource<Int, FileInfo> {
        return workDriveDatabase.fileDao().getLabeledFilePagingList()
    }

    fun getLabeledFileList(): List<FileInfo> {
        return workDriveDatabase.fileDao().getLabeledFileList()
    }

    /**
     * Labeled view: rows with isLabeled '1', narrowed by the type filter and by a ("label_id", id)
     * pair that is matched against filteredLabelId.
     */
    fun getLabeledPagedList(viewPrefQuery: Query?): PagingSource<Int, FileInfo> {

        val sortOrder = if (viewPrefQuery?.sortOrder == "asc") "ASC" else "DESC"

        val orderBy = when (viewPrefQuery?.sortType) {
            "created_time" -> "createdTimeInMillisecond"
            "last_modified" -> "modifiedTimeInMillisecond"
            "shared_time" -> "sharedTimeInMillis"
            "name" -> "name"
            else -> "name"
        }

        var type: String? = null
        var labelId: String? = null

        viewPrefQuery?.filterType?.forEachIndexed { index, value ->

            when (value) {
            "type"->
               type= viewPrefQuery.filterValue!![index]

            "label_id"->
                labelId=viewPrefQuery.filterValue!![index]
            }


        }



        val filter = when (type) {
            "pdf" -> "'pdf'"
            "images" -> "'image'"
            "audio" -> "'audio'"
            "videos" -> "'video'"
            "spreadsheets" -> "'zohosheet','spreadsheet'"
            "documents" -> "'docs', 'writer'"
            "presentations" -> "'zohoshow','presentation'"
            "folder" -> "'folder'"
            else -> null
        }



        // Example: only a ("label_id","L1") pair gives isLabeled '1', status < 51 and
        // filteredLabelId = ?, with L1 bound, and folders first.
        val sqLiteQuery = if (filter == null || type == null || type == "all") {
            if (labelId != null) {

                SimpleSQLiteQuery(
                    "SELECT * FROM file WHERE isLabeled IS '1' and status < 51 and filteredLabelId = ?" +
                            "ORDER BY file_type LIKE 'folder' DESC, $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(labelId)
                )

            } else {
                SimpleSQLiteQuery("SELECT * FROM file WHERE isLabeled IS '1' and status < 51 ORDER BY file_type LIKE 'folder' DESC, $orderBy COLLATE NOCASE $sortOrder")
            }
        } else {
            if (labelId != null) {
                SimpleSQLiteQuery(
                    "SELECT * FROM file WHERE isLabeled IS '1' and status < 51 and file_type IN ($filter) and filteredLabelId = ?ORDER BY file_type LIKE 'folder' DESC, $orderBy COLLATE NOCASE $sortOrder",
                    arrayOf(labelId)
                )
            } else {
                SimpleSQLiteQuery("SELECT * FROM file WHERE isLabeled IS '1' and status < 51 and file_type IN ($filter) ORDER BY file_type LIKE 'folder' DESC, $orderBy COLLATE NOCASE $sortOrder")
            }
        }



        // The built query runs through getFavouriteFilePagingList, the same DAO entry that the
        // favourites view uses.
        return workDriveDatabase.fileDao().getFavouriteFilePagingList(sqLiteQuery)

    }

    fun getSharedWithMeList(): List<FileInfo> {
        return workDriveDatabase.fileDao().getSharedWithMeList()
    }

    fun getFileList(parentId: String): List<FileInfo> = workDriveDatabase.fileDao().getFileList(parentId)


    fun getPagerdFileList(parentId: String): List<FileInfo> {

        return workDriveDatabase.fileDao().getPagerFileList(parentId)

    }


    fun getSharedWithMePagerList(): List<FileInfo> {

        return workDriveDatabase.fileDao().getSharedWithMePagerFileList()

    }


    /**
     * limit and offset are passed straight to the DAO, so callers slice pages by hand.
     */
    fun getFileList(parentId: String, limit: Int, offset: Int): List<FileInfo> = workDriveDatabase.fileDao().getFileListWithLimit(parentId, limit, offset)
    suspend fun getFile(resourceId: String): FileInfo? = workDriveDatabase.fileDao().getFile(resourceId)


    fun getFileName(resourceId: String): String? = fileDao.getFileName(resourceId)


    fun updateFileName(resourceId: String, newName: String) = workDriveDatabase.fileDao().updateField(resourceId, newName)
    fun updateFavourite(resourceId: String, favourite: Boolean) = workDriveDatabase.fileDao().updateFavouriteField(resourceId, favourite)

    fun updateFavouriteList(resourceId: List<String>, favourite: Boolean) = workDriveDatabase.fileDao().updateFavouriteListField(resourceId, favourite)

    /**
     * Both read-marking methods pass a fixed false to the DAO along with the id.
     */
    fun updateFileAsRead(resourceId: String) {
        workDriveDatabase.fileDao().updateFileAsRead(resourceId, false)
    }

    fun updateWorkspaceAsRead(workspaceId: String) {
        workDriveDatabase.fileDao().updateWorkspaceAsRead(workspaceId, false)
    }


    /**
     * withTransaction suspends, runs the block inside a Room transaction, and rolls back if the
     * block throws.
     */
    suspend fun update(file: FileInfo) = workDriveDatabase.withTransaction {
        fileDao.updateFile(file)
    }


    suspend fun insertFiles(files: List<FileInfo>) = workDriveDatabase.withTransaction {
        fileDao.insertFileList(files)
    }

    suspend fun insert(file: FileInfo) = workDriveDatabase.withTransaction {
        fileDao.insertFile(file)
    }

    suspend fun insertRemoteKey(remoteKey: RemoteKeys) = workDriveDatabase.withTransaction {

        remoteKeyDao.insert(remoteKey)

    }

    /**
     * Returns null when no key has been stored for parentId.
     */
    suspend fun getRemoteKey(parentId: String): RemoteKeys? = remoteKeyDao.remoteKeysFromId(parentId)

    fun clearRemoteKeys() {
        remoteKeyDao.clearRemoteKeys()
    }

    fun clearFiles() {
        fileDao.clearFiles()
    }

    fun deleteRemoteKey(resourceId: String) {
        remoteKeyDao.deleteRemoteKey(resourceId)
    }

    suspend fun deleteFiles(parentId: String) {
        fileDao.delete(parentId)
    }

    /**
     * A loadKey of 0 marks the first page. When canDoDelete is also true, the cached set named by
     * resourceId is cleared before the new page is written. resourceId can be "label", "recent",
     * "favourite", a folder id, or null for shared with me. Because it all runs in one
     * transaction, observers never see the table emptied between the delete and the insert.
     */
    suspend fun insertPagingData(
        loadKey: Int, files: List<FileInfo>, remoteKey: RemoteKeys, resourceId: String?,
        canDoDelete: Boolean
    ) {

        workDriveDatabase.withTransaction {
            if (loadKey == 0 && canDoDelete) {
                if (resourceId == "label") {
                    deleteLabeledList()
                } else if (resourceId == "recent") {
                    // The recent view also clears every remote key, and the step below never
                    // stores one for it.
                    deleteRecentList()
                    clearRemoteKeys()
                } else if (resourceId == "favourite") {
                    deleteFavouriteList()
                } else if (resourceId != null) {
                    deleteFiles(resourceId)
                } else {
                    deleteSharedWithMeFiles()
                }
            }
            // On a later page with the same parent, the key row is inserted again through the
            // DAO's insert, whatever conflict handling it defines.
            if (resourceId != "recent") {

                remoteKeyDao.insert(remoteKey)

            }


            fileDao.insertFileList(files)
        }
    }

    private suspend fun deleteFavouriteList() {
        fileDao.deleteFavouriteFiles()

    }

    private suspend fun deleteRecentList() {
        fileDao.deleteRecentFiles()
    }

    private suspend fun deleteLabeledList() {
        fileDao.deleteLabeledFiles()
    }

    private suspend fun deleteSharedWithMeFiles() {
        fileDao.deleteSharedWithMeFiles()
    }

    suspend fun insertFileUpload(file: FileInfo) = workDriveDatabase.withTransaction {
        fileDao.insertFile(file)
    }

    suspend fun deleteFileWithId(resourceId: String) = workDriveDatabase.withTransaction {
        fileDao.deleteWithResId(resourceId)
    }

    /**
     * Updates the progress ratio and status of the row identified by fileUploadID.
     */
    fun insertUploadProgress(fileUploadID: String, completedRatio: Int, uploadStatus: Int) {

        fileDao.updateUploadProgress(fileUploadID, completedRatio, uploadStatus)

    }

    /**
     * Each Offline field is passed by position to an overload named updateFavouriteField, so the
     * argument order must match that overload's parameters.
     */
    fun updateOfflineData(resourceId: String, offlineData: Offline) {
        fileDao.updateFavouriteField(
            resourceId,
            offlineData.isOffline,
            offlineData.offlineStatus,
            offlineData.isOfflineParentFolder,
            offlineData.downloadPath,
            offlineData.downloadPercentage,
            offlineData.offlineTime,
            offlineData.rootParentID,
            offlineData.folderDownloadStatus
        )
    }

    /**
     * A null resourceId throws inside the transaction block, which then rolls back before any
     * statement runs.
     */
    suspend fun removeOffline(file: FileInfo) = workDriveDatabase.withTransaction {
        fileDao.removeOffline(file.resourceId!!)
    }

    suspend fun removeOffline(fileId: String) = workDriveDatabase.withTransaction {
        fileDao.removeOffline(fileId)
    }

    suspend fun getOfflineFiles(file: FileInfo) = workDriveDatabase.withTransaction {
        fileDao.getOfflineFiles(file.resourceId!!)
    }

    /**
     * Removes every row whose resource id is in the list in a single DAO call.
     */
    fun delete(resourceIds: List<String>) {
        fileDao.deleteWithResIds(resourceIds)
    }

    fun doChangeFileStatus(resourceIds: List<String>, status: Int) {

        fileDao.updateFileListStatus(resourceIds, status)

    }

    fun getPendingUploads(): List<FileInfo> {

        return fileDao.getPendingUploads()

    }

    /**
     * Blocks the calling thread with runBlocking until every per-file coroutine finishes. Calling
     * it from the main thread would stall that thread for the whole database pass.
     */
    @Throws(InterruptedException::class)
    fun addOrRemoveLabelFromFile(filesList: ArrayList<FileInfo>, label: Label, isAdd: Boolean) {

        runBlocking {

            // Starts one coroutine per file on Dispatchers.Default, so files are processed
            // concurrently. Files without a resourceId are skipped.
            filesList.forEach { file1 ->

                launch(Dispatchers.Default) {

                    val resourceId = file1.resourceId

                    resourceId?.let {

                        // Reads the stored row, so the label list is rebuilt from the database
                        // rather than from the list carried on file1. A missing row gives an empty
                        // starting list.
                        val file = workDriveDatabase.fileDao().getFileWithId(resourceId)

                        val labelsToBeAdded = ArrayList<FileLabel>()

                        // When adding, the new label goes first. Existing labels follow in their
                        // stored order.
                        if (isAdd) {

                            val fileLabelToBeAdded = FileLabel()

                            fileLabelToBeAdded.id = label.id

                            label.labelAttributes?.let { labelAttributes ->

                                fileLabelToBeAdded.fileLabelColor = labelAttributes.color

                                fileLabelToBeAdded.fileLabelName = labelAttributes.name

                                fileLabelToBeAdded.labelId = labelAttributes.labelId

                                fileLabelToBeAdded.teamId = labelAttributes.teamId

                                fileLabelToBeAdded.fileLabelIndex = labelAttributes.index

                                fileLabelToBeAdded.labelType = labelAttributes.type

                            }

                            labelsToBeAdded.add(fileLabelToBeAdded)

                        }

                        val filteredLabelId = file?.filteredLabelId

                        // filteredLabelId is reset and restored only if its label survives.
                        // Example: stored labels A and B with filteredLabelId B. Removing B leaves
                        // [A], a null filteredLabelId and isLabeled true. Adding C instead gives
                        // [C, A, B] and keeps B.
                        file1.filteredLabelId = null

                        val originalFileLabels = file?.fileAttributes?.fileLabel ?: ArrayList<FileLabel>()

                        // Skipping any existing label with the passed id removes it on remove and
                        // avoids a duplicate on add.
                        originalFileLabels.forEach { existingLabel ->

                            if (existingLabel.id != label.id) {

                                if (existingLabel.id == filteredLabelId) file1.filteredLabelId = existingLabel.id

                                labelsToBeAdded.add(existingLabel)

                            }

                        }

                        // If file1 has no fileAttributes, the new list is not stored, yet
                        // isLabeled is still set from the computed list.
                        file1.fileAttributes?.fileLabel = labelsToBeAdded

                        file1.isLabeled = labelsToBeAdded.size != 0

                        // Writes the caller's file1 object, not the row read above.
                        workDriveDatabase.fileDao().updateFile(file1)

                    }

                }

            }

        }

    }

    /**
     * Passes the three WatchPreference fields by position to the DAO for one resource.
     */
    fun updateWatchPreference(resourceId: String, watchPreference: WatchPreference) {

        fileDao.updateWatchPreference(
            resourceId, watchPreference.watch, watchPreference.notifybell,
            watchPreference.notifyemail
        )

    }

    fun updateLabels(resourceId: String, fileLabels: List<FileLabel>) {

        fileDao.updateLabelField(resourceId, fileLabels)
    }

    /**
     * Builds the flat, non-paged preview list. The cases of the when below are tested in order,
     * and the first match wins.
     */
    fun getFilesForPreview(parentId: String?, query: Query): List<FileInfo> {

        val sortOrder = if (query.sortOrder == "asc") "ASC" else "DESC"

        val orderBy = when (query.sortType) {
            "created_time" -> "createdTimeInMillisecond"
            "last_modified" -> "modifiedTimeInMillisecond"
            "shared_time" -> "sharedTimeInMillis"
            "name" -> "name"
            else -> "name"
        }

        // filterType entries are joined with ", " and inserted as written, so each must already be
        // a quoted SQL literal for IN to match. For example, "'pdf'" and "'image'" become 'pdf',
        // 'image'.
        val filter = query.filterType?.joinToString()

        // A null parentId always picks one of the first four shared-with-me branches, so the label
        // branches are reached only with a non-null parentId. Example: a null parentId, sharedBy
        // "u1" and a null filter select the third branch.
        val sqlQuery = when {

            filter != null && parentId == null && query.sharedBy != null -> SimpleSQLiteQuery(
                "SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL and status < 51 and file_type IN ($filter) and sharedById = ? ORDER BY $orderBy COLLATE NOCASE $sortOrder",
                arrayOf(query.sharedBy)
            )//For shared with me
            filter != null && parentId == null -> SimpleSQLiteQuery("SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL and status < 51 and file_type IN ($filter) ORDER BY $orderBy COLLATE NOCASE $sortOrder")//For shared with me

            query.sharedBy != null && parentId == null -> SimpleSQLiteQuery("SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL and status < 51 and sharedById = ? ORDER BY $orderBy COLLATE NOCASE $sortOrder", arrayOf(query.sharedBy))

            parentId == null -> SimpleSQLiteQuery("SELECT * FROM file WHERE libraryId IS NULL and parentId IS NULL and status < 51 ORDER BY $orderBy COLLATE NOCASE $sortOrder")


            // Label branches bind labelId against filteredLabelId and apply the status limit used
            // elsewhere.
            query.labelId != null && filter != null -> SimpleSQLiteQuery("SELECT * FROM file WHERE isLabeled IS '1' and status < 51 and filteredLabelId = ? and file_type IN ($filter) ORDER BY $orderBy COLLATE NOCASE $sortOrder", arrayOf(query.labelId))//For labeled files

            query.labelId != null -> SimpleSQLiteQuery("SELECT * FROM file WHERE isLabeled IS '1' and status < 51 and filteredLabelId = ?" +
                    "ORDER BY $orderBy COLLATE NOCASE $sortOrder", arrayOf(query.labelId))//For labeled files

            else -> SimpleSQLiteQuery(
                "SELECT * FROM file WHERE parentId = ?" +
                        " and status < 51${if (filter != null) " and file_type IN ($filter)" else ""} ORDER BY $orderBy COLLATE NOCASE $sortOrder", arrayOf(parentId)
            )

        }

        return workDriveDatabase.fileDao().getFileList(sqlQuery)

    }


}
