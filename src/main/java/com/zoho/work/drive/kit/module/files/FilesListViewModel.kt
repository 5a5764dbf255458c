/*
 * Holds the state for a paged file listing and rebuilds it whenever a new parent id is posted. The
 * load methods set the container object, then post the selected file and the parent id from a
 * background pool. The map on the parent id asks the repository for a fresh Listing. The switchMap
 * streams then follow the paged list, network, refresh and breadcrumb data of that latest Listing.
 * The offset, workspace id, sort order and disposable fields are plain state that callers read and
 * write.
 */
package com.zoho.work.drive.kit.module.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.module.Listing
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.singleArgViewModelFactory

import io.reactivex.disposables.Disposable

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FilesListViewModel(private val mFilesListRepository: FilesListRepository): ViewModel() {

    companion object {
        /*
                The FilesListViewModel.FACTORY; this snippet is a companion object of the FilesListViewModel class.

                It provides a convenient way to construct an instance of the FilesListViewModel.*/

        val FACTORY = singleArgViewModelFactory(::FilesListViewModel)
    }

    var isLoading: MutableLiveData<Boolean> = MutableLiveData()

    fun getCurrentOffset(): Int {
        return currentOffset
    }

    fun setCurrentOffset(currentOffset: Int) {
        this.currentOffset = currentOffset
    }

    fun getWorkspaceID(): String? {
        return workspaceID
    }

    fun setWorkspaceID(workspaceID: String?) {
        this.workspaceID = workspaceID
    }

    fun getSortOrderValue(): String? {
        return sortOrderValue
    }

    fun setSortOrderValue(sortOrderValue: String?) {
        this.sortOrderValue = sortOrderValue
    }

    private var currentOffset = 0
    private var workspaceID: String? = null
    private var sortOrderValue: String? = null
    private var mDisposable: Disposable? = null
    /**
     * The workspace or private space passed to every generateFilesList call; it must be set before
     * the first parent id arrives, because the map dereferences it with !!.
     */
    private var mObject:Any? = null
    lateinit var mQueryCriteria: QueryCriteria
    var mFilesObject: MutableLiveData<Files> = MutableLiveData()
    /**
     * Stays -1 until a private space load sets it; workspace loads keep whatever value was last
     * set.
     */
    private var itemType: Int = -1

    /**
     * Tasks run on up to five threads, so posts from separate load calls made in quick succession
     * have no guaranteed order.
     */
    private var ioExecutor: ExecutorService = Executors.newFixedThreadPool(5)

    fun getMDisposable(): Disposable? {
        return mDisposable
    }

    fun setMDisposable(mDisposable: Disposable?) {
        this.mDisposable = mDisposable
    }

    private val mParentId: MutableLiveData<String> = MutableLiveData()


    /**
     * Each new parent id builds a new Listing, reading the current mFilesObject value and the
     * current itemType at that moment.
     */
    private val repoResult: LiveData<Listing<FileDto>> = mParentId.map {
        mFilesListRepository.generateFilesList(it, mFilesObject.value,mObject!!, itemType)
    }
    val mFilesList: MutableLiveData<PagedList<FileDto>> =  repoResult.switchMap { it?.pagedList }!! as MutableLiveData<PagedList<FileDto>>
    val networkState:LiveData<NetworkState> = repoResult.switchMap { it?.networkState }!!
    val refreshState:LiveData<NetworkState> = repoResult.switchMap { it?.refreshState }!!
    val breadCrumbs:LiveData<ArrayList<String>> =  repoResult.switchMap { it?.breadCrumbs }!!


    /**
     * Used for moving into a folder; unlike the initial loads it keeps the current offset.
     */
    fun updateParentId(file: Files) {
        ioExecutor.execute {
            mFilesObject.postValue(file)
            mParentId.postValue(file.resourceId)
        }
    }

    fun loadInitialForPrivateSpace(privateSpace: PrivateSpace, intItemType: Int) {
        mObject = privateSpace
        ioExecutor.execute{
            currentOffset = 0
            itemType = intItemType
            // A null file object marks a top-level listing of the container rather than of a
            // folder.
            mFilesObject.postValue(null)
            mParentId.postValue(privateSpace.privatespaceId)
        }
    }

    fun loadInitial(workspace: Workspace) {
        mObject = workspace
        ioExecutor.execute {
            currentOffset = 0
            mFilesObject.postValue(null)
            mParentId.postValue(workspace.workspaceId)
        }
    }

    fun loadEmpty() {
        ioExecutor.execute {
            mFilesObject.postValue(null)
            // Posts "0" as the parent id without changing mObject, so a container must already
            // have been loaded.
            mParentId.postValue("0")
        }
    }

    fun refresh(){
        // Does nothing until a first Listing exists.
        repoResult.value?.refresh?.invoke()
    }

    fun updateListWithCriteria(criteria: QueryCriteria) {
    }

    fun performBottomSheetOperation(fileID: String?, fileObject: Files?, itemType: Int, alertTitle: Int){
    }

    override fun onCleared() {
        super.onCleared()
        // Queued tasks still run, but later submissions are rejected.
        ioExecutor.shutdown()
    }

}
