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
interface PageViewAPI {

    var scaleFactor: Float

    val minZoom: Float

    val maxZoom: Float

    var skipReload: Boolean

    val collabCursorsLiveData: MutableLiveData<HashMap<String, CollabCursorInfo>>

    val pageInfoLiveData: MutableLiveData<ZWPageInfo>

    val toolbarStream: BehaviorRelay<ToolbarState>

    val selectionRectLiveData: LiveData<ZWSelectionInfo>

    val selectionHandleLiveData: LiveData<ZWSelectionHandle>

    val popupMenuLiveData: MutableLiveData<EditorPopupMenu>

    val commentHighlightRectLiveData: MutableLiveData<Optional<List<RectF>>>

    val configurationObservable: BehaviorRelay<ConfigData>

    val blockingLoaderLiveData: MutableLiveData<Boolean>

    val uiEventsLiveData: MutableLiveData<Pair<Int, Optional<String>>>

    fun initPageView()

    fun endPageView()

    fun reloadEventLiveData(): LiveData<Optional<DialogInfo>>

    fun loadingErrorLiveData(): LiveData<Boolean>

    fun commentRectLiveData(): LiveData<List<RectF>>

    fun onCursorHandleTap()

    fun actionOnScroll(dx: Int, dy: Int)

    fun actionOnScrollEnd()

    fun onScaleStart()

    fun onScaleEnd()

    fun actionOnClick(coords: Pair<Float, Float>)

    fun actionDoubleTap(coordinates: Pair<Float, Float>)

    fun actionOnLongPress(coordinates: Pair<Float, Float>)

    fun copyText(): Single<String>

    fun isLink(index: Int): Single<Boolean>

    fun onCursorHandleDrag(coords: Pair<Float, Float>, type: Int)

    fun onCursorHandleDragComplete()

    fun highlightComment(start: Int, end: Int)

    fun removeHighlight(start: Int, end: Int)

    fun getCurrentSelection(): TextSelection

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

    fun getParaStartBlocking(): Int

    suspend fun getParaStartSuspended(): Int

    fun getLinkText(): Single<String>

    fun cut()

    fun copy()

    fun paste(content: String)

    fun selectAll()

    fun applyBold()

    fun applyItalic()

    fun applyUnderline()

    fun applyStrikeThrough()

    fun applyFontColor(color: Int)

    fun applyBackgroundColor(color: Int)

    fun applyFont(fontName: String)

    fun applyFontSize(size: String)

    fun applyHeading(headingName: String)

    fun clearFormat()

    fun alignLeft()

    fun alignRight()

    fun alignCenter()

    fun alignJustify()

    fun applyOrderedList()

    fun applyUnOrderedList()

    fun applyIndent()

    fun applyOutdent()

    fun insertLink(link: String)

    fun modifyLink(link: String, content: String, id: String)

    fun removeLink()

    fun insertImage(bitmap: Bitmap, imageName: String)

    fun insertTable(rows: Int, columns: Int)

    fun insertRowBefore()

    fun insertRowAfter()

    fun deleteRow()

    fun deleteTable()

    fun insertText(text: String)

    fun applyFilterInput(inputFilterOp: DocOpBuffer)

    fun processMessage(opBuffer: DocOpBuffer)

    fun performUndo()

    fun performRedo()

    fun addNewComment(commentText: String): Single<String>

    fun likeComment(commentModel: CommentModel): Completable

    fun updateComment(commentModel: CommentModel, commentText: String, richText: JSONObject?): Single<Pair<String, String>>

    fun deleteComment(commentModel: CommentModel): Completable

    fun resolveComment(commentModel: CommentModel): Single<String>

    fun reopenComment(commentModel: CommentModel): Single<String>

    fun addReply(commentModel: CommentModel, replyComment: String): Single<Pair<String, String>>

    fun markCommentsRead(commentIDs: List<String>): Completable

    fun canProcessComments(): Boolean

    fun replaceText(findNode: FindNode, replaceText: String)

    fun replaceAllText(findNodes: List<FindNode>, replaceText: String)

    fun isTcEnabled(): Boolean

    fun isLockContentFound(): Boolean

    fun isCheckedOut(): Boolean

    fun isDocumentFinal(): Boolean

    fun isDocumentEditable(): Boolean

    fun syncLocalChangesIfAny(): Completable

    fun applyJSOps(messageQueue: MSGQueue)

    fun isParaSplit(): Boolean

    fun onActionHandled()

    fun sendMessage()

    fun setParaSplit(value: Boolean)

    fun resetSelection()
}
