package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.NotificationPreferenceRequest

/**
 * Request body updating the notification preference of a file under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateNotificationPreferenceRequestModel {

    @JsonProperty("data")
    var data: NotificationPreferenceRequest? = null
}
