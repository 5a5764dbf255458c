/*
 * Declares the editing commands in two forms: each range form takes start and end offsets and has
 * no body, and a matching default with no range reads getCurrentSelection and passes its ends on.
 * Comment operations answer through Rx types, and a few commands (selectAll, paste, alignJustify)
 * exist only without a range. PageViewAPI turns this around, so that its range forms ignore their
 * offsets and call the no-range forms.
 */
package com.zoho.writer.zeditor

import android.graphics.Bitmap
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.utils.DocOpBuffer
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONObject

/**
 * The editing commands the toolbar, panels and popups run on the open document.
 */
interface EditorActionsAPI {

    /**
     * DocumentManagerAPI declares the same var, so a class implementing both interfaces has one
     * property serving both.
     */
    var isParaSplit: Boolean

    fun insertText(text: String)

    fun applyBold(start: Int, end: Int)

    fun applyItalic(start: Int, end: Int)

    fun applyUnderline(start: Int, end: Int)

    fun applyStrikeThrough(start: Int, end: Int)

    /**
     * Unlike the other range forms, the colour comes before the offsets here and in
     * applyBackgroundColor, while applyFont, applyFontSize and applyHeading put their argument
     * last.
     */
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

    /**
     * Unlike the formatting calls, this takes an already built op buffer instead of a range.
     */
    fun applyFilterInput(inputFilterOp: DocOpBuffer)

    /**
     * The comment operations that return a Single yield a String or a Pair of Strings; the others
     * return a Completable that only completes or fails.
     */
    fun addNewComment(commentText: String): Single<String>

    fun likeComment(commentModel: CommentModel): Completable

    /**
     * richText is nullable; commentText is always given.
     */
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

    /**
     * replaceText acts on one FindNode; replaceAllText takes a list of them with the same
     * replacement string.
     */
    fun replaceText(findNode: FindNode, replaceText: String)

    fun replaceAllText(findNodes: List<FindNode>, replaceText: String)

    /**
     * LikeCommentOnSubscribe asks EditorActionsManager this first and, when it is false, ends with
     * NotConnected without touching the comment.
     */
    fun canProcessComments(): Boolean

    /** The selection the forms below act on: the toolbar, panels and popups edit the current selection. */
    fun getCurrentSelection(): TextSelection

    /**
     * selectAll, paste and alignJustify have no range form, so the selection defaults below do not
     * cover them.
     */
    fun selectAll()

    fun paste(content: String)

    fun alignJustify()

    /** The text a link made of the selection shows. */
    fun getLinkText(): Single<String>

    /**
     * Each default reads getCurrentSelection once and hands its ends on unchanged: with a
     * selection from 4 to 9, applyBold() calls applyBold(4, 9). A collapsed selection passes equal
     * start and end, and what that edits is up to the range form.
     */
    fun applyBold() = getCurrentSelection().let { applyBold(it.start, it.end) }
    fun applyItalic() = getCurrentSelection().let { applyItalic(it.start, it.end) }
    fun applyUnderline() = getCurrentSelection().let { applyUnderline(it.start, it.end) }
    fun applyStrikeThrough() = getCurrentSelection().let { applyStrikeThrough(it.start, it.end) }
    fun applyFontColor(color: Int) = getCurrentSelection().let { applyFontColor(color, it.start, it.end) }
    fun applyBackgroundColor(color: Int) = getCurrentSelection().let { applyBackgroundColor(color, it.start, it.end) }
    fun applyFont(fontName: String) = getCurrentSelection().let { applyFont(it.start, it.end, fontName) }
    fun applyFontSize(size: String) = getCurrentSelection().let { applyFontSize(it.start, it.end, size) }
    fun applyHeading(headingName: String) = getCurrentSelection().let { applyHeading(it.start, it.end, headingName) }
    fun clearFormat() = getCurrentSelection().let { clearFormat(it.start, it.end) }
    fun alignLeft() = getCurrentSelection().let { alignLeft(it.start, it.end) }
    fun alignRight() = getCurrentSelection().let { alignRight(it.start, it.end) }
    fun alignCenter() = getCurrentSelection().let { alignCenter(it.start, it.end) }
    fun applyOrderedList() = getCurrentSelection().let { applyOrderedList(it.start, it.end) }
    fun applyUnOrderedList() = getCurrentSelection().let { applyUnOrderedList(it.start, it.end) }
    fun applyIndent() = getCurrentSelection().let { applyIndent(it.start, it.end) }
    fun applyOutdent() = getCurrentSelection().let { applyOutdent(it.start, it.end) }
    fun insertLink(link: String) = getCurrentSelection().let { insertLink(it.start, it.end, link) }
    fun modifyLink(link: String, content: String, id: String) = getCurrentSelection().let { modifyLink(it.start, it.end, link, id) }
    fun removeLink() = getCurrentSelection().let { removeLink(it.start, it.end) }
    fun insertImage(bitmap: Bitmap, imageName: String) = getCurrentSelection().let { insertImage(it.start, it.end, bitmap, imageName) }
    fun insertTable(rows: Int, columns: Int) = getCurrentSelection().let { insertTable(it.start, it.end, rows, columns) }
    fun insertRowBefore() = getCurrentSelection().let { insertRowBefore(it.start, it.end) }
    fun insertRowAfter() = getCurrentSelection().let { insertRowAfter(it.start, it.end) }
    fun deleteRow() = getCurrentSelection().let { deleteRow(it.start, it.end) }
    fun deleteTable() = getCurrentSelection().let { deleteTable(it.start, it.end) }
}
