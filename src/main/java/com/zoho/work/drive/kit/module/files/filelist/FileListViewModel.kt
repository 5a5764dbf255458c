/*
 * The view model turns the launch Bundle into a root object (a PrivateSpace, Workspace, FileInfo
 * or User) and a list-type code, then serves paged file lists for it. The init block decodes the
 * bundle on a background coroutine and ends in initialLoad. initialLoad routes to an updateList
 * overload, which posts the layout, signals clearListCh and posts the object to mCurrentObject.
 * The files flow merges those clear signals with mCurrentObject, which becomes a repository paging
 * flow through generateFileList, getUrl, getResourceId and getViewPrefQuery. mFileType,
 * mParentObject, showFilterLoader and bundleQuery are shared by these helpers, so they must be set
 * before initialLoad runs; refresh and filter clearing work by deleting the remote key stored for
 * the parent's URL.
 */
package com.zoho.work.drive.kit.module.files.filelist

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.base.BaseViewModel
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.apis.FilesApiFetch
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.files.ApiResult
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.workdrive.webservice.data.Query
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A null bundle leaves mParentObject as a bare Any and never posts to mCurrentObject, so files
 * emits no list until updateList is called.
 */
class FileListViewModel(
    private val fileListRepository: FileListRepository,
    private val bundle: Bundle?
) : BaseViewModel() {

    /**
     * Set to true only in init, when a 46-type parentFile arrives with a userFilter key; it is
     * passed to each repository list call and returned by isFiltering.
     */
    private var showFilterLoader: Boolean = false

    /**
     * The runtime type of this root object picks the branch in most methods below; the initial
     * plain Any matches none of them.
     */
    var mParentObject: Any? = Any()
    /**
     * Each posted value restarts the paging flow in files through flatMapLatest; after
     * updateList(resourceId) opens a sub-file it holds that file while mParentObject stays the
     * root.
     */
    var mCurrentObject: MutableLiveData<Any> = MutableLiveData()
    var mCurrentVieMode: MutableLiveData<String> = MutableLiveData()
    /**
     * Read only by shouldClearFilter, where a non-empty filterValue whose first entry is not "all"
     * marks a filter as active.
     */
    private var sharedWithMeQuery: Query = Query()
    /**
     * Source of the filter lists in getViewPrefQuery; for Workspace and unmatched parents, that
     * method returns this same object after changing it.
     */
    private var bundleQuery: Query = Query()

    /**
     * Stays -1 unless the bundle or the private-space branch sets it.
     */
    var mFileType = -1


    /**
     * CONFLATED merges several pending trySend calls into one empty-page emission, and trySend
     * never suspends the caller.
     */
    private val clearListCh = Channel<Unit>(Channel.CONFLATED)

    init {
        // GlobalScope is not tied to the view model, so parsing can finish after the constructor
        // returns; the updateList overloads use postValue, which may be called from this
        // background thread.
        GlobalScope.launch {
            if (bundle != null) {
                if (bundle.containsKey("fileType")) {
                    mFileType = bundle.getInt("fileType")
                }
                if (bundle.containsKey("fileQuery")) {
                    // The !! throws if the key is present but holds null.
                    sharedWithMeQuery = bundle.getParcelable<Query>("fileQuery")!!
                }
                if (bundle.containsKey("bundle_query")) {
                    bundleQuery = bundle.getParcelable<Query>("bundle_query")!!
                }
                // Only the first key found is used, in this order: parentFile,
                // parentWorkspaceFile, parentPrivateFile, file, fileId.
                if (bundle.containsKey("parentFile")) {
                    mParentObject = bundle.getSerializable("parentFile")
                    // With type 46 the parent is cast to PrivateSpace, and its layout is forced to
                    // list.
                    if (mFileType == 46) {
                        (mParentObject as PrivateSpace).viewPref!!.layout = "list"
                        if (bundle.containsKey("userFilter")) {
                            // A userFilter key drops the stored remote key for the incoming-files
                            // URL, so paging fetches from the server, and it turns on the filter
                            // loader.
                            FileDbHandler.deleteRemoteKey(getUrl(mParentObject))
                            showFilterLoader = true
                        }
                    }
                    // The current filter state is read here but not acted upon
                    when (mParentObject) {
                        is PrivateSpace -> (mParentObject as PrivateSpace).viewPref!!.filteredBy == "all"
                        is FileInfo -> (mParentObject as FileInfo).fileAttributes?.viewPref?.filteredBy == "all"
                        is Workspace -> (mParentObject as Workspace).viewPref!!.filteredBy == "all"
                    }
                    initialLoad()
                } else if (bundle.containsKey("parentWorkspaceFile")) {
                    mParentObject =
                        bundle.getSerializable("parentWorkspaceFile")
                    // A Workspace with no viewPref gets a default one, so updateList(workspace)
                    // can read viewPref!!.layout without throwing.
                    if (((mParentObject as Workspace)?.viewPref
                            ?: null) == null) {
                        (mParentObject as Workspace)?.viewPref = ViewPreferenceInfo()
                    }
                    (mParentObject as Workspace).viewPref!!.filteredBy == "all"
                    initialLoad()
                } else if (bundle.containsKey("parentPrivateFile")) {
                    try {
                        // The first stored private space is read; if the result is empty, [0]
                        // throws, the catch below logs it and no list loads.
                        val privateSpace =
                            FilesAppDataBase.getDatabase(ZWorkDriveKit.getApplicationContext())
                                .privateSpaceDao().getGetPrivateSpace()[0]
                        val mPrivatespaceDto = privateSpace
                        val privateSpaceFromDto =
                            DbHandler.INSTANCE.getPrivateSpaceFromDto(mPrivatespaceDto)
                        val privateSpaceObjectModel =
                            bundle.getParcelable<PrivateSpaceObjectModel>("parentPrivateFile")
                        // New view preferences with list layout replace the stored ones.
                        val intitialValueForPrivateSpace = ViewPreferenceInfo()
                        intitialValueForPrivateSpace.layout = "list"
                        (privateSpaceFromDto as PrivateSpace).viewPref = intitialValueForPrivateSpace
                        var parentObject: Any?
                        when (privateSpaceObjectModel?.getIntItemType()) {
                            // For 37 and 38 the logged-in user becomes the parent, so
                            // generateFileList takes its User branch and getUrl picks the recent
                            // or favourited link.
                            37, 38 -> {
                                mFileType = privateSpaceObjectModel!!.getIntItemType()
                                parentObject =
                                    DbHandler.INSTANCE.getWDLoggedInUser(
                                        ZWorkDriveKit.getApplicationContext(),
                                        SharedPref.getInstance()?.getCurrentUserID() ?: null
                                    )
                            }
                            // For 45 the private space becomes the parent and mFileType keeps the
                            // value it already had.
                            45 -> {
                                parentObject = privateSpaceFromDto
                            }
                            else -> {
                                // Other codes, and a null model (getIntItemType gives null), fall
                                // here and switch the list to type 46.
                                parentObject = privateSpaceFromDto
                                mFileType = 46
                            }
                        }
                        mParentObject = parentObject
                        initialLoad()
                    } catch (e: Exception) {
                        PrintLogUtils.getInstance()
                            .printLog(
                                1,
                                "",
                                "-----File List View Model private space :" + e.printStackTrace()
                            )
                    }
                } else if (bundle.containsKey("file")) {
                    mParentObject = bundle.getParcelable<FileInfo>("file")
                    initialLoad()
                } else if (bundle.containsKey("fileId")) {
                    // The parent is resolved by id through the repository, and initialLoad runs in
                    // the callback; a value of no handled type posts nothing.
                    fileListRepository.getFile(bundle.getString("fileId")!!) {
                        mParentObject = it
                        initialLoad()
                    }
                }
            }
        }
    }

    /**
     * The repository's broadcast channel is read through its own subscription; asLiveData collects
     * it only while the LiveData is observed.
     */
    private val repoResult: LiveData<ApiResult> =
        fileListRepository.repositoryResult.openSubscription().receiveAsFlow().asLiveData()

    /**
     * flattenMerge(2) collects both sources at once: each clear signal emits an empty PagingData,
     * and each new mCurrentObject cancels the old paging flow and starts another. cachedIn keeps
     * loaded pages in viewModelScope for the object branch.
     */
    @ExperimentalPagingApi
    val files: Flow<PagingData<FileUiModel>> = flowOf(
        clearListCh.receiveAsFlow().map { PagingData.empty<FileUiModel>() },
        mCurrentObject.asFlow()
            .flatMapLatest {
                // The loading flag is raised each time a new object starts a list.
                isLoading.postValue(true)
                generateFileList(it, mFileType)
                    .map { pagingdata -> pagingdata.map { FileUiModel.FileItem(it) } }
                    .map { pagingdata -> pagingdata.insertSeparators { before: FileUiModel.FileItem?, after: FileUiModel.FileItem? -> insertSeparatorsFor(before, after) } }
            }
            .cachedIn(viewModelScope)
    ).flattenMerge(2)

    /**
     * Returns the separator to place between two adjacent items, or null for none; list edges
     * never get one. Example: a folder followed by a plain file gives a "Files" separator.
     */
    private fun insertSeparatorsFor(
        before: FileUiModel.FileItem?,
        after: FileUiModel.FileItem?
    ): FileUiModel? {
        if (after == null) {
            // we're at the end of the list
            return null
        }
        if (before == null) {
            // we're at the beginning of the list
            return null
        }
        // check between 2 items
        return when {
            // Type 47 lists never get separators, and type 46 lists only get them when the parent
            // is a FileInfo.
            mFileType == 47 -> null
            mFileType == 46 && mParentObject !is FileInfo -> null
            // When the next item is an uploading folder, the label is its type text; this case is
            // checked before the folder-to-file switch.
            after.file.fileAttributes?.isUploadFile != null && after.file.fileAttributes?.isUploadFile!! && after.file.fileAttributes?.isFolder != null && after.file.fileAttributes?.isFolder!! -> FileUiModel.SeparatorItem(
                after.file.fileAttributes?.type.toString()
            )

            before.file.fileAttributes?.isFolder != after.file.fileAttributes?.isFolder -> {
                FileUiModel.SeparatorItem("Files")
            }
            else -> null
        }
    }

    fun getRepoResult(): LiveData<ApiResult> {
        return repoResult
    }

    // File types: 47 trash, 46 incoming files, 37 recents, 38 favourites
    @ExperimentalPagingApi
    internal fun generateFileList(it: Any?, fileType: Int): Flow<PagingData<FileInfo>> {
        // The branch is chosen from mFileType and mParentObject, not from the parameters; fileType
        // is only passed on to generateFilesList. With a User parent, 37 gives recents and any
        // other code gives favourites.
        return if (mFileType == 47) {
            fileListRepository.generateTrashedFilesList(getUrl(it), getResourceId(it), showFilterLoader)
        } else if (mFileType == 46 && mParentObject is PrivateSpace) {
            fileListRepository.generateIncomingFilesList(getUrl(it), getViewPrefQuery(it), showFilterLoader)
        } else if (mParentObject is User) {
            if (mFileType == 37) {
                fileListRepository.generateRecentFilesList(getUrl(it), getViewPrefQuery(it), showFilterLoader)
            } else {
                fileListRepository.generateFavouriteFilesList(getUrl(it), getViewPrefQuery(it), showFilterLoader)
            }
        } else {
            fileListRepository.generateFilesList(
                getUrl(it),
                getResourceId(it),
                getViewPrefQuery(it),
                fileType,
                showFilterLoader
            )
        }
    }

    /**
     * FileInfo and PrivateSpace get a new Query holding the object's sort fields; Workspace and
     * anything else get bundleQuery itself with its lists replaced by copies. The temporary list
     * names cross twice, so each result list copies the same-named bundleQuery list; a null
     * filterType leaves both lists empty.
     */
    private fun getViewPrefQuery(any: Any?): Query {
        if (any != null) {
            if (any is FileInfo) {
                val query = Query()
                val filterValueList: MutableList<String> = ArrayList()
                val filterTypeList: MutableList<String> = ArrayList()
                if (bundleQuery.filterType != null) {
                    filterValueList.addAll(bundleQuery.filterType!!)
                    // The !! needs filterValue to be set whenever filterType is.
                    filterTypeList.addAll(bundleQuery.filterValue!!)
                }
                query.sortType = any.fileAttributes!!.viewPref!!.sortBy
                query.sortOrder = any.fileAttributes!!.viewPref!!.sortOrder
                query.filterValue = filterTypeList
                query.filterType = filterValueList
                return query
            } else if (any is PrivateSpace) {
                val query = Query()
                val filterValueList: MutableList<String> = ArrayList()
                val filterTypeList: MutableList<String> = ArrayList()
                if (bundleQuery.filterType != null) {
                    filterValueList.addAll(bundleQuery.filterType!!)
                    filterTypeList.addAll(bundleQuery.filterValue!!)
                }
                query.sortType = any.viewPref!!.sortBy
                query.sortOrder = any.viewPref!!.sortOrder
                query.filterValue = filterTypeList
                query.filterType = filterValueList
                return query
            } else if (any is Workspace) {
                val filterValueList: MutableList<String> = ArrayList()
                val filterTypeList: MutableList<String> = ArrayList()
                if (bundleQuery.filterType != null) {
                    filterValueList.addAll(bundleQuery.filterType!!)
                    filterTypeList.addAll(bundleQuery.filterValue!!)
                }
                bundleQuery.filterValue = filterTypeList
                bundleQuery.filterType = filterValueList
                return bundleQuery
            }
        }
        val filterValueList: MutableList<String> = ArrayList()
        val filterTypeList: MutableList<String> = ArrayList()
        if (bundleQuery.filterType != null) {
            filterValueList.addAll(bundleQuery.filterType!!)
            filterTypeList.addAll(bundleQuery.filterValue!!)
        }
        bundleQuery.filterValue = filterTypeList
        bundleQuery.filterType = filterValueList
        return bundleQuery
    }

    /**
     * A User or a null object gives an empty resource id.
     */
    private fun getResourceId(any: Any?): String = if (any is FileInfo) any.resourceId!!
    else if (any is PrivateSpace) any.privatespaceId
    else if (any is Workspace) any.workspaceId
    else ""

    /**
     * For a type-46 PrivateSpace the URL is built as the transformed base URL plus
     * "/api/v1/users/", then the current user id, then "/incomingfiles"; other parents use their
     * related links, and a User with a code other than 37 or 38 gives "".
     */
    internal fun getUrl(any: Any?): String {
        return if (any is FileInfo)
            any.relationships!!.files!!.links!!.related!!
        else if (any is PrivateSpace) {
            return if (mFileType == 46)
                "${ZWorkDriveKit.getZWKOAuthHelper()?.transformUrl(FilesApiFetch.work_drive_url + "/api/v1/users/")}${
                    SharedPref.getInstance()?.getCurrentUserID() ?: null
                }/incomingfiles"
            else if (mFileType == 47)
                any.trashedLinks!!.related!!.href
            else
                any.filesLinks!!.related!!.href
        } else if (any is Workspace)
            any.filesLinks!!.related!!.href
        else if (any is User) {
            if (mFileType == 37)
                any.recentLinks!!.related!!.href
            else if (mFileType == 38)
                any.favoritedLinks!!.related!!.href
            else
                ""
        } else ""
    }

    /**
     * Nothing happens if that file is already shown. An id matching the root PrivateSpace or
     * Workspace reloads the root; any other id is fetched and shown, and a null result falls back
     * to the root.
     */
    fun updateList(resourceId: String) {
        GlobalScope.launch {
            if (mCurrentObject.value is FileInfo && (mCurrentObject.value as FileInfo).resourceId == resourceId) {
                return@launch
            }
            if (mParentObject is PrivateSpace && (mParentObject as PrivateSpace).privatespaceId == resourceId) {
                initialLoad()
                clearListCh.trySend(Unit)
                return@launch
            }
            if (mParentObject is Workspace && (mParentObject as Workspace).workspaceId == resourceId) {
                initialLoad()
                clearListCh.trySend(Unit)
                return@launch
            }
            fileListRepository.getFile(resourceId) {
                if (it != null)
                    mCurrentObject.postValue(it)
                else
                    initialLoad()
            }
            // This runs right after getFile is called, so whether it comes before or after the
            // callback's post depends on getFile.
            clearListCh.trySend(Unit)
        }
    }

    /**
     * Each overload posts the layout, then the clear signal, then the object, so the old pages
     * give way to an empty list before the new flow begins.
     */
    private fun updateList(workspace: Workspace) {
        mCurrentVieMode.postValue(workspace.viewPref!!.layout)
        clearListCh.trySend(Unit)
        mCurrentObject.postValue(workspace)
    }

    private fun updateList(user: User) {
        // User lists always use list layout.
        mCurrentVieMode.postValue("list")
        clearListCh.trySend(Unit)
        mCurrentObject.postValue(user)
    }

    private fun updateList(privateSpace: PrivateSpace) {
        mCurrentVieMode.postValue(privateSpace.viewPref!!.layout)
        clearListCh.trySend(Unit)
        mCurrentObject.postValue(privateSpace)
    }

    fun updateList(file: FileInfo) {
        mCurrentVieMode.postValue(file.fileAttributes!!.viewPref!!.layout)
        clearListCh.trySend(Unit)
        mCurrentObject.postValue(file)
    }

    /**
     * A type-46 private space is reset to filter "all", sorted by shared_time in descending order,
     * before it is posted.
     */
    internal fun initialLoad() {
        if (mParentObject is PrivateSpace) {
            if (mFileType == 46) {
                (mParentObject as PrivateSpace).viewPref!!.filteredBy = "all"
                (mParentObject as PrivateSpace).viewPref!!.sortOrder = "desc"
                (mParentObject as PrivateSpace).viewPref!!.sortBy = "shared_time"
            }
            updateList(mParentObject!! as PrivateSpace)
        } else if (mParentObject is Workspace) updateList(mParentObject!! as Workspace)
        else if (mParentObject is FileInfo) updateList(mParentObject!! as FileInfo)
        else if (mParentObject is User) updateList(mParentObject!! as User)
    }

    /**
     * This reads mParentObject, so after moving into a sub-file it still returns the root file, or
     * null when the root is not a FileInfo.
     */
    fun getCurrentFile(): FileInfo? {
        val currentValue = mCurrentObject.value
        if (mParentObject is FileInfo)
            return mParentObject as FileInfo?
        return null
    }

    /**
     * The remote key is deleted first so the root's pages refetch; only PrivateSpace, Workspace
     * and FileInfo parents are posted again.
     */
    fun onRefresh() {
        deleteCurrentRemoteKey()
        if (mParentObject is PrivateSpace) updateList(mParentObject!! as PrivateSpace)
        else if (mParentObject is Workspace) updateList(mParentObject!! as Workspace)
        else if (mParentObject is FileInfo) updateList(mParentObject!! as FileInfo)
    }

    private fun deleteCurrentRemoteKey() {
        FileDbHandler.deleteRemoteKey(getUrl(mParentObject))
    }

    /**
     * A FileInfo allows upload only when capabilities.canUploadFiles is true, and any null link in
     * that chain gives false. A PrivateSpace allows it unless the type is 46 or 47; every other
     * case gives false.
     */
    fun canShowUpload(): Boolean {
        if (mCurrentObject.value != null) {
            if (mCurrentObject.value is FileInfo) {
                val pojo = (mCurrentObject.value as FileInfo?)!!
                return if (pojo.fileAttributes != null && pojo.fileAttributes!!.capabilities != null && pojo.fileAttributes?.capabilities?.canUploadFiles != null) pojo.fileAttributes!!.capabilities?.canUploadFiles!!
                else false
            } else if (mCurrentObject.value is PrivateSpace) {
                return mFileType != 46 && mFileType != 47
            } else return false
        } else return false
    }

    /**
     * PrivateSpace and Workspace fall back to "list" when they have no layout; the FileInfo branch
     * has no fallback and throws if the layout is missing.
     */
    fun getCurrentViewType(): String {
        return if (mParentObject is PrivateSpace) {
            if ((mParentObject as PrivateSpace).viewPref != null && (mParentObject as PrivateSpace).viewPref!!.layout != null) {
                (mParentObject as PrivateSpace).viewPref?.layout.toString()
            } else "list"
        } else if (mParentObject is Workspace) {
            if ((mParentObject as Workspace).viewPref != null && (mParentObject as Workspace).viewPref!!.layout != null) {
                (mParentObject as Workspace).viewPref?.layout.toString()
            } else "list"
        } else if (mParentObject is FileInfo) {
            (mParentObject as FileInfo).fileAttributes!!.viewPref!!.layout!!
        } else "list"
    }

    fun switchViewType(viewType: String) {

    }

    fun isFiltering() = showFilterLoader

    /**
     * If the root has a filter other than "all", its remote key is deleted so the next load
     * fetches from the server. Example: a PrivateSpace filtered by "all" but with
     * sharedWithMeQuery.filterValue ["pdf"] counts as filtered; a FileInfo with no viewPref also
     * counts, since null != "all".
     */
    fun shouldClearFilter() {
        var applyFilter = false
        if (mParentObject is PrivateSpace) {
            applyFilter = if ((mParentObject as PrivateSpace).viewPref!!.filteredBy != "all")
                true
            else !(sharedWithMeQuery.filterValue == null || sharedWithMeQuery.filterValue!!.isEmpty() || sharedWithMeQuery.filterValue!![0] == "all")

        } else if (mParentObject is FileInfo) {
            applyFilter =
                (mParentObject as FileInfo).fileAttributes?.viewPref?.filteredBy != "all"
        } else if (mParentObject is Workspace) {
            applyFilter =
                (mParentObject as Workspace).viewPref!!.filteredBy != "all"
        }
        if (applyFilter)
            FileDbHandler.deleteRemoteKey(getUrl(mParentObject))
    }

}
