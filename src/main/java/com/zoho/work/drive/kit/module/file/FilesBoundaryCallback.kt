/*
 * Fills a paged file list from the server whenever the locally cached rows run out, acting as a
 * PagedList boundary callback over FileDto rows. The paging library calls onZeroItemsLoaded or
 * onItemAtEndLoaded. Each of these takes a request callback from the shared PagingRequestHelper
 * and hands it to fetchFiles, which picks one server listing (recent, favourite, private-space,
 * incoming, workspace or folder files) from filesObject, mObject and intItemType. Every listing
 * runs its network call on the RxJava io scheduler and delivers the result on the main thread.
 * onFilesList then writes the page to the database on ioExecutor and reports success through the
 * callback. The mutable queryCriteria and totalLoadedCount are shared across all requests, and
 * totalLoadedCount becomes the offset of the next request.
 */
package com.zoho.work.drive.kit.module.file

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.db.interfaces.FilesDao
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.PagingRequestHelper
import com.zoho.work.drive.kit.module.createStatusLiveData
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executor

/**
 * currentFolderId is the key whose cached rows are deleted on an INITIAL_LOAD page. When
 * filesObject is null, mObject must be a PrivateSpace or a Workspace, because fetchFiles casts
 * anything else to Workspace.
 */
class FilesBoundaryCallback(private val currentFolderId:String, private val mObject: Any, private val intItemType:Int,
                            private val ioExecutor: Executor, private val paginationCount:Int,
                            private val fileDao: FilesDao, private val filesObject:Files?, private val folderNavigationIdList:ArrayList<String>,
                            private val mContext: Context, private val zDocsAPIConnector: ZTeamDriveAPIConnector,
                            private val queryCriteria: QueryCriteria):PagedList.BoundaryCallback<FileDto>(){
    private val TAG : String = FilesBoundaryCallback::class.java.simpleName
    private var parentId :String? =null
    /**
     * Built on ioExecutor and shared by both boundary methods and by networkState, so the INITIAL
     * and AFTER requests report through one helper.
     */
    val helper: PagingRequestHelper = PagingRequestHelper(ioExecutor)

    /**
     * Count of files received so far across all pages. It is the offset of the next request, and
     * onFilesList raises it as soon as a page arrives, before that page is stored.
     */
    var totalLoadedCount = 0

    /**
     * Holds the value totalLoadedCount had before the latest page was added. For example, after
     * pages of 30 and then 30, this holds 30 while totalLoadedCount holds 60.
     */
    var afterEndLoadedCount = 0

    /**
     * Set to true only in the INITIAL_LOAD branch of onFilesList, after the page is stored and
     * success is recorded.
     */
    var isInitialLoadSuccess= false

    /**
     * Built by createStatusLiveData from this instance's helper, so it follows the state of the
     * requests made through that helper.
     */
    var networkState: LiveData<NetworkState> = createStatusLiveData(helper)

    /**
     * Called when the cached source has no rows. It asks for a page under the INITIAL request type
     * with offset totalLoadedCount, which is 0 on a fresh instance. When offline, it records a
     * failure and fetches nothing, leaving the offset unchanged.
     */
    override fun onZeroItemsLoaded() {
        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { callback ->

            if (NetworkUtil.isOnline(mContext)) {
                // Offset and limit are written onto the shared queryCriteria before each fetch,
                // because that same object is passed to findAll. The page size is always 30 here.
                queryCriteria.offset=totalLoadedCount
                queryCriteria.limit=30
                // fetchFiles is given the helper's callback, and its fetch paths end in
                // recordSuccess or recordFailure on that callback.
                fetchFiles(callback)
            } else
                callback.recordFailure(Throwable("No Internet"))
        }
    }


    /**
     * Left empty, so nothing is ever fetched for items before the front and the list only grows at
     * its end.
     */
    override fun onItemAtFrontLoaded(itemAtFront: FileDto) {
    }


    /**
     * Called when the last cached row is reached, under the AFTER request type. For example, after
     * two pages of 30, totalLoadedCount is 60, so the request asks for offset 60 with limit 30.
     */
    override fun onItemAtEndLoaded(itemAtEnd: FileDto) {
        helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) { callback ->
            if (NetworkUtil.isOnline(mContext)) {
                queryCriteria.offset=totalLoadedCount
                queryCriteria.limit=30
                fetchFiles(callback)
            } else
                callback.recordFailure(Throwable("No Internet"))
        }

    }
    /**
     * Type codes read by onFilesList.
     */
    companion object {
        /**
         * INITIAL_LOAD deletes the rows cached under currentFolderId before inserting the page.
         */
        const val INITIAL_LOAD = 1
        /**
         * END_LOAD only inserts the page, keeping rows already cached.
         */
        const val END_LOAD = 2
    }
    /**
     * Chooses which server listing to call. Every branch passes END_LOAD, so each page is appended
     * to the cache without a prior delete, and totalLoadedCount is passed as the offset argument.
     */
    private fun fetchFiles(callback: PagingRequestHelper.Request.Callback){
        // A non-null filesObject takes precedence, and mObject and intItemType are then ignored.
        if(filesObject==null){
            if(mObject is PrivateSpace){
                // For a PrivateSpace, the item type selects the listing: 37 goes to recentfiles,
                // 38 to favoritedfiles, 45 to the private space's files, and any other value to
                // incomingfiles.
                when(intItemType){
                    37 ->{
                        fetchRecentFilesList(zDocsAPIConnector,totalLoadedCount,END_LOAD,queryCriteria,callback)
                    }
                    38 ->{
                        fetchFavouriteFilesList(zDocsAPIConnector,totalLoadedCount,END_LOAD,queryCriteria,callback)
                    }
                    45 ->{
                        fetchListWithPrivateSpace(zDocsAPIConnector,mObject,totalLoadedCount,END_LOAD,queryCriteria,callback)
                    }
                    else->{
                        fetchSharedListWithPrivateSpace(zDocsAPIConnector,mObject,totalLoadedCount,END_LOAD,queryCriteria,callback)
                    }
                }

            }else{
                // Throws ClassCastException if mObject is neither a PrivateSpace nor a Workspace.
                val workspaceObject = mObject as Workspace
                fetchListWithWorkspace(zDocsAPIConnector,workspaceObject,totalLoadedCount,END_LOAD,queryCriteria,callback)
            }
        }
        else{
            // Lists the contents of the given folder object.
            fetchListWithFile(zDocsAPIConnector,filesObject,totalLoadedCount,END_LOAD,queryCriteria,callback)
        }

    }


    /**
     * Needs a current user id in SharedPref and a matching logged-in user row from DbHandler. If
     * either is missing, it records a CustomException with the generic error string and makes no
     * network call.
     */
    private fun fetchFavouriteFilesList(zDocsAPIConnector: ZTeamDriveAPIConnector, offSet:Int, type:Int, queryCriteria: QueryCriteria, callback: PagingRequestHelper.Request.Callback){
        var currentUser:User? = null
        if(SharedPref.getInstance()?.currentUserID!=null){
            currentUser = DbHandler.INSTANCE.getWDLoggedInUser(mContext, SharedPref.getInstance()?.currentUserID)
            if(currentUser!=null){
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchFavouriteFilesList currentUser Name:"+currentUser.displayName+":"+currentUser.id)
                // findAll runs inside flatMap, so the call happens at subscription time, and
                // subscribeOn(io) moves it off the main thread. An exception thrown by findAll, or
                // a null response rejected by Single.just, ends in onError instead of crashing the
                // caller.
                Single.just(currentUser)
                    .flatMap {
                        if(queryCriteria!=null)
                            Single.just(zDocsAPIConnector.getStore(currentUser).findAll("favoritedfiles", queryCriteria).response)
                        else
                            Single.just(zDocsAPIConnector.getStore(currentUser).findAll("favoritedfiles").response)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<List<Files>> {
                        override fun onSubscribe(d: Disposable) {

                        }
                        // Runs on the main thread because of observeOn, and passes the page on to
                        // be counted and stored.
                        override fun onSuccess(filesList: List<Files>) {
                            PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchFavouriteFilesList File List Size:"+filesList.size)
                            onFilesList(filesList,type,callback)
                        }

                        // Recording the failure closes this request in the helper. The Toast can
                        // be shown here because errors are also delivered on the main thread.
                        override fun onError(e: Throwable) {
                            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback fetchFavouriteFilesList onError:"+e)
                            callback.recordFailure(e)
                            Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                        }
                    })

            }else{
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchFavouriteFilesList currentUser NULL------")
                // The user id was present but no user row matched it, so the request is failed
                // rather than left open.
                callback.recordFailure(CustomException(mContext.getString(R.string.wd_iam_went_wrong)))
            }
        }else{
            callback.recordFailure(CustomException(mContext.getString(R.string.wd_iam_went_wrong)))
        }

    }
    /**
     * Same flow as fetchFavouriteFilesList, but reads the recentfiles listing of the current
     * user's store.
     */
    private fun fetchRecentFilesList(zDocsAPIConnector: ZTeamDriveAPIConnector, offSet:Int, type:Int, queryCriteria: QueryCriteria, callback: PagingRequestHelper.Request.Callback){
        var currentUser:User? = null
        if(SharedPref.getInstance()?.currentUserID!=null){
            currentUser = DbHandler.INSTANCE.getWDLoggedInUser(mContext, SharedPref.getInstance()?.currentUserID)
            if(currentUser!=null){
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchRecentFilesList currentUser Name:"+currentUser.displayName+":"+currentUser.id)

                // As in the favourites fetch, the network call sits inside flatMap so that it runs
                // on the io scheduler.
                Single.just(currentUser)
                    .flatMap {
                        if(queryCriteria!=null)
                            Single.just(zDocsAPIConnector.getStore(currentUser).findAll("recentfiles",queryCriteria).response)
                        else
                            Single.just(zDocsAPIConnector.getStore(currentUser).findAll("recentfiles").response)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<List<Files>> {
                        override fun onSubscribe(d: Disposable) {

                        }
                        override fun onSuccess(filesList: List<Files>) {
                            PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchRecentFilesList File List Size:"+filesList.size)
                            onFilesList(filesList,type,callback)
                        }

                        override fun onError(e: Throwable) {
                            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback fetchRecentFilesList onError:"+e)
                            if(callback!=null) {
                                callback.recordFailure(e)
                            }
                            Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                        }
                    })

            }else{
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchRecentFilesList currentUser NULL------")
                if(callback!=null) {
                    callback.recordFailure(CustomException(mContext.getString(R.string.wd_iam_went_wrong)))
                }
            }
        }else{
            callback.recordFailure(CustomException(mContext.getString(R.string.wd_iam_went_wrong)))
        }

    }

    /**
     * No user lookup is done here. The store is obtained from the folder object itself, and its
     * files listing is read with the shared queryCriteria.
     */
    private fun fetchListWithFile(zDocsAPIConnector: ZTeamDriveAPIConnector, fileObject:Files, offSet:Int, type:Int, queryCriteria: QueryCriteria, callback: PagingRequestHelper.Request.Callback){
        Single.just(fileObject)
            .flatMap {
                Single.just(zDocsAPIConnector.getStore(fileObject).findAll("files",queryCriteria).response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Files>> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchListWithFile File List Size and type:"+filesList.size+", "+type)
                    onFilesList(filesList,type,callback)
                }

                // Failure is recorded before the Toast is shown, so the request state is updated
                // even if showing the message fails.
                override fun onError(e: Throwable) {
                    callback.recordFailure(e)
                    Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback fetchListWithFile onError:"+e)
                }
            })
    }

    /**
     * Reads the files listing of the workspace's store with the shared offset and limit, then
     * continues in onFilesList on the main thread.
     */
    private fun fetchListWithWorkspace(zDocsAPIConnector: ZTeamDriveAPIConnector, workspaceObject:Workspace, offSet:Int, type:Int, queryCriteria: QueryCriteria, callback: PagingRequestHelper.Request.Callback){
        Single.just(workspaceObject)
            .flatMap {
                if(queryCriteria!=null)
                    Single.just(zDocsAPIConnector.getStore(workspaceObject).findAll("files", queryCriteria).response)
                else
                    Single.just(zDocsAPIConnector.getStore(workspaceObject).findAll("files").response)

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Files>> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchListWithWorkspace File List Size:"+filesList.size)
                    onFilesList(filesList,type,callback)
                }

                override fun onError(e: Throwable) {
                    callback.recordFailure(e)
                    Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback fetchListWithWorkspace onError:"+e)
                }
            })
    }

    /**
     * Reads the files listing of the private space's store, the path chosen for item type 45.
     */
    private fun fetchListWithPrivateSpace(zDocsAPIConnector: ZTeamDriveAPIConnector, privateSpace:PrivateSpace, offSet:Int, type:Int, queryCriteria: QueryCriteria, callback: PagingRequestHelper.Request.Callback){
        Single.just(privateSpace)
            .flatMap {
                if(queryCriteria!=null)
                    Single.just(zDocsAPIConnector.getStore(privateSpace).findAll("files", queryCriteria).response)
                else
                    Single.just(zDocsAPIConnector.getStore(privateSpace).findAll("files").response)

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Files>> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchListWithPrivateSpace Size:"+filesList.size)
                    onFilesList(filesList,type,callback)
                }

                override fun onError(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback fetchListWithFile onError:"+e)
                    callback.recordFailure(e)
                    Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                }
            })
    }
    /**
     * Reads the incomingfiles listing of the private space's store, the path taken for any item
     * type other than 37, 38 or 45.
     */
    private fun fetchSharedListWithPrivateSpace(zDocsAPIConnector: ZTeamDriveAPIConnector, privateSpace:PrivateSpace, offSet:Int, type:Int, queryCriteria: QueryCriteria, callback: PagingRequestHelper.Request.Callback) {
        Single.just(privateSpace)
            .flatMap {
                if(queryCriteria!=null) {
                    Single.just(
                        zDocsAPIConnector.getStore(privateSpace)
                            .findAll("incomingfiles", queryCriteria).response
                    )
                }
                else {
                    Single.just(
                        zDocsAPIConnector.getStore(privateSpace)
                            .findAll("incomingfiles").response
                    )
                }

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Files>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check FilesBoundaryCallback fetchSharedListWithPrivateSpace Size:"+filesList.size)
                    onFilesList(filesList, type, callback)
                }

                override fun onError(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback fetchListWithFile onError:"+e)
                    callback.recordFailure(e)
                    Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                }
            })
    }



    private fun deleteWorkSpaceFiles(workspaceObject:Workspace){
        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback deleteWorkSpaceFiles:"+workspaceObject.name+":"+workspaceObject.roleId
                +":"+workspaceObject.workspaceId+":"+workspaceObject.parentId)
                DbHandler.INSTANCE.deleteFileFromID(workspaceObject.workspaceId)
    }
    /**
     * After getting the response from the server
     */

    private fun onFilesList(filesList:List<Files>, type:Int, callback: PagingRequestHelper.Request.Callback){
            // Runs on the main thread. The count before this page is kept in afterEndLoadedCount,
            // and then the page size is added, so a boundary request that fires before the
            // database write finishes already asks for the next offset.
            if(afterEndLoadedCount<totalLoadedCount){
                afterEndLoadedCount=totalLoadedCount
            }
            totalLoadedCount+=filesList.size
            // The type is always END_LOAD when called from fetchFiles.
            when(type){
                INITIAL_LOAD ->{
                    // parentId is assigned here and then read inside the executor task as the
                    // delete key.
                    parentId=currentFolderId
                    // Database work runs on ioExecutor, off the main thread. The delete comes
                    // before the insert so that the new page replaces the folder's old rows
                    // instead of mixing with them, and success is recorded only after both steps.
                    ioExecutor.execute {
                        DbHandler.INSTANCE.deleteFileFromID(parentId)
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback onFilesList INITIAL_LOAD:"+type+":"+filesList.size)
                        DbHandler.INSTANCE.insertFilesList(mContext,filesList)
                        totalLoadedCount+=filesList.size

                        callback.recordSuccess()
                        isInitialLoadSuccess=true
                    }

                }
                END_LOAD ->{
                    // Inserts the page on ioExecutor and keeps existing rows. recordSuccess is
                    // called only after the insert returns.
                    ioExecutor.execute {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback onFilesList END_LOAD:"+type+":"+filesList.size)
                        DbHandler.INSTANCE.insertFilesList(mContext,filesList)
                        // An exception from recordSuccess is logged and dropped so that it does
                        // not escape the executor task.
                        try {
                            callback.recordSuccess()
                        }catch (e:Exception){
                            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check FilesBoundaryCallback onFilesList END_LOAD Exception:"+e)
                        }
                    }
                }
            }

           }

    /**
     * Carries the localized generic error message passed to recordFailure when the current user
     * cannot be resolved.
     */
    class CustomException(message: String):Exception(message)
}
