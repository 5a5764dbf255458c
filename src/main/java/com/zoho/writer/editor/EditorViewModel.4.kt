package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as modelScope
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import org.json.JSONObject

class EditorViewModel @Inject constructor() : ViewModel() {

    /**
     * Field-injected, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    /**
     * The aliased import is the AndroidX viewModelScope, so every coroutine launched here is
     * cancelled when the ViewModel is cleared.
     */
    private val viewModelScope = modelScope

    /**
     * Collects the engine's meta collection update stream
     * */
    fun observeDocInfoStream() {
        viewModelScope.launch {
            v8EngineCommsAPI.metaCollectionUpdateStream.collect(
                metaCollectionUpdateCollector(
                    this@EditorViewModel
                )
            )
        }
    }

    /**
     * Submits a task on the V8 engine that observes collaborator info
     * */
    fun observeCollabInfoStream() {
        viewModelScope.launch {
            (v8Manager as V8API).submitTask { taskScope, v8 ->
                collabInfoTask(this@EditorViewModel, this)(taskScope, v8)
            }
        }
    }

    /**
     * Submits a task on the V8 engine that observes added collaborator users
     * */
    fun observeAddedCollabUserInfo() {
        viewModelScope.launch {
            (v8Manager as V8API).submitTask { taskScope, v8 ->
                addedCollabUserInfoTask(this@EditorViewModel)(taskScope, v8)
            }
        }
    }

    /**
     * Fetches the current doc info from the engine and emits it on the doc info stream
     * */
    private suspend fun updateDocInfoStream() {
        val folderID: String = coreData.docInfo.folderID
        val zuid: String = authenticatorAPI.getZuid()
        val resourceId: String = coreData.docInfo.resourceId
        (v8Manager as V8API).getDocInfo(folderID, zuid, true, resourceId)?.let {
            coreData.docInfoStream.tryEmit(
                it
            )
        }
    }

    /**
     * Reads the collaborator data from the editor and stores it in coreData
     * */
    private suspend fun updateCollabInfoStream() {
        (v8Manager as V8API).executeTask { _, v ->
            val collabInfo = v.executeObjectScript("editor.doc.getUserData()")
            coreData.collaboratorsInfo = getCollaboratorInfo(JSONObject(collabInfo.toV8String()))
            collabInfo.close()
        }
    }

    /**
     * Loads the document of the current doc info
     * */
    fun loadDocument(withSession: Boolean = false, errorBlock: (Throwable) -> Unit = { loadDocumentErrorBlock(it) }) {
        // The current coreData.docInfo is read when this is called, not when the launched load
        // runs.
        loadDocument(coreData.docInfo, withSession, errorBlock)
    }

    /**
     * Loads the given document
     * */
    fun loadDocument(docInfo: DocInfo, withSession: Boolean = false, errorBlock: (Throwable) -> Unit = { loadDocumentWithInfoErrorBlock() }) {
        viewModelScope.launch {
            loadDocumentTask(docInfo, this@EditorViewModel, withSession, errorBlock)
        }
    }

    /**
     * Loads the given document through the internal load path
     * */
    fun loadDocumentInternal(docInfo: DocInfo, withSession: Boolean = false, errorBlock: (Throwable) -> Unit = { loadDocumentInternalErrorBlock(it) }) {
        viewModelScope.launch {
            loadDocumentInternalTask(docInfo, this@EditorViewModel, withSession, errorBlock)
        }
    }

    /**
     * Suspend function to unload document
     * */
    suspend fun unloadDocument() {
        // The pagination status is reset before the engine unloads, and pageViewAPI is told only
        // after the unload finishes.
        pageViewAPI.resetFirstTimePaginationStatus()

        v8Manager.unloadDocument()

        pageViewAPI.onUnload()
    }

    /**
     * Loads the given document and waits for the editor, unless the V8 engine is already loaded
     * */
    suspend fun loadDocumentIfNotAlreadyLoaded(docInfo: DocInfo, withSession: Boolean = false) {
        // When the engine is already loaded, nothing is reloaded, even if docInfo names a
        // different document.
        if (!v8Manager.isV8EngineLoaded()) {
            loadDocument(docInfo, withSession)
            // loadDocument only launches a coroutine and returns at once, so this wait is what
            // makes the call suspend until the editor is ready.
            suspendTillEditorReady()
        }
    }

    /**
     * Creates a new document and loads it
     * */
    fun createNewDocument() {
        viewModelScope.launch {
            ZWLogger.i("createNewDocument called.")
            // This starts from the current value of docInfoStream, not from coreData.docInfo.
            documentLoader.createNewDocument(coreData.docInfoStream.value)
                .onStart { createNewDocumentStart(this@EditorViewModel, this) }
                .onCompletion { createNewDocumentCompletion(this@EditorViewModel, this, it) }
                .retryWhen { cause, attempt ->
                    createNewDocumentRetry(this@EditorViewModel, cause, attempt)
                }
                .catch { createNewDocumentCatch(this, it) }
                .collect(createNewDocumentCollector(this@EditorViewModel))
        }
    }
}
