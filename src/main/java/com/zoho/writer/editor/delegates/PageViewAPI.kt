/*
 * Declares the contract for the page-view editor surface. Gestures, keyboard navigation,
 * formatting, selection, clipboard, table, link and comment actions go in as method calls, and
 * rendering state comes back out through StateFlows and SharedFlows. Pages, text boxes, headers
 * and footers are held in ConcurrentHashMaps keyed by string, so they can be read and written from
 * more than one thread. Comment operations mix RxJava Single and Completable with suspend
 * functions, and the companion object holds integer ids for popup menu items and UI event types.
 */
package com.zoho.writer.editor.delegates

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import com.eclipsesource.v8.V8Object
import com.google.common.base.Optional
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.cmd.DeleteCommand
import com.zoho.writer.editor.cmd.InsertCommand
import com.zoho.writer.editor.cmd.ReplaceCommand
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.impl.PageScrollData
import com.zoho.writer.editor.impl.PageViewAPIImpl
import com.zoho.writer.editor.impl.ZWSectionInfo
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CutCopyTexts
import com.zoho.writer.editor.model.DocNavigationModel
import com.zoho.writer.editor.model.EditorPopupMenu
import com.zoho.writer.editor.model.EditorRenderInfo
import com.zoho.writer.editor.model.LayoutInfo
import com.zoho.writer.editor.model.ResizeData
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ZWPageInfo
import com.zoho.writer.editor.model.ZWScaleData
import com.zoho.writer.editor.model.ZWScrollData
import com.zoho.writer.editor.model.ZWSelectionHandle
import com.zoho.writer.editor.model.ZWUISelectionInfo
import com.zoho.writer.editor.state.ToolbarInfoState
import com.zoho.writer.editor.state.ToolbarState
import com.zoho.writer.editor.v8nodes.ZWHeaderFooter
import com.zoho.writer.editor.v8nodes.ZWPage
import com.zoho.writer.editor.v8nodes.ZWTextBox
import com.zoho.writer.editor.view.EditorOverLayNode
import com.zoho.writer.editor.view.Theme

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

interface PageViewAPI {
    /**
     * Declared var, so the whole map can be replaced as well as changed in place; pageList below
     * is also a var ConcurrentHashMap.
     */
    var textBoxes: ConcurrentHashMap<String, ZWTextBox>
    val headers: ConcurrentHashMap<String, ZWHeaderFooter>
    val footers: ConcurrentHashMap<String, ZWHeaderFooter>
    /**
     * MutableStateFlow members always hold a current value that a new collector gets at once;
     * MutableSharedFlow members hand late collectors only what their replay setting keeps, so pick
     * the type by whether the last value must reach late collectors.
     */
    val selectionRectStream: MutableStateFlow<ZWUISelectionInfo>
    val selectionHighlightStream: MutableStateFlow<Optional<List<RectF>>>
    val popupMenuVerticalStream: MutableStateFlow<EditorPopupMenu>
    val popupMenuStream: MutableSharedFlow<EditorPopupMenu>
    /**
     * layoutUpdateStream and toolbarStream are exposed only as read-only flow types, so callers of
     * this interface cannot emit to them.
     */
    val layoutUpdateStream: SharedFlow<EditorRenderInfo>
    val editorScrollStream: MutableStateFlow<ZWScrollData>
    val pageInfoStream : MutableSharedFlow<ZWPageInfo>
    val resizeDataStream: MutableStateFlow<ResizeData?>
    val editorScaleStream: MutableStateFlow<ZWScaleData>
    val scrollNavigationStream: MutableSharedFlow<Optional<PageScrollData>>
    val pageModifierStream: MutableSharedFlow<String>
    val editorOverlayStream: MutableStateFlow<EditorOverLayNode?>
    val toolbarStream: StateFlow<ToolbarState>
    val firstTimePaginationStatusStream: MutableSharedFlow<Boolean>
    val selectionHandleStream: MutableSharedFlow<ZWSelectionHandle>
    val hardwareKeyboardStream: MutableStateFlow<Boolean>
    val uiEvents: MutableSharedFlow<Pair<Int, Optional<String>>>

    /**
     * Both a var and a MutableStateFlow: if the flow object itself is swapped, collectors already
     * on the old flow do not see the new one.
     */
    var mobileViewTheme : MutableStateFlow<Theme>
    var userAndOrgWebFontList : MutableStateFlow<Pair<List<String>, List<String>>>

