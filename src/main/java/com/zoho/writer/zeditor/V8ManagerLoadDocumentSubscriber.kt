/*
 * Loads a locally stored document into a new V8 runtime when the Completable is subscribed, doing
 * all work in a coroutine on the manager's V8 dispatcher. It resets the page, reload and undo
 * streams, then runs the bundled editor script. Mock methods are registered before the script runs
 * and override methods after it. Next it publishes status 1 and builds the view manager. Finally
 * it passes editor info and document JSON to initEditor, subscribes to collaboration, publishes
 * status 2 and completes. Any failure goes to the coroutine's exception handler, which also
 * completes the emitter, so subscribers never receive onError.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.google.common.base.Optional
import com.zoho.writer.zeditor.model.LoadingData
import com.zoho.writer.zeditor.model.UndoRedoState
import com.zoho.writer.zeditor.model.ZWNonFatalData
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.BufferedSource
import okio.buffer
import okio.source
import org.json.JSONObject

internal class V8ManagerLoadDocumentSubscriber(private val manager:V8Manager):CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // Each load replaces manager.v8Scope with a fresh SupervisorJob scope on v8Dispatcher, so
        // the runtime is created on the dispatcher that later V8 work launched through this scope
        // also uses.
        manager.v8Scope = CoroutineScope(SupervisorJob() + manager.v8Dispatcher)
        // The exception rethrown from the catch below ends up here: it is handed to the manager
        // and the Completable still completes.
        manager.v8Scope.launch(CoroutineExceptionHandler{
            _,exception ->
            manager.handleCoroutineException(exception)
            emitter.onComplete()
        }){
            manager.v8Runtime = V8.createV8Runtime()
            // blockingGet holds the dispatcher thread until the local load finishes; a result that
            // is not LoadingData throws and reaches the handler.
            val loadingData = (manager.documentLoader.loadDocumentFromLocal(manager.documentData.docInfo).blockingGet() as LoadingData)
            val fileContent = loadingData.fileContent
            // Clears state left by any earlier document before the new one is initialised.
            manager.pages.clear()
            manager.pageStreams.accept(manager.pages)
            manager.visiblePages.clear()
            manager.reloadEventObserver.accept(Optional.absent())
            manager.undoRedoStackStream.accept(UndoRedoState())
            val rawResources = manager.resourceAPI.openRawResource(R.raw.zwriter_mobile_min_all)
            val bufferedSource: BufferedSource = rawResources.source().buffer()
            val parsedJS = bufferedSource.readUtf8()
            bufferedSource.close()

            //Register methods that are not needed for edit mode.
            manager.registerMockMethods()

            manager.v8Runtime.executeVoidScript(parsedJS)

            //Register methods that are needed for edit mode
            manager.registerOverrideMethods()
            manager.subscribeForPubSub()
            manager.registerTempMocks()

            // status 1: script loaded, editor not yet initialised
            manager.documentStatus.accept(1)

            manager.viewManager = EditorViewManager(manager.resourceAPI,
                manager.v8Runtime, manager.editorStreams, manager.imageHandlingAPI, manager.fontManager, manager.picasso, manager.v8Executor,manager)
            // FILE_CONTENT holds the document as a nested JSON string, so it is parsed separately
            // inside the try; a bad value is logged by the catch.
            val json = JSONObject(fileContent)
            val v8ArrayForEditor = V8Array(manager.v8Runtime)
            try {
                val promotion = JSONObject(json.optString("FILE_CONTENT"))
                val docInfo = json.optJSONObject("docInfo")
                val collabUsersDetails = json.optJSONObject("collabUsersDetails")
                // The !! operators throw when EDITOR_INFO or its userInfo is absent, which goes to
                // the catch.
                val editorInfo = json.optJSONObject("EDITOR_INFO")!!
                val userInfo = editorInfo.optJSONObject("userInfo")!!
                // Any existing uuid is kept. Because userInfo is nested in editorInfo, the added
                // uuid appears in the string pushed below.
                if (userInfo.has("uuid").not()) {
                    userInfo.put("uuid", manager.documentData.sessionID)
                }
                //Remove comments, if they are empty.
                val commentJSON = promotion.optJSONObject("comments")?.optJSONObject("comments")
                // For example, content with "comments":{"comments":{}} loses its whole comments
                // entry.
                if (commentJSON == null || commentJSON.length() == 0)
                    promotion.remove("comments")
                // initEditor gets two string arguments in this order: the editor info, then a
                // wrapper holding content, info and collabUsersDetails.
                v8ArrayForEditor.push(editorInfo.toString())
                val documentData = JSONObject()
                documentData.put("content", promotion)
                documentData.put("info", docInfo)
                documentData.put("collabUsersDetails", collabUsersDetails)
                v8ArrayForEditor.push(documentData.toString())
                manager.v8Runtime.executeVoidFunction("initEditor", v8ArrayForEditor)
                manager.subscribeForCollaboration()
                // status 2: editor initialised
                manager.documentStatus.accept(2)
                emitter.onComplete()
            } catch (e: Exception) {
                // Records only the top-level key names; keys FILE_CONTENT and docInfo give
                // ":FILE_CONTENT:docInfo".
                val keys = StringBuilder()
                for (it in json.keys()) {
                    keys.append(":").append(it)
                }
                manager.editorStreams.nonFatalLogger.sendNonFatal("Couldn't load document",
                    ZWNonFatalData(e, "JSON Keys: $keys"))
                // Rethrown so the coroutine's exception handler runs and completes the emitter.
                throw e
            } finally {
                // Releases the V8Array on every path, including failure.
                v8ArrayForEditor.release()
            }
        }
    }
}
