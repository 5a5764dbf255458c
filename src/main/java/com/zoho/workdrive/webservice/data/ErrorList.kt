package com.zoho.workdrive.webservice.data

/**
 * First entry of a JSON:API "errors" array: its id (an error code such as "F7003", or the HTTP
 * status as text) and its title.
 */
data class ErrorList(val id: String?, val title: String?)
