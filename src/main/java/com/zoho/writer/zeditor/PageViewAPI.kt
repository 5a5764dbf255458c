/*
 * Declares the page view's side of editing: it extends EditorActionsAPI and turns its defaults
 * around, so the range forms at the end drop start and end and call the no-range forms, which act
 * on the view's own selection. The rest exposes what the page view renders and reacts to: LiveData
 * and relays for pages, selection, popups, loading and configuration, gesture and scale callbacks,
 * clipboard calls, document status checks and a hand-off of an op queue.
 */
package com.zoho.writer.zeditor

import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.base.Optional
import com.zoho.writer.zeditor.model.EditorPopupMenu
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.model.ConfigData
import com.zoho.writer.zeditor.model.DialogInfo
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWPageInfo
import com.zoho.writer.zeditor.model.ZWSelectionHandle
import com.zoho.writer.zeditor.model.ZWSelectionInfo
import com.zoho.writer.zeditor.model.state.ToolbarState
import kotlin.Pair
import android.graphics.Bitmap
import com.zoho.writer.zeditor.collaboration.MSGQueue
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.model.DeleteCommand
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.model.InsertCommand
import com.zoho.writer.zeditor.model.ReplaceCommand
import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.utils.DocOpBuffer
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONObject

/**
 * The page view: the engine's laid-out pages, their selection and scrolling.
 */
interface PageViewAPI : EditorActionsAPI {

    /**
     * scaleFactor is writable, while minZoom and maxZoom are only readable through this interface.
     */
    var scaleFactor: Float

    val minZoom: Float

    val maxZoom: Float

    var skipReload: Boolean

    /**
     * The MutableLiveData fields let any holder of this interface post values; selectionRect and
     * selectionHandle below are exposed as read-only LiveData.
     */
    val collabCursorsLiveData: MutableLiveData<HashMap<String, CollabCursorInfo>>

    val pageInfoLiveData: MutableLiveData<ZWPageInfo>

    val toolbarStream: BehaviorRelay<ToolbarState>

    val selectionRectLiveData: LiveData<ZWSelectionInfo>

    val selectionHandleLiveData: LiveData<ZWSelectionHandle>

    val popupMenuLiveData: MutableLiveData<EditorPopupMenu>

    /**
     * Wrapping the list in Optional lets observers receive an absent value, distinct from an empty
     * list of rectangles.
     */
    val commentHighlightRectLiveData: MutableLiveData<Optional<List<RectF>>>

    /**
     * A BehaviorRelay, so a new subscriber gets the latest ConfigData at once.
     */
    val configurationObservable: BehaviorRelay<ConfigData>

    val blockingLoaderLiveData: MutableLiveData<Boolean>

    /**
     * Each event pairs an Int with an optional String.
     */
    val uiEventsLiveData: MutableLiveData<Pair<Int, Optional<String>>>

    fun initPageView()

    fun endPageView()

    /**
     * These have the same value types as V8API's reloadEventObserver and loadingErrorRelay, but
     * are returned as read-only LiveData.
     */
    fun reloadEventLiveData(): LiveData<Optional<DialogInfo>>

    fun loadingErrorLiveData(): LiveData<Boolean>

    fun commentRectLiveData(): LiveData<List<RectF>>

    fun onCursorHandleTap()

    /**
     * Takes the same dx, dy as SelectionGestureListener.onScroll.
     */
    fun actionOnScroll(dx: Int, dy: Int)

    fun actionOnScrollEnd()

    fun onScaleStart()

    fun onScaleEnd()

    /**
     * Taps come in as an x, y pair of Floats, not as the MotionEvent that SelectionGestureListener
     * gets.
     */
    fun actionOnClick(coords: Pair<Float, Float>)

    fun actionDoubleTap(coordinates: Pair<Float, Float>)

    fun actionOnLongPress(coordinates: Pair<Float, Float>)

    fun copyText(): Single<String>

    fun isLink(index: Int): Single<Boolean>

    fun onCursorHandleDrag(coords: Pair<Float, Float>, type: Int)

    fun onCursorHandleDragComplete()

    fun highlightComment(start: Int, end: Int)

    fun removeHighlight(start: Int, end: Int)

    /**
     * Redeclared abstract, so each implementation must provide the page view's selection.
     */
    override fun getCurrentSelection(): TextSelection

    fun completeUIEvent()

    fun onPopupItemClick(item: ZWMenuItem)

    fun updateZoom(zoomValue: Float)

    fun onInsert(insertCommand: InsertCommand)

    fun onDelete(deleteCommand: DeleteCommand)

    fun onReplace(replaceCommand: ReplaceCommand)

    fun clearFocus()

    fun requestFocus()

    fun onConfigurationChange()

    fun invalidateScaleFactor()

    fun canDeleteIndex(index: Int): Boolean

    fun focusOnNextIndex()

    /**
     * These are two ways to read the same value: the suspend form can be awaited in a coroutine
     * without holding its thread, and the other returns on the calling thread.
     */
    fun getParaStartBlocking(): Int

