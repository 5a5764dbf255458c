/*
 * Decides editability: false until the document loads, otherwise computed on the V8 coroutine from
 * edit permission and the lock, final and checked-out states.
 */
package com.zoho.writer.zeditor

class IsDocumentEditableTask(private val pageViewAPI: PageViewAPIImpl) {

    suspend fun invoke() = with(pageViewAPI) {
        if (!v8Manager.isDocumentLoaded()) false else v8Manager.coroutineAsync(body = { _, v8Runtime ->
            var isEditable = appSettingsAPI.hasEditPermission()
            isEditable = if (isEditable) !(isLockFoundContentSuspended() || isDocumentFinal() || isCheckedOut())
            else false

            if (documentData.docInfo.serviceType != 0) {
                // For any non-zero service type, editing also requires a network connection.
                isEditable = editorStreams.editorStateStream.value!!.isNetworkConnected && isEditable
            }
            isEditable
        }).await()
    }

}
