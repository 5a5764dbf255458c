package com.zoho.writer.zeditor

import androidx.lifecycle.MutableLiveData
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.CursorHandle
import com.zoho.writer.zeditor.model.DeleteCommand
import com.zoho.writer.zeditor.model.EditorPopupMenu
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.FocusableSelection
import com.zoho.writer.zeditor.model.InsertCommand
import com.zoho.writer.zeditor.model.ReplaceCommand
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.model.ZWSelectionHandle
import com.zoho.writer.zeditor.model.ZWSelectionInfo
import com.zoho.writer.zeditor.op.OpUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

class PageViewAPIImpl : PageViewAPI, EditorStateObserver() {

    private lateinit var compositeDisposable: CompositeDisposable
    private var currentZoom: Float = 1.0f
    private var focusableSelection: FocusableSelection? = null
    private lateinit var currentEditorState: EditorState
    private lateinit var uiEvents: MutableLiveData<Pair<Int, Optional<String>>>
    private lateinit var cursorObservable: Observable<Long>
    private var cursorHandleDisposable: Disposable? = null
    private var blinkingCursorDisposable: Disposable? = null
    private lateinit var v8Manager: V8API
    internal lateinit var selectionStream: BehaviorRelay<TextSelection>
    internal lateinit var selectionRectStream: BehaviorRelay<ZWSelectionInfo>
    private lateinit var selectionHandleStream: BehaviorRelay<ZWSelectionHandle>
    private lateinit var popupMenuLiveData: MutableLiveData<EditorPopupMenu>

    override fun highlightComment(start: Int, end: Int) {
        if (start >= 0 && end >= 0) {
            // A negative start or end clears the highlight instead. The rects are computed on the
            // worker and handed over with postValue.
            v8Manager.coroutineLaunch(worker = { _, _ ->
                getCommentHighlightRectLiveData().postValue(Optional.of(v8Manager.viewManager.getSelectionRects(v8Manager.viewManager.getRects(start, end), false)))
            })
        } else {
            removeHighlight(start, end)
        }

    }

    override fun removeHighlight(start: Int, end: Int) {
        getCommentHighlightRectLiveData().postValue(Optional.absent())
    }

    /**
     * clear() disposes the held subscriptions but leaves the container usable for later add calls.
     */
    override fun onClose() {
        endPageView()
        compositeDisposable.clear()
    }

    override fun getCurrentSelection(): TextSelection {
        // Throws if the selection stream has no value yet.
        return selectionStream.value!!
    }

    override fun completeUIEvent() {
        uiEvents.postValue(Pair(0, Optional.absent()))
    }

    override fun onPopupItemClick(item: ZWMenuItem) {
        // collapse the selection to its end
        if (item.id == 1)
            v8Manager.coroutineLaunch(worker = { _, _ -> setSelection(TextSelection(selectionStream.value!!.end, selectionStream.value!!.end)) })
        // The popup is hidden for every item, and the collapse for item 1 runs asynchronously, so
        // the hide may be posted first.
        getPopupMenuLiveData().postValue(getPopupMenuLiveData().value!!.copy(isVisible = false))
    }

    override fun updateZoom(zoomValue: Float) {
        currentZoom = zoomValue
    }

    /**
     * runBlocking holds the calling thread until the suspended edit finishes, so these commands
     * complete in call order.
     */
    override fun onInsert(insertCommand: InsertCommand) = runBlocking {
        insertSuspended(insertCommand)
    }

    override fun onDelete(deleteCommand: DeleteCommand) = runBlocking {
        deleteSuspended(deleteCommand)
    }

    internal fun deleteText() {
        v8Manager.viewManager.execCMD("delete", "prevchar")
    }

    override fun onReplace(replaceCommand: ReplaceCommand) = runBlocking {
        replaceSuspended(replaceCommand)
    }

    internal fun setSelection(selection: TextSelection) {
        v8Manager.viewManager.setSelection(selection.start, selection.end)
    }

