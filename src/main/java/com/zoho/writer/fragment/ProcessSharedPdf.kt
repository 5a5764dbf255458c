/*
 * Suspend function object that hands the shared PDF URI to the fragment for processing and shows a
 * generic unknown-error message when no file comes out of it.
 */
package com.zoho.writer.fragment

import android.net.Uri
import com.zoho.writer.R
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CoroutineScope

internal class ProcessSharedPdf(private val fragment: ExternalPdfShareFragment, private val uriData: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Both Error and Exception are caught and logged, and the file is cleared, so a failure is
        // reported below rather than ending the coroutine.
        try {
            fragment.processPdfFiles(uriData)
        } catch (e: Error) {
            ZWLogger.e(e, ExternalPdfShareFragment.TAG)
            fragment.file = null
        } catch (e: Exception) {
            ZWLogger.e(e, ExternalPdfShareFragment.TAG)
            e.printStackTrace()
            fragment.file = null
        }
        // This also fires when processing returns normally but leaves file null.
        if(fragment.file == null) {
            val errorMessage = fragment.callerActivity.getString(R.string.content_error_external_pdf_share_unknown_error)
            fragment.updateErrorDetails(errorMessage)
        }
        return Unit
    }
}
