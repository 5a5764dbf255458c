/*
 * Jackson reads one page of a file listing into this holder, and skips any key other than data.
 */
package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.FileInfo

/**
 * JSON:API document holding one page of files under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class FileListResponse {

    /**
     * A missing data key leaves files null rather than an empty list.
     */
    @JsonProperty("data")
    var files: List<FileInfo>? = null
}
