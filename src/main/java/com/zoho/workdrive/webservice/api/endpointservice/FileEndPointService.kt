/*
 * Declares Retrofit endpoints for files, file lists, collaborators and app data, each taking the
 * Authorization header and the target URL per call.
 */
package com.zoho.workdrive.webservice.api.endpointservice

import com.zoho.workdrive.webservice.data.response.AppdataResponse
import com.zoho.workdrive.webservice.data.response.CollaboratorListResponse
import com.zoho.workdrive.webservice.data.response.FileListResponse
import com.zoho.workdrive.webservice.data.response.FileResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FileEndPointService {


    @GET
    suspend fun getFile(@Header("Authorization") mAuthorization: String,
                        @Url url: String): FileResponse

    /**
     * Returns a Call that the caller must execute or enqueue; encoded = true sends query keys and
     * values as given, so they must already be URL-encoded.
     */
    @GET
    fun getFileList(@Header("Authorization") mAuthorization: String,
                            @Url url: String ,@QueryMap(encoded = true) queryParams: Map<String?, String?>): Call<FileListResponse>

    @GET
     fun getFileList(@Header("Authorization") mAuthorization: String,
                     @Url url: String): Call<FileListResponse>

    @GET
    suspend fun getFilesList(@Header("Authorization") mAuthorization: String,
                     @Url url: String ,@QueryMap(encoded = true) queryParams: Map<String?, String?>): FileListResponse

    @GET
    suspend fun getFilesList(@Header("Authorization") mAuthorization: String,
                     @Url url: String ): FileListResponse

    @GET
    suspend fun getCollaborators(@Header("Authorization") mAuthorization: String,
                                 @Url url: String ,@QueryMap(encoded = true) queryParams: Map<String?, String?>): CollaboratorListResponse

    /**
     * Sends the given FileResponse as the request body through the configured converter and
     * returns the parsed reply.
     */
    @POST
    suspend fun createFile(
        @Header("Authorization") mAuthorization: String, @Url url: String,
        @Body file: FileResponse
    ): FileResponse

    @GET
    suspend fun getAppdata(
        @Header("Authorization") mAuthorization: String,
        @Url url: String
    ): AppdataResponse


}
