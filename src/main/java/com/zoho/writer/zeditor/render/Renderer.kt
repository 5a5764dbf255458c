/*
 * Turns the document model in Doc into Android views and spans inside bodyLayout; Doc holds a
 * content string with marker characters and a per-character array of JSON styles. renderWrapper
 * and renderContent widen and clip a requested range. renderSection then walks it, reusing or
 * creating one view per marker and filling each WriterEditText with text. renderStyles and
 * applyParaSpans rebuild character and paragraph spans from the style array. setDocumentData must
 * run before any rendering, since it sets documentData, doc and imageCache and subscribes the
 * selection relay that maps edit-text selections back to document offsets.
 */
package com.zoho.writer.zeditor.render

import com.zoho.writer.editor.factory.ZWEditorApiFactory
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TableLayout

import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.SelectionData
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.RenderReloadDocument
import com.zoho.writer.zeditor.model.RenderStyleInfo
import com.zoho.writer.zeditor.popupwindows.ActionModeInsertion
import com.zoho.writer.zeditor.popupwindows.ActionModeSelection
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.popupwindows.DummyActionModeSelection
import com.zoho.writer.zeditor.span.CommentSpan
import com.zoho.writer.zeditor.span.CustomTypefaceSpan
import com.zoho.writer.zeditor.span.HeadingSpan
import com.zoho.writer.zeditor.span.ImgSpan
import com.zoho.writer.zeditor.span.IndentSpan
import com.zoho.writer.zeditor.span.LinkSpan
import com.zoho.writer.zeditor.span.ListSpan
import com.zoho.writer.zeditor.span.NumberedListSpan
import com.zoho.writer.zeditor.span.TcSpan
import com.zoho.writer.zeditor.span.WriterUnderlineSpan
import com.zoho.writer.zeditor.span.ZWItalicSpan
import com.zoho.writer.zeditor.span.ZWParaSpan
import com.zoho.writer.zeditor.span.ZWSizeSpan
import com.zoho.writer.zeditor.span.ZWSubscriptSpan
import com.zoho.writer.zeditor.span.ZWSuperscriptSpan
import com.zoho.writer.zeditor.utils.ColorUtils
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zeditor.utils.EditorUtil
import com.zoho.writer.zeditor.utils.EditorUtils
import com.zoho.writer.zeditor.utils.ListUtils
import com.zoho.writer.zeditor.utils.SpanRemover
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.editor.utils.WriterStringUtils
import com.zoho.writer.zeditor.view.EditAreaViewGroup
import com.zoho.writer.zeditor.view.TableCellElement
import com.zoho.writer.zeditor.view.TableElement
import com.zoho.writer.zeditor.view.TableEndElement
import com.zoho.writer.zeditor.view.TableRowElement
import com.zoho.writer.zeditor.view.TableScrollView
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants.UNICODE
import com.zoho.writer.zutils.model.DocInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

