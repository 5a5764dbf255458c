package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

/**
 * Fetches the document info of a newly created document.
 */
internal class CreateNewDocumentDocInfoFetch(
    private val manager: V8Manager,
    private val rID: String,
    private val continuation: CancellableContinuation<DocInfo>
) {
    /**
     * Resumes the waiting continuation with the fetched document info.
     */
    suspend operator fun invoke(scope: CoroutineScope, v8: V8) {
        val zuid = manager.authenticatorAPI.zuid
        // Only instance 1 counts as beta.
        val isBeta = manager.getCurrentInstance() == 1
        val newDocInfo = EditorViewModel.getDocInfo(manager, "folder", zuid, isBeta, rID)
        // Completes the CreateNewDocument call that suspended; the fetched doc info must be
        // non-null.
        continuation.resume(newDocInfo!!)
    }
}
