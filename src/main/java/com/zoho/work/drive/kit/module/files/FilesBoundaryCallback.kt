/*
 * Fills the local file database from the remote drive API whenever the paged list of FileDto rows
 * reaches a boundary. An empty list or a loaded front item starts an initial fetch, and a loaded
 * end item starts a fetch for the next page; each one runs through
 * PagingRequestHelper.runIfNotRunning under its request type. Which fetch is used depends on
 * filesObject, the runtime type of mObject and intItemType. Every fetch writes offset and limit
 * into the shared queryCriteria, calls the API on an io scheduler and passes the result to
 * onFilesList on the main thread. onFilesList writes the rows on ioExecutor, updates
 * loadedItemCount and reports success through mCallback, which each request stores before it
 * fetches.
 */
package com.zoho.work.drive.kit.module.files

import android.content.Context
import android.os.Handler
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.BaseModel
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.db.interfaces.FilesDao
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.PagingRequestHelper
import com.zoho.work.drive.kit.module.createStatusLiveData
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executor

/**
 * When filesObject is null, mObject must be a PrivateSpace or a Workspace, because any other type
 * fails the cast to Workspace with a ClassCastException. queryCriteria is a single instance that
 * every request mutates, so its offset and limit stay set between requests.
 */
class FilesBoundaryCallback(internal val currentFolderId:String,internal val mObject:Any,internal val intItemType:Int,private val ioExecutor: Executor, private val paginationCount : Int,private val fileDao: FilesDao, internal val filesObject: Files?,private val folderNavigationIdList: ArrayList<String>,internal val mContext: Context,internal val zDocsAPIConnector: ZTeamDriveAPIConnector,internal val queryCriteria: QueryCriteria) : PagedList.BoundaryCallback<FileDto>() {
    companion object {
        /**
         * These values are passed as the type argument of each fetch and choose the branch in
         * onFilesList; only INITIAL_LOAD resets loadedItemCount and marks the folder as loaded.
         */
        const val INITIAL_LOAD = 1
        const val END_LOAD = 2
    }
    /**
     * Stays null until an initial load succeeds, then holds currentFolderId, which lets the
     * delayed front-item check skip reloading.
     */
    private var parentId:String?=null
    /**
     * Number of rows fetched so far, used as the offset of the next request; after an initial page
     * of 50 and one end page of 50 it is 100.
     */
    var loadedItemCount = 0
    /**
     * Stays false until an initial load succeeds, so end-of-list loads cannot run before the first
     * page exists.
     */
    var isInitialLoadSuccess=false
    /**
     * Holds the callback of the most recent request, so each new request replaces it and the async
     * results report to whichever request ran last.
     */
    var mCallback : PagingRequestHelper.Request.Callback?=null

    val helper = PagingRequestHelper(ioExecutor)
    /**
     * Status of the helper's requests, exposed as LiveData so the UI can follow loading and
     * failure states.
     */
    var networkState: LiveData<NetworkState> = helper.createStatusLiveData()

