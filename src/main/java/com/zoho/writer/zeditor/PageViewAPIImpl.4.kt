package com.zoho.writer.zeditor

import android.graphics.RectF
import androidx.lifecycle.MutableLiveData
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.model.CursorHandle
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.LeftHandle
import com.zoho.writer.zeditor.model.RightHandle
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWSelectionHandle
import com.zoho.writer.zeditor.model.ZWSelectionInfo
import io.reactivex.Single

class PageViewAPIImpl(private val documentData: DocumentData,
                      private val commentsAPI: CommentsAPI,
                      val editorStreams: EditorStreams,
                      val v8Manager: V8API) : EditorStateObserver(), PageViewAPI {
    private var isCursorBeingDragged: Boolean = false
    private var isPageViewActive: Boolean = false
    private var currentZoom: Float = 1f
    private lateinit var uiEvents: MutableLiveData<Pair<Int, Optional<String>>>

    internal val selectionStream: BehaviorRelay<TextSelection> = BehaviorRelay.create()

    override fun actionOnClick(coords: Pair<Float, Float>) {
        // Mode 1 only forwards the tap, modes 0 and 2 also act on what lies under the new caret,
        // and any other mode ignores the tap.
        when (editorStreams.editorStateStream.value!!.mode.currentMode) {
            1 -> {
                v8Manager.coroutineLaunch { _, _ ->
                    //Forward the tap only while the current selection is valid
                    if (!selectionStream.value!!.isInvalid()) {
                        v8Manager.viewManager.onTouchEvents(coords, "mousedown")
                    }
                }
            }
            0, 2 -> {
                v8Manager.coroutineLaunch { _, _ ->
                    v8Manager.viewManager.onTouchEvents(coords, "mousedown")
                    val selectedIndex = v8Manager.viewManager.selectionIndices.second.toInt()
                    val cid = getComments(TextSelection(selectedIndex, selectedIndex))
                    // The checks run in order and only the first match acts: comment id (event 1),
                    // then TC (event 3), then link (event 2), then collapsing a range selection,
                    // and fullscreen is toggled only when nothing else applies.
                    if (cid != null && appSettingsAPI.canShowAllComments()) {
                        uiEvents.postValue(Pair(1, Optional.of(cid)))
                    } else if (v8Manager.viewManager.hasTC(selectedIndex)) {
                        uiEvents.postValue(Pair(3, Optional.of(selectedIndex.toString())))
                    } else if (v8Manager.viewManager.isLinkInSelection(selectedIndex)) {
                        uiEvents.postValue(Pair(2, Optional.of(selectedIndex.toString())))
                    } else if (!selectionStream.value!!.isCollapsed()) {
                        // A range selection collapses to its end, so a tap that clears a selection
                        // does not also toggle fullscreen.
                        selectionStream.value!!.end.also { setSelection(TextSelection(it, it)) }
                    } else editorStreams.toggleFullScreen()
                }
            }
            else -> return
        }
    }

    override fun actionDoubleTap(coordinates: Pair<Float, Float>) {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.onTouchEvents(coordinates, "doubleclick")
        }
    }

    /**
     * Returns the first active, unresolved comment whose inclusive range holds both ends of the
     * selection, or null. For a caret at 5, a range of [3, 8] matches and [6, 8] does not.
     */
    private fun getComments(selection: TextSelection): String? {
        for ((key, value) in documentData.commentData.commentIndices) {
                if (value[0] <= selection.start && value[1] >= selection.start &&
                    value[0] <= selection.end && value[1] >= selection.end &&
                    commentsAPI.isCommentActiveAndUnresolved(key)) {
                    return key
                }
            }
        return null
    }

    override fun actionOnLongPress(coordinates: Pair<Float, Float>) {
        actionDoubleTap(coordinates)
    }

    override fun copyText(): Single<String> {
        return Single.create(CopyTextSubscriber(this))
    }

    override fun isLink(index: Int): Single<Boolean> {
        return Single.create(IsLinkSubscriber(this, index))
    }

    override fun onCursorHandleDrag(coords: Pair<Float, Float>, type: Int) {
        v8Manager.coroutineLaunch { _, _ ->
            isCursorBeingDragged = true
            val index = v8Manager.viewManager.getIndex(coords.first, coords.second)
            val currentSelection = selectionStream.value!!
            // Type 1 moves the start and type 0 moves a caret. Any other type moves the end. A
            // drag that would cross the fixed end is dropped, so with (4, 10) a start drag to 12
            // keeps (4, 10).
            val selection = when (type) {
                1 -> {
                    if (index < currentSelection.end) TextSelection(index, currentSelection.end) else null
                }
                0 -> {
                    TextSelection(index, index)
                }
                else ->
                    if (index > currentSelection.start) TextSelection(currentSelection.start, index) else null
            }
            if (selection != null) setSelection(selection)
        }
    }

    override fun onCursorHandleDragComplete() {
        // The flag is set only inside a drag, so a completion without a drag does nothing.
        if (!isCursorBeingDragged) return
        v8Manager.coroutineLaunch { _, _ ->
            isCursorBeingDragged = false
            val currentSelection = selectionStream.value!!
            // Re-applies the selection once the drag is over.
            setSelection(currentSelection)
        }
    }

    private fun getSelectionRectInfo(selection: TextSelection): ZWSelectionInfo {
        // A range selection always reports true here, and only a caret depends on edit mode.
        return ZWSelectionInfo(if (selection.isCollapsed()) (editorStreams.editorStateStream.value
            as EditorState).isInEditMode else true, getSelectionRect(), selection, false)
    }

    private fun getCursorHandle(selection: TextSelection, selectionRect: List<RectF>): ZWSelectionHandle {
        var selectionHandle = ZWSelectionHandle()
        selectionHandle.shouldShow = true
        // With no rects the handle is returned with shouldShow set but no handle positions.
        if (!selectionRect.isEmpty()) {
            // The left handle sits at the bottom-left of the first rect and the right handle at
            // the bottom-right of the last.
            val leftHandleStartPosition = getCoordinateFromRect(selectionRect[0])
            val rightHandleEndPosition = getCoordinateFromeRectEnd(selectionRect[selectionRect.size - 1])
            if (!selection.isCollapsed()) {
                selectionHandle = selectionHandle.copy(leftHandle = LeftHandle(
                        getScaledValue(leftHandleStartPosition[0]),
                        getScaledValue(leftHandleStartPosition[1]),
                        isVisible = true))
                selectionHandle = selectionHandle.copy(rightHandle = RightHandle(
                        getScaledValue(rightHandleEndPosition[0]),
                        getScaledValue(rightHandleEndPosition[1]),
                        isVisible = true))
            } else {
                //Show cursor handle for a while if selected by mouse in edit mode.
                var shouldHide = selection.type == TextSelection.SEL_MOUSE
                if (shouldHide) shouldHide = (editorStreams.editorStateStream.value as EditorState).isInEditMode
                if (shouldHide) disableHandleAfterTimeout(selection)
                selectionHandle = selectionHandle.copy(cursorHandle = CursorHandle(
                        getScaledValue(leftHandleStartPosition[0] + selectionRect[0].width() / 2),
                        getScaledValue(leftHandleStartPosition[1]),
                        shouldHide
                ))
            }
        }
        return selectionHandle
    }

    private fun getScaledValue(value: Float): Float {
        // For example 10 at zoom 1.5 with scaleFactor 2 gives 30.
        return value * currentZoom * scaleFactor
    }

    private fun getScaledSelRect(selectionRect: List<RectF>): List<RectF> {
        val scaledList =  mutableListOf<RectF>()
        for (rect in selectionRect) {
            scaledList.add(getScaledRect(rect))
        }
        return scaledList
    }

    private fun getScaledRect(rect: RectF): RectF {
        val scaledRect = RectF()
        scaledRect.left = getScaledValue(rect.left)
        scaledRect.top = getScaledValue(rect.top)
        scaledRect.right = getScaledValue(rect.right)
        scaledRect.bottom = getScaledValue(rect.bottom)
        return scaledRect
    }

    private fun getSelectionRect(): List<RectF> {
        val selection = selectionStream.value!!
        if (!selection.isInvalid()) {
            val v8Array = v8Manager.viewManager.getRects(selection.start, selection.end)
                var rectList = v8Manager.viewManager.getSelectionRects(v8Array, selection.isCollapsed())

                if (selection.isCollapsed()) {
                    val modifiedRectList = ArrayList<RectF>()
                    val rect = rectList.first()
                    // A caret at a small scale is widened so it stays visible. Only the first rect
                    // is kept.
                    val scale = currentZoom / maxZoom + scaleFactor
                    if (scale < 1) {
                        val factor = 2 * rect.width() / scale
                        val scaledRect = RectF()
                        scaledRect.top = rect.top
                        scaledRect.bottom = rect.bottom
                        scaledRect.left = rect.left
                        // The right edge grows by width / scale, so width 2 at scale 0.5 grows by
                        // 4.
                        scaledRect.right = rect.right + factor / 2
                        modifiedRectList.add(scaledRect)
                    } else {
                        modifiedRectList.add(rect)
                    }
                    rectList = modifiedRectList
                }
            return rectList
        }
        return listOf()
    }

    private fun getCoordinateFromRect(rect: RectF): FloatArray {
        return floatArrayOf(rect.left, rect.top + rect.height())
    }

    private fun getCoordinateFromeRectEnd(rect: RectF): FloatArray {
        return floatArrayOf(rect.left + rect.width(), rect.top + rect.height())
    }

    override fun onReload() {
        if ((editorStreams.editorStateStream.value!! as EditorState).isInPageView.not()) return
        if (!isPageViewActive) return
        // The view is ended before it is started again, and only while page view is active and
        // reload is not skipped.
        if (skipReload) return
        endPageView()
        initPageView()
    }
}
