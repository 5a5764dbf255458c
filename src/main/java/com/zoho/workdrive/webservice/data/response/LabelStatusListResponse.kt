package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.LabelStatus

/**
 * Request body adding or removing a label: one entry per file (resource_id) under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class LabelStatusListResponse {

    @JsonProperty("data")
    var labelStatusList: List<LabelStatus>? = null
}