    override fun onItemAtFrontLoaded(itemAtFront: FileDto) {
        super.onItemAtFrontLoaded(itemAtFront)
        // After a short delay, reload the list unless the current folder has already been loaded
        Handler().postDelayed(object :Runnable {
            override fun run() {
                // A null parentId means no initial load has completed yet; a different id cannot
                // occur here because parentId is only ever set to currentFolderId.
                if(parentId==null||!parentId.equals(currentFolderId)) {
                    helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, object : PagingRequestHelper.Request {
                        override fun run(callback: PagingRequestHelper.Request.Callback) {
                            mCallback = callback
                            if(NetworkUtil.isOnline(mContext)) {
                                if (filesObject == null) {
                                    if(mObject is PrivateSpace){
                                        // Type 45 reads the space's "files" collection; any other
                                        // type reads "incomingfiles" through the shared-list
                                        // fetch.
                                        if(intItemType==45) {
                                            fetchListWithPrivateSpace(zDocsAPIConnector,mObject, loadedItemCount, INITIAL_LOAD,queryCriteria)
                                        }else{
                                            fetchSharedListWithPrivateSpace(zDocsAPIConnector,mObject, loadedItemCount, INITIAL_LOAD,queryCriteria)
                                        }
                                    }else {
                                        fetchListWithWorkspace(zDocsAPIConnector, mObject as Workspace, loadedItemCount, INITIAL_LOAD,queryCriteria)
                                    }
                                } else {
                                    fetchListWithFile(zDocsAPIConnector, filesObject, loadedItemCount, INITIAL_LOAD,queryCriteria)
                                }
                            }else{
                                // When offline, the request fails at once with no network call,
                                // and that failure shows up in networkState.
                                mCallback?.recordFailure(Throwable("No Internet"))
                            }
                        }

                    })
                }
            }

        },2000)
    }

    override fun onItemAtEndLoaded(itemAtEnd: FileDto) {
        super.onItemAtEndLoaded(itemAtEnd)
        // A next page is requested only while the count is a multiple of 50, so 50 or 100
        // continue, while 73 stops further loads because a short page means no more rows. A count
        // of 0 also passes this test.
        if (loadedItemCount % 50 == 0) {
            // Without this guard, reaching the end of cached rows before any fetch succeeded would
            // request a page at offset 0 as an AFTER load.
            if(isInitialLoadSuccess) {
                helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER, object : PagingRequestHelper.Request {
                    override fun run(callback: PagingRequestHelper.Request.Callback) {
                        mCallback = callback
                        if(NetworkUtil.isOnline(mContext)) {
                            if(filesObject==null) {
                                if(mObject is PrivateSpace){
                                    if(intItemType==45) {
                                        fetchListWithPrivateSpace(zDocsAPIConnector,mObject, loadedItemCount, END_LOAD,queryCriteria)
                                    }else{
                                        fetchSharedListWithPrivateSpace(zDocsAPIConnector,mObject, loadedItemCount, END_LOAD,queryCriteria)
                                    }
                                }else {
                                    fetchListWithWorkspace(zDocsAPIConnector, mObject as Workspace, loadedItemCount, END_LOAD,queryCriteria)
                                }
                            }
                            else {
                                fetchListWithFile(zDocsAPIConnector, filesObject, loadedItemCount, END_LOAD,queryCriteria)
                            }
                        }else{
                            mCallback?.recordFailure(Throwable("No Internet"))
                        }
                    }

                })
            }
        }
    }

    /**
     * Unlike the front-item path, this starts right away, with no delay and no parentId check, and
     * uses the current loadedItemCount as the offset.
     */
    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()

        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, object : PagingRequestHelper.Request {
            override fun run(callback: PagingRequestHelper.Request.Callback) {
                mCallback = callback
                if(NetworkUtil.isOnline(mContext)) {
                    if (filesObject == null) {
                        if(mObject is PrivateSpace){
                            if(intItemType==45) {
                                fetchListWithPrivateSpace(zDocsAPIConnector,mObject, loadedItemCount, INITIAL_LOAD,queryCriteria)
                            }else{
                                fetchSharedListWithPrivateSpace(zDocsAPIConnector,mObject, loadedItemCount, INITIAL_LOAD,queryCriteria)
                            }
                        }else {
                            fetchListWithWorkspace(zDocsAPIConnector, mObject as Workspace, loadedItemCount, INITIAL_LOAD,queryCriteria)
                        }
                    } else {
                        fetchListWithFile(zDocsAPIConnector, filesObject, loadedItemCount, INITIAL_LOAD,queryCriteria)
                    }
                } else {
                    mCallback?.recordFailure(Throwable("No Internet"))
                }
            }

        })
    }

    private fun fetchListWithFile(zDocsAPIConnector: ZTeamDriveAPIConnector, fileObject: Files, offSet: Int, type:Int,queryCriteria: QueryCriteria) {
        // Each request asks for the page of paginationCount items that starts at offSet.
        queryCriteria.offset=offSet
        queryCriteria.limit=paginationCount
        // Wrapping the blocking findAll call inside flatMap makes it run on the io scheduler, and
        // any exception it throws reaches onError instead of the caller.
        Single.just(fileObject).flatMap(object : Function<Files, SingleSource<List<Files>>> {
            override fun apply(it: Files): Single<List<Files>> {
                return Single.just(zDocsAPIConnector.getStore<BaseModel>(fileObject).findAll("files",queryCriteria).response)
            }
        }).subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Files>>{
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onSuccess(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(1,javaClass.name,"----Check FilesBoundaryCallback fetchListWithFile File List Size:"+filesList.size)
                    onFilesList(filesList,type)
                }

                // Because of observeOn, this runs on the main thread, so showing the Toast here
                // works; the failure is recorded before the Toast is shown.
                override fun onError(e: Throwable) {
                    mCallback?.recordFailure(e)
                    Toast.makeText(mContext,e.message,Toast.LENGTH_LONG).show()
                    PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FilesBoundaryCallback fetchListWithFile onError:"+e)
                }


            })
    }
    private fun fetchListWithWorkspace(
        zDocsAPIConnector: ZTeamDriveAPIConnector,
        workspaceObject: Workspace,
        offSet: Int,
        type: Int,
        queryCriteria: QueryCriteria
    ) {
        // Works the same way as the file variant, but the store is taken from the workspace, so
        // the listing covers that workspace's "files".
        queryCriteria.offset=offSet
        queryCriteria.limit=paginationCount
        Single.just(workspaceObject).flatMap(object : Function<Workspace, SingleSource<List<Files>>> {

            override fun apply(it: Workspace): SingleSource<List<Files>> {
                return Single.just(zDocsAPIConnector.getStore<BaseModel>(workspaceObject).findAll("files",queryCriteria).response)
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Files>>{
            override fun onSubscribe(disposable: Disposable) {

            }

            override fun onSuccess(filesList: List<Files>) {
                PrintLogUtils.getInstance().printLog(1,javaClass.name,"----Check FilesBoundaryCallback fetchListWithWorkspace File List Size:"+filesList.size)
                onFilesList(filesList,type)
            }

            override fun onError(e: Throwable) {
                mCallback?.recordFailure(e)
                Toast.makeText(mContext,e.message,Toast.LENGTH_LONG).show()
                PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FilesBoundaryCallback fetchListWithWorkspace onError:"+e)
            }
        })
    }

    private fun fetchListWithPrivateSpace(
        zDocsAPIConnector: ZTeamDriveAPIConnector,
        privateSpace: PrivateSpace,
        offSet: Int,
        type: Int,
        queryCriteria: QueryCriteria
    ) {
        queryCriteria.offset=offSet
        queryCriteria.limit=paginationCount
        Single.just(privateSpace).flatMap(object : Function<PrivateSpace, SingleSource<List<Files>>> {
            override fun apply(it: PrivateSpace): SingleSource<List<Files>> {
                // Reads the private space's "files" collection, the branch used when intItemType
                // is 45.
                return Single.just(zDocsAPIConnector.getStore<BaseModel>(privateSpace).findAll("files",queryCriteria).response)
            }

        }).subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Files>>{
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onSuccess(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(1,javaClass.name,"----Check FilesBoundaryCallback fetchListWithFile File List Size:"+filesList.size)
                    onFilesList(filesList,type)
                }

                // Unlike the file and workspace variants, a failure here is only recorded and
                // logged, with no Toast.
                override fun onError(e: Throwable) {
                    mCallback?.recordFailure(e)
                    PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FilesBoundaryCallback fetchListWithFile onError:"+e)
                }


            })
    }

    private fun fetchSharedListWithPrivateSpace(
        zDocsAPIConnector: ZTeamDriveAPIConnector,
        privateSpace: PrivateSpace,
        offSet: Int,
        type: Int,
        queryCriteria: QueryCriteria
    ) {
        queryCriteria.offset=offSet
        queryCriteria.limit=paginationCount
        Single.just(privateSpace).flatMap(object : Function<PrivateSpace, SingleSource<List<Files>>> {
            override fun apply(it: PrivateSpace): SingleSource<List<Files>> {
                // Same flow as the private-space fetch, but reads the "incomingfiles" collection
                // of the space.
                return Single.just(zDocsAPIConnector.getStore<BaseModel>(privateSpace).findAll("incomingfiles",queryCriteria).response)
            }

        }).subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Files>>{
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onSuccess(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(1,javaClass.name,"----Check FilesBoundaryCallback fetchListWithFile File List Size:"+filesList.size)
                    onFilesList(filesList,type)
                }

                override fun onError(e: Throwable) {
                    mCallback?.recordFailure(e)
                    PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FilesBoundaryCallback fetchListWithFile onError:"+e)
                }


            })
    }

    /**
     * Runs on the main thread with the fetched page; the database write and the count updates are
     * moved to ioExecutor.
     */
    private fun onFilesList(filesList: List<Files>, type: Int) {
        when(type){
            INITIAL_LOAD->{
                // Set on the main thread before the insert finishes, so a front-item check that
                // fires in between already treats the folder as loaded.
                parentId=currentFolderId
                ioExecutor.execute(object :Runnable{
                    override fun run() {
                        DbHandler.INSTANCE.insertFilesList(mContext,filesList)
                        // Resetting before adding makes the count equal to this page's size, for
                        // example 50, no matter what earlier loads had counted.
                        loadedItemCount=0
                        loadedItemCount+=filesList.size
                        // Success is reported only after the rows are inserted, so the helper's
                        // request ends once the data is stored.
                        mCallback?.recordSuccess()
                        // Set after recordSuccess, which opens the gate for end-of-list loads.
                        isInitialLoadSuccess=true
                    }

                })
            }
            END_LOAD ->{
                ioExecutor.execute(object :Runnable{
                    override fun run() {
                        DbHandler.INSTANCE.insertFilesList(mContext,filesList)
                        // Adds the page to the running count, so 50 plus 50 gives 100 as the next
                        // offset, and a short page such as 23 gives 73, which stops further end
                        // loads.
                        loadedItemCount+=filesList.size
                        // Any exception thrown by recordSuccess for an end load is caught and
                        // discarded, so it does not escape the executor task.
                        try {
                            mCallback?.recordSuccess()
                        }catch (e:Exception){

                        }

                    }

                })

            }
        }
    }
}
