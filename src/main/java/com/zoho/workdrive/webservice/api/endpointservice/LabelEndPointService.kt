/*
 * Declares the Retrofit calls for listing, creating, renaming and deleting labels, for attaching
 * labels to files or detaching them, and for a notification preference. Each method takes the
 * Authorization header value and the target url from its caller. The suspend methods that return a
 * body type throw on a non-2xx status, while those returning Response hand back the status for the
 * caller to check. updateNotificationPreference is the one non-suspend method and sends nothing
 * until its Call is executed or enqueued.
 */
package com.zoho.workdrive.webservice.api.endpointservice

import com.zoho.workdrive.webservice.data.response.CreateLabelRequestResponse
import com.zoho.workdrive.webservice.data.response.LabelListResponse
import com.zoho.workdrive.webservice.data.response.LabelResponse
import com.zoho.workdrive.webservice.data.response.LabelStatusListResponse
import com.zoho.workdrive.webservice.data.response.RenameLabelRequestResponse
import com.zoho.workdrive.webservice.data.response.UpdateNotificationPreferenceRequestModel
import com.zoho.workdrive.webservice.data.response.UpdateNotificationPreferenceResponseModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Label calls; every url is absolute, built by LabelApiHandler from the domain url.
 */
interface LabelEndPointService {

    /**
     * The body is parsed into LabelListResponse by the converter set on the Retrofit instance; a
     * parse failure or non-2xx status surfaces as an exception from this suspend call.
     */
    @GET
    suspend fun getLabels(@Header("Authorization") mAuthorization: String, @Url url: String): LabelListResponse

    @POST
    suspend fun createLabel(
        @Header("Authorization") mAuthorization: String, @Url url: String,
        @Body label: CreateLabelRequestResponse
    ): LabelResponse

    @PATCH
    suspend fun renameLabel(
        @Header("Authorization") mAuthorization: String, @Url url: String,
        @Body label: RenameLabelRequestResponse
    ): LabelResponse

    /**
     * Response<ResponseBody> keeps the status and raw body; a non-2xx reply is returned rather
     * than thrown, and the body should be closed once read.
     */
    @DELETE
    suspend fun deleteLabel(@Header("Authorization") mAuthorization: String, @Url url: String): Response<ResponseBody>

    /**
     * Labels the files named in the body (one entry per resource_id).
     */
    @POST
    suspend fun addLabelStatus(
        @Header("Authorization") mAuthorization: String, @Url url: String,
        @Body labelStatus: LabelStatusListResponse
    ): Response<Void>

    /**
     * DELETE with a body, so it is declared through @HTTP.
     */
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun removeLabelStatus(
        @Header("Authorization") mAuthorization: String, @Url url: String,
        @Body labelStatus: LabelStatusListResponse
    ): Response<Void>

    /**
     * Returns an unstarted Call: execute() blocks the calling thread, enqueue() runs it on
     * OkHttp's dispatcher, and each Call can run only once.
     */
    @PATCH
    fun updateNotificationPreference(
        @Header("Authorization") mAuthorization: String, @Url url: String,
        @Body request: UpdateNotificationPreferenceRequestModel
    ): Call<UpdateNotificationPreferenceResponseModel>
}
