/*
 * Models a PDF conversion result: success with an optional message, or failure with a retry flag,
 * previous password and message.
 */
package com.zoho.writer.fragment

sealed class PdfConversionResponse {
    data class SuccessResponse(val message: String? = null) : PdfConversionResponse()
    data class FailureResponse(
        val isRetryPossible: Boolean,
        val previousPassword: String? = null,
        val message: String = ""
    ) : PdfConversionResponse()

}
