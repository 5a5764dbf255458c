package com.zoho.writer.zeditor

import android.graphics.Bitmap
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.utils.DocOpBuffer
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONObject

/**
 * The editing commands the toolbar, panels and popups run on the open document.
 */
interface EditorActionsAPI {

    var isParaSplit: Boolean

    fun insertText(text: String)

    fun applyBold(start: Int, end: Int)

    fun applyItalic(start: Int, end: Int)

    fun applyUnderline(start: Int, end: Int)

    fun applyStrikeThrough(start: Int, end: Int)

    fun applyFontColor(color: Int, start: Int, end: Int)

    fun applyBackgroundColor(color: Int, start: Int, end: Int)

    fun applyFont(start: Int, end: Int, fontName: String)

    fun applyFontSize(start: Int, end: Int, size: String)

    fun applyHeading(start: Int, end: Int, headingName: String)

    fun clearFormat(start: Int, end: Int)

    fun alignLeft(start: Int, end: Int)

    fun alignRight(start: Int, end: Int)

    fun alignCenter(start: Int, end: Int)

    fun applyOrderedList(start: Int, end: Int)

    fun applyUnOrderedList(start: Int, end: Int)

    fun applyIndent(start: Int, end: Int)

    fun applyOutdent(start: Int, end: Int)

    fun insertLink(start: Int, end: Int, link: String)

    fun modifyLink(start: Int, end: Int, link: String, id: String)

    fun removeLink(start: Int, end: Int)

    fun insertImage(start: Int, end: Int, bitmap: Bitmap, imageName: String)

    fun insertTable(start: Int, end: Int, rows: Int, columns: Int)

    fun insertRowBefore(start: Int, end: Int)

    fun insertRowAfter(start: Int, end: Int)

    fun deleteRow(start: Int, end: Int)

    fun deleteTable(start: Int, end: Int)

    fun applyFilterInput(inputFilterOp: DocOpBuffer)

    fun addNewComment(commentText: String): Single<String>

    fun likeComment(commentModel: CommentModel): Completable

    fun updateComment(commentModel: CommentModel, commentText: String, richText: JSONObject?): Single<Pair<String, String>>

    fun deleteComment(commentModel: CommentModel): Completable

    fun resolveComment(commentModel: CommentModel): Single<String>

    fun reopenComment(commentModel: CommentModel): Single<String>

    fun addReply(commentModel: CommentModel, replyComment: String): Single<Pair<String, String>>

    fun markCommentsRead(commentIDs: List<String>): Completable

    fun processMessage(opBuffer: DocOpBuffer)

    fun sendMessage()

    fun performUndo()

    fun performRedo()

    fun replaceText(findNode: FindNode, replaceText: String)

    fun replaceAllText(findNodes: List<FindNode>, replaceText: String)

    fun canProcessComments(): Boolean
}