    val zoomFactor: Float
    val scaleFactor: Float
    val minZoom:Float
    val maxZoom:Float
    var pageList:ConcurrentHashMap<String, ZWPage>
    /**
     * Nullable, so callers must handle the case where no page number is available.
     */
    val visiblePageNumber: Int?
    val collaboratorCursorStream: MutableSharedFlow<HashMap<String, CollabCursorInfo>>
    val docNavFilterStream: MutableStateFlow<Int>
    val proofingRectsPath: MutableStateFlow<List<Pair<Path, String>>>
    val imageCache: ZWImageCache
    var toolbarInfoStream: MutableStateFlow<ToolbarInfoState>

    /**
     * Gesture methods take coordinates as a Pair of Float values.
     */
    fun actionDoubleTap(coordinates:Pair<Float,Float>)
    fun actionOnLongPress(coordinates:Pair<Float,Float>)
    fun actionOnScrollEnd()
    fun actionOnScroll(dx:Int,dy:Int)
    fun actionOnClick(coordinates:Pair<Float,Float>)
    fun clearFormat()
    fun applyFont(fontName:String)
    fun applyFontColor(color:Int)
    fun applyBackgroundColor(color:Int)
    fun applyBold()
    fun applyUnderline()
    fun applyStrikeThrough()
    fun applyItalic()
    fun applyIndent()
    fun applyOutdent()
    fun performUndo()
    fun performRedo()
    fun highlightSelection(start:Int, end:Int)
    fun removeSelectionHighlight(start:Int,end:Int)
    fun alignCenter()
    fun alignLeft()
    fun alignRight()
    fun alignJustify()
    fun requestFocus()
    /**
     * Takes the visible rectangle and returns a collection of ZWPage, the same value type stored
     * in pageList.
     */
    fun setCurrentVisibleRect(rect: Rect): Collection<ZWPage>
    fun onHFClose(coordinates: Pair<Float, Float>)
    fun onInsert(insertCommand: InsertCommand)
    fun onDelete(deleteCommand: DeleteCommand)
    fun onReplace(replaceCommand: ReplaceCommand)
    fun notifyTcChanges()
    fun applyHeading(headingName:String)
    fun onDPadRight()
    fun requestSelectionToFocus()
    fun applyFontSize(size:String)
    fun dismissPopupMenu()
    fun dismissVerticalPopup()
    fun updateResizeData(resizeData: ResizeData)
    suspend fun scrollToPage(gotoPageNo: Int)
    fun onScaleEnd(zoomFactor:Float)
    fun onScaleStart(zoomFactor:Float)
    var draggingCursorType : Int
    var isCursorBeingDragged : Boolean
    fun onCursorHandleDrag(coordinates:Pair<Float,Float>,type:Int):Boolean
    fun getCursorSelection(coordinates:Pair<Float,Float>): List<RectF>?
    fun onDPadUp()
    fun onDPadDown()
    fun onDPadLeft()
    fun onTab(isShiftPressed: Boolean)
    suspend fun checkAndAllowEditing()
    suspend fun clearFocus()
    fun deleteTable()
    fun insertRowBefore()
    fun insertRowAfter()
    fun deleteRow()
    suspend fun collapseCursor()
    fun moveParaUp()
    fun moveParaDown()
    fun clearSelection()
    fun onCursorHandleTap()
    fun onScrollGesture(x: Float, y: Float, dx: Float, dy: Float)
    fun onUnload()
    fun applyOrderedList()
    fun applyUnOrderedList()
    suspend fun copyText(): CutCopyTexts
    suspend fun cutText(): CutCopyTexts
    /**
     * deletionSelection defaults to null, so callers may paste without passing a selection.
     */
    fun paste(htmlText: String,isPlainText : Boolean, deletionSelection : TextSelection?=null)
    fun insertTable(rows:Int,columns:Int)
    fun updateHighLightRect()
    fun selectToDocumentEnd()
    fun selectToDocumentStart()
    fun selectToLineEnd()
    fun selectToLineStart()
    fun selectToNextPage()
    fun selectToPrevPage()
    fun selectToParaStart()
    fun selectToParaEnd()
    fun selectToPrevWordStart()
    fun selectToCurrentWordEnd()
    fun selectLeft()
    fun selectRight()
    fun selectDown()
    fun selectUp()
    fun selectAll()
    /**
     * Both flags have defaults, so a bare call passes requestLayout false and updateDirtyPages
     * true.
     */
    fun updateVisiblePages(requestLayout: Boolean = false, updateDirtyPages: Boolean = true)

