package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.NotificationPreferenceRequest

/**
 * Answer to a notification preference update: the stored preference under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateNotificationPreferenceResponseModel {

    @JsonProperty("data")
    var data: NotificationPreferenceRequest? = null
}
