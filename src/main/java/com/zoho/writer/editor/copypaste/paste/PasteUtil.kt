/*
 * Turns pasted HTML into a tree of ZWBlockCopy nodes, encodes it as JSON and passes it to the
 * pasteHTMLContent function in the V8 runtime. pasteContent calls parseHTML, which streams the
 * HTML through a Ksoup parser. Its open-tag, text and close-tag callbacks keep a stack of open tag
 * names and stacks of inherited para and text formats, and they hand each tag to a specialised
 * parser. Those parsers share the nextNodeToInsert insertion stack and the structure list. After
 * parsing, images, bookmarks, text boxes and relative widths are post-processed, and the first
 * para's block-level flag is set before the JSON is sent.
 */
package com.zoho.writer.editor.copypaste.paste

import android.app.Activity
import android.content.Context

import com.eclipsesource.v8.V8Array
import com.mohamedrejeb.ksoup.entities.KsoupEntities
import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlHandler
import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlParser
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWListData
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.ZWSingleTagNode
import com.zoho.writer.editor.copypaste.ZWTextFormat
import com.zoho.writer.editor.copypaste.paste.htmlparsers.BookmarkParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.EndnoteFootnoteParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.ImageParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.InputFieldParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.LinkParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.ListParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.ParaParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.RelativeWidthHandler
import com.zoho.writer.editor.copypaste.paste.htmlparsers.TableParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.TextBoxParser
import com.zoho.writer.editor.copypaste.paste.htmlparsers.TextParser
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.state.ZWSectionType
import com.zoho.writer.zutils.ZWLogger

import kotlin.reflect.KMutableProperty0

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The page and content sizes only feed RelativeWidthHandler. isPlainText sends every text chunk
 * down the raw plain-text path. A null activity skips content-URI image post-processing. An
 * endnote or footnote selectionSectionType narrows the node types that are accepted.
 */
