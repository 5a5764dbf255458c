/*
 * Holds dashboard state as LiveData and asks DocumentsRepository for paged document lists based on
 * that state. The init block seeds every field with defaults and hands emptyViewState to the
 * repository so it can post loading states. The list getters read sortBy and currentDirectory at
 * call time, so callers set those first. A null in either throws.
 */
package com.zoho.writer.model

import android.content.Context
import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.zoho.writer.AccountsManager
import com.zoho.writer.app.AppController
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressView

class DashboardViewModel(
        context: Context,
        val authTokenHandler: AuthenticatorAPI,
        val documentsRepository: DocumentsRepository
) : ViewModel() {

    /**
     * Starts as AppController's all-documents tab; observers of this value drive which list is
     * shown.
     */
    val currentTab   = MutableLiveData<String>()
    val listingType  = MutableLiveData<Int>()
    val previousListingType = MutableLiveData<Int>()
    /**
     * Starts as "folder" and is passed as the directory to the owned, shared, in-directory and
     * folder-fetch calls.
     */
    val currentDirectory = MutableLiveData<String>()
    val sortBy       = MutableLiveData<Int>()
    val searchQuery  = MutableLiveData<String>()
    val curOrientation = MutableLiveData<Int>()
    /**
     * Holds one of the EmptyViewState codes; the repository writes it after bindViewState in init.
     */
    val emptyViewState = MutableLiveData<Int>()
    var accountsManager: AccountsManager = AppController.getInstance().accountsManager

    init {
        currentTab.value = AppController.getInstance().allDocuments// ensures when updated, views are refreshed, if any one is listening.
        listingType.value = AuthTokenUtils.getDefaultListingType(context)
        currentDirectory.value = "folder"
        sortBy.value = AuthTokenUtils.getDefaultSorting(context)
        searchQuery.value = null
        curOrientation.value = context.resources.configuration.orientation
        // Must run in init so loading states posted during the first fetch already reach this
        // LiveData.
        documentsRepository.bindViewState(emptyViewState)
    }

    suspend fun getRecents(): LiveData<PagedList<ZohoFile>> {
        return documentsRepository.getRecentsLiveData(sortBy.value!!)
    }

    suspend fun getOfflineDocument(): LiveData<PagedList<ZohoFile>> {
        return documentsRepository.getOfflineDocuments(sortBy.value!!)
    }

    suspend fun getOwnedDocuments(): LiveData<PagedList<ZohoFile>> {
        return documentsRepository.getOwnedDocuments(sortBy.value!!, currentDirectory.value!!)
    }

    suspend fun getSharedDocuments(): LiveData<PagedList<ZohoFile>> {
        return documentsRepository.getSharedDocuments(sortBy.value!!, currentDirectory.value!!)
    }

    suspend fun getDocumentsInDir(): LiveData<PagedList<ZohoFile>> {
        return documentsRepository.getDocumentsInDir(sortBy.value!!, currentDirectory.value!!)
    }

    suspend fun searchDocuments(): LiveData<PagedList<ZohoFile>> {
        // searchQuery starts null and is passed on unchecked, so the repository receives null
        // until a query is set.
        return documentsRepository.getSearchResults(sortBy.value!!, searchQuery.value)
    }

    /**
     * Returns false without touching the repository when no user is signed in; true only means the
     * refresh call returned.
     */
    suspend fun refreshDocuments(networkProgressView: NetworkProgressView?): Boolean {
        if(!authTokenHandler.isUserSignedIn) {
            return false
        }
        documentsRepository.refreshDocumentsList(networkProgressView)
        return true
    }

    /**
     * Reposting the unchanged tab still notifies observers, so the current list is rebuilt;
     * postValue also allows calls off the main thread.
     */
    fun refreshDashboard() {
        // refresh the dashboard
        currentTab.postValue(currentTab.value)
    }

    suspend fun fetchDocumentsInsideFolder(networkProgressView: NetworkProgressView?) {
        documentsRepository.fetchDocumentsInsideFolder(currentDirectory.value!!, networkProgressView)
    }

    fun getFolderID(resourceID: String): String {
        // Throws if the repository has no parent id for this resource.
        return documentsRepository.getParentId(resourceID)!!
    }

    fun getDetails(resourceID: String): ZohoFile? {
        return documentsRepository.getDetails(resourceID)
    }

    companion object {
        const val EMPTY_VIEW_DOCUMENT_LOADING_STARTED = 0
        // to indicate the end of the above
        const val EMPTY_VIEW_DOCUMENT_LOADING_ENDED = 1

        const val EMPTY_VIEW_FOLDER_FETCHING_STARTED = 2

        // indicates the end of the above
        const val EMPTY_VIEW_FOLDER_FETCHING_ENDED = 3
        /* Listing type start */
        const val TYPE_GRID = 0
        const val TYPE_LIST = 1
        /* Listing type end */
        /* SortBy type start */
        const val SORTBY_MODIFIED_DESC = 1
        const val SORTBY_CREATED_DESC  = 2
        const val SORTBY_ALPHABETICAL_DESC = 3
        const val SORTBY_MODIFIED_ASC  = 4
        const val SORTBY_CREATED_ASC   = 5
        const val SORTBY_ALPHABETICAL_ASC  = 6

        /**
         * Source-retained IntDefs only let lint check that ints match these constants; nothing
         * enforces them at runtime.
         */
        @IntDef(value = [TYPE_GRID, TYPE_LIST])
        @Retention(AnnotationRetention.SOURCE)
        annotation class ListingType

        @IntDef(value = [SORTBY_MODIFIED_DESC, SORTBY_CREATED_DESC, SORTBY_ALPHABETICAL_DESC, SORTBY_MODIFIED_ASC, SORTBY_CREATED_ASC, SORTBY_ALPHABETICAL_ASC])
        @Retention(AnnotationRetention.SOURCE)
        annotation class SortBy

        @IntDef(value = [EMPTY_VIEW_DOCUMENT_LOADING_STARTED, EMPTY_VIEW_DOCUMENT_LOADING_ENDED, EMPTY_VIEW_FOLDER_FETCHING_STARTED, EMPTY_VIEW_FOLDER_FETCHING_ENDED])
        @Retention(AnnotationRetention.SOURCE)
        annotation class EmptyViewState
    }
}
