/*
 * Builds a deferred suspend action that, each time it runs, uploads the file through the handler's
 * network API, reporting progress to a newly built dialog and the outcome to the handler's upload
 * callback.
 */
package com.zoho.writer

import com.zoho.writer.app.AppController
import com.zoho.writer.editor.view.CustomProgressDialog
import com.zoho.writer.model.InfoBuilder
import java.io.File

internal typealias ImportFileTask = suspend () -> Unit

internal fun ImportFileTask(
    handler: ImportDocumentHandler,
    file: File,
    password: String,
    progressDialogBuilder: CustomProgressDialog.ProgressDialogBuilder
): ImportFileTask = {
    val info = InfoBuilder().setFileName(file.name).setExtras(file).setParentId(password).build()
    val accountsManager = AppController.getInstance().accountsManager
    val sourceFileId = accountsManager.getCurrentTeamID()
    handler.networkAPI.uploadDocument(file, password, sourceFileId, info, progressDialogBuilder.build(), handler.uploadCallback)
}
