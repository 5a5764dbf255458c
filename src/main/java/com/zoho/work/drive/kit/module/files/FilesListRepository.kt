/*
 * Builds a paged file listing that reads from the local files table and chooses its query from the
 * view preferences of the current file or workspace. A FilesBoundaryCallback attached to the paged
 * list loads further pages from the server when the local data runs out. A separate refresh path
 * asks the API for the whole file list again and writes it into the database through DbHandler.
 * generateFilesList must run before refresh, because refresh reads the file and workspace stored
 * on the call. Its progress reaches observers through the shared refreshState LiveData.
 */
package com.zoho.work.drive.kit.module.files

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.db.interfaces.FilesDao
import com.zoho.work.drive.kit.module.Listing
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FilesListRepository(private val mContext: Context,
                          private val filesDao: FilesDao,
                          private val zDocsAPIConnector: ZTeamDriveAPIConnector,
                          private val queryCriteria: QueryCriteria) {
    /**
     * Page count handed to the boundary callback for its server requests; the PagedList config
     * below pages the local data separately, in pages of 10.
     */
    private var paginationCount = 50
    /**
     * Set only when a non-null file is passed, so a later call with a null file keeps the earlier
     * file for view preferences and refresh.
     */
    private var mFile: Files? = null
    private var currentFolderId = ""
    private var mFolderNavigationIdList = ArrayList<String>()
    /**
     * Assigned on every generateFilesList call; refresh reads it when mFile is null, so refresh
     * must not run before the first listing is built.
     */
    private lateinit var mWorkspaceObject: Any
    private var mOAuthToken: String?=null
    private var mPrivateSpaceObject : PrivateSpace?=null
    /**
     * A single thread, passed to each boundary callback, so its background work runs one task at a
     * time in order of submission.
     */
    private var ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Handed out in every Listing as its breadcrumb; nothing here sets its value.
     */
    private var breadCrumbs = MutableLiveData<ArrayList<String>>()
    /**
     * Set to LOADING by refresh and to LOADED or an error by the fetch callbacks on the main
     * thread; each Listing exposes it as its refreshState.
     */
    private val refreshState = MutableLiveData<NetworkState>()
    private var mCreateFolderObj = MutableLiveData<Files>()
    /**
     * Builds a paged listing of the files under the given parent, sorted and filtered
     * by the view preferences of the current file or workspace.
     */
    fun generateFilesList(parentId: String?, filesObject: Files?, mObject: Any,  itemType : Int): Listing<FileDto>? {
        // A null parent returns null before any field is changed.
        parentId?:return null
        filesObject?.let {
            mFile=filesObject
        }
        mWorkspaceObject = mObject
        // Built before the query is chosen, so it receives the same parent id, executor and page
        // count whatever the sort or filter.
        val boundaryCallback = FilesBoundaryCallback(
            parentId, mObject, itemType, ioExecutor, paginationCount, filesDao, filesObject, mFolderNavigationIdList,mContext,zDocsAPIConnector,queryCriteria)
        // The file's preferences win; without a file, mObject must be a PrivateSpace or a
        // Workspace, since any other object is cast to Workspace.
        val filesViewPref: ViewPreferenceInfo? = if (mFile==null) {
            if (mWorkspaceObject is PrivateSpace) {
                (mWorkspaceObject as PrivateSpace).filesViewPref
            }else{
                (mWorkspaceObject as Workspace).filesViewPref
            }
        } else {
            mFile?.filesViewPref
        }
        // The !! throws if no preferences were found; a null filter value falls through to the
        // unfiltered queries below.
        val type = filesViewPref!!.filteredy
        // Pages of 10 items, a first load of 20, and the next page is requested when 10 items
        // remain unseen.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .build()
        var dataSource: DataSource.Factory<Int, FileDto>? = null
       // Only a filter other than null or "all" takes this branch; "draft" ignores the sort
       // settings and lists drafted files only.
       if(type!="all" && type!=null) {
           if(type=="draft"){
               dataSource = filesDao.getDraftedFiles(parentId)
           }else{
               // Sorting is by modified time or name; any other sortBy value uses created time,
               // and any sortOrder other than "desc" gives ascending order.
               if(filesViewPref.sortBy=="last_modified"){
                   dataSource = if(filesViewPref.sortOrder=="desc"){
                       // The filter is split on commas: "a,b" passes "a" and "b" to the two-type
                       // query, a third entry such as "c" is dropped, and a single value passes
                       // the whole string.
                       val list = type.split(",")
                       if(list.size>1){
                           filesDao.getFilesWithModifiedAndType(parentId,list[0],list[1])
                       }else{
                           filesDao.getFilesWithModifiedAndType(parentId,type)
                       }
                   }else{
                       val list = type.split(",")
                       if(list.size>1){
                           filesDao.getFilesWithModifiedAndTypeASC(parentId,list[0],list[1])
                       }else{
                           filesDao.getFilesWithModifiedAndTypeASC(parentId,type)
                       }
                   }
               }else if(filesViewPref.sortBy=="name"){
                   dataSource = if(filesViewPref.sortOrder=="desc"){
                       val list = type.split(",")
                       if(list.size>1){
                           filesDao.getFilesWithNameAndType(parentId,list[0],list[1])
                       }else{
                           filesDao.getFilesWithNameAndType(parentId,type)
                       }
                   }else{
                       val list = type.split(",")
                       if(list.size>1){
                           filesDao.getFilesWithNameAndTypeASC(parentId,list[0],list[1])
                       }else{
                           filesDao.getFilesWithNameAndTypeASC(parentId,type)
                       }
                   }
               }else{
                   dataSource = if(filesViewPref.sortOrder=="desc"){
                       val list = type.split(",")
                       if(list.size>1){
                           filesDao.getFilesWithCreatedAndType(parentId,list[0],list[1])
                       }else{
                           filesDao.getFilesWithCreatedAndType(parentId,type)
                       }
                   }else{
                       val list = type.split(",")
                       if(list.size>1){
                           filesDao.getFilesWithCreatedAndTypeASC(parentId,list[0],list[1])
                       }else{
                           filesDao.getFilesWithCreatedAndTypeASC(parentId,type)
                       }
                   }
               }
           }
       }else{
           // With no filter, the same sort rules pick one of six queries on the parent alone.
           if(filesViewPref.sortBy=="last_modified"){
               dataSource = if(filesViewPref.sortOrder=="desc"){
                   filesDao.getFilesWithModifiedTime(parentId)
               }else{
                   filesDao.getFilesWithModifiedTimeASC(parentId)
               }
           }else if(filesViewPref.sortBy=="name"){
               dataSource = if(filesViewPref.sortOrder=="desc"){
                   filesDao.getFilesWithName(parentId)
               }else{
                   filesDao.getFilesWithNameASC(parentId)
               }
           }else{
               dataSource = if(filesViewPref.sortOrder=="desc"){
                   filesDao.getFilesWithCreatedTime(parentId)
               }else{
                   filesDao.getFilesWithCreatedTimeASC(parentId)
               }
           }
       }
        // Build LiveData<PagedList<FileDto>>
        val livePagedList = LivePagedListBuilder(
            dataSource!!, config)
            .setBoundaryCallback(boundaryCallback)
            .build()
        // Captures the class field before the local refreshState below shadows it.
        val refreshTrigger = refreshState
        val refreshFileList: () -> Unit = {
            refresh()
        }
        // Retry re-runs only the boundary callback's failed page requests; refresh instead
        // refetches everything.
        val files: () -> Unit = {
            boundaryCallback.helper.retryAllFailed()
        }
        // The boundary callback's own state, exposed as networkState for page loads, apart from
        // the refresh state.
        val refreshState = boundaryCallback.networkState

        return Listing(
            pagedList = livePagedList,
            networkState = refreshState,
            refreshState = refreshTrigger,
            refresh = refreshFileList,
            retry = files,
            breadCrumb = breadCrumbs)
    }
   /**
    * LOADING is set at once on the calling thread; the fetch finishes later on the main thread and
    * updates the same LiveData, which is returned.
    */
   private fun refresh(): LiveData<NetworkState>{
        refreshState?.value = NetworkState.LOADING
       if(mFile != null) {
           fetchListWithFile(zDocsAPIConnector,mFile!!,queryCriteria)
       }else {
           // Without a file, only a Workspace is refetched; any other object ends the refresh.
           if (mWorkspaceObject is Workspace) {
               fetchListWithWorkspace(zDocsAPIConnector, mWorkspaceObject as Workspace, queryCriteria)
           } else {
               refreshState.value = NetworkState.LOADED
           }
       }
       return refreshState!!
    }
  private fun fetchListWithFile(zDocsApiConnector: ZTeamDriveAPIConnector,file: Files,queryCriteria: QueryCriteria){
      // Wrapping the file in Single.just and calling the store inside flatMap makes the blocking
      // findAll run on the io scheduler, not on the caller's thread.
      Single.just(file).flatMap {
          Single.just(zDocsApiConnector.getStore(file).findAll("files",queryCriteria).response)
      } .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : SingleObserver<List<Files>> {
              override fun onSuccess(filesList: List<Files>) {
                  PrintLogUtils.getInstance().printLog(1,this.javaClass.name,"----Check FilesListRepository fetchListWithFile File List Size:${filesList.size}")
                  // Rows go into the database; the paged list reads the DAO, not this returned
                  // list.
                  filesList?.let {
                          DbHandler.INSTANCE.insertFilesList(mContext, it)
                  }
                  // LOADED is set after insertFilesList returns.
                  refreshState.value = NetworkState.LOADED
              }
              override fun onSubscribe(d: Disposable) {}
              // A failure ends the refresh with its message, as the boundary callback's page loads do.
              override fun onError(e: Throwable) {
                  PrintLogUtils.getInstance().printLog(1,this.javaClass.name,"-----Check FilesListRepository fetchListWithFile onError:$e")
                  refreshState.value = NetworkState.error(e.message)
              }
          })
    }
    /**
     * Works as fetchListWithFile does, but asks the workspace's store for its files.
     */
    private fun fetchListWithWorkspace(zDocsApiConnector: ZTeamDriveAPIConnector,workspace: Workspace,queryCriteria: QueryCriteria){
          Single.just(workspace).flatMap {
              Single.just(zDocsApiConnector.getStore(workspace).findAll("files",queryCriteria).response)
          } .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(object : SingleObserver<List<Files>> {
                  override fun onSuccess(filesList: List<Files>) {
                      PrintLogUtils.getInstance().printLog(1,this.javaClass.name,"----Check FilesListRepository fetchListWithWorkspace File List Size:${filesList.size}")
                      filesList?.let {
                              DbHandler.INSTANCE.insertFilesList(mContext, it)
                              // Unlike the file variant, LOADED is set inside the let block, right
                              // after the insert.
                              refreshState?.value = NetworkState.LOADED
                      }
                  }
                  override fun onSubscribe(d: Disposable) {}
                  // The error message becomes the refresh state that Listing observers see.
                  override fun onError(e: Throwable) {
                      PrintLogUtils.getInstance().printLog(1,this.javaClass.name,"-----Check FilesListRepository fetchListWithWorkspace onError:$e")
                      refreshState.value = NetworkState.error(e.message)
                  }
              })
    }
}
