/*
 * Turns editor commands (character and paragraph formatting, lists, links, images, tables, find
 * and replace, undo and redo, comments) into document operation buffers that are queued, then
 * applied and shared together. Each command builds a DocOpBuffer and passes it to processMessage,
 * which folds it into the pending currentOps. sendMessage then records the op for undo, applies it
 * through documentManager, hands it to collaborationManagerAPI and clears it, so callers queue
 * first and send second. For a collapsed selection, most character styles change the pending
 * cursor format held by selectionAPI instead of queuing an op. Comment actions return Rx Single or
 * Completable objects built from per-action subscriber classes.
 */
package com.zoho.writer.zeditor

import android.graphics.Bitmap
import android.util.SparseArray
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.op.CommentOp
import com.zoho.writer.zeditor.op.OpUtils
import com.zoho.writer.zeditor.op.Ops
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zeditor.utils.ListUtils
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EditorActionsManager(val documentData: DocumentData,
                           val undoRedoAPI: UndoRedoAPI,
                           val documentManager: DocumentManagerAPI,
                           val selectionAPI: ZWSelectionAPI,
                           val fileAPI: FileAPI,
                           val editorStreams: EditorStreams,
                           val networkAPI: EditorNetworkAPI,
                           val authenticatorAPI: AuthenticatorAPI,
                           val collaborationManagerAPI: CollaborationManagerAPI,
                           val commentAPI: CommentsAPI,
                           val commentAPIImplJS: CommentsAPI,
                           val v8Manager: V8API) : EditorStateProvider(editorStreams),
        EditorActionsAPI {

    /**
     * Disposed in onClose; after that it rejects any disposable added to it.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * The op waiting to be sent. Null means nothing is pending. processMessage grows it, and
     * sendMessage and onReload set it back to null.
     */
    var currentOps: DocOpBuffer? = null

    internal val commentOp: CommentOp

    /**
     * The setter copies every assignment into documentManager, so both flags stay equal.
     * sendMessage and onReload reset it to false.
     */
    override var isParaSplit: Boolean = false
        set(value) {
            field = value
            documentManager.isParaSplit = value
        }

    init {
        commentOp = CommentOp(documentData)
    }

    override fun insertText(text: String) {
    }

    /**
     * Pending ops are dropped without being applied or sent, so nothing queued before a reload
     * reaches documentManager.
     */
    override fun onReload() {
        currentOps = null
        isParaSplit = false
    }

    /**
     * Collapsed selections (start == end) queue no op and only toggle bold in the cursor format.
     * Ranges go through getStyleOp, which decides on or off from the style found at start + 1.
     */
    override fun applyBold(start: Int, end: Int) {
        // Set before the op is built and stays true until sendMessage resets it, so it also covers
        // every op composed in between.
        documentManager.renderStylesOnly = true
        if (start == end) {
            updateCursorFormat(start, BOLD, "")
        } else {
            processMessage(getStyleOp(start, end, BOLD))
        }
    }

    override fun applyItalic(start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        if (start == end) {
            updateCursorFormat(start, ITALIC, "")
        } else {
            processMessage(getStyleOp(start, end, ITALIC))
        }
    }

    override fun applyUnderline(start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        if (start == end) {
            updateCursorFormat(start, UNDERLINE, "")
        } else {
            processMessage(getStyleOp(start, end, UNDERLINE))
        }
    }

    override fun applyStrikeThrough(start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        if (start == end) {
            updateCursorFormat(start, STRIKETHROUGH, "")
        } else {
            processMessage(getStyleOp(start, end, STRIKETHROUGH))
        }
    }

    override fun applyFontColor(color: Int, start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        // Masking with 0xFFFFFF drops the alpha byte before formatting as six upper-case hex
        // digits; e.g. 0xFF336699 gives "#336699" and 0x0000FF gives "#0000FF".
        val mHexValue = String.format("#%06X", 0xFFFFFF and color)
        val style = StringBuilder()

        if (start == end) {
            updateCursorFormat(start, FONT_COLOR, mHexValue)
        } else {
            val propChange = JSONObject()
            propChange.put("type", "text")
            propChange.put("fgc", mHexValue)
            val atr = JSONArray()
            atr.put("type")
            atr.put("fgc")
            // The op has four entries: a retain of start, an attribute start carrying propChange,
            // a retain of the range length, and an attribute end listing the keys. E.g. start 5,
            // end 12 gives
            // [{'r':5},{'as':{'start':{type,fgc}}},{'r':7},{'as':{'end':['type','fgc']}}].
            val jsonArrayString = style.append("[{'r':").append(start).append("},{'as':{'start':").append(propChange).append("}},{'r':").append(end - start).append("},{'as':{'end':").append(atr).append("}}]").toString()
            val styleOp = JSONArray(jsonArrayString)
            val formatOp = DocOpBuffer(styleOp)
            processMessage(formatOp)
        }
    }

    /**
     * Same four-entry op as applyFontColor, built with the "bgc" key instead of "fgc".
     */
    override fun applyBackgroundColor(color: Int, start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        val mHexValue = String.format("#%06X", 0xFFFFFF and color)
        val style = StringBuilder()

        if (start == end) {
            updateCursorFormat(start, BACKGROUND_COLOR, mHexValue)
        } else {
            val propChange = JSONObject()
            propChange.put("type", "text")
            propChange.put("bgc", mHexValue)
            val atr = JSONArray()
            atr.put("type")
            atr.put("bgc")
            val jsonArrayString = style.append("[{'r':").append(start).append("},{'as':{'start':").append(propChange).append("}},{'r':").append(end - start).append("},{'as':{'end':").append(atr).append("}}]").toString()
            val styleOp = JSONArray(jsonArrayString)
            val formatOp = DocOpBuffer(styleOp)
            processMessage(formatOp)
        }
    }

    override fun applyFont(start: Int, end: Int, fontName: String) {
        documentManager.renderStylesOnly = true
        if (start == end) {
            updateCursorFormat(start, FONT_FAMILY, fontName)
        } else {
            val styleOp = JSONArray(OpUtils.getStyleOp(start, end, "ff",
                    fontName,
                    false))
            processMessage(DocOpBuffer(styleOp))
        }
    }

    override fun applyFontSize(start: Int, end: Int, size: String) {
        documentManager.renderStylesOnly = true
        // On a collapsed selection the size string is parsed with Integer.parseInt in
        // updateCursorFormat, so a non-numeric size throws there. A range passes the string to
        // OpUtils as it is.
        if (start == end) {
            updateCursorFormat(start, FONT_SIZE, size)
        } else {
            val styleOp = JSONArray(OpUtils.getStyleOp(start, end, "size", size, true))
            processMessage(DocOpBuffer(styleOp))
        }
    }

    /**
     * No collapsed-selection branch: the heading op is always built from the document. A
     * headingName that is not an integer throws NumberFormatException before anything is queued.
     */
    override fun applyHeading(start: Int, end: Int, headingName: String) {
        documentManager.renderStylesOnly = true
        val headingOps = JSONArray(OpUtils.getHeadingOp(documentData.doc, start, end,
                java.lang.Integer.parseInt(headingName)))
        val opBuffer = DocOpBuffer(headingOps)
        processMessage(opBuffer)
    }

    /**
     * Builds one op that marks text with ts_null from start to end and marks each paragraph end
     * inside the range with ps_null. Every 'r' count is relative to the point the previous entries
     * reached.
     */
    override fun clearFormat(start: Int, end: Int) {
        var mPosition = start
        var mEnd = end
        documentManager.renderStylesOnly = true
        var clearFormattingOps = Ops<String>()
        // With a collapsed selection the whole current word is cleared: the range widens to that
        // word's start and end.
        if (mPosition == mEnd) {
            val currentWord = DocUtil.getCurrentWordObj(mPosition, mEnd, documentData.doc)
            mPosition = currentWord.getInt("start")
            mEnd = currentWord.getInt("end")
        }
        var changeObj = JSONObject()
        changeObj.put("type", "text")
        changeObj.put("ts_null", true)
        clearFormattingOps.push("{'r':" + mPosition + "}")
        clearFormattingOps.push("{'as':{'start':" + changeObj + "}}")
        var nextParaStart: Int
        // paraStart holds getParaEnd from mPosition. If that lies past mEnd, the range sits inside
        // one paragraph and a single retain plus a text end closes it.
        var paraStart = DocUtil.getParaEnd(documentData.doc, mPosition)
        var endInNextParagraph = false
        if (paraStart > mEnd) {
            clearFormattingOps.push("{'r':" + (mEnd - mPosition) + "}")
            changeObj = JSONObject()
            changeObj.put("type", "text")
            changeObj.put("ts_null", true)
            clearFormattingOps.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(changeObj) + "}}")
        } else {
            // getParaEnd returning -1 ends the walk, as does reaching a paragraph end beyond mEnd.
            while (paraStart != -1 && paraStart <= mEnd) {
                nextParaStart = DocUtil.getParaEnd(documentData.doc, paraStart + 1)
                if (nextParaStart != -1 && nextParaStart > mEnd) {
                    endInNextParagraph = true
                }
                clearFormattingOps.push("{'r':" + (paraStart - mPosition) + "}")
                // The range stops exactly on a paragraph end that is followed by one past mEnd, so
                // the text attribute closes before the paragraph marker.
                if (endInNextParagraph && mEnd == paraStart) {
                    changeObj = JSONObject()
                    changeObj.put("type", "text")
                    changeObj.put("ts_null", true)
                    clearFormattingOps.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(changeObj) + "}}")
                }

                changeObj = JSONObject()
                changeObj.put("type", "paragraph")
                changeObj.put("ps_null", true)
                clearFormattingOps.push("{'as':{'start':" + changeObj + "}}")
                // One character is retained between the ps_null start and end, so the paragraph
                // style applies only to the marker at paraStart.
                clearFormattingOps.push("{'r':1}")
                clearFormattingOps.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(changeObj) + "}}")
                // The range goes past this paragraph end into the next paragraph. The guard skips
                // a zero-length retain when mEnd sits right after the marker, and the text
                // attribute then closes at mEnd.
                if (endInNextParagraph && mEnd > paraStart) {
                    if (mEnd - paraStart - 1 > 0) {
                        clearFormattingOps.push("{'r':" + (mEnd - paraStart - 1) + "}")
                    }
                    changeObj = JSONObject()
                    changeObj.put("type", "text")
                    changeObj.put("ts_null", true)
                    clearFormattingOps.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(changeObj) + "}}")
                }
                // Moves past the one-character marker, so mPosition is where the ops now stand and
                // the next paraStart - mPosition retain stays relative.
                nextParaStart = paraStart + 1
                paraStart = DocUtil.getParaEnd(documentData.doc, nextParaStart)
                mPosition = nextParaStart
            }
        }
        val styleOp = JSONArray(clearFormattingOps.toString())
        val opBuffer = DocOpBuffer(styleOp)
        processMessage(opBuffer)
    }

    override fun alignLeft(start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        val docOpBuffer = alignParagraph(ALIGN_LEFT, start, end)
        processMessage(docOpBuffer)
    }

    override fun alignRight(start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        val docOpBuffer = alignParagraph(ALIGN_RIGHT, start, end)
        processMessage(docOpBuffer)
    }

    override fun alignCenter(start: Int, end: Int) {
        documentManager.renderStylesOnly = true
        val docOpBuffer = alignParagraph(ALIGN_CENTER, start, end)
        processMessage(docOpBuffer)
    }

    /**
     * Unlike the other align commands, the range comes from the current selection rather than from
     * parameters.
     */
    override fun alignJustify() {
        documentManager.renderStylesOnly = true
        processMessage(getCurrentSelection().let { alignParagraph(ALIGN_JUSTIFY, it.start, it.end) })
    }

    override fun getCurrentSelection() = TextSelection(selectionAPI.getCursorStart(), selectionAPI.getCursorEnd())

    /**
     * Selects from 0 to the document's content string length.
     */
    override fun selectAll() = selectionAPI.setSelection(0, documentData.doc.contentStringLength)

    override fun paste(content: String) = insertText(content)

    /**
     * The selection is read and the text fetched when the Single is subscribed, not when this
     * method is called.
     */
    override fun getLinkText(): Single<String> = Single.fromCallable { getCurrentSelection().let { documentData.doc.getContent(it.start, it.end) } }

    /**
     * The op is read back from ListUtils after initList has been given the document and range. A
     * null or empty op queues nothing, but the body-format flag is set either way.
     */
    override fun applyOrderedList(start: Int, end: Int) {
        ListUtils.initList(documentData.doc, 0, start, end)
        selectionAPI.setBodyFormatChanged(true)
        val op = ListUtils.getListOp()
        if (op != null && op.size != 0) {
            processMessage(op)
        }
    }

    override fun applyUnOrderedList(start: Int, end: Int) {
        ListUtils.initList(documentData.doc, 6, start, end)
        selectionAPI.setBodyFormatChanged(true)
        val op = ListUtils.getListOp()
        if (op != null && op.size != 0) {
            processMessage(op)
        }
    }

    /**
     * The last-operation label is set even when ListUtils gives no op and nothing is queued.
     */
    override fun applyIndent(start: Int, end: Int) {
        ListUtils.listHandlinginoutandindent(documentData.doc, false, true, start, end, true)
        val op = ListUtils.getListOp()
        if (op != null && op.size != 0) {
            processMessage(op)
        }
        selectionAPI.setLastOperation("Indent")
    }

    override fun applyOutdent(start: Int, end: Int) {
        ListUtils.listHandlinginoutandindent(documentData.doc, true, false, start, end, true)
        val op = ListUtils.getListOp()
        if (op != null && op.size != 0) {
            processMessage(op)
        }
        selectionAPI.setLastOperation("Outdent")
    }

    /**
     * OpUtils gets the start and the length (end - start), not the end index. Unlike modifyLink,
     * renderStylesOnly is left as it is.
     */
    override fun insertLink(start: Int, end: Int, link: String) {
        val opBuffer = DocOpBuffer(JSONArray(OpUtils.getInsertLinkOp(start, end - start, link)))
        processMessage(opBuffer)
        selectionAPI.setLastOperation("insertLink")
    }

    override fun modifyLink(start: Int, end: Int, link: String, id: String) {
        documentManager.renderStylesOnly = true
        val opBuffer = DocOpBuffer(JSONArray(OpUtils.getModifyLinkOp(start, end - start,
                link,
                id)))
        processMessage(opBuffer)
    }

    override fun removeLink(start: Int, end: Int) {
        val opBuffer = DocOpBuffer(JSONArray(OpUtils.getRemoveLinkOp(start, end - start)))
        processMessage(opBuffer)
    }

    /**
     * Scales the image to the page width and keeps its aspect ratio. E.g. a page 800 px wide and a
     * 1600x1200 bitmap give scaleFactor 2.0, so wid 800 and ht 600.
     */
    override fun insertImage(start: Int, end: Int, bitmap: Bitmap, imageName: String) {
        val docWidth = documentData.doc.getPageWidthInPx().toDouble()
        val imageWidth = bitmap.width.toDouble()
        val imageHeight = bitmap.height.toDouble()

        val scaleFactor = imageWidth / docWidth
        val resizedImageHeight = imageHeight / scaleFactor
        val imgStyles = getImgStylesArray(imageName,
                docWidth.toInt(),
                resizedImageHeight.toInt())
        processImageOp(start, end, imgStyles)
        selectionAPI.setLastOperation("imageInsert")
    }

    /**
     * Two buffers are queued and composed into currentOps: first a paragraph op at pos, using the
     * paragraph style found there, then the table op at pos + 1. Neither is sent here.
     */
    override fun insertTable(start: Int, end: Int, rows: Int, columns: Int) {
        val pos = start
        val parastyle = WriterIndexUtils.getParaStyle(pos, documentData.doc)
        val ops = OpUtils.generateParaOp(documentData.doc, pos, null, parastyle)
        processMessage(ops)
        val request = OpUtils.constructInsertTableOp(documentData.doc, pos + 1, rows, columns)
        val op = DocOpBuffer(JSONArray(request))
        processMessage(op)
        selectionAPI.setLastOperation("tableInsert")
        selectionAPI.setTyped(true)
    }

    override fun insertRowBefore(start: Int, end: Int) {
        val ops = JSONArray(OpUtils.getInsertRowOp(start, documentData.doc, false))
        val opBuffer = DocOpBuffer(ops)
        processMessage(opBuffer)
        selectionAPI.setLastOperation("rowInsert")
    }

    override fun insertRowAfter(start: Int, end: Int) {
        val ops = JSONArray(OpUtils.getInsertRowOp(start, documentData.doc, true))
        val opBuffer = DocOpBuffer(ops)
        processMessage(opBuffer)
        selectionAPI.setLastOperation("rowInsert")
    }

    /**
     * Only the four ALIGN_ constants are keys in alignmentType. Any other value gets null from the
     * map and throws at toInt().
     */
    private fun alignParagraph(@AlignmentType alignmentType: Int, position: Int, end: Int): DocOpBuffer {
        val alignment = EditorActionsManager.alignmentType.get(alignmentType)
        val paraStyleObj = JSONObject()
        paraStyleObj.put("al", alignment.toInt())
        return OpUtils.getParaStyleOp(documentData.doc, position, end, paraStyleObj)
    }

    override fun deleteRow(start: Int, end: Int) {
        val ops = OpUtils.getDeleteRowOp(documentData.doc, start, end)
        val opBuffer = DocOpBuffer(JSONArray(ops))
        processMessage(opBuffer)
        selectionAPI.setLastOperation("rowDelete")
    }

    override fun deleteTable(start: Int, end: Int) {
        val ops = OpUtils.getDeleteTableOp(documentData.doc, start, end)
        val opBuffer = DocOpBuffer(JSONArray(ops))
        processMessage(opBuffer)
        selectionAPI.setLastOperation("tableDelete")
    }

    /**
     * The buffer comes from the caller already built and is only queued, with styles-only
     * rendering set.
     */
    override fun applyFilterInput(inputFilterOp: DocOpBuffer) {
        documentManager.renderStylesOnly = true
        processMessage(inputFilterOp)
    }

    /**
     * Each comment action builds a new Rx source around a subscriber object that receives this
     * manager. Nothing runs until the returned Single or Completable is subscribed.
     */
    override fun addNewComment(commentText: String): Single<String> {
        return Single.create<String>(AddNewCommentSubscriber(this, commentText))
    }

    override fun likeComment(commentModel: CommentModel): Completable {
        return Completable.create(LikeCommentOnSubscribe(this, commentModel))
    }

    override fun updateComment(commentModel: CommentModel, commentText: String, richText: JSONObject?): Single<Pair<String, String>> {
        return Single.create<Pair<String, String>>(UpdateCommentSingle(this, commentModel, richText, commentText))
    }

    override fun deleteComment(commentModel: CommentModel): Completable {
        return Completable.create(DeleteCommentOnSubscribe(this, commentModel))
    }

    override fun resolveComment(commentModel: CommentModel): Single<String> {
        return Single.create<String>(ResolveCommentSingle(this, commentModel))
    }

    override fun reopenComment(commentModel: CommentModel): Single<String> {
        return Single.create<String>(ReopenCommentSingle(this, commentModel))
    }

    override fun addReply(commentModel: CommentModel, replyComment: String): Single<Pair<String, String>> {
        return Single.create<Pair<String, String>>(AddReplySubscriber(this, commentModel, replyComment))
    }

    override fun markCommentsRead(commentIDs: List<String>): Completable {
        return Completable.create(MarkCommentsReadCompletable(this, commentIDs))
    }

    /**
     * The first buffer is stored as it is. Later buffers are composed onto the pending op, and the
     * result is passed through concise, so one sendMessage carries every command queued since the
     * last send.
     */
    override fun processMessage(opBuffer: DocOpBuffer) {
        if (currentOps != null) {
            currentOps = DocOpBuilder.compose(currentOps!!, opBuffer)
            currentOps = DocOpBuilder.concise(currentOps!!)
        } else {
            currentOps = opBuffer
        }
    }

    override fun sendMessage() {
        sendMessage(false)
    }

    /**
     * Order matters: the op is recorded for undo before it is applied and shared. fromUndoRedo
     * skips that recording so an undo or redo is not recorded as a new UI event. With no pending
     * op it only logs.
     */
    fun sendMessage(fromUndoRedo: Boolean) {
        if (currentOps != null) {
            if (!fromUndoRedo) {
                undoRedoAPI.onUIEvent(currentOps!!)
            }
            documentManager.applyTypingOp(currentOps!!, documentData.sessionID)
            documentManager.renderStylesOnly = false
            isParaSplit = false
            collaborationManagerAPI.sendMessage(currentOps!!)
            currentOps = null
        } else {
            Logger.d(TAG, "Send message : Op not available!")
        }
    }

    /**
     * The undo op is composed onto any op still pending, so both are applied and sent together,
     * and neither is recorded for undo.
     */
    override fun performUndo() {
        val op = undoRedoAPI.undoData
        if (op != null) {
            processMessage(op)
            sendMessage(true)
            selectionAPI.setLastOperation("undo/redo")
        } else {
            Logger.d(TAG, "Can't perform Undo : Op not available!")
        }
    }

    override fun performRedo() {
        val op = undoRedoAPI.redoData
        if (op != null) {
            processMessage(op)
            sendMessage(true)
            selectionAPI.setLastOperation("undo/redo")
        } else {
            Logger.d(TAG, "Can't perform Undo : Op not available!")
        }
    }

    /**
     * The op is queued but not sent. replaceAllText does the same for a list of matches in a
     * single buffer.
     */
    override fun replaceText(findNode: FindNode, replaceText: String) {
        val op = JSONArray(OpUtils.getReplaceOp(documentData.doc, findNode, replaceText))
        processMessage(DocOpBuffer(op))
    }

    override fun replaceAllText(findNodes: List<FindNode>, replaceText: String) {
        val op = JSONArray(OpUtils.getReplaceOp(documentData.doc, findNodes, replaceText))
        processMessage(DocOpBuffer(op))
    }

    /**
     * Comments need a network connection and a signed-in user. The !! throws if the state stream
     * holds no value yet.
     */
    override fun canProcessComments(): Boolean {
        return editorStreams.editorStateStream.value!!.isNetworkConnected && authenticatorAPI.isUserSignedIn
    }

    /**
     * Only the first element is used. It gets the document's zuID, and its nested commentData gets
     * a createdAt in epoch milliseconds, before being handed to commentAPI with false. If either
     * object is missing, the put throws a NullPointerException.
     */
    internal fun updateCommentModel(commentDataArray: JSONArray) {
        val commentData = commentDataArray.optJSONObject(0)
        commentData.put("zuid", documentData.docInfo.zuID)
        commentData.optJSONObject("commentData").put("createdAt",
                System.currentTimeMillis())
        commentAPI.updateComments(commentData,
                false)
    }

    /**
     * Unlike the other commands, every path here queues and sends at once. Online and signed in,
     * the image file is uploaded first and the op waits for the callback. Otherwise the image op
     * goes out at once without a src.
     */
    private fun processImageOp(start: Int, end: Int, imgStyles: JSONObject) {
        val editorStateStream = editorStreams.editorStateStream
        val callback = object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                // Both callbacks clear isUploadingImage first, so the flag set after the upload
                // call starts always returns to false.
                editorStateStream.accept(editorStateStream.value!!.copy(isUploadingImage = false));
                val jsonObject = JSONObject(response as String)
                val path = jsonObject.optString("uploadedFileUrl")
                imgStyles.put("src", path)
                // Retain to start, attribute start with imgStyles (now holding src), a
                // one-character insert, then an end listing 'type'. The end parameter plays no
                // part in the op.
                val op = JSONArray("[{'r':" + start + "}," +"" + "{'as':{'start':" + imgStyles.toString() + "}}," +"" + "{'is':'\u0013'},{'as':{'end':['type']}}]")
                val buffer = DocOpBuffer(op)
                processMessage(buffer)
                sendMessage()
            }

            // On upload failure the image is still inserted, with the same op but no src added.
            override fun onError(errorObject: ErrorObject, extras: Any?) {
                editorStateStream.accept(editorStateStream.value!!.copy(isUploadingImage = false));
                val op = JSONArray("[{'r':" + start + "}," + "{'as':{'start':" + imgStyles.toString() + "}}," + "{'is':'\u0013'},{'as':{'end':['type']}}]")
                processMessage(DocOpBuffer(op))
                sendMessage()
            }
        }
        if (editorStateStream.value!!.isNetworkConnected && authenticatorAPI.isUserSignedIn) {
            // The file uploaded is the one named by imgStyles "name", found in the directory of
            // the document's own file path.
            val file = File(fileAPI.getFilePath(documentData.docInfo.resourceId))
            val imageFile = File(file.parentFile, imgStyles.optString("name"))
            networkAPI.uploadImage(null, imageFile, null, callback)
            editorStateStream.accept(editorStateStream.value!!.copy(isUploadingImage = true));
        } else {
            val op = JSONArray("[{'r':" + start + "}," +
                    "" +
                    "{'as':{'start':" + imgStyles.toString() + "}}," +
                    "" +
                    "{'is':'\u0013'},{'as':{'end':['type']}}]")
            val buffer = DocOpBuffer(op)
            processMessage(buffer)
            sendMessage()
        }
    }

    /**
     * Chooses on or off from the style at start + 1. Bold and italic switch to "none" when already
     * set. Underline and strike-through add or remove their word in the space-separated "td"
     * value. Other format types add only the type key.
     */
    fun getStyleOp(start: Int, end: Int, formatType: Int): DocOpBuffer {
        val opsArray = StyleOpTypeMap()
        val style = StringBuilder()
        val propChange = JSONObject()
        val attr = JSONArray()
        val styleOpType = opsArray.get(formatType)
        val textStyle = WriterIndexUtils.getTextStyle(start + 1, documentData.doc)
        propChange.put("type", "text")
        if (formatType == BOLD) {
            Logger.addEvent("Bold")
            if (textStyle.optString(styleOpType.key) == "bold") {
                propChange.put(styleOpType.key, "none")
            } else {
                propChange.put(styleOpType.key, styleOpType.value)

            }
        } else if (formatType == ITALIC) {
            Logger.addEvent("Italic")
            if (textStyle.optString(styleOpType.key) == "italic") {
                propChange.put(styleOpType.key, "none")
            } else {
                propChange.put(styleOpType.key, styleOpType.value)
            }
        } else if (formatType == UNDERLINE) {
            Logger.addEvent("Underline")
            // E.g. td "line-through" plus underline gives "line-through underline". Removing
            // underline from "underline line-through" leaves " line-through", trimmed to
            // "line-through". An empty result becomes "none".
            if (textStyle.has("td") && textStyle.optString("td") != "none") {
                var text = textStyle.optString("td")
                if (text.contains("underline")) {
                    text = text.replace("underline", "")
                } else {
                    text = text.plus(" underline")
                }
                if (text.trim() == "") {
                    propChange.put("td", "none")
                } else {
                    propChange.put("td", text.trim())
                }
            } else {
                propChange.put("td", "underline")
            }
        } else if (formatType == STRIKETHROUGH) {
            Logger.addEvent("Strike through")
            if (textStyle.has("td") && textStyle.optString("td") != "none") {
                var text = textStyle.optString("td")
                if (text.contains("line-through")) {
                    text = text.replace("line-through", "")
                } else {
                    text = text.plus(" line-through")
                }
                if (text.trim() == "") {
                    propChange.put("td", "none")
                } else {
                    propChange.put("td", text.trim())
                }
            } else {
                propChange.put("td", "line-through")
            }

        }
        attr.put("type")
        attr.put(styleOpType.key)
        val jsonArrayString = style.append("[{'r':").append(start)
                .append("},{'as':{'start':")
                .append(propChange).append("}},{'r':").append(end - start)
                .append("},{'as':{'end':")
                .append(attr).append("}}]").toString()
        val styleOp = JSONArray(jsonArrayString)
        val formatOp = DocOpBuffer(styleOp)
        return formatOp
    }


    /**
     * Starts from the pending cursor format, then the style of the character before the cursor,
     * then a bare {"type":"text"}. It toggles or sets one key and stores the result back in
     * selectionAPI.
     */
    private fun updateCursorFormat(index: Int, @FormatType formatType: Int, value: String) {
        var textFormat = selectionAPI.getTextFormat()
        if (textFormat.length() == 0) {
            textFormat = WriterIndexUtils.getTextStyle(index - 1, documentData.doc)
        }
        if (textFormat.length() == 0) {
            textFormat = JSONObject()
            textFormat.put("type", "text")
        }

        if (formatType == BOLD) {
            if (textFormat.optString("fw") == "bold") {
                textFormat.put("fw", "none")
            } else {
                textFormat.put("fw", "bold")
            }
        } else if (formatType == ITALIC) {
            if (textFormat.optString("fs") == "italic") {
                textFormat.put("fs", "none")
            } else {
                textFormat.put("fs", "italic")
            }
        } else if (formatType == UNDERLINE) {
            // A missing td reads as "", which is not "none", so it enters this branch. "" becomes
            // " underline", which is trimmed to "underline": the same result as the else branch.
            if (textFormat.optString("td") != "none") {
                var text = textFormat.optString("td")
                if (text.contains("underline")) {
                    text = text.replace("underline", "")
                } else {
                    text = text.plus(" underline")
                }
                if (text.trim() == "") {
                    textFormat.put("td", "none")
                } else {
                    textFormat.put("td", text.trim())
                }
            } else {
                textFormat.put("td", "underline")
            }
        } else if (formatType == STRIKETHROUGH) {
            if (textFormat.optString("td") != "none") {
                var text = textFormat.optString("td")
                if (text.contains("line-through")) {
                    text = text.replace("line-through", "")
                } else {
                    text = text.plus(" line-through")
                }
                if (text.trim() == "") {
                    textFormat.put("td", "none")
                } else {
                    textFormat.put("td", text.trim())
                }
            } else {
                textFormat.put("td", "line-through")
            }

        } else if (formatType == FONT_SIZE) {
            // Integer.parseInt throws NumberFormatException for a non-numeric size, and then
            // setTextFormat is not reached.
            textFormat.put("size", Integer.parseInt(value))
        } else if (formatType == BACKGROUND_COLOR) {
            textFormat.put("bgc", value)
        } else if (formatType == FONT_COLOR) {
            textFormat.put("fgc", value)
        } else if (formatType == FONT_FAMILY) {
            textFormat.put("ff", value)
        }
        selectionAPI.setTextFormat(textFormat)
    }


    override fun onClose() {
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * Tag for the Logger.d messages in sendMessage, performUndo and performRedo.
         */
        val TAG = EditorActionsManager::class.java.simpleName

        // maps the alignment action to the paragraph "al" value
        val alignmentType = object : SparseArray<Int>() {
            init {
                put(ALIGN_LEFT, 0)
                put(ALIGN_CENTER, 1)
                put(ALIGN_RIGHT, 2)
                put(ALIGN_JUSTIFY, 3)
            }
        }

        /**
         * Keys of alignmentType, taken by alignParagraph as its AlignmentType argument.
         */
        const val ALIGN_LEFT = 8
        const val ALIGN_CENTER = 9
        const val ALIGN_RIGHT = 10
        const val ALIGN_JUSTIFY = 14
        const val INDENT = 11
        const val OUTDENT = 12

        /**
         * The formatType values taken by getStyleOp and updateCursorFormat.
         */
        const val BOLD = 0
        const val ITALIC = 1
        const val UNDERLINE = 2
        const val STRIKETHROUGH = 3
        const val FONT_SIZE = 4
        const val FONT_FAMILY = 5
        const val FONT_COLOR = 6
        const val BACKGROUND_COLOR = 7
        const val HEADING = 13

        /**
         * Width and height pass through a map before going into the JSON. "name" and "a_src" both
         * hold imageName, and "src" is added later only after a successful upload. On
         * JSONException the partly filled object is still returned.
         */
        private fun getImgStylesArray(imageName: String, imageWidth: Int, imageHeight: Int): JSONObject {
            val imgStyles = JSONObject()
            try {
                val map = HashMap<String, Any>()
                map.put("imageWidth", imageWidth)
                map.put("imageHeight", imageHeight)
                imgStyles.put("name", imageName)
                imgStyles.put("type", "image")
                imgStyles.put("wid", map["imageWidth"])
                imgStyles.put("ht", map["imageHeight"])
                imgStyles.put("a_src", imageName)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return imgStyles
        }

        /**
         * These annotation classes have source retention and list no allowed values, so they mark
         * parameters without limiting which Int is passed.
         */
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class FormatType

        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class AlignmentType

        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class FontType

        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class StyleFormat
    }
}
