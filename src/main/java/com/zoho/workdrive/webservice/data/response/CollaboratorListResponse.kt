/*
 * Jackson reads a collaborator list answer into this holder; a reply without a data key leaves
 * collaborators null.
 */
package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.zoho.workdrive.webservice.data.model.Collaborator

/**
 * JSON:API document holding the collaborators of a file under "data".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class CollaboratorListResponse {

    /**
     * Under NON_NULL, a null collaborators list is left out when this object is written.
     */
    @JsonProperty("data")
    var collaborators: List<Collaborator>? = null
}
