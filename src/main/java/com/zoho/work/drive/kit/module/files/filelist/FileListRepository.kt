/*
 * Builds Paging 3 flows of FileInfo for a folder, the trash, shared-with-me, recent and favourite
 * lists. Each flow reads pages from the local database through a FileDbHandler source, while a
 * PageKeyedRemoteMediator loads from the given URL. Every mediator made by one instance publishes
 * to the same repositoryResult channel, so its collectors see results from whichever list loaded
 * last. getFile looks up one file, preferring the local copy over a server call.
 */
package com.zoho.work.drive.kit.module.files.filelist

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.files.ApiResult
import com.zoho.work.drive.kit.module.files.PageKeyedRemoteMediator
import com.zoho.workdrive.webservice.data.Query
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.workdrive.webservice.handler.apihandler.FileApiHandler
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FileListRepository{
    /**
     * Conflated, so it holds only the latest ApiResult and a new subscriber receives that value
     * first; an unread result is replaced by the next one.
     */
    val repositoryResult = ConflatedBroadcastChannel<ApiResult>()

    @ExperimentalPagingApi
    fun generateFilesList(url: String, resourceId: String, viewPrefQuery: Query?, fileType: Int, showFilterLoader: Boolean):
            Flow<PagingData<FileInfo>> {
        // The factory lambda makes a new database source each time Paging invalidates the old one,
        // for example after the mediator writes fetched pages. Pages hold 15 items, and
        // placeholders stand in for rows not yet loaded.
        return Pager(
            config = PagingConfig(pageSize = 15,enablePlaceholders = true),
            pagingSourceFactory = {
                FileDbHandler.getPagedList(resourceId, viewPrefQuery, false)
            },
            remoteMediator = PageKeyedRemoteMediator(
                url,
                resourceId,
                viewPrefQuery,
                true,
                repositoryResult,
                showFilterLoader
            )
        ).flow
    }

    @ExperimentalPagingApi
    fun generateTrashedFilesList(url: String, resourceId: String, showFilterLoader: Boolean): Flow<PagingData<FileInfo>> {
            // Unlike the other lists, the mediator gets an empty Query and false in place of a
            // view query and true, while the source reads trashed rows for resourceId.
            return Pager(
                config = PagingConfig(pageSize = 15, enablePlaceholders = true),
                pagingSourceFactory = {
                    FileDbHandler.getTrashedPagedList(resourceId)
                },
                remoteMediator = PageKeyedRemoteMediator(
                    url,
                    resourceId, Query(), false,
                    repositoryResult, showFilterLoader
                )
            ).flow
    }


    @ExperimentalPagingApi
    fun generateIncomingFilesList(url: String, viewPrefQuery: Query?, showFilterLoader: Boolean): Flow<PagingData<FileInfo>> {
        // The mediator gets null for the resource id, as in the recent and favourite lists, and
        // the database source takes only the view query.
        return Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = true),
            pagingSourceFactory = {
                FileDbHandler.getSharedWithMePagedList(viewPrefQuery)
            },
            remoteMediator = PageKeyedRemoteMediator(
                url, null, viewPrefQuery,
                true, repositoryResult, showFilterLoader
            )
        ).flow
    }

    @ExperimentalPagingApi
    fun generateRecentFilesList(url: String, viewPrefQuery: Query?, showFilterLoader: Boolean): Flow<PagingData<FileInfo>> {
        return Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = true),
            pagingSourceFactory = {
                FileDbHandler.getRecentPagedList(viewPrefQuery)
            },
            remoteMediator = PageKeyedRemoteMediator(
                url, null, viewPrefQuery,
                true, repositoryResult,showFilterLoader
            )
        ).flow

    }

    @ExperimentalPagingApi
    fun generateFavouriteFilesList(url: String, viewPrefQuery: Query?, showFilterLoader: Boolean): Flow<PagingData<FileInfo>> {
        return Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = true),
            pagingSourceFactory = {
                FileDbHandler.getFavouritePagedList(viewPrefQuery)
            },
            remoteMediator = PageKeyedRemoteMediator(
                url, null, viewPrefQuery,
                true, repositoryResult, showFilterLoader
            )
        ).flow
    }

    private fun getOAuthToken(callBack: (oauthToken: String) -> Unit) {

    }

    /**
     * The result is delivered from a GlobalScope coroutine inside the token callback, not on the
     * caller's coroutine, so this suspend call may return before callBack runs. If zWKOAuthHelper
     * is null, callBack is never invoked.
     */
    suspend fun getFile(resourceId: String, callBack: (file: FileInfo?) -> Unit) {
        ZWorkDriveKit.zWKOAuthHelper?.getOAuthToken { oauthToken, _, _ ->
            GlobalScope.launch {
                var fileInfo = FileDbHandler.getFile(resourceId)
                // Not cached locally, so fetch it from the server
                if(fileInfo == null) {
                    // The token is sent with a Zoho-oauthtoken prefix; whatever apiResult.file
                    // holds, null included, goes to callBack unchanged.
                    val apiResult = FileApiHandler.getFile("Zoho-oauthtoken $oauthToken", resourceId)
                    callBack(apiResult.file)
                } else {
                    callBack(fileInfo)
                }
            }
        }
    }

}