    // hides the cursor handle after 5 seconds if the selection is still collapsed
    private fun disableHandleAfterTimeout(selection: TextSelection) {
        if (!selection.isCollapsed) {
            return
        }
        // Each new collapsed selection restarts the 5-second countdown; only the latest timer may
        // hide the handle.
        if (cursorHandleDisposable?.isDisposed == false) {
            cursorHandleDisposable!!.dispose()
        }
        cursorHandleDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe({
            // The selection may have expanded during the wait, so check again; the handle keeps
            // its x and y and only becomes hidden.
            if (selectionStream.value!!.isCollapsed) {
                val lastHandle = selectionHandleStream.value!!.cursorHandle
                selectionHandleStream.accept(
                    selectionHandleStream.value!!.copy(
                        cursorHandle = CursorHandle(lastHandle.x, lastHandle.y, false)
                    )
                )
            }
        }, { error: Throwable ->
            error.printStackTrace()
        })
    }

    // toggles the caret's visibility on each tick while a loaded document is being edited
    private fun startBlinkingCursor() {
        // Dispose any earlier subscription so repeated calls never stack two blinkers, which would
        // flip visibility twice per tick.
        if (blinkingCursorDisposable?.isDisposed == false) {
            blinkingCursorDisposable!!.dispose()
        }

        blinkingCursorDisposable = cursorObservable.filter {
            // Ticks pass only while the current view and the mode both equal 1 and the document is
            // loaded; all other ticks are dropped.
            getEditorStreams().editorStateStream.value!!.currentView == 1
                    && v8Manager.isDocumentLoaded
                    && getEditorStreams().editorStateStream.value!!.mode.currentMode == 1
        }.subscribe {
            // Either stream may still be empty on an early tick, so that tick is skipped rather
            // than throwing.
            val selection = selectionStream.value ?: return@subscribe
            val selectionInfo = selectionRectStream.value ?: return@subscribe
            // Only a collapsed caret blinks: each tick flips isVisible and keeps the same rect,
            // while a range selection is left alone.
            if (selection.isCollapsed) {
                selectionRectStream.accept(
                    ZWSelectionInfo(
                        !selectionInfo.isVisible,
                        selectionInfo.rect,
                        selection
                    )
                )
            }
        }

    }

    override fun clearFocus() {
        // Outside edit mode this does nothing.
        if (currentEditorState.isInEditMode) {
            selectionHandleStream.accept(selectionHandleStream.value!!.copy(focused = false))
        }
    }

    override fun requestFocus() {
        if (currentEditorState.isInEditMode) {
            selectionRectStream.accept(selectionRectStream.value!!.copy(focused = true))
        }
    }

    override fun onConfigurationChange() {
        invalidateScaleFactor()
    }

    override fun invalidateScaleFactor() {
        // Each call adds another subscription, which lives until onClose clears the container.
        compositeDisposable.add(
            v8Manager.pageStreams.subscribeWith(
                invalidateScaleFactorObserver(
                    this
                )
            )
        )
    }


    override fun canDeleteIndex(index: Int): Boolean {
        return runBlocking { canDeleteIndexSuspended(index) }
    }

    override fun focusOnNextIndex() {
        focusableSelection = FocusableSelection(focusNextIndex = true)
    }

    override fun getParaStartBlocking(): Int {
        return runBlocking { getParaStartSuspended() }
    }

    override suspend fun getParaStartSuspended(): Int {
        return v8Manager.viewManager.paraStart
    }

    /**
     * Single.create runs this block once per subscriber, so each subscription starts its own read
     * of the link text.
     */
    override fun getLinkText(): Single<String> = Single.create { emitter ->
        v8Manager.coroutineLaunch() { _, _ ->
            emitter.onSuccess(v8Manager.viewManager.linkText)
        }
    }

    override fun cut() {
        TODO("not implemented")
    }

    override fun copy() {
        TODO("not implemented")
    }

    override fun paste(content: String) {
        v8Manager.coroutineLaunch(worker = { _, _ ->
            val index = v8Manager.viewManager.selectionIndices.first as Int
            val paraIndex = index
            val obj = JSONObject()
            val attrs = JSONObject()
            val ops = OpUtils.getOpsForParaInVal(paraIndex, content, obj, attrs)
            v8Manager.viewManager.sendsOps(JSONArray(ops.toString()).toString())
        })
    }

    override fun selectAll() {
        v8Manager.coroutineLaunch(worker = { _, _ ->
            v8Manager.viewManager.selectAll()
        })
    }

    override fun applyBold() {
        v8Manager.coroutineLaunch(worker = { _, _ ->
            v8Manager.viewManager.execCMD("Bold")
        })
        updateToolbar()
    }
}
