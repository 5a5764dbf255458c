package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.RenameLabelRequest

/**
 * Request body renaming a label: the label id and its new attributes under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class RenameLabelRequestResponse {

    @JsonProperty("data")
    var label: RenameLabelRequest? = null
}
