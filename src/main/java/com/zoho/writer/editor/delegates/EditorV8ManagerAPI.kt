/*
 * Declares the contract for the editor's V8 engine manager, extending V8API with document load and
 * unload, selection and content streams, image access and event subscription. Suspend methods let
 * coroutine callers wait for the editor to be ready and load or unload documents, while state
 * reaches the UI through StateFlows and SharedFlows.
 */
package com.zoho.writer.editor.delegates

import com.eclipsesource.v8.V8Function
import com.google.common.base.Optional
import com.zoho.writer.editor.EditorViewManager
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.impl.ImageHandler
import com.zoho.writer.editor.model.FocusData
import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.V8EngineInfo
import com.zoho.writer.editor.state.UndoRedoState
import com.zoho.writer.zutils.network.AuthenticatorAPI

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

interface EditorV8ManagerAPI : V8API {
    val selectionStream: MutableStateFlow<TextSelection>
    val v8Dispatcher: CoroutineDispatcher
    val editorReadyStream : MutableStateFlow<Boolean>
    val undoRedoStackStream : MutableStateFlow<UndoRedoState>
    val currentView:String
    val isEditorInMobileView:Boolean
    val isEditorInPageView:Boolean
    val viewManager:EditorViewManager
    /**
     * Each emission packs an Int type with an optional string and an optional selection, using
     * Guava Optional for the absent cases.
     */
    val docContentObservable: MutableSharedFlow<Triple<Int, Optional<String>, Optional<TextSelection>>>
    val selectionFocusStream:MutableSharedFlow<Optional<FocusData>>
    var isContentModified:Boolean
    val fileContentErrorStream :MutableSharedFlow<Unit>
    val imageCache: ZWImageCache
    val imageHandlingAPI: ImageHandlingAPI
    val authenticator:AuthenticatorAPI
    val imageHandler: ImageHandler
    suspend fun getCurrentSelection(): TextSelection
    fun updateDocContent(type:Int, selection: Optional<TextSelection>)
    var isEditingDisabled: Boolean
    fun isDocumentLoaded(): Boolean
    suspend fun suspendTillEditorReady()
    suspend fun loadDocument(loadingData: LoadingData)
    suspend fun unloadDocument()
    fun isV8EngineLoaded(): Boolean

    /** The engine's state as it loads, runs and unloads. */
    val v8EngineStatus: MutableStateFlow<V8EngineInfo>
    fun isRuntimeActive(): Boolean
    /**
     * subscribeEvent takes a J2V8 V8Function, but unsubscribeEvent takes its callback as Any, so
     * the compiler does not check what is passed to unsubscribe.
     */
    fun subscribeEvent(eventName: String, function: V8Function)
    fun unsubscribeEvent(eventName: String, callback: Any)
}
