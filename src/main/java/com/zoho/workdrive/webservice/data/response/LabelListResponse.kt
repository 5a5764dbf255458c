/*
 * Jackson reads a label listing into this holder, and skips keys other than data.
 */
package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.Label

/**
 * JSON:API document holding a user's labels under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class LabelListResponse {

    /**
     * A missing data key leaves labels null rather than empty.
     */
    @JsonProperty("data")
    var labels: List<Label>? = null
}