class Renderer(val activity: Activity,
    val bodyLayout: EditAreaViewGroup,
    val popupWindow: CustomPopupWindow,
    val renderListener: RenderListener,
    val editorViewModel: EditorViewModel
) {

    /**
     * Its renderStream receives re-render requests from the font-download subscription and from
     * switchTheme.
     */
    @Inject
    lateinit var editorStreams: EditorStreams

    /**
     * Passed only to each new WriterInputFilter created in renderSection.
     */
    @Inject
    lateinit var editorActionsAPI: EditorActionsAPI

    /**
     * Receives the document-wide selection offsets computed by the selection consumer, and is
     * handed to input filters and action-mode callbacks.
     */
    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    /**
     * Finds or creates the view that owns a document index in renderSection, and magnifies font
     * sizes for both character and paragraph spans.
     */
    private val editorViewManager: ZWEditorViewManager = ZWEditorViewManager(activity)

    private val editorAPIFactory: ZWEditorApiFactory = ZWEditorApiFactory()

    /**
     * Image Cache is set from the document data in setDocumentData
     */
    lateinit var imageCache: ZWImageCache
    /**
     * Consulted at each field marker to decide whether comment spans are drawn at all.
     */
    @Inject
    lateinit var appSettings: AppSettingsAPI

    /**
     * Resolves font family names to Typeface objects. Its downloadStatusStream is turned into a
     * re-render in the init block.
     */
    @Inject
    lateinit var fontManager: FontManager

    /**
     * Set to true by applyParaSpans once any list paragraph is styled; nothing in this class
     * resets it.
     */
    var hasListParagraph = false

    /**
     * True only while renderContent runs, so the selection consumer ignores selection changes
     * caused by rebuilding text.
     */
    var isReloadStarted = false

    /**
     * Null until setDocumentData runs, then passed to every fontManager.getFont lookup.
     */
    private var fontURL: String? = null

    /**
     * Snapshot of every WriterEditText under bodyLayout, refreshed at the end of each
     * renderContent. renderDownloadedImage searches only this list, so an edit text created after
     * the last snapshot is not searched.
     */
    var allEditText = ArrayList<WriterEditText>()

    val context: Context = activity.applicationContext

    /**
     * One shared bitmap, drawn for every image style that carries shapeData.
     */
    val shapePlaceHolder = EditorUtils.getDownScaledImage(context, R.drawable.unsupported)

    /**
     * These four colors start as white and are replaced by switchTheme in the init block before
     * any view is created.
     */
    var textColor = Color.WHITE
    var backgroundColor = Color.WHITE
    var backgroundColorInverse = Color.WHITE
    var highlightColor = Color.WHITE

    /**
     * Holds the font-download and selection subscriptions, which onFragmentClose disposes.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Every rendered WriterEditText pushes its selection here. Being a BehaviorRelay, it replays
     * the latest selection to a new subscriber.
     */
    val selectionListener: BehaviorRelay<SelectionData> = BehaviorRelay.create()

    /**
     * Strips every character that is not a digit, '^' or '.', so a size such as "12pt" becomes
     * "12" before toFloat.
     */
    val sizeRegex = Regex("[^0-9^.]")

    init {
        // Injection must come first, because the subscription below reads fontManager and
        // editorStreams. The theme is applied without a reload because documentData is still
        // uninitialized here, and reading it would throw.
        editorViewModel.documentViewModel.editorComponent.inject(this)
        switchTheme(editorViewModel.getMobileViewTheme().value as Int, false)

        // Waits until download statuses stop arriving for two seconds, then asks for a style
        // re-render of the whole content on the main thread. A burst of downloads therefore gives
        // one pass, not one per font. documentData is read when the event fires, not at
        // subscription time.
        compositeDisposable.add(fontManager.downloadStatusStream
            .debounce(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { editorStreams.renderStream
                    .accept(RenderStyleInfo(1,
                        documentData.doc.contentStringLength, false, false)) },
                { t -> Logger.printLog(t) })
        )
    }

    /**
     * Set only by setDocumentData. The font subscription and a reloading switchTheme both read it,
     * so neither may fire before the first call.
     */
    private lateinit var documentData: DocumentData

    lateinit var docInfo: DocInfo

    lateinit var doc: Doc

    /**
     * Must be called before reloadDocument or any render call. Each call adds one more subscriber
     * to selectionListener, so after a second call every selection reaches selectionAPI twice.
     */
    fun setDocumentData(documentData: DocumentData) {
        this.documentData = documentData
        docInfo = documentData.docInfo
        doc = documentData.doc
        imageCache = documentData.documentImages
        fontURL = FontManager.getFontURL(documentData)
        subscribeForSelectionEvents()
    }

    /**
     * Paints the root view with the current theme background, discards every view in bodyLayout
     * and renders the whole content string. The !! throws if the root view is absent.
     */
    fun reloadDocument() {
        Logger.d(TAG, "Reloading document")
        activity.findViewById<RelativeLayout>(R.id.editor_rootView)!!.setBackgroundColor(backgroundColor)
        bodyLayout.removeAllViews()
        renderContent(0, doc.contentString.length)
    }

    fun renderContent(start : Int, end : Int) {
        // If renderSection throws, this flag stays true and later selection events are ignored.
        isReloadStarted = true
        val model = doc.contentString
        val firstPageEnd = model.indexOf("\u0003", 0)
        val nextSectionStart= model.indexOf("\u0003", firstPageEnd + 1)
        val firstPageRenderEnd =
            if (nextSectionStart == -1 || end < nextSectionStart) end else nextSectionStart

        if (end > firstPageEnd) {
            val firstPageRenderStart = if (start > firstPageEnd) start else firstPageEnd + 1
            renderSection(firstPageRenderStart, firstPageRenderEnd)
        }

        // The snapshot is refreshed before renumbering, so ListUtils.updateNumberedLists receives
        // every edit text, table cells included, in layout order.
        allEditText = getAllEditText(bodyLayout)
        ListUtils.updateNumberedLists(context, isInDarkMode(), allEditText)
        isReloadStarted = false
    }

    /**
     * Moves end forward to a marker match found by WriterStringUtils at or after it, so rendering
     * stops at a view boundary. Example: matches at 10 and 40, start 0, end 25: the first search
     * gives 10, and the loop searches from 11 and gets 40. 40 is not below 25, so renderContent(0,
     * 40) runs. A -1 inside the loop means the content length is used.
     */
    fun renderWrapper(start : Int, end : Int) {
        var correctEnd = WriterStringUtils.findNextIndexInString(doc.contentString,
            "\u0010" + "|" + "\u0003", start,
            EditorUtil.getContentStringLength(doc)
        )
        // Each pass starts one past the previous match, so the same match is not returned twice.
        while (correctEnd < end) {
            correctEnd = WriterStringUtils.findNextIndexInString(doc.contentString,
                "\u0010" + "|" + "\u0003", ++correctEnd,
                EditorUtil.getContentStringLength(doc)
            )
            if (correctEnd == -1) {
                correctEnd = EditorUtil.getContentStringLength(doc)
                break
            }
        }
        renderContent(start, correctEnd)
    }

    /**
     * Recursively renders [start, end). The char at start picks the view. An edit text takes text
     * up to the next marker match, and recursion continues from there. Any other ViewGroup owns
     * only its marker char, so recursion continues at start + 1. Recursion depth grows with the
     * number of views in the range. An empty or negative range does nothing.
     */
    fun renderSection(start: Int, end: Int) {
        Logger.d(TAG, "Rendering content from " + start + "" + end)
        val model = doc.contentString
        if (start < end && start >= 0 && end >= 0) {
            val child = editorViewManager.getViewForIndex(start, bodyLayout, editorAPIFactory)

            if (!doesViewMatchModel(child.containedView, model[start])) {
                child.containedView = editorViewManager.createViewAtIndex(
                    bodyLayout, start, model[start])
                // Ties the new view to its document offset; contentStart below is measured from
                // it.
                child.absStartIndex = start
                if (child.containedView is WriterEditText) {
                    (child.containedView as WriterEditText).let {
                        it.setSelectionListener(selectionListener)
                        it.setEditorStateRelay(editorStreams.editorStateStream)
                        it.setRenderListener(renderListener)
                        setSelectionHandlers(it)
                        // Replaces the edit text's filter array, leaving WriterInputFilter as its
                        // only filter.
                        it.setFilters(arrayOf<InputFilter>(WriterInputFilter(editorStreams,
                            it, this, documentData, selectionAPI, editorActionsAPI)))
                    }
                }

                if (child.containedView is WriterEditText) {
                    (child.containedView as WriterEditText).let {
                        it.setTextColor(textColor)
                        it.highlightColor = highlightColor
                    }
                }

                // A table's scroll view child gets the inverse background, while table cells get
                // the normal page background.
                if (child.containedView is TableScrollView) {
                    (child.containedView as TableScrollView).getChildAt(0).setBackgroundColor(backgroundColorInverse)
                }

                if (child.containedView is TableCellElement) {
                    (child.containedView as TableCellElement).setBackgroundColor(backgroundColor)
                }
            }

            if (child.containedView is WriterEditText) {
                (child.containedView as WriterEditText).let {

                    // Offset inside the edit text where this chunk goes. Example: a view starting
                    // at 120 with start 135 gives 15; a view just created at start gives 0.
                    val contentStart = start - child.absStartIndex
                    // The chunk ends at the next marker match from start, or at end if none
                    // remains. A match beyond end still ends the chunk, so one call can render
                    // past end.
                    var renderEnd = WriterStringUtils.findNextIndexInString(model,
                        "\u0010" + "|" + "\u0003", start)

                    renderEnd = if (renderEnd == -1) end else renderEnd

                    val str: String = model.substring(start, renderEnd)
                    it.render(contentStart, str)
                    // Style failures are printed and swallowed, so the rest of the range still
                    // renders; the text itself is already set.
                    try {
                        renderStyles(it, start, renderEnd, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Continues with the view that owns renderEnd.
                    if (renderEnd < end) {
                        renderSection(renderEnd, end)
                    }
                }
            } else if (child.containedView is ViewGroup) {
                // Skips this container's own marker char; the views inside it are reached from the
                // following indices.
                renderSection(start + 1, end)
            }
        }
    }

    /**
     * Rebuilds character and paragraph spans on editText, either for its whole text or, with
     * styleForParaOnly, for the paragraphs touching [start, end]. Absolute positions index
     * doc.contentString and doc.styles. Relative positions index the Editable and are found by
     * subtracting absIndexForView. Old spans are cleared first, then paragraph spans are applied,
     * then the range is walked in runs of chars that share the style of their first char.
     */
    @Throws(Exception::class)
    fun renderStyles(editText: WriterEditText, start: Int, end: Int, styleForParaOnly: Boolean) {
        var renderEnd = end
        val model = doc.contentString
        val styles = doc.styles
        var absoluteRenderStart = 0
        var absoluteRenderEnd = 0
        var renderStart = 0
        var relativeRenderEnd = 0
        val editAreaIndex: Int

        // etEnd is the edit text's length; together with etStart from WriterIndexUtils it caps
        // every absolute range at etStart + etEnd.
        val etEnd = editText.length()
        val etStart = WriterIndexUtils.getEtStart(model, start)

        if (styleForParaOnly) {
            absoluteRenderStart = DocUtil.getParaStart(doc, start)
            val charAtEnd = WriterIndexUtils.getCharAt(doc, renderEnd)
            // When end sits on a cell, table-end or section-start char, it steps back one, so the
            // paragraph end is looked up in the paragraph before that marker.
            if (charAtEnd != null && charAtEnd == UNICODE.CELL.code) {
                renderEnd--
            } else if (charAtEnd != null && charAtEnd == UNICODE.TABLEEND.code) {
                renderEnd--
            } else if (charAtEnd != null && charAtEnd == UNICODE.SECTION_START.code) {
                renderEnd--
            }
            absoluteRenderEnd = DocUtil.getParaEnd(doc, renderEnd)
            // Clamps to the edit text's end, so paragraph spans never pass its text.
            absoluteRenderEnd =
                if (absoluteRenderEnd > etStart + etEnd) etStart + etEnd else absoluteRenderEnd


            // Example: paragraph 130..145 in a view whose absIndexForView is 120 becomes Editable
            // range 10..25.
            editAreaIndex = absIndexForView(editText, bodyLayout)
            renderStart = absoluteRenderStart - editAreaIndex
            relativeRenderEnd = absoluteRenderEnd - editAreaIndex

        } else {
            absoluteRenderStart = etStart
            absoluteRenderEnd = etStart + etEnd
            // Falls back to renderEnd only when etStart + etEnd is -1, for instance an etStart of
            // -1 on an empty edit text.
            absoluteRenderEnd = if (absoluteRenderEnd == -1) renderEnd else absoluteRenderEnd
            editAreaIndex = absIndexForView(editText, bodyLayout)
            renderStart = absoluteRenderStart - editAreaIndex
            relativeRenderEnd = absoluteRenderEnd - editAreaIndex
        }

        // The !! throws if the edit text has no text, and renderSection catches the exception.
        val editable = editText.text!!

        try {
            clearAllSpans(editable as Editable, renderStart, relativeRenderEnd)
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val absoluteRenderEndJustCount: Int
        // Clamps the inclusive loop bound to the last model index, so model[nextPosition] stays in
        // range.
        if (absoluteRenderEnd >= model.length) {
            absoluteRenderEndJustCount = model.length - 1
        } else {
            absoluteRenderEndJustCount = absoluteRenderEnd
        }


        val bodyFormat = CommonUtils.cloneJsonObject(DocUtil.getBodyFormat(doc))
        // Paragraph spans are set before character spans. Absolute bounds are passed, and etStart
        // is the base that applyParaSpans subtracts.
        applyParaSpans(editable, absoluteRenderStart, absoluteRenderEndJustCount, etStart, bodyFormat)

        val viewRenderStart = renderStart
        var nextPosition = absoluteRenderStart

        // The bound is inclusive, so the char at absoluteRenderEndJustCount is styled too.
        while (nextPosition <= absoluteRenderEndJustCount) {
            val c = model[nextPosition]
            // Newlines and table or section markers carry no character style; their paragraph
            // styling came from applyParaSpans.
            if (c == '\n' || c == UNICODE.CELL.code || c == UNICODE.ROW.code
                || c == UNICODE.TABLE.code || c == UNICODE.TABLEEND.code || c == UNICODE.SECTION_START.code) {
                nextPosition++
                continue
            }

            // A run starts here and takes in the following chars whose style is null or "{}".
            // Example: styles set at 12 and 15, with "{}" at 13 and 14, give a run 12..15. The
            // scan stops before absoluteRenderEndJustCount, so the last char forms its own run.
            val charStartStyle = styles[nextPosition] as JSONObject
            var justAfterCurrentStyleRange = nextPosition + 1
            while (justAfterCurrentStyleRange < absoluteRenderEndJustCount) {
                val nextCharStyle = styles[justAfterCurrentStyleRange]
                if (nextCharStyle == null || nextCharStyle.toString() == "{}") {
                    justAfterCurrentStyleRange++
                } else {
                    break
                }
            }
            // Converts to Editable offsets: in paragraph mode it is nextPosition minus
            // editAreaIndex, otherwise viewRenderStart is added first. absoluteRenderEnd is reused
            // as the relative run end, so run 12..15 with editAreaIndex 10 in paragraph mode gives
            // 2..5.
            renderStart = (if (styleForParaOnly) nextPosition else viewRenderStart + nextPosition) - editAreaIndex
            absoluteRenderEnd = renderStart + justAfterCurrentStyleRange - nextPosition

            // TOC markers are rendered with zero size
            if (c == UNICODE.TOCSTART.code || c == UNICODE.TOCEND.code) {
                editable.setSpan(ZWSizeSpan(0f), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Advances by one char, not by the whole run, so the chars after a TOC marker are
                // then styled on their own.
                nextPosition++
                continue
            }

            // Each check below adds one span over the run. SPAN_EXCLUSIVE_INCLUSIVE lets a span
            // grow with text typed at its end, while link and zero-size spans are exclusive at
            // both ends.
            val type = charStartStyle.optString("type", "")

            val isBold = charStartStyle.optString("")
            if ("bold".equals(isBold, ignoreCase = true)) {
                editable.setSpan(StyleSpan(Typeface.BOLD), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            val isItalic = charStartStyle.optString("")
            if ("italic".equals(isItalic, ignoreCase = true)) {
                editable.setSpan(ZWItalicSpan(), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            val underlineStyle = charStartStyle.optString("", "")
            if (underlineStyle.contains("underline") ) {
                editable.setSpan(WriterUnderlineSpan(), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            val strikeThrough = charStartStyle.optString("", "")
            if (strikeThrough.contains("line-through")) {
                editable.setSpan(StrikethroughSpan(), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            val position = charStartStyle.optString("")
            if ("super".equals(position, ignoreCase = true)) {
                editable.setSpan(ZWSuperscriptSpan(), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            } else if ("sub".equals(position, ignoreCase = true)) {
                editable.setSpan(ZWSubscriptSpan(), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }


            val linkKey = charStartStyle.optString("", "")
            if (linkKey.contains("link") && charStartStyle.optInt("", 1) == 1) {
                editable.setSpan(LinkSpan(activity as AppCompatActivity, editText, popupWindow, editorViewModel),
                    renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // A size that strips to an empty string makes toFloat throw. renderSection then
            // catches it, and the rest of the range is left without character spans.
            val size = charStartStyle.optString("size")
            if (size != "" && "null" != size) {
                val fontSize = sizeRegex.replace(size, "").toFloat()
                val magnifyFontSize = editorViewManager.getMagnifiedFontSize(fontSize)
                editable.setSpan(ZWSizeSpan(magnifyFontSize), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            // ff may list several families separated by commas, and the first one fontManager can
            // supply wins: "Lato,Arial" uses Arial only when Lato is unavailable. Names are not
            // trimmed. If no family is available, no typeface span is set.
            val font = charStartStyle.optString("ff")
            if (font != "") {
                val fontNames = font.split(",")
                var typeface: Typeface? = null
                for (fontName in fontNames) {
                    typeface = fontManager.getFont(fontName, fontURL)
                    if (typeface != null) break
                }
                if (typeface != null) {
                    editable.setSpan(CustomTypefaceSpan(typeface), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }

            // fgColor stays black in dark mode or when no color is given, and is reused below as
            // the comment span color. In dark mode no foreground or background span is set, so the
            // theme text color shows.
            var fgColor = Color.BLACK
            val inDarkMode = isInDarkMode()
            if (charStartStyle.has("") && !inDarkMode) {
                val fgc = charStartStyle.optString("")
                fgColor = ColorUtils.getColorFromString(doc, fgc, Color.BLACK)
                if ("" != fgc) {
                    editable.setSpan(ForegroundColorSpan(fgColor), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }

            if (charStartStyle.has("") && !inDarkMode) {
                val bgc = charStartStyle.optString("")
                // Transparent adds no span; otherwise white is the default color passed to
                // ColorUtils.
                if ("transparent" != bgc) {
                    val bgcc = ColorUtils.getColorFromString(doc, bgc, Color.WHITE)
                    editable.setSpan(BackgroundColorSpan(bgcc), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }

            // Field markers are hidden with zero size. A comment span starts at the field-start
            // marker and runs to the end returned by DocUtil.getRangeEnd, and is set only if that
            // end still falls inside this edit text.
            if (c == UNICODE.FIELD_START.code || c == UNICODE.FIELD_END.code) {
                editable.setSpan(ZWSizeSpan(0f), renderStart, absoluteRenderEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (appSettings.canShowAllComments()) {
                    val isComment = type == "comment"
                    if (c == UNICODE.FIELD_START.code && isComment) {
                        val commentid = charStartStyle.optString("")
                        if (canRenderComment(commentid)) {
                            val rangeend = DocUtil.getRangeEnd(doc, nextPosition)
                            // Example: a range end of 150 with editAreaIndex 120 gives 30, which
                            // must not exceed etEnd.
                            val edtiableAbsEnd = rangeend - editAreaIndex
                            if (edtiableAbsEnd <= etEnd) {
                                editable.setSpan(CommentSpan(activity, editText, commentid, fgColor, editorViewModel, popupWindow), renderStart, edtiableAbsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
            }

            // Each tracked-change entry whose action is "del" or empty gets its collaborator's
            // color, looked up by zuid; an unknown zuid gets a fallback color from ColorUtils. One
            // foreground span in the run is removed before the TcSpan is set, and the TcSpan is
            // inclusive at both ends.
            if (charStartStyle.has("")) {
                val tc = charStartStyle.optJSONArray("")
                val tcLength = tc.length()
                val countComments = tcLength
                for (count in 0 until countComments) {
                    val tcObject = tc.optJSONObject(count)
                    val tcZuId = tcObject.optString("zuid")
                    val action = tcObject.optString("action")
                    if (action == "" || action == "del") {
                        val collaboratorInfo = documentData.collaboratorInfo[tcZuId]
                        var authorColor = 0
                        if (collaboratorInfo != null) {
                            authorColor = ColorUtils.getColorFromString(collaboratorInfo.color)
                        } else {
                            authorColor = ColorUtils.getColorFromString("")
                        }
                        val spanRemover = SpanRemover()
                        spanRemover.removeOneSpan(editable, renderStart, absoluteRenderEnd, ForegroundColorSpan::class.java)
                        editable.setSpan(TcSpan(activity, editText, action, authorColor, editorViewModel, popupWindow),
                            renderStart, absoluteRenderEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }

            // Shapes use the shared placeholder. A src or a_src missing from imageCache gets the
            // loading drawable and fires the matching listener callback. renderDownloadedImage
            // later swaps a cached bitmap into spans whose source matches.
            if ("image".equals(type, ignoreCase = true)) {
                val src = charStartStyle.optString("src", "")
                if (charStartStyle.has("shapeData")) {
                    renderImage(charStartStyle, shapePlaceHolder, editable as Spannable, renderStart, absoluteRenderEnd, src)
                } else if (src != "") {
                    var bm = imageCache[src]
                    if (bm == null) {
                        bm = EditorUtils.getDownScaledImage(context, R.drawable.loading)!!
                        renderListener.onImageUnavailable(src)
                    }
                    renderImage(charStartStyle, bm, editable as Spannable, renderStart, absoluteRenderEnd, src)
                } else {
                    val imgsrc = charStartStyle.optString("a_src")
                    if ("" != imgsrc) {
                        var bm = imageCache[imgsrc]
                        if (bm == null) {
                            bm = EditorUtils.getDownScaledImage(context, R.drawable.loading)!!
                            renderListener.onLocalImageUnavailable(imgsrc)
                        }
                        renderImage(charStartStyle, bm, editable as Spannable, renderStart, absoluteRenderEnd, imgsrc)
                    }
                }
            }

            // Jumps to the first char that has its own style.
            nextPosition = justAfterCurrentStyleRange
        }
    }

    /**
     * The cast throws if the theme value is null or not an Int.
     */
    fun isInDarkMode() = editorViewModel.getMobileViewTheme().value as Int == EditorViewModel.MODE_DARK

    /**
     * Sets paragraph spans for every newline in [applyStyleStart, applyStyleEnd]. A paragraph's
     * style is stored on its newline, and its span runs from the previous paragraph's end through
     * that newline. Positions are made relative by subtracting relativeIndex. Example:
     * relativeIndex 100, start 100, newlines at 110 and 125 give spans 0..11 and 11..26.
     */
    fun applyParaSpans(sp: Spannable, applyStyleStart: Int, applyStyleEnd: Int, relativeIndex: Int, bodyFormat: JSONObject) {

        val styles = doc.styles
        val cont = doc.contentString

        var previousPara = applyStyleStart - relativeIndex

        var nextPara = cont.indexOf("\n", applyStyleStart)

        while (nextPara > -1 && nextPara <= applyStyleEnd) {
            val nextParaRendered = nextPara - relativeIndex + 1

            // This cast sits outside the try, so a newline without a JSON style makes the
            // exception propagate up to renderSection's catch.
            val paraStyle = styles[nextPara] as JSONObject

            try {
                val computedStyle = DocUtil.getComputedParaStyle(paraStyle, doc)

                val alignment = computedStyle.optInt("")
                val underlineStyle = computedStyle.optString("")
                var normalStr = computedStyle.optString("")
                var codeStr = computedStyle.optString("")
                // When the computed style has a code object, both color strings are read from it
                // instead.
                if (computedStyle.has("code")) {
                    val code = computedStyle.optJSONObject("code")
                    codeStr = code.optString("", "rgb(0, 0, 0)")
                    normalStr = code.optString("")
                }
                // Paragraph size defaults to 11 before magnification.
                val fontSize = editorViewManager.getMagnifiedFontSize(computedStyle.optInt("size", 11).toFloat())
                val fgColor = ColorUtils.getColorFromString(doc, normalStr, Color.BLACK)
                val bgColor = ColorUtils.getColorFromString(doc, codeStr, Color.TRANSPARENT)


                // Every paragraph gets a HeadingSpan, list or not, covering the paragraph
                // including its newline.
                val headingSpan = HeadingSpan.Builder()
                headingSpan.setAlignment(alignment)
                        .setFontSize(fontSize)
                        .setFgc(fgColor)
                        .setBgc(bgColor)
                headingSpan.setBold("bold" == computedStyle.optString(""))
                headingSpan.setItalic("italic" == computedStyle.optString(""))
                headingSpan.setUnderline(underlineStyle.contains("underline"))
                headingSpan.setStrikeThrough(underlineStyle.contains("line-through"))
                headingSpan.setInDarkMode(isInDarkMode())


                sp.setSpan(headingSpan.build(), previousPara, nextParaRendered, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // A list paragraph takes its type from the level entry of the definition found by
                // ListUtils.getListObjWithAbsId; types below 6 are numbered, the rest are bullets.
                // It skips the indent span below.
                if (ListUtils.isListParagraph(paraStyle)) {
                    var levelData = JSONObject()
                    val listAttr = paraStyle.optJSONObject("ls_data")
                    val listlevel = listAttr.optInt("")
                    val listId = listAttr.optString("")

                    val listAttrs = ListUtils.getListObjWithAbsId(bodyFormat, Integer.parseInt(listId))
                    val listType: Int
                    val listObj = listAttrs.second
                    var absListId = listAttrs.first
                    if (listObj != null) {
                        levelData = listObj.optJSONObject("level$listlevel")
                        listType = levelData.optInt("type")
                    } else {
                        // Without a list definition, the type comes from the level: level 0 or 5
                        // gives 0, and level 2 gives 2, then 1, then ListUtils.getNextListType(1).
                        var defaultType = (listlevel + 0) % 5
                        if (listlevel != 0 && defaultType != 0) {
                            defaultType--
                            defaultType = ListUtils.getNextListType(defaultType)
                        }
                        listType = defaultType
                    }
                    // A non-positive absolute id falls back to the paragraph's own list id.
                    // Integer.parseInt throws on a non-numeric id, and the catch below turns that
                    // into a skipped list span.
                    if (absListId <= 0) {
                        absListId = Integer.parseInt(listId)
                    }
                    if (listType < 6) {

                        // levelData is an empty object when no list definition was found, so
                        // numbering then starts at 1.
                        val startsWith = levelData.optInt("startsWith", 1)
                        sp.setSpan(NumberedListSpan(context, isInDarkMode(), listType, listlevel, absListId, "", startsWith),
                                previousPara, nextParaRendered, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    } else {

                        val bulletText = ListUtils.getBulletText(listType, levelData)
                        sp.setSpan(ListSpan(context, isInDarkMode(), listType, listlevel, absListId, bulletText, 0),
                            previousPara, nextParaRendered, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    }

                    hasListParagraph = true
                    previousPara = nextParaRendered
                    nextPara = cont.indexOf("\n", nextPara + 1)
                    continue
                }

                if (paraStyle.has("")) {
                    val indentLeft = paraStyle.optString("")
                    val indentRight = paraStyle.optString("")

                    val indentLeftInPx = getMarginInPx(context, indentLeft)
                    val indentRightInPx = getMarginInPx(context, indentRight)

                    sp.setSpan(IndentSpan(context, indentLeftInPx, indentRightInPx), previousPara, nextParaRendered,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                // A failure skips only the rest of this paragraph's spans. Spans already set stay,
                // and the loop moves on to the next newline.
                e.printStackTrace()
            }

            previousPara = nextParaRendered
            nextPara = cont.indexOf("\n", nextPara + 1)
        }
    }

    /**
     * Replaces every ImgSpan whose source equals src in the allEditText snapshot with one drawing
     * the cached bitmap. The new span keeps the old span's range, rotation, opacity and size. If
     * the cache has no bitmap for src, the method returns at the first matching span.
     */
    fun renderDownloadedImage(src: String) {
        for (et in allEditText) {
            val editable = et.editableText
            var bm: Bitmap?
            for (s in editable.getSpans(0, editable.length, ImgSpan::class.java)) {
                if (s.source == src) {
                    var rotation = s.rotateAngle
                    val opacity = s.opacity
                    var width = s.maxWidth
                    var height = s.maxHeight
                    bm = imageCache[src] ?: return
                    val d = getDrawable(context, bm, rotation.toFloat(), opacity, width, height)
                    val start = editable.getSpanStart(s)
                    val end = editable.getSpanEnd(s)
                    // The old span is removed before the new one is set on the same range, so only
                    // one ImgSpan stays there.
                    editable.removeSpan(s)
                    editable.setSpan(
                        ImgSpan(d, src, rotation, opacity, width, height, renderListener, true),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Builds an ImgSpan for one image run. Any ImgSpan already overlapping the range is removed,
     * so repeated renders do not stack images.
     */
    private fun renderImage(styleJSON: JSONObject, bm2: Bitmap, spannable: Spannable, renderStart: Int, renderEnd: Int, src: String) {
        val rotation: Int
        if (styleJSON.has("rotation")) {
            rotation = styleJSON.optInt("rotation")
        } else {
            rotation = 0
        }

        var alphaValue = 255
        if (styleJSON.has("")) {
            // Converts an opacity percent to 0-255: 40 gives 102, and the default of 100 gives
            // 255.
            alphaValue = (styleJSON.optInt("", 100) * 2.55f).toInt()
        }

        var imgWidth = styleJSON.optInt("")
        var imgHeight = styleJSON.optInt("")

        // Shapes are drawn at a fixed 50 by 30 dp size, and their span takes no touches.
        if (styleJSON.has("shapeData")) {
            imgWidth = DisplayUtils.convertDpToPixel(50f, context).toInt()
            imgHeight = DisplayUtils.convertDpToPixel(30f, context).toInt()
        }

        // EditorUtils.getRenderWidth returns the on-screen width and height as floats, rounded
        // here.
        val arr = EditorUtils.getRenderWidth(context, doc, imgWidth, imgHeight)
        var width = Math.round(arr[0])
        var height = Math.round(arr[1])

        val b = getDrawable(context, bm2, rotation.toFloat(), alphaValue, width, height)
        val enableTouch = !styleJSON.has("shapeData")
        val si = ImgSpan(b, src, rotation, alphaValue, width, height, renderListener, enableTouch)

        val spans = spannable.getSpans(renderStart, renderEnd, ImgSpan::class.java)

        if (spans.isNotEmpty()) {
            for (span in spans) {
                spannable.removeSpan(span)
            }
        }


        spannable.setSpan(si, renderStart, renderEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    /**
     * A comment is rendered only if doc.comments has a nested comments object holding this id, and
     * the entry is neither deleted nor resolved.
     */
    private fun canRenderComment(commentId: String): Boolean {
        var comments: JSONObject?
        var commentObj: JSONObject?
        comments = doc.comments

        var canRender = false
        if (comments != null && comments.optJSONObject("comments") != null) {
            comments = comments.optJSONObject("comments")
            commentObj = comments.optJSONObject(commentId)
            if (commentObj != null && !commentObj.optBoolean("deleted") && !commentObj.optBoolean("isResolved")) {
                canRender = true
            }
        }
        return canRender
    }


    /**
     * Converts each edit-text selection into document offsets for selectionAPI. Events during a
     * render and events on empty text are ignored. A selection ending right after a zero-width
     * space is corrected on the edit text first.
     */
    private fun subscribeForSelectionEvents() {
        val consumer = object : Consumer<SelectionData> {
            override fun accept(data: SelectionData?) {
                if (isReloadStarted) {
                    return
                }
                if (data != null) {
                    val editText = data.editText
                    val selectionStart = data.selStart
                    val selectionEnd = data.selEnd
                    if (editText.text!!.length == 0) {
                        return
                    }
                    // Keeps the selection from ending right after a zero-width space
                    if (editText.text!![if (selectionEnd > 0) selectionEnd - 1 else selectionEnd] == '\u200b') {
                        var correctStart: Int
                        var correctEnd: Int
                        // A range loses its last char, and a caret moves back one: a caret at 5
                        // after a zero-width space at 4 moves to 4. Only a caret at 0 gives -1,
                        // which falls through to the normal path.
                        if (selectionEnd > selectionStart) {
                            correctStart = selectionStart
                            correctEnd = selectionEnd - 1
                        } else {
                            correctStart = selectionStart - 1
                            correctEnd = correctStart
                        }
                        if (correctStart != -1 && correctEnd != -1) {
                            editText.setSelection(correctStart, correctEnd)
                            // Returns without updating selectionAPI for this event.
                            return
                        }
                    }
                    // Example: a view index of 120 with an adjusted selection of 3..7 gives
                    // document offsets 123..127.
                    val startIndex = absIndexForView(editText, bodyLayout)
                    val selectionStartInDoc = (startIndex + editText.adjustedSelectionStart)
                    val selectionEndInDoc = (startIndex + editText.adjustedSelectionEnd)
                    selectionAPI.setSelection(selectionStartInDoc, selectionEndInDoc)
                }
            }
        }
        compositeDisposable.add(selectionListener.subscribe(consumer))
    }

    /**
     * From API 23 on, custom action-mode callbacks handle both insertion and selection. Older
     * versions get a dummy selection callback plus a long-click listener that shows the insertion
     * popup.
     */
    private fun setSelectionHandlers(editText: WriterEditText) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            editText.setCustomInsertionActionModeCallback(ActionModeInsertion(editText, popupWindow.actionHandler,
                    popupWindow.windowUtilAPI))
            editText.setCustomSelectionActionModeCallback(ActionModeSelection(editText, popupWindow.actionHandler,
                    selectionAPI, popupWindow.windowUtilAPI))
        } else {
            editText.setCustomSelectionActionModeCallback(DummyActionModeSelection(activity, editText, selectionAPI, popupWindow))
            editText.isLongClickable = true
            editText.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    var consumed = false
                    // With no selection, a long press shows the custom insertion menu and consumes
                    // the event. With a selection, it returns false, so default long-click
                    // handling continues.
                    if (!editText.hasSelection()) {
                        popupWindow.showCustomInsertionActionMode(editText)
                        consumed = true
                    }
                    return consumed
                }
            })
        }
    }


    /**
     * With no theme argument it toggles: light becomes dark and any other value becomes light.
     * Colors are read from resources for the chosen theme, and the inverse background takes the
     * other theme's background. A whole-content reload is requested unless shouldReload is false.
     */
    fun switchTheme(theme: Int = if (editorViewModel.getMobileViewTheme().value as Int == EditorViewModel.MODE_LIGHT) EditorViewModel.MODE_DARK else EditorViewModel.MODE_LIGHT,
                    shouldReload: Boolean = true) {
        // The new theme is stored first, so isInDarkMode reads it during the re-render.
        editorViewModel.getMobileViewTheme().value = theme
        textColor = if (theme == EditorViewModel.MODE_LIGHT) context.resources.getColor(R.color.editor_textColorLight)
                else context.resources.getColor(R.color.editor_textColorDark)
        backgroundColor = if (theme == EditorViewModel.MODE_LIGHT) context.resources.getColor(R.color.backgroundColorLight)
                else context.resources.getColor(R.color.backgroundColorDark)
        backgroundColorInverse = if (theme == EditorViewModel.MODE_LIGHT) context.resources.getColor(R.color.backgroundColorDark)
                else context.resources.getColor(R.color.backgroundColorLight)
        highlightColor = if (theme == EditorViewModel.MODE_LIGHT) context.resources.getColor(R.color.selectionHighlightLight)
        else context.resources.getColor(R.color.selectionHighlightDark)


        if (shouldReload) {
            editorStreams.renderStream
                    .accept(RenderReloadDocument(0, documentData.doc.contentStringLength, false))
        }
    }

    /**
     * After dispose, CompositeDisposable disposes any subscription added later, such as the one
     * from setDocumentData, at once.
     */
    fun onFragmentClose() {
        compositeDisposable.dispose()
    }

    companion object {

        val TAG: String = Renderer::class.java.simpleName

        /**
         * Maps the model char at a view's start index to the view type it needs; any char not
         * listed needs a WriterEditText. A null view never matches.
         */
        private fun doesViewMatchModel(existingView: View?, modelChar: Char): Boolean {

            if (existingView == null) {
                return false
            }

            when (modelChar) {

                '\u0003' -> return false

                '\u001c' -> return existingView is TableCellElement

                '\u0011' -> return existingView is TableEndElement

                '\u0010' -> return existingView is TableLayout

                '\u0012' -> return existingView is TableRowElement
                else -> return existingView is WriterEditText
            }
        }

        /**
         * Wraps the bitmap in a drawable that rotates around its bounds' centre when drawn. save
         * and restore keep the rotation from affecting later drawing on the same canvas. A
         * negative opacity means fully opaque, and the bounds fix the drawn size to maxWidth by
         * maxHeight.
         */
        fun getDrawable(context: Context, bitmap: Bitmap, rotationValue: Float, opacity: Int, maxWidth: Int, maxHeight: Int): Drawable {
            val b = object : BitmapDrawable(context.resources, bitmap) {

                override fun draw(canvas: Canvas) {
                    canvas.save()
                    canvas.rotate(rotationValue, bounds.centerX().toFloat(), bounds.centerY()
                        .toFloat())
                    super.draw(canvas)
                    canvas.restore()
                }
            }
            b.alpha = if (opacity < 0) 255 else opacity
            b.setBounds(0, 0, maxWidth, maxHeight)
            return b
        }

        /**
         * Sums getCountIncrement for every child of bodyLayout before view, in
         * ZWEditorViewManager.getAllChildren order, and returns that sum plus one, or -1 when view
         * is not found. The outer loop runs once, with i equal to 0. Example: children counting 5
         * and 3 before view give 9.
         */
        fun absIndexForView(view: View, bodyLayout: EditAreaViewGroup): Int {
            var viewAbsIndex = 0
            val widgetList = ArrayList<EditAreaViewGroup>()
            widgetList.add(bodyLayout)
            val widgetListLength = widgetList.size
            for (i in 0 until widgetListLength) {
                val viewList = ZWEditorViewManager.getAllChildren(bodyLayout)
                for (j in 0 until viewList.size) {
                    val childView = viewList[j]
                    if (childView === view) {
                        viewAbsIndex += i
                        return viewAbsIndex + 1
                    } else {
                        viewAbsIndex += ZWEditorViewManager.getCountIncrement(childView)
                    }
                }
            }
            return -1
        }


        /**
         * "10mm" converts 10 mm to pixels. The pixel result is then multiplied by 0.625, so 16 px
         * becomes 10. A non-numeric prefix makes toFloat throw, which applyParaSpans catches.
         */
        fun getMarginInPx(context: Context, rawMl: String): Float {
            var indentLeftInPx = 0f
            if (rawMl.contains("mm")) {
                val indentWithoutMM = rawMl.substring(0, rawMl.indexOf("mm"))
                indentLeftInPx = DisplayUtils.convertMmToPx(context, indentWithoutMM.toFloat())
            } else if (rawMl.contains("")) {
                val indentWithoutMM = rawMl.substring(0, rawMl.indexOf(""))
                indentLeftInPx = DisplayUtils.convertInToPx(context, indentWithoutMM.toFloat())
            }
            return indentLeftInPx * 0.625f
        }


        /**
         * Clears character styles and paragraph spans over the range; the paragraph search runs
         * one index further than the character search.
         */
        fun clearAllSpans(editable: Editable, start: Int, end: Int) {
            val spannable = editable as Spannable
            removeCharacterSpans(spannable, start, end)
            removeParagraphSpans(spannable, start, end + 1)
        }

        private fun removeCharacterSpans(s: Spannable, start: Int, end: Int) {
            val spans = s.getSpans(start, end, CharacterStyle::class.java)
            removeSpansInSpannable(s, spans)
        }

        /**
         * A plain UnderlineSpan survives, but a WriterUnderlineSpan is removed; every other span
         * is removed.
         */
        private fun removeSpansInSpannable(s: Spannable, toRemoveSpans: Array<out Any>) {
            for (span in toRemoveSpans) {
                if (span !is UnderlineSpan) {
                    s.removeSpan(span)
                }
                if (span is WriterUnderlineSpan) {
                    s.removeSpan(span)
                }
            }
        }

        /**
         * Removes every ZWParaSpan overlapping [start, end).
         */
        private fun removeParagraphSpans(s: Spannable, start: Int, end: Int) {
            val spans = s.getSpans(start, end, ZWParaSpan::class.java)
            for (span in spans) {
                s.removeSpan(span)
            }
        }

        /**
         * Collects edit texts in child order: direct WriterEditText children, and for a
         * TableScrollView the edit texts of every cell in every row of its TableElement, skipping
         * the TableEndElement. Other child types are ignored. The casts assume exactly this table
         * structure and throw otherwise.
         */
        fun getAllEditText(v: ViewGroup): ArrayList<WriterEditText> {

            val editTextList = ArrayList<WriterEditText>()
            val count = v.childCount
            for (i in 0 until count) {
                val child = v.getChildAt(i)
                if (child is WriterEditText) {
                    editTextList.add(child)
                } else if (child is TableScrollView) {
                    val childElement = child.getChildAt(0) as TableElement
                    var x = 0
                    while (x < childElement.getChildCount()) {
                        val childrow = childElement.getChildAt(x)
                        if (childrow !is TableEndElement) {
                            val row = (childrow as TableRowElement)
                            var y = 0
                            while (y < row.getChildCount()) {
                                val childcell = row.getChildAt(y) as ViewGroup
                                editTextList.addAll(getAllEditText(childcell))
                                y++
                            }
                        }
                        x++
                    }
                }
            }
            return editTextList
        }
    }
}
