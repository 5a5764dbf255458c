/*
 * Suspend function object that converts the fragment's PDF file into a template of the chosen kind
 * and returns the conversion response.
 */
package com.zoho.writer.fragment

import com.zoho.writer.PdfToTemplateHandler
import com.zoho.writer.app.AppController
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class ConvertToTemplateRequest(private val fragment: ExternalPdfShareFragment, private val selectedTemplate: Ref.ObjectRef<String?>, private val password: String?) : suspend (CoroutineScope) -> PdfConversionResponse {
    override suspend fun invoke(scope: CoroutineScope): PdfConversionResponse {
        // Both selectedTemplate.element and fragment.file must be non-null here; the template
        // holder is read only when invoked, so the latest choice stored in it is used.
        return PdfToTemplateHandler(fragment.callerActivity, selectedTemplate.element!!, AppController.getInstance().privateNetworkAPI, AppController.getInstance().accountsManager.getCurrentTeamID()).convertToTemplate(fragment.file!!, password)
    }
}
