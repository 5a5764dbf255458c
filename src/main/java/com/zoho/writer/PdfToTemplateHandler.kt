/*
 * Uploads a PDF through the private network API and turns the callback into a
 * PdfConversionResponse for a suspending caller. convertToTemplate suspends and passes its
 * continuation to processConversion. processConversion starts the request and resumes that
 * continuation from whichever listener callback runs. On error, the server's JSON error code and
 * the ErrorObject reason choose a message from the activity's string resources.
 */
package com.zoho.writer

import android.app.Activity
import com.zoho.writer.fragment.PdfConversionResponse
import com.zoho.writer.model.FileInfo
import com.zoho.writer.model.InfoBuilder
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class PdfToTemplateHandler(
    internal val activity: Activity,
    private val templateType: String,
    private val networkAPI: PrivateNetworkAPI,
    private val teamID: String?
) {

    /**
     * Codes compared with the errorcode field of the server's error JSON. Codes without their own
     * branch in onError, including the other codes listed here, get the unknown-error message.
     */
    companion object {
        const val ERROR_CODE_INVALID_IMPORT_URL1 = "R1000"
        const val ERROR_CODE_INVALID_IMPORT_URL2 = "R1001"
        const val ERROR_CODE_UNSUPPORTED_FILE_EXTENSION = "R1002"
        const val ERROR_CODE_FILE_SIZE_EXCEEDED = "R1007"
        const val ERROR_CODE_VIRUS_DETECTED = "R1009"
        const val ERROR_CODE_DOCUMENT_CONVERSION_FAILURE = "R1010"
        const val ERROR_CODE_UNSUPPORTED_CONTENT_FILE = "R1008"
        const val ERROR_CODE_CORRUPTED_DOCUMENT = "R1013"
        const val ERROR_CODE_PASSWORD_NOT_PROVIDED = "R1014"
        const val ERROR_CODE_INVALID_PASSWORD = "R1015"
        const val ERROR_CODE_FILE_FORMAT_NOT_SUPPORTED = "R1016"
        const val ERROR_CODE_PAGE_LIMIT_EXCEEDED = "R1019"
        const val ERROR_CODE_FILENAME_TOO_LARGE = "R2005"
    }


    // Suspends until the network callback reports success or failure
    suspend fun convertToTemplate(file: File, password: String? = null):PdfConversionResponse =
         suspendCoroutine<PdfConversionResponse> { continuation ->
             processConversion(file, password, continuation)
         }

    /**
     * Starts the upload with a FileInfo that holds the file as extras. The continuation must be
     * resumed only once, because a second resume of a suspendCoroutine continuation throws
     * IllegalStateException.
     */
    private fun processConversion(file: File, password: String?, continuation: Continuation<PdfConversionResponse>) {

        val extras = file
        // The password, which may be null, is kept as the parent ID. The invalid-password branch
        // reads it back from the FileInfo that it receives as extras.
        val mFileInfo = InfoBuilder().setFileName(file.name).setExtras(extras).setParentId(password).build()

        networkAPI.pdfConversion(
            file,
            password,
            mFileInfo,
            templateType,
            teamID,
            object : AsyncTaskListener {
                // /Success callback of the PDF conversion
                override fun onSuccess(response: Any, extras: Any?) {
                    // The response body and extras are ignored, so the caller only learns that the
                    // conversion succeeded.
                    continuation.resume(PdfConversionResponse.SuccessResponse())
                }

                // /error callback of the PDF conversion
                override fun onError(errorObject: ErrorObject, extras: Any?) {

                    // Precondition: extras must be a non-null FileInfo, or this cast throws.
                    val fileInfo = extras as FileInfo
                    // Without extraData there is no server error to inspect, so this case gets the
                    // same internet-connection message as an unrecognised reason.
                    val response = if (errorObject.extraData != null) {
                        // The extra data should be a JSON object holding an "error" object.
                        // Otherwise json_error is null and no error code is matched.
                        val json_error  = runCatching { JSONObject(errorObject.extraData.toString()) }.getOrNull()?.optJSONObject("error")
                        // Invalid JSON, or JSON with no error object, leaves errorCode null. A
                        // missing key matches none of the constants. Both cases end in the
                        // unknown-error branch.
                        val errorCode = json_error?.optString("errorcode")
                        // Only the reason "UNKNOWN" leads to the error code being decoded. Any
                        // other reason shows the internet-connection message whatever the code.
                        when (errorObject.reason) {
                            "UNKNOWN" -> {
                                // Example: reason "UNKNOWN" with extraData
                                // {"error":{"errorcode":"R1015"}} matches
                                // ERROR_CODE_INVALID_PASSWORD and gives FailureResponse(true,
                                // fileInfo.getParentID()).
                                when (errorCode) {
                                    // Corrupted documents and unsupported extensions share the
                                    // not-a-valid-PDF message.
                                    ERROR_CODE_CORRUPTED_DOCUMENT -> {
                                        PdfConversionResponse.FailureResponse(
                                            false,
                                            message = activity.getString(R.string.content_error_external_pdf_share_not_valid_pdf)
                                        )
                                    }
                                    // The first argument is true only for the two password codes
                                    // and false for every other response built here.
                                    ERROR_CODE_INVALID_PASSWORD -> {
                                        PdfConversionResponse.FailureResponse(true, fileInfo.getParentID())
                                    }
                                    // Same flag as the invalid-password case, but without the
                                    // parent ID, since no password was given.
                                    ERROR_CODE_PASSWORD_NOT_PROVIDED -> {
                                        PdfConversionResponse.FailureResponse(true)
                                    }
                                    ERROR_CODE_UNSUPPORTED_FILE_EXTENSION -> {
                                        PdfConversionResponse.FailureResponse(
                                            false,
                                            message = activity.getString(R.string.content_error_external_pdf_share_not_valid_pdf)
                                        )
                                    }
                                    ERROR_CODE_FILE_SIZE_EXCEEDED -> {
                                        PdfConversionResponse.FailureResponse(
                                            false,
                                            message =  activity.getString(R.string.content_error_external_pdf_share_file_size_exceeded)
                                        )
                                    }
                                    ERROR_CODE_VIRUS_DETECTED -> {
                                        PdfConversionResponse.FailureResponse(
                                            false,
                                            message =  activity.getString(R.string.content_error_external_pdf_share_virus_detected)
                                        )
                                    }
                                    ERROR_CODE_PAGE_LIMIT_EXCEEDED -> {
                                        PdfConversionResponse.FailureResponse(
                                            false,
                                            message = activity.getString(R.string.content_error_external_pdf_share_page_limit_exceeded)
                                        )
                                    }
                                    else -> {
                                        ZWLogger.i("Error Response From Server :" + json_error)
                                        PdfConversionResponse.FailureResponse(
                                            false,
                                            message =  activity.getString(R.string.content_error_external_pdf_share_unknown_error)
                                        )
                                    }
                                }
                            }
                            else -> {
                                // The logged error object is null when extraData was not valid
                                // JSON.
                                ZWLogger.i("Error Response From Server :" + json_error)
                                PdfConversionResponse.FailureResponse(
                                    false,
                                    message =  activity.getString(R.string.title_make_sure_you_are_connected_to_internet)
                                )
                            }
                        }
                    }else{
                        PdfConversionResponse.FailureResponse(
                            false,
                            message =  activity.getString(R.string.title_make_sure_you_are_connected_to_internet)
                        )
                    }
                    // The error path has this single resume point, which delivers the response
                    // built above to the suspended convertToTemplate caller.
                    continuation.resume(response)
                }
            }
        )
    }
}
