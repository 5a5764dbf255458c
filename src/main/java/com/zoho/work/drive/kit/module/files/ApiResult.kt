/*
 * Models the outcome states an operation reports: running, success, a success or empty-list
 * message code, or an error of any type.
 */
package com.zoho.work.drive.kit.module.files

sealed class ApiResult {
    data class Running(val isRunning: Boolean) : ApiResult()
    data class Success(val success: Boolean) : ApiResult()
    data class SuccessMessage(val successMessage: Int) : ApiResult()
    data class EmptyList(val listMessage: Int) : ApiResult()
    data class Error(val error: Any) : ApiResult()
}
