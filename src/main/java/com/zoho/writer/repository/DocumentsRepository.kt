/*
 * Keeps a local store of documents, pending-sync rows and notifications, and fills it from the
 * network. Synchronous methods wrap each DAO call in executeBlockingCall, which blocks the caller
 * until the database work finishes. The paged methods build LiveData<PagedList> sources from a
 * numeric sort code, and most of them also filter by the current team. Fetching starts at
 * refreshDocumentsList: on a team's first run it pages through all documents 100 at a time and
 * then all folders, storing a fetch time; after that it asks only for changes since that time.
 * Listener objects receive the suspended continuation, and the shared fields startIndex,
 * allResourceFetchingStarted and refreshDocumentsStarted carry state across these calls.
 */
package com.zoho.writer.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.zoho.writer.AccountsManager
import com.zoho.writer.app.AppController
import com.zoho.writer.database.DocumentsDatabase
import com.zoho.writer.model.Notifications
import com.zoho.writer.model.PushNotification
import com.zoho.writer.model.SyncFile
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.zeditor.rx.exceptions.IgnorableException
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.network.NetworkProgressView
import com.zoho.writer.zutils.network.PrivateNetworkAPI

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Puts three DAOs from documentsDatabase behind one API; context, preferenceAPI and the database
 * are supplied by the caller.
 */
