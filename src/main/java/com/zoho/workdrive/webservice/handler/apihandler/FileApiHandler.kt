/*
 * Sends file requests to the WorkDrive REST API through a FileEndPointService obtained from
 * ApiHandler. It builds each URL from the domain held by WorkDriveSdk.zWOAuthHelper and passes it
 * with the OAuth token, plus encoded query parameters for listings. Most methods return the
 * service's response unchanged. A lookup by a single id uses the single-file endpoint instead and
 * wraps the result into a list response, so every id lookup returns a FileListResponse.
 */
package com.zoho.workdrive.webservice.handler.apihandler

import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.api.ApiHandler
import com.zoho.workdrive.webservice.api.endpointservice.FileEndPointService
import com.zoho.workdrive.webservice.data.Query
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.workdrive.webservice.data.response.AppdataResponse
import com.zoho.workdrive.webservice.data.response.FileListResponse
import com.zoho.workdrive.webservice.data.response.FileResponse
import com.zoho.workdrive.webservice.utils.CodeSnippet
import java.io.UnsupportedEncodingException

/**
 * A stateless singleton; each call fetches the endpoint service again from ApiHandler.
 */
object FileApiHandler {
    private val TAG: String = FileApiHandler::class.java.simpleName

    suspend fun createFile(oAuth: String, file: FileResponse) :FileResponse{
        // Throws a NullPointerException if the helper or its domainUrl is null; the URL builders
        // below do the same.
        val url = "${WorkDriveSdk.zWOAuthHelper?.domainUrl!!}/api/v1/files"
        return (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).createFile(oAuth,url,file)
    }

    suspend fun getFilesList(oAuth: String, url: String, query: Query): FileListResponse{
            // The caller supplies the full URL; the query is passed through CodeSnippet.value
            // before being sent.
            return (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).getFilesList(oAuth, url,CodeSnippet.value(query))
    }

    suspend fun getFilesList(oAuth: String, fileIds: List<String>): FileListResponse {
        val url = CodeSnippet.getUrlWithFileIds(fileIds)
        // Two or more ids use the list endpoint; one id, or an empty list, falls through to the
        // single-file call. Example: ["a","b"] makes one list call, while ["a"] calls getFile and
        // returns a one-item list.
        if(fileIds.size > 1) {
            return (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).getFilesList(
                oAuth,
                url
            )
        }
        val file:FileResponse = (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).getFile(
            oAuth,
            url
        )
        val list = ArrayList<FileInfo>()
        // Throws if the response carries no file.
        list.add(file.file!!)
        val fileListResponse = FileListResponse()
        fileListResponse.files = list
        return fileListResponse
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun getFilesListWithId(oAuth: String, id: String, query: Query): FileListResponse{
            return (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).getFilesList(
                oAuth,
                getUrlForFileList(id),
                CodeSnippet.value(query)
            )
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun getFilesListWithWorkSpaceId(oAuth: String, id: String, query: Query): FileListResponse{
            return (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).getFilesList(oAuth, getUrlForWorkSpaceFileList(id), CodeSnippet.value(query))
    }

    suspend fun getFile(oAuth: String, resourceId: String): FileResponse{
        return (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).getFile(oAuth, getUrlForFile(resourceId))
    }

    suspend fun getAppData(oAuth: String, url: String): AppdataResponse{
        return (ApiHandler.endpointService(FileEndPointService::class.java) as FileEndPointService).getAppdata(oAuth, url)
    }

    /**
     * Example: id "abc" gives <domain>/api/v1/files/abc.
     */
    private fun getUrlForFile(id: String): String {
        return WorkDriveSdk.zWOAuthHelper?.domainUrl!! + "/api/v1/" + "files" +"/"+id
    }

    /**
     * Example: id "abc" gives <domain>/api/v1/files/abc/files, the children of that folder.
     */
    private fun getUrlForFileList(id: String): String {
        return WorkDriveSdk.zWOAuthHelper?.domainUrl!! + "/api/v1/" + "files"+"/"+ id + "/" + "files"
    }

    /**
     * Example: id "w1" gives <domain>/api/v1/workspaces/w1/files.
     */
    private fun getUrlForWorkSpaceFileList(id: String): String {
        return WorkDriveSdk.zWOAuthHelper?.domainUrl!! + "/api/v1/" + "workspaces"+"/"+ id + "/" + "files"
    }
}