    suspend fun updateDirtyPagesExternal(layoutRefreshData: PageViewAPIImpl.LayoutRefreshData)
    suspend fun getLayoutInfo(): LayoutInfo
    fun insertLink(link : String)
    fun removeLink()
    fun moveToDocumentEnd()
    fun moveToDocumentStart()
    fun moveToLineEnd()
    fun moveToLineStart()
    fun moveToNextPage()
    fun moveToPrevPage()
    fun moveToParaStart()
    fun moveToParaEnd()
    fun moveToPrevWordStart()
    fun moveToCurrentWordEnd()
    fun moveToTableStart()
    fun moveToTableEnd()
    fun onForwardDelete()
    /**
     * Returns a Pair whose members may each be null.
     */
    fun subscribeForCurrentIndexTransformation() : Pair<String?,TextSelection?>
    fun unSubscribeIndexTransformation(id: String)
    fun unsubscribeViewEvents(dlm: V8Object)
    fun modifyLink(link : String, content : String, id : String)

    fun isPageInViewPort(page: ZWPage, viewPort: Rect):Boolean
    fun updateScaleFactor()
    var focusSectionStream: MutableStateFlow<ZWSectionInfo>
    suspend fun getFilterListForDocNav(filterType: Int) : List<DocNavigationModel>
    fun scrollForNavigation(scrollData: PageScrollData)
    fun resetFirstTimePaginationStatus()
    /**
     * Returns a Boolean paired with a TextSelection rather than a Boolean alone.
     */
    fun canDeleteIndex(index:Int): Pair<Boolean, TextSelection>
    fun onScale(zoomFactor:Float)
    /**
     * Comment actions use two async styles: likeComment, deleteComment, addReply, updateComment,
     * markCommentsRead and addNewComment return RxJava Completable or Single that callers
     * subscribe to for the result, while resolveComment and reopenComment are suspend functions.
     */
    fun likeComment(commentModel: CommentModel): Completable
    fun deleteComment(commentModel: CommentModel): Completable
    @Throws(NotConnected::class)
    suspend fun resolveComment(commentModel: CommentModel): String
    @Throws(NotConnected::class)
    suspend fun reopenComment(commentModel: CommentModel):String
    fun addReply(commentModel: CommentModel, replyComment: String):Single<Pair<String,String>>
    fun updateComment(
        commentModel: CommentModel,
        commentText: String,
        richText: JSONObject
    ): Single<Pair<String,String>>
    fun markCommentsRead(commentIDs: List<String>): Completable
    fun addNewComment(commentText: String): Single<String>
    fun onCursorHandleDragComplete()
    fun canProcessComments():Boolean

    /**
     * Popup menu ids run 0 to 15 and UI event types 0 to 3; the ranges overlap, so an Int is only
     * meaningful once you know which set it belongs to.
     */
    companion object {
        // Popup menu item ids
        const val MENU_COPY = 0
        const val MENU_ADD_COMMENT = 1
        const val MENU_VIEW_COMMENT = 2
        const val MENU_SELECT_ALL = 3
        const val MENU_CUT = 4
        const val MENU_PASTE = 5
        const val MENU_LINK_OPEN = 6
        const val MENU_LINK_INSERT = 7
        const val MENU_LINK_REMOVE = 8
        const val MENU_LINK_MODIFY = 9
        const val MENU_CLEAR_FORMATTING = 10
        const val MENU_TABLE_DELETE = 11
        const val MENU_TABLE_INSERT_ROW_BEFORE = 12
        const val MENU_TABLE_INSERT_ROW_AFTER = 13
        const val MENU_TABLE_DELETE_ROW = 14
        const val MENU_REVIEW_CHANGES = 15

        // UI event types
        const val EVENT_NONE = 0
        const val EVENT_OPEN_COMMENT = 1
        const val EVENT_OPEN_LINK = 2
        const val EVENT_OPEN_TC = 3
    }
}