class DocumentsRepository(
    val context: Context,
    private val accountsManager: AccountsManager,
    private var networkAPI: PrivateNetworkAPI,
    val preferenceAPI: PreferenceAPI,
    private val documentsDatabase: DocumentsDatabase) {

    /**
     * networkAPI is read at the moment each fetch runs, so a swap affects only requests sent
     * afterwards, including later pages of a full fetch already in progress.
     */
    fun setNewNetworkAPI(networkAPI: PrivateNetworkAPI) {
        this.networkAPI = networkAPI
    }

    /**
     * Null until bindViewState runs; every write uses ?., so writes made before binding are
     * dropped. 0 is written when a full-fetch page begins and 2 when a folder fetch begins.
     */
    var emptyViewState : MutableLiveData<Int>? = null
    /**
     * Offset of the next full-fetch page; fetchAllDocuments adds 100 for each full page and
     * refreshDocumentsList resets it to 0 before a fresh full fetch.
     */
    var startIndex = 0
    /**
     * Re-entry guards that this class only sets to true; while one is true, the matching branch of
     * refreshDocumentsList returns false without fetching.
     */
    var allResourceFetchingStarted = false
    var refreshDocumentsStarted = false
    fun bindViewState(liveData: MutableLiveData<Int>) {
        this.emptyViewState = liveData
    }

    /**
     * Writes the row and, for a document marked offline, queues a SyncFile for it in the same
     * blocking call, so both writes are done before addFile returns.
     */
    fun addFile(file: ZohoFile) {
        executeBlockingCall {
            documentsDatabase.zohoFileDao().addNewFile(file)
            if (file.isDocumentOffline) {
                documentsDatabase.syncFileDao()
                    .addNewSyncFile(SyncFile(file.resID, 1, 1))
            }
        }
    }

    /**
     * Bulk insert first, then one sync row per offline file; a list with no offline files adds no
     * sync rows.
     */
    fun addFile(zohoFiles: ArrayList<ZohoFile>) {
        executeBlockingCall {
            documentsDatabase.zohoFileDao().addNewFiles(zohoFiles)
            for(file in zohoFiles) {
                if(file.isDocumentOffline) {
                    documentsDatabase.syncFileDao()
                        .addNewSyncFile(SyncFile(file.resID, 1, 1))
                }
            }
        }
    }

    /**
     * Deleting the file row is skipped when none exists, but completeSyncForFile still runs, so a
     * sync row for resId is cleared either way; the nested call blocks again inside the outer one.
     */
    fun deleteFile(resId: String) {
        executeBlockingCall {
            documentsDatabase.zohoFileDao().getDetails(resId)?.let {
                documentsDatabase.zohoFileDao().deleteFile(it)
            }
            completeSyncForFile(resId)
        }
    }

    /**
     * No-op when no sync row exists for resId.
     */
    fun completeSyncForFile(resId: String) {
        executeBlockingCall {
            documentsDatabase.syncFileDao().getSyncFile(resId)?.let {
                documentsDatabase.syncFileDao().deleteSyncPendingFile(it)
            }
        }
    }

    /**
     * Example: a stored row with status 1 and newStatus 2 is copied with status 2 and written, and
     * the function returns true; the return inside let leaves updateSyncStatus directly because
     * let is inline. With no row the elvis gives false.
     */
    fun updateSyncStatus(resId: String, newStatus: Int) : Boolean {
        return if(getSyncFile(resId)?.let { getSyncFile ->
                val obj = getSyncFile.copy(status = newStatus)
                executeBlockingCall { documentsDatabase.syncFileDao().updateInfo(obj) }
                return true
            } ?: false) {
            true
        } else {
            false
        }
    }

    /**
     * Queues a sync row with the same values addFile uses for offline documents, whether or not
     * this file is marked offline.
     */
    fun addNewSyncFile(file: ZohoFile) {
        executeBlockingCall { documentsDatabase.syncFileDao().addNewSyncFile(SyncFile(file.resID, 1, 1)) }
    }

    /**
     * Read, copy with the new name, write back; an unknown resourceId changes nothing. getDetail
     * is used because this code already runs inside executeBlockingCall.
     */
    fun renameDocument(resourceId: String, fileName: String) {
        executeBlockingCall {
            getDetail(resourceId)?.let {
                val obj = it.copy(fileName = fileName)
                documentsDatabase.zohoFileDao().updateInfo(obj)
            }
        }
    }



    /**
     * Same read-copy-write as renameDocument; the permission string is stored in the documentType
     * field.
     */
    fun updatePermission(resourceId: String, permission: String) {
        executeBlockingCall {
            getDetail(resourceId)?.let {
                val obj = it.copy(documentType = permission)
                documentsDatabase.zohoFileDao().updateInfo(obj)
            }
        }
    }

    /**
     * The Long is stored as its decimal string, so 12345 becomes "12345".
     */
    fun updateModifiedTime(resourceId: String, modifiedTime: Long) {
        executeBlockingCall {
            getDetail(resourceId)?.let {
                val obj = it.copy(modifiedTime = modifiedTime.toString())
                documentsDatabase.zohoFileDao().updateInfo(obj)
            }
        }
    }

    /**
     * Writes the new file status; when it is 2 or -1, the sync row is removed as well. An unknown
     * resourceID changes nothing, and its sync row is left alone.
     */
    fun updateDocumentStatus(resourceID: String, status: Int) {
        executeBlockingCall {
            getDetail(resourceID)?.let {
                val obj = it.copy(status = status)
                documentsDatabase.zohoFileDao().updateInfo(obj)
                if(status == 2 || status == -1)
                    completeSyncForFile(resourceID)
            }
        }
    }

    /**
     * Null when the file is not stored or when its parentID is null.
     */
    fun getParentId(resourceId: String): String? {
        return executeBlockingCall {
            documentsDatabase.zohoFileDao().getParentIdFromResId(resourceId)?.parentID
        }
    }

    fun getSyncFile(resourceId: String): SyncFile? {
        return executeBlockingCall {
            documentsDatabase.syncFileDao().getSyncFile(resourceId)
        }
    }

    /**
     * Status 1 or 2 counts as pending, so a started sync (2) is also pending; a missing row gives
     * false.
     */
    fun isDocumentSyncPending(resourceId: String): Boolean {
        return getSyncFile(resourceId)?.let { 
            it.status == 1 || it.status == 2
        } ?: false
    }

    /**
     * Only a status of exactly 2 counts. A status such as 10 is not "started", but
     * isDocumentSyncFailed sees its 8 bit.
     */
    fun isDocumentSyncStarted(resourceId: String): Boolean {
        return getSyncFile(resourceId)?.let {
            it.status == 2
        } ?: false
    }

    // Sync status is a bit set; flags 8 and 16 both count as a failed sync
    fun isDocumentSyncFailed(resourceId: String): Boolean {
        // Example: status 24 has both bits and status 9 has bit 8, so both count as failed; status
        // 2 has neither.
        return getSyncFile(resourceId)?.let { 
            it.status and 8 == 8
                    || it.status and 16 == 16
        } ?: false
    }

    /**
     * The blocking call covers only getting the LiveData object; its later emissions arrive
     * through observers.
     */
    fun getSyncFileLiveData(resourceId: String): LiveData<SyncFile> {
        return executeBlockingCall {
            documentsDatabase.syncFileDao().getSyncFileLiveData(resourceId)
        }
    }

    /**
     * The row must exist; if getDetails returns null, !! throws a NullPointerException out of the
     * blocking call.
     */
    fun updateDocumentAvailableStatus(resourceId: String, newStatus: Int) {
        executeBlockingCall {
            documentsDatabase.zohoFileDao().getDetails(resourceId)!!.let {
                val obj = it.copy(availableOffline = newStatus)
                documentsDatabase.zohoFileDao().updateInfo(obj)
            }
        }
    }
    
    /**
     * True when the DAO finds a folder row with this id.
     */
    fun isFolderExists(parentId : String) : Boolean {
        return executeBlockingCall {
            documentsDatabase.zohoFileDao().getFolder(parentId) != null
        }
    }

    /**
     * Rows stored without a team (an empty team id) take teamID, and those without an owner take
     * zuid.
     */
    fun replaceMissingRecordWithDefault(teamID: String, zuid: String?) {
        executeBlockingCall {
            val dao = documentsDatabase.zohoFileDao()
            val missing = dao.getAllDocuments(-1, "")
            // Every returned row gets teamID. userZUID keeps its stored value and takes zuid only
            // when null, so a null zuid leaves ownerless rows null.
            dao.updateInfo(ArrayList(missing.map { it.copy(teamID = teamID, userZUID = it.userZUID ?: zuid) }))
        }
    }

    /**
     * Writes the given object as it is, with no read first, so every field of the stored row is
     * replaced by this copy.
     */
    fun updateZohoFile(zohoFile: ZohoFile) {
        executeBlockingCall { documentsDatabase.zohoFileDao().updateInfo(zohoFile) }
    }

    /**
     * Collects the ids of the list and checks membership, so a match is by resID alone, not by
     * equality of the whole ZohoFile.
     */
    private fun hasResource(offlineList: List<ZohoFile>, recentDocument: ZohoFile): Boolean {
        val resIds = offlineList.map { it.resID }
        return resIds.contains(recentDocument.resID)
    }

    /** Whether documents with local changes still unsent are kept (what the offline document migration moves). */
    fun doesDBHasOfflineContent(): Boolean = getSyncPendingDocuments().isNotEmpty()

    /**
     * The DAO result must be non-null; otherwise !! throws.
     */
    fun getSyncPendingDocuments() : List<SyncFile> {
        return executeBlockingCall {
            documentsDatabase.syncFileDao().getAllSyncPendingFiles()!!
        }
    }

    fun getDetails(resId: String) : ZohoFile? {
        return executeBlockingCall { documentsDatabase.zohoFileDao().getDetails(resId) }
    }

    fun getOldResDetails(resID: String): List<ZohoFile> {
        return executeBlockingCall { documentsDatabase.zohoFileDao().getOldResourceDetails(resID) }
    }

    fun getDetailsLiveData(resId: String): LiveData<ZohoFile?> {
        return executeBlockingCall { documentsDatabase.zohoFileDao().getDetailsLiveData(resId) }
    }

    /**
     * Unwrapped read for use inside an executeBlockingCall block that is already running.
     */
    private fun getDetail(resId: String): ZohoFile? {
        return documentsDatabase.zohoFileDao().getDetails(resId)
    }


    fun getNotification() : List<Notifications> {
        return executeBlockingCall { documentsDatabase.notificationsDao().getNotification() }
    }

    /**
     * Sets read to 1 on the matching record; an unknown id is ignored.
     */
    fun updateReadStatus(notificationId: String) {
        executeBlockingCall {
            val notification = documentsDatabase.notificationsDao().getRecord(notificationId)
            if(notification != null) {
                val new = notification.copy(read = 1)
                documentsDatabase.notificationsDao().update(new)
            }
        }
    }

    fun insertNotification(notifications: Notifications) {
        executeBlockingCall { documentsDatabase.notificationsDao().insertNotification(notifications) }
    }

    /**
     * Destructuring takes the first, third and sixth components as notificationId, messageId and
     * body. Results are keyed by messageId, so when two rows share a messageId only the later one
     * is kept, and a null messageId is a valid key.
     */
    fun getNotiIdsOnDoc(rid: String, action: String): HashMap<String?, PushNotification> {
        return executeBlockingCall {
            val hash = HashMap<String?, PushNotification>()
            documentsDatabase.notificationsDao().getNotiIdsOnDoc(rid, action).forEach {
                val (notificationId, _, messageId, _, _, body) = it
                hash[messageId] = PushNotification(notificationId, body)
            }
            return@executeBlockingCall hash
        }
    }

    /**
     * Same mapping as getNotiIdsOnDoc, narrowed further by actionId.
     */
    fun getNotiIdsOnAction(rid: String, action: String, actionId: String): HashMap<String?, PushNotification> {
        return executeBlockingCall {
            val hash = HashMap<String?, PushNotification>()
            documentsDatabase.notificationsDao().getNotiIdsOnAction(rid, action, actionId).forEach {
                val (notificationId, _, messageId, _, _, body) = it
                hash[messageId] = PushNotification(notificationId, body)
            }
            return@executeBlockingCall hash
        }
    }

    /**
     * A null DAO result gives an empty list rather than null.
     */
    fun getAllNotificationForRid(rid: String): ArrayList<Int> {
        return executeBlockingCall {
            val arrList = ArrayList<Int>()
            documentsDatabase.notificationsDao().getAllNotiForRid(rid)?.forEach {
                arrList.add(it.notificationID)
            }
            return@executeBlockingCall arrList
        }
    }

    /**
     * Counts by loading the unread rows and taking the size of the list.
     */
    fun getUnreadNotiCount(): Int {
        return executeBlockingCall {
            return@executeBlockingCall documentsDatabase.notificationsDao().getUnreadNotiCount().size
        }
    }

    /**
     * Runs on Dispatchers.Default and filters by the current team; fetchAllFolders calls it with
     * limit 1 to read a single row.
     */
    suspend fun getAllDocuments(limit: Int): List<ZohoFile> {
        return withContext(Dispatchers.Default) {
            val currentTeam = AppController.getInstance().getCurrentTeamForDB()
            return@withContext documentsDatabase.zohoFileDao().getAllDocuments(limit, currentTeam)
        }
    }

    /**
     * Passes no team, unlike getAllDocuments, so the result is filtered only by limit.
     */
    suspend fun getOtherServiceDocuments(limit: Int): List<ZohoFile> {
        return withContext(Dispatchers.Default) {
            return@withContext documentsDatabase.zohoFileDao().getOtherServiceDocuments(limit)
        }
    }

    /**
     * runBlocking blocks the calling thread until the lambda returns; the DAO calls run on
     * Dispatchers.Default (ExecuteBlockingCall.kt), off the main thread Room refuses. Nested calls,
     * as in deleteFile calling completeSyncForFile, each block in turn.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> executeBlockingCall(functionToCall: () -> T): T {
        return runBlocking { executeBlockingCall(functionToCall) } as T
    }
    
    // LiveData Return Functions
    // sortBy: 1-3 descending, 4-6 ascending (modified, created, alphabetical); anything else sorts by modified time descending
    suspend fun getRecentsLiveData(sortBy : Int) : LiveData<PagedList<ZohoFile>> {
        // The team is read once, so the returned LiveData stays bound to that team; after a team
        // change a new call is needed.
        val currentTeam = AppController.getInstance().getCurrentTeamForDB()
        val livePagedListBuilder = when (sortBy) {
            1 -> getLiveData(documentsDatabase.zohoFileDao().getAllDocumentsLazyByModifiedTimeDESC(-1, currentTeam))
            2 -> getLiveData(documentsDatabase.zohoFileDao().getAllDocumentsLazyByCreatedTimeDESC(-1, currentTeam))
            3 -> getLiveData(documentsDatabase.zohoFileDao().getAllDocumentsLazyByAlphabeticalDESC(-1, currentTeam))
            4 -> getLiveData(documentsDatabase.zohoFileDao().getAllDocumentsLazyByModifiedTimeASC(-1, currentTeam))
            5 -> getLiveData(documentsDatabase.zohoFileDao().getAllDocumentsLazyByCreatedTimeASC(-1, currentTeam))
            6 -> getLiveData(documentsDatabase.zohoFileDao().getAllDocumentsLazyByAlphabeticalASC(-1, currentTeam))
            else -> getLiveData(documentsDatabase.zohoFileDao().getAllDocumentsLazyByModifiedTimeDESC(-1, currentTeam))
        }
        return livePagedListBuilder
    }

    suspend fun getOwnedDocuments(sortBy: Int, parentId : String?): LiveData<PagedList<ZohoFile>> {
        // Matches only the first entry of WriterConstants.documentType; parentId is passed through
        // unchanged, including null.
        val documentType = arrayOf(WriterConstants.documentType[0])
        val currentTeam = AppController.getInstance().getCurrentTeamForDB()
        val livePagedListBuilder = when (sortBy) {
            1 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeDESC(parentId, documentType, currentTeam))
            2 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByCreatedTimeDESC(parentId, documentType, currentTeam))
            3 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByAlphabeticalDESC(parentId, documentType, currentTeam))
            4 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeASC(parentId, documentType, currentTeam))
            5 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByCreatedTimeASC(parentId, documentType, currentTeam))
            6 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByAlphabeticalASC(parentId, documentType, currentTeam))
            else -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeDESC(parentId, documentType, currentTeam))
        }
        return livePagedListBuilder
    }

    suspend fun getSharedDocuments(sortBy: Int, parentId : String?): LiveData<PagedList<ZohoFile>> {
        // document types 1 to 4
        val documentType = Array(4) { WriterConstants.documentType[it + 1] }
        val currentTeam = AppController.getInstance().getCurrentTeamForDB()
        val livePagedListBuilder = when (sortBy) {
            1 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeDESC(parentId, documentType, currentTeam))
            2 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByCreatedTimeDESC(parentId, documentType, currentTeam))
            3 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByAlphabeticalDESC(parentId, documentType, currentTeam))
            4 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeASC(parentId, documentType, currentTeam))
            5 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByCreatedTimeASC(parentId, documentType, currentTeam))
            6 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByAlphabeticalASC(parentId, documentType, currentTeam))
            else -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeDESC(parentId, documentType, currentTeam))
        }
        return livePagedListBuilder
    }

    suspend fun getDocumentsInDir(sortBy : Int, parentId : String?): LiveData<PagedList<ZohoFile>> {
        // document types 0 to 4
        val ownedDocuments = Array(5) { WriterConstants.documentType[it] }
        val currentTeam = AppController.getInstance().getCurrentTeamForDB()
        val livePagedListBuilder = when (sortBy) {
            1 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeDESC(parentId, ownedDocuments, currentTeam))
            2 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByCreatedTimeDESC(parentId, ownedDocuments, currentTeam))
            3 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByAlphabeticalDESC(parentId, ownedDocuments, currentTeam))
            4 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeASC(parentId, ownedDocuments, currentTeam))
            5 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByCreatedTimeASC(parentId, ownedDocuments, currentTeam))
            6 -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByAlphabeticalASC(parentId, ownedDocuments, currentTeam))
            else -> getLiveData(documentsDatabase.zohoFileDao().getDocumentsLazyByModifiedTimeDESC(parentId, ownedDocuments, currentTeam))
        }
        return livePagedListBuilder
    }
    
    suspend fun getOfflineDocuments(sortBy : Int): LiveData<PagedList<ZohoFile>> {
        val currentTeam = AppController.getInstance().getCurrentTeamForDB()
        val livePagedListBuilder = when (sortBy) {
            1 -> getLiveData(documentsDatabase.zohoFileDao().getOfflineDocumentsLazyByModifiedTimeDESC(currentTeam))
            2 -> getLiveData(documentsDatabase.zohoFileDao().getOfflineDocumentsLazyByCreatedTimeDESC(currentTeam))
            3 -> getLiveData(documentsDatabase.zohoFileDao().getOfflineDocumentsLazyByAlphabeticalDESC(currentTeam))
            4 -> getLiveData(documentsDatabase.zohoFileDao().getOfflineDocumentsLazyByModifiedTimeASC(currentTeam))
            5 -> getLiveData(documentsDatabase.zohoFileDao().getOfflineDocumentsLazyByCreatedTimeASC(currentTeam))
            6 -> getLiveData(documentsDatabase.zohoFileDao().getOfflineDocumentsLazyByAlphabeticalASC(currentTeam))
            else ->  getLiveData(documentsDatabase.zohoFileDao().getOfflineDocumentsLazyByModifiedTimeDESC(currentTeam))
        }
        return livePagedListBuilder
    }

    fun getOfflineDocuments(): List<ZohoFile> {
        return executeBlockingCall { documentsDatabase.zohoFileDao().getOfflineDocuments() }
    }
    
    /**
     * Unlike the other paged lists, no current team is passed; the query gets only searchText,
     * which may be null.
     */
    suspend fun getSearchResults(sortBy: Int, searchText : String?): LiveData<PagedList<ZohoFile>> {
        val livePagedListBuilder = when (sortBy) {
            1 -> getLiveData(documentsDatabase.zohoFileDao().getQueryDocumentsLazyByModifiedTimeDESC(searchText))
            2 -> getLiveData(documentsDatabase.zohoFileDao().getQueryDocumentsLazyByCreatedTimeDESC(searchText))
            3 -> getLiveData(documentsDatabase.zohoFileDao().getQueryDocumentsLazyByAlphabetDESC(searchText))
            4 -> getLiveData(documentsDatabase.zohoFileDao().getQueryDocumentsLazyByModifiedTimeASC(searchText))
            5 -> getLiveData(documentsDatabase.zohoFileDao().getQueryDocumentsLazyByCreatedTimeASC(searchText))
            6 -> getLiveData(documentsDatabase.zohoFileDao().getQueryDocumentsLazyByAlphabetASC(searchText))
            else -> getLiveData(documentsDatabase.zohoFileDao().getQueryDocumentsLazyByModifiedTimeDESC(searchText))
        }
        return livePagedListBuilder
    }
    
    /**
     * Empties all three tables in one blocking call, whatever team the rows belong to.
     */
    fun nukeDatabase() {
        executeBlockingCall {
            documentsDatabase.zohoFileDao().nukeTable()
            documentsDatabase.syncFileDao().nukeTable()
            documentsDatabase.notificationsDao().nukeTable()
        }
    }

    /**
     * Page size 10; with the PagedList.Config defaults the first load asks for 30 rows and the
     * next page is fetched once the reader is within 10 rows of the end. Every paged method above
     * builds its list here.
     */
    fun getLiveData(dataSource: DataSource.Factory<Int, ZohoFile>): LiveData<PagedList<ZohoFile>> {
        val config = PagedList.Config.Builder().setPageSize(10).build()
        return LivePagedListBuilder<Int, ZohoFile>(dataSource, config).build()
    }

    /**
     * Chooses by the per-team fetched flag: once that flag is set, only changes since the stored
     * fetch time are requested; otherwise a full fetch starts at offset 0. Returns false without
     * fetching when the chosen branch is already under way, and true after the fetch finishes;
     * non-ignorable errors propagate.
     */
    suspend fun refreshDocumentsList(networkProgressView: NetworkProgressView?) : Boolean {
        val currentTeam = AppController.getInstance().getCurrentTeamForDB()
        if(preferenceAPI.getDocumentsFetchedStatus(currentTeam)) {
            if(refreshDocumentsStarted) return false
            refreshDocumentsStarted = true
            fetchLatestChanges(networkProgressView)
        } else {
            if(allResourceFetchingStarted) return false
            allResourceFetchingStarted = true
            startIndex = 0
            fetchAllDocuments(0, -1, networkProgressView)
        }
        return true
    }

    suspend fun fetchAllDocuments(start: Int, end: Int, networkProgressView: NetworkProgressView?) {
        // LiveData.value may only be set on the main thread, so while a view state is bound this
        // function must start on the main thread.
        emptyViewState?.value = 0
        // Example: refreshDocumentsList passes (0, -1), which gives "0" and "100"; later pages
        // pass (100, -1), (200, -1) and so on.
        val newStart = if (start < 0) "0" else start.toString()
        val newEnd = if (end < 0) "100" else end.toString()
        // preferredProduct 1 sends folderType 1; any other value sends null.
        val folderType = if (accountsManager.getAccountInfo().preferredProduct == 1) 1 else null
        val teamID = accountsManager.getCurrentTeamID()
        val teamName = AppController.getInstance().getCurrentTeamForDB()
        try {
            // Suspends until FetchAllDocumentsListener resumes the continuation. The value is cast
            // to Int, so a non-Int result throws ClassCastException, which the catch below
            // rethrows.
            val numberOfResources = suspendCoroutine<Any?> { continuation ->
                networkAPI.fetchDocuments(newStart, newEnd, folderType, teamID, networkProgressView,
                    FetchAllDocumentsListener(continuation, this, networkProgressView, teamName))
            } as Int
            // a full page means more documents may follow
            if(numberOfResources >= 100) {
                // Example: a first page of 100 moves startIndex to 100 and fetches again, and a
                // later page of 37 ends paging and moves on to folders. The recursion passes the
                // shared startIndex, so it must be reset before a new full fetch.
                startIndex += 100
                fetchAllDocuments(startIndex, -1, networkProgressView)
            } else {
                fetchAllFolders(networkProgressView)
            }
        } catch (exception: Exception) {
            // Each fetch method handles errors this way: the exception is logged, an
            // IgnorableException is swallowed so the function just returns, and any other
            // exception reaches the caller.
            Logger.printLog(exception)
            if(exception !is IgnorableException) throw exception
        }
    }

    private suspend fun fetchAllFolders(networkProgressView: NetworkProgressView?) {
        val teamID = accountsManager.getCurrentTeamID()
        val teamName = AppController.getInstance().getCurrentTeamForDB()
        try {
            suspendCoroutine<Any?> { continuation ->
                networkAPI.fetchAllWebFolders(teamID, networkProgressView,
                    FetchAllFoldersListener(continuation, this, networkProgressView, teamName))
            }
            // The first stored document's modifiedTime becomes documentFetchTime, the starting
            // point for fetchLatestChanges. With no documents stored, the fetched flag stays unset
            // and the next refresh repeats the full fetch.
            val latestResources = getAllDocuments(1)
            if(latestResources.isNotEmpty()) {
                // !! requires that the first row has a modifiedTime.
                val latestModifiedTime = latestResources[0].modifiedTime!!
                preferenceAPI.documentFetchTime = latestModifiedTime
                preferenceAPI.setDocumentsFetchedStatus(teamName)
            }
        } catch (exception: Exception) {
            Logger.printLog(exception)
            if(exception !is IgnorableException) throw exception
        }
    }

    private suspend fun fetchLatestChanges(networkProgressView: NetworkProgressView?) {
        // Asks for one page of changes since the stored fetch time, with start "0" and end "100";
        // the same 100 is the threshold checked below.
        val end = "100"
        val teamId = accountsManager.getCurrentTeamID()
        val teamName = AppController.getInstance().getCurrentTeamForDB()
        try {
            val fetchedResourceCount = suspendCoroutine<Any?> { continuation ->
                val lastFetchedTime = preferenceAPI.documentFetchTime
                val start = "0"
                networkAPI.refreshLatestDocuments(lastFetchedTime, start, end, teamId, networkProgressView,
                    FetchLatestChangesListener(continuation, this, networkProgressView, teamName))
            } as Int
            // too many changes: reset the fetched status and refresh from scratch
            if(fetchedResourceCount >= end.toInt()) {
                // After the flag is cleared, refreshDocumentsList takes its full-fetch branch,
                // unless allResourceFetchingStarted is already true, in which case it returns
                // false and nothing is fetched again.
                preferenceAPI.clearDocumentsFetchStatus()
                refreshDocumentsList(networkProgressView)
            }
        } catch (exception: Exception) {
            Logger.printLog(exception)
            if(exception !is IgnorableException) throw exception
        }
    }

    /**
     * Suspends until the folder listener resumes the continuation; the resumed value is ignored.
     */
    suspend fun fetchDocumentsInsideFolder(folderID: String, networkProgressView: NetworkProgressView?) {
        val teamName = AppController.getInstance().getCurrentTeamForDB()
        try {
            suspendCoroutine<Any?> { continuation ->
                emptyViewState?.value = 2
                networkAPI.fetchDocumentsInsideFolder(folderID, networkProgressView,
                    FetchDocumentsInsideFolderListener(continuation, this, folderID, networkProgressView, teamName))
            }
        } catch (exception: Exception) {
            Logger.printLog(exception)
            if(exception !is IgnorableException) throw exception
        }
    }
}
