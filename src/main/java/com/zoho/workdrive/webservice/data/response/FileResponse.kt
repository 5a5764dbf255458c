/*
 * Jackson reads a single-file answer into this holder, and skips keys other than data.
 */
package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.FileInfo

/**
 * JSON:API document holding one file or folder under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class FileResponse {

    /**
     * A missing data key leaves file null.
     */
    @JsonProperty("data")
    var file: FileInfo? = null
}
