/*
 * Runs one-time setup once the editor reports ready, and ignores false values. It refreshes and
 * observes document and collaborator info, turns on search and page view in the top band, and
 * rereads the visible pages. It then switches the edit mode, notifies the callbacks and, when
 * online, stores permissions and collaborator details for offline use. After auto backup, a
 * trashed document gets its dialog and stops; any other document gets the checked-out and final
 * alerts, then the proofing language download.
 */
package com.zoho.writer.editor

import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.NetworkUtils
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.TopBandState
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.zutils.ZWLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class EditorReadyCollector(
    private val scope: CoroutineScope,
    private val viewModel: EditorViewModel,
    private val openEditMode: Boolean
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }
        // The work is launched rather than run inline, so emit returns at once instead of waiting
        // for the whole setup.
        scope.launch {
            ZWLogger.i("editorReady event received.")
            with(viewModel) {
                updateDocInfoStream()
                updateCollabInfoStream()
                observeDocInfoStream()
                observeCollabInfoStream()
                observeAddedCollabUserInfo()
                // Shows search once ready and sets the page view pair, keeping every other field
                // of the current TopBandState.
                val isInPageView = coreData.isInPageView()
                editorStreams.topBandStateStream.tryEmit(
                    (editorStreams.topBandStateStream.value as TopBandState).copy(
                        search = true,
                        pageView = Pair(true, isInPageView)
                    )
                )
                // The engine paginates while it opens the document, which can be before the page
                // view listens for it, so the loaded document's pages are read here once more.
                pageViewAPI.updateVisiblePages(true)
                // The edit-mode switch runs in its own coroutine on viewModelScope, so the steps
                // below do not wait for it; openEditMode is passed on as given.
                viewModelScope.launch {
                    EditModeSwitcher(viewModel, openEditMode).invoke()
                }
                editorCallbacksAPI?.onDocumentLoaded(
                    resourceAPI.context,
                    coreData.docInfo,
                    v8Manager as V8API
                )
                if (!coreData.docInfo.isDocumentOffline && NetworkUtils.isConnected()) {
                    // Store permissions and collaborator details so the document can be used offline
                    (v8Manager as V8API).executeTask { v8 ->
                        if (!v8.executeBooleanScript("OfflineImpl.isOfflineSupported()")) {
                            // If the engine reports no offline support, nothing is stored.
                            return@executeTask
                        }
                        val permissions =
                            v8.executeObjectScript("editorProps.permissionsInfo.permissions")
                        val collaboratorsDetails =
                            v8.executeObjectScript("docProps.collabUsersDetails")
                        fileAPI.storePermission(
                            authenticatorAPI.zuid,
                            coreData.docInfo.resourceId,
                            permissions.toV8String()
                        )
                        fileAPI.storeCollabUserDetails(
                            authenticatorAPI.zuid,
                            coreData.docInfo.resourceId,
                            collaboratorsDetails.toV8String()
                        )
                        // Both script objects are released only after their string forms have been
                        // stored.
                        permissions.release()
                        collaboratorsDetails.release()
                    }
                }
                performAutoBackup()
                // A trashed document shows only the trashed dialog and returns here, so the
                // checked-out, final and proofing steps never run for it. The positive action
                // reports the deletion and closes the editor.
                if (coreData.docInfo.isTrashed) {
                    coreData.uiStreams.alertDialogStream.tryEmit(
                        AlertDialogData.getTrashedDialogOnOpening(resourceAPI) { _, which ->
                            if (which == DialogAction.POSITIVE) {
                                editorCallbacksAPI?.onDocumentDeleted(
                                    resourceAPI.context,
                                    coreData.docInfo
                                )
                                closeEditor()
                            }
                        })
                    return@launch
                }
                // The checked-out alert appears only when checkOutInfo exists and
                // shouldDisableEditing is true for authenticatorAPI.zuid.
                coreData.docInfo.checkOutInfo?.let { checkOutInfo ->
                    if (checkOutInfo.shouldDisableEditing(authenticatorAPI.zuid)) {
                        coreData.uiStreams.alertDialogStream.tryEmit(
                            AlertDialogData.getDataForCheckedOut(resourceAPI, checkOutInfo.name)
                        )
                    }
                }
                // This check is independent of the checked-out one, so a document can emit both
                // alerts.
                coreData.docInfo.finalInfo?.let { finalInfo ->
                    if (finalInfo.status) {
                        coreData.uiStreams.alertDialogStream.tryEmit(
                            AlertDialogData.getDataForMarkedAsFinal(resourceAPI)
                        )
                    }
                }
                // The proofing language list is downloaded last, and only for documents that are
                // not trashed.
                proofingAPI.downloadSupportedLanguageList()
            }
        }
    }
}