class PasteUtil(
    val v8ManagerAPI: EditorV8ManagerAPI,
    val contentWidth: Double,
    val contentHeight: Double,
    val pageWidth: Double,
    val pageHeight: Double,
    private val isPlainText: Boolean,
    private val context: Context,
    private val activity: Activity?,
    private val selectionSectionType: ZWSectionType
) {
    /**
     * A stack of open containers whose last element receives new children. Most sub-parsers get
     * this same list object at construction, so it is cleared in parseHTML instead of being
     * replaced.
     */
    var nextNodeToInsert = ArrayList<ZWBlockCopy>()
    /**
     * Holds references to image source fields that are rewritten only after parsing ends. A
     * property reference lets the post-processor set the field in place.
     */
    private val postProcessImageContentUriList =
        ArrayList<KMutableProperty0<String?>>()
    private val postProcessImageList = ArrayList<KMutableProperty0<String?>>()
    /**
     * Holds the names of the open tags. Its size is the current depth, and that depth is stored as
     * an index for pre and endnote/footnote tracking.
     */
    private val parentTags = ArrayDeque<String>()
    val structure = ArrayList<ZWBlockCopy>()
    /**
     * Each open tag pushes one entry onto this stack and onto parentNodesTextFormat, and each
     * close tag pops one from both. Their tops are therefore the formats inherited at the current
     * position.
     */
    private val parentNodesParaFormat = ArrayDeque<ZWParaComputedFormat>()
    private val parentNodesTextFormat = ArrayDeque<ZWTextFormat>()
    private val selectorParser = SelectorParser()
    private val listParser =
        ListParser(nextNodeToInsert, structure, selectorParser, parentTags)
    private val linkParser = LinkParser()
    private val imageParser = ImageParser(
        nextNodeToInsert,
        parentNodesParaFormat,
        postProcessImageList,
        selectorParser,
        listParser,
        linkParser,
        postProcessImageContentUriList,
        v8ManagerAPI.authenticator
    )
    private val textboxParser = TextBoxParser(nextNodeToInsert, imageParser)
    private val tableParser =
        TableParser(nextNodeToInsert, structure, selectorParser, postProcessImageList)
    private val bookmarkParser = BookmarkParser(nextNodeToInsert)
    private val endnoteFootnoteParser = EndnoteFootnoteParser(
        nextNodeToInsert,
        parentNodesParaFormat,
        listParser,
        imageParser,
        selectorParser,
        linkParser
    )
    private val textParser = TextParser(
        nextNodeToInsert,
        parentNodesParaFormat,
        parentNodesTextFormat,
        listParser,
        linkParser,
        endnoteFootnoteParser,
        textboxParser
    )
    private val paraParser = ParaParser(postProcessImageList)
    private val inputFieldParser =
        InputFieldParser(nextNodeToInsert, parentNodesParaFormat, listParser)
    /**
     * firstTag and lastTag are only read by setIsBlockLevel, after parsing.
     */
    private var firstTag: String? = null
    private var lastTag: String? = null
    /**
     * The parentTags depth of the open endnote/footnote element, or -1 when there is none. While
     * it is set, tags and text are routed only to endnoteFootnoteParser.
     */
    private var lastOpenedEndFootNoteIndex: Int = -1
    private val relativeWidthHandler = RelativeWidthHandler(
        pageWidth,
        pageHeight,
        contentHeight,
        contentWidth
    )
    /**
     * Holds a single collapsed space from a whitespace-only text chunk, or is empty. It is
     * prepended to the next real text so that word separation survives.
     */
    private var prevSpace: String = ""

    /**
     * Empty by default, so every node type is accepted unless pasteContent narrows it.
     */
    private var unsupportedNodes = setOf<String>()

    suspend fun pasteContent(htmlText: String, deletionSelection: TextSelection? = null) {

        // When pasting into an endnote or footnote, the handlers skip these node kinds, and
        // handleText also clears the class on text formats.
        if (selectionSectionType == ZWSectionType.ENDNOTE || selectionSectionType == ZWSectionType.FOOTNOTE)
            unsupportedNodes = setOf(
                "table",
                "endnote",
                "footnote",
                "textbox",
                "image",
                "autofield",
                "bookmark"
            )

        val parsedStructure = parseHTML(htmlText)
        setIsBlockLevel(parsedStructure)


        // The JSON is built by concatenation, giving {"structure":[...],"deletionSelection":null}.
        // A selection from 3 to 7 instead gives "deletionSelection":{"start":3,"end":7}.
        val zwDataJson = "{\"structure\":" + Json.encodeToString(parsedStructure) + ",\"deletionSelection\":" + (deletionSelection?.let {
            "{\"start\":${it.start},\"end\":${it.end}}"
        } ?: "null") + "}"
        // The argument array holds one string and is released once the task has run.
        val v8Array = V8Array(v8ManagerAPI.runtime).push(zwDataJson)
        v8ManagerAPI.executeTask { v8 ->
            v8.executeObjectFunction("pasteHTMLContent", v8Array)
        }
        v8Array.release()
    }

    private suspend fun parseHTML(html: String): ArrayList<ZWBlockCopy> {
        // Base formats and an initial empty para are seeded first, so text that comes before any
        // block tag has a container and formats to inherit.
        parentNodesParaFormat.addLast(ZWParaComputedFormat())
        parentNodesTextFormat.addLast(ZWTextFormat())
        structure.add(ZWParaCopy("para"))
        nextNodeToInsert.clear()
        nextNodeToInsert.add(structure.last())
        // Parse exceptions are caught and logged, so the loader is still dismissed and whatever
        // was built so far is post-processed and returned.
        showLoading()
        try {
            val handler = object : KsoupHtmlHandler {
                override fun onOpenTag(name: String, attributes: Map<String, String>, isImplied: Boolean) {
                    this@PasteUtil.handleOpenTag(name, attributes)
                }

                override fun onText(text: String) {
                    this@PasteUtil.handleText(text)
                }

                override fun onCloseTag(name: String, isImplied: Boolean) {
                    this@PasteUtil.handleCloseTag(name)
                }
            }
            val parser = KsoupHtmlParser(handler = handler)
            // end() completes the parse, so buffered text and close callbacks are delivered before
            // post-processing reads the tree.
            parser.write(html)
            parser.end()
        } catch (e: Exception) {
            ZWLogger.e(e)
        }
        dismissLoading()
        CommonHTMLUtils.postProcessImageSrc(postProcessImageList, v8ManagerAPI, context)
        // Resolving content URIs needs an Activity, so that step is skipped when none was given.
        if (activity != null) {
            CommonHTMLUtils.postProcessImageContentUri(postProcessImageContentUriList, activity, v8ManagerAPI)
        }
        bookmarkParser.removeBookmarksWithoutEnd()
        textboxParser.postProcessTextBox(structure)
        relativeWidthHandler.postProcessRelativeWidths(structure)
        return structure
    }

    /**
     * The tag is recorded and its formats are pushed before any early return. This keeps the
     * pushes balanced against the unconditional pops in handleCloseTag.
     */
    private fun handleOpenTag(name: String, attributes: Map<String, String>) {
        if (firstTag == null)
            firstTag = name
        lastTag = name
        parentTags.addLast(name)
        addParaTextFormats(name, attributes, getTagStyles(name, attributes))
        if (!unsupportedNodes.contains("endnote")) {
            if (endnoteFootnoteParser.isEndNoteFootNoteElement(attributes))
                // Records the depth of the footnote element. For example, if parentTags is [body,
                // div, span], the index is 2, and closing that span brings the size back to 2,
                // which clears it in handleCloseTag.
                lastOpenedEndFootNoteIndex = parentTags.size - 1
            endnoteFootnoteParser.setLastOpenedElement(parentTags.size - 1, attributes)
            if (lastOpenedEndFootNoteIndex != -1) {
                endnoteFootnoteParser.handleEndFootnoteContentOpenTag(name, attributes)
                return
            }
        }
        if (name == "pre")
            // Stores the depth of the pre element. While the index is not -1, handleText keeps
            // whitespace instead of collapsing it.
            textParser.preTagIndex = parentTags.size - 1
        if (!unsupportedNodes.contains("textbox")) {
            textboxParser.setTextboxExcludeNodes(attributes, nextNodeToInsert)
        }
        when (name) {
            "iframe", "img" -> {
                if (!unsupportedNodes.contains("image")) {
                    // Inline items such as images, breaks and input fields need an open para or
                    // list, but they must not end the current one.
                    createParaOrList(shouldClosePara = false)
                    imageParser.parseImageTag(attributes, name)
                }
            }

            "a" -> linkParser.setLink(attributes)
            "br" -> {
                createParaOrList(false)
                buildSingleTagNode(name, attributes)
            }

            "hr" -> {
                buildSingleTagNode(name, attributes)
            }

            "li" -> {
                listParser.addParentListType(name, attributes)
                // Each li closes the previous item and starts a new para or list node.
                createParaOrList(shouldClosePara = true)
            }

            "ol", "ul" -> {
                listParser.parseListStart(name, attributes)
                // A new list node is added, and the format pushed for this ol/ul gets fresh list
                // data, which nested tags inherit through deep copies.
                CommonHTMLUtils.addNewPara(ZWListCopy("list"), nextNodeToInsert, structure)
                if (parentNodesParaFormat.size > 0)
                    parentNodesParaFormat.last().listData = ZWListData()
            }

            "table" -> {
                if (!unsupportedNodes.contains("table")) tableParser.parseTableTag(attributes)
            }

            "tr" -> {
                if (!unsupportedNodes.contains("table")) tableParser.parseTableRowTag()
            }

            "th", "td" -> {
                if (!unsupportedNodes.contains("table"))
                    tableParser.parseTableDataTag(name, attributes)
            }
            "input" -> {
                if (!unsupportedNodes.contains("autofield")) {
                    createParaOrList(false)
                    inputFieldParser.parseInputTag(attributes)
                }
            }
            else -> {
                // Auto, merge and signer fields and bookmarks are checked before block handling.
                // Only tags without those attributes can open a new para here.
                if (attributes.containsKey("data-autofield-info") || attributes.containsKey("data-mergefield-info") || attributes.containsKey("data-signerfield-info")) {
                    if (!unsupportedNodes.contains("autofield")) textParser.setAutoField(
                        attributes
                    )
                } else if (bookmarkParser.isBookmark(attributes)) {
                    if (!unsupportedNodes.contains("bookmark")) bookmarkParser.setBookmark(
                        attributes
                    )
                } else if (HTMLDefaults.blockLevelHtmlElements.contains(name))
                    createParaOrList(shouldClosePara = true)
                if (!unsupportedNodes.contains("textbox"))
                    textboxParser.handleTextboxNode(attributes)
            }
        }
        // Runs for every tag, skipped ones included, except when the tag is inside
        // endnote/footnote content.
        imageParser.setLastNodeStyle(name, attributes)
    }

    private fun handleCloseTag(name: String) {
        // The pop mirrors the push in handleOpenTag, so the size after the pop equals the depth
        // the closing element had when it opened.
        parentTags.removeLast()
        // A closing pre has the same depth that was stored when it opened, so whitespace
        // collapsing resumes after it.
        if (textParser.preTagIndex == parentTags.size) textParser.preTagIndex = -1
        removeParaTextFormats()

        if (lastOpenedEndFootNoteIndex == parentTags.size)
            lastOpenedEndFootNoteIndex = -1
        endnoteFootnoteParser.disposelastOpenedElement(parentTags.size)
        if (lastOpenedEndFootNoteIndex != -1) {
            endnoteFootnoteParser.handleEndFootnoteContentCloseTag(name)
            return
        }

        when (name) {
            "a" -> linkParser.disposeLink()
            "li" -> {
                listParser.removeParentListType()
                // A new list node is started after an item or list closes, so that following
                // content is not appended to the finished item.
                CommonHTMLUtils.addNewPara(ZWListCopy("list"), nextNodeToInsert, structure)
            }

            "ol", "ul" -> {
                listParser.parseListEnd()
                CommonHTMLUtils.addNewPara(ZWListCopy("list"), nextNodeToInsert, structure)
            }

            "table", "td", "th", "tr" -> {
                if (!unsupportedNodes.contains("table")) {
                    // Drops the current insertion target before tableParser unwinds its own table
                    // state for this tag.
                    nextNodeToInsert.removeLast()
                    tableParser.removeTillTableTags(name)
                }
            }
            else -> {
                if (HTMLDefaults.blockLevelHtmlElements.contains(name))
                    createParaOrList(shouldClosePara = true)
            }
        }
    }

    private fun handleText(text: String) {
        // Text inside style is parsed as CSS rules, which selectorParser.getSelectorStyles applies
        // to later tags.
        if (parentTags.size > 0 && parentTags.last() == "style") {
            selectorParser.parseInternalCssStyle(text)
            return
        } else if (parentTags.size > 0 && parentTags.last() == "title") {
            // ignore the text in title tag
            return
        }
        if (lastOpenedEndFootNoteIndex != -1) {
            textParser.parseText(text, true)
            return
        }
        createParaOrList(shouldClosePara = false)
        if (unsupportedNodes.contains("endnote") && parentNodesTextFormat.size > 0)
            parentNodesTextFormat.last().cls = null
        // Outside pre and rich-text mode, runs of whitespace collapse to one space. For example,
        // "\n  " becomes " ", which is held in prevSpace, and a following "Hi" is parsed as " Hi".
        if (textParser.preTagIndex == -1 && !isPlainText) {
            // Whitespace is collapsed before entities are decoded, so an encoded &nbsp; survives
            // as a real no-break space.
            var parsedText = text.replace(Regex("\\s+"), " ")
            // A lone no-break or em space is checked explicitly because Kotlin's trim treats both
            // as whitespace and would otherwise classify them as empty. The \s pattern leaves a
            // no-break space untouched.
            if (text == "\u00a0" || text == "\u2003" || parsedText.trim() != "") {
                textParser.parseText(prevSpace + KsoupEntities.decodeHtml(parsedText))
                prevSpace = ""
            } else {
                if (parsedText == " ")
                    prevSpace = parsedText
                else {
                    // Reached when collapsing yields an empty string. Any pending space is
                    // flushed, and prevSpace is cleared.
                    textParser.parseText(prevSpace + KsoupEntities.decodeHtml(parsedText))
                    prevSpace = ""
                }
            }
        } else {
            // Inside pre, or for plain-text pastes, the raw text is handed over without collapsing
            // or entity decoding.
            CommonHTMLUtils.parsePlainText(text, textParser, nextNodeToInsert)
        }
    }


    /**
     * Function which makes visible the progress bar
     */
    private fun showLoading() {
        v8ManagerAPI.viewManager.coreData.editorStreams.uiStreams.progressDialogStream.tryEmit(
            ProgressDialogData.progressBarDimmed
        )
    }

    /**
     * Function which makes the progress bar invisible
     */
    private fun dismissLoading() {
        v8ManagerAPI.viewManager.coreData.editorStreams.uiStreams.progressDialogStream.tryEmit(
            DismissDialogData()
        )
    }

    /**
     * While listParser reports a level above -1, content goes into list nodes, otherwise into
     * paras. Nodes start invisible, and a br later marks them visible.
     */
    private fun createParaOrList(shouldClosePara: Boolean, isVisible: Boolean = false) {
        if (listParser.currentListLevel > -1) {
            val listCopy = ZWListCopy("list")
            listCopy.format.visible = isVisible
            CommonHTMLUtils.addNewPara(listCopy, nextNodeToInsert, structure, shouldClosePara)
        } else {
            val paraCopy = ZWParaCopy("para")
            paraCopy.format.visible = isVisible
            CommonHTMLUtils.addNewPara(paraCopy, nextNodeToInsert, structure, shouldClosePara)
        }
    }

    /**
     * Each call pushes exactly one entry onto each format stack, whichever branch runs. The text
     * format starts from a copy of the parent's and adds the selector styles and the tag style
     * string.
     */
    private fun addParaTextFormats(
        name: String,
        attributes: Map<String, String>,
        styleAttr: String
    ) {
        if (HTMLDefaults.blockLevelHtmlElements.contains(name)) {
            val newTextFormat = textParser.buildTextFormat(
                styleAttr,
                parentNodesTextFormat.last().copy(),
                selectorParser.getSelectorStyles(name, attributes),
                attributes
            )

            // An element with list info gets a blank text format on the stack, although its para
            // format still carries the computed format as ts.
            if (attributes.containsKey("data-list-info"))
                parentNodesTextFormat.addLast(ZWTextFormat())
            else
                parentNodesTextFormat.addLast(newTextFormat)
            // Tables, rows, cells and text boxes get a blank para format, so surrounding para
            // styles are not inherited inside them.
            if (name !in setOf("table", "tr", "td")
                && !textboxParser.isTextBoxNode(attributes)
            ) {
                val newParaFormat = paraParser.buildParaFormat(
                    styleAttr,
                    CommonHTMLUtils.deepCopyParaComputedFormat(parentNodesParaFormat.last()),
                    attributes
                ).apply {
                    ts = newTextFormat
                }
                parentNodesParaFormat.addLast(newParaFormat)
            } else {
                parentNodesParaFormat.add(ZWParaComputedFormat())
            }
        } else {
            val newTextFormat = textParser.buildTextFormat(
                styleAttr,
                parentNodesTextFormat.last().copy(),
                selectorParser.getSelectorStyles(name, attributes),
                attributes
            )
            parentNodesTextFormat.addLast(newTextFormat)
            if (parentNodesParaFormat.size > 0)
                // The parent's para format is deep-copied, so changes made while this tag is open,
                // such as list data set for ol/ul, do not change the ancestor's entry.
                parentNodesParaFormat.addLast(CommonHTMLUtils.deepCopyParaComputedFormat(parentNodesParaFormat.last()))
            else
                parentNodesParaFormat.addLast(ZWParaComputedFormat())
        }
    }

    private fun removeParaTextFormats() {
        parentNodesParaFormat.removeLast()
        parentNodesTextFormat.removeLast()
    }


    private fun buildSingleTagNode(name: String, attributes: Map<String, String>) {
        // A br marks the current para or list as visible before the break node is added to it.
        if (name == "br") {
            if ((nextNodeToInsert.last().type) == "para")
                (nextNodeToInsert.last() as ZWParaCopy).format.visible = true
            if ((nextNodeToInsert.last().type) == "list")
                (nextNodeToInsert.last() as ZWListCopy).format.visible = true

        }
        // an hr is added beside the current para or list, not inside it
        if (name == "hr" && nextNodeToInsert.size > 0 && ((nextNodeToInsert.last().type) == "para" || (nextNodeToInsert.last().type) == "list")) {
            nextNodeToInsert.removeLast()
        }
        val child = ZWSingleTagNode(name)
        if (attributes.containsKey("data-hr-info"))
            // Single quotes in the hr info are turned into double quotes, so {'w':1} becomes
            // {"w":1}.
            child.format = attributes["data-hr-info"]!!.replace("'", "\"")
        // With no open container, the node goes straight to the top level.
        if (nextNodeToInsert.size > 0)
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(), child)
        else
            structure.add(child)
    }

    private fun setIsBlockLevel(nodes: ArrayList<ZWBlockCopy>) {
        // When neither the first nor the last copied tag is block level, the first para is not block level.
        if (firstTag == null && lastTag == null) {
            // A paste with no tags at all is treated as inline span content.
            firstTag = "span"
            lastTag = "span"
        }
        if (firstTag !in HTMLDefaults.blockLevelHtmlElements && lastTag !in HTMLDefaults.blockLevelHtmlElements) {
            // For example, <span>a</span><b>b</b> starts and ends on inline tags, so the first
            // para is marked not block level, while content starting with <p> keeps the flag.
            if (nodes.size > 0 && nodes[0].type == "para")
                (nodes[0] as ZWParaCopy).format.isBlockLevel = false
        }
    }

    /**
     * Builds a style string from the tag's default style followed by its inline style attribute.
     * The default part is left out for a links whose href's last path segment starts with toc_ or
     * whose href contains endnote_ or footnote_.
     */
    private fun getTagStyles(name: String, attributes: Map<String, String>): String {
        val isLink = name == "a"
        var styleValue = ""
        if (!(isLink && attributes.containsKey("href") && (attributes["href"]!!.split("/")
                .last()
                .startsWith("toc_") ||
                    attributes.containsKey("href") && attributes["href"]!!.contains("endnote_") ||
                    attributes.containsKey("href") && attributes["href"]!!.contains("footnote_")))
        ) {
            styleValue += HTMLDefaults.getTagDefaultStyle(name)
        }
        if (attributes.containsKey("style"))
            // The inline style is placed after the default style.
            styleValue += attributes["style"].toString()

        return styleValue
    }
}
