/*
 * Tracks the editor's cursor range and any pending typing format, and turns them into toolbar
 * state for observers. setSelection stores a changed start and end, pushes them on the selection
 * relay and then rebuilds the toolbar. The relay's own subscriber clears the pending format first,
 * unless the cursor sits one past the saved cursor-format range. Toolbar state is built from the
 * document's character, text style and paragraph style near the cursor, and any pending format key
 * overrides the matching document style. A separate subscription keeps a link range current by
 * transforming it against incoming collaborative operation buffers.
 */
package com.zoho.writer.zeditor

import android.graphics.Color
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.CursorFormatData
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.state.ToolbarState
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.utils.ColourUtils
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder
import com.zoho.writer.zeditor.utils.DocOpUtil
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.json.JSONArray
import org.json.JSONObject

class ZWSelectionImpl(
    val documentData: DocumentData,
    editorStreams: EditorStreams,
    val documentManagerAPI: DocumentManagerAPI,
    val fontManager: FontManager,
) : EditorStateObserver(editorStreams), ZWSelectionAPI {

    /**
     * Both are read once from documentData at construction and are not refreshed later.
     */
    val docInfo: DocInfo = documentData.docInfo
    val doc: Doc = documentData.doc
    val compositeDisposable = CompositeDisposable()
    /**
     * Range kept in step with remote edits while the link subscription is active. It starts as a
     * default TextSelection.
     */
    var linkIndex: TextSelection = TextSelection()
    private val selectionChangeStream = BehaviorRelay.create<TextSelection>()
    private val toolbarStateStream = BehaviorRelay.create<ToolbarState>()

    /**
     * Pending format keys (fw, fs, td, ff, size, fgc, bgc) that override the document's styles
     * when the toolbar is computed.
     */
    private var textFormat = JSONObject()

    private var lastOperation = ""
    private var bodyFormatChanged = false

    /**
     * A value of -1 for both means no selection. This is the state at construction and after
     * onReload.
     */
    private var cursorStart = -1
    private var cursorEnd = -1

    private var isTyped = false
    var linkDisposable: Disposable? = null

    private var isSelectionActionModeActive = false

    private var cursorFormatData = CursorFormatData()
    private var lastActiveSelection = TextSelection()

    /**
     * The relay calls subscribers synchronously on accept, so in setSelection the pending format
     * is already reset before updateToolbar reads it.
     */
    init {
        compositeDisposable.add(selectionChangeStream.subscribe {
            resetTextFormat()
        })
    }

    override fun getSelectionChangeStream(): BehaviorRelay<TextSelection> {
        return selectionChangeStream
    }

    override fun getToolbarStateStream(): BehaviorRelay<ToolbarState> {
        return toolbarStateStream
    }

    override fun getLastOperation(): String {
        return lastOperation
    }

    override fun setLastOperation(lastOperation: String) {
        this.lastOperation = lastOperation
    }

    override fun isTyped(): Boolean {
        return isTyped
    }

    override fun setTyped(typed: Boolean) {
        isTyped = typed
    }

    override fun getBodyFormatChanged(): Boolean {
        return bodyFormatChanged
    }

    override fun setBodyFormatChanged(changed: Boolean) {
        bodyFormatChanged = changed
    }

    override fun getCursorStart(): Int {
        return cursorStart
    }

    override fun getCursorEnd(): Int {
        return cursorEnd
    }

    override fun isSelectionActionModeActive(): Boolean {
        return isSelectionActionModeActive
    }

    override fun setSelectionActionModeActive(
        isSelectionActionModeActive: Boolean,
    ) {
        this.isSelectionActionModeActive = isSelectionActionModeActive
    }

    override fun setCursorFormatData(cursorFormatData: CursorFormatData) {
        this.cursorFormatData = cursorFormatData
    }

    /**
     * setSelection(-1, -1) emits nothing if the cursor is already -1, so resetTextFormat is also
     * called directly here.
     */
    override fun onReload() {
        setSelection(-1, -1)
        resetTextFormat()

        setLastOperation("")
        setTyped(false)
        setBodyFormatChanged(false)
        setSelectionActionModeActive(false)
    }

    /**
     * A repeated identical range is ignored, with no emission and no toolbar rebuild.
     */
    override fun setSelection(start: Int, end: Int) {
        if (start != cursorStart || end != cursorEnd) {
            cursorStart = start
            cursorEnd = end
            selectionChangeStream.accept(TextSelection(cursorStart, cursorEnd))
            updateToolbar()
        }
    }

    /**
     * Replaces the whole pending format rather than merging keys into it, then refreshes the
     * toolbar.
     */
    override fun setTextFormat(format: JSONObject) {
        textFormat = format
        updateToolbar()
    }

    /**
     * Example: with a saved format at 4..4 and shouldReset false, a cursor at 5..5 keeps the
     * format, but a cursor at 6..6 clears it.
     */
    override fun resetTextFormat() {
        // Keep the pending cursor format while the cursor sits right after the saved format position
        if (!cursorFormatData.shouldReset &&
            cursorFormatData.start + 1 == cursorStart &&
            cursorFormatData.end + 1 == cursorEnd
        ) {
        } else {
            textFormat = JSONObject()
        }
    }

    override fun hasTextFormat(): Boolean {
        return textFormat.length() > 0
    }

    override fun getTextFormat(): JSONObject {
        return textFormat
    }

    /**
     * If building the state throws, nothing is emitted, so observers keep the last toolbar state.
     */
    override fun updateToolbar() {
        getToolbarState()?.let { it ->
            toolbarStateStream.accept(it)
        }
    }

    /**
     * Position choice: a range 3..8 reads position 4, and a caret at 5 reads the character before
     * it at 4. A caret at 0 or 1 is clamped to 1.
     */
    private fun getToolbarState(): ToolbarState? {
        val defaultFont = "Roboto"
        var cursorPos = cursorStart
        if (cursorStart != cursorEnd) {
            cursorPos = cursorStart + 1
        } else {
            cursorPos -= 1
        }
        if (cursorPos < 1) {
            cursorPos = 1
        }
        val textFormat = textFormat
        return try {
            // On a paragraph marker the text style is read from the next position. The paragraph
            // format is always read at cursorPos + 1.
            val textPos = if (doc.getCharAt(cursorPos) == WriterConstants.UNICODE.PARA.code) cursorPos + 1 else cursorPos
            val textStyle = WriterIndexUtils.getTextStyle(textPos, doc)
            val paraFormat = WriterIndexUtils.getParaFormat(doc, cursorPos + 1)
            val paraStyle = DocUtil.getComputedParaStyleWithTs(paraFormat, doc)
            val mergedStyle = CommonUtils.mergeObjs(JSONArray().put(paraStyle).put(textStyle))

            val textStyleDecoration = mergedStyle.optString("td")
            // An explicit value or "none" in the pending format wins. Otherwise the merged
            // document style decides.
            val isBold = when {
                textFormat.optString("fw") == "bold" -> true
                textFormat.optString("fw") == "none" -> false
                else -> mergedStyle.optString("fw") == "bold"
            }

            val isItalic = when {
                textFormat.optString("fs") == "italic" -> true
                textFormat.optString("fs") == "none" -> false
                else -> mergedStyle.optString("fs") == "italic"
            }

            // A pending td containing "none" turns off both underline and strike-through. Without
            // a pending td, only the merged decoration string is checked.
            val isUnderline = when {
                textFormat.optString("td").contains("underline") -> true
                textFormat.optString("td").contains("none") -> false
                else -> textStyleDecoration.contains("underline")
            }

            val isStrikeThrough = when {
                textFormat.optString("td").contains("line-through") -> true
                textFormat.optString("td").contains("none") -> false
                else -> textStyleDecoration.contains("line-through")
            }

            // Only the first family in the list is used, so "Arial,sans-serif" gives "Arial". Any
            // family containing "zw" falls back to Roboto, and a pending ff overrides both.
            val fontFamily0 = mergedStyle.optString("ff", defaultFont).split(",").first()
            val fontFamily1 = when {
                !fontFamily0.contains("zw") -> fontFamily0
                else -> defaultFont
            }
            val fontFamily =
                if (textFormat.has("ff")) textFormat.optString("ff") else fontFamily1
            // Size stays a string and defaults to "11" when no style supplies one.
            val fontSize0 = mergedStyle.optString("size", "11")
            val fontSize = if (textFormat.has("size")) textFormat.optString("size") else fontSize0

            val textColorFallback = ColourUtils.getColorFromString(
                doc,
                mergedStyle.optString("fgc"),
                Color.BLACK
            )
            val textColor = if (textFormat.has("fgc"))
                ColourUtils.getColorFromString(doc, textFormat.optString("fgc"), Color.BLACK)
            else textColorFallback

            // Records whether either source actually names a colour, which the parsed colour alone
            // can't show once the black or transparent fallback applies.
            val haveFgc = mergedStyle.has("fgc") || textFormat.has("fgc")

            val textBackgroundColorFallback = ColourUtils.getColorFromString(
                doc,
                mergedStyle.optString("bgc"),
                Color.TRANSPARENT
            )
            val textBackgroundColor =
                if (textFormat.has("bgc"))
                    ColourUtils.getColorFromString(doc, textFormat.optString("bgc"), Color.TRANSPARENT)
                else textBackgroundColorFallback

            val haveBgc = mergedStyle.has("bgc") || textFormat.has("bgc")

            // Heading comes from the paragraph format only, with a default of "0".
            val heading = paraFormat.optString("hd", "0")
            val align0 = mergedStyle.optInt("al")
            // Any alignment other than 0, 1 or 2 maps to 0, so 3 gives 0.
            val align1 = when (align0) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> 0
            }
            ToolbarState(
                isBold, isItalic, isUnderline, isStrikeThrough,
                align1, fontFamily, heading, fontSize, textColor, textBackgroundColor
            ).apply {
                setHadFgc(haveFgc)
                setHadBgc(haveBgc)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * The disposable is not cleared and is not part of compositeDisposable, so onClose does not
     * end this subscription.
     */
    override fun unSubscribeLinkTransformation() {
        if (linkDisposable != null) linkDisposable?.dispose()
    }

    /**
     * Snapshots the current cursor, then rebuilds linkIndex from the cursor positions in the
     * transformed buffer at result[1] for each incoming operation buffer.
     */
    override fun subscribeLinkTransformation() {
        linkIndex = TextSelection(getCursorStart(), getCursorEnd())
        linkDisposable = documentManagerAPI.collabOpEventStream.subscribe({ docOpBuffer: DocOpBuffer ->
            val op = DocOpUtil.getMcOpForIndex(
                linkIndex.start,
                linkIndex.end
            )
            val result =
                DocOpBuilder.transform(docOpBuffer, op, docOpBuffer.zuid)
            val transformedBuff =
                result[1] as DocOpBuffer
            linkIndex = TextSelection(
                transformedBuff.cursorPos[0],
                transformedBuff.cursorPos[1]
            )
        }) { throwable: Throwable -> throwable.printStackTrace() }
    }

    override fun linkSelection(): TextSelection {
        return linkIndex
    }

    /**
     * Saves a plain copy of the cursor range, so later setSelection calls don't change it.
     */
    override fun saveCurrentSelection() {
        lastActiveSelection = TextSelection(cursorStart, cursorEnd)
    }

    override fun retrieveLastSelection(): TextSelection {
        return lastActiveSelection
    }

    /**
     * Resets the saved selection to a default TextSelection rather than to null.
     */
    override fun removeLastSavedSelection() {
        lastActiveSelection = TextSelection()
    }

    /**
     * Disposes the selection subscription, after which pending formats are no longer reset on
     * selection changes.
     */
    override fun onClose() {
        compositeDisposable.dispose()
    }
}
