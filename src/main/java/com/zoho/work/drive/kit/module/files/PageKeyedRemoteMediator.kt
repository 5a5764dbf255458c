/*
 * Keeps a local database of file listings in step with a paged remote file-list API for Android
 * Paging. initialize checks whether a remote key is stored for the url, and that decides whether
 * the first refresh runs. load works out an offset from that key, fetches up to 50 files with the
 * given query, marks shared files and stores the page along with a new key. That key (url, last
 * page size, next offset) is the only state passed between calls, and status and empty-filter
 * messages go out through the repository result channel.
 */
package com.zoho.work.drive.kit.module.files

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.zoho.work.drive.kit.helper.ApiSdkHelper
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.workdrive.webservice.data.Query
import com.zoho.workdrive.webservice.data.RemoteKeys
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.workdrive.webservice.handler.apihandler.FileApiHandler
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler
import java.io.IOException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The url is the key for remote-key lookups. viewPrefQuery must be non-null whenever load reaches
 * the fetch, otherwise the failure comes back as MediatorResult.Error.
 */
@OptIn(ExperimentalPagingApi::class)
class PageKeyedRemoteMediator(val url: String, val  resourceId:String?, private val viewPrefQuery: Query?, private val canDoDelete:Boolean,private val repositoryResult: ConflatedBroadcastChannel<ApiResult>,private val showFilterLoader:Boolean):RemoteMediator<Int, FileInfo>()
{

    companion object
    {
        // The network paging uses item offsets.
        private const val INITIAL_INDEX = 0
        // This is the limit sent with every request. It is also the threshold for deciding that a
        // short page was the last one.
        private const val NETWORK_PAGE_SIZE = 50
    }

    /**
     * Skips the initial refresh when a remote key for this url is already stored.
     */

    override suspend fun initialize(): InitializeAction
    {
        PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check PageKeyedRemoteMediator initialize-----")
        // Any stored key for this url counts as valid cached data, however old it is.
        return if (FileDbHandler.getRemoteKey(url) == null) { InitializeAction.LAUNCH_INITIAL_REFRESH } else {
            InitializeAction.SKIP_INITIAL_REFRESH }
    }

