/*
 * Declares the script-engine contract: the executor it runs on, relays publishing load state,
 * pages, content and undo state, load and unload as Completables, event subscription by
 * V8Function, listener registration and several ways to run work with the V8 runtime. The
 * coroutine members pass the runtime to the block; the default body and the extensions at the end
 * adapt a plain (CoroutineScope, V8) lambda onto the receiver form.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.model.DialogInfo
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.UndoRedoState
import io.reactivex.Completable
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The script engine the document is loaded into, as the new editor's views and panels call it.
 */
interface V8API {

    /**
     * A var, so the executor can be replaced; scheduleInExecutor runs its work on the script
     * engine's executor.
     */
    var v8Executor: ExecutorService

    val documentData: DocumentData

    var reloadEventObserver: BehaviorRelay<Optional<DialogInfo>>

    var loadingErrorRelay: BehaviorRelay<Boolean>

    val undoRedoStackStream: BehaviorRelay<UndoRedoState>

    val pageStreams: BehaviorRelay<Map<String, ZWPage>>

    val docContentObservable: BehaviorRelay<Triple<Int, Optional<String>, Optional<TextSelection>>>

    val selectionFocusStream: PublishRelay<Boolean>

    fun loadDocument(): Completable

    fun unloadDocument(): Completable

    fun subscribeEvent(event: String, function: V8Function)

    fun unsubscribeEvent(event: String, function: V8Function)

    fun coroutineLaunch(context: CoroutineContext = EmptyCoroutineContext, function: suspend CoroutineScope.(V8) -> Unit): Job

    fun coroutineLaunch(worker: suspend (CoroutineScope, V8) -> Unit): Job

    fun <T> coroutineAsync(context: CoroutineContext, function: suspend CoroutineScope.(V8) -> T): Deferred<T>

    fun <T> coroutineAsync(body: suspend (CoroutineScope, V8) -> T): Deferred<T> =
        coroutineAsync(EmptyCoroutineContext) { body(this, it) }

    /** Runs function with the runtime on the script engine's executor. */
    fun scheduleInExecutor(function: (V8) -> Unit)

    val viewManager: EditorViewManager

    fun isDocumentLoaded(): Boolean

    val loadingObservable: BehaviorRelay<Int>

    fun notifyLoadingErrorResolved()

    fun updateVisiblePages(visiblePages: ArrayList<String>)

    /**
     * Its parameters have the types of docContentObservable's first and third slots, an Int and an
     * Optional<TextSelection>.
     */
    fun updateDocContent(type: Int, selection: Optional<TextSelection>)

    /**
     * J2V8 objects and arrays hold native handles, so whoever gets one from these calls or from
     * getObject needs to release it when done.
     */
    fun createV8Object(): V8Object

    fun createV8Array(): V8Array

    fun getObject(name: String): V8Object

    val runtime: V8

    /**
     * Each add has a matching remove; PageListener and SelectionListener name V8Manager as what
     * calls them.
     */
    fun addSelectionListener(listener: SelectionListener)

    fun removeSelectionListener(listener: SelectionListener)

    fun addPageListener(listener: PageListener)

    fun removePageListener(listener: PageListener)
}

/**
 * A null context falls back to EmptyCoroutineContext, and the block's receiver is passed as its
 * first argument.
 */
fun V8API.coroutineLaunch(context: CoroutineContext? = null, body: suspend (CoroutineScope, V8) -> Unit): Job =
    coroutineLaunch(context ?: EmptyCoroutineContext) { body(this, it) }

/**
 * Works the same way as the extension above, returning the block's Deferred result.
 */
fun <T> V8API.coroutineAsync(context: CoroutineContext? = null, body: suspend (CoroutineScope, V8) -> T): Deferred<T> =
    coroutineAsync(context ?: EmptyCoroutineContext) { body(this, it) }
