package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.CreateLabelRequest

/**
 * Request body creating a label: the new label under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class CreateLabelRequestResponse {

    @JsonProperty("data")
    var label: CreateLabelRequest? = null
}