    override suspend fun load(loadType:LoadType,state: PagingState<Int,FileInfo>):MediatorResult
    {
        // The token starts empty and is set only inside the callback passed to getOAuthToken.
        var oAuthToken =""
        ApiSdkHelper.getOAuthToken {
            oAuthToken = it
        }
        return try
        {
            val currentIndex = when(loadType)
            {
                LoadType.REFRESH -> {
                    // A refresh reaches the network only when no key is stored. Otherwise it
                    // reports the end of pagination at once and leaves the cached rows untouched.
                    if (FileDbHandler.getRemoteKey(url) != null) { return MediatorResult.Success(true) }
                    INITIAL_INDEX
                }
                LoadType.PREPEND -> {
                    // Offsets only grow, so there is never anything to load before the first page.
                    return MediatorResult.Success(true) }
                LoadType.APPEND -> {
                    var remoteKeys: RemoteKeys? = null
                    // NonCancellable lets the key lookup finish even if the paging coroutine is
                    // cancelled partway through.
                    withContext(NonCancellable) {
                        remoteKeys = FileDbHandler.getRemoteKey(url)
                    }
                    if (remoteKeys != null)
                    {
                        // A page shorter than the limit means the server has nothing more. For
                        // example, if the last page held 37 items, no further request is made, but
                        // after a full page of 50 the next request starts at nextIndex.
                        if (remoteKeys!!.lastLoadedCount < NETWORK_PAGE_SIZE)
                        {
                            return MediatorResult.Success(
                                endOfPaginationReached = true)
                        }
                    }

                    remoteKeys?.nextIndex ?: INITIAL_INDEX
                }
            }

            // The offset and limit are written onto the shared query object itself, so every load
            // changes it.
            val query = viewPrefQuery!!
            query.offset = currentIndex
            query.limit = NETWORK_PAGE_SIZE
            // The fetch and the database write run under NonCancellable, so a page that was
            // fetched is stored together with its key.
            return withContext(NonCancellable)
            {
                val response = FileApiHandler.getFilesList(oAuthToken, url, query)
                val list = response.files!!
                val filterTypes = query.filterType
                if (currentIndex == LoadType.REFRESH.ordinal && list.isEmpty() && filterTypes != null)
                {
                    for ((index,value) in filterTypes.withIndex())
                    {
                        if (value.equals("type"))
                        {
                            // Each filter named "type" looks up its value at the same position in
                            // filterValue, and each match sends its own empty-list message.
                            val stringId = getMessageBasedOnFilter(query.filterValue!![index])
                            repositoryResult.trySend(ApiResult.EmptyList(stringId))
                        }
                    }
                }

                // For example, an offset of 50 plus 50 returned items gives a next offset of 100.
                val nextIndex = query.offset + list.size
                val remoteKeys = RemoteKeys(url, list.size, nextIndex)
                var userId:String?=null
                val userFilterTypes = query.filterType
                if (userFilterTypes != null)
                {
                    for ((index, value) in userFilterTypes.withIndex())
                    {
                        if (value.equals("group") || value.equals("user"))
                        {
                            // When several user or group filters are present, the value of the
                            // last one wins.
                            userId = query.filterValue!![index]
                        }
                    }
                }
                if (list.isNotEmpty())
                {
                    val sharedFiles = list.filter {
                        it.fileAttributes!!.shareData?.isNotEmpty() == true }

                    for (file in sharedFiles) {
                        // Only the first share entry is kept. Its sharedById becomes the user
                        // filter value, which is null when no such filter exists.
                        file.sharedData = file.fileAttributes!!.shareData!![0]
                        if (file.sharedData != null)
                        {
                            file.sharedData!!.sharedById = userId
                        }
                    }
                }

                FileDbHandler.insertPagingData(currentIndex, list, remoteKeys, resourceId,
                    canDoDelete)

                if (loadType == LoadType.REFRESH)
                {
                    // The running indicator is turned off only after a refresh, never after an
                    // append.
                    repositoryResult.trySend(ApiResult.Running(false))
                }
                // An empty page ends pagination even when the previous page was full.
                MediatorResult.Success(endOfPaginationReached = list.isEmpty())
            }
        }
        catch (e: IOException)
        {
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check PageKeyedRemoteMediator load IOException:$e")
            MediatorResult.Error(e)
        }
        catch (e: HttpException)
        {
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check PageKeyedRemoteMediator load HttpException:$e")
            MediatorResult.Error(e)
        }
        catch (e: Exception)
        {
            // This catch also receives the null-pointer failures from the non-null assertions
            // above, so they become paging errors rather than crashes.
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check PageKeyedRemoteMediator load Exception:$e")
            MediatorResult.Error(e)
        }
    }

    /**
     * Maps a filter value to the string resource for its empty-state message. "all" and any
     * unrecognised value both give the generic no-items text, so the initial 0 is always replaced.
     */
    private fun getMessageBasedOnFilter(filterType:String):Int
    {
        var stringId:Int = 0
        if (filterType.equals("mydrafts"))
        {
            stringId = R.string.wd_filter_draft_empty
        }
        else if (filterType.equals("folder"))
        {
            stringId = R.string.wd_filter_folder_empty
        }
        else if (filterType.equals("spreadsheets"))
        {
            stringId = R.string.wd_filter_spreadsheets_empty
        }
        else if (filterType.equals("presentations"))
        {
            stringId = R.string.wd_filter_presentations_empty
        }
        else if (filterType.equals("images"))
        {
            stringId = R.string.wd_filter_images_empty
        }
        else if (filterType.equals("documents"))
        {
            stringId = R.string.wd_filter_document_empty
        }
        else if (filterType.equals("video"))
        {
            stringId = R.string.wd_filter_video_file_empty
        }
        else if (filterType.equals("audio"))
        {
            stringId = R.string.wd_filter_audio_file_empty
        }
        else if (filterType.equals("pdf"))
        {
            stringId = R.string.wd_filter_pdf_empty
        }
        else if (filterType.equals("all"))
        {
            stringId = R.string.wd_no_item_msg
        }
        else
        {
            stringId = R.string.wd_no_item_msg
        }
        return stringId
    }
}
