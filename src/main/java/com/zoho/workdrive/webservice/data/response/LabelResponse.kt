/*
 * Jackson reads a single-label answer into this holder, and skips keys other than data.
 */
package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.Label

/**
 * JSON:API document holding one label under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class LabelResponse {

    /**
     * Under NON_NULL, a null label is left out when this object is written back.
     */
    @JsonProperty("data")
    var label: Label? = null
}
