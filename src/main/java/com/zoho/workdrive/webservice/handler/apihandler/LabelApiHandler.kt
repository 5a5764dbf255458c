/*
 * Builds label REST URLs and sends each request, with the caller's OAuth string, through the
 * LabelEndPointService that ApiHandler supplies. Most methods join the domain URL of
 * WorkDriveSdk's OAuth helper with a fixed path, so that helper must hold a domain before they
 * run. getLabelsWithUrl and updateLabelStatus take a ready URL from the caller instead. Every
 * method but updateNotificationPreference suspends; that one returns an unsent Retrofit Call.
 */
package com.zoho.workdrive.webservice.handler.apihandler

import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.api.ApiHandler
import com.zoho.workdrive.webservice.api.endpointservice.LabelEndPointService
import com.zoho.workdrive.webservice.data.model.Label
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

/**
 * Holds no state: every method calls ApiHandler.endpointService again and casts the result to
 * LabelEndPointService.
 */
object LabelApiHandler {

    suspend fun getLabels(oAuth: String, id: String): LabelListResponse {

        // The !! throws NullPointerException if the helper or its domainUrl is null; domain D and
        // id u1 give D/api/v1/users/u1/labels.
        val url = "${WorkDriveSdk.zWOAuthHelper?.domainUrl!!}/api/v1/users/${id}/labels"
        return (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).getLabels(
            oAuth,
            url
        )
    }

    /**
     * Passes the caller's URL through unchanged, so no SDK domain is needed here.
     */
    suspend fun getLabelsWithUrl(oAuth: String, url: String): LabelListResponse {

        return (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).getLabels(
            oAuth,
            url
        )
    }

    suspend fun updateLabelStatus(
        oAuth: String,
        url: String,
        isAddLabel: Boolean,
        labelStatusResponse: LabelStatusListResponse
    ): Response<Void> {

        // Both branches send the same body to the same URL; isAddLabel only picks addLabelStatus
        // (true) or removeLabelStatus (false).
        return if (isAddLabel) (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).addLabelStatus(
            oAuth,
            url,
            labelStatusResponse
        )
        else (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).removeLabelStatus(
            oAuth,
            url,
            labelStatusResponse
        )
    }

    suspend fun createLabel(oAuth: String, label: CreateLabelRequestResponse): LabelResponse {

        val url = "${WorkDriveSdk.zWOAuthHelper?.domainUrl!!}/api/v1/labels"
        return (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).createLabel(
            oAuth,
            url,
            label
        )
    }

    suspend fun renameLabel(oAuth: String, label: RenameLabelRequestResponse): LabelResponse {

        // The id comes from the request body's nested label; a null label or id gives an empty
        // last path segment.
        val url = "${WorkDriveSdk.zWOAuthHelper?.domainUrl!!}/api/v1/labels/${label.label?.id ?: ""}"
        return (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).renameLabel(
            oAuth,
            url,
            label
        )
    }

    suspend fun deleteLabel(oAuth: String, label: Label): Response<ResponseBody> {

        // Returns the raw Response, so callers read the status code themselves.
        val url = "${WorkDriveSdk.zWOAuthHelper?.domainUrl!!}/api/v1/labels/${label.id}"
        return (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).deleteLabel(
            oAuth,
            url
        )
    }

    /**
     * A function to update the notification preference API
     * @param oAuthToken OAuth Token
     * @param updateNotificationPreferenceRequestModel Request body
     * @return Call for the update operation
     */
    fun updateNotificationPreference(oAuthToken: String, updateNotificationPreferenceRequestModel: UpdateNotificationPreferenceRequestModel): Call<UpdateNotificationPreferenceResponseModel> {

        // Nothing is sent here; the request goes out only when the caller executes or enqueues the
        // returned Call.
        val url = "${WorkDriveSdk.zWOAuthHelper?.domainUrl!!}/api/v1/files"
        return (ApiHandler.endpointService(LabelEndPointService::class.java) as LabelEndPointService).updateNotificationPreference(
            oAuthToken,
            url,
            updateNotificationPreferenceRequestModel
        )
    }
}
