/*
 * Creates a new document from the locally stored backup of docInfo, keeping its offline flag. The
 * backup path is derived from the document's file path; when no regular file exists there the
 * Single fails immediately, otherwise the two copy consumers finish it.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zutils.model.DocInfo

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.io.File

internal class NewDocumentFromBackupSubscriber(val viewModel: DocumentViewModel, val docInfo: DocInfo) : SingleOnSubscribe<DocInfo> {
    override fun subscribe(resultEmitter: SingleEmitter<DocInfo>) {
        val backupDirPath = viewModel.fileAPI.getBackupDirPath(viewModel.fileAPI.getFilePath(docInfo.resourceId)) as String
        val backupFile = File(backupDirPath)
        // Example: a document named Notes produces a new document named Notes Copy.
        if (backupFile.isFile) {
            viewModel.documentFileAPI.copyLocalChangesToNewDocument(backupDirPath, docInfo.docName + " Copy", docInfo.isDocumentOffline).subscribe(
                    CopyLocalChangesSuccessConsumer(this, backupFile, resultEmitter),
                    CopyLocalChangesErrorConsumer(resultEmitter))
        } else {
            resultEmitter.onError(UnknownError())
        }
    }
}