    suspend fun getParaStartSuspended(): Int

    override fun getLinkText(): Single<String>

    fun cut()

    fun copy()

    override fun paste(content: String)

    override fun selectAll()

    /**
     * Redeclaring applyBold() without a body removes the default from EditorActionsAPI, so each
     * implementation supplies it, and applyBold(start, end) at the end calls it. Each no-range
     * form redeclared below is likewise abstract.
     */
    override fun applyBold()

    override fun alignJustify()

    override fun applyOrderedList()

    override fun applyUnOrderedList()

    override fun applyIndent()

    override fun applyOutdent()

    override fun insertLink(link: String)

    /**
     * The range form fills content from getLinkText, so implementations get the link's shown text
     * alongside link and id.
     */
    override fun modifyLink(link: String, content: String, id: String)

    override fun removeLink()

    override fun insertImage(bitmap: Bitmap, imageName: String)

    override fun insertTable(rows: Int, columns: Int)

    override fun insertRowBefore()

    override fun insertRowAfter()

    override fun deleteRow()

    override fun deleteTable()

    override fun insertText(text: String)

    override fun applyFilterInput(inputFilterOp: DocOpBuffer)

    override fun processMessage(opBuffer: DocOpBuffer)

    override fun performUndo()

    override fun performRedo()

    override fun addNewComment(commentText: String): Single<String>

    override fun likeComment(commentModel: CommentModel): Completable

    override fun updateComment(commentModel: CommentModel, commentText: String, richText: JSONObject?): Single<Pair<String, String>>

    override fun deleteComment(commentModel: CommentModel): Completable

    override fun resolveComment(commentModel: CommentModel): Single<String>

    override fun reopenComment(commentModel: CommentModel): Single<String>

    override fun addReply(commentModel: CommentModel, replyComment: String): Single<Pair<String, String>>

    override fun markCommentsRead(commentIDs: List<String>): Completable

    override fun canProcessComments(): Boolean

    override fun replaceText(findNode: FindNode, replaceText: String)

    override fun replaceAllText(findNodes: List<FindNode>, replaceText: String)

    fun isTcEnabled(): Boolean

    fun isLockContentFound(): Boolean

    fun isCheckedOut(): Boolean

    fun isDocumentFinal(): Boolean

    fun isDocumentEditable(): Boolean

    /**
     * Returns a Completable, so callers can wait for it to complete or fail.
     */
    fun syncLocalChangesIfAny(): Completable

    /**
     * Takes an MSGQueue, the queue type CollaborationManager keeps pending op batches in.
     */
    fun applyJSOps(messageQueue: MSGQueue)

    fun onActionHandled()

    override fun sendMessage()

    fun resetSelection()

    // The page view edits the engine's own selection, which start and end name.
    override fun applyBold(start: Int, end: Int) = applyBold()
    override fun applyItalic(start: Int, end: Int) = applyItalic()
    override fun applyUnderline(start: Int, end: Int) = applyUnderline()
    override fun applyStrikeThrough(start: Int, end: Int) = applyStrikeThrough()
    override fun applyFontColor(color: Int, start: Int, end: Int) = applyFontColor(color)
    override fun applyBackgroundColor(color: Int, start: Int, end: Int) = applyBackgroundColor(color)
    override fun applyFont(start: Int, end: Int, fontName: String) = applyFont(fontName)
    override fun applyFontSize(start: Int, end: Int, size: String) = applyFontSize(size)
    override fun applyHeading(start: Int, end: Int, headingName: String) = applyHeading(headingName)
    override fun clearFormat(start: Int, end: Int) = clearFormat()
    override fun alignLeft(start: Int, end: Int) = alignLeft()
    override fun alignRight(start: Int, end: Int) = alignRight()
    override fun alignCenter(start: Int, end: Int) = alignCenter()
    override fun applyOrderedList(start: Int, end: Int) = applyOrderedList()
    override fun applyUnOrderedList(start: Int, end: Int) = applyUnOrderedList()
    override fun applyIndent(start: Int, end: Int) = applyIndent()
    override fun applyOutdent(start: Int, end: Int) = applyOutdent()
    override fun insertLink(start: Int, end: Int, link: String) = insertLink(link)
    /**
     * getLinkText().blockingGet() blocks the calling thread until the Single emits, and throws if
     * it fails; the text is then passed as content.
     */
    override fun modifyLink(start: Int, end: Int, link: String, id: String) = modifyLink(link, getLinkText().blockingGet(), id)
    override fun removeLink(start: Int, end: Int) = removeLink()
    override fun insertImage(start: Int, end: Int, bitmap: Bitmap, imageName: String) = insertImage(bitmap, imageName)
    override fun insertTable(start: Int, end: Int, rows: Int, columns: Int) = insertTable(rows, columns)
    override fun insertRowBefore(start: Int, end: Int) = insertRowBefore()
    override fun insertRowAfter(start: Int, end: Int) = insertRowAfter()
    override fun deleteRow(start: Int, end: Int) = deleteRow()
    override fun deleteTable(start: Int, end: Int) = deleteTable()
}
