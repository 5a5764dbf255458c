package com.zoho.workdrive.webservice.data.attributes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Attributes of a collaborator of a file. Nothing reads them yet, so unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CollaboratorAttributes
