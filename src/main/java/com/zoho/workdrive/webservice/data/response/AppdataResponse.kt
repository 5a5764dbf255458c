package com.zoho.workdrive.webservice.data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON:API document of an app data resource. Nothing reads its content yet, so its keys are
 * skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AppdataResponse
