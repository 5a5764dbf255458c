/*
 * Finishes the backup copy flow: once the new DocInfo arrives, it deletes the backup file through
 * the view model's file API and emits the new DocInfo only after that deletion succeeds, otherwise
 * emitting the deletion error.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zutils.model.DocInfo

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

import java.io.File

internal class CopyLocalChangesSuccessConsumer(val subscriber: NewDocumentFromBackupSubscriber, val backupFile: File,
                                               val resultEmitter: SingleEmitter<DocInfo>) : Consumer<DocInfo> {
    override fun accept(newInfo: DocInfo) {
        subscriber.viewModel.fileAPI.deleteFile(backupFile).subscribe(
                { resultEmitter.onSuccess(newInfo) },
                { e: Throwable -> resultEmitter.onError(e) })
    }
}
